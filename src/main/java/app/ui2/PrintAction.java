package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Prints the list in front (the print item of the Tools menu).
 */
class PrintAction implements ActionListener {
   final TableWindow gui;

   PrintAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      gui.printList();
   }
}
