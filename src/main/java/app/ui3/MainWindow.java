package app.ui3;

import app.config.PropertiesLoader;
import app.dialog.ChoiceDialog;
import app.dialog.ComboFormDialog;
import app.dialog.DeleteDialog;
import app.dialog.DialogCloser;
import app.dialog.EditDialog;
import app.dialog.GameState;
import app.dialog.OptionDialog;
import app.dialog.OptionsTabDialog;
import app.dialog.PreferencesDialog;
import app.dialog.RadioChoicePanel;
import app.dialog.ResultState;
import app.dialog.SettingsTabDialog;
import app.dialog.TabbedOptionsDialog;
import app.report.RecordQuery;
import app.report.ValueParser;
import app.report.ReportConfig;
import app.report.ReportThread;
import app.store.DataStore;
import app.table.EditableTableModel;
import app.table.PlayerTableModel;
import app.table.RecordTableModel;
import app.table.RecordTableModel2;
import app.table.ReportPagePanel;
import app.table.TableEditor;
import app.table.TableFormatter;
import app.table.TableHandler;
import app.text.StringDecoder;
import app.ui.EditorPanel;
import app.ui.InfoPanel;
import app.ui.MainFrame;
import app.ui.OptionsPanel2;
import app.widgets.ComboButtonPanel;
import app.widgets.DualComboPanel;
import app.widgets.FiveButtonPanel;
import app.widgets.OptionToolBar;
import app.widgets.SettingsToolBar;
import data.OptionsController;
import app.widgets.SingleButtonPanel;
import ui.options.RecordPanel;

import java.applet.AudioClip;
import java.awt.Point;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * Controller of the main window: holds the frame and the table editor, builds the views, binds the
 * menu items to their jobs and runs the jobs. The concrete controller supplies the hooks.
 */
public abstract class MainWindow implements OptionsController {

   /** The main frame; created by {@link #createFrame}. */
   public static MainFrame window;

   /** The table editor of the open document; created by {@link #createSettings}. */
   public static TableEditor settings;

   public static boolean active;

   protected MainWindow ownerWindow;

   protected int level;
   protected int mode;
   protected int stageType;
   protected int stage;

   protected boolean confirmed;
   protected boolean viewOption;
   protected boolean layoutOption;

   protected boolean showHints;
   protected boolean showTimer;
   protected boolean showErrors;
   protected boolean showNotes;

   protected EditorPanel recordPanel;

   /** The result-entry form, shown next to the entry table. */
   protected RecordPanel entryEditor;

   protected JTable editTable;
   protected JTable gridTable;
   protected TableHandler hintTable;
   protected JTable pieceTable;
   protected JTable queueTable;
   private JTable displayTable;
   private JTable resultTable;
   private JTable recordTable;
   private JTable listTable;
   private JTable feeTable;
   private JTable scoreTable;
   private JTable statsTable;

   protected InfoPanel mainInfoPanel;
   protected InfoPanel auxInfoPanel;

   protected BoardWindow board;
   /** The text display of port setting 2; opened with the board. */
   protected RowWriter rowWriter;
   /** The timing device of port setting 3; opened when first asked for. */
   private TimingWindow timer;
   protected AudioClip endClip;
   public OptionsPanel2 hintPanel;

   protected TabbedOptionsDialog cardDialog;
   /** Asks before the list of the reset item is shown; built by {@link #confirmItem}. */
   ConfirmDialog confirmDialog;
   public ResultState resultDialog;
   public TabbedOptionsDialog selectionDialog;
   protected GameState mainDialog;
   protected GameState secondaryDialog;
   protected PreferencesDialog preferencesDialog;
   protected RadioChoicePanel navigator;
   protected SettingsTabDialog fieldPanel;

   protected SettingsToolBar mainBar;
   protected FiveButtonPanel buttonBar;
   protected OptionToolBar bottomBar;
   protected JToolBar sideBar;
   /** The bar of the fee table; its first box shows the active configs only. */
   protected DualComboPanel commandBar;
   private SingleButtonPanel menuBar;

   protected JLabel statusLabel;
   protected ReportThread backgroundThread;
   protected DataTransferThread backgroundJob;
   protected DataTransferThread pendingJob;

   protected DataStore store;

   private final SearchMenu search = new SearchMenu();

   /** Row limit of the selection list; used only when it holds an {@code Integer}. */
   protected Object rowLimit = new Object();

   protected int printRows;
   /** Rows and columns of the board, as it sizes itself from its device row. */
   protected int cellWidth;
   protected int cellHeight;

   /**
    * A board of more than one row and more than 8 columns cycles the list in front, with
    * cyclePause milliseconds between its blocks (the speed slider's seconds).
    */
   private int cyclePause = 5000;
   private ProcessRowsThread cycle;

   /** Port text and device row of each port setting 1 to 3, named by the keys in portKeys. */
   private static String[] ports = {"", "", ""};
   private int[] devices = {-1, -1, -1};
   private static final int[] portKeys = {-31267, -31264, -31261};

   /** One list page and one bar per tab slot of the frame (MainFrame holds 28). */
   public ReportPagePanel[] slotRenderers = new ReportPagePanel[28];
   /** The list name shown in each tab slot, kept by populateRow2. */
   protected String[] slotKeys = new String[28];
   protected JToolBar[] slotDialogs = new JToolBar[28];
   /** The tab slot of the list shown last (populateRow2): the list in front. */
   protected int frontSlot;

   /** The frame's size, place and full-screen flag, as the settings file keeps them. */
   private int frameWidth;
   private int frameHeight;
   private Point framePlace;
   private boolean fullScreen;

   /**
    * Runs the start sequence: the settings file, the table editor, the frame, the store, the
    * bindings of the menu items, then the frame is shown.
    */
   protected MainWindow() {
      Properties saved = new PropertiesLoader().load(getSettingsPath());

      createSettings(0, false);
      loadSettings(saved);

      // The frame's size, place and full-screen flag are the ones loadSettings read. The restricted
      // mode (fourth flag) depends on a licence the program does not hold, so it is always on.
      createFrame(frameWidth, frameHeight, framePlace, true, fullScreen);
      settings.setParentFrame(window);

      store = createStore();
      ownerWindow = this;

      bindOpenListener();
      bindSaveListener();
      bindPrintListener();
      bindExitListener();
      bindResultListener();
      onBeforeShow();
      onAfterShow();
      onReset();
      bindItems();
      ensureBoardLoaded();

      window.hideSplash();
      window.setVisible(true);
   }

