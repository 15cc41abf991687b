/*
 * Hides the command dialog, then starts a run with a fixed decoded text, fixed flags, count 3 and
 * the level currently held by the run options.
 */
package app.ui2;

import app.text.StringDecoder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import app.ui3.MainWindow;

class CloseAndRunListener implements ActionListener {
    final MainWindow  frame;

    CloseAndRunListener (MainWindow frame) {
    	this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        MainWindow.commandDialog(frame).setVisible(false);
        frame.startRun(StringDecoder.decode(1497), true, 3, true, true, MainWindow.runOptions(frame).getLevel());
    }
}
