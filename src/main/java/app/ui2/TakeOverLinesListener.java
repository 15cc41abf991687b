package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import app.ui3.MainWindow;

/**
 * The bottom bar's cancel button: its tooltip (23946) is the title of data operation 20, which
 * takes the lines of another competition file into the document.
 */
class TakeOverLinesListener implements ActionListener {

   final TableWindow gui;

   TakeOverLinesListener(TableWindow owner) {
      this.gui = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.gui.startJob(false, false, false, 20, MainWindow.settings.getCurrentTable(), true);
   }
}
