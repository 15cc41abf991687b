package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the current rows again, on the board too.
 */
class ToolbarRefreshAction implements ActionListener {
   final TableWindow gui;

   ToolbarRefreshAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      gui.refreshRow(false, null);
   }
}
