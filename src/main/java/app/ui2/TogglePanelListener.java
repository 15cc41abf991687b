package app.ui2;

import app.table.ResultTableModel;
import app.table.TableBinder;
import app.text.StringDecoder;
import ui.options.OptionsWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import app.ui3.MainWindow;

class TogglePanelListener implements ActionListener {
    final MainWindow  frame;

    TogglePanelListener (MainWindow frame) {
    	this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        MainWindow.toggleFrame().setTitle(MainWindow.toggleTitles().updateTitle(StringDecoder.decode(12615)));
        // Build only on the first open. bind and both showMulti calls read multiSource after the
        // store calls, so those calls must come first.
        if (MainWindow.multiSource(frame) == null) {
        	ResultTableModel  tableModel = new ResultTableModel(MainWindow.multiData(), true);
        	TableBinder  binder = new TableBinder(tableModel);
        	MainWindow.storeMultiView(frame, MainWindow.storeMultiBinder(frame, binder));
        	binder.bind(MainWindow.multiSource(frame));
            ((OptionsWindow)MainWindow.newMultiTableView()).showMulti(true, MainWindow.multiSource(frame));
        } else {
            ((OptionsWindow)MainWindow.multiTableView()).showMulti(false, MainWindow.multiSource(frame));
        } 
        // The container is shown on both paths.
        MainWindow.multiContainer().showTable(MainWindow.multiSource(frame));
    }
}
