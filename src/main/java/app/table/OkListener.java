package app.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog.SpinnerDialog;

/**
 * OK of a spinner dialog: the spinner value becomes the dialog's answer and the dialog closes.
 */
class OkListener implements ActionListener {

   final TableEditor editor;
   final SpinnerDialog dialog;

   OkListener(TableEditor editor, SpinnerDialog dialog) {
      this.editor = editor;
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e) {
      dialog.updateValue();
      dialog.setVisible(false);
      dialog.dispose();
   }
}
