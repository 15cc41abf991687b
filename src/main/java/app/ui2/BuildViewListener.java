/*
 * Switches the main window to a list table shown beside a display table. The first click builds
 * both tables and lays them out, and later clicks reuse the stored tables and only show them
 * again. Every click then selects and refreshes the list table in the settings.
 */
package app.ui2;

import app.table2.EntryTableModel;
import app.table2.ResultTableModel;
import app.table2.GradeTableModel;
import app.table.TableBinder;
import app.text.StringDecoder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import app.ui3.MainWindow;

class BuildViewListener implements ActionListener {
    final MainWindow  frame;

    BuildViewListener (MainWindow frame) {
    	this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        MainWindow.window.setTitle(MainWindow.settings.formatTitle(StringDecoder.decode(2017)));
        // A null list table marks the first use; the tables built in this branch are stored in the
        // frame and reused on later clicks.
        if (MainWindow.getListTable(frame) == null) {
        	ResultTableModel  resultModel = new ResultTableModel(MainWindow.settings);
        	MainWindow.setListTable(frame, MainWindow.newTable(frame, resultModel));
        	// Single mode puts a GradeTableModel in the display table, otherwise an
        	// EntryTableModel; either one is wrapped in a TableBinder.
        	if (MainWindow.settings.getModel().isSingleMode()) {
        		GradeTableModel  gradeModel = new GradeTableModel(MainWindow.settings, MainWindow.window, true, false, MainWindow.viewOption(frame), MainWindow.layoutOption(frame));
        		TableBinder  binder = new TableBinder(gradeModel);
        		MainWindow.setDisplayTable(frame, MainWindow.newTable(frame, binder));
        		// bind must run after setDisplayTable, because it reads the new table back from
        		// the frame.
        		binder.bind(MainWindow.getDisplayTable(frame));
        	} else {
        		EntryTableModel  entryModel = new EntryTableModel(MainWindow.settings, MainWindow.window, false, false, false, false);
        		TableBinder  binder = new TableBinder(entryModel);
        		MainWindow.setDisplayTable(frame, MainWindow.newTable(frame, binder));
        		binder.bind(MainWindow.getDisplayTable(frame));
        	} 
            // The first argument is true only on this first build and false when the stored tables
            // are shown again.
            MainWindow.window.showTableGroup(true, MainWindow.getListTable(frame), MainWindow.getDisplayTable(frame), null, MainWindow.commandBar(frame, false), false, false);
        } else {
            MainWindow.window.showTableGroup(false, MainWindow.getListTable(frame), MainWindow.getDisplayTable(frame), null, MainWindow.commandBar(frame, false), false, false);
        } 
        MainWindow.settings.selectTable(MainWindow.getListTable(frame));
        MainWindow.settings.refreshTable(MainWindow.getListTable(frame));
        // Only levels below 10 get the display table as secondary table; at level 10 or more it is
        // not set here.
        if (MainWindow.settings.getModel().getLevel() < 10)
            MainWindow.settings.setSecondaryTable(MainWindow.getDisplayTable(frame));
    }
}
