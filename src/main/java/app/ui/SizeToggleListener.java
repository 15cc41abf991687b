/*
 * Reacts to selection changes in the owner's secondCombo. For the first decoded entry or either of
 * two others, it enables the first spinner and copies the spinner's current value into GlobalState
 * as the level. For any other entry it disables the spinner and sets the level to 0. DESELECTED
 * events are ignored, so each change of choice is handled once.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.report.GlobalState;
import app.text.StringDecoder;

/**
 * Enables the spinner and updates the level when the combo selection changes.
 */
class SizeToggleListener implements ItemListener {
    final ComboPanel owner;

    SizeToggleListener(ComboPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent ev) {
        if (ev.getStateChange() == ItemEvent.SELECTED) {
            if (owner.secondCombo.getSelectedItem().equals(StringDecoder.decode(14830))) {
                ComboPanel.getFirstSpinner(owner).setEnabled(true);
                GlobalState.setLevel(((Integer)(ComboPanel.getFirstSpinner(owner)
                    .getValue()))
                    .intValue());
            }
            else if (owner.secondCombo.getSelectedItem().equals(StringDecoder.decode(14814)) ||
                     owner.secondCombo.getSelectedItem().equals(StringDecoder.decode(14789))) {
                ComboPanel.getFirstSpinner(owner).setEnabled(true);
                GlobalState.setLevel(((Integer)(ComboPanel.getFirstSpinner(owner)
                    .getValue()))
                    .intValue());
            }
            else {
                ComboPanel.getFirstSpinner(owner).setEnabled(false);
                GlobalState.setLevel(0);
            }
        }
    }
}
