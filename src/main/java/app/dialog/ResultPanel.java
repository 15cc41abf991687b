package app.dialog;

import app.text.StringDecoder;
import app.ui.MainFrame;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Window showing the results of a search, with one button that the caller's handler closes it by.
 */
public final class ResultPanel extends JDialog {
	private JButton closeButton = new JButton(StringDecoder.decode(17236));

	public ResultPanel(MainFrame owner, JComponent results) {
		super(owner,false);
		JPanel southPanel = new JPanel();
		southPanel.add(closeButton);
		getContentPane().add(new JScrollPane(results),StringDecoder.decode(2004));
		getContentPane().add(southPanel,StringDecoder.decode(2011));
		pack();
	}

	public final void setCloseHandler(ActionListener handler) {
		closeButton.addActionListener(handler);
	}
}
