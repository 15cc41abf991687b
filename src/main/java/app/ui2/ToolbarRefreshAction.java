package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Builds the list in front again from the document (the list bar's refresh).
 */
class ToolbarRefreshAction implements ActionListener {
   final TableWindow gui;

   ToolbarRefreshAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      gui.refreshList();
   }
}
