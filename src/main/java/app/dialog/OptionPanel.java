package app.dialog;

import app.text.StringDecoder;
import app.ui.MainFrame;
import app.ui.MiscOptionsPanel;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Options of the duplicate search: the check boxes of the misc options choose the lists that are
 * searched. The caller's listeners run the search and close the dialog.
 */
public final class OptionPanel extends JDialog {
	private JButton okButton = new JButton(StringDecoder.decode(17389));
	private JButton cancelButton = new JButton(StringDecoder.decode(5466));

	public OptionPanel(MainFrame frame) {
		super(frame,StringDecoder.decode(30362),true);
		JPanel southPanel = new JPanel();
		southPanel.add(okButton);
		southPanel.add(cancelButton);
		getContentPane().add(new MiscOptionsPanel(),StringDecoder.decode(2004));
		getContentPane().add(southPanel,StringDecoder.decode(2011));
		pack();
	}

	public final void addOkListener(ActionListener listener) {
		okButton.addActionListener(listener);
	}

	public final void addCancelListener(ActionListener listener) {
		cancelButton.addActionListener(listener);
	}
}
