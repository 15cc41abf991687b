package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The frame's reset item: shows the list of the key in its tab slot again.
 */
class ResetHandler implements ActionListener {

   private final TableWindow owner;
   private final String key;
   private final int slot;

   ResetHandler(TableWindow owner, String key, int slot, String menu) {
      this.owner = owner;
      this.key = key;
      this.slot = slot;
   }

   public final void actionPerformed(ActionEvent e) {
      owner.populateRow2(key, slot);
   }
}
