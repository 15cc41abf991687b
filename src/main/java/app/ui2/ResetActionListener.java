/*
 * Resets the window and then refreshes it, so the refresh shows the state that reset left.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener {

    final TableWindow gui;

    ResetActionListener(TableWindow owner) {
        this.gui = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.gui.reset();
        this.gui.refresh();
    }
}
