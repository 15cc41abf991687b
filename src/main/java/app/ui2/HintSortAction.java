package app.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.report.ValueParser;
import app.ui3.MainWindow;

/**
 * Applies the sort direction chosen in the hint panel.
 */
class HintSortAction implements ItemListener {
   final TableWindow gui;

   HintSortAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void itemStateChanged(ItemEvent event) {
      // Only the selection of the new entry acts, not the deselection of the old one.
      if (event.getStateChange() == ItemEvent.SELECTED) {
         ((ValueParser) MainWindow.settings.getData()).setDescending(TableWindow.getHintPanel(gui).isSortDescending());
      }
   }
}
