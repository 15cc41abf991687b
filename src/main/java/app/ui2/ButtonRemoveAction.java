package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui3.MainWindow;

/**
 * Removes the selected entries of the current table.
 */
class ButtonRemoveAction implements ActionListener {
   final TableWindow gui;

   ButtonRemoveAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow.settings.removeRows(MainWindow.settings.getCurrentTable(), false);
   }
}
