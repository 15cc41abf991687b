package app.dialog;

import app.text.StringDecoder;
import app.ui.MainFrame;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog showing a text, with one button that the caller's listener closes it by.
 */
public final class InfoDialog extends JDialog {
	private JButton closeButton = new JButton(StringDecoder.decode(17236));

	public InfoDialog(MainFrame owner, String text, boolean modal, boolean resizable) {
		super(owner,modal);
		setResizable(resizable);
		JTextArea textArea = new JTextArea(text,20,60);
		textArea.setEditable(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		JPanel southPanel = new JPanel();
		southPanel.add(closeButton);
		getContentPane().add(new JScrollPane(textArea),StringDecoder.decode(2004));
		getContentPane().add(southPanel,StringDecoder.decode(2011));
		pack();
	}

	public final void addCloseListener(ActionListener listener) {
		closeButton.addActionListener(listener);
	}
}
