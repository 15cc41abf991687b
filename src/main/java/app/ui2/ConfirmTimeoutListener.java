/*
 * Hides the timeout dialog, may ask for a duration, and then runs command 1 whether or not the
 * duration was asked.
 */
package app.ui2;

import app.dialog.SpinnerDialog;
import app.text.StringDecoder;
import ui.options.BaseTableOptionsPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import app.ui3.MainWindow;

class ConfirmTimeoutListener implements ActionListener {
    final MainWindow  frame;

    ConfirmTimeoutListener (MainWindow frame) {
    	this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        MainWindow.timeoutDialog(frame).setVisible(false);
        // The duration is asked only when the timeout document's level is above 0 and the table
        // options have second mode on.
        if ((MainWindow.timeoutDocument().getModel().getLevel() > 0) && ((BaseTableOptionsPane)MainWindow.tableOptions(frame)).isSecondModeOn()) {
        	// Defaults to 30 unless an Integer was stored before; for example, a stored 45 becomes
        	// the spinner's start value.
        	int	duration = 30;
        	if (MainWindow.timeoutValue(frame) instanceof Integer)
        		duration = ((Integer)MainWindow.timeoutValue(frame)).intValue();
            SpinnerDialog  dialog = MainWindow.spinnerSource().showSpinnerDialog(duration, StringDecoder.decode(16680), false);
            // Whatever the spinner returns is stored, so the next prompt starts from it when it is
            // an Integer.
            MainWindow.setTimeoutValue(frame, ((JOptionPane)dialog.getContentPane()).getValue());
        }
        frame.runCommand(StringDecoder.decode(1455), 1);
    }
}
