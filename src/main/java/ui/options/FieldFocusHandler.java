package ui.options;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

////////////////////////////////////////////////////////////////////////////////

class FieldFocusHandler extends FocusAdapter {
	final RecordPanel owner;

	FieldFocusHandler(RecordPanel owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Acts only when the window has an editor. It marks the second field red and starts the
	 * editor; with input text present, it attaches the text and commits it along with the trimmed
	 * note.
	 */
	@Override
	public final void focusGained(FocusEvent event) {
		JTextField field = (JTextField)event.getSource();
		if (RecordPanel.windowOf(owner).editor() != null) {
			RecordPanel.secondFieldOf(owner).setBackground(Color.red);
			RecordPanel.windowOf(owner).editor().start();
			if (RecordPanel.getInputTextOf(owner) != null) {
				try {
					Thread.sleep(2000);
				}
				catch (InterruptedException unused) {}
				RecordPanel.windowOf(owner).editor().attach(RecordPanel.getInputTextOf(owner));
				RecordPanel.windowOf(owner).onResult(true,
					RecordPanel.getInputTextOf(owner), null,
					RecordPanel.noteFieldOf(owner).getText().trim(), false);
			}
		}
	}

	@Override
	public final void focusLost(FocusEvent event) {
		// Mirrors focusGained: stops the editor and marks the second field yellow.
		if (RecordPanel.windowOf(owner).editor() != null) {
			RecordPanel.windowOf(owner).editor().stop();
			RecordPanel.secondFieldOf(owner).setBackground(Color.yellow);
		}
	}
}

////////////////////////////////////////////////////////////////////////////////