   /**
    * Binds the menu items that the hooks above leave to the controller. This is the one place
    * where items are joined to their jobs.
    */
   private void bindItems() {
      window.addNewListener(new ResetListener(this));
      window.addFileItemCListener(new MenuCommandListener(this, CLOSE));
      window.addFileItemAListener(new MenuCommandListener(this, SAVE_AS));
      window.addFileItemKListener(new MenuCommandListener(this, SAVE_COPY));
      window.addRecentFile1Listener(new MenuCommandListener(this, RECENT));
      window.addRecentFile2Listener(new MenuCommandListener(this, RECENT + 1));
      window.addRecentFile3Listener(new MenuCommandListener(this, RECENT + 2));
      window.addRecentFile4Listener(new MenuCommandListener(this, RECENT + 3));
      window.addRecentFile5Listener(new MenuCommandListener(this, RECENT + 4));

      window.addViewSubItemEListener(new RefreshActionListener(this));
      window.addViewSubItemAListener(new MenuCommandListener(this, STATS_PANEL));
      window.addViewItemListener(new MenuCommandListener(this, SCORE_PANEL));

      // Each pair of check items is one choice; the frame keeps the two items of a pair apart.
      window.addCheckItemFirstListener(new MenuCommandListener(this, LAYOUT_FIRST));
      window.addCheckItemSecondListener(new MenuCommandListener(this, LAYOUT_SECOND));
      window.addCheckItemThirdListener(new MenuCommandListener(this, VIEW_FIRST));
      window.addCheckItemFourthListener(new MenuCommandListener(this, VIEW_SECOND));
      window.addEditItemAListener(new OpenListener(this));
      window.addEditSubItemNListener(new MenuCommandListener(this, RECORD_TABLE));
      window.addEditTailItemAListener(new MenuCommandListener(this, DELETE_DIALOG));
      window.addEditTailItemRListener(new MenuCommandListener(this, EDIT_DIALOG));

      // The list menus: the lists with options open their dialog, whose OK shows the list; the
      // others show the list named by the item in its own tab slot.
      window.addToolsItemMListener(new ListItemListener(this, StringDecoder.decode(1437), 0));
      window.addToolsItemSListener(new MenuCommandListener(this, SELECT_LIST));
      window.addToolsItemEListener(new MenuCommandListener(this, SUBMIT_LIST));
      window.addToolsItemDListener(new MenuCommandListener(this, SECONDARY_LIST));
      window.addToolsItemLListener(new MenuCommandListener(this, MAIN_LIST));
      window.addToolsItemWListener(new ListItemListener(this, StringDecoder.decode(1520), 6));
      window.addExitListener(new ListItemListener(this, getLabelCenter(), 7));
      window.addHelpListener(new ListItemListener(this, getLabelLeft(), 8));
      window.addHelpItemTwoListener(new ListItemListener(this, getLabelRight(), 9));
      window.addHelpItemVListener(new ListItemListener(this, StringDecoder.decode(1588), 10));
      window.addHelpItemSListener(new ListItemListener(this, StringDecoder.decode(1616), 11));
      window.addHelpItemLListener(new ListItemListener(this, StringDecoder.decode(-21411), 12));
      window.addWindowItemMListener(new ListItemListener(this, StringDecoder.decode(1639), 13));
      window.addWindowItemQListener(new ListItemListener(this, StringDecoder.decode(1664), 14));
      window.addWindowItemNListener(new MenuCommandListener(this, LIST_OPTIONS));
      window.addWindowItemGListener(new ListItemListener(this, StringDecoder.decode(1684), 17));
      window.addWindowItemVListener(new ListItemListener(this, StringDecoder.decode(1886), 18));
      window.addWindowItemKListener(new ListItemListener(this, StringDecoder.decode(1777), 19));
      window.addWindowItemSListener(new ListItemListener(this, StringDecoder.decode(1789), 20));
      window.addWindowItemZListener(new ListItemListener(this, StringDecoder.decode(1810), 21));
      window.addWindowItemRListener(new ListItemListener(this, StringDecoder.decode(1830), 22));
      window.addWindowItemBListener(new ListItemListener(this, StringDecoder.decode(1852), 23));
      window.addWindowItemFListener(new ListItemListener(this, StringDecoder.decode(1866), 24));
      window.addWindowTailItemPListener(new ListItemListener(this, StringDecoder.decode(1730), 25));
      window.addWindowTailItemRListener(new ListItemListener(this, StringDecoder.decode(-21438), 26));

      window.addDataHeadItemWListener(new MenuCommandListener(this, JOB + 1));
      window.addDataHeadItemAListener(new MenuCommandListener(this, JOB + 2));
      window.addDataItemFListener(new MenuCommandListener(this, JOB + 3));
      window.addDataTailItemDListener(new MenuCommandListener(this, FORM_PANEL));
      window.addDataTailItemIListener(new MenuCommandListener(this, JOB + 30));
      window.addDataTailItemEListener(new MenuCommandListener(this, JOB + 40));
      window.addDataTailItemGListener(new MenuCommandListener(this, FIELD_PANEL));
      window.addDataTailItemZListener(new MenuCommandListener(this, JOB + 22));
      window.addDataTailItemAListener(new MenuCommandListener(this, JOB + 7));

      window.addInfoItemBListener(new app.ui2.OpenDialogListener(this));
   }

   // Commands of the menu items that no listener class of their own serves.
   static final int CLOSE = 1;
   static final int SAVE_AS = 2;
   static final int SAVE_COPY = 3;
   static final int RECORD_TABLE = 5;
   protected static final int SUMMARY_PANEL = 7;
   static final int SCORE_PANEL = 8;
   static final int STATS_PANEL = 9;
   static final int FORM_PANEL = 11;
   static final int FIELD_PANEL = 13;
   protected static final int DELETE_DIALOG = 14;
   static final int EDIT_DIALOG = 15;
   static final int SELECT_LIST = 16;
   static final int SUBMIT_LIST = 17;
   static final int SECONDARY_LIST = 18;
   static final int MAIN_LIST = 19;
   static final int LAYOUT_FIRST = 20;
   static final int LAYOUT_SECOND = 21;
   static final int VIEW_FIRST = 22;
   static final int VIEW_SECOND = 23;
   /** The duplicate search: its options dialog, whose OK shows the result. */
   protected static final int SEARCH = 24;
   /** The five recent files, in the order of the frame's items. */
   static final int RECENT = 30;
   /** The OK of the print dialog: the list in front is printed. */
   protected static final int PRINT_LIST = 25;
   static final int LIST_OPTIONS = 27;
   /** A job of the data transfer thread; the command minus JOB is its action code. */
   static final int JOB = 1000;

