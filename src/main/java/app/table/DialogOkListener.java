package app.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog.OptionDialog;

/**
 * OK of the slot assigner's option dialog: the chosen option becomes the dialog's result and the
 * dialog closes.
 */
class DialogOkListener implements ActionListener {

   final SlotAssigner assigner;
   final OptionDialog dialog;

   DialogOkListener(SlotAssigner assigner, OptionDialog dialog) {
      this.assigner = assigner;
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e) {
      dialog.updateValue();
      dialog.setVisible(false);
      dialog.dispose();
   }
}
