package app.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog.OptionDialog;

/**
 * OK of the slot assigner's option dialog closes it; the dialog keeps the chosen option as its
 * result.
 */
class DialogOkListener implements ActionListener {

   final SlotAssigner assigner;
   final OptionDialog dialog;

   DialogOkListener(SlotAssigner assigner, OptionDialog dialog) {
      this.assigner = assigner;
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e) {
      dialog.setVisible(false);
      dialog.dispose();
   }
}
