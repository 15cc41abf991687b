/*
 * Supplies the factory and hook methods of MainWindow for the table views: it builds the frame, a
 * ResultTable as settings, the table models, the lazily created dialogs and toolbars, and binds
 * the package's listener classes to them. Almost every method branches on
 * settings.getData().getExtensionLevel() (zero for the standard mode, above zero for the extended
 * ones, with extra checks at 10, 20 and 30) and on the compact and alternate flags. Reports are
 * built by creating a ReportFormatter, running populateByKey and then populateRow on it, and
 * handing it to a painter, a print thread or a tab. The fill methods load rows, column labels and
 * a per-column int array into the formatter through one fill call. onResult, refreshRow, sendRow
 * and replayRows turn table rows into message vectors for the board when one exists. The static
 * accessors at the end let the listener classes of this package read and replace the window's
 * tables, bars and dialogs.
 */
package app.ui2;

import app.ui.InfoPanel;
import app.ui3.CardSelectionHandler;
import app.ui3.ProcessRowsThread;
import app.ui3.MainWindow;
import app.ui3.MenuCommandListener;
import app.ui.OptionsPanel2;
import app.ui3.BoardWindow;
import app.ui3.PortSettingsTableModel;
import app.ui3.DataTransferThread;

import app.text.StringDecoder;

import app.dialog.EditDialog;
import app.dialog.PreferencesDialog;
import app.dialog.TabbedOptionsDialog;
import app.dialog.DialogCloser;
import app.dialog.OptionsTabDialog;
import app.dialog.GameState;
import app.dialog.DeleteDialog;

import app.report.RecordQuery;
import app.report.ReportConfig;
import app.report.GlobalState;
import app.report.Settings;
import app.report.ReportThread;

import app.store.DataStore;

import app.table.TableFormatter;
import app.table.RecordTableModel;
import app.table.RecordTableModel2;
import app.table.PlayerTableModel;
import app.table.EditableTableModel;

import app.table2.ResultTable;
import app.table2.EntryTableModel;
import app.table2.FeeTableModel;
import app.table2.GradeTableModel;
import app.table2.SerialSettingsModel;
import app.table2.ExtendedSerialSettingsModel;
import app.report.ValueParser;
import app.table2.DetailTableModel;
import app.table2.ReportTableModel;
import app.table2.CompactReportTableModel;
import app.table2.SummaryTableModel;
import app.table2.FilteredTableModel;
import app.table2.ReportFormatter;
import app.table2.TableStore;

import app.ui.EditorPanel;
import app.ui.MainFrame;
import app.widgets.ComboButtonPanel;
import app.widgets.FiveButtonPanel;
import app.widgets.SettingsToolBar;
import app.widgets.TwoButtonPanel;
import app.ui.PrintDialog;
import ui.options.CompactLayoutPanel;
import ui.options.ActionBarPanel;
import ui.options.OptionPanel;
import ui.options.ButtonPanel;
import ui.options.ColumnOptionsPane;
import ui.options.BaseTableOptionsPane;
import ui.options.DelegatingOptionsPane;
import ui.options.DelegatingPane;
import ui.options.RecordPanel;
import ui.options.RecordDeleteDialog;
import ui.options.RadioChoicePanel;
import ui.options.ResultTab;
import ui.options.SettingsPanel;
import ui.options.SizeSettingsPanel;
import ui.options.TabbedExportDialog;
import ui.options.TooltipOptionPanel;

import demospr.PrintThreadSpr;

import java.awt.Point;
import java.io.File;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JToolBar;

/**
 * Window controller that builds the tables, dialogs and toolbars of the
 * table views and switches them between the standard and extended modes.
 */
public final class TableWindow extends MainWindow {

	/**
	 * Written only through setSideTable and cleared by disposeAll.
	 */
	private JTable sideTable;

	/**
	 * Built by showEditView with the report model and kept as long as entryEditor also exists; if
	 * either is missing, both are created again.
	 */
	private JTable entryTable;
	/**
	 * Created by showDetailView when null; disposeAll nulls it, so the next call builds a new one.
	 */
	private JTable detailTable;
	/**
	 * Created by showReportView when null, with the model type that is current at that moment.
	 */
	private JTable reportTable;

	/**
	 * Read and replaced only by the static accessors and cleared by disposeAll.
	 */
	private JTable summaryTable;

	/** Rows produced by the last compact selection. */
	private Vector lastRows = new Vector();

	/** The print dialog, built on first use by CreateDialogListener. */
	private PrintDialog printDialog;

	/**
	 * The frame is always the ui.options.MainWindow subclass; the casts in onBeforeShow,
	 * onAfterShow, onReset and showEditView depend on that.
	 */
	@Override
	protected final void createFrame(int w, int h, Point p, boolean primaryFlag, boolean secondaryFlag) {
		// getSettingsPath is evaluated here, so the frame gets whichever path exists when it is
		// built.
		window = new ui.options.MainWindow(w, h, p, primaryFlag, secondaryFlag, getSettingsPath());
	}

	/**
	 * showEditView casts settings to ResultTable, which holds because this is where settings is
	 * created.
	 */
	@Override
	protected final void createSettings(int name, boolean autoLoad) {
		settings = new ResultTable(name, autoLoad);
	}

	@Override
	protected final OptionsTabDialog createFormPanel() {
		return new OptionsTabDialog(window, settings, true,
				false, settings.getPrimaryOption(), settings.getSecondaryOption());
	}

	/**
	 * The compact flag is read from the data when the model is created and passed with the view
	 * and layout options.
	 */
	@Override
	protected final RecordTableModel createTablePanel() {
		return new EntryTableModel(settings, window, true,
				settings.getData().isCompactMode(), viewOption, layoutOption);
	}

	@Override
	protected final void initRecordPanel() {
		recordPanel = new CompactLayoutPanel(window, settings.getData().isCompactMode());
	}

	@Override
	protected final void bindOpenListener() {
		// The listener receives this window so it can call back into it.
		window.addOpenListener(new OpenAction(this));
	}

	@Override
	protected final PlayerTableModel createSummaryPanel() {
		return new FeeTableModel(settings);
	}

	@Override
	protected final EditableTableModel createListPanel(boolean userRequested) {
		return new GradeTableModel(settings, window,
				userRequested, false, viewOption, layoutOption);
	}

	@Override
	protected final EditDialog createEditDialog(int index) {
		return new EditDialog(window,
				settings, ownerWindow, level, confirmed, index, true);
	}

	@Override
	protected final void bindSaveListener() {
		window.addSaveListener(new SaveAction(this));
	}

	/**
	 * Creates the table model used for report output.
	 *
	 * @return the compact model in compact mode, otherwise the standard one
	 */
	private ReportTableModel createReportModel() {
		// Picked again on every call from the current compact flag. showReportView, showEditView
		// and replayRows all use it, and replayRows casts the model to CompactReportTableModel in
		// compact mode, which matches this choice.
		return settings.getData().isCompactMode()
				? new CompactReportTableModel(settings)
				: new ReportTableModel(settings);
	}

	@Override
	protected final void bindPrintListener() {
		// The listener builds the print dialog on first use and stores it through setPrintDialog.
		window.setPrintAction(new CreateDialogListener(this));
	}

	@Override
	protected final void bindExitListener() {
		// One ExitAction instance serves both the file menu item and the window events, so closing
		// the window and choosing the menu item run the same code.
		ExitAction exit = new ExitAction(this);
		window.addFileItemBListener(exit);
		window.addWindowListener(exit);
	}

	@Override
	protected final void bindResultListener() {
		window.addEditItemListener(new ResultAction(this));
	}

	@Override
	protected final PortSettingsTableModel createScorePanel() {
		return new ExtendedSerialSettingsModel(settings, ownerWindow);
	}

	@Override
	protected final PortSettingsTableModel createStatsPanel() {
		return new SerialSettingsModel(settings, ownerWindow);
	}

	/**
	 * Only the undo listener is bound before the frame is shown; everything else is bound in
	 * onAfterShow.
	 */
	@Override
	protected final void onBeforeShow() {
		((ui.options.MainWindow) window).addUndoListener(new MenuActionListener(this));
	}

	@Override
	protected final void onAfterShow() {
		((ui.options.MainWindow) window).addExportListener(new TabActionListener(this));
		// Each menu item gets a new listener holding this window.
		window.addViewItemAListener(new RefreshListener(this));
		window.addDataItemWListener(new ShowOptionsPanelListener(this));
		window.addDataTailItemSListener(new OpenOptionsListener(this));
		window.addDataTailItemTListener(new ShowMenuListener(this));
		window.addViewItemNListener(new ShowPanelListener(this));
		window.addViewItemEListener(new RebuildListener(this));
		window.addViewItemSListener(new BuildViewListener(this));
		// One DataViewListener class serves two items; the boolean is the only thing that tells
		// them apart.
		window.addDataHeadItemKListener(new DataViewListener(this, false));
		window.addDataItemPListener(new DataViewListener(this, true));
		window.addSpeedListener(new SliderChangeListener(this));
		ui.options.MainWindow frame = (ui.options.MainWindow) window;
		// The three MenuCommandListener instances differ only by the command constant they carry.
		frame.addSearchListener(new MenuCommandListener(this, SEARCH));
		frame.addDeleteListener(new MenuCommandListener(this, DELETE_DIALOG));
		// Slot 1 here is the same slot the side bar's secondary button assigns; the first side
		// button uses slot 0.
		frame.addSortListener(new SlotAssignListener(this, 1));
		frame.addFormatListener(new UpdateViewListener(this));
		frame.addPropertiesListener(new MenuCommandListener(this, SUMMARY_PANEL));
	}

	/** The detail table, under the border title that labels its item. */
	final void showDetailView() {
		// Sets the title first, then creates the table only when none exists. The rebuild flag
		// tells the frame whether it is receiving a new table, and selectTable marks it as the
		// selected one.
		window.setTitle(settings.formatTitle(StringDecoder.decode(12615)));
		boolean rebuild = detailTable == null;
		if (rebuild) {
			detailTable = createTable(new DetailTableModel(settings, settings.getModel().isCompact()));
		}
		window.showDetailTable(rebuild, detailTable, getButtonBar());
		settings.selectTable(detailTable);
	}

