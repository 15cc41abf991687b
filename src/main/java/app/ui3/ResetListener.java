/*
 * Opens the owner's navigator seeded with the current year, wires a ResetHandler to its primary
 * action and a DialogCloser to its apply action, then centers it.
 */
package app.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog.DialogCloser;
import app.report.DateFormatter;

class ResetListener implements ActionListener {
   final MainWindow owner;

   ResetListener(MainWindow owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent e) {
      // A maximum value of 2 makes the action do nothing. While a job is running, startJob is
      // called with false flags, 0 and null before the navigator opens.
      if (MainWindow.settings
            .getMaxValue() == 2)
         return;

      if (MainWindow.settings.isRunning())
         owner.startJob(false, false, false, 0, null,
               false);

      DateFormatter inputDate = new DateFormatter();
      int defaultFields = inputDate.currentYear();
      owner.initNavigator(defaultFields);
      owner.navigator
            .addPrimaryListener(new ResetHandler(this));
      owner.navigator
            .addApplyListener(new DialogCloser(
                  owner.navigator));
      MainWindow.window.centerWindow(owner.navigator);
   }
}
