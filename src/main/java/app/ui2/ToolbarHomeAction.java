package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Puts the focus back into the input field of the entry form.
 */
class ToolbarHomeAction implements ActionListener {
   final TableWindow gui;

   ToolbarHomeAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      gui.focusEditor();
   }
}
