/*
 * Runs command 2 with a fixed decoded text and only afterwards hides the close dialog, so the
 * dialog stays up while the command runs.
 */
package app.ui2;

import app.text.StringDecoder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import app.ui3.MainWindow;

class CloseDialogListener implements ActionListener {
    final MainWindow  frame;

    CloseDialogListener (MainWindow frame) {
    	this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        frame.runCommand(StringDecoder.decode(1483), 2);
        MainWindow.closeDialog(frame).setVisible(false);
    }

}