   /** Runs the job of a menu item bound through {@link MenuCommandListener}. */
   final void runItem(int command, boolean selected) {
      if (command >= JOB) {
         startJob(false, false, false, command - JOB, null, true);
      }
      else if (command >= RECENT) {
         // A recent file is opened as a chosen one; a file that fails the checks is not.
         if (settings.chooseFileOrGet(false, new File(settings.getRecentFilePath(command - RECENT))) != null) {
            startJob(true, true, false, 0, settings.getCurrentTable(), true);
         }
      }
      else if (command == CLOSE) {
         startJob(true, false, false, 0, settings.getCurrentTable(), true);
      }
      else if (command == SAVE_AS || command == SAVE_COPY) {
         // A copy is written to the export file and leaves the current file as it is.
         settings.chooseSourceFileFlag(command == SAVE_COPY);
         startJob(false, false, false, 0, settings.getCurrentTable(), false);
      }
      else if (command == RECORD_TABLE) {
         window.setTitle(settings.formatTitle(StringDecoder.decode(13147)));
         if (recordTable == null) {
            recordTable = createTable(createTablePanel());
            initRecordPanel();
            window.showRowEditor(true, recordTable, getButtonBar(), recordPanel);
         }
         else {
            window.showRowEditor(false, recordTable, getButtonBar(), recordPanel);
         }
         settings.selectTable(recordTable);
      }
      else if (command == SUMMARY_PANEL) {
         window.setTitle(settings.formatTitle(StringDecoder.decode(12615)));
         boolean rebuild = feeTable == null;
         if (rebuild) {
            feeTable = createTable(createSummaryPanel());
         }
         window.showWideColumnTable(rebuild, feeTable, getFooterBar());
         settings.selectTable(feeTable);
      }
      else if (command == SCORE_PANEL) {
         window.setTitle(settings.formatTitle(StringDecoder.decode(2017)));
         boolean rebuild = scoreTable == null;
         if (rebuild) {
            scoreTable = createTable(createScorePanel());
         }
         window.showFirstList(rebuild, scoreTable, getButtonBar());
         settings.selectTable(scoreTable);
         // A port given in one port table is taken from the rows of the other.
         if (statsTable == null) {
            statsTable = createTable(createStatsPanel());
         }
         settings.setSecondaryTable(statsTable);
      }
      else if (command == STATS_PANEL) {
         window.setTitle(settings.formatTitle(StringDecoder.decode(2017)));
         boolean rebuild = statsTable == null;
         if (rebuild) {
            statsTable = createTable(createStatsPanel());
         }
         window.showSecondList(rebuild, statsTable, getButtonBar());
         settings.selectTable(statsTable);
         if (scoreTable == null) {
            scoreTable = createTable(createScorePanel());
         }
         settings.setSecondaryTable(scoreTable);
      }
      else if (command == FORM_PANEL) {
         OptionsTabDialog dialog = createFormPanel();
         dialog.addOkListener(new DialogOkListener(this, dialog));
         dialog.addCancelListener(new DialogCloser(dialog));
         window.openDialog(dialog);
      }
      else if (command == FIELD_PANEL) {
         initFieldPanel();
         SettingsTabDialog dialog = fieldPanel;
         dialog.addOkListener(new DialogOkListener(this, dialog));
         dialog.addCancelListener(new DialogCloser(dialog));
         window.openDialog(dialog);
      }
      else if (command == DELETE_DIALOG) {
         window.openDialog(buildDeleteDialog());
      }
      else if (command == SEARCH) {
         search.open();
      }
      else if (command == PRINT_LIST) {
         printList();
      }
      else if (command == LIST_OPTIONS) {
         showListOptions(StringDecoder.decode(1711), 16);
      }
      else if (command == EDIT_DIALOG) {
         window.openDialog(createEditDialog(settings.getCurrentTable().getSelectedRow()));
      }
      else if (command == SELECT_LIST) {
         ensureSelectDialog(StringDecoder.decode(1455), 1);
         window.openDialog(selectionDialog);
      }
      else if (command == SUBMIT_LIST) {
         ensureSubmitDialog(StringDecoder.decode(1483), 2);
         window.openDialog(resultDialog);
      }
      else if (command == SECONDARY_LIST) {
         window.openDialog(ensureSecondaryDialog(StringDecoder.decode(1497), 3));
      }
      else if (command == MAIN_LIST) {
         ensureMainDialog();
         showCounter();
      }
      else if (command == LAYOUT_FIRST || command == LAYOUT_SECOND) {
         // The first item of a pair stands for the option, the second for its absence.
         layoutOption = selected == (command == LAYOUT_FIRST);
      }
      else if (command == VIEW_FIRST || command == VIEW_SECOND) {
         viewOption = selected == (command == VIEW_FIRST);
      }
   }

   // Hooks of the concrete controller.

   protected abstract void createFrame(int w, int h, Point p, boolean primaryFlag, boolean secondaryFlag);
   protected abstract void createSettings(int name, boolean autoLoad);
   protected abstract OptionsTabDialog createFormPanel();
   protected abstract RecordTableModel createTablePanel();
   protected abstract void initRecordPanel();
   protected abstract void bindOpenListener();
   protected abstract PlayerTableModel createSummaryPanel();
   protected abstract EditableTableModel createListPanel(boolean userRequested);
   protected abstract EditDialog createEditDialog(int index);
   protected abstract void bindSaveListener();
   protected abstract void bindPrintListener();
   protected abstract void bindExitListener();
   protected abstract void bindResultListener();
   protected abstract PortSettingsTableModel createScorePanel();
   protected abstract PortSettingsTableModel createStatsPanel();
   protected abstract void onBeforeShow();
   protected abstract void onAfterShow();
   protected abstract void onReset();
   protected abstract void buildPanels();
   protected abstract void ensureBoardLoaded();
   protected abstract void createBoard();
   protected abstract void appendStatus(StringBuffer buf, int target);
   protected abstract void appendWarning(StringBuffer buf, int target);
   protected abstract void appendNotice(StringBuffer buf, int target);
   protected abstract void appendLine(StringBuffer buf);
   protected abstract void createHintPanel();
   protected abstract DataStore createStore();
   protected abstract void ensureCardDialog(String token, int mode);
   protected abstract void printItem(String key, boolean flag, int mode, boolean printFlag, boolean pageFlag);
   protected abstract void printItemWithIndex(String key, boolean flag, int mode, boolean printFlag, boolean pageFlag, int row);
   protected abstract TableFormatter buildItems(String key, boolean flag, int code);
   protected abstract RecordQuery createHelper();
   protected abstract String[] getHeaders();
   protected abstract String[] getColumnLabels();
   public abstract Vector getLastRows();
   protected abstract void fillMoves(TableFormatter ci);
   protected abstract String getPlaceholder();
   protected abstract String getEmptyToken();
   protected abstract String getBlankToken();
   protected abstract DeleteDialog buildDeleteDialog();
   protected abstract void populateRow2(String tab, int slot);
   protected abstract void initNavigator(int navigatorType);
   protected abstract void initFieldPanel();
   protected abstract void ensureSelectDialog(String name, int type);
   protected abstract void ensureSubmitDialog(String name, int type);
   protected abstract void ensureMainDialog();
   protected abstract JDialog ensureSecondaryDialog(String name, int type);
   protected abstract void showPreferences();
   protected abstract String getLabelLeft();
   protected abstract String getLabelCenter();
   protected abstract String getLabelRight();
   protected abstract void showCounter();
   protected abstract void updateLevel(int level);
   protected abstract void initMainPanel(boolean ismin);
   protected abstract Object promptSimpleValue(String label);
   protected abstract JToolBar getButtonBar();
   protected abstract void initBottomBar();
   protected abstract JToolBar getFooterBar();
   public abstract String getSettingsPath();
   public abstract void onResult(boolean inc_map, String call, String register, String fields, boolean dupe);
   protected abstract String getSessionName();
   protected abstract int getSessionCount();
   protected abstract void clearPanels();
   public abstract void startJob(boolean flag, boolean special, boolean flag2, int mode, JTable table, boolean alt);

   /** Builds a table on the given model. */
   protected final JTable createTable(TableModel model) {
      return new JTable(model);
   }

