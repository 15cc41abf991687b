/*
 * Asks the user for a value and starts job 51 or job 52, depending on which of two known answers
 * comes back.
 */
package app.ui2;

import app.text.StringDecoder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionListener implements ActionListener {

    final TableWindow gui;

    MenuActionListener(TableWindow owner) {
        this.gui = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Nothing happens without a search target.
        if (TableWindow.getSearchTarget(this.gui) != null) {
            Object choice = this.gui.promptSimpleValue(StringDecoder.decode(17313));
            // A null reply ends the handler, and a reply matching neither answer also starts no
            // job.
            if (choice == null) {
                return;
            }

            if (choice.equals(StringDecoder.decode(27311))) {
                this.gui.startJob(false, false, false, 51, null, true);
            } else if (choice.equals(StringDecoder.decode(27330))) {
                this.gui.startJob(false, false, false, 52, null, true);
            }
        }
    }
}
