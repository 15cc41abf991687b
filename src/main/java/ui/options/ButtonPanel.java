package ui.options;

import app.text.StringDecoder;
import app.ui.MainFrame;
import app.widgets.FiveButtonPanel;

import java.awt.event.ActionListener;

import javax.swing.JButton;

public final class ButtonPanel extends FiveButtonPanel {

	private JButton actionButton;

	/** Creates the panel and configures its extra button.
	 * @param ownerFrame Parent frame. */
	public ButtonPanel(MainFrame ownerFrame) {
		super(ownerFrame);
		this.actionButton = new JButton();

		// The mnemonic is M. Listeners are attached separately through addPlaceholderListener.
		configureButton(this.actionButton, StringDecoder.decode(27590), 'M',
				StringDecoder.decode(24460),
				StringDecoder.decode(-25045));
	}

	/** Registers listener for the extra button.
	 * @param actionListener Listener to receive action events. */
	@Override
	public final void addPlaceholderListener(ActionListener actionListener) {
		// Only actionButton receives this listener, not the base panel's buttons.
		this.actionButton.addActionListener(actionListener);
	}
}
