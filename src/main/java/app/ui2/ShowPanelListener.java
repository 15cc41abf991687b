/*
 * Shows the window's stored panel through the shared window object each time the action fires; the
 * event is not read.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowPanelListener implements ActionListener {

    final TableWindow gui;

    ShowPanelListener(TableWindow owner) {
        this.gui = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        TableWindow.window.showPanel(true, TableWindow.getPanel(this.gui));
    }
}