   /**
    * Opens the display board if the settings ask for one, and the text display beside it. The
    * board sizes itself from its device row; a list board starts cycling the list in front.
    */
   protected final void ensureLoaded() {
      createBoard();
      if (rowWriter == null) {
         try {
            rowWriter = new RowWriter(formatScreenSize(2));
         } catch (IOException e) {
         }
      }
      if (board != null) {
         cellWidth = board.rows;
         cellHeight = board.columns;
      }
      if (board != null && cycle == null && cellWidth > 1 && cellHeight > 8) {
         cycle = new ProcessRowsThread(this, cyclePause);
         cycle.start();
      }
   }

   /** The speed slider of the board, in the frame's board menu. */
   public static final MainFrame speedSlider(MainWindow owner) {
      return window;
   }

   /** The pause of the board's list cycle, in seconds; a cycle that runs takes it from its next pass. */
   public final void setSpeed(int speed) {
      cyclePause = 1000 * speed;
      if (cycle != null) {
         cycle.setDelay(cyclePause);
      }
   }

   /** Whether thread still cycles the list of the open board. */
   final boolean isCycledBy(ProcessRowsThread thread) {
      return board != null && cycle == thread;
   }

   /**
    * The timing device of port setting 3; null while that setting names no port that opens. The
    * records it sends are handed to the entry form as they come.
    */
   public final TimingWindow editor() {
      if (timer == null) {
         try {
            final TimingWindow device = new TimingWindow(formatScreenSize(3));
            Thread reader = new Thread(new RecordReader(this, device));
            reader.setDaemon(true);
            reader.start();
            timer = device;
         } catch (IOException e) {
         }
      }
      return timer;
   }

   /**
    * Hands each record of the timing device to the entry form, on the event thread, until the
    * device is closed. Its records name the field they fill (see RecordPanel.loadCodeRecord).
    */
   final void readRecords(TimingWindow device) {
      String record;
      while ((record = device.readRecord()) != null) {
         if (record.length() > 0) {
            StringBuffer buf = new StringBuffer(record);
            SwingUtilities.invokeLater(new LineAppender(this, buf));
         }
      }
   }

   protected final void initStatusLabel() {
      statusLabel = new JLabel();
   }

   /** Drops the main bar, so that the next {@link #buildMainBar} builds it again. */
   protected final void resetMainBar() {
      mainBar = null;
   }

   /** The program options: the preferences dialog. */
   public final void openOptions() {
      showPreferences();
   }

   /** Shows the default view of the document that was just loaded. */
   public final void refreshWindow() {
      buildPanels();
   }

   /** Drops the frame's views of the closed document, so that the next one builds its own. */
   public final void resetFiles() {
      window.clearComponents();
      window.clearPanel();
   }

   /** Drops the hint panel, so that the next {@link #createHintPanel} builds it again. */
   public final void clearHintPanel() {
      hintPanel = null;
   }

   /** Drops the dialogs, so that each is built again for the next document. */
   protected void clearDialogs() {
      cardDialog = null;
      resultDialog = null;
      selectionDialog = null;
      mainDialog = null;
      secondaryDialog = null;
      preferencesDialog = null;
      navigator = null;
      fieldPanel = null;
   }

   /** Releases the tables, panels and dialogs of the closed document. */
   protected void disposeAll() {
      editTable = null;
      gridTable = null;
      hintTable = null;
      pieceTable = null;
      queueTable = null;
      displayTable = null;
      resultTable = null;
      recordTable = null;
      listTable = null;
      simpleTable = null;
      assignmentTable = null;
      multiTable = null;
      feeTable = null;
      scoreTable = null;
      statsTable = null;
      clearPanels();
      clearDialogs();
   }

   /** Maps a token of the standard mode to its label; other tokens stay as they are. */
   protected String mapLabel(String s) {
      if (s.equals(StringDecoder.decode(2043))) {
         return StringDecoder.decode(19916);
      }
      if (s.equals(StringDecoder.decode(287))) {
         return StringDecoder.decode(19934);
      }
      return s;
   }

   /** Shows the list under name in its tab slot (the command of the list menus' items). */
   public final void runCommand(String name, int slot) {
      populateRow2(name, slot);
   }

   /**
    * Adds the option lines shown under the title of a list; every list starts with the name of
    * the session it was made for.
    */
   protected void populateRow(String label, TableFormatter ci, int extra) {
      ci.addLine(getSessionName());
   }

   /**
    * Fills a list: the lists with an options dialog have a fill of their own, every other one is
    * read from the document's list section of the same name (as ValueParser files them: 1437,
    * 1455, 1483, names starting with 2175, 2189, 1545, 1616, any other name in the first).
    */
   protected void populateByKey(String key, TableFormatter ci, boolean flag, int val) {
      if (key.equals(StringDecoder.decode(1455))) {
         fillSelection(ci);
      }
      else if (key.equals(StringDecoder.decode(1483))) {
         fillMoves(ci);
      }
      else if (key.equals(StringDecoder.decode(1497))) {
         fillBoard(ci, flag, false);
      }
      else if (key.equals(StringDecoder.decode(14742))) {
         fillBoard(ci, flag, true);
      }
      else if (key.equals(StringDecoder.decode(-21324))) {
         fillBest(key, ci);
      }
      else if (key.startsWith(StringDecoder.decode(2175))) {
         fillByIndex(3, ci);
      }
      else if (key.equals(StringDecoder.decode(2189))) {
         fillByIndex(4, ci);
      }
      else if (key.equals(StringDecoder.decode(1545))) {
         fillByIndex(5, ci);
      }
      else if (key.equals(StringDecoder.decode(1616))) {
         fillByIndex(6, ci);
      }
      else {
         fillByIndex(0, ci);
      }
   }

   /** The list names in the order of the document's list sections. */
   private static final int[] SECTION_NAMES = {1437, 1455, 1483, 2175, 2189, 1545, 1616};

   /** The columns of the entry lists the page draws itself (ReportPagePanel.columnHeader). */
   private static final int[] SECTION_COLUMNS = {4841, 4162, 4056, 303};

   /**
    * Fills the list kept in the document's list section index: the entries shown, grouped by the
    * document's grouping. The section holds the list's texts (headings, boxes), which the page
    * reads by the list's name (TableFormatter.getSectionData); it keeps no columns, so the list
    * takes the page's entry columns.
    */
   protected final void fillByIndex(int index, TableFormatter ci) {
      String key = StringDecoder.decode(SECTION_NAMES[index]);
      String[] labels = new String[SECTION_COLUMNS.length];
      int[] alignments = new int[labels.length];
      for (int i = 0; i < labels.length; i++) {
         labels[i] = StringDecoder.decode(SECTION_COLUMNS[i]);
         alignments[i] = settings.getData().getDefaultAlignment();
      }
      ci.fill(settings.getData().getVisibleRows(false), settings.getData().getGrouping(), 0, 0,
            16, key, labels, null, null, alignments, 1, false, null);
   }

