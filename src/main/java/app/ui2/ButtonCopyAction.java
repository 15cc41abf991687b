package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui3.MainWindow;

/**
 * Inserts a copy after each selected entry of the current table.
 */
class ButtonCopyAction implements ActionListener {
   final TableWindow gui;

   ButtonCopyAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow.settings.commitRows(MainWindow.settings.getCurrentTable(), true);
   }
}
