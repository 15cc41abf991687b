/*
 * Closes an InfoDialog opened by OpenDialogListener by hiding it and then disposing it, so each
 * close releases the dialog's window resources.
 */
package app.ui2;

import app.dialog.InfoDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisposeDialogListener implements ActionListener {
    final InfoDialog  dialog;
    final OpenDialogListener  owner;

    DisposeDialogListener (OpenDialogListener owner, InfoDialog dialog) {
    	this.dialog = dialog;
    	this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        dialog.setVisible(false);
        dialog.dispose();
    }
}
