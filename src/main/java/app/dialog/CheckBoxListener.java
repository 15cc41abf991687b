package app.dialog;

import app.report.GlobalState;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxListener
    implements ActionListener
{
    final OptionPanel owner;

    CheckBoxListener(OptionPanel owner) {
        this.owner = owner;
    }

    /**
     * Copies the first check box's current state to GlobalState on every click.
     */
    public final void actionPerformed(ActionEvent event) {
        GlobalState.setFirstOption(OptionPanel.getFirstCheckBox(owner).isSelected());
    }
}
