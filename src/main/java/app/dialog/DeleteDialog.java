package app.dialog;

import app.report.ReportLine;
import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui.MainFrame;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Modal dialog asking which lines of the document to delete. OK removes the chosen lines from the
 * document's lines and refreshes the table.
 */
public class DeleteDialog extends JDialog implements ActionListener {
	private JList lineList = new JList();
	private JButton okButton = new JButton(StringDecoder.decode(17236));
	private JButton cancelButton = new JButton(StringDecoder.decode(5466));
	private TableEditor editor;
	/** The table that lists all lines, row for row. */
	private JTable table;

	public DeleteDialog(MainFrame frame, TableEditor editor, JTable table) {
		super(frame,StringDecoder.decode(27759),true);
		this.editor = editor;
		this.table = table;
		Vector lines = editor.getData().getAllLines();
		Vector names = new Vector();
		for (int i=0; i<lines.size(); i++)
			names.addElement(((ReportLine) lines.elementAt(i)).fullName());
		lineList.setListData(names);
		lineList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(6,6,6,6));
		mainPanel.add(new JScrollPane(lineList),StringDecoder.decode(2004));
		JPanel southPanel = new JPanel();
		southPanel.add(okButton);
		southPanel.add(cancelButton);
		mainPanel.add(southPanel,StringDecoder.decode(2011));
		getContentPane().add(mainPanel,StringDecoder.decode(2004));
		pack();
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		setVisible(false);
		if (event.getSource() != okButton || lineList.isSelectionEmpty())
			return;
		// The list holds the document's lines in their order, so a chosen index is its line's.
		int[] chosen = lineList.getSelectedIndices();
		Vector lines = editor.getData().getAllLines();
		for (int i=chosen.length-1; i>=0; i--)
			lines.removeElementAt(chosen[i]);
		editor.getData().setDirty(true);
		editor.refreshTable(table);
	}
}
