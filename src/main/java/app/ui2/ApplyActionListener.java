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
        // Applies to the window's current target; the event is not read.
        TableWindow.getApplyHandler().apply(TableWindow.getApplyTarget(this.gui), true);
    }
}
