/*
 * Centers the window's dialog through the shared window object each time the action fires,
 * ignoring the event.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TogglePanelListener2 implements ActionListener {

    final TableWindow gui;

    TogglePanelListener2(TableWindow owner) {
        this.gui = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        TableWindow.window.centerWindow(TableWindow.getDialog(this.gui), true);
    }
}