	/** The report table, under the border title that labels its item. */
	final void showReportView() {
		// Uses the same title as the detail view. The model is chosen once, when the table is
		// first built; later mode changes take effect only after disposeAll clears the field.
		window.setTitle(settings.formatTitle(StringDecoder.decode(12615)));
		boolean rebuild = reportTable == null;
		if (rebuild) {
			reportTable = createTable(createReportModel());
		}
		window.showReportTable(rebuild, reportTable);
		settings.selectTable(reportTable);
	}

	@Override
	protected final void onReset() {
		((ui.options.MainWindow) window).addResetListener(new ResetHandler(this, StringDecoder.decode(12599), 15, StringDecoder.decode(1539)));
	}

	@Override
	protected final void buildPanels() {

		// Has three paths. On first use, mainInfoPanel is null and the edit table and both info
		// panels are built and shown with the first argument true. Later, a missing edit table is
		// rebuilt before the panels are shown again, and the data is refreshed into the table.
		window.setTitle(settings.formatTitle(StringDecoder.decode(13147)));

		if (mainInfoPanel == null) {

			editTable = createTable(new SummaryTableModel(settings));
			// Mode 0 is ListSelectionModel.SINGLE_SELECTION, so only one row can be selected at a
			// time.
			editTable.setSelectionMode(0);

			mainInfoPanel = new InfoPanel(this, settings, window,
					true, settings.getData().isCompactMode(), false, false);

			// The auxiliary panel has no owner and all its flags are false, unlike the main panel,
			// which gets this window and the compact flag.
			auxInfoPanel = new InfoPanel(null, settings, window,
					false, false, false, false);

			window.showTables(true, editTable, auxInfoPanel, null, mainInfoPanel, null, buildMainBar());

		}
		else {

			if (editTable == null) {
				editTable = createTable(new SummaryTableModel(settings));
				editTable.setSelectionMode(0);
				window.showTables(false, editTable, null, null, mainInfoPanel, null, buildMainBar());
			}

			window.showTables(false, null, null, null, mainInfoPanel, null, buildMainBar());

			// This path does not create the table, so updateTable reloads the existing one.
			settings.updateTable(editTable);
		}

		// Runs on every path, so the edit table is the current table after each call.
		settings.setTable(editTable);
	}

	/**
	 * Does nothing when the editor has not been built. Otherwise it refreshes the editor's
	 * position before moving keyboard focus to its header field.
	 */
	public final void focusEditor() {
		if (entryEditor != null) {
			entryEditor.refreshPosition();
			entryEditor.getHeaderField().requestFocusInWindow();
		}
	}

	/**
	 * Shows the entry table with its editor, creating both on first use.
	 */
	void showEditView() {

		// The same title as buildPanels, since both views show the entry area.
		window.setTitle(settings.formatTitle(StringDecoder.decode(13147)));

		// Both parts have to exist for reuse; if only one is present, both are rebuilt together.
		if (entryTable != null && entryEditor != null) {

			((ui.options.MainWindow) window).setupTablePanelLayout(false, entryTable, entryEditor, buildMainBar());

			// The existing table is reloaded from the data rather than replaced.
			settings.updateTable(entryTable);

		}
		else {

			// The entry table uses the report model, so it is compact or standard according to the
			// mode at the time it is built.
			entryTable = createTable(createReportModel());
			entryTable.setSelectionMode(0);

			entryEditor = new RecordPanel(this, (ResultTable) settings, window);

			((ui.options.MainWindow) window).setupTablePanelLayout(true, entryTable, entryEditor, buildMainBar());
		}

		// Runs on both paths, so the entry table becomes the current table.
		settings.setTable(entryTable);
	}

	@Override
	protected final void ensureBoardLoaded() {
		// ensureLoaded runs only while board is null, so repeated calls do not reload.
		if (board == null) {
			ensureLoaded();
		}
	}

	@Override
	protected final void createBoard() {

		try {

			// A board is built when level is non-negative or mode is from 0 to 13. For example,
			// level -1 with mode 14 builds nothing. If the constructor throws, board stays null
			// and the caller sees no exception.
			if ((level >= 0 || (mode >= 0 && mode < 14)) && board == null) {
				board = new BoardWindow(this, window, settings,
						level, mode, stageType, stage, confirmed);
			}
		}
		catch (Exception e) {
		}
	}

	/**
	 * Each of the four append methods forwards the buffer to a different loader of the entry
	 * editor when the editor exists. The end clip plays whenever it is loaded and sound is
	 * enabled, even when there is no editor.
	 */
	@Override
	protected final void appendStatus(StringBuffer buf, int target) {
		if (entryEditor != null) {
			entryEditor.loadShortRecord(buf, target);
		}

		if (endClip != null && Settings.isSoundEnabled()) {
			endClip.play();
		}
	}

	/**
	 * Same pattern as appendStatus, using the editor's mid-length loader.
	 */
	@Override
	protected final void appendWarning(StringBuffer buf, int target) {
		if (entryEditor != null) {
			entryEditor.loadMidRecord(buf, target);
		}

		if (endClip != null && Settings.isSoundEnabled()) {
			endClip.play();
		}
	}

	/**
	 * Same pattern, using the editor's long loader.
	 */
	@Override
	protected final void appendNotice(StringBuffer buf, int target) {
		if (entryEditor != null) {
			entryEditor.loadLongRecord(buf, target);
		}

		if (endClip != null && Settings.isSoundEnabled()) {
			endClip.play();
		}
	}

	/**
	 * Same pattern, using the code loader, which takes no target.
	 */
	@Override
	protected final void appendLine(StringBuffer buf) {
		if (entryEditor != null) {
			entryEditor.loadCodeRecord(buf);
		}

		if (endClip != null && Settings.isSoundEnabled()) {
			endClip.play();
		}
	}

	@Override
	protected final void createHintPanel() {
		// The panel is built and wired only once. The last three listener calls use methods of
		// SettingsPanel, which is the class created here.
		if (hintPanel == null) {
			hintPanel = new SettingsPanel(settings);
			hintPanel.addTypeListener(new ResetOnSelectListener(this));
			hintPanel.addSubtypeListener(new ChoiceChangeListener(this));
			hintPanel.addCountListener(new LanguageChangeListener(this));
			((SettingsPanel) hintPanel).addTypeListener2(new ItemSetListener(this));
			((SettingsPanel) hintPanel).addSortListener(new ResetSelectionListener(this));
			((SettingsPanel) hintPanel).addLevelListener(new ClearSelectionListener(this));
		}

	}

	@Override
	protected final void clearDialogs() {
		super.clearDialogs();
	}

	@Override
	protected final DataStore createStore() {
		// The store type this window works with is TableStore.
		return new TableStore();
	}

	/**
	 * Adds the option lines of the result and grade sections to a report.
	 *
	 * @param label section name
	 * @param ci    the formatter receiving the lines
	 * @param extra value passed on to the base implementation
	 */
	@Override
	protected final void populateRow(String label, TableFormatter ci, int extra) {
		// The base lines come first, then blank-line-separated option lines for the result and
		// selection sections. The casts match the classes that ensureSubmitDialog and
		// ensureSelectDialog pick for the same extension level.
		super.populateRow(label, ci, extra);

		if (label.equals(StringDecoder.decode(1483))) {
			ci.addLine("");
			// In the extended modes the result dialog is a DelegatingPane, and four independent
			// flags can each add a line. In the standard mode it is a ResultTab, and two flags can
			// each add one.
			if (settings.getData().getExtensionLevel() > 0) {
				if (((DelegatingPane) resultDialog).isDelegateRequired()) {
					ci.addLine(StringDecoder.decode(14206));
				}
				if (((DelegatingPane) resultDialog).isDelegateHidden()) {
					ci.addLine(StringDecoder.decode(14219));
				}
				if (((DelegatingPane) resultDialog).isDelegateVisible()) {
					ci.addLine(StringDecoder.decode(14238));
				}
				if (((DelegatingPane) resultDialog).isDelegateLocked2()) {
					ci.addLine(StringDecoder.decode(14260));
				}
			}
			else {
				if (((ResultTab) resultDialog).hasSelection()) {
					ci.addLine(StringDecoder.decode(14238));
				}
				if (((ResultTab) resultDialog).hasFilter()) {
					ci.addLine(StringDecoder.decode(14288));
				}
			}
		}
		// The selection section gets extra lines only in the extended modes.
		if (settings.getData().getExtensionLevel() > 0) {
			if (label.equals(StringDecoder.decode(1455))) {
				ci.addLine("");
				if (((BaseTableOptionsPane) selectionDialog).isCropped()) {
					ci.addLine(StringDecoder.decode(14309));
				}
				// Rank and points mode add the same line. The else-if adds it at most once, even
				// if both flags are set.
				if (((BaseTableOptionsPane) selectionDialog).isRankMode()) {
					ci.addLine(StringDecoder.decode(14206));
				}
				else if (((BaseTableOptionsPane) selectionDialog).isPointsMode()) {
					ci.addLine(StringDecoder.decode(14206));
				}
				// The cropped rank or points case adds a further line, on top of the cropped line
				// added above.
				if (((BaseTableOptionsPane) selectionDialog).isRankMode()
						|| ((BaseTableOptionsPane) selectionDialog).isPointsMode()) {
					if (((BaseTableOptionsPane) selectionDialog).isCropped()) {
						ci.addLine(StringDecoder.decode(14342));
					}
				}
			}
		}

	}

	@Override
	protected final void ensureCardDialog(String token, int mode) {

		// The handler captures token and mode only when the dialog is first built. Later calls
		// just reopen the existing dialog, so any new token and mode passed in are ignored.
		if (cardDialog == null) {
			cardDialog = createCardDialog(window, settings, StringDecoder.decode(15028), 0);

			cardDialog.setOkAction(new CardSelectionHandler(this, token, mode, cardDialog));
			cardDialog.setCloseAction(new DialogCloser(cardDialog));
		}
		else {
			cardDialog.reopen(settings, true);
		}
	}

	@Override
	protected final void populateByKey(String key, TableFormatter ci,
			boolean flag, int val) {

		// One key is redirected to fillByIndex with index 3. All other keys go to the base class
		// unchanged.
		if (key.equals(StringDecoder.decode(12599))) {
			fillByIndex(3, ci);
		}
		else {
			super.populateByKey(key, ci, flag, val);
		}
	}

