package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui3.MainWindow;

/**
 * Adds a blank entry through the current table's own model; the editor adds it only while the
 * last row is selected.
 */
class ButtonAddAction implements ActionListener {
   final TableWindow gui;

   ButtonAddAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow.settings.appendRowIfLast(MainWindow.settings.getCurrentTable());
   }
}
