package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the entry form of the results.
 */
class ResultAction implements ActionListener {
   final TableWindow gui;

   ResultAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      gui.showEditView();
   }
}