	@Override
	protected final void printItem(String key, boolean flag, int mode,
			boolean printFlag, boolean pageFlag) {
		// Prints starting from row 1.
		printItemWithIndex(key, flag, mode, printFlag, pageFlag, 1);
	}

	@Override
	protected final void printItemWithIndex(String key, boolean flag, int mode,
			boolean printFlag, boolean pageFlag, int row) {
		// The report is built in the same order as buildItems: the key-specific content first,
		// then the option lines of populateRow.
		ReportFormatter layout = new ReportFormatter(settings);
		populateByKey(key, layout, flag, mode);
		populateRow(key, layout, mode);

		// The painter is used only to count the pages and the rows per page that are passed to the
		// print thread.
		ScorecardRowPainter painter = new ScorecardRowPainter(settings, layout, key,
				settings.getData().getPrintHeader(),
				settings.getData().getPrintSubHeader(),
				settings.getData().getPrintFont(),
				settings.getData().getPrintStyle(),
				true,
				showHints, showTimer,
				settings.getData().getPrintOrientation(),
				settings.getData().getPrintScale(),
				showErrors, showNotes);

		// colWidth receives the painter's page count and lines receives its rows per page. The
		// painter gets the same header, font, style, orientation and scale as the print thread, so
		// the counts match what is printed.
		int colWidth = painter.getPageCount();
		int lines = painter.getRowsPerPage();

		// row is passed to the thread unchanged, and printItem always supplies 1.
		new PrintThreadSpr(settings, layout,
				key,
				settings.getData().getPrintHeader(),
				settings.getData().getPrintSubHeader(),
				settings.getData().getPrintFont(),
				settings.getData().getPrintStyle(),
				showHints,
				showTimer,
				printFlag,
				pageFlag,
				settings.getData().getPrintOrientation(),
				settings.getData().getPrintScale(),
				showErrors,
				showNotes,
				colWidth,
				lines,
				row).runThread();
	}

	@Override
	protected final TableFormatter buildItems(String key, boolean flag, int code) {
		// populateRow2 calls this to get the formatter that it then hands to a painter.
		ReportFormatter layout = new ReportFormatter(settings);
		populateByKey(key, layout, flag, code);
		populateRow(key, layout, code);
		return layout;
	}

	@Override
	protected final RecordQuery createHelper() {
		// The order is set to descending when the extension level is non-zero or the data is
		// alternate. For example, level 0 without alternate keeps the helper's default order.
		RecordQuery query = new FilteredTableModel();

		if (settings.getData().getExtensionLevel() != 0
				|| ((ValueParser) settings.getData()).isAlternate()) {
			query.setDescending(true);
		}
		return query;
	}

	/**
	 * Returns the row limit for reports.
	 *
	 * @return 75, 74 or 72 depending on the mode, otherwise the base limit
	 */
	@Override
	protected final int getWidthLimit() {
		// The limit follows the mode: 75 for level 0 with alternate, the base limit for level 0
		// without it, and for any other level 74 with alternate and 72 without. filterRows uses
		// the same three numbers and must stay in step with this method.
		int k = 0;
		if (((ValueParser) settings.getData()).getExtensionLevel() == 0) {
			if (((ValueParser) settings.getData()).isAlternate()) {
				k = 75;
			}
			else {
				k = super.getWidthLimit();
			}
		}
		else {
			if (((ValueParser) settings.getData()).isAlternate()) {
				k = 74;
			}
			else {
				k = 72;
			}
		}
		return k;
	}

	/**
	 * Filters rows for reports with the limit belonging to the current mode.
	 *
	 * @param query report filtering helper
	 * @param rows  full dataset
	 * @param limit entry limit
	 * @return filtered rows
	 */
	@Override
	protected final Vector filterRows(RecordQuery query,
			Vector rows,
			int limit) {

		// In the extended or alternate cases, rows are picked with selectNested using the limit
		// matching getWidthLimit and then labelled with that mode's label. The standard mode
		// returns the base result directly.
		Vector filtered = new Vector();
		if (((ValueParser) settings.getData()).getExtensionLevel() == 0) {
			if (((ValueParser) settings.getData()).isAlternate()) {
				filtered = query.selectNested(rows, limit, 75);
				// This label is the same entry getHeaders places last for level 0 with alternate,
				// so the row labels match the header.
				settings.getData().labelRows(filtered, StringDecoder.decode(5273));
			}
			else {
				return super.filterRows(query, rows, limit);
			}
		}
		else {

			if (((ValueParser) settings.getData()).isAlternate()) {
				filtered = query.selectNested(rows, limit, 74);
				// Matches the last header entry for extended levels with alternate.
				settings.getData().labelRows(filtered, StringDecoder.decode(5213));
			}
			else {
				filtered = query.selectNested(rows, limit, 72);
				// Matches the last header entry for extended levels without alternate.
				settings.getData().labelRows(filtered, StringDecoder.decode(5251));
			}
		}
		return filtered;
	}

	/**
	 * Maps a token to its label in the extended modes.
	 *
	 * @param s original token
	 * @return mapped label or {@code null}
	 */
	@Override
	protected final String mapLabel(String s) {
		String output;
		// Any non-zero level, not only a positive one, takes the extended mapping. There, exactly
		// two tokens are mapped and everything else gives null. s has to be non-null there,
		// because equals is called on it.
		if (settings.getData().getExtensionLevel() == 0) {
			output = super.mapLabel(s);
		}
		else {
			if (s.equals(StringDecoder.decode(2043))) {
				output = StringDecoder.decode(19949);
			}
			else if (s.equals(StringDecoder.decode(287))) {
				output = StringDecoder.decode(19972);
			}
			else {
				output = null;
			}
		}
		return output;
	}

	/**
	 * Returns the header labels for printed reports.
	 *
	 * @return column headers
	 */
	@Override
	protected final String[] getHeaders() {
		String[] output = null;
		// Returns six headers. Standard non-alternate uses its own fifth and sixth entries. The
		// other modes share one set, and only the last entry is swapped, to the same label
		// filterRows writes into the rows of that mode. Extended with alternate keeps the default
		// last entry.
		if (settings.getData().getExtensionLevel() == 0 && !((ValueParser) settings.getData()).isAlternate()) {
			output = new String[]{StringDecoder.decode(3600),
					StringDecoder.decode(3478),
					StringDecoder.decode(20124),
					StringDecoder.decode(20130),
					StringDecoder.decode(4151),
					StringDecoder.decode(2915)

			};
		}
		else {
			output = new String[]{StringDecoder.decode(3600),
					StringDecoder.decode(3478),
					StringDecoder.decode(20124),
					StringDecoder.decode(20130),
					StringDecoder.decode(20147),
					StringDecoder.decode(5213)

			};
			if (settings.getData().getExtensionLevel() > 0
					&& !((ValueParser) settings.getData()).isAlternate()) {
				output[5] = StringDecoder.decode(5251);
			}

			if (settings.getData().getExtensionLevel() == 0
					&& ((ValueParser) settings.getData()).isAlternate()) {
				output[5] = StringDecoder.decode(5273);
			}
		}
		return output;
	}

	/**
	 * Returns the column labels of the record table.
	 *
	 * @return column labels
	 */
	@Override
	protected final String[] getColumnLabels() {
		String[] output = null;
		// Also returns six labels, with the first, second and last left empty. Only the fifth
		// entry changes between modes, following the same pattern as getHeaders.
		if (settings.getData().getExtensionLevel() == 0
				&& !((ValueParser) settings.getData()).isAlternate()) {
			output = new String[]{"", "", StringDecoder.decode(3600), StringDecoder.decode(4162),
					StringDecoder.decode(3363), ""};

		}
		else {
			output = new String[]{"", "", StringDecoder.decode(3600), StringDecoder.decode(4162),
					StringDecoder.decode(5224), ""};

			if (settings.getData().getExtensionLevel() > 0
					&& !((ValueParser) settings.getData()).isAlternate()) {
				output[4] = StringDecoder.decode(5236);
			}

			if (settings.getData().getExtensionLevel() == 0
					&& ((ValueParser) settings.getData()).isAlternate()) {
				output[4] = StringDecoder.decode(5283);
			}
		}

		return output;
	}

