package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Takes the level chosen in the group list dialog over to the document and both dialogs.
 */
class SecondaryDialogLevelAction implements ActionListener {
   final TableWindow gui;

   SecondaryDialogLevelAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      gui.updateLevel(TableWindow.getSecondaryDialog(gui).getLevel());
   }
}
