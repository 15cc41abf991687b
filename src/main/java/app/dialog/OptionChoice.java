package app.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Records the choice of an OptionDialog: the selected option when OK is pressed, none when any
 * other button is.
 */
final class OptionChoice implements ActionListener {
	private final JComboBox options;
	private final Object okButton;
	private String result;

	OptionChoice(JComboBox options, Object okButton) {
		this.options = options;
		this.okButton = okButton;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		if (event.getSource() == okButton)
			result = (String) options.getSelectedItem();
		else
			result = null;
	}

	final String getResult() {
		return result;
	}
}