	/**
	 * Fills the selection section of a report; the standard mode uses the
	 * base implementation.
	 *
	 * @param ci formatter
	 */
	@Override
	protected final void fillSelection(TableFormatter ci) {
		// The extended path resets the selection state before the dialog is ensured and prepares
		// it afterwards, so the player value read next comes from the prepared state.
		if (settings.getData().getExtensionLevel() == 0) {
			super.fillSelection(ci);
		}
		else {

			settings.getData().resetSelection();

			ensureSelectDialog(StringDecoder.decode(1455), 1);

			settings.getData().prepareSelection();

			int player = settings.getData().getSelection();

			// The column labels depend on the current grouping, and the title is the dialog's
			// formatted text for the current selection.
			String[] labels = selectionDialog.getOptionLabels(settings.getData().getGrouping());
			String title = selectionDialog.getFormattedValue(settings.getData().getSelection(), false);

			Vector rows = null;

			// With extra option A, rows are sorted, by number when option B is set, and then
			// filtered through the dialog. Without it, only the non-compact mode loads rows here;
			// compact mode builds its rows further down.
			if (selectionDialog.isExtraOptionA()) {

				boolean byNumber = selectionDialog.isExtraOptionB();

				Vector model = settings.getData().getSortedRows(byNumber,
						settings.getData().isCompactMode());

				rows = settings.getData().selectRows(selectionDialog, model);
			}
			else if (!settings.getData().isCompactMode()) {
				rows = settings.getData().getRows(selectionDialog, false);
			}

			// The defaults for every column are row type 5 and the data's default alignment. The
			// branches below can change both.
			int rtype = 5;
			int[] alignments = new int[labels.length];
			int alignment = settings.getData().getDefaultAlignment();

			for (int i = 0; i < alignments.length; i++) {
				alignments[i] = alignment;
			}

			if (!settings.getData().isCompactMode()) {

				// In rank or points mode, the columns whose labels match the two tokens get 1 when
				// the data has an offset and 0 otherwise. The other columns keep the default.
				if (((BaseTableOptionsPane) selectionDialog).isRankMode() ||
						((BaseTableOptionsPane) selectionDialog).isPointsMode()) {

					int alignProp = 0;

					if (((ValueParser) settings.getData()).hasOffset()) {
						alignProp = 1;
					}

					for (int i = 0; i < alignments.length; i++) {
						if (labels[i].startsWith(StringDecoder.decode(5111))
								|| labels[i].equals(StringDecoder.decode(5188))) {

							alignments[i] = alignProp;
						}
					}
				}

				// The start index and range begin at 1 with an offset and 0 without. The row limit
				// defaults to 9999 unless rowLimit holds an Integer, and the helper's language
				// index follows the offset.
				if (((BaseTableOptionsPane) selectionDialog).isRankMode()) {

					if (((ValueParser) settings.getData()).hasOffset()) {
						((ValueParser) settings.getData()).setStartIndex(1);
					}
					else {
						((ValueParser) settings.getData()).setStartIndex(0);
					}

					settings.getData().setFilters(true, false, false, false, false, false);

					int maxhits = 9999;

					if (rowLimit instanceof Integer) {
						maxhits = ((Integer) rowLimit).intValue();
					}

					FilteredTableModel helper = new FilteredTableModel();

					if (((ValueParser) settings.getData()).hasOffset()) {
						((ValueParser) settings.getData()).setRange(1, maxhits);
						helper.setLanguageIndex(1);
					}
					else {
						((ValueParser) settings.getData()).setRange(0, maxhits);
						helper.setLanguageIndex(0);
					}

					// Player 1 is queried as 222 and player 2 as 223. Any other value is passed
					// unchanged. The same mapping appears in points mode and option E.
					if (player == 1) {
						rows = helper.query(rows, 222, 0, 0, 71);
					}
					else if (player == 2) {
						rows = helper.query(rows, 223, 0, 0, 71);
					}
					else {
						rows = helper.query(rows, player, 0, 0, 71);
					}

					// The row type passed to fill is the same query type used just above, 71.
					rtype = 71;
				}
				else if (((BaseTableOptionsPane) selectionDialog).isPointsMode()) {

					if (((ValueParser) settings.getData()).hasOffset()) {
						((ValueParser) settings.getData()).setStartIndex(1);
					}
					else {
						((ValueParser) settings.getData()).setStartIndex(0);
					}

					((ValueParser) settings.getData()).setExtendedFilters(true,
							false, false, false, false, true);

					FilteredTableModel helper = new FilteredTableModel();

					if (player == 1) {
						rows = helper.query(rows, 222, 0, 0, 72);
					}
					else if (player == 2) {
						rows = helper.query(rows, 223, 0, 0, 72);
					}
					else {
						rows = helper.query(rows, player, 0, 0, 72);
					}

					rtype = 72;

				}

				else if (selectionDialog.isExtraOptionE()) {
					if (player == 1) {
						player = 222;
					}
					if (player == 2) {
						player = 223;
					}
				}
				else {
					player = 0;
				}
			}

			int type2 = 0;

			// The compact path runs after the non-compact block is skipped, so it uses the raw
			// selection as player. Row type is 53, or 16 when second mode is on, which also sets
			// the start index and the extended filters.
			if (settings.getData().isCompactMode()) {
				rtype = 53;

				if (((ColumnOptionsPane) selectionDialog).isSecondModeOn()) {
					if (((ValueParser) settings.getData()).hasOffset()) {
						((ValueParser) settings.getData()).setStartIndex(1);
					}
					else {
						((ValueParser) settings.getData()).setStartIndex(0);
					}
					((ValueParser) settings.getData()).setExtendedFilters(true,
							false, false, false, false, false);

					rtype = 16;
				}

				int maxhits = 9999;

				if (rowLimit instanceof Integer) {
					maxhits = ((Integer) rowLimit).intValue();
				}

				Vector model = settings.getData().getRows(selectionDialog, false);
				// Pair rows are built from the dialog's rows with the same 9999-or-rowLimit cap as
				// rank mode.
				rows = ((ValueParser) settings.getData()).buildPairRows(player, maxhits, model);

				// Stored so that getLastRows can return these pair rows after the report is built.
				lastRows = rows;
				// The pair layout passes 51 as the player argument and 52 as the second type, the
				// same pair that fillMoves uses for its pair rows.
				player = 51;
				type2 = 52;
				// The compact layout drops the default alignment and uses a uniform 0 or 1 that
				// follows the offset flag.
				alignments = buildAlignments(labels);
			}

			// The rows can still be null here in compact-free paths without option A; fill
			// receives whatever the branches produced.
			ci.fill(rows,
					player,
					0,
					type2,
					rtype,
					StringDecoder.decode(1455),
					labels,
					title,
					null,
					alignments,
					1,
					false,
					null);
		}
	}

	/**
	 * Returns the rows produced by the last compact selection.
	 */
	@Override
	public final Vector getLastRows() {
		// Returns the field itself rather than a copy. It is an empty vector until the compact
		// path of fillSelection first replaces it.
		return lastRows;
	}

	/**
	 * Builds an alignment array with the same value for every column.
	 *
	 * @param labels column labels
	 * @return one alignment per label
	 */
	private int[] buildAlignments(String[] labels) {

		// Every column gets the same value: 1 when the data has an offset, 0 otherwise. For
		// example, four labels with an offset give {1,1,1,1}.
		int[] alignments = new int[labels.length];
		int alignment = 0;

		if (((ValueParser) settings.getData()).hasOffset()) {
			alignment = 1;
		}

		for (int i = 0; i < alignments.length; i++) {
			alignments[i] = alignment;
		}

		return alignments;
	}

	@Override
	protected final void fillBoard(TableFormatter ci,
			boolean gross, boolean tabs) {

		// Only compact mode at level 0 uses the base board. Every other combination builds the
		// board here, after clearing all six filters.
		if (settings.getData().isCompactMode() && settings.getData().getExtensionLevel() == 0) {

			super.fillBoard(ci, gross, tabs);

		}
		else {

			int[] alignments = null;
			int player = settings.getData().getGrouping();
			Vector model = null;

			settings.getData().setFilters(false, false, false, false, false, false);

			// With tabs the main dialog supplies the selection, otherwise the secondary dialog
			// does. Grouping 1 passes the selection as the first argument, grouping 2 as the
			// second, and any other grouping passes neither.
			if (tabs) {

				ensureMainDialog();

				if (player == 1) {
					model = settings.getData().getRowsFor(mainDialog.getSelection(), null, false);
				}
				else if (player == 2) {
					model = settings.getData().getRowsFor(null, mainDialog.getSelection(), false);
				}
				else {
					model = settings.getData().getRowsFor(null, null, false);
				}
			}
			else {
				ensureSecondaryDialog(StringDecoder.decode(1497), 3);

				if (player == 1) {
					model = settings.getData().getRowsFor(secondaryDialog.getSelection(), null, false);
				}
				else if (player == 2) {
					model = settings.getData().getRowsFor(null, secondaryDialog.getSelection(), false);
				}
				else {
					model = settings.getData().getRowsFor(null, null, false);
				}
			}

			String title = null;
			String suffix = new String();

			// Only extended levels get a suffix, which embeds the session count as it is with an
			// offset and the count plus one without. For example, count 2 with no offset puts 3
			// between the two strings.
			if (settings.getData().getExtensionLevel() > 0) {
				if (((ValueParser) settings.getData()).hasOffset()) {
					suffix = StringDecoder.decode(15860) + ((ValueParser) settings.getData()).getSessionCount() + StringDecoder.decode(20401);
				}
				else {
					suffix = StringDecoder.decode(15860) + (((ValueParser) settings.getData()).getSessionCount() + 1)
							+ StringDecoder.decode(20421);
				}
			}

			// The title depends on the grouping, using a different label pair in the extended
			// levels. For groupings other than 1 and 2 the title stays null.
			if (player == 1) {
				if (settings.getData().getExtensionLevel() > 0) {
					title = StringDecoder.decode(19949) + suffix;
				}
				else {
					title = StringDecoder.decode(19916) + suffix;
				}
			}

			if (player == 2) {
				if (settings.getData().getExtensionLevel() > 0) {
					title = StringDecoder.decode(19972) + suffix;
				}
				else {
					title = StringDecoder.decode(19934) + suffix;
				}
			}

			String[] labels = new String[]{StringDecoder.decode(3600),
					StringDecoder.decode(4841),
					StringDecoder.decode(4162),
					StringDecoder.decode(303),
					StringDecoder.decode(4056),
					StringDecoder.decode(3354),
					StringDecoder.decode(3645)
			};

			// Alternate data swaps only the seventh label.
			if (((ValueParser) settings.getData()).isAlternate()) {
				labels[6] = StringDecoder.decode(3667);
			}

			String[] labels2 = new String[]{StringDecoder.decode(3600),
					StringDecoder.decode(4841), StringDecoder.decode(4162), StringDecoder.decode(303), StringDecoder.decode(4056),
					StringDecoder.decode(5188), StringDecoder.decode(5402)};

			String[] labels3 = new String[]{StringDecoder.decode(3600),
					StringDecoder.decode(4841), StringDecoder.decode(4162), StringDecoder.decode(303), StringDecoder.decode(4056),
					StringDecoder.decode(9051), StringDecoder.decode(9060), StringDecoder.decode(5402)};

			// The net board in the extended levels picks labels2 when there is an offset and the
			// session count is at most 1, or when the count is 0, and labels3 otherwise. Every
			// column gets the session count, except one column that gets count minus one.
			if (!gross && settings.getData().getExtensionLevel() > 0) {

				int general = ((ValueParser) settings.getData()).getSessionCount();

				if (((ValueParser) settings.getData()).hasOffset()
						&& ((ValueParser) settings.getData()).getSessionCount() <= 1) {
					labels = labels2;
				}
				else if (general == 0) {
					labels = labels2;
				}
				else {
					labels = labels3;
				}

				// For example, a session count of 3 with labels3 gives {3,3,3,3,3,2,3,3}. In the
				// gross board or at level 0, alignments stays null when it reaches fill.
				alignments = new int[labels.length];

				for (int i = 0; i < alignments.length; i++) {
					if (labels[i].equals(StringDecoder.decode(9051))) {

						alignments[i] = general - 1;
					}
					else {
						alignments[i] = general;
					}
				}
			}

			// Compact mode overrides any labels and alignments chosen above with six labels, each
			// column set to the session count.
			if (settings.getData().isCompactMode()) {

				labels = new String[]{StringDecoder.decode(3600),
						StringDecoder.decode(4841),
						StringDecoder.decode(5090),
						StringDecoder.decode(4256),
						StringDecoder.decode(4056),
						StringDecoder.decode(5402)
				};

				alignments = new int[labels.length];

				int general = ((ValueParser) settings.getData()).getSessionCount();

				for (int i = 0; i < alignments.length; i++) {
					alignments[i] = general;
				}
			}

			// The board is always filled with row type 16, whatever the branches chose.
			ci.fill(model,
					player,
					0,
					0,
					16,
					StringDecoder.decode(14742),
					labels,
					title, null, alignments, 1,
					false,
					null);
		}
	}

