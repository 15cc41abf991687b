package app.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.report.ValueParser;
import app.ui3.MainWindow;

/**
 * Applies the level entry chosen in the hint panel.
 */
class HintApplyAction implements ItemListener {
   final TableWindow gui;

   HintApplyAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void itemStateChanged(ItemEvent event) {
      // Only the selection of the new entry acts, not the deselection of the old one.
      if (event.getStateChange() == ItemEvent.SELECTED) {
         ((ValueParser) MainWindow.settings.getData()).setSavedLevel(TableWindow.getHintPanel(gui).getLevelIndex());
      }
   }
}
