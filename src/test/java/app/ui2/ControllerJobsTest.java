package app.ui2;

import static app.BareObjects.allocate;
import static app.BareObjects.get;
import static app.BareObjects.set;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.dialog.TabbedOptionsDialog;
import app.report.ValueParser;
import app.table.TableEditor;
import app.table2.EntryTableModel;
import app.table2.ReportFormatter;
import app.table2.ResultTable;
import app.ui3.BoardWindow;
import app.ui.MainFrame;
import app.ui3.MainWindow;
import app.widgets.SettingsToolBar;
import device.BoardDevice;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableModel;

import ui.options.ModeOptionsPanel;
import ui.options.RecordPanel;
import ui.options.ResultTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules of the controller's actions and threads in app.ui2, run on a controller allocated
 * without its constructor (the start), with the editor it creates.
 */
public class ControllerJobsTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private TableWindow gui;
   private ResultTable settings;

   @Before
   public void bareController() throws Exception {
      gui = (TableWindow) allocate(TableWindow.class);
      settings = new ResultTable(0, false);
      settings.setSourceName("A");
      settings.createSession(true, false);
      MainWindow.settings = settings;
   }

   @After
   public void dropController() {
      MainWindow.settings = null;
      MainWindow.window = null;
   }

   /**
    * The toolbar's first and last buttons select the end rows; next and back move the selection by
    * the rows the viewport shows, and stop at the ends.
    */
   @Test
   public void toolbarButtonsSelectTheEndsAndMoveByAPage() {
      JTable table = new JTable(new DefaultTableModel(30, 1));
      new JScrollPane(table).getViewport().setExtentSize(new Dimension(100, 10 * table.getRowHeight()));
      settings.selectTable(table);

      new ToolbarLastAction(gui).actionPerformed(null);
      assertEquals(29, table.getSelectedRow());
      new ToolbarFirstAction(gui).actionPerformed(null);
      assertEquals(0, table.getSelectedRow());
      new ToolbarNextAction(gui).actionPerformed(null);
      assertEquals(10, table.getSelectedRow());
      new ToolbarBackAction(gui).actionPerformed(null);
      new ToolbarBackAction(gui).actionPerformed(null);
      assertEquals(0, table.getSelectedRow());
      for (int i = 0; i < 4; i++) {
         new ToolbarNextAction(gui).actionPerformed(null);
      }
      assertEquals(29, table.getSelectedRow());
   }

   /**
    * The row bar's Add (ButtonAddAction) adds through the entry table's own model (an
    * EntryTableModel, not a participant grid); built in code mode over the empty document, as the
    * selected layout cannot be built with the blank string table.
    */
   @Test
   public void addButtonAddsThroughTheEntryTableModel() {
      JTable table = new JTable(new EntryTableModel(settings, null, false, true, false, false));
      settings.selectTable(table);

      new ButtonAddAction(gui).actionPerformed(null);
      assertEquals(1, settings.getContext().getRows().size());
   }

   /** The hint panel with its listeners (createHintPanel); returns its box of the given name. */
   private JComboBox hintBox(String name) throws Exception {
      // The label colour of the look and feel, under the key the blank string table hides.
      javax.swing.UIManager.put("", java.awt.Color.LIGHT_GRAY);
      try {
         gui.createHintPanel();
      } finally {
         javax.swing.UIManager.put("", null);
      }
      return (JComboBox) get(gui.hintPanel, app.ui.OptionsPanel2.class, name);
   }

   /**
    * The hint panel's count box (LanguageChangeListener, bound by createHintPanel) enters the level of
    * the entry selected, which a rebuilt panel shows; the deselection of the old entry does not act.
    */
   @Test
   public void hintCountActsOnTheSelectedEntryOnly() throws Exception {
      settings.getData().fillLevelsUpTo(3);
      settings.setEnabledFlag(true);
      JComboBox count = hintBox("countCombo");
      count.setSelectedIndex(2);
      assertEquals(2, settings.getData().getCount());
      gui.hintPanel = null;
      assertEquals(2, hintBox("countCombo").getSelectedIndex());

      settings.setViewModeIfChanged(0);
      new LanguageChangeListener(gui).itemStateChanged(
            new ItemEvent(count, ItemEvent.ITEM_STATE_CHANGED, count.getItemAt(2), ItemEvent.DESELECTED));
      assertEquals(0, settings.getData().getCount());
   }

   /**
    * A mode chosen in the hint panel (ResetOnSelectListener) is set on the document, which stays
    * open; the rebuild that follows stops at the frame, which cannot be built here.
    */
   @Test
   public void modeSwitchKeepsTheDocument() throws Exception {
      settings.setEnabledFlag(true);
      JComboBox type = hintBox("typeCombo");
      set(gui, TableWindow.class, "lastRows", new Vector());
      ValueParser document = settings.getData();
      assertThrows(NullPointerException.class, () -> new ResetOnSelectListener(gui).itemStateChanged(
            new ItemEvent(type, ItemEvent.ITEM_STATE_CHANGED, type.getItemAt(0), ItemEvent.SELECTED)));
      assertSame(document, settings.getData());
      assertEquals(10, document.getExtensionLevel());
   }

   /**
    * The hint panel of a simple document saved with the second type order builds: its order box
    * holds the one order there is, and that one is selected.
    */
   @Test
   public void hintPanelOfASimpleDocumentSelectsItsOnlyTypeOrder() throws Exception {
      settings.setEnabledFlag(false);
      hintBox("typeCombo");
      JComboBox order = (JComboBox) get(gui.hintPanel, ui.options.SettingsPanel.class, "typeOrderCombo");
      assertEquals(1, order.getItemCount());
      assertEquals(0, order.getSelectedIndex());
   }

   /** The main bar of the entry view in an extended mode, built on a frame allocated bare. */
   private SettingsToolBar mainBar() throws Exception {
      MainWindow.window = (MainFrame) allocate(ui.options.MainWindow.class);
      settings.getData().setLevel(10);
      return (SettingsToolBar) gui.buildMainBar();
   }

   /**
    * The standard mode's bar (level 0: initMainPanel's OptionPanel): its count spinner selects the
    * slot, and cut (ResetActionListener) builds the list in front again.
    */
   @Test
   public void theStandardBarsSpinnerSelectsTheSlotAndCutRebuildsTheListInFront() throws Exception {
      MainFrame frame = (MainFrame) allocate(ui.options.MainWindow.class);
      MainWindow.window = frame;
      SettingsToolBar bar = (SettingsToolBar) gui.buildMainBar();
      ((JSpinner) get(bar, SettingsToolBar.class, "countSpinner")).setValue(3);
      assertEquals(2, settings.getData().getSumDisplay());

      // The list in front: 1777 (every list name is "") in slot 0, on the result list's texts and
      // lists, which its page reads (as ListJobsTest shows it).
      set(frame, MainFrame.class, "contentTabs", new JTabbedPane[28]);
      set(frame, MainFrame.class, "contentPanel", new JPanel());
      Vector texts = settings.getData().getColumns("");
      while (texts.size() < 14) {
         texts.addElement(new Vector());
      }
      settings.setColumnsArray(new int[] {10, 10, 10, 10});
      settings.setRowsArray(new int[] {20, 20, 10, 10});
      ResultTab result = (ResultTab) allocate(ResultTab.class);
      set(result, ResultTab.class, "view", new ModeOptionsPanel(true, false));
      set(result, TabbedOptionsDialog.class, "filterLists", new JList[] {new JList(), new JList(), new JList(), new JList(), new JList()});
      gui.resultDialog = result;
      gui.fillMoves(new ReportFormatter(settings));
      set(gui, MainWindow.class, "slotKeys", new String[] {""});
      set(gui, MainWindow.class, "slotDialogs", new JToolBar[1]);
      gui.slotRenderers = new app.table.ReportPagePanel[1];
      ((JButton) get(bar, SettingsToolBar.class, "cutButton")).doClick();
      assertNotNull(gui.slotRenderers[0]);
   }

   /** The main bar shows its count spinner; moving it (SliderChangeListener2) selects that slot. */
   @Test
   public void theBarsCountSpinnerSelectsTheSlot() throws Exception {
      SettingsToolBar bar = mainBar();
      JSpinner count = (JSpinner) get(bar, SettingsToolBar.class, "countSpinner");
      assertSame(bar, count.getParent());
      count.setValue(3);
      assertEquals(2, settings.getData().getSumDisplay());
   }

   /**
    * Enter in the main bar's number field (InputKeyListener) moves the entry form to the row of
    * that start number: the form's scroll offset puts it at the edited position, 10. The form is
    * allocated bare with the parts its grid refresh reads.
    */
   @Test
   public void theBarsSearchKeyMovesTheFormToTheNumber() throws Exception {
      JTextField field = (JTextField) get(mainBar(), SettingsToolBar.class, "primaryField");
      RecordPanel form = (RecordPanel) allocate(RecordPanel.class);
      set(form, RecordPanel.class, "resultTable", settings);
      set(form, RecordPanel.class, "noteLabels", new JLabel[0]);
      set(form, RecordPanel.class, "labelGrid", new JLabel[5][1]);
      for (JLabel[] row : (JLabel[][]) get(form, RecordPanel.class, "labelGrid")) {
         row[0] = new JLabel();
      }
      TableWindow.setSearchTarget(gui, form);
      settings.getData().getRawRows().addElement(new String[] {"", "12"});
      settings.getData().getRawRows().addElement(new String[] {"", "31"});

      field.setText(" 31");
      for (java.awt.event.KeyListener listener : field.getKeyListeners()) {
         listener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
      }
      assertEquals(1 - 10, get(form, RecordPanel.class, "scrollOffset"));
   }

   /** The board's delayed send: after its pause the message goes to the open board. */
   @Test
   public void delayedSendReachesTheOpenBoard() throws Exception {
      BoardDevice device = new BoardDevice(new File(folder.getRoot(), "port"));
      MainWindow.setScreenSizeFromText(device.getPortName(), 1);
      BoardWindow board = new BoardWindow(null, null, settings, -1, 13, 0, -1, false);
      set(gui, MainWindow.class, "board", board);
      Vector message = settings.buildBlockBytes(new String[] {"1 ANNA", "2 BERT"}, 4, 2);

      DelayedUpdateThread send = new DelayedUpdateThread(gui, message);
      Thread worker = (Thread) get(send, DelayedUpdateThread.class, "worker");
      // Cuts the 15 second pause short.
      worker.interrupt();
      worker.join();
      board.close();

      java.io.ByteArrayOutputStream expected = new java.io.ByteArrayOutputStream();
      for (int i = 0; i < message.size(); i++) {
         expected.write((byte[]) message.elementAt(i));
      }
      assertArrayEquals(expected.toByteArray(), device.received());
   }

   /**
    * Op 100's OK with another partner (SprDialogHandler.changePosition's call) enters that
    * partner's index at the chosen level.
    */
   @Test
   public void opHundredsPartnerChangeEntersThePartnersIndex() {
      ValueParser data = settings.getData();
      data.fillLevelsUpTo(3);
      data.changeLevel(2, 10, false, 0, false, false, 0);
      assertEquals(2, data.getCurrentIndex());
      assertEquals(10, data.getLevel());
   }

   /** A level chosen in a level dialog (updateLevel) enters that session, which keeps its own values. */
   @Test
   public void aChosenLevelEntersItsSessionWhichKeepsItsOwnValue() {
      ValueParser data = settings.getData();
      data.fillLevelsUpTo(3);
      data.setLevel(10);
      gui.updateLevel(2);
      assertEquals(1, data.getCurrentIndex());
      data.setNumber(Integer.valueOf(5));
      gui.updateLevel(1);
      assertEquals(Integer.valueOf(800), data.getNumber());
      gui.updateLevel(2);
      assertEquals(Integer.valueOf(5), data.getNumber());
   }

   /**
    * The bottom bar's cancel button, titled as data operation 20, starts that job on the document.
    * The job stops at its prompt (no frame is built here), so its code after Yes and the file
    * choice is run with the op it holds: the lines of the other file join the document.
    */
   @Test
   public void bottomBarCancelStartsTheTakeOverOfAnotherFilesLines() throws Exception {
      TableEditor other = new TableEditor(0, false);
      other.setSourceName("B");
      other.createSession(true, false);
      other.getModel().getItemList().addElement(new app.report.ReportLine("Alder", "Anna", "North", "Coach", "R1"));
      File file = folder.newFile("B.dat");
      other.getModel().saveState(file);
      Vector lines = settings.getModel().getItemList();
      lines.addElement(settings.getModel().newLine());
      MainWindow.window = (MainFrame) allocate(ui.options.MainWindow.class);

      // The bar of the score tables.
      ((javax.swing.JButton) get(MainWindow.listBar(gui), app.widgets.OptionToolBar.class, "cancelButton")).doClick();
      SprDialogHandler job = (SprDialogHandler) TableWindow.getBackgroundJob(gui);
      job.getWorker().join();
      int op = ((Integer) get(job, app.ui3.DataTransferThread.class, "actionCode")).intValue();
      assertEquals(20, op);
      job.dispatchAction(op, file, 0, 0, false);

      assertEquals(2, lines.size());
      assertEquals("Alder", ((app.report.ReportLine) lines.elementAt(0)).getSurname());
   }
}
