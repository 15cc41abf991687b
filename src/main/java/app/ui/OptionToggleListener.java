package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.report.GlobalState;

// Called when a check box is selected for enabling/disabling auto mode.
class OptionToggleListener implements ActionListener {

	final MiscOptionsPanel owner;
	
	OptionToggleListener(MiscOptionsPanel p_panel) {
	
		owner = p_panel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent p_event) {

		// The setting is static on GlobalState, so it is not tied to this panel.
		GlobalState.setAutoFlag(owner.autoCheckBox.isSelected());
	}
}
