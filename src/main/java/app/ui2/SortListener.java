package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Puts the entries in their start order (the frame variant's sort item).
 */
class SortListener implements ActionListener {

    final TableWindow gui;

    SortListener(TableWindow owner) {
        this.gui = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        TableWindow.settings.setStateValues(0);
    }
}
