/*
 * Closes the settings dialog: the dialog result is handed back to the window first, then the panel
 * is hidden and the dialog disposed.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCloseListener implements ActionListener {

    final TableWindow gui;

    DialogCloseListener(TableWindow owner) {
        this.gui = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.gui.initSettingsDialog(TableWindow.getDialogResult(this.gui));
        TableWindow.getDialogPanel(this.gui).setVisible(false);
        TableWindow.getDialog(this.gui).dispose();
    }
}
