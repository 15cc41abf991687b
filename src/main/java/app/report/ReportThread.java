package app.report;

import app.text.StringDecoder;
import app.ui3.MainWindow;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Keeps the time of day in the main bar's status label, once a second, until it is interrupted.
 * It starts itself and does not keep the program alive.
 */
public class ReportThread extends Thread {

   private final JLabel status;

   public ReportThread(JLabel status, MainWindow owner) {
      this.status = status;
      setDaemon(true);
      start();
   }

   @Override
   public final void run() {
      DateFormatter formatter = new DateFormatter();
      while (!isInterrupted()) {
         // The same time pattern as the print time of the lists.
         final String time = formatter.format(StringDecoder.decode(15111));
         SwingUtilities.invokeLater(new Runnable() {
            public void run() {
               status.setText(time);
            }
         });
         try {
            sleep(1000);
         } catch (InterruptedException e) {
            return;
         }
      }
   }
}
