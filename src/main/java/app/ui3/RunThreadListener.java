/*
 * Acts on the foreground dialog's choice after hiding it. With its first option selected, one item
 * is printed through the owner. Otherwise the settings data builds a run description from the
 * dialog's selected item, option key and option index plus the footer text, and the parts of that
 * description start an SThread.
 */
package app.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import app.report.ReportConfig;
import app.text.StringDecoder;
import ll.SThread;
import ll.Sprint;

class RunThreadListener implements ActionListener {
   final MainWindow owner;

   RunThreadListener(MainWindow owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent e) {
      MainWindow.getForegroundDialog(owner)
            .setVisible(false);
      if (MainWindow.getForegroundDialog(owner)
            .isFirstSelected()) {
         owner.printItem(
               StringDecoder.decode(14742),
               true, 4, true,
               false);
      } else {
         // Three trailing false flags go with the dialog's selection and footer text; the returned
         // vector carries every constructor argument for the thread.
         Vector runData = MainWindow.settings
               .getData()
               .collectHyphenCandidates(MainWindow
                     .getForegroundDialog(owner)
                     .getSelectedItem(),
                     MainWindow
                           .getForegroundDialog(owner)
                           .getSelectedOptionKey(),
                           MainWindow
                                 .getForegroundDialog(owner)
                                 .getSelectedOptionIndex(),
                                 MainWindow.settings.getFooterText(),
                                 false, false, false);

         // A null result skips the thread, so the action then ends with the dialog hidden and
         // nothing started.
         if (runData != null) {
            // Positions 0 to 6 must match the order in which collectHyphenCandidates fills the vector. Any
            // shift there breaks these casts with a ClassCastException.
            Vector list = (Vector) runData.elementAt(0);
            String screenOp = (String) runData.elementAt(1);
            Sprint sprint = (Sprint) runData.elementAt(2);
            ReportConfig cfg = (ReportConfig) runData
                  .elementAt(3);
            // Positions 4 and 5 must hold Integer objects; intValue unboxes them to the priority
            // and frequency ints the SThread constructor takes.
            int priority = ((Integer) runData
                  .elementAt(4)).intValue();
            int scoreFrequency = ((Integer) runData
                  .elementAt(5)).intValue();
            String note = (String) runData.elementAt(6);

            // The last two constructor flags are fixed at true and false, and runThread starts the
            // work at once inside this event handler.
            SThread thread = new SThread(list,
                  screenOp, sprint, cfg, priority,
                  scoreFrequency, note, true,
                  false);
            thread.runThread();
         }
      }
   }
}
