package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui3.MainWindow;

/**
 * Adds a blank entry at the end of the current table.
 */
class ButtonAddAction implements ActionListener {
   final TableWindow gui;

   ButtonAddAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow.settings.addRowAtEnd(MainWindow.settings.getCurrentTable());
   }
}
