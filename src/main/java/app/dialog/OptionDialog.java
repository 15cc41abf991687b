package app.dialog;

import app.text.StringDecoder;
import app.ui.MainFrame;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal dialog offering a choice among options. The listeners the caller adds close it; the
 * caller then reads the choice, null when the dialog was left without OK.
 */
public final class OptionDialog extends JDialog {
	private JComboBox optionBox = new JComboBox();
	private JButton okButton = new JButton(StringDecoder.decode(17236));
	private JButton cancelButton = new JButton(StringDecoder.decode(5466));
	private OptionChoice choice;

	/**
	 * @param current The option selected at first.
	 */
	public OptionDialog(MainFrame frame, String title, String text, String current,
						String[] options) {
		super(frame,title,true);
		for (int i=0; i<options.length; i++)
			optionBox.addItem(options[i]);
		optionBox.setSelectedItem(current);
		choice = new OptionChoice(optionBox,okButton);
		okButton.addActionListener(choice);
		cancelButton.addActionListener(choice);
		JPanel mainPanel = new JPanel(new BorderLayout(6,6));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(12,12,6,12));
		mainPanel.add(new JLabel(text),StringDecoder.decode(2004));
		mainPanel.add(optionBox,StringDecoder.decode(2011));
		JPanel southPanel = new JPanel();
		southPanel.add(okButton);
		southPanel.add(cancelButton);
		getContentPane().add(mainPanel,StringDecoder.decode(2004));
		getContentPane().add(southPanel,StringDecoder.decode(2011));
		pack();
	}

	/** Adds a listener to the OK button. */
	public final void addOkListener(ActionListener listener) {
		okButton.addActionListener(listener);
	}

	/** Adds a listener to the cancel button. */
	public final void addApplyListener(ActionListener listener) {
		cancelButton.addActionListener(listener);
	}

	/** The option chosen with OK, or null. */
	public final String getResult() {
		return choice.getResult();
	}

	/** The position of the selected option. */
	public final int getSelectedIndex() {
		return optionBox.getSelectedIndex();
	}
}
