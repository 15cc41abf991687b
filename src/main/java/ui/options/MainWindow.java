package ui.options;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

import app.report.TextFormatter;
import app.resources.ResourceAnchor;
import app.text.StringDecoder;
import app.ui.MainFrame;

////////////////////////////////////////////////////////////////////////////////

public final class MainWindow extends MainFrame {
	/**
	 * undoItem, resetItem and exportItem are created in buildEditMenu, addFormatItems and
	 * buildHelpMenu. setMenuState and the add...Listener methods assume those builders have
	 * already run.
	 */
	private JMenuItem undoItem;
	private JMenuItem resetItem;
	private JMenuItem exportItem;
	/** Built by this frame: the edit menu's search, delete and paste, the data menu's rest. */
	private JMenuItem searchItem, deleteItem, pasteItem, formatItem, sortItem, propertiesItem;

	private JSplitPane tableSplit;
	private JScrollPane mainScroll;

	private JScrollPane bottomScroll;
	private JScrollPane topScroll;

	public MainWindow(int width, int height, Point location, boolean colors,
		boolean autosize, String second) {
		super(width, height, location, colors, autosize, second);
		ResourceAnchor anchor = new ResourceAnchor();
		setIconImage(Toolkit.getDefaultToolkit().
			getImage(anchor.getClass().getResource(StringDecoder.decode(-20797))));
		// The title is kept in windowTitle as well as passed to setTitle, so code that reads the
		// field sees the same text.
		windowTitle = StringDecoder.decode(-20787);
		setTitle(windowTitle);
		statusLabel.setText(StringDecoder.decode(-20722));
	}

	//create and init label on splash panel
	@Override
	protected final JLabel createSplashLabel() {
		splashLabel = new JLabel(loadIcon(StringDecoder.decode(28638)));
		return splashLabel;
	}

	//create and init label on title panel
	@Override
	protected final JLabel createTitleLabel() {
		JLabel label = new JLabel(StringDecoder.decode(6690));
		label.setFont(new Font(StringDecoder.decode(-20936), Font.ITALIC, 24));
		label.setForeground(Color.white);
		return label;
	}

	//create and init label on subtitle panel
	@Override
	protected final JLabel createSubtitleLabel() {
		JLabel label = new JLabel(StringDecoder.decode(28830));
		label.setFont(new Font(StringDecoder.decode(-20936), Font.ITALIC, 24));
		label.setForeground(Color.white);
		return label;
	}

	//set state of application's menu items
	@Override
	public final void setMenuState(boolean hasFocus, boolean singleDisplay,
		boolean isEditorOpen, boolean format, boolean modified, boolean isOpen,
		int mode, boolean selected, boolean canPaste, boolean precedes) {
                
		// The base state is computed with every edit flag false and mode 0, as if there were no
		// editor, document or selection. The steps below then set this window's items by focus and
		// mode.
		super.setMenuState(hasFocus, singleDisplay,
			false, false, false, false, 0, false, false, false);
			
		// These are defaults: the three local items follow focus, and the mode and display rules
		// below may override them.
		undoItem.setEnabled(hasFocus);
		resetItem.setEnabled(hasFocus);
		exportItem.setEnabled(hasFocus);
			
		// Mode 0 allows edit and search but not undo. Any other mode allows undo only, with edit,
		// copy, paste, delete and search off.
		if (mode == 0) {
			editItem.setEnabled(hasFocus);
			undoItem.setEnabled(false);
			searchItem.setEnabled(hasFocus);
		}
		else {
			undoItem.setEnabled(hasFocus);
			editItem.setEnabled(false);
			copyItem.setEnabled(false);
			pasteItem.setEnabled(false);
			deleteItem.setEnabled(false);
			searchItem.setEnabled(false);
		}
		
		// Modes 10 and 20 also lock the file, help, export, format and reset items. Mode 10
		// additionally locks sort.
		if (mode == 10 || mode == 20) {
			printItem.setEnabled(false);
			exitItem.setEnabled(false);
			helpItem.setEnabled(false);
			propertiesItem.setEnabled(false);
			exportItem.setEnabled(false);
			closeItem.setEnabled(false);
			openItem.setEnabled(false);
			recentItem.setEnabled(false);
			formatItem.setEnabled(false);
			resetItem.setEnabled(false);
		}
		
		if (mode == 10) {
			sortItem.setEnabled(false);
		}
		
		// This check comes last so it wins over the mode rules. In single display, reset and
		// export are always off and open is always on, even in mode 10 or 20.
		if (singleDisplay) {
			resetItem.setEnabled(false);
			exportItem.setEnabled(false);
			openItem.setEnabled(true);
		}		
	}