	@Override
	protected final void fillMoves(TableFormatter ci) {
		// The result dialog is ensured first, so every resultDialog call below has a dialog to
		// read.
		ensureSubmitDialog(StringDecoder.decode(1483), 2);

		int key = settings.getData().getGrouping();
		String label = null;

		if (key == 1) {
			if (settings.getData().getExtensionLevel() > 0) {
				label = StringDecoder.decode(19949);
			}
			else {
				label = StringDecoder.decode(19916);
			}
		}

		if (key == 2) {
			if (settings.getData().getExtensionLevel() > 0) {
				label = StringDecoder.decode(19972);
			}
			else {
				label = StringDecoder.decode(19934);
			}
		}

		// An always-delegate setting turns the key into 222, otherwise fixed-false A turns it into
		// 2222. The original grouping has already fixed the label above.
		if (resultDialog.isDelegateAlways()) {
			key = 222;
		}
		else if (resultDialog.isFixedFalseA()) {
			key = 2222;
		}

		int amount = 1;

		String[] labels2 = resultDialog.getDelegateValues(settings.getData().isCompactMode(),
				false,
				key,
				settings.getData().isExpanded(),
				false
		);

		// An active delegate prints two rows per entry. The locked case below raises this to 3,
		// and compact mode later resets it to 1.
		if (resultDialog.isDelegateActive()) {
			amount = 2;
		}

		int[] alignments = new int[labels2.length];
		int alignment = settings.getData().getDefaultAlignment();

		if (settings.getData().getExtensionLevel() > 0) {

			if (((DelegatingPane) resultDialog).isDelegateLocked()) {
				((ValueParser) settings.getData()).setSplit(true);
			}
			else {
				((ValueParser) settings.getData()).setSplit(false);
			}

			// maxstage is the delegate count, plus one with an offset. For example, a count of 2
			// with an offset gives 3. It sets the start index and is the base of the column values
			// below.
			int maxstage = ((DelegatingPane) resultDialog).getDelegateCount();

			if (((ValueParser) settings.getData()).hasOffset()) {
				maxstage++;
			}

			((ValueParser) settings.getData()).setStartIndex(maxstage);
			((ValueParser) settings.getData()).setExtendedFilters(true,
					((DelegatingPane) resultDialog).isDelegateOff(), GlobalState.isCombined(),
					resultDialog.isDelegateEnabled(), resultDialog.isDelegateNever(),
					((DelegatingPane) resultDialog).isDelegateVisible());

			// In selected mode, the two named columns get maxstage and columns with the two
			// prefixes get the default alignment. The rest split by position: with six labels,
			// indexes 3 to 5 get maxstage and 0 to 2 get maxstage minus one.
			if (((DelegatingPane) resultDialog).isDelegateSelected()) {
				for (int i = 0; i < alignments.length; i++) {

					if (labels2[i].equals(StringDecoder.decode(5397)) ||
							labels2[i].equals(StringDecoder.decode(5337))) {

						alignments[i] = maxstage;
					}
					else {

						if (labels2[i].startsWith(StringDecoder.decode(4975)) ||
								labels2[i].startsWith(StringDecoder.decode(5570))) {

							alignments[i] = settings.getData().getDefaultAlignment();
						}
						else {
							if (i >= (alignments.length / 2)) {
								alignments[i] = maxstage;
							}
							else {
								alignments[i] = maxstage - 1;
							}
						}
					}
				}
			}
			else if (((DelegatingPane) resultDialog).isDelegateLocked()
					&& !((DelegatingPane) resultDialog).isDelegateVisible()) {
				// The locked, not visible layout prints three rows and splits the non-prefixed
				// columns into thirds by integer division. For example, with nine labels, indexes
				// 0 to 2 get 0, 3 to 5 get 1 and 6 to 8 get 2; with ten labels, index 9 also gets
				// 2.
				amount = 3;
				int blocks = alignments.length / 3;

				for (int i = 0; i < alignments.length; i++) {

					if (labels2[i].startsWith(StringDecoder.decode(4975)) ||
							labels2[i].startsWith(StringDecoder.decode(5570))) {

						alignments[i] = settings.getData().getDefaultAlignment();
					}
					else {
						if (i >= (blocks * 2)) {
							alignments[i] = 2;
						}
						else if (i >= blocks) {
							alignments[i] = 1;
						}
						else {
							alignments[i] = 0;
						}
					}
				}
			}
			else {
				// Otherwise, every non-prefixed column gets maxstage.
				for (int i = 0; i < alignments.length; i++) {
					if (labels2[i].startsWith(StringDecoder.decode(4975)) ||
							labels2[i].startsWith(StringDecoder.decode(5570))) {

						alignments[i] = settings.getData().getDefaultAlignment();
					}
					else {
						alignments[i] = maxstage;
					}
				}
			}
		}
		else {
			// The standard mode uses the default alignment in every column.
			for (int i = 0; i < alignments.length; i++) {
				alignments[i] = alignment;
			}
		}

		// The standard mode sets its filters from the result tab before the query, just as the
		// extended branch does through setExtendedFilters.
		if (settings.getData().getExtensionLevel() == 0) {
			settings.getData().setFilters(true, false, false, resultDialog.isDelegateNever(),
					resultDialog.isFixedFalseB(), ((ResultTab) resultDialog).hasSelection());
		}

		Vector model = settings.getData().queryWithFlags(resultDialog, false, true);

		// Only level exactly 30 with a read-only delegate replaces the queried rows with a match
		// over the dialog's five value groups, capped at 2000.
		if (settings.getData().getExtensionLevel() == 30
				&& ((DelegatingPane) resultDialog).isDelegateReadOnly()) {

			model = settings.getData().filterMatches(resultDialog.getGeneralValues(),
					resultDialog.getAdvancedValues(),
					resultDialog.getNetworkValues(),
					resultDialog.getSecurityValues(),
					resultDialog.getExtraValues(),
					false,
					2000,
					true,
					null);
		}

		// The rows are sorted into the lists by type, then their valid rows and their entries are
		// counted, in this order: the list's page reads all three in every mode. Only the extended
		// modes prepare them afterwards.
		settings.getData().init(model);

		settings.getData().countValid(model);

		settings.getData().setEntryCount(model);

		if (settings.getData().getExtensionLevel() > 0) {
			settings.getData().prepare(model);
		}

		String[] printLabels = null;
		boolean hasCrop = false;

		// Compact reports are cropped, and the page row count comes from the valid count that
		// countValid has just computed. This forces amount back to 1.
		if (settings.getData().isCompactMode()) {

			hasCrop = true;
			printRows = settings.getData().getValidCount();

			amount = 1;

			// The standard compact print labels map some column labels to other labels, one to the
			// current blank token and one to a fixed label. Two labels are kept as they are, and
			// every other column prints empty.
			if (settings.getData().getExtensionLevel() == 0) {
				printLabels = new String[labels2.length];

				for (int i = 0; i < printLabels.length; i++) {
					if (labels2[i].equals(StringDecoder.decode(4841))) {
						printLabels[i] = StringDecoder.decode(3959);
					}
					else if (labels2[i].startsWith(StringDecoder.decode(3489))) {
						printLabels[i] = StringDecoder.decode(4179);
					}
					else if (labels2[i].equals(StringDecoder.decode(5379))) {
						printLabels[i] = getBlankToken();
					}
					else if (labels2[i].equals(StringDecoder.decode(3354))) {
						printLabels[i] = StringDecoder.decode(4151);
					}
					else if (!labels2[i].equals(StringDecoder.decode(4194)) &&
							!labels2[i].equals(StringDecoder.decode(303))) {
						printLabels[i] = "";
					}
					else {
						printLabels[i] = labels2[i];
					}
				}
			}

			if (settings.getData().getExtensionLevel() > 0) {
				printLabels = ((DelegatingOptionsPane) resultDialog).getDelegateItems(false,
						key, false);

				// The row offset counts the data offset and the required flag, so both together
				// give 2.
				int offset = 0;

				if (((ValueParser) settings.getData()).hasOffset()) {
					offset = 1;
				}
				if (((DelegatingOptionsPane) resultDialog).isDelegateRequired()) {
					offset++;
				}

				((ReportFormatter) ci).setRowOffset(offset);

				if (((DelegatingOptionsPane) resultDialog).isDelegateSelected()) {
					((ReportFormatter) ci).setSummaryMode(true);
					// Summary mode doubles the page row count, for example 10 valid rows are
					// counted as 20.
					printRows *= 2;
				}

				if (((DelegatingOptionsPane) resultDialog).isDelegateVisible()) {
					((ReportFormatter) ci).enableFirstRowStyle();
				}

				// A marked delegate prints pair rows with the same 51, 52 and 53 values as the
				// compact selection, then returns without the regular fill below.
				if (((DelegatingPane) resultDialog).isDelegateMarked()) {
					int pair = 53;
					Vector rows = settings.getData().getRows(resultDialog, false);
					Vector pairRows = ((ValueParser) settings.getData()).buildPairRows(key,
							9999, rows);
					int grant = 51;
					int code = 52;
					String pairTitle = StringDecoder.decode(15982);

					ci.fill(pairRows,
							grant,
							0,
							pair,
							code,
							StringDecoder.decode(1483),
							labels2,
							pairTitle,
							null,
							alignments,
							1,
							false,
							null);
					return;
				}

			}
		}

		int rowType = 16;
		// The row type is 16, except for level exactly 10, which uses 5.
		if (settings.getData().getExtensionLevel() == 10) {
			rowType = 5;
		}

		// The rows are read again from the result dialog here, and the label is the grouping label
		// chosen at the start.
		ci.fill(settings.getData().getRows(resultDialog, false),
				key,
				0,
				0,
				rowType,
				StringDecoder.decode(1483),
				labels2,
				label,
				null,
				alignments,
				amount,
				hasCrop,
				printLabels);
	}

