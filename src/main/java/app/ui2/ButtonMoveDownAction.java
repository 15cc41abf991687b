package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui3.MainWindow;

/**
 * Moves the selection of the current table one row down.
 */
class ButtonMoveDownAction implements ActionListener {
   final TableWindow gui;

   ButtonMoveDownAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow.settings.stepSelection(MainWindow.settings.getCurrentTable(), true);
   }
}
