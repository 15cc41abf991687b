/*
 * Opens the options by casting the owning window to OptionsController, which throws
 * ClassCastException if the window does not implement it.
 */
package app.ui2;

import data.OptionsController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenOptionsListener implements ActionListener {

    final TableWindow gui;

    OpenOptionsListener(TableWindow owner) {
        this.gui = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ((OptionsController)this.gui).openOptions();
    }
}
