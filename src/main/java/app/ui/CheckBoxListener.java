/*
 * Copies the selected state of the MiscOptionsPanel's first check box into GlobalState's first
 * option on each action event it receives.
 */
package app.ui;

import app.report.GlobalState;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxListener
    implements ActionListener
{
    final MiscOptionsPanel owner;

    CheckBoxListener(MiscOptionsPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        GlobalState.setFirstOption(MiscOptionsPanel.getFirstCheckBox(owner).isSelected());
    }
}
