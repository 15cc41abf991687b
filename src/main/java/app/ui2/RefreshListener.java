/*
 * Hands every click to the frame's refreshWindow; the event itself is not read.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import app.ui3.MainWindow;

class RefreshListener implements ActionListener {
    final MainWindow  frame;

    RefreshListener (MainWindow frame) {
    	this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
    	frame.refreshWindow();
    }
}
