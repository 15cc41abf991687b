package app.ui2;

import app.table2.ResultTable;
import app.table.ScoreTableModel;

import app.text.StringDecoder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateViewListener implements ActionListener {

    final TableWindow gui;

    UpdateViewListener(TableWindow owner) {
        this.gui = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // The title is set on every update, before either branch.
        TableWindow.getMainFrame().setTitle(TableWindow.getMessages().getText(StringDecoder.decode(12615)));
        // Outside single mode, the result table, table model and score model are built on first
        // use, then only updated and refreshed. In single mode only the score model exists, and
        // null goes in for the table parts.
        if (!TableWindow.getEditorForView().getDataSource().isSingleMode()) {
            if (TableWindow.resultTable(this.gui) == null) {
                ResultTable table = new ResultTable(TableWindow.resultTableOwner(), true);
                TableWindow.assignResultTable(this.gui, TableWindow.assignResultTable(this.gui, table));
                ScoreTableModel tableModel = new ScoreTableModel(TableWindow.tableModelOwner(), true);
                TableWindow.assignTableModel(this.gui, TableWindow.assignTableModel(this.gui, tableModel));
                app.table2.ScoreTableModel model = new app.table2.ScoreTableModel(TableWindow.scoreModelOwner());
                TableWindow.assignScoreModel(this.gui, TableWindow.storeScoreModel(this.gui, model));
                TableWindow.getFullViewBuilder().showViews(true, TableWindow.scoreModel(this.gui), TableWindow.currentResultTable(this.gui), TableWindow.currentTableModel(this.gui), TableWindow.currentSummary(this.gui));
            } else {
                TableWindow.getFullViewUpdater().showViews(false, TableWindow.scoreModel(this.gui), TableWindow.existingResultTable(this.gui), TableWindow.existingTableModel(this.gui), TableWindow.existingSummary(this.gui));
                TableWindow.getTableRefresher().refresh(TableWindow.tableToRefresh(this.gui));
                TableWindow.getModelRefresher().refresh(TableWindow.modelToRefresh(this.gui));
            }
        } else if (TableWindow.scoreModel(this.gui) == null) {
            app.table2.ScoreTableModel model = new app.table2.ScoreTableModel(TableWindow.scoreModelSource());
            TableWindow.assignScoreModel(this.gui, TableWindow.assignScoreModel(this.gui, model));
            TableWindow.getSingleViewBuilder().showViews(true, TableWindow.scoreModel(this.gui), null, null, null);
        } else {
            TableWindow.getSingleViewUpdater().showViews(false, TableWindow.scoreModel(this.gui), null, null, null);
        }
    }
}
