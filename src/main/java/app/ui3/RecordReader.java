package app.ui3;

/**
 * Reads the records of the timing device for the controller until the device is closed.
 */
class RecordReader implements Runnable {
   final MainWindow owner;

   final TimingWindow device;

   RecordReader(MainWindow owner, TimingWindow device) {
      this.owner = owner;
      this.device = device;
   }

   public final void run() {
      owner.readRecords(device);
   }
}
