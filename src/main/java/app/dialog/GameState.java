package app.dialog;

import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui.MainFrame;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Modal dialog choosing the groups of the main or the secondary list, and in the compact and
 * extended modes the level.
 */
public final class GameState extends JDialog {
	private JList groupList = new JList();
	private JComboBox levelBox = new JComboBox();
	private JButton okButton = new JButton(StringDecoder.decode(17389));
	private JButton cancelButton = new JButton(StringDecoder.decode(5466));
	private JButton printButton = new JButton(StringDecoder.decode(20383));
	/** The main list offers the groups of the visible rows, the secondary one those of the list rows. */
	private boolean mainList;

	/**
	 * @param sessions The levels offered, 1 to sessions; the level box takes other levels as typed.
	 */
	public GameState(MainFrame frame, TableEditor editor, boolean mainList, boolean compact,
					 boolean extended, int sessions) {
		super(frame,true);
		this.mainList = mainList;
		groupList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		reopen(editor);
		JPanel mainPanel = new JPanel(new BorderLayout(6,6));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(6,6,6,6));
		if (compact || extended) {
			for (int i=1; i<=sessions; i++)
				levelBox.addItem(new Integer(i));
			levelBox.setEditable(true);
			mainPanel.add(levelBox,StringDecoder.decode(2011));
		}
		mainPanel.add(new JScrollPane(groupList),StringDecoder.decode(2004));
		JPanel southPanel = new JPanel();
		okButton.setMnemonic('N');
		cancelButton.setMnemonic('A');
		southPanel.add(okButton);
		southPanel.add(cancelButton);
		getContentPane().add(mainPanel,StringDecoder.decode(2004));
		getContentPane().add(southPanel,StringDecoder.decode(2011));
		pack();
	}

	/**
	 * Offers the groups of the editor's current rows: the labels of the rows' string tables, or of
	 * their parents when the data is grouped by the second grouping. Chosen groups still offered
	 * stay chosen.
	 */
	public final void reopen(TableEditor editor) {
		Vector rows = mainList ? editor.getData().getVisibleRows(false) : editor.getData().getGroupsI();
		int column = editor.getData().getGrouping() == 2 ? 1 : 0;
		TabbedOptionsDialog.fillList(groupList,TabbedOptionsDialog.collectValues(rows,column));
	}

	/** The chosen groups; none chosen lets every group pass. */
	public final Object[] getSelection() {
		return groupList.getSelectedValues();
	}

	/** The chosen level; a typed level is read as the number it shows. */
	public final int getLevel() {
		return Integer.parseInt(levelBox.getSelectedItem().toString());
	}

	public final void setLevel(Integer level) {
		levelBox.setSelectedItem(level);
	}

	public final void setOkAction(ActionListener action) {
		okButton.addActionListener(action);
	}

	public final void setCancelAction(ActionListener action) {
		cancelButton.addActionListener(action);
	}

	public final void setCloseAction(ActionListener action) {
		cancelButton.addActionListener(action);
	}

	/** Adds the print button beside OK; it prints the list from the chosen level. */
	public final void setPrintAction(ActionListener action) {
		printButton.setMnemonic('D');
		printButton.addActionListener(action);
		okButton.getParent().add(printButton, 1);
		pack();
	}

	/** The level box sends its action when a level is chosen. */
	public final void setLevelAction(ActionListener action) {
		levelBox.addActionListener(action);
	}
}
