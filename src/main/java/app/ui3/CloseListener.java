package app.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener {
   final MainWindow owner;

   CloseListener(MainWindow owner) {
      this.owner = owner;
   }

   /**
    * Clears the filter of whatever table owner.gridTable currently holds.
    */
   public final void actionPerformed(ActionEvent e) {
      MainWindow.settings.applyPending(owner.gridTable);
   }
}
