package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Takes the groups and level of the main list dialog and offers what to print for them.
 */
class MainDialogOkAction implements ActionListener {
   final TableWindow gui;

   MainDialogOkAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      gui.showForegroundDialog();
   }
}