   /**
    * Fills the selection list of the standard mode: the rows the selection dialog chooses, sorted
    * when it asks for it, grouped by the grouping only when it groups.
    */
   protected void fillSelection(TableFormatter ci) {
      settings.getData().resetSelection();
      ensureSelectDialog(StringDecoder.decode(1455), 1);
      settings.getData().prepareSelection();

      int player = settings.getData().getSelection();
      String[] labels = selectionDialog.getOptionLabels(settings.getData().getGrouping());
      String title = selectionDialog.getFormattedValue(settings.getData().getSelection(), false);

      Vector rows;
      if (selectionDialog.isExtraOptionA()) {
         Vector model = settings.getData().getSortedRows(selectionDialog.isExtraOptionB(),
               settings.getData().isCompactMode());
         rows = settings.getData().selectRows(selectionDialog, model);
      }
      else {
         rows = settings.getData().getRows(selectionDialog, false);
      }

      int[] alignments = new int[labels.length];
      for (int i = 0; i < alignments.length; i++) {
         alignments[i] = settings.getData().getDefaultAlignment();
      }

      // Groupings 1 and 2 are filled as 222 and 223, as in the extended modes.
      if (selectionDialog.isExtraOptionE()) {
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

      ci.fill(rows, player, 0, 0, 5, StringDecoder.decode(1455), labels, title, null,
            alignments, 1, false, null);
   }

   /**
    * Fills the group list of the standard compact mode with the rows of the main dialog's (tabs)
    * or the secondary dialog's selection, in the six compact columns.
    */
   protected void fillBoard(TableFormatter ci, boolean gross, boolean tabs) {
      int player = settings.getData().getGrouping();
      Vector model;

      settings.getData().setFilters(false, false, false, false, false, false);

      GameState dialog;
      if (tabs) {
         ensureMainDialog();
         dialog = mainDialog;
      }
      else {
         ensureSecondaryDialog(StringDecoder.decode(1497), 3);
         dialog = secondaryDialog;
      }
      if (player == 1) {
         model = settings.getData().getRowsFor(dialog.getSelection(), null, false);
      }
      else if (player == 2) {
         model = settings.getData().getRowsFor(null, dialog.getSelection(), false);
      }
      else {
         model = settings.getData().getRowsFor(null, null, false);
      }

      String title = null;
      if (player == 1 || player == 2) {
         title = mapLabel(player == 1 ? StringDecoder.decode(2043) : StringDecoder.decode(287));
      }

      String[] labels = new String[]{StringDecoder.decode(3600),
            StringDecoder.decode(4841),
            StringDecoder.decode(5090),
            StringDecoder.decode(4256),
            StringDecoder.decode(4056),
            StringDecoder.decode(5402)
      };
      int[] alignments = new int[labels.length];
      for (int i = 0; i < alignments.length; i++) {
         alignments[i] = getSessionCount();
      }

      ci.fill(model, player, 0, 0, 16, StringDecoder.decode(14742), labels, title, null,
            alignments, 1, false, null);
   }

   /**
    * The code of the filter for the best list; it must stay equal to the one filterRows passes
    * to the query. The standard mode ranks by the status time (code 6), which its header 2915
    * shows, as each of TableWindow's codes ranks by the value its header shows.
    */
   protected int getWidthLimit() {
      return 6;
   }

   /** Filters the rows of the best list by the standard code and labels them with its header. */
   protected Vector filterRows(RecordQuery query, Vector rows, int limit) {
      Vector filtered = query.selectNested(rows, limit, getWidthLimit());
      settings.getData().labelRows(filtered, StringDecoder.decode(2915));
      return filtered;
   }

   /**
    * Fills the best list: the list rows the card dialog chooses, numbered by the value of the
    * mode's code (filterRows), then grouped by the grouping and ranked by that code as the list
    * page groups its rows, under the headers of the mode, printed under its column labels.
    */
   protected final void fillBest(String key, TableFormatter ci) {
      int player = settings.getData().getGrouping();
      Vector rows = settings.getData().getRows(cardDialog, true);
      filterRows(createHelper(), rows, player);
      String[] labels = getHeaders();
      int[] alignments = new int[labels.length];
      for (int i = 0; i < alignments.length; i++) {
         alignments[i] = settings.getData().getDefaultAlignment();
      }
      ci.fill(rows, player, 0, 0, getWidthLimit(), key, labels, null, null, alignments, 1, false,
            getColumnLabels());
   }

   /**
    * Takes the shading and the page margins from the preferences dialog's option tabs, as the
    * options dialog's OK does; its option flags are shown only.
    */
   protected void initSettingsDialog(PreferencesDialog dialog) {
      confirmOptions(dialog);
   }

   /** Asks for one of the two options of promptSimpleValue; flag makes the first the default. */
   protected Object promptGenericValue(String label, boolean flag) {
      String[] options = {StringDecoder.decode(27311), StringDecoder.decode(27330)};
      return showOptionDialog(label, StringDecoder.decode(24689), flag ? options[0] : options[1],
            options).getResult();
   }

   protected Object promptDataValue(String label, boolean flag) {
      return promptGenericValue(label, flag);
   }

   /** Shows a choice among options under title; the dialog tells the choice once it is closed. */
   protected final OptionDialog showOptionDialog(String text, String title, String current,
         String[] options) {
      OptionDialog dialog = new OptionDialog(window, title, text, current, options);
      dialog.addOkListener(new DialogCloser(dialog));
      window.centerWindow(dialog);
      return dialog;
   }

   /**
    * The bar of the summary and entry views in the standard mode: built once, with the status
    * label (initMainPanel's standard branch); the extended modes add the background thread.
    */
   protected JToolBar buildMainBar() {
      if (mainBar == null) {
         initStatusLabel();
         initMainPanel(false);
      }
      return mainBar;
   }

   /** The side bar of the standard mode: the options of the document on a plain combo bar. */
   protected void initSideBar(boolean statusBar) {
      sideBar = new ComboButtonPanel(window, statusBar, settings.getData().getSideOptions(), false);
   }

   /**
    * Shows the rows changed by an entry: the current table is refreshed, and a board of a device
    * row the controller sends nothing itself (not 7 to 10 or 13) is sent the entry in the form of
    * its device: rows 4, 6 and 11 the selected row of the current table (the entry table), the
    * others the entry as the main view's summary table holds it (see summaryOf).
    */
   public void refreshRow(boolean zap, String ex) {
      settings.refreshMainView();
      if (board != null) {
         RecordTableModel2 model = (RecordTableModel2) settings.getCurrentTable().getModel();
         Vector message = null;
         switch (mode) {
            case 0:
               message = settings.buildShortBytes(summaryOf(model).formatTimeKey());
               break;
            case 1:
               message = settings.joinIntegers(summaryOf(model).formatDateKey());
               break;
            case 2:
               message = settings.buildRowBytes(summaryOf(model).formatLines(cellWidth, cellHeight), cellWidth, cellHeight);
               break;
            case 3:
               message = settings.buildRowBytes(summaryOf(model).splitIntoLines(32, cellHeight), cellWidth, cellHeight);
               break;
            case 4:
            case 6:
               message = settings.buildRowBytes(model.getVisibleRows(cellWidth, cellHeight), cellWidth, cellHeight);
               break;
            case 5:
               // The first row of the 4 x 27 board, in its own message with a checksum.
               message = settings.buildChecksumBytes(summaryOf(model).formatFullTime());
               break;
            case 11:
               message = settings.buildFrameBytes(model.getVisibleRows(cellWidth, cellHeight), new String[0]);
               break;
            case 12:
               // The start number and the digits of the time (formatTimeKey past its number).
               RecordTableModel2 summary = summaryOf(model);
               message = settings.buildPhoneBytes((Integer) summary.getValueAt(summary.getSelectedIndex(), 1),
                     summary.formatTimeKey()[0].substring(3));
               break;
         }
         if (message != null) {
            board.send(message);
         }
      }
   }

   /**
    * The main view's summary table (TableWindow.buildPanels), whose layout the builders of rows 0
    * to 3, 5 and 12 read (the number in column 1, the first text column after the fixed ones),
    * loaded with the class of the entry just entered and that entry selected: the entry of the
    * number in column 1 of the selected row of entries, the entry table.
    */
   private RecordTableModel2 summaryOf(RecordTableModel2 entries) {
      RecordTableModel2 summary = (RecordTableModel2) editTable.getModel();
      summary.loadRows(settings.getSession().findLine((Integer) entries.getValueAt(entries.getSelectedIndex(), 1)), null);
      return summary;
   }

   /**
    * Pages the rows of the current table on the board and the text display, in blocks of the
    * board's rows, with a pause of mode milliseconds between them; the selected row is kept.
    */
   protected void replayRows(ProcessRowsThread thread, ReportConfig config, int mode) {
      RecordTableModel2 model = (RecordTableModel2) settings.getCurrentTable().getModel();
      int selected = model.getSelectedIndex();
      for (int i = 0; i < model.getRowCount(); i = i + cellWidth) {
         model.setSelectedIndex(i);
         String[] items = model.getRowWindow(cellWidth, cellHeight, false);
         model.setSelectedIndex(selected);
         if (rowWriter != null) {
            rowWriter.write(items);
         }
         if (board != null) {
            board.send(settings.buildRowBytes(items, cellWidth, cellHeight));
         }
         try {
            ProcessRowsThread.sleep(mode);
         } catch (InterruptedException e) {
         }
      }
   }

   /**
    * Takes what the settings file keeps: the recent files (under the keys MainFrame reads its menu
    * items from), each port setting (its device row and port text), the page margins and the
    * frame's size and place, which the start hands to createFrame; the program's defaults where
    * none are saved.
    */
   public final void loadSettings(Properties saved) {
      for (int i = 0; i < 5; i++) {
         String path = saved.getProperty(StringDecoder.decode(354) + (i + 1));
         if (path != null && path.length() > 0) {
            settings.setRecentFilePath(path, i);
         }
      }
      for (int i = 0; i < portKeys.length; i++) {
         String port = saved.getProperty(StringDecoder.decode(portKeys[i]));
         if (port != null) {
            int split = port.indexOf(' ');
            int row = Integer.parseInt(port.substring(0, split));
            setScreenSizeFromText(port.substring(split + 1), i + 1);
            setStage(i + 1, row, row);
         }
      }
      // The margins, under the name of the options dialog's margin tab and numbered after the
      // recent files: 6 to 9 the standard ones (its minimum grid), 10 to 13 the alternate ones;
      // the defaults are its restore button's.
      int[] margins = {10, 10, 10, 10, 20, 20, 10, 10};
      for (int i = 0; i < margins.length; i++) {
         String margin = saved.getProperty(StringDecoder.decode(30378) + (i + 6));
         if (margin != null) {
            margins[i] = Integer.parseInt(margin);
         }
      }
      settings.setColumnsArray(Arrays.copyOfRange(margins, 0, 4));
      settings.setRowsArray(Arrays.copyOfRange(margins, 4, 8));
      // The frame's width, height, place and full-screen flag, under the frame's title and number
      // 0, before the recent files; by default the frame's own 920 x 690.
      String[] frame = saved.getProperty(StringDecoder.decode(-20787) + 0, "920 690 0 0 false").split(" ");
      frameWidth = Integer.parseInt(frame[0]);
      frameHeight = Integer.parseInt(frame[1]);
      framePlace = new Point(Integer.parseInt(frame[2]), Integer.parseInt(frame[3]));
      fullScreen = Boolean.parseBoolean(frame[4]);
   }

   /** What {@link #loadSettings} takes back, as the settings file keeps it. */
   public final Properties collectSettings() {
      Properties saved = new Properties();
      for (int i = 0; i < 5; i++) {
         saved.setProperty(StringDecoder.decode(354) + (i + 1), settings.getRecentFilePath(i));
      }
      for (int i = 0; i < portKeys.length; i++) {
         saved.setProperty(StringDecoder.decode(portKeys[i]), devices[i] + " " + ports[i]);
      }
      for (int i = 0; i < 4; i++) {
         saved.setProperty(StringDecoder.decode(30378) + (i + 6), "" + settings.getMargin(i));
         saved.setProperty(StringDecoder.decode(30378) + (i + 10), "" + settings.getAltMargin(i));
      }
      saved.setProperty(StringDecoder.decode(-20787) + 0, window.getWidth2() + " " + window.getHeight2()
            + " " + window.getPosX() + " " + window.getPosY() + " " + window.isFullScreen());
      return saved;
   }

   /** Writes the settings back to the settings file the frame reads the recent files from. */
   public final void saveSettings() {
      Properties saved = collectSettings();
      try {
         FileOutputStream out = new FileOutputStream(window.getFilePath());
         saved.store(out, null);
         out.close();
      } catch (IOException e) {
      }
   }

   public final BoardWindow getBoard() {
      return board;
   }

   /** The open board, which a delayed update waits for; null when none is open. */
   public static final BoardWindow pendingView(MainWindow owner) {
      return owner.board;
   }

   /** The board a delayed update is shown on. */
   public static final BoardWindow updateView(MainWindow owner) {
      return owner.board;
   }

   /** Row of the port tables whose device the port setting named by key uses; -1 when none. */
   public final int lookupValue(String key) {
      for (int i = 0; i < portKeys.length; i++) {
         if (key.equals(StringDecoder.decode(portKeys[i]))) {
            return devices[i];
         }
      }
      return -1;
   }

   /** The port text of a port setting (1 to 3); empty when it has no port. */
   public static String formatScreenSize(int setting) {
      return ports[setting - 1];
   }

   public static void setScreenSizeFromText(Object value, int target) {
      ports[target - 1] = (String) value;
   }

   /**
    * A device whose port setting changes is closed; the next {@link #ensureLoaded} or
    * {@link #editor} opens the new port.
    */
   public final void refreshItem(int target) {
      if (target == 1 && board != null) {
         board.close();
         board = null;
         // The list cycle ends with its board.
         if (cycle != null) {
            cycle.interrupt();
            cycle = null;
         }
      }
      if (target == 2 && rowWriter != null) {
         rowWriter.close();
         rowWriter = null;
      }
      if (target == 3 && timer != null) {
         timer.close();
         timer = null;
      }
   }

   /**
    * Gives the port setting target the device of editRow; the board's device (setting 1) is mode.
    * A row that loses its port (editRow -1) clears the setting only when the setting used that row.
    */
   public final void setStage(int target, int editRow, int row) {
      if (editRow >= 0 || devices[target - 1] == row) {
         devices[target - 1] = editRow;
      }
      mode = devices[0];
   }

   public final boolean isShowHints() {
      return showHints;
   }

   public final boolean isShowTimer() {
      return showTimer;
   }

   public final boolean isShowErrors() {
      return showErrors;
   }

   public final boolean isShowNotes() {
      return showNotes;
   }

   public static final JTable getDisplayTable(MainWindow owner) {
      return owner.displayTable;
   }

   public static final void setDisplayTable(MainWindow owner, JTable table) {
      owner.displayTable = table;
   }

   static final JTable getResultTable(MainWindow owner) {
      return owner.resultTable;
   }

   static final void setResultTable(MainWindow owner, JTable table) {
      owner.resultTable = table;
   }

   /** The dialog whose print button prints the main list or the forms of a round. */
   static final ChoiceDialog getForegroundDialog(MainWindow owner) {
      return owner.foregroundDialog;
   }

   /** The bar of the participant grid: its button clears the grid's filter. Built once. */
   final JToolBar getMenuBar() {
      if (menuBar == null) {
         menuBar = new SingleButtonPanel(window);
         menuBar.addButtonListener(new CloseListener(this));
      }
      return menuBar;
   }

   /** The bar of the score tables: the bottom bar, built once. */
   final JToolBar getListBar() {
      if (bottomBar == null) {
         initBottomBar();
      }
      return bottomBar;
   }

   /** The bar of the mapping table: the side bar, whose preset box holds the document's name. */
   static final JToolBar getNameBarFor(MainWindow owner) {
      if (owner.sideBar == null) {
         owner.initSideBar(settings.getData().isCompactMode());
      }
      return owner.sideBar;
   }

   // The dialogs and values the app.ui2 listeners reach.

   public static final JDialog commandDialog(MainWindow frame) {
      return frame.secondaryDialog;
   }

   public static final JDialog closeDialog(MainWindow frame) {
      return frame.resultDialog;
   }

   public static final JDialog timeoutDialog(MainWindow frame) {
      return frame.selectionDialog;
   }

   public static final TabbedOptionsDialog tableOptions(MainWindow frame) {
      return frame.selectionDialog;
   }

   public static final TableEditor timeoutDocument() {
      return settings;
   }

   public static final TableEditor spinnerSource() {
      return settings;
   }

   public static final Object timeoutValue(MainWindow frame) {
      return frame.rowLimit;
   }

   public static final void setTimeoutValue(MainWindow frame, Object value) {
      frame.rowLimit = value;
   }

   public static final MainFrame dialogOwner() {
      return window;
   }

   /** The text of the program information: the editor's option text. */
   public static final String dialogContent() {
      return settings.getFooterText();
   }

   public static final MainFrame dialogManager() {
      return window;
   }

   // The members the data transfer thread, the entry form and the ui3 listeners call.

   /** The table on the fee model, whose box on the command bar picks its configs. */
   static final JTable getHistoryTable(MainWindow owner) {
      return owner.feeTable;
   }

   /** The command bar of the fee table, built once; compact hides its second box. */
   protected final JToolBar getCommandBar(boolean compact) {
      if (commandBar == null) {
         commandBar = new DualComboPanel(window, false, false, compact);
         commandBar.addFirstComboListener(new CheckboxStateListener(this));
      }
      return commandBar;
   }

   /** A card dialog on the editor's rows; its OK and close actions are the caller's. */
   protected final TabbedOptionsDialog createCardDialog(MainFrame frame, TableEditor editor,
         String title, int mode) {
      return new TabbedOptionsDialog(frame, editor, title, mode, false);
   }

   /** The list shown in tab slot is built again from the changed document; an empty slot stays. */
   public final void attachHandler(int slot) {
      if (slotKeys[slot] != null) {
         populateRow2(slotKeys[slot], slot);
      }
   }

   /** Builds the list in front again from the changed document (the bars' refresh). */
   public final void reset() {
      attachHandler(frontSlot);
   }

   /**
    * Prints the list in front from its first page, asking for the printer (the OK of the print
    * dialog); nothing while no list was shown.
    */
   public final void printList() {
      if (slotKeys[frontSlot] != null) {
         printItem(slotKeys[frontSlot], false, frontSlot, true, false);
      }
   }

   /** Gives the keyboard to the editor's main table. */
   public final void focusMain() {
      focusTable(settings.getCurrentTable());
   }

   /** Gives the keyboard to the editor's secondary table. */
   public final void focusSecondary() {
      focusTable(settings.getSecondaryTable());
   }

   /** Gives the keyboard to the editor's tertiary table. */
   public final void focusTertiary() {
      focusTable(settings.getPendingItem());
   }

   /** Gives the keyboard to the row editor of the record table, whose fields follow the lengths. */
   public final void focusLengthPanel() {
      if (recordPanel != null) {
         recordPanel.getFocusComponent().requestFocusInWindow();
      }
   }

   private void focusTable(JTable table) {
      if (table != null) {
         table.requestFocusInWindow();
      }
   }

   /** Drops the level dialogs, so that the next ones offer the levels of the rebuilt document. */
   public final void resetCounter() {
      mainDialog = null;
      secondaryDialog = null;
   }

   /** Sends the board's last message again after the lead page was reloaded. */
   public final void updateDisplay() {
      if (board != null) {
         board.repaintBoard();
      }
   }

   /** Refreshes the hint table of the participant grid. */
   public final void refreshHints() {
      settings.refreshTable(hintTable);
   }

   /** Refreshes the lists of the score view: the piece, result and queue tables. */
   public final void updateLists() {
      settings.refreshTable(pieceTable);
      settings.refreshTable(resultTable);
      settings.refreshTable(queueTable);
   }

   /** The rows of the last selection list, nested by team (as the team export writes them). */
   public final Vector refreshTable(boolean nested) {
      if (nested) {
         return new RecordQuery().selectNested(getLastRows(), settings.getData().getSeasonId(), 16);
      }
      return getLastRows();
   }

   /** The rows of the last selection list as listed. */
   public final Vector refreshTable() {
      return refreshTable(false);
   }

   /** Saves the document in the background, as an entry has been stored. */
   public final void saveSession() {
      startJob(false, false, false, 0, null, false);
   }

   /** Moves the entry form to the row of the number, from the edited row on. */
   public final void search(boolean fromCurrent, String number) {
      entryEditor.search(number, fromCurrent, true);
   }

   /** Refreshes the current table. */
   public final void refresh() {
      settings.refreshMainView();
   }

   /** The row selected in the current table; null when none is. */
   public final Object getSelection() {
      int row = settings.getCurrentTable().getSelectedRow();
      return row < 0 ? null : new Integer(row);
   }

   public static final void setRecordPanel(MainWindow owner, RecordPanel panel) {
      owner.entryEditor = panel;
   }

   /** Prints the list key from page row on (the direct print of a list dialog). */
   public final void startRun(String key, boolean flag, int mode, boolean printFlag,
         boolean pageFlag, int row) {
      printItemWithIndex(key, flag, mode, printFlag, pageFlag, row);
   }

   /** The group list's dialog, whose level is the page its direct print starts from. */
   public static final GameState runOptions(MainWindow frame) {
      return frame.secondaryDialog;
   }

   // The tables, options and bars the app.ui2 view listeners reach.

   public static final JTable newTable(MainWindow frame, TableModel model) {
      return frame.createTable(model);
   }

   public static final JTable getListTable(MainWindow frame) {
      return frame.listTable;
   }

   public static final void setListTable(MainWindow frame, JTable table) {
      frame.listTable = table;
   }

   public static final JTable getGridTable(MainWindow frame) {
      return frame.gridTable;
   }

   public static final void setGridTable(MainWindow frame, JTable table) {
      frame.gridTable = table;
   }

   public static final TableHandler getHintTable(MainWindow frame) {
      return frame.hintTable;
   }

   public static final void setHintTable(MainWindow frame, TableHandler table) {
      frame.hintTable = table;
   }

   public static final boolean viewOption(MainWindow frame) {
      return frame.viewOption;
   }

   public static final boolean layoutOption(MainWindow frame) {
      return frame.layoutOption;
   }

   public static final JToolBar commandBar(MainWindow frame, boolean compact) {
      return frame.getCommandBar(compact);
   }

   public static final JToolBar menuBar(MainWindow frame) {
      return frame.getMenuBar();
   }

   public static final void resetCaches(MainWindow frame) {
      frame.disposeAll();
   }

   /** The tables of the two Data views that the app.ui2 panel listeners build on first use. */
   private JTable simpleTable;
   private JTable assignmentTable;
   private JTable multiTable;

   public static final JTable getSimpleTable(MainWindow frame) {
      return frame.simpleTable;
   }

   public static final void setSimpleTable(MainWindow frame, JTable table) {
      frame.simpleTable = table;
   }

   public static final JTable getAssignmentTable(MainWindow frame) {
      return frame.assignmentTable;
   }

   public static final void setAssignmentTable(MainWindow frame, JTable table) {
      frame.assignmentTable = table;
   }

   public static final JTable getMultiTable(MainWindow frame) {
      return frame.multiTable;
   }

   public static final void setMultiTable(MainWindow frame, JTable table) {
      frame.multiTable = table;
   }

   public static final JToolBar listBar(MainWindow frame) {
      return frame.getListBar();
   }

   public static final ComboButtonPanel sideBar(MainWindow frame) {
      return (ComboButtonPanel) frame.sideBar;
   }

   /** Offers what to print for the groups of the main dialog; its reports are read anew each time. */
   protected ChoiceDialog foregroundDialog;

   /** Hides the main dialog and opens the print choice: the main list, or the forms of a round. */
   public final void showForegroundDialog() {
      mainDialog.setVisible(false);
      if (foregroundDialog == null) {
         foregroundDialog = new ChoiceDialog(window, settings, false, true);
         foregroundDialog.addDoneListener(new RunThreadListener(this));
         foregroundDialog.addOkListener(new DialogCloser(foregroundDialog));
      }
      else {
         foregroundDialog.populateItems(settings);
      }
      window.openDialog(foregroundDialog);
   }

   /** The bar of the entry view; its count spinner, where it has one, chooses the slot. */
   public static final SettingsToolBar mainBar(MainWindow frame) {
      return frame.mainBar;
   }

   /**
    * The main bar's count spinner moved to position, 1 to 5: the entries go to slot position - 1,
    * as a code key of the entry form selects it.
    */
   public final void onSliderMoved(int position) {
      settings.getSession().selectSlot(position - 1);
   }

   /**
    * Asks under title before the list key is shown in tab slot; left by cancel or its close box,
    * the dialog shows list 20443 there instead. Built on first use.
    */
   public final void confirmItem(String key, int slot, String title) {
      if (confirmDialog == null) {
         confirmDialog = new ConfirmDialog(window, title, new ConfirmActionListener(this, slot, key));
      }
      window.centerWindow(confirmDialog);
   }

   /**
    * OK of the program options: the list tab sets the shading of the printed lists, the spinner
    * tab the page margins (minimum: column, maximum: row). The font and check box tabs store
    * each change as it is made; the flag tabs are shown only.
    */
   public final void confirmOptions(OptionsTabDialog dialog) {
      settings.setCheckEnabled(dialog.isListEnabled());
      settings.setViewMode(dialog.getListCount());
      for (int i = 0; i < settings.getPrimaryOption().length; i++) {
         settings.setColumnAt(dialog.getRangeMinimum(i), i);
         settings.setRowAt(dialog.getRangeMaximum(i), i);
      }
   }

   /**
    * OK of the competition settings: each tab goes back where the dialog read it, the lists to the
    * sections of the result list (the slots setPanelVectors fills), the texts and names to the
    * document, the event check boxes to the list options of this controller.
    */
   public final void confirmFields(SettingsTabDialog dialog) {
      ValueParser data = settings.getData();
      int[] slots = {0, 1, 2, 9, 3, 4, 5, 6, 10, 11, 12, 13};
      Vector[] lists = {dialog.getFirstPanelListA(), dialog.getFirstPanelListB(),
            dialog.getFirstPanelListC(), dialog.getFirstPanelListD(), dialog.getSecondPanelListA(),
            dialog.getSecondPanelListB(), dialog.getThirdPanelListA(), dialog.getThirdPanelListB(),
            dialog.getFourthPanelListA(), dialog.getFourthPanelListB(), dialog.getFifthPanelListA(),
            dialog.getFifthPanelListB()};
      for (int i = 0; i < slots.length; i++) {
         data.setSection(StringDecoder.decode(1483), lists[i], slots[i]);
      }
      data.setDisplayName(dialog.getFirstPanelText());
      data.setNamePrefix(dialog.getEventTextA());
      data.setNameSecond(dialog.getEventTextB());
      data.setNameThird(dialog.getEventTextC());
      data.setNameFourth(dialog.getEventTextD());
      data.setNameFifth(dialog.getEventTextE());
      data.setNameSixth(dialog.getEventTextF());
      showHints = dialog.isEventFlagA();
      showTimer = dialog.isEventFlagB();
      showErrors = dialog.isEventFlagC();
      showNotes = dialog.isEventFlagD();
      data.setShortNames(dialog.getFileTabNames());
      data.setExtraNamesA(dialog.getExtraFileTabNames());
      data.setBlanks(dialog.getFolderTabNames());
      data.setExtraNamesB(dialog.getExtraFolderTabNames());
      data.setDirty(true);
   }

   /**
    * The list-option dialog of list name: a column of the rows (in page mode the surname, 3489, as
    * the rows name it) and one of its values. OK shows the list in tab slot; close leaves it.
    */
   final void showListOptions(String name, int slot) {
      ComboFormDialog dialog = new ComboFormDialog(window, settings, name, StringDecoder.decode(3489));
      dialog.addPrimaryListener(new DialogCloser(dialog));
      dialog.addPrimaryListener(new ListItemListener(this, name, slot));
      dialog.addApplyListener(new DialogCloser(dialog));
      window.openDialog(dialog);
   }
}
