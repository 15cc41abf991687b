package app.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts the import job of the transfer thread for the main window of the dialog.
 */
class TransferListener implements ActionListener {

    final TabsDialog dialog;

    TransferListener( TabsDialog dialog ) {

        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed( ActionEvent evt ) {

        // 30 is the transfer thread's import code, started the way the menu actions start theirs.
        TabsDialog.getSessionOf( dialog ).startJob( false, false, false, 30, null, true );
    }
}