	//create View menu
	@Override
	protected final void buildViewMenu() {
		JMenu viewMenu = new JMenu(StringDecoder.decode(2017));
		viewMenu.setMnemonic(KeyEvent.VK_V);
		// addViewHeadItems and addViewTailItems place the base items before and after viewItem.
		addViewHeadItems(viewMenu);
		viewItem = new JMenuItem(StringDecoder.decode(-21018), KeyEvent.VK_T);
		viewMenu.add(viewItem);
		addViewTailItems(viewMenu);
	}
	
	//create Edit menu
	@Override
	protected final void buildEditMenu() {
		JMenu editMenu = new JMenu(StringDecoder.decode(13147));
		editMenu.setMnemonic(KeyEvent.VK_A);
		addEditHeadItem(editMenu);
		
		// Ctrl+Z fires undoItem even while the menu is closed; setMenuState decides whether it is
		// enabled.
		undoItem = new JMenuItem(StringDecoder.decode(17313), KeyEvent.VK_W);
		undoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,
			ActionEvent.CTRL_MASK));
		editMenu.add(undoItem);

		// Labelled by the titles of the dialogs they open. No job of the program pastes: pasteItem
		// is built for the mode rule of setMenuState only, and no menu shows it.
		searchItem = new JMenuItem(StringDecoder.decode(30362));
		editMenu.add(searchItem);
		deleteItem = new JMenuItem(StringDecoder.decode(27759));
		editMenu.add(deleteItem);
		pasteItem = new JMenuItem();
		
		addEditSubMenus(editMenu);
	}

	//create Tools menu
	@Override
	protected final void buildToolsMenu() {
		JMenu menu = new JMenu(StringDecoder.decode(1448));
		menu.setMnemonic(KeyEvent.VK_L);
		addToolsHeadItems(menu);
		addToolsMiddleItems(menu);
		addToolsTailItem(menu);
		menuBar.add(menu);
	}

	//create Help menu items
	@Override
	protected final void buildHelpMenu() {
		JMenu helpMenu = new JMenu(StringDecoder.decode(1539));
		helpMenu.setMnemonic(KeyEvent.VK_S);
		
		exitItem = new JMenuItem(StringDecoder.decode(14136), KeyEvent.VK_P);
		helpMenu.add(exitItem);
		
		helpItem = new JMenuItem(StringDecoder.decode(14162), KeyEvent.VK_W);
		helpMenu.add(helpItem);
			
		addHelpItemTwo(helpMenu);
		
		// exportItem is built here, between addHelpItemTwo and addHelpTailItem, so setMenuState must not
		// run before this menu exists.
		exportItem = new JMenuItem(StringDecoder.decode(-21352), KeyEvent.VK_T);
		helpMenu.add(exportItem);

		addHelpTailItem(helpMenu);
	}

	//create Window menu
	@Override
	protected final void buildWindowMenu() {
		JMenu windowMenu = new JMenu(StringDecoder.decode(1654));
		windowMenu.setMnemonic(KeyEvent.VK_T);

		addWindowHeadItems(windowMenu);
		addWindowMiddleItems(windowMenu);

		menuBar.add(windowMenu);
	}
	
	//create Data menu
	@Override
	protected final void buildDataMenu() {
		JMenu dataMenu = new JMenu(StringDecoder.decode(12615));
		dataMenu.setMnemonic(KeyEvent.VK_O);

		addDataHeadItems(dataMenu);
		addDataItemW(dataMenu);
		addDataItemP(dataMenu);
		addFormatItems(dataMenu);
		// Labelled by the start order's choice dialog and the fee table's border title.
		sortItem = new JMenuItem(StringDecoder.decode(-27058));
		dataMenu.add(sortItem);
		propertiesItem = new JMenuItem(StringDecoder.decode(-25404));
		dataMenu.add(propertiesItem);
		addDataTailItems(dataMenu);
	}

	//add items to data menu
	protected final void addFormatItems(JMenu menu) {
		// resetItem is created here and not in buildEditMenu; buildDataMenu places both items
		// between the middle and end items.
		formatItem = new JMenuItem(StringDecoder.decode(-21537), KeyEvent.VK_P);
		menu.add(formatItem);

		resetItem = new JMenuItem(StringDecoder.decode(12624), KeyEvent.VK_P);
		menu.add(resetItem);
	}

	//add listener to undoItem
	public final void addUndoListener(ActionListener listener) {
		// Listeners accumulate: registering the same action twice runs it twice. The same applies
		// to the reset and export listeners.
		undoItem.addActionListener(listener);
	}
	
	//add listener to resetItem
	public final void addResetListener(ActionListener listener) {
		resetItem.addActionListener(listener);
	}
	
	//add listener to exportItem
	public final void addExportListener(ActionListener listener) {
		exportItem.addActionListener(listener);
	}

	public final void addSearchListener(ActionListener listener) {
		searchItem.addActionListener(listener);
	}

	public final void addDeleteListener(ActionListener listener) {
		deleteItem.addActionListener(listener);
	}

	public final void addFormatListener(ActionListener listener) {
		formatItem.addActionListener(listener);
	}

	public final void addSortListener(ActionListener listener) {
		sortItem.addActionListener(listener);
	}

	public final void addPropertiesListener(ActionListener listener) {
		propertiesItem.addActionListener(listener);
	}

	//------------------------------------------------------------- layouts ---
	
	//setup displays based on one table
	@Override
	public final void showWideColumnTable(boolean isOpen, JTable table,
		JToolBar toolBar) {
		
		if (isOpen) {
			// Column 3 is widened to 180 only when opening. Otherwise the rightScrollPane from an
			// earlier call is shown again.
			setPreferredWidths(table, new int[]{3}, 180);
			rightScrollPane = createTableScrollPane(table, true,
				true, StringDecoder.decode(-25404), KeyEvent.VK_A);
		}

		toolBar.setBorder(toolBorder);
		showContent(toolBar, rightScrollPane, null);
		table.requestFocusInWindow();
	}
	
	//setup displays - split top,bottom main
	public final void setupTablePanelLayout(boolean isOpen,
		JTable table, JPanel panel, JToolBar toolBar) {

		// When isOpen is false, the split from the previous open call is reused; after
		// clearComponents it is null.
		if (isOpen) {
			if (table != null) {
				mainScroll = createTableScrollPane(table,
					false, false, StringDecoder.decode(1497), KeyEvent.VK_A);
			}
			else {
				// With no table, an empty scroll still fills the top half of the split.
				mainScroll = new JScrollPane();
			}

			tableSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, mainScroll, panel);
			tableSplit.setBorder(BorderFactory.createLineBorder(Color.black));
			// A resize weight of 1.0 gives all extra height to the top scroll, so the panel below
			// keeps its size.
			tableSplit.setResizeWeight(1.0);
			tableSplit.setDividerSize(3);
		}

		if (toolBar != null) {
			toolBar.setBorder(toolBorder);
		}
		
		// panel must be a RecordPanel. Its entry gets focus only after the content is installed.
		showContent(toolBar, tableSplit, null);
		((RecordPanel)panel).focusEntry();
	}

	//setup displays to include three table scrolls
	@Override
	public final void showThreeTables(
		boolean isOpen, JTable table1, JTable table2, JTable table3, JToolBar toolBar) {

		// With a second table, table1 and table2 share one split and table3 sits below them;
		// table3 is then assumed non-null. With table1 alone, it gets a single scroll.
		if (isOpen) {
			JScrollPane addressScroll, levelScroll, statScroll;
			topScroll = new JScrollPane();
			// With auto-resize off, columns keep their widths and the scroll pane scrolls sideways
			// instead of squeezing them.
			table1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);//1st table

			if (table2 != null) {
				table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				table3.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

				statScroll = new JScrollPane();
				levelScroll = new JScrollPane();
				addressScroll = new JScrollPane();
				addressScroll = createTableScrollPane(table1,
					false, false, StringDecoder.decode(-29837), 120);
				levelScroll = createTableScrollPane(table2,
					false, false, StringDecoder.decode(-29943), 120);
				statScroll = createTableScrollPane(table3,
					false, false, StringDecoder.decode(-29911), 30);
				JSplitPane upperSplitPane = new JSplitPane(
					JSplitPane.VERTICAL_SPLIT, addressScroll, levelScroll);
				upperSplitPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
				upperSplitPane.setResizeWeight(0.5);//set to resize 50/50
				upperSplitPane.setDividerSize(3);
				topSplitPane = new JSplitPane(
					JSplitPane.VERTICAL_SPLIT, upperSplitPane, statScroll);
				topSplitPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
				topSplitPane.setResizeWeight(0.5);//set to resize 50/50
				topSplitPane.setDividerSize(3);
			}
			else {
				topScroll = createTableScrollPane(table1,
					false, false, StringDecoder.decode(-29837), 120);
			}
		}

		// table2 is tested again outside isOpen, so a call that does not open reuses the
		// topSplitPane or topScroll built earlier.
		if (table2 != null) {
			toolBar.setBorder(toolBorder);
			showContent(toolBar, topSplitPane, null);
		}
		else {
			showContent(null, topScroll, null);
		}

		table1.requestFocusInWindow();
	}

	//setup displays to include two table scroll panes
	public final void setupTwoTableLayout(
		boolean isOpen, JTable leftTable, JTable rightTable, JToolBar toolBar) {

		if (isOpen) {
			// Both tables are prepared before their scrolls are created.
			addTableKeyListener(rightTable);
			addTableKeyListener(leftTable);
			bottomSplitPane = new JSplitPane();
			bottomSplitPane.setLeftComponent(createTableScrollPane(
				leftTable, false, false,
				StringDecoder.decode(-30098), 140));
			bottomSplitPane.setRightComponent(createTableScrollPane(
				rightTable, false, false,
				StringDecoder.decode(18337), 140));
			// The left table gets 45 percent of any extra width and the right table 55 percent.
			bottomSplitPane.setResizeWeight(0.45);
			bottomSplitPane.setBorder(BorderFactory.createLoweredBevelBorder());
		}

		toolBar.setBorder(toolBorder);
		showContent(toolBar, bottomSplitPane, null);
		rightTable.requestFocusInWindow();
	}

	@Override
	protected final String getTitleText() {
		return StringDecoder.decode(-32068);
	}

	@Override
	protected final String getLowerTitleText() {
		return StringDecoder.decode(-32109);
	}

	/**
	 * When isOpen is false, the bottomScroll from an earlier call is shown; clearComponents does
	 * not reset it.
	 */
	public final void setupBottomTable(boolean isOpen, JTable table) {
		if (isOpen) {
			bottomScroll = createTableScrollPane(
				table, true, true, StringDecoder.decode(12624), 60);
		}
		
		showContent(null, bottomScroll, null);
	}

	/**
	 * Switching on the first character means most names never reach a string compare. Names
	 * starting with N, G, H, R, K, k or S need an exact match; those starting with L, T or W need
	 * a prefix match. Every other name, including the empty one, falls to the superclass.
	 */
	@Override
	protected final int columnWidthKind(String columnName) {
		if (columnName.length() > 0) {
			switch(columnName.charAt(0)) {
			case 'N':
				if (columnName.equals(StringDecoder.decode(5063))) {
					return 5;
				}
				else {
					return super.columnWidthKind(columnName);
				}
			case 'L':
				if (columnName.startsWith(StringDecoder.decode(5304))) {
					return 0;
				}
				else {
					return super.columnWidthKind(columnName);
				}
			case 'T':
				if (columnName.startsWith(StringDecoder.decode(5090))) {
					return 2;
				}
				else {
					return super.columnWidthKind(columnName);
				}
			case 'G':
				if (columnName.equals(StringDecoder.decode(12957))) {
					return 0;
				}
				else {
					return super.columnWidthKind(columnName);
				}
			case 'H':
				if (columnName.equals(StringDecoder.decode(12976))) {
					return 0;
				}
				else {
					return super.columnWidthKind(columnName);
				}
			case 'R':
				if (columnName.equals(StringDecoder.decode(13001))) {
					return 0;
				}
				else {
					return super.columnWidthKind(columnName);
				}
			case 'K':
				if (columnName.equals(StringDecoder.decode(12989))) {
					return 0;
				}
				else {
					return super.columnWidthKind(columnName);
				}
			case 'k':
				if (columnName.equals(StringDecoder.decode(5299))) {
					return 0;
				}
				else {
					return super.columnWidthKind(columnName);
				}
			case 'S':
				if (columnName.equals(StringDecoder.decode(5095))) {
					return 0;
				}
				else {
					return super.columnWidthKind(columnName);
				}
			case 'W':
				if (columnName.startsWith(StringDecoder.decode(5188))) {
					return 0;
				}
				else {
					return super.columnWidthKind(columnName);
				}
			default:
				return super.columnWidthKind(columnName);
			}
		}

		return super.columnWidthKind(columnName);
	}
	
	//set numbers of records in main display
	@Override
	public final void updateLeftTitle(String unusedA, int count, String message) {
		// The title is the base text, then the optional first argument after a separator, then
		// message and count. Message and count appear only when count is positive: a count of 0
		// shows neither.
		StringBuffer b = new StringBuffer();
		b.append(StringDecoder.decode(1497));
		if (unusedA != null && unusedA.length() > 0) {
			b.append(StringDecoder.decode(2262));
			b.append(unusedA);
		}
		if (message != null && count > 0) {
			b.append(message);
			b.append(count);
		}
		String title = TextFormatter.format(b.toString());

		// Both panes get the same titled border; a null pane is skipped.
		if (leftScrollPane != null) {			
			leftScrollPane.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.black), title,
				TitledBorder.CENTER, TitledBorder.TOP));
		}
		if (mainScroll != null) {
			mainScroll.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.black), title,
				TitledBorder.CENTER, TitledBorder.TOP));
		}
	}
	
	//clear components
	@Override
	public final void clearComponents() {
		// The superclass clears first. Nulling tableSplit and mainScroll stops setStatus and later
		// layouts from using components of the closed display.
		super.clearComponents();
		tableSplit = null;
		mainScroll = null;
	}
}

////////////////////////////////////////////////////////////////////////////////
