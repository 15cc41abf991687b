/*
 * Reacts only to a checkbox being selected, and only when a history table exists: it points that
 * table's PlayerTableModel at or away from its alternate source according to the command bar's
 * checked state, refreshes the main view, and then writes the same checked state back to the
 * command bar.
 */
package app.ui3;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.table.PlayerTableModel;

class CheckboxStateListener implements ItemListener {
   final MainWindow owner;

   CheckboxStateListener(MainWindow owner) {
      this.owner = owner;
   }

   public final void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED
            && MainWindow.getHistoryTable(owner) != null) {
         ((PlayerTableModel) MainWindow
               .getHistoryTable(owner).getModel())
               .setAlternateSource(owner.commandBar.isChecked());
         MainWindow.settings
               .refreshMainView();
         if (owner.commandBar.isChecked())
            owner.commandBar
                  .setChecked(true);
         else
            owner.commandBar
                  .setChecked(false);
      }
   }
}
