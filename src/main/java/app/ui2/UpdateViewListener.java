/*
 * Retitles the window and shows its tables, building them on first use. In multi mode it keeps a
 * summary, a piece and a queue table plus the list bar; in single mode it keeps only the summary
 * table. The first call creates models and tables and passes true to showThreeTables, and later
 * calls pass false and reuse the stored tables.
 */
package app.ui2;

import app.table.ItemTableModel;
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
        // The title is set on every click, before any table work.
        TableWindow.window.setTitle(TableWindow.settings.formatTitle(StringDecoder.decode(12615)));
        if (!TableWindow.settings.getDataSource().isSingleMode()) {
            // A null piece table marks the multi-mode tables as not yet built, and a summary table
            // left from single mode is replaced here.
            if (TableWindow.getPieceTable(this.gui) == null) {
                ItemTableModel table = new ItemTableModel(TableWindow.settings, true);
                TableWindow.setPieceTable(this.gui, TableWindow.newTable(this.gui, table));
                ScoreTableModel tableModel = new ScoreTableModel(TableWindow.settings, true);
                TableWindow.setQueueTable(this.gui, TableWindow.newTable(this.gui, tableModel));
                // Two classes share the name ScoreTableModel: the queue table uses the app.table
                // one, and the summary table uses the app.table2 one.
                app.table2.ScoreTableModel model = new app.table2.ScoreTableModel(TableWindow.settings);
                TableWindow.setSummaryTable(this.gui, TableWindow.newTable(this.gui, model));
                TableWindow.window.showThreeTables(true, TableWindow.getSummaryTable(this.gui), TableWindow.getPieceTable(this.gui), TableWindow.getQueueTable(this.gui), TableWindow.listBar(this.gui));
            } else {
                // In multi mode the stored piece and queue tables are refreshed from settings
                // after being shown; the single-mode reuse path refreshes nothing.
                TableWindow.window.showThreeTables(false, TableWindow.getSummaryTable(this.gui), TableWindow.getPieceTable(this.gui), TableWindow.getQueueTable(this.gui), TableWindow.listBar(this.gui));
                TableWindow.settings.refreshTable(TableWindow.getPieceTable(this.gui));
                TableWindow.settings.refreshTable(TableWindow.getQueueTable(this.gui));
            }
        } else if (TableWindow.getSummaryTable(this.gui) == null) {
            app.table2.ScoreTableModel model = new app.table2.ScoreTableModel(TableWindow.settings);
            TableWindow.setSummaryTable(this.gui, TableWindow.newTable(this.gui, model));
            // In single mode the three other slots are passed as null.
            TableWindow.window.showThreeTables(true, TableWindow.getSummaryTable(this.gui), null, null, null);
        } else {
            TableWindow.window.showThreeTables(false, TableWindow.getSummaryTable(this.gui), null, null, null);
        }
    }
}
