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
        if (event.getStateChange() == ItemEvent.SELECTED) {
        	// Record panel, record, state and slot 2 of recordValues are cleared before the filter
        	// key is set. recordValues must hold at least three elements.
        	MainWindow.setRecordPanel(frame, (RecordPanel)null);
        	MainWindow.setSelectedRecord(frame, null);
        	MainWindow.setRecordState(frame, (ResultState)null);
        	MainWindow.recordValues(frame)[2] = null;
			((ResultTable)MainWindow.filterTable()).setFilterKey(((SettingsPanel)MainWindow.filterSettings(frame)).getFilterKey());
			// The new RecordPanel is built last, after the filter key has been applied.
			MainWindow.setRecordPanel(frame, new RecordPanel(MainWindow.recordSource(frame), (ResultTable)MainWindow.recordTable(), MainWindow.recordDocument()));
        }
    }
}
