package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui3.MainWindow;

/**
 * Saves the competition file; a document without a file of its own asks for one first.
 */
class SaveAction implements ActionListener {
   final TableWindow gui;

   SaveAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      // The job writes the document only when a file was chosen.
      MainWindow.settings.checkFileChosen();
      gui.startJob(false, false, false, 0, MainWindow.settings.getCurrentTable(), false);
   }
}
