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
            ((ValueParser) TableWindow.getEditorForReset().getDataSource()).setModified(false);

            // The modified flag above is cleared on every selection, even if the switch below
            // fails. The first matching option sets the mode; with no match it stays 0.
            int mode = 0;

            if (TableWindow.getFirstModeOption(this.gui).getSelectionText().equals(StringDecoder.decode(6773))) {
                mode = 10;
            } else if (TableWindow.getSecondModeOption(this.gui).getSelectionText().equals(StringDecoder.decode(6791))) {
                mode = 20;
            } else if (TableWindow.getThirdModeOption(this.gui).getSelectionText().equals(StringDecoder.decode(6814))) {
                mode = 30;
            }

            // State is torn down only when switchMode returns true. The fields are cleared before
            // rebuildView so the rebuild does not see the old tables, models and dialogs. The
            // toolbar update runs last so it reads the mode and level after the switch.
            if (TableWindow.getModeSwitcher().switchMode(mode)) {
                TableWindow.setMainTable(this.gui, (JTable) null);
                TableWindow.setMainTableModel(this.gui, null);
                TableWindow.setSummaryModel(this.gui, null);
                TableWindow.setScoreTree(this.gui, null);
                TableWindow.setToolBar(this.gui, (ComboToolBar) null);
                TableWindow.setButtonBar(this.gui, null);
                TableWindow.setRecordView(this.gui, null);
                TableWindow.clearScores(this.gui);
                TableWindow.setButtonPanel(this.gui, (ComboButtonPanel) null);
                TableWindow.setRecordPanel(this.gui, (RecordPanel) null);
                this.gui.removePanels();
                TableWindow.setOptionsDialog(this.gui, (TabbedOptionsDialog) null);
                TableWindow.getHistory().clear();
                TableWindow.setResultState(this.gui, (ResultState) null);
                GlobalState.setBusy(false);
                TableWindow.setGameState(this.gui, (GameState) null);
                TableWindow.setLastGameState(this.gui, (GameState) null);
                TableWindow.clearFilters(this.gui);
                this.gui.rebuildView();
                TableWindow.getToolbarUpdater().setControlsEnabled(true, TableWindow.getEditorForMode().getDataSource().isSingleMode(), false, false, false, false, TableWindow.getEditorForLevel().getDataSource().getModeLevel(), false, false, false);
            }
        }
    }
}
