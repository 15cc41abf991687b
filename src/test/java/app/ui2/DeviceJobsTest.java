package app.ui2;

import static app.BareObjects.allocate;
import static app.BareObjects.set;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.table.RecordTableModel2;
import app.table2.ExtendedSerialSettingsModel;
import app.table2.ResultTable;
import app.table2.SerialSettingsModel;
import app.ui3.BoardWindow;
import app.ui3.MainWindow;
import app.ui3.ProcessRowsThread;
import device.BoardDevice;
import device.TextDisplay;
import app.input.DecimalPointField;
import app.input.SegmentedField;
import device.TimingDevice;
import ui.options.RecordPanel;

import java.io.File;
import java.math.BigDecimal;

import javax.swing.JTable;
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

   /**
    * Each board of a device row the controller does not send itself gets its own message (not
    * rows 1 and 11: the date is split and the 80-column records start at hidden texts, empty in
    * the blank string table).
    */
   @Test
   public void eachOtherDeviceRowSendsItsMessage() throws Exception {
      int[] modes = {0, 2, 3, 4, 5, 6, 12};
      byte[] framing = {0x02, 0x00, 0x02, 27, 27, 27, 0x02};
      for (int i = 0; i < modes.length; i++) {
         BoardDevice device = new BoardDevice(new File(folder.getRoot(), "board" + modes[i]));
         MainWindow.setScreenSizeFromText(device.getPortName(), 1);
         set(gui, MainWindow.class, "mode", modes[i]);
         // No list cycle sends besides.
         set(gui, MainWindow.class, "cycle", new ProcessRowsThread(gui, 0));
         gui.ensureBoardLoaded();

         gui.refreshRow(false, null);
         gui.refreshItem(1);

         byte[] sent = device.received();
         assertEquals("device row " + modes[i], framing[i], sent[0]);
         // the selected entry: its start number, or its name on the list boards 4 and 6
         String text = new String(sent, "ISO-8859-1");
         assertTrue("device row " + modes[i], text.contains(modes[i] == 4 || modes[i] == 6 ? "NAME0" : "131"));
      }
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
