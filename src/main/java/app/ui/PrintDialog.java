package app.ui;

import app.table.TableEditor;
import app.text.StringDecoder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Dialog printing the editor's current table: OK hands the table to the printer, whose own dialog
 * picks printer and pages.
 */
public final class PrintDialog extends JDialog implements ActionListener {
	private JButton okButton = new JButton(StringDecoder.decode(17236));
	private JButton cancelButton = new JButton(StringDecoder.decode(5466));
	private TableEditor editor;

	public PrintDialog(MainFrame frame, TableEditor editor, boolean modal) {
		super(frame,modal);
		this.editor = editor;
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		getContentPane().add(buttonPanel,StringDecoder.decode(2004));
		pack();
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		setVisible(false);
		if (event.getSource() != okButton)
			return;
		try {
			editor.getCurrentTable().print();
		} catch (PrinterException e) {
			JOptionPane.showMessageDialog(this,e.getMessage());
		}
	}
}
