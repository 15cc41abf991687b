package app.ui2;

import static app.BareObjects.allocate;
import static app.BareObjects.get;
import static app.BareObjects.put;
import static app.BareObjects.set;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.report.ReportConfig;
import app.report.ValueParser;
import app.table2.ReportTableModel;
import app.table2.SheetRow;
import app.table2.SummaryTableModel;
import app.table.RecordTableModel2;
import app.table2.ExtendedSerialSettingsModel;
import app.table2.ResultTable;
import app.table2.SerialSettingsModel;
import app.ui.MainFrame;
import app.ui3.BoardWindow;
import app.ui3.MainWindow;
import app.ui3.ProcessRowsThread;
import device.BoardDevice;
import device.TextDisplay;
import app.input.DecimalPointField;
import app.input.SegmentedField;
import device.TimingDevice;
import ui.options.RecordPanel;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The board and the text display at the ports of the port tables (the stand-ins in stubs/device),
 * driven by the controller over a current table of eight entries with results.
 */
public class DeviceJobsTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private TableWindow gui;
   private ResultTable settings;
   private BoardDevice board;

   @Before
   public void controllerWithEightRows() throws Exception {
      gui = (TableWindow) allocate(TableWindow.class);
      settings = new ResultTable(0, false);
      settings.setSourceName("A");
      settings.createSession(true, false);
      MainWindow.settings = settings;
      set(gui, MainWindow.class, "devices", new int[] {-1, -1, -1});
      // rank, start number, name, the time in the columns the layouts read it from, the total
      Object[][] rows = new Object[8][];
      for (int i = 0; i < 8; i++) {
         String time = "12:2" + i + ".55";
         rows[i] = new Object[] {i + 1, 131 + i, "NAME" + i, time, time, time, time, new BigDecimal("90" + i + ".25")};
      }
      RecordTableModel2 model = new RecordTableModel2();
      set(model, RecordTableModel2.class, "context", settings);
      set(model, RecordTableModel2.class, "rows", rows);
      set(model, RecordTableModel2.class, "columnNames", new String[8]);
      settings.selectTable(new JTable(model));
      board = new BoardDevice(new File(folder.getRoot(), "board"));
      MainWindow.setScreenSizeFromText(board.getPortName(), 1);
   }

   @After
   public void dropController() {
      gui.refreshItem(1);
      gui.refreshItem(2);
      gui.refreshItem(3);
      for (int setting = 1; setting <= 3; setting++) {
         MainWindow.setScreenSizeFromText("", setting);
      }
      MainWindow.settings = null;
      MainWindow.window = null;
   }

   /** Device row 9 shows the selected row on slot 0 (A) and the first six rows on slots 3 to 8. */
   @Test
   public void rowNineShowsTheSelectionOnSlotZeroAndTheTopRowsOnSlotsThreeToEight() throws Exception {
      set(gui, MainWindow.class, "mode", 9);
      settings.getData().setLevel(20);
      gui.ensureBoardLoaded();

      gui.refreshRow(false, null);
      gui.refreshItem(1);

      byte[] sent = board.received();
      assertEquals(7 * 24, sent.length);
      String slots = "";
      for (int i = 0; i < 7; i++) {
         slots += (char) sent[24 * i];
      }
      assertEquals("ADEFGHI", slots);
   }

   /** Device row 4 (4 x 22) with no entry selected shows a blank first line over the first rows. */
   @Test
   public void rowFourWithNoSelectionShowsABlankLineOverTheTopRows() throws Exception {
      ((RecordTableModel2) settings.getCurrentTable().getModel()).setSelectedIndex(-1);
      set(gui, MainWindow.class, "mode", 4);
      // No list cycle sends besides.
      set(gui, MainWindow.class, "cycle", new ProcessRowsThread(gui, 0));
      gui.ensureBoardLoaded();

      gui.refreshRow(false, null);
      gui.refreshItem(1);

      // each row: ESC '1' and its number, the 22 characters, CR
      String sent = new String(board.received(), "ISO-8859-1");
      assertTrue(sent.endsWith("\u001b11" + String.format("%22s", "") + "\r\u001b12  1 NAME0    12:20.55 \r"
            + "\u001b13  2 NAME1    12:21.55 \r\u001b14  3 NAME2    12:22.55 \r"));
   }

   /**
    * A document of eight entries of one class, and the entry form over its entry table (an
    * allocated form, given the fields the entry reads), with the main view's summary table beside
    * it. With the blank string table every document is in the two-part scheme: the number 13 is
    * member 3 of entry 1 to the scores (ScoreCalculator), while the form finds the entry by the
    * whole number (findById); so the eight entries 11 to 18 are the members of entry 1.
    */
   private RecordPanel entryFormOnEightEntries() throws Exception {
      ValueParser document = settings.getData();
      ReportConfig entryClass = document.createConfig(false);
      entryClass.setLabel("K1");
      entryClass.setStartIndex(1);
      entryClass.setEndIndex(9);
      document.getGroupsE().addElement(entryClass);
      SheetRow team = (SheetRow) document.newSegment(false);
      team.setLineCount(new Integer(1));
      team.setPageCount(8);
      addToClass(document, team);
      for (int i = 1; i <= 8; i++) {
         SheetRow entry = (SheetRow) document.newSegment(false);
         entry.setLineCount(new Integer(10 + i));
         entry.setSurname("NAME" + i);
         team.addPage(entry);
         document.getLinks().addElement(entry);
         addToClass(document, entry);
      }
      JTable entries = new JTable(new ReportTableModel(settings));
      new JScrollPane(entries);
      settings.setTable(entries);
      set(gui, MainWindow.class, "editTable", new JTable(new SummaryTableModel(settings)));
      // the frame whose cursor the save after each entry (saveSession) sets
      MainWindow.window = (MainFrame) allocate(ui.options.MainWindow.class);
      put(MainWindow.window, Component.class, "objectLock", new Object());
      RecordPanel form = (RecordPanel) allocate(RecordPanel.class);
      set(form, RecordPanel.class, "mainWindow", gui);
      set(form, RecordPanel.class, "resultTable", settings);
      set(form, RecordPanel.class, "numberField", new SegmentedField("", 2));
      set(form, RecordPanel.class, "codeField", new SegmentedField("", 1));
      set(form, RecordPanel.class, "labelGrid", new JLabel[][] {{new JLabel()}, {new JLabel()}, {new JLabel()}, {new JLabel()}, {new JLabel()}});
      set(form, RecordPanel.class, "noteLabels", new JLabel[] {new JLabel()});
      return form;
   }

   /**
    * Puts entry in class K1, by the key its link is matched on (attachLink) and by the code in
    * the class's range (the save after an entry assigns the class again, applyFormat), and makes
    * it active.
    */
   private static void addToClass(ValueParser document, SheetRow entry) {
      entry.setKey("K1");
      document.attachLink(entry);
      entry.fillCodes(5, 0);
      document.updateNode(entry, true, true);
   }

   /**
    * Types the result of the entry of number into the form, its row as the form stores it (the
    * slot 1 in the code field, the result in the fourth field, the note 0; an empty note stops the
    * scores at the blank marker text), and saves it with Enter (KeyNavigationHandler).
    */
   private void enter(RecordPanel form, int number, String result) throws Exception {
      settings.getData().getRawRows().addElement(new String[] {"1", "" + number, "0", "0", result, "", "", "", "", "", "0"});
      String[][] times = new String[5][3];
      for (int i = 0; i < times.length; i++) {
         Arrays.fill(times[i], "");
      }
      settings.getData().slotsDefault().addElement(times);
      form.getHeaderField().setText("1");
      JTextField field = (JTextField) get(form, RecordPanel.class, "numberField");
      field.setText("" + number);
      Constructor keys = Class.forName("ui.options.KeyNavigationHandler").getDeclaredConstructor(RecordPanel.class);
      keys.setAccessible(true);
      ((KeyListener) keys.newInstance(form)).keyPressed(
            new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
   }

   /** Where e stopped: the first two methods of the program's code (app.*) in its trace. */
   private static String stopOf(Throwable e) {
      Vector methods = new Vector();
      for (StackTraceElement frame : e.getStackTrace()) {
         if (frame.getClassName().startsWith("app.")) {
            methods.addElement(frame.getMethodName());
         }
      }
      return methods.elementAt(0) + " < " + methods.elementAt(1);
   }

   /**
    * Results entered on a document of eight entries (the form, Enter), then one on the board of
    * each other device row, where each stops in its builder with the blank string table. Rows 0
    * to 3, 5 and 12 read the entry from the main view's summary table, which has it selected:
    * every column of the summary holds the entry's slot text, so the (Integer) cast of the number
    * column fails. Rows 11, 4 and 6 read the entry table: row 11's six records of 80 columns stop
    * in the first (formatRecord), padding past the empty selection mark; the rows of 4 and 6
    * (formatRow) take the total from the first column of an empty name, the Integer of column 0.
    */
   @Test
   public void anEnteredResultStopsInTheBuilderOfEachOtherDeviceRow() throws Exception {
      RecordPanel form = entryFormOnEightEntries();
      for (int i = 0; i < 8; i++) {
         enter(form, 11 + i, "9" + i);
      }
      assertEquals(8, settings.getCurrentTable().getRowCount());
      int[] modes = {0, 1, 2, 3, 5, 12, 11, 4, 6};
      String[] stops = {"formatTimeKey < refreshRow", "formatDateKey < refreshRow", "formatLines < refreshRow",
            "splitIntoLines < refreshRow", "formatFullTime < refreshRow", "refreshRow < refreshRow",
            "insertPadding < formatRecord", "formatRow < getVisibleRows", "formatRow < getVisibleRows"};
      for (int i = 0; i < modes.length; i++) {
         BoardDevice device = new BoardDevice(new File(folder.getRoot(), "board" + modes[i]));
         MainWindow.setScreenSizeFromText(device.getPortName(), 1);
         set(gui, MainWindow.class, "mode", modes[i]);
         // No list cycle sends besides.
         set(gui, MainWindow.class, "cycle", new ProcessRowsThread(gui, 0));
         gui.ensureBoardLoaded();
         String stop = null;
         try {
            enter(form, 13, "93");
         } catch (RuntimeException e) {
            stop = stopOf(e);
         }
         gui.refreshItem(1);
         assertEquals("device row " + modes[i], stops[i], stop);
         assertEquals("device row " + modes[i], 0, device.received().length);
      }
      // entry 13, the third of the class by name
      assertEquals(2, ((RecordTableModel2) ((JTable) get(gui, MainWindow.class, "editTable")).getModel()).getSelectedIndex());
   }

   /**
    * A port typed in the text display's table (port setting 2) opens the display with the board;
    * a list board (device row 4, 4 x 22) cycles the list in blocks of its four rows.
    */
   @Test(timeout = 10000)
   public void aListBoardPagesTheListInBlocksOfItsRowsOnTheTextDisplay() throws Exception {
      TextDisplay display = new TextDisplay(new File(folder.getRoot(), "display"));
      settings.setSecondaryTable(new JTable(new SerialSettingsModel(settings, gui)));
      set(gui, MainWindow.class, "devices", new int[] {4, -1, -1});
      new ExtendedSerialSettingsModel(settings, gui).setValueAt(display.getPortName(), 3, 2);
      assertEquals(display.getPortName(), MainWindow.formatScreenSize(2));
      set(gui, MainWindow.class, "cyclePause", 10);

      gui.ensureBoardLoaded();
      while (display.blocks().length < 2) {
         Thread.sleep(10);
      }
      gui.refreshItem(1);

      String[][] blocks = display.blocks();
      assertEquals(4, blocks[0].length);
      assertEquals(22, blocks[0][0].length());
      assertTrue(blocks[1][0].trim().startsWith("5 "));
      assertTrue(board.received().length > 0);
   }

   /**
    * A record the timing device sends (port setting 3) fills the entry form's field it names, G
    * the decimal field. The form cannot be built with the blank string table, so it is given its
    * two fields.
    */
   @Test(timeout = 10000)
   public void aTimingRecordFillsTheFieldItNames() throws Exception {
      TimingDevice device = new TimingDevice(new File(folder.getRoot(), "timer"));
      MainWindow.setScreenSizeFromText(device.getPortName(), 3);
      RecordPanel form = (RecordPanel) allocate(RecordPanel.class);
      set(form, RecordPanel.class, "mainWindow", gui);
      set(form, RecordPanel.class, "resultTable", settings);
      SegmentedField decimal = new DecimalPointField("", 5);
      set(form, RecordPanel.class, "decimalField", decimal);
      SegmentedField number = new SegmentedField("", 3);
      set(form, RecordPanel.class, "numberField", number);
      MainWindow.setRecordPanel(gui, form);

      gui.editor();
      device.send("G1234");
      for (int wait = 0; wait < 500 && "".equals(decimal.getText().trim()); wait++) {
         SwingUtilities.invokeAndWait(() -> { });
         Thread.sleep(10);
      }
      assertEquals("123.4", decimal.getText());
      assertEquals("", number.getText().trim());
   }
}
