/*
 * Switches which of the two option check boxes of a ModeOptionsPanel is enabled each time a mode
 * is selected. Selecting the 14520 item enables optionCheckBox and disables optionTwo, and any
 * other item reverses that; this decides whether isOptionTwo or isOptionFour can return true.
 */
package ui.options;

import app.text.StringDecoder;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemStateHandler implements ItemListener {

	final ModeOptionsPanel owner;

	ItemStateHandler(ModeOptionsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (ModeOptionsPanel.getModeCombo(this.owner).getSelectedItem().equals(StringDecoder.decode(14520))) {
				ModeOptionsPanel.getFirstCheckBox(this.owner).setEnabled(false);
				ModeOptionsPanel.getOptionCheckBox(this.owner).setEnabled(true);
			} else {
				ModeOptionsPanel.getSecondCheckBox(this.owner).setEnabled(true);
				ModeOptionsPanel.getOptionCheckBox(this.owner).setEnabled(false);
			}
		}
	}
}
