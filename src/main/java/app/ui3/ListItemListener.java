package app.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the list named by an item of the list menus in the item's own tab slot.
 */
class ListItemListener implements ActionListener {
   final MainWindow owner;

   final String name;

   final int slot;

   ListItemListener(MainWindow owner, String name, int slot) {
      this.owner = owner;
      this.name = name;
      this.slot = slot;
   }

   public final void actionPerformed(ActionEvent e) {
      owner.populateRow2(name, slot);
   }
}
