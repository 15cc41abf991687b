/*
 * Shows one results table at the bottom of the main window. The first click creates the table over
 * a TableBinder and lays it out; later clicks reuse it with the layout flag false. Every click
 * selects the table in the settings.
 */
package app.ui2;

import app.table.ResultTableModel;
import app.table.TableBinder;
import app.text.StringDecoder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import app.ui3.MainWindow;

public class TogglePanelListener implements ActionListener {
    final MainWindow  frame;

    public TogglePanelListener (MainWindow frame) {
    	this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        MainWindow.window.setTitle(MainWindow.settings.formatTitle(StringDecoder.decode(12615)));
        if (MainWindow.getMultiTable(frame) == null) {
        	ResultTableModel  tableModel = new ResultTableModel(MainWindow.settings, true);
        	TableBinder  binder = new TableBinder(tableModel);
        	MainWindow.setMultiTable(frame, MainWindow.newTable(frame, binder));
        	// bind must run after setMultiTable, because it reads the new table back from the
        	// frame.
        	binder.bind(MainWindow.getMultiTable(frame));
            ((ui.options.MainWindow) MainWindow.window).setupBottomTable(true, MainWindow.getMultiTable(frame));
        } else {
            ((ui.options.MainWindow) MainWindow.window).setupBottomTable(false, MainWindow.getMultiTable(frame));
        } 
        MainWindow.settings.selectTable(MainWindow.getMultiTable(frame));
    }
}
