package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import app.ui3.MainWindow;

/**
 * A side bar button that runs the slot assigner in its mode: 0 assigns the slots (its dialogs are
 * titled -27129, or -26595 when distributed), 1 offers the actions on the chosen rows
 * (ActionChoiceDialog, titled -27058).
 */
class SlotAssignListener implements ActionListener {

   final TableWindow gui;

   final int mode;

   SlotAssignListener(TableWindow owner, int mode) {
      this.gui = owner;
      this.mode = mode;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      MainWindow.settings.setStateValues(this.mode);
   }
}
