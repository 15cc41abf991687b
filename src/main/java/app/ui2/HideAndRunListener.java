/*
 * Hides the secondary dialog, then prints an item using the level that same dialog still holds
 * after being hidden.
 */
package app.ui2;

import app.text.StringDecoder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideAndRunListener implements ActionListener {

    final TableWindow gui;

    HideAndRunListener(TableWindow owner) {
        this.gui = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        TableWindow.getSecondaryDialog(this.gui).setVisible(false);
        this.gui.printItemWithIndex(StringDecoder.decode(1497), true, 3, true, false, TableWindow.getSecondaryDialog(this.gui).getLevel());
    }
}
