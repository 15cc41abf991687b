package app.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import app.dialog.OptionsTabDialog;
import app.dialog.SettingsTabDialog;

/**
 * OK of the options dialog and of the competition settings: what the dialog shows goes back where
 * it was read, then the dialog is released.
 */
class DialogOkListener implements ActionListener {
   final MainWindow owner;

   final JDialog dialog;

   DialogOkListener(MainWindow owner, JDialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e) {
      if (dialog instanceof SettingsTabDialog) {
         owner.confirmFields((SettingsTabDialog) dialog);
      }
      else {
         owner.confirmOptions((OptionsTabDialog) dialog);
      }
      dialog.dispose();
   }
}
