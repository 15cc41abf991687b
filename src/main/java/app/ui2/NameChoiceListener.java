package app.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import app.ui3.MainWindow;

/**
 * The main bar's name box: a preset box, whose entries the editor's setTitleIfChanged maps back
 * to the key the box is built from (getToolbarState).
 */
class NameChoiceListener implements ItemListener {

   final TableWindow gui;

   NameChoiceListener(TableWindow owner) {
      this.gui = owner;
   }

   public final void itemStateChanged(ItemEvent event) {
      // Only the selection of the new entry acts, not the deselection of the old one.
      if (event.getStateChange() == ItemEvent.SELECTED) {
         MainWindow.settings.setTitleIfChanged(MainWindow.mainBar(gui).getSelectedName());
      }
   }
}
