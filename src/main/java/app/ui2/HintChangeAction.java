package app.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.ui3.MainWindow;

/**
 * Applies the subtype chosen in the hint panel.
 */
class HintChangeAction implements ItemListener {
   final TableWindow gui;

   HintChangeAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void itemStateChanged(ItemEvent event) {
      // Only the selection of the new entry acts, not the deselection of the old one.
      if (event.getStateChange() == ItemEvent.SELECTED) {
         MainWindow.settings.setCodeIfChanged(TableWindow.getHintPanel(gui).getSelectedSubtype());
      }
   }
}
