/*
 * Each click builds a new InfoDialog from the shared owner and content, gives it a close listener
 * that disposes it, and centers it through the dialog manager.
 */
package app.ui2;

import app.dialog.InfoDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import app.ui3.MainWindow;

public class OpenDialogListener implements ActionListener {
    final MainWindow  frame;

    public OpenDialogListener (MainWindow frame) {
    	this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        final InfoDialog  dialog = new InfoDialog(MainWindow.dialogOwner(), MainWindow.dialogContent(), true, true);
        dialog.addCloseListener(new DisposeDialogListener(this, dialog));
        MainWindow.dialogManager().centerWindow(dialog);
    }
}
