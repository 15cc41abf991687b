/*
 * Handles a click on one command entry: it hides the command dialog and then runs the command text
 * and index this listener was built with.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import app.ui3.MainWindow;

class ActionStringListener implements ActionListener {
    /**
     * Text and index are fixed at construction, so each listener instance always runs the same
     * command.
     */
    final String		 text;
    final int  			 index;
	final MainWindow frame;

    ActionStringListener (MainWindow frame, String text, int index) {
    	this.frame = frame;
    	this.text = text;
    	this.index = index;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        MainWindow.commandDialog(frame).setVisible(false);
        frame.runCommand(text, index);
    }
}
