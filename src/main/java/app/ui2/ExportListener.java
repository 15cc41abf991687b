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
        // Exports the frame's export source with the flag false. The event is ignored.
        MainWindow.exporter().export(MainWindow.exportSource(frame), false);
    }
}
