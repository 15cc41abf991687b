package app.ui3;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.widgets.ComboToolBar;

/**
 * The standard mode's bar: its right box is the name box on the key, whose entries the editor's
 * setTitleIfChanged maps back to the key, as the extended bar's name box does.
 */
class BarNameListener implements ItemListener {

   final ComboToolBar bar;

   BarNameListener(ComboToolBar bar) {
      this.bar = bar;
   }

   public final void itemStateChanged(ItemEvent event) {
      // Only the selection of the new entry acts, not the deselection of the old one.
      if (event.getStateChange() == ItemEvent.SELECTED) {
         MainWindow.settings.setTitleIfChanged(bar.getRightValue());
      }
   }
}
