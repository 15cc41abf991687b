/*
 * Sets the global busy flag from a SingleModePanel's mode combo: true when the 14571 item is
 * selected, false for any other selection; deselection events are ignored.
 */
package ui.options;

import app.report.GlobalState;
import app.text.StringDecoder;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ModeItemListener implements ItemListener {
	final SingleModePanel owner;

	ModeItemListener(SingleModePanel owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (SingleModePanel.getModeCombo(this.owner).getSelectedItem().equals(StringDecoder.decode(14571))) {
				GlobalState.setBusy(true);
			} else {
				GlobalState.setBusy(false);
			}
		}
	}
}
