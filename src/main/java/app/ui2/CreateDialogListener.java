/*
 * Opens the print dialog through the dialog manager, creating it on the first click and reusing
 * the stored instance on later clicks.
 */
package app.ui2;

import app.ui.PrintDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateDialogListener implements ActionListener {

    final TableWindow gui;

    CreateDialogListener(TableWindow owner) {
        this.gui = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Creating it only when the stored reference is null keeps one dialog per window across
        // repeated clicks.
        if (TableWindow.getPrintDialog(this.gui) == null) {
            TableWindow.setPrintDialog(this.gui, new PrintDialog(TableWindow.getPrintOwner(), TableWindow.getPrintSettings(), true));
        }

        TableWindow.getDialogManager().showDialog(TableWindow.printDialogOf(this.gui), false);
    }
}
