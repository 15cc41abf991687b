/*
 * Shows a score table and an assignment table in a two-table layout. The first click creates both
 * tables and lays them out; later clicks reuse them, lay them out again with the flag false, and
 * refresh both. Column editors are set again on every click.
 */
package app.ui2;

import app.table.AssignmentTableModel;
import app.table2.ScoreTableModel;
import app.text.StringDecoder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import app.ui3.MainWindow;

public class OpenPanelListener implements ActionListener {
    final MainWindow  frame;

    public OpenPanelListener (MainWindow frame) {
    	this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        MainWindow.window.setTitle(MainWindow.settings.formatTitle(StringDecoder.decode(12615)));
        // A null simple table marks the first use, and both tables are created together in this
        // branch.
        if (MainWindow.getSimpleTable(frame) == null) {
        	ScoreTableModel  tableModel = new ScoreTableModel(MainWindow.settings);
        	MainWindow.setSimpleTable(frame, MainWindow.newTable(frame, tableModel));
        	AssignmentTableModel amodel = new AssignmentTableModel(MainWindow.settings);
        	MainWindow.setAssignmentTable(frame, MainWindow.newTable(frame, amodel));
            ((ui.options.MainWindow) MainWindow.window).setupTwoTableLayout(true, MainWindow.getSimpleTable(frame), MainWindow.getAssignmentTable(frame), MainWindow.listBar(frame));
        } else {
            ((ui.options.MainWindow) MainWindow.window).setupTwoTableLayout(false, MainWindow.getSimpleTable(frame), MainWindow.getAssignmentTable(frame), MainWindow.listBar(frame));
            // Only reused tables are refreshed here; newly built ones skip this step.
            MainWindow.settings.refreshTable(MainWindow.getSimpleTable(frame));
            MainWindow.settings.refreshTable(MainWindow.getAssignmentTable(frame));
        } 
        // Runs on both paths, after the layout and any refresh, so reused tables get their editors
        // set again as well.
        MainWindow.settings.setColumnEditorFromSources(MainWindow.getSimpleTable(frame), 2, 1);
        MainWindow.settings.setColumnEditorFromSources(MainWindow.getAssignmentTable(frame), 1, 3);
    }
}
