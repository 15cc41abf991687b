package app.ui3;

/**
 * Hands a record of the timing device to the entry form (run on the event thread).
 */
class LineAppender implements Runnable {
   final MainWindow owner;

   final StringBuffer buf;

   LineAppender(MainWindow owner, StringBuffer buf) {
      this.owner = owner;
      this.buf = buf;
   }

   public final void run() {
      owner.appendLine(buf);
   }
}
