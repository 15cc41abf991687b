/*
 * On selection of its item, drops the cached entry table, selection dialog, result dialog and
 * second slot renderer, sets compact mode from the hint panel's sort-descending choice, and
 * refreshes the model's ordering.
 */
package app.ui2;

import app.dialog.TabbedOptionsDialog;
import app.dialog.ResultState;
import app.table2.ResultTable;
import ui.options.SettingsPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import app.ui3.MainWindow;

class ResetSelectionListener implements ItemListener {
    final MainWindow  frame;

    ResetSelectionListener (MainWindow frame) {
    	this.frame = frame;
    }
    
    @Override
    public final void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
        	TableWindow.setEntryTable((TableWindow)frame, null);
        	frame.selectionDialog = (TabbedOptionsDialog)null;
        	frame.resultDialog = (ResultState)null;
            frame.slotRenderers[1] = null;
            ((ResultTable)MainWindow.settings).setCompact(((SettingsPanel)frame.hintPanel).isSortDescending());
            // Runs after setCompact, so the ordering is redone once the new compact setting is in
            // place.
            MainWindow.settings.getModel().refreshOrdering();
        } 
    }
}
