package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui3.MainWindow;

/**
 * Moves the selection of the current table one page up.
 */
class ToolbarBackAction implements ActionListener {
   final TableWindow gui;

   ToolbarBackAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow.settings.moveSelection(MainWindow.settings.getCurrentTable(), false);
   }
}