	@Override
	protected final String getPlaceholder() {
		return StringDecoder.decode(5090);
	}

	@Override
	protected final String getEmptyToken() {
		return StringDecoder.decode(5379);
	}

	@Override
	protected final String getBlankToken() {
		// The stage is shown one-based. For example, getStage 2 gives 3 after the first prefix. A
		// double stage shows the previous and current numbers instead, here 2 and 3 around the
		// separator.
		int stage = 1 + ((ValueParser) settings.getData()).getStage();

		String label = new String(StringDecoder.decode(16619) + stage);
		if (((ValueParser) settings.getData()).isDoubleStage()) {
			label = StringDecoder.decode(16625) + (stage - 1)
					+ StringDecoder.decode(2260) + stage;
		}
		return label;
	}

	@Override
	protected final DeleteDialog buildDeleteDialog() {
		return new RecordDeleteDialog(window, settings);
	}

	@Override
	protected final void populateRow2(String tab, int slot) {
		// The formatter and the painter are rebuilt on every call, while the slot's button bar is
		// created only once.
		TableFormatter ci = buildItems(tab, false, slot);
		slotKeys[slot] = tab;
		frontSlot = slot;
		// Each list tab has a bar of its own: the frame shows a view only when its bar is not
		// the one on screen.
		if (slotDialogs[slot] == null) {
			TwoButtonPanel bar = new TwoButtonPanel(window, false);
			bar.addFirstListener(new ResetActionListener(this));
			bar.addSecondListener(new CreateDialogListener(this));
			slotDialogs[slot] = bar;
		}

		slotRenderers[slot] = new ScorecardRowPainter(settings, ci, tab,
				settings.getData().getPrintHeader(),
				settings.getData().getPrintSubHeader(),
				settings.getData().getPrintFont(),
				settings.getData().getPrintStyle(),
				true,
				showHints, showTimer,
				settings.getData().getPrintOrientation(),
				settings.getData().getPrintScale(),
				showErrors, showNotes);
		// The tab is shown with the slot's stored key, painter and bar.
		window
				.showTab(true, tab, slotRenderers[slot],
						slotDialogs[slot], slot);
	}

	/**
	 * Applies the values of the settings dialog and marks the data as changed
	 * when one of them differs.
	 *
	 * @param dialog settings dialog
	 */
	@Override
	protected final void initSettingsDialog(PreferencesDialog dialog) {
		// The base settings are applied first. Each of the three modes is then compared with the
		// panel, and only a differing value is written and marks the data dirty.
		super.initSettingsDialog(dialog);

		ValueParser data = (ValueParser) settings.getData();

		// The cast matches showPreferences, which builds the preferences dialog as a
		// SizeSettingsPanel.
		SizeSettingsPanel panel = (SizeSettingsPanel) dialog;

		if (data.getColumnMode() != panel.getColumnMode()) {
			data.setColumnMode(panel.getColumnMode());
			settings.getData().setDirty(true);

			if (settings.getData().getExtensionLevel() > 0) {
				// In the extended levels a new column mode drops the result dialog, so
				// ensureSubmitDialog builds a new one the next time it is called.
				resultDialog = null;
			}
		}

		if (data.getRowMode() != panel.getRowMode()) {
			data.setRowMode(panel.getRowMode());
			settings.getData().setDirty(true);
		}

		if (data.getPageMode() != panel.getPageMode()) {
			data.setPageMode(panel.getPageMode());
			settings.getData().setDirty(true);
		}
	}

	@Override
	protected final void initNavigator(int navigatorType) {
		navigator = new RadioChoicePanel(window, navigatorType);
	}

	@Override
	protected final void initFieldPanel() {
		// The export dialog gets the column lists of the result and selection sections.
		fieldPanel = new TabbedExportDialog(window, settings, ownerWindow,
				settings.getData().getColumns(StringDecoder.decode(1483)),
				settings.getData().getColumns(StringDecoder.decode(1455)),
				true);
	}

	@Override
	protected final void ensureSelectDialog(String name, int type) {
		// The dialog class is fixed at first creation: TabbedOptionsDialog at level 0,
		// ColumnOptionsPane in compact extended mode, BaseTableOptionsPane otherwise.
		// fillSelection and populateRow cast to these classes under the same conditions.
		if (selectionDialog == null) {

			if (settings.getData().getExtensionLevel() == 0) {
				selectionDialog = new TabbedOptionsDialog(window,
						settings, StringDecoder.decode(1455), 0, true, false);
			}
			else if (settings.getData().isCompactMode()) {
				selectionDialog = new ColumnOptionsPane(window,
						settings, StringDecoder.decode(1455), 0);
			}
			else {
				selectionDialog = new BaseTableOptionsPane(window,
						settings, StringDecoder.decode(1455), 0);
			}
			selectionDialog.setOkAction(new ConfirmTimeoutListener(this));
			selectionDialog.setCloseAction(new DialogCloser(selectionDialog));
		}
		else {
			// Later calls reopen the existing dialog with false.
			selectionDialog.reopen(settings, false);
		}
	}

	@Override
	protected final void ensureSubmitDialog(String name, int type) {
		// DelegatingOptionsPane is used in compact extended mode, DelegatingPane in other extended
		// modes and ResultTab at level 0. fillMoves and populateRow cast to these classes under
		// the same conditions.
		if (resultDialog == null) {
			int code = 10;
			int tag = 2;
			int lang = 4;

			if (settings.getData().getExtensionLevel() > 0) {

				if (settings.getData().isCompactMode()) {
					resultDialog = new DelegatingOptionsPane(window,
							settings, StringDecoder.decode(1483), 0);
				}
				else {
					resultDialog = new DelegatingPane(
							window, settings, StringDecoder.decode(1483), 0);
				}

			}
			else {
				code = 7;
				tag = 2;
				lang = 5;
				resultDialog = new ResultTab(window,
						settings, StringDecoder.decode(1483), 0);
			}
			resultDialog.setOkAction(new CloseDialogListener(this));
			resultDialog.setCloseAction(new DialogCloser(resultDialog));
		}
		else {
			resultDialog.reopen(settings, false);
		}
	}

	@Override
	protected final void ensureMainDialog() {
		// The main dialog's flags follow the mode. The extended levels pass the session count, and
		// only the extended or compact modes get a level action.
		if (mainDialog == null) {

			if (settings.getData().getExtensionLevel() == 0) {

				if (settings.getData().isCompactMode()) {
					mainDialog = new GameState(window,
							settings, true, true, false, 0);
				}
				else {
					mainDialog = new GameState(window,
							settings, true, false, false, 0);
				}
			}
			else {
				mainDialog = new GameState(window, settings,
						true, true, true, ((ValueParser) settings.getData()).getSessionCount());
			}
			mainDialog.setOkAction(new MainDialogOkAction(this));
			mainDialog.setCancelAction(new MainDialogCancelAction(this));
			mainDialog.setCloseAction(new DialogCloser(mainDialog));

			if (settings.getData().getExtensionLevel() > 0 || settings.getData().isCompactMode()) {
				mainDialog.setLevelAction(new MainDialogLevelAction(this));
			}
		}
		else {
			mainDialog.reopen(settings);
		}
	}

	@Override
	protected final JDialog ensureSecondaryDialog(String name,
			int type) {
		// Built like the main dialog but with its first flag false. The ok action captures name
		// and type on first creation only, so later calls only reopen the existing dialog.
		if (secondaryDialog == null) {

			if (settings.getData().getExtensionLevel() == 0) {

				if (settings.getData().isCompactMode()) {
					secondaryDialog = new GameState(window,
							settings, false, true, false, 0);
				}
				else {
					secondaryDialog = new GameState(window,
							settings, false, false, false, 0);
				}
			}
			else {
				secondaryDialog = new GameState(window,
						settings, false, true, true,
						((ValueParser) settings.getData()).getSessionCount());
			}
			secondaryDialog.setOkAction(new ActionStringListener(this, name, type));
			secondaryDialog.setCloseAction(new DialogCloser(secondaryDialog));

			if (settings.getData().getExtensionLevel() > 0 || settings.getData().isCompactMode()) {
				secondaryDialog.setLevelAction(new SecondaryDialogLevelAction(this));
				// The list is printed from the chosen level, with the page format asked first in
				// the standard mode.
				if (settings.getData().getExtensionLevel() > 0) {
					secondaryDialog.setPrintAction(new HideAndRunListener(this));
				}
				else {
					secondaryDialog.setPrintAction(new CloseAndRunListener(this));
				}
			}
		}
		else {
			secondaryDialog.reopen(settings);
		}
		return secondaryDialog;
	}

	@Override
	protected final void showPreferences() {
		// The dialog is built and wired once and opened on every call.
		if (preferencesDialog == null) {
			preferencesDialog = new SizeSettingsPanel(window,
					settings, viewOption, layoutOption, settings.getPrimaryOption(), settings.getSecondaryOption(),
					true,
					false);
			preferencesDialog.addOkListener(new DialogCloseListener(this));
			preferencesDialog.addCancelListener(new DialogCloser(preferencesDialog));
		}
		window.openDialog(preferencesDialog);
	}

	@Override
	protected final String getLabelLeft() {
		return StringDecoder.decode(14162);
	}

	@Override
	protected final String getLabelCenter() {
		return StringDecoder.decode(14136);
	}

	@Override
	protected final String getLabelRight() {
		return StringDecoder.decode(16741);
	}

	@Override
	protected final void showCounter() {

		// mainDialog has to exist before this runs, since it is used without a check;
		// ensureMainDialog creates it.
		mainDialog.setLevel(settings.getData().getNumber());

		window.openDialog(mainDialog);
	}

	@Override
	protected final void updateLevel(int level) {

		// Only extended or compact modes react. The session level is set one below the given
		// level, so level 3 becomes 2, and each dialog that exists is moved to the same level.
		if (settings.getData().getExtensionLevel() > 0 || settings.getData().isCompactMode()) {
			if (settings.getData().isCompactMode()) {
				((ValueParser) settings.getData()).setSessionLevel(
						level - 1);
			}
			else {
				((ValueParser) settings.getData()).setSessionLevel(
						level - 1);
			}

			if (secondaryDialog != null) {
				secondaryDialog.setLevel(new Integer(level));
			}

			if (mainDialog != null) {
				mainDialog.setLevel(new Integer(level));
			}
		}
	}

