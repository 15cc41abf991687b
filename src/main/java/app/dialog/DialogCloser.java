package app.dialog;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the dialog it is given.
 */
public final class DialogCloser implements ActionListener {
	private final Window dialog;

	public DialogCloser(Window dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		dialog.setVisible(false);
		dialog.dispose();
	}
}
