/*
 * Copies the panel check box's selection into Settings on every action event, reading the box
 * through TextOptionsPanel's accessor.
 */
package ui.options;

import app.report.Settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsCheckListener implements ActionListener {
	final TextOptionsPanel owner;

	SettingsCheckListener(TextOptionsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		Settings.setOptionEnabled(TextOptionsPanel.getCheckBox(this.owner).isSelected());
	}
}
