package app.dialog;

import app.report.ReportLine;
import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui.ComboPanel;
import app.ui.MainFrame;
import app.ui.OptionPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;

/**
 * Modal options dialog of a list: a filter tab with the five value lists the rows are filtered by,
 * then the tabs of {@link #addTabs}, over an OK and a close button. Without a subclass it is the
 * selection dialog of the standard mode, with a mode tab and a check box tab.
 */
public class TabbedOptionsDialog
    extends JDialog
{
	/** The tabs; subclasses add theirs in addTabs. */
	protected JTabbedPane tabs = new JTabbedPane();
	/** The type given to the constructor. */
	protected int mode;
	private JButton okButton;
	private JButton closeButton;
	/** Label, parent label, department, job title and notes of the rows, as filterMatches compares them. */
	private JList[] filterLists = new JList[5];
	private ComboPanel modePanel;
	private OptionPanel checkPanel;
	private boolean narrow;

	public TabbedOptionsDialog(MainFrame frame, TableEditor editor) {
		this(frame, editor, null, 0, false, false);
	}

	public TabbedOptionsDialog(MainFrame frame, TableEditor editor, String title, int mode,
							   boolean flag) {
		this(frame, editor, title, mode, flag, false);
	}

	/**
	 * flag picks the rows the filter lists offer (the list rows instead of the visible rows) and is
	 * handed to addTabs; narrow is the layout of the default check box tab.
	 */
	public TabbedOptionsDialog(MainFrame frame, TableEditor editor, String title, int mode,
							   boolean flag, boolean narrow) {
		super(frame,title,true);
		this.mode = mode;
		this.narrow = narrow;
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(6,6,6,6));
		JPanel filterPanel = new JPanel(new GridLayout(1,filterLists.length,4,4));
		for (int i=0; i<filterLists.length; i++) {
			filterLists[i] = new JList();
			filterLists[i].setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			filterPanel.add(new JScrollPane(filterLists[i]));
		}
		fillFilters(editor,flag);
		tabs.addTab(StringDecoder.decode(17698),filterPanel);
		addTabs(editor,flag);
		JPanel southPanel = new JPanel();
		okButton = new JButton(StringDecoder.decode(17389));
		okButton.setMnemonic('N');
		int buttonWidth = (int)okButton.getPreferredSize().getWidth();
		int buttonHeight = (int)okButton.getPreferredSize().getHeight();
		closeButton = new JButton(StringDecoder.decode(5466));
		closeButton.setMnemonic('A');
		closeButton.setPreferredSize(new Dimension(buttonWidth,buttonHeight));
		southPanel.add(okButton);
		southPanel.add(closeButton);
		mainPanel.add(tabs,StringDecoder.decode(2004));
		mainPanel.add(southPanel,StringDecoder.decode(2011));
		getContentPane().add(mainPanel,StringDecoder.decode(2004));
	}

	/** Adds the option tabs: here the mode tab and the check box tab. */
	protected void addTabs(TableEditor editor, boolean flag) {
		modePanel = new ComboPanel(editor.getSource().getMode(),false,false,false,false,false);
		tabs.addTab(StringDecoder.decode(19120),modePanel);
		checkPanel = new OptionPanel(flag,false,narrow,false);
		tabs.addTab(StringDecoder.decode(17687),checkPanel);
	}

	public final void setOkAction(ActionListener action) {
		okButton.addActionListener(action);
	}

	public final void setCloseAction(ActionListener action) {
		closeButton.addActionListener(action);
	}

	/** Offers the values of the editor's current rows again; chosen values still offered stay chosen. */
	public final void reopen(TableEditor editor, boolean flag) {
		fillFilters(editor,flag);
	}

	private void fillFilters(TableEditor editor, boolean flag) {
		Vector rows = flag ? editor.getData().getGroupsI() : editor.getData().getVisibleRows(false);
		for (int i=0; i<filterLists.length; i++)
			fillList(filterLists[i],collectValues(rows,i));
	}

	/** Refills a list, keeping the chosen values that are still in it. */
	static final void fillList(JList list, Vector values) {
		Object[] chosen = list.getSelectedValues();
		list.setListData(values);
		for (int i=0; i<chosen.length; i++) {
			int index = values.indexOf(chosen[i]);
			if (index >= 0)
				list.addSelectionInterval(index,index);
		}
	}

	/**
	 * The distinct values of one filter column in row order: 0 the label of the row's string table,
	 * 1 the label of its parent (blank without one), 2 the department, 3 the job title, 4 the notes.
	 */
	static final Vector collectValues(Vector rows, int column) {
		Vector values = new Vector();
		for (int i=0; i<rows.size(); i++) {
			ReportLine line = (ReportLine) rows.elementAt(i);
			String value;
			if (column == 0)
				value = line.getStringTable().getLabel();
			else if (column == 1)
				value = line.getStringTable().getParent() != null
						? line.getStringTable().getParent().getLabel() : new String();
			else if (column == 2)
				value = line.getDepartment();
			else if (column == 3)
				value = line.getJobTitle();
			else
				value = line.getNotes();
			if (!values.contains(value))
				values.addElement(value);
		}
		return values;
	}

	/** The chosen labels; none chosen lets every row pass. */
	public final Object[] getGeneralValues() {
		return filterLists[0].getSelectedValues();
	}

	public final Object[] getAdvancedValues() {
		return filterLists[1].getSelectedValues();
	}

	public final Object[] getNetworkValues() {
		return filterLists[2].getSelectedValues();
	}

	public final Object[] getSecurityValues() {
		return filterLists[3].getSelectedValues();
	}

	public final Object[] getExtraValues() {
		return filterLists[4].getSelectedValues();
	}

	/** The column labels: the base labels, each checked option inserted after the first. */
	public String[] getOptionLabels(int c) {
		int[] ids = {4841, 4194, 4162, 303, 4056, 3001};
		Vector labels = new Vector();
		for (int i=0; i<ids.length; i++)
			labels.addElement(StringDecoder.decode(ids[i]));
		JCheckBox[] checks = {checkPanel.getWrapCheck(), checkPanel.getSortOrderCheck(),
				checkPanel.getTitleCaseCheck(), checkPanel.getUpperCaseCheck(),
				checkPanel.getStrikeCheck(), checkPanel.getSizeCheck()};
		int[] checkIds = {4011, 4948, 4957, 3812, 15761, 15820};
		int at = 1;
		for (int i=0; i<checks.length; i++)
			if (checks[i].isSelected())
				labels.insertElementAt(StringDecoder.decode(checkIds[i]),at++);
		String[] result = new String[labels.size()];
		labels.copyInto(result);
		return result;
	}

	public String getFormattedValue(int textMode, boolean useExtended) {
		return modePanel.buildLabelText(textMode,useExtended);
	}

	public boolean isMainOptionA() {
		return modePanel.isThirdComboFirst();
	}

	public boolean isMainOptionB() {
		return modePanel.isThirdComboLast();
	}

	public boolean isMainOptionE() {
		return modePanel.isFirstComboPrefixed();
	}

	public boolean isExtraOptionA() {
		return checkPanel.isBoldChecked();
	}

	public boolean isExtraOptionB() {
		return checkPanel.isItalicChecked();
	}

	public boolean isExtraOptionD() {
		return checkPanel.isCenterChecked();
	}

	public boolean isExtraOptionE() {
		return checkPanel.isFirstRadioSelected();
	}
}
