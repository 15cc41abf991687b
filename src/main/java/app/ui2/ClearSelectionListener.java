/*
 * On selection of its item, drops the cached search target, entry table, result dialog and third
 * slot renderer, copies the level from the hint panel into the settings, and builds a new
 * RecordPanel as the search target.
 */
package app.ui2;

import app.table2.ResultTable;
import ui.options.RecordPanel;
import ui.options.SettingsPanel;
import app.dialog.ResultState;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import app.ui3.MainWindow;

class ClearSelectionListener implements ItemListener {
    final MainWindow  frame;

    ClearSelectionListener (MainWindow frame) {
    	this.frame = frame;
    }
    
    @Override
    public final void itemStateChanged(ItemEvent event) {
        // Deselect events are ignored.
        if (event.getStateChange() == ItemEvent.SELECTED) {
        	TableWindow.setSearchTarget((TableWindow)frame, (RecordPanel)null);
        	TableWindow.setEntryTable((TableWindow)frame, null);
        	frame.resultDialog = (ResultState)null;
        	frame.slotRenderers[2] = null;
			((ResultTable)MainWindow.settings).setLevel(((SettingsPanel)frame.hintPanel).getLevelIndex());
			// Built after setLevel, so the new panel is created with the updated level already in
			// the settings.
			TableWindow.setSearchTarget((TableWindow)frame, new RecordPanel(frame, (ResultTable)MainWindow.settings, MainWindow.window));
        }
    }
}
