package app.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog.OptionDialog;

/**
 * Cancel of a data transfer's choice dialog: closes the dialog, whose choice then stays null.
 */
class ChoiceListener implements ActionListener {
   final DataTransferThread owner;

   final OptionDialog dialog;

   ChoiceListener(DataTransferThread owner, OptionDialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e) {
      dialog.setVisible(false);
      dialog.dispose();
   }
}
