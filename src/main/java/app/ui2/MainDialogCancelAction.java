package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the main list dialog without showing or printing anything.
 */
class MainDialogCancelAction implements ActionListener {
   final TableWindow gui;

   MainDialogCancelAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      TableWindow.getMainDialog(gui).setVisible(false);
   }
}
