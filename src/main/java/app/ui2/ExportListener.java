package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import app.ui3.MainWindow;

class ExportListener implements ActionListener {
    final MainWindow  frame;

    ExportListener (MainWindow frame) {
    	this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        // Clears the configs of the table the side bar serves, once confirmed. The event is ignored.
        MainWindow.settings.restoreRows(MainWindow.getDisplayTable(frame), false);
    }
}
