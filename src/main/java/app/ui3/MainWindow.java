package app.ui3;

import app.config.PropertiesLoader;
import app.dialog.DeleteDialog;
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
import app.report.ReportThread;
import app.store.DataStore;
import app.table.EditableTableModel;
import app.table.PlayerTableModel;
import app.table.RecordTableModel;
import app.table.ReportPagePanel;
import app.table.TableEditor;
import app.table.TableFormatter;
import app.table.TableHandler;
import app.text.StringDecoder;
import app.ui.EditorPanel;
import app.ui.InfoPanel;
import app.ui.MainFrame;
import app.ui.OptionsPanel2;
import app.widgets.FiveButtonPanel;
import app.widgets.OptionToolBar;
import app.widgets.SettingsToolBar;

import java.applet.AudioClip;
import java.awt.Point;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.table.TableModel;

/**
 * Controller of the main window: holds the frame and the table editor, builds the views, binds the
 * menu items to their jobs and runs the jobs. The concrete controller supplies the hooks.
 */
public abstract class MainWindow {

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

   protected JTable editTable;
   protected JTable gridTable;
   protected TableHandler hintTable;
   protected JTable pieceTable;
   protected JTable queueTable;
   private JTable displayTable;
   private JTable resultTable;

   protected InfoPanel mainInfoPanel;
   protected InfoPanel auxInfoPanel;

   protected BoardWindow board;
   protected AudioClip endClip;
   protected OptionsPanel2 hintPanel;

   protected TabbedOptionsDialog cardDialog;
   protected ResultState resultDialog;
   protected TabbedOptionsDialog selectionDialog;
   protected GameState mainDialog;
   protected GameState secondaryDialog;
   protected PreferencesDialog preferencesDialog;
   protected RadioChoicePanel navigator;
   protected SettingsTabDialog fieldPanel;

   protected SettingsToolBar mainBar;
   protected FiveButtonPanel buttonBar;
   protected OptionToolBar bottomBar;
   protected JToolBar sideBar;

   protected JLabel statusLabel;
   protected ReportThread backgroundThread;
   protected DataTransferThread backgroundJob;
   protected DataTransferThread pendingJob;

   protected DataStore store;

   protected int printRows;
   protected int cellWidth;
   protected int cellHeight;

   /** Port text and device row of each port setting 1 to 3, named by the keys in portKeys. */
   private static String[] ports = {"", "", ""};
   private int[] devices = {-1, -1, -1};
   private final int[] portKeys = {-31267, -31264, -31261};

   /** One list page and one bar per tab slot of the frame (MainFrame holds 28). */
   protected ReportPagePanel[] slotRenderers = new ReportPagePanel[28];
   protected JToolBar[] slotDialogs = new JToolBar[28];

   /**
    * Runs the start sequence: the settings file, the table editor, the frame, the store, the
    * bindings of the menu items, then the frame is shown.
    */
   protected MainWindow() {
      Properties saved = new PropertiesLoader().load(getSettingsPath());

      createSettings(0, false);
      // The recent files are kept under the same keys MainFrame reads its menu items from.
      for (int i = 0; i < 5; i++) {
         String path = saved.getProperty(StringDecoder.decode(354) + (i + 1));
         if (path != null && path.length() > 0) {
            settings.setRecentFilePath(path, i);
         }
      }

      // 920 x 690 is the frame's own initial size. The restricted mode (fourth flag) depends on a
      // licence the program does not hold, so it is always on.
      createFrame(920, 690, null, true, false);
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

      window.hideSplash();
      window.setVisible(true);
   }

   /**
    * Binds the menu items that the hooks above leave to the controller. This is the one place
    * where items are joined to their jobs.
    */
   private void bindItems() {
      window.addNewListener(new ResetListener(this));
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
   protected abstract PortTableModel createScorePanel();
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

   /** Opens the display board if the settings ask for one. */
   protected final void ensureLoaded() {
      createBoard();
   }

   protected final void initStatusLabel() {
      statusLabel = new JLabel();
   }

   /** Drops the main bar, so that the next {@link #buildMainBar} builds it again. */
   protected final void resetMainBar() {
      mainBar = null;
   }

   /** Shows the default view of the document that was just loaded. */
   public final void refreshWindow() {
      buildPanels();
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

   /** Writes the recent files back to the settings file the frame reads them from. */
   public final void saveSettings() {
      Properties saved = new Properties();
      for (int i = 0; i < 5; i++) {
         saved.setProperty(StringDecoder.decode(354) + (i + 1), settings.getRecentFilePath(i));
      }
      try {
         FileOutputStream out = new FileOutputStream(getSettingsPath());
         saved.store(out, null);
         out.close();
      } catch (IOException e) {
      }
   }

   public final BoardWindow getBoard() {
      return board;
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

   /** A board whose port setting changes is closed; the next {@link #ensureLoaded} opens the new port. */
   public final void refreshItem(int target) {
      if (target == 1 && board != null) {
         board.close();
         board = null;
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

   static final JTable getDisplayTable(MainWindow owner) {
      return owner.displayTable;
   }

   static final void setDisplayTable(MainWindow owner, JTable table) {
      owner.displayTable = table;
   }

   static final JTable getResultTable(MainWindow owner) {
      return owner.resultTable;
   }

   static final void setResultTable(MainWindow owner, JTable table) {
      owner.resultTable = table;
   }
}
