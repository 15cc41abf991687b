package app.ui3;

import app.report.GlobalState;

/**
 * Cycles the result list in front (the class of the last result entered) on the display board:
 * the controller sends it block by block, pausing delay milliseconds between the blocks and
 * between the passes, while the board that started it is open. Each pass takes the list in front
 * anew.
 */
public class ProcessRowsThread extends Thread {

   private final MainWindow owner;
   private volatile int delay;

   public ProcessRowsThread(MainWindow owner, int delay) {
      this.owner = owner;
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
            owner.replayRows(this, GlobalState.getCurrentReport(), delay);
            sleep(delay);
         }
      } catch (InterruptedException e) {
      }
   }
}