	@Override
	protected final void initMainPanel(boolean ismin) {
		// The standard bar binds its copy, refresh and print actions here. The extended bar gets
		// those actions from buildMainBar right after this call. Both bars get the key and name
		// listeners.
		if (settings.getData().getExtensionLevel() > 0) {
			mainBar = new OptionPanel(window, settings,
					settings.getData().getToolbarState(),
					true, true,
					statusLabel, level);
			mainBar.addCountListener(new SliderChangeListener2(this));
		}
		else {
			mainBar = new OptionPanel(
					window, settings, settings.getData().getToolbarState(),
					true,
					false,
					statusLabel, level);
			mainBar.addCountListener(new SliderChangeListener2(this));
			mainBar.addCopyListener(new ToolbarHomeAction(this));
			mainBar.setRefreshAction(new ResetActionListener(this));
			mainBar.setPrintAction(new CreateDialogListener(this));
		}
		mainBar.addPrimaryKeyListener(new InputKeyListener(this));
		mainBar.addNameListener(new NameChoiceListener(this));
	}

	@Override
	protected final Object promptSimpleValue(String label) {
		// Two options are shown, with the first as the default, and the dialog's result is
		// returned as it is.
		String[] options = {StringDecoder.decode(27311), StringDecoder.decode(27330)};
		return showOptionDialog(label, StringDecoder.decode(24689), options[0], options)
				.getResult();
	}

	@Override
	protected final Object promptGenericValue(String label,
			boolean flag) {

		// Compact mode offers only the first option; other modes use the base prompt.
		if (settings.getData().isCompactMode()) {
			String[] options = {StringDecoder.decode(27311)};

			return showOptionDialog(label, StringDecoder.decode(24689), options[0], options)
					.getResult();
		}
		else {
			return super.promptGenericValue(label, flag);
		}
	}

	@Override
	protected final Object promptDataValue(String label,
			boolean bl) {
		// Compact mode uses the same two-option prompt as promptSimpleValue.
		if (settings.getData().isCompactMode()) {
			return promptSimpleValue(label);
		}
		else {
			return super.promptDataValue(label, bl);
		}
	}

	@Override
	protected final JToolBar buildMainBar() {
		// Level 0 uses the base bar. In the extended levels a dirty flag first resets the bar and
		// clears the flag, and a missing bar is built together with its status label.
		if (settings.getData().getExtensionLevel() == 0) {
			return super.buildMainBar();
		}
		if (Settings.isMainBarDirty()) {
			resetMainBar();
			Settings.setMainBarDirty(false);
		}

		if (mainBar == null) {

			if (statusLabel == null) {

			}

			initStatusLabel();
			initMainPanel(false);

			// When background work is disabled, a running background thread is interrupted and
			// dropped. Otherwise a new one is created only if none exists yet.
			if (Settings.isBackgroundDisabled()) {
				if (backgroundThread != null
						&& backgroundThread.isAlive()) {
					backgroundThread.interrupt();
					backgroundThread = null;
				}
			}
			else if (backgroundThread == null) {
				backgroundThread = new ReportThread(statusLabel,
						this);
			}

			mainBar.addCopyListener(new ToolbarHomeAction(this));
			mainBar.addPasteListener(new ToolbarBackAction(this));
			mainBar.addApplyListener(new ToolbarNextAction(this));
			mainBar.addDefaultListener(new ToolbarFirstAction(this));
			mainBar.addCloseListener(new ToolbarLastAction(this));
			mainBar.setRefreshAction(new ResetActionListener(this));
			mainBar.setPrintAction(new CreateDialogListener(this));
		}
		else {
			// An existing bar only has its selected name set to the stored toolbar state.
			mainBar.setSelectedName(settings.getData().getToolbarState());
		}

		return mainBar;
	}

	@Override
	protected final JToolBar getButtonBar() {

		// The bar is created and wired on first use only; setButtonBar can replace it.
		if (buttonBar == null) {

			buttonBar = new ButtonPanel(window);
			buttonBar.setAddAction(new ButtonAddAction(this));
			buttonBar.setEditAction(new ButtonEditAction(this));
			buttonBar.setRemoveAction(new ButtonRemoveAction(this));
			buttonBar.setCopyAction(new ButtonCopyAction(this));
			buttonBar.setMoveUpAction(new ButtonMoveUpAction(this));
			buttonBar.setMoveDownAction(new ButtonMoveDownAction(this));

		}
		return buttonBar;
	}

	@Override
	protected final void initBottomBar() {
		bottomBar = new TooltipOptionPanel(window,
				settings.getData().isCompactMode());
		// The buttons whose tooltips are the titles of data operations start them; the others
		// share the row bar's ids (help none) and are left unbound.
		bottomBar.addExtraListener(new ShowOptionsPanelListener(this));
		bottomBar.addCancelListener(new TakeOverLinesListener(this));
	}

	@Override
	protected final JToolBar getFooterBar() {
		return getCommandBar(settings.getData().isCompactMode());
	}

	@Override
	protected final void initSideBar(boolean statusBar) {
		// The extended levels use an ActionBarPanel, while other levels use the base side bar.
		// Both branches must produce a ComboButtonPanel, because the listener calls below cast to
		// it.
		if (settings.getData().getExtensionLevel() > 0) {
			sideBar = new ActionBarPanel(window,
					settings.getData().isCompactMode(),
					settings.getData().getSideOptions(), false);
		}
		else {
			super.initSideBar(false);
		}
		((ComboButtonPanel) sideBar).addComboListener(new ItemSelectReloader(this));
		((ComboButtonPanel) sideBar).addSecondButtonListener(new ApplyActionListener(this));
		((ComboButtonPanel) sideBar).addActionButtonListener(new ExportListener(this));
		((ComboButtonPanel) sideBar).addFirstButtonListener(new SlotAssignListener(this, 0));
		((ComboButtonPanel) sideBar).addSecondaryButtonListener(new SlotAssignListener(this, 1),
				settings.getData().isCompactMode());
	}

	@Override
	public final String getSettingsPath() {

		// Two system properties give the separator and a base directory. Two candidate paths share
		// the same final name. The alternate path is returned when that file exists; otherwise the
		// name is placed directly in the base directory.
		String fs = System.getProperty(StringDecoder.decode(9651));
		String home = System.getProperty(StringDecoder.decode(21195));
		String infoPath = home + fs + StringDecoder.decode(-20706) + fs + StringDecoder.decode(-20694);
		String altInfoPath = home + fs + StringDecoder.decode(21227) + fs + StringDecoder.decode(-20694);

		if ((new File(altInfoPath)).exists()) {

			return altInfoPath;
		}

		return home + fs + StringDecoder.decode(-20694);
	}

	@Override
	public final void onResult(boolean inc_map, String call,
			String register,
			String fields,
			boolean dupe) {
		// Only mode 13 with a board and level 10 or higher sends anything.
		if (board != null && mode == 13
				&& settings.getData().getExtensionLevel() >= 10) {

			// For duplicates, call and register are replaced with the selected row's first column
			// and its total column, which is 7, or 5 in compact mode. With no valid selection both
			// become "0", since BigDecimal(0.0) prints as 0.
			if (dupe) {

				RecordTableModel2 section = (RecordTableModel2) settings
						.getCurrentTable().getModel();

				int row = section.getSelectedIndex();
				int total = 7;

				if (settings.getData().isCompactMode()) {
					total = 5;
				}

				Integer process = new Integer(0);
				BigDecimal lines = new BigDecimal(0.0);

				if (row >= 0 && row < section.getRowCount()) {

					process = (Integer) section.getValueAt(row,
							0);

					lines = (BigDecimal) section.getValueAt(row,
							total);
				}

				call = new String("" + process);
				register = new String("" + lines);

			}

			Vector vector = settings.collectLabels(inc_map, call,
					register, fields, dupe);

			board.send(vector);
		}
	}

	@Override
	public final void refreshRow(boolean zap, String ex) {
		// The base refresh always gets false and null, whatever was passed in. Board messages are
		// sent only for modes 7 to 10 with a board and level 20 or higher.
		super.refreshRow(false, null);
		if (board != null && mode >= 7 && mode < 11
				&& settings.getData().getExtensionLevel() >= 20) {

			RecordTableModel2 model = (RecordTableModel2) settings
					.getCurrentTable().getModel();

			int selected = model.getSelectedIndex();

			if (mode == 9) {

				sendRow(model, selected, 0, zap, ex);

				// Mode 9 also fills slots 3 to 8 from the first six rows. For example, with four
				// rows, slots 3 to 6 get rows and slots 7 and 8 get empty messages.
				for (int i = 0; i < 6; i++) {
					if (i < model.getRowCount()) {
						sendRow(model, i, 3 + i,
								zap, ex);
					}
					else {
						Vector vector = settings.buildRowMessage("",
								"", "",
								false, 3 + i);

						board.send(vector);
					}
				}
			}
			else {
				sendRow(model, selected, 0, zap, ex);
			}
		}
	}

	/**
	 * Sends one table row to the board; with {@code defaultMode} the row is
	 * sent later with placeholder values.
	 */
	private void sendRow(RecordTableModel2 model,
			int row,
			int slot,
			boolean defaultMode,
			String wind) {
		// The total column is 7, or 5 in compact mode, the same choice as in onResult.
		int total = 7;

		if (settings.getData().isCompactMode()) {
			total = 5;
		}

		Integer process = new Integer(0);
		Integer label = new Integer(0);
		BigDecimal lines = new BigDecimal(0.0);

		// An out-of-range row is skipped unless defaultMode is set; in that case it is sent with
		// zero values.
		if (row >= 0 && row < model.getRowCount()) {

			process = (Integer) model.getValueAt(row, 0);

			label = (Integer) model.getValueAt(row, 1);

			lines = (BigDecimal) model.getValueAt(row,
					total);
		}
		else if (!defaultMode) {
			return;
		}

		String secondary = lines.toString();
		String p = process.toString();
		String l = label.toString();

		// In defaultMode the first and second values are replaced with one fixed token, and the
		// label with wind when it is given.
		if (defaultMode) {
			p = StringDecoder.decode(3501);
			secondary = StringDecoder.decode(3501);

			if (wind != null) {
				l = wind;
			}
		}

		Vector vector;

		if (mode == 7) {

			vector = settings.buildRowMessage(l, secondary, p, false, slot);

		}
		else if (mode == 8) {

			// The time message takes the Integer values directly, so only the substituted
			// secondary value reaches it.
			vector = settings.buildTimeBytes(label, secondary, process, true);

		}
		else {
			vector = settings.buildRowMessage(l, secondary, p, true, slot);
		}

		if (vector != null) {
			if (defaultMode) {

				// Deferred messages get a clone of the vector. Immediate ones are sent only while
				// a board exists.
				new DelayedUpdateThread(this, vector.clone());

			}
			else if (board != null) {
				board.send(vector);
			}
		}
	}

