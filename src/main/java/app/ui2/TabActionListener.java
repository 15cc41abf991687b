/*
 * Starts job 53 with no table argument, but only while the window has a search target; otherwise
 * the click does nothing.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabActionListener implements ActionListener {

    final TableWindow gui;

    TabActionListener(TableWindow owner) {
        this.gui = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        if (TableWindow.getSearchTarget(this.gui) != null) {
            this.gui.startJob(false, false, false, 53, null, true);
        }
    }
}
