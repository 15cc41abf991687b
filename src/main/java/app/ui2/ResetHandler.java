package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The frame's reset item: asks under the menu's title, then shows the list of the key in its tab
 * slot again.
 */
class ResetHandler implements ActionListener {

   private final TableWindow owner;
   private final String key;
   private final int slot;
   private final String menu;

   ResetHandler(TableWindow owner, String key, int slot, String menu) {
      this.owner = owner;
      this.key = key;
      this.slot = slot;
      this.menu = menu;
   }

   public final void actionPerformed(ActionEvent e) {
      owner.confirmItem(key, slot, menu);
   }
}
