package app.dialog;

import app.report.ReportLine;
import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui.MainFrame;
import app.ui3.MainWindow;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog editing one line of the document: its surname, department, job title and notes,
 * under the labels the list columns of these values carry. OK writes them into the line.
 */
public final class EditDialog extends JDialog implements ActionListener {
	private JTextField[] fields = new JTextField[4];
	private JButton okButton = new JButton(StringDecoder.decode(17236));
	private JButton cancelButton = new JButton(StringDecoder.decode(5466));
	private TableEditor editor;
	private MainWindow owner;
	private ReportLine line;

	/**
	 * @param index The position of the line among all lines.
	 */
	public EditDialog(MainFrame frame, TableEditor editor, MainWindow owner, int level,
					  boolean confirmed, int index, boolean modal) {
		super(frame,modal);
		this.editor = editor;
		this.owner = owner;
		line = (ReportLine) editor.getData().getAllLines().elementAt(index);
		String[] values = {line.getSurname(), line.getDepartment(), line.getJobTitle(), line.getNotes()};
		int[] labels = {3867, 15897, 303, 3494};
		JPanel fieldPanel = new JPanel(new GridLayout(fields.length + 1,2,6,6));
		fieldPanel.setBorder(BorderFactory.createEmptyBorder(12,12,12,12));
		for (int i=0; i<fields.length; i++) {
			fields[i] = new JTextField(values[i],20);
			fieldPanel.add(new JLabel(StringDecoder.decode(labels[i])));
			fieldPanel.add(fields[i]);
		}
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		fieldPanel.add(okButton);
		fieldPanel.add(cancelButton);
		getContentPane().add(fieldPanel,StringDecoder.decode(2004));
		pack();
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		setVisible(false);
		if (event.getSource() != okButton)
			return;
		line.setSurname(fields[0].getText());
		line.setDepartment(fields[1].getText());
		line.setJobTitle(fields[2].getText());
		line.setNotes(fields[3].getText());
		editor.getData().setDirty(true);
		owner.refreshWindow();
	}
}
