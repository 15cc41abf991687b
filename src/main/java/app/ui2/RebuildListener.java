/*
 * Builds a fresh detail table and a table dialog handler on every click, passing the model's
 * compact setting to both, shows them as a pair with the menu bar, selects the grid table and
 * refreshes the hint table.
 */
package app.ui2;

import app.table2.DetailTableModel;
import app.table2.TableDialog;
import app.table.TableHandler;
import app.text.StringDecoder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import app.ui3.MainWindow;

class RebuildListener implements ActionListener {
    final MainWindow  frame;

    RebuildListener (MainWindow frame) {
    	this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        MainWindow.window.setTitle(MainWindow.settings.formatTitle(StringDecoder.decode(2017)));
        DetailTableModel  detailModel = new DetailTableModel(MainWindow.settings, MainWindow.settings.getModel().isCompact());
        // There is no null check here, so every click replaces any earlier grid and hint tables
        // stored in the frame.
        MainWindow.setGridTable(frame, MainWindow.newTable(frame, detailModel));
        TableDialog  tableDialog = new TableDialog(MainWindow.getGridTable(frame), MainWindow.settings.getModel().isCompact());
        MainWindow.setHintTable(frame, new TableHandler(tableDialog));
        MainWindow.window.showTablePair(MainWindow.getGridTable(frame), MainWindow.getHintTable(frame), MainWindow.menuBar(frame));
        MainWindow.settings.selectTable(MainWindow.getGridTable(frame));
        MainWindow.settings.refreshTable(MainWindow.getHintTable(frame));
    }
}
