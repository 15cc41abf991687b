package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the report table or the detail table of the Data menu.
 */
class DataViewListener implements ActionListener {

    final TableWindow gui;

    final boolean report;

    DataViewListener(TableWindow owner, boolean report) {
        this.gui = owner;
        this.report = report;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        if (this.report) {
            this.gui.showReportView();
        } else {
            this.gui.showDetailView();
        }
    }
}
