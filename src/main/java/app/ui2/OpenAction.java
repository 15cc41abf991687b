package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui3.MainWindow;

/**
 * Opens a competition file: the chosen file replaces the open document.
 */
class OpenAction implements ActionListener {
   final TableWindow gui;

   OpenAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      // Nothing changes when the choice is cancelled or the file fails the checks.
      if (MainWindow.settings.chooseFileOrGet(false, null) != null) {
         gui.startJob(true, true, false, 0, MainWindow.settings.getCurrentTable(), true);
      }
   }
}
