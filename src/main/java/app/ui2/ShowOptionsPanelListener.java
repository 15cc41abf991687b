package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowOptionsPanelListener implements ActionListener {
   final TableWindow gui;

   ShowOptionsPanelListener(TableWindow owner) {
      this.gui = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      // Opens view 100 anchored at the window's options anchor.
      this.gui.openView(false, false, false, 100, TableWindow.getOptionsAnchor(this.gui), true);
   }
}
