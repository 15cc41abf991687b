package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Takes the level chosen in the main list dialog over to the document and both dialogs.
 */
class MainDialogLevelAction implements ActionListener {
   final TableWindow gui;

   MainDialogLevelAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      gui.updateLevel(TableWindow.getMainDialog(gui).getLevel());
   }
}
