package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui3.MainWindow;

/**
 * Opens the edit dialog of the selected entry.
 */
class ButtonEditAction implements ActionListener {
   final TableWindow gui;

   ButtonEditAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow.window.openDialog(gui.createEditDialog(MainWindow.settings.getCurrentTable().getSelectedRow()));
   }
}
