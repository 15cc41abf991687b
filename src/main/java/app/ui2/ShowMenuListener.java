/*
 * Starts job 21 for the table that MainWindow's shared settings report as current when clicked;
 * the event itself is not read.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import app.ui3.MainWindow;

class ShowMenuListener implements ActionListener {

    final TableWindow gui;

    ShowMenuListener(TableWindow owner) {
        this.gui = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.gui.startJob(false, false, false, 21, MainWindow.settings.getCurrentTable(), true);
    }
}
