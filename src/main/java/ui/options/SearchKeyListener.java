package ui.options;

import app.report.Settings;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SearchKeyListener extends KeyAdapter {
	final TextOptionsPanel owner;

	SearchKeyListener(TextOptionsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent ke) {
		// Copies the whole field text into Settings on each released key, after the typed key
		// has reached the field.
		Settings.setSearchText(TextOptionsPanel.getTextField(this.owner).getText());
	}
}
