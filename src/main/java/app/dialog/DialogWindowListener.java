package app.dialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hides a dialog that is closed from its window frame.
 */
class DialogWindowListener extends WindowAdapter {

	@Override
	public final void windowClosing(WindowEvent p_event) {

		p_event.getWindow().setVisible(false);
	}
}
