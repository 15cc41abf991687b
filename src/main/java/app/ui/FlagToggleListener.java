package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.report.GlobalState;

// Called when a check box is selected for enabling/disabling a flag.
class FlagToggleListener implements ActionListener {

	final MiscOptionsPanel owner;
	
	FlagToggleListener(MiscOptionsPanel p_panel) {
	
		owner = p_panel;
	}
	
	/**
	 * Writes the check box state to a static GlobalState flag, not to this panel.
	 */
	@Override
	public final void actionPerformed(ActionEvent p_event) {

		// Set the flag
		GlobalState.setFlagD(owner.flagCheckBox.isSelected());
	}
}
