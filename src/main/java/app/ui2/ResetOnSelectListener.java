/*
 * When the hint panel selects a new type, maps it to a mode level. If that level differs from the
 * current one, clears the window's stored tables, bars, panels, dialogs and game state, refreshes
 * the window and re-enables the controls. The data source's modified flag is cleared on every
 * selection, whether or not the level changes.
 */
package app.ui2;

import app.report.ValueParser;
import app.dialog.TabbedOptionsDialog;
import app.dialog.GameState;
import app.dialog.ResultState;
import ui.options.RecordPanel;
import app.report.GlobalState;
import app.text.StringDecoder;
import app.widgets.ComboButtonPanel;
import app.widgets.ComboToolBar;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JTable;

class ResetOnSelectListener implements ItemListener {

    final TableWindow gui;

    ResetOnSelectListener(TableWindow owner) {
        this.gui = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == 1) {
            ((ValueParser) TableWindow.settings.getDataSource()).setModified(false);

            // Three known types map to 10, 20 and 30, and any other type leaves mode 0.
            int mode = 0;

            if (TableWindow.getHintPanel(this.gui).getSelectedType().equals(StringDecoder.decode(6773))) {
                mode = 10;
            } else if (TableWindow.getHintPanel(this.gui).getSelectedType().equals(StringDecoder.decode(6791))) {
                mode = 20;
            } else if (TableWindow.getHintPanel(this.gui).getSelectedType().equals(StringDecoder.decode(6814))) {
                mode = 30;
            }

            // The teardown runs only when setLevelIfChanged returns true, so choosing a type with
            // the same level leaves all state in place.
            if (TableWindow.settings.setLevelIfChanged(mode)) {
                // UpdateViewListener builds a new summary table only when the stored one is null,
                // so clearing it here makes the next update rebuild it.
                TableWindow.setMainTable(this.gui, (JTable) null);
                TableWindow.setEntryTable(this.gui, null);
                TableWindow.setSummaryTable(this.gui, null);
                TableWindow.setSideTable(this.gui, null);
                TableWindow.setToolBar(this.gui, (ComboToolBar) null);
                TableWindow.setButtonBar(this.gui, null);
                TableWindow.setRecordView(this.gui, null);
                TableWindow.clearScores(this.gui);
                TableWindow.setButtonPanel(this.gui, (ComboButtonPanel) null);
                TableWindow.setRecordPanel(this.gui, (RecordPanel) null);
                this.gui.clearPanels();
                this.gui.selectionDialog = (TabbedOptionsDialog) null;
                this.gui.getLastRows().clear();
                this.gui.resultDialog = (ResultState) null;
                // The global busy flag is cleared along with the per-window state.
                GlobalState.setBusy(false);
                TableWindow.setGameState(this.gui, (GameState) null);
                TableWindow.setLastGameState(this.gui, (GameState) null);
                this.gui.clearDialogs();
                // The window is refreshed only after every reference is cleared, and the controls
                // are enabled after that, using single mode and level read back from the data
                // source.
                this.gui.refreshWindow();
                TableWindow.window.setControlsEnabled(true, TableWindow.settings.getDataSource().isSingleMode(), false, false, false, false, TableWindow.settings.getDataSource().getModeLevel(), false, false, false);
            }
        }
    }
}
