package app.ui3;

import app.report.ReportConfig;

/**
 * Cycles a result list on the display board: the controller sends it block by block, pausing
 * delay milliseconds between the blocks and between the passes, while the board that started it
 * is open.
 */
public class ProcessRowsThread extends Thread {

   private final MainWindow owner;
   private final ReportConfig config;
   private volatile int delay;

   public ProcessRowsThread(MainWindow owner, ReportConfig config, int delay) {
      this.owner = owner;
      this.config = config;
      this.delay = delay;
   }

   /** The pause of the next passes (the speed slider). */
   final void setDelay(int delay) {
      this.delay = delay;
   }

   @Override
   public final void run() {
      try {
         while (owner.isCycledBy(this)) {
            owner.replayRows(this, config, delay);
            sleep(delay);
         }
      } catch (InterruptedException e) {
      }
   }
}