	@Override
	protected final void replayRows(ProcessRowsThread thread,
			ReportConfig config,
			int mode) {

		// The extended levels build a new table for each replay, load it from config and step
		// through it one cellWidth window at a time. For example, 10 rows with a width of 4 send
		// windows at 0, 4 and 8. cellWidth must be above zero for the loop to advance.
		if (settings.getData().getExtensionLevel() == 0) {
			super.replayRows(thread, config, mode);
		}
		else {

			JTable table = createTable(createReportModel());
			table.setSelectionMode(0);
			if (table == null) {
				return;
			}

			ReportTableModel model;

			if (settings.getData().isCompactMode()) {
				model = (CompactReportTableModel) table.getModel();
			}
			else {
				model = (ReportTableModel) table.getModel();
			}

			model.loadRows(null, config);
			int rowCount = model.getRowCount();
			model.setSelectedIndex(0);

			for (int i = 0; i < rowCount; i = i + cellWidth) {

				model.setSelectedIndex(i);

				String[] items = model.getRowWindow(cellWidth,
						cellHeight,
						false);

				// Each window is written to rowWriter when one is set and sent to the board when
				// one exists.
				if (rowWriter != null) {
					rowWriter.write(items);
				}

				Vector vector = settings.buildRowBytes(items,
						cellWidth, cellHeight);

				if (board != null) {
					board.send(vector);
				}
				try {

					// Pauses between windows using the mode value; an interruption just moves on
					// to the next window.
					ProcessRowsThread.sleep(mode);
				}
				catch (InterruptedException e) {
				}
			}
		}
	}

	@Override
	protected final String getSessionName() {
		// Compact mode uses the data's session name; other modes use the series name.
		if (settings.getData().isCompactMode()) {
			return settings.getData().getSessionName();
		}
		else {
			return ((ValueParser) settings.getData()).getSeriesName();
		}
	}

	@Override
	protected final int getSessionCount() {
		return ((ValueParser) settings.getData()).getSessionCount();
	}

	/** Clears the info panels and the entry editor. */
	@Override
	protected final void clearPanels() {
		// buildPanels rebuilds the panels when mainInfoPanel is null, and showEditView rebuilds
		// the editor, so this forces both to be rebuilt on their next call.
		auxInfoPanel = null;
		mainInfoPanel = null;

		entryEditor = null;
	}

	/**
	 * Releases the tables and dialogs held by this window.
	 */
	@Override
	protected final void disposeAll() {
		// Each nulled field makes its lazy creator build a new one: the show methods rebuild the
		// tables and ensureCardDialog rebuilds the card dialog.
		super.disposeAll();

		entryTable = null;
		detailTable = null;
		reportTable = null;
		sideTable = null;
		summaryTable = null;

		entryEditor = null;
		cardDialog = null;
	}

	/**
	 * Starts the data transfer job unless one is already running; waits for
	 * a pending job to finish before starting.
	 *
	 * @param flag    first transfer flag
	 * @param special second transfer flag
	 * @param flag2   third transfer flag
	 * @param mode    transfer mode
	 * @param table   table to prepare, may be {@code null}
	 * @param alt     whether the owner window is passed to the job
	 */
	@Override
	public final void startJob(boolean flag, boolean special, boolean flag2,
			int mode, JTable table, boolean alt) {

		// The job object is created once. A new run is configured and started only while it has no
		// worker, so calling this again during a run does nothing.
		if (backgroundJob == null) {
			backgroundJob = new SprDialogHandler(true);
		}

		if (backgroundJob.getWorker() == null) {

			backgroundJob.configure(window, settings, flag, special, flag2,
					mode);

			if (alt) {
				backgroundJob.setListener(ownerWindow);
			}

			// Edits in progress in the given table are committed before the job starts.
			if (table != null) {
				settings.commitEdits(table);
			}

			backgroundJob.setConfirmed(viewOption);

			// If a pending job exists, this blocks in 100 ms steps until its worker is gone, and
			// only then starts this job's worker.
			if (pendingJob != null) {

				while (pendingJob.getWorker() != null) {
					try {
						Thread.sleep(100L);
					}
					catch (InterruptedException e) {
					}
				}
			}

			backgroundJob.startWorker();
		}
	}

	// The fields and members the action classes of this package reach.

	static PrintDialog getPrintDialog(TableWindow gui) {
		// Returns the same field as printDialogOf.
		return gui.printDialog;
	}

	static void setPrintDialog(TableWindow gui, PrintDialog dialog) {
		// Each call also registers a PRINT_LIST command listener on the given dialog.
		gui.printDialog = dialog;
		dialog.addOkListener(new MenuCommandListener(gui, PRINT_LIST));
	}

	static PrintDialog printDialogOf(TableWindow gui) {
		return gui.printDialog;
	}

	static MainFrame getPrintOwner() {
		return window;
	}

	static app.table.TableEditor getPrintSettings() {
		return settings;
	}

	static MainFrame getDialogManager() {
		return window;
	}

	/** The hint panel, whose subtype box (ChoiceChangeListener) and count box (LanguageChangeListener) act. */
	static OptionsPanel2 getChoiceBox(TableWindow gui) {
		return gui.hintPanel;
	}

	/**
	 * Returns the same panel as getChoiceBox.
	 */
	static OptionsPanel2 getLanguageBox(TableWindow gui) {
		return gui.hintPanel;
	}

	/** The editor, which takes the subtype and the count (the level) chosen in the hint panel. */
	static app.table.TableEditor getChoiceSettings() {
		return settings;
	}

	static app.table.TableEditor getLanguageSettings() {
		return settings;
	}

	/** The hint panel shows the figures of the values chosen in its boxes. */
	final void applySelection() {
		// hintPanel has to be built first, by createHintPanel or getPanel.
		hintPanel.refreshLabels();
	}

	/**
	 * These three accessors return the same preferences dialog, which showPreferences creates.
	 */
	static PreferencesDialog getDialogResult(TableWindow gui) {
		return gui.preferencesDialog;
	}

	static PreferencesDialog getDialogPanel(TableWindow gui) {
		return gui.preferencesDialog;
	}

	static PreferencesDialog getDialog(TableWindow gui) {
		return gui.preferencesDialog;
	}

	/** The entry form; the sheet jobs run only while it exists. */
	static RecordPanel getSearchTarget(TableWindow gui) {
		return gui.entryEditor;
	}

	/** The main bar, whose number field the search keys read. */
	static SettingsToolBar getSearchField(TableWindow gui) {
		return gui.mainBar;
	}

	static void setSearchTarget(TableWindow gui, RecordPanel panel) {
		gui.entryEditor = panel;
	}

	static void setEntryTable(TableWindow gui, JTable table) {
		gui.entryTable = table;
	}

	static DataTransferThread getBackgroundJob(TableWindow gui) {
		return gui.backgroundJob;
	}

	static GameState getMainDialog(TableWindow gui) {
		return gui.mainDialog;
	}

	static GameState getSecondaryDialog(TableWindow gui) {
		return gui.secondaryDialog;
	}

	static SettingsPanel getHintPanel(TableWindow gui) {
		return (SettingsPanel) gui.hintPanel;
	}

	/** The hint panel, built on first use. */
	static app.ui.OptionsPanel2 getPanel(TableWindow gui) {
		// createHintPanel assigns the panel when it is null, so this returns a built panel.
		gui.createHintPanel();
		return gui.hintPanel;
	}

	// The tables, bars and dialogs the view and mode listeners of this package reach.

	static JTable getPieceTable(TableWindow gui) {
		return gui.pieceTable;
	}

	static void setPieceTable(TableWindow gui, JTable table) {
		gui.pieceTable = table;
	}

	static JTable getQueueTable(TableWindow gui) {
		return gui.queueTable;
	}

	static void setQueueTable(TableWindow gui, JTable table) {
		gui.queueTable = table;
	}

	static JTable getSummaryTable(TableWindow gui) {
		return gui.summaryTable;
	}

	static void setSummaryTable(TableWindow gui, JTable table) {
		gui.summaryTable = table;
	}

	static void setSideTable(TableWindow gui, JTable table) {
		gui.sideTable = table;
	}

	static void setMainTable(TableWindow gui, JTable table) {
		// This replaces editTable; a null value makes buildPanels build a new table on its next
		// call.
		gui.editTable = table;
	}

	/** Drops the score view's piece and queue tables. */
	static void clearScores(TableWindow gui) {
		gui.pieceTable = null;
		gui.queueTable = null;
	}

	/** The mode switch drops the main bar, so that the next level builds its own. */
	static void setToolBar(TableWindow gui, JToolBar bar) {
		// The cast requires a SettingsToolBar or null; in the extended levels, null makes
		// buildMainBar build a new bar.
		gui.mainBar = (SettingsToolBar) bar;
	}

	static void setButtonBar(TableWindow gui, FiveButtonPanel bar) {
		// A null value makes getButtonBar build a new bar on its next call.
		gui.buttonBar = bar;
	}

	static void setButtonPanel(TableWindow gui, ComboButtonPanel bar) {
		gui.sideBar = bar;
	}

	static void setRecordView(TableWindow gui, EditorPanel panel) {
		gui.recordPanel = panel;
	}

	static void setGameState(TableWindow gui, GameState dialog) {
		// A null value makes ensureMainDialog build a new dialog; setLastGameState does the same
		// for ensureSecondaryDialog.
		gui.mainDialog = dialog;
	}

	static void setLastGameState(TableWindow gui, GameState dialog) {
		gui.secondaryDialog = dialog;
	}
}
