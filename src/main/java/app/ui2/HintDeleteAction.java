package app.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.ui3.MainWindow;

/**
 * Applies the count chosen in the hint panel and shows the labels that follow from it.
 */
class HintDeleteAction implements ItemListener {
   final TableWindow gui;

   HintDeleteAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void itemStateChanged(ItemEvent event) {
      // Only the selection of the new entry acts, not the deselection of the old one.
      if (event.getStateChange() == ItemEvent.SELECTED) {
         if (MainWindow.settings.setViewModeIfChanged(TableWindow.getHintPanel(gui).getSelectedCountIndex())) {
            TableWindow.getHintPanel(gui).refreshLabels();
         }
      }
   }
}
