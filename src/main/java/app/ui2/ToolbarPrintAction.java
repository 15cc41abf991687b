package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Prints the list in front (the list bar's print).
 */
class ToolbarPrintAction implements ActionListener {
   final TableWindow gui;

   ToolbarPrintAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      gui.printList();
   }
}
