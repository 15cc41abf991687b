package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener implements ActionListener {

    final TableWindow gui;

    ApplyActionListener(TableWindow owner) {
        this.gui = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Removes the selected name lines of the table the side bar serves; the event is not read.
        TableWindow.settings.removeSelectedRows(TableWindow.getDisplayTable(this.gui), true);
    }
}
