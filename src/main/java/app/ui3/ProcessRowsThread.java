package app.ui3;

import app.report.ReportConfig;

/**
 * Cycles a result list on the display board: the controller sends it block by block, pausing
 * delay milliseconds between the blocks.
 */
public class ProcessRowsThread extends Thread {

   private final MainWindow owner;
   private final ReportConfig config;
   private final int delay;

   public ProcessRowsThread(MainWindow owner, ReportConfig config, int delay) {
      this.owner = owner;
      this.config = config;
      this.delay = delay;
   }

   @Override
   public final void run() {
      owner.replayRows(this, config, delay);
   }
}
