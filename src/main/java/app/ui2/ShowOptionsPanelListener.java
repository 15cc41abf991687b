/*
 * Starts job 100 for whichever table MainWindow's shared settings report as current at the moment
 * the button is pressed.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import app.ui3.MainWindow;

class ShowOptionsPanelListener implements ActionListener {
   final TableWindow gui;

   ShowOptionsPanelListener(TableWindow owner) {
      this.gui = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.gui.startJob(false, false, false, 100, MainWindow.settings.getCurrentTable(), true);
   }
}
