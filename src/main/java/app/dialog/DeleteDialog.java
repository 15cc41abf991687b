package app.dialog;

import app.report.ReportLine;
import app.table.BaseTableModel;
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
import javax.swing.table.AbstractTableModel;

/**
 * Modal dialog asking which lines of the document to delete. OK hands the chosen lines to the
 * editor's removal, which asks first and keeps the lines it must keep, then refreshes the table.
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
			names.addElement(((ReportLine) lines.elementAt(i)).getProperty(StringDecoder.decode(4162), 0));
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
		// The list holds the document's lines in their order, so a chosen index is its line's row
		// in a table of those lines and the blank input row that removeRows leaves out.
		int[] chosen = lineList.getSelectedIndices();
		JTable rows = new JTable(new LineRows(editor.getData().getAllLines().size() + 1));
		for (int i=0; i<chosen.length; i++)
			rows.addRowSelectionInterval(chosen[i],chosen[i]);
		editor.removeRows(rows,false);
		editor.refreshTable(table);
	}

	/** The rows of the document's lines and the input row, as removeRows reads a table. */
	static final class LineRows extends AbstractTableModel implements BaseTableModel {
		private int count;

		LineRows(int count) {
			this.count = count;
		}

		public final int getRowCount() {
			return count;
		}

		public final int getColumnCount() {
			return 1;
		}

		public final Object getValueAt(int row, int col) {
			return null;
		}

		public final void clearColumns() {
		}

		public final void rebuild() {
		}

		public final void addRow() {
		}
	}
}
