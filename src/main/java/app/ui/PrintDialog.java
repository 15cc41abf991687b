package app.ui;

import app.table.TableEditor;
import app.text.StringDecoder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dialog printing the list in front: OK hands it to the controller's print (its OK listener), whose
 * printer dialog picks printer and pages; both buttons close the dialog.
 */
public final class PrintDialog extends JDialog implements ActionListener {
	private JButton okButton = new JButton(StringDecoder.decode(17236));
	private JButton cancelButton = new JButton(StringDecoder.decode(5466));

	public PrintDialog(MainFrame frame, TableEditor editor, boolean modal) {
		super(frame,modal);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		getContentPane().add(buttonPanel,StringDecoder.decode(2004));
		pack();
	}

	public final void addOkListener(ActionListener listener) {
		okButton.addActionListener(listener);
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		setVisible(false);
	}
}
