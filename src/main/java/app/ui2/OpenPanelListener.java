package app.ui2;

import app.table.AssignmentTableModel;
import app.table2.ScoreTableModel;
import app.text.StringDecoder;
import ui.options.OptionsWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import app.ui3.MainWindow;

class OpenPanelListener implements ActionListener {
    final MainWindow  frame;

    OpenPanelListener (MainWindow frame) {
    	this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        MainWindow.panelFrame().setTitle(MainWindow.panelTitles().updateTitle(StringDecoder.decode(12615)));
        // Table models are built only on the first open, while simpleSource is still null. Later
        // opens reuse the stored views.
        if (MainWindow.simpleSource(frame) == null) {
        	ScoreTableModel  tableModel = new ScoreTableModel(MainWindow.simpleData());
        	// One nested call stores the new model and passes its result on as the source, so both
        	// are set together. The same is done for the assignment model below.
        	MainWindow.storeSimpleSource(frame, MainWindow.storeSimpleModel(frame, tableModel));
        	AssignmentTableModel amodel = new AssignmentTableModel(MainWindow.assignmentData());
        	MainWindow.storeAssignmentSource(frame, MainWindow.storeAssignmentModel(frame, amodel));
            ((OptionsWindow)MainWindow.newTableView()).showTables(true, MainWindow.simpleTable(frame), MainWindow.assignmentTable(frame), MainWindow.summaryTable(frame));
        } else {
            ((OptionsWindow)MainWindow.tableView()).showTables(false, MainWindow.simpleTableView(frame), MainWindow.assignmentTableView(frame), MainWindow.summaryTableView(frame));
            MainWindow.simpleContainer().showTable(MainWindow.simplePanel(frame));
            MainWindow.assignmentContainer().showTable(MainWindow.assignmentPanel(frame));
        } 
        // Table placement runs on every open, first or later.
        MainWindow.simpleLayout().placeTable(MainWindow.simpleScroll(frame), 2, 1);
        MainWindow.assignmentLayout().placeTable(MainWindow.assignmentScroll(frame), 1, 3);
    }
}
