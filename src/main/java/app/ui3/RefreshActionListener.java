/*
 * Forwards every action event to the owner's ensureLoaded, passing no event data along.
 */
package app.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
   final MainWindow owner;

   RefreshActionListener(MainWindow owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent e) {
      owner.ensureLoaded();
   }
}
