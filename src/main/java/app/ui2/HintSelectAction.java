package app.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.text.StringDecoder;
import app.ui3.MainWindow;
import ui.options.SettingsPanel;

/**
 * Applies the mode chosen in the type box of the hint panel: its entries stand for levels 10, 20
 * and 30, the last one for none.
 */
class HintSelectAction implements ItemListener {
   final TableWindow gui;

   HintSelectAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void itemStateChanged(ItemEvent event) {
      // Only the selection of the new entry acts, not the deselection of the old one.
      if (event.getStateChange() == ItemEvent.SELECTED) {
         SettingsPanel panel = TableWindow.getHintPanel(gui);
         int level = 0;
         if (panel.getSelectedType().equals(StringDecoder.decode(6773))) {
            level = 10;
         }
         else if (panel.getSelectedType().equals(StringDecoder.decode(6791))) {
            level = 20;
         }
         else if (panel.getSelectedType().equals(StringDecoder.decode(6814))) {
            level = 30;
         }
         // The level and sort boxes follow the new level.
         if (MainWindow.settings.setLevelIfChanged(level)) {
            panel.restoreSubtype();
         }
      }
   }
}
