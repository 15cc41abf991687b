package app.ui3;

import static app.BareObjects.allocate;
import static app.BareObjects.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.dialog.TabbedOptionsDialog;
import app.report.RecordQuery;
import app.report.ReportConfig;
import app.report.ReportLine;
import app.report.ValueParser;
import app.table.TableEditor;
import app.table.TableFormatter;
import app.table2.ResultTable;
import app.table2.SheetRow;
import app.ui2.TableWindow;
import device.BoardDevice;

import java.awt.event.ActionEvent;
import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules of the controller's own methods and of the ui3 parts it registers, on a controller
 * allocated without its constructor (the start).
 */
public class ControllerPartsTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private static TableWindow bareController() throws Exception {
      TableWindow gui = (TableWindow) allocate(TableWindow.class);
      app.BareObjects.set(gui, MainWindow.class, "devices", new int[] {-1, -1, -1});
      return gui;
   }

   private static TableEditor openEditor() {
      TableEditor editor = new ResultTable(0, false);
      editor.setSourceName("A");
      editor.createSession(true, false);
      return editor;
   }

   @After
   public void dropEditor() {
      MainWindow.settings = null;
      MainWindow.setScreenSizeFromText("", 1);
   }

   private static void click(MainWindow gui, int command, boolean ticked) {
      JCheckBoxMenuItem item = new JCheckBoxMenuItem();
      item.setSelected(ticked);
      new MenuCommandListener(gui, command).actionPerformed(new ActionEvent(item, 0, null));
   }

   /** Each pair of check items is one option: the first ticked sets it, the second ticked clears it. */
   @Test
   public void checkItemPairsSetAndClearTheirOption() throws Exception {
      MainWindow gui = bareController();
      click(gui, MainWindow.LAYOUT_FIRST, true);
      assertTrue(MainWindow.layoutOption(gui));
      click(gui, MainWindow.LAYOUT_SECOND, true);
      assertFalse(MainWindow.layoutOption(gui));
      click(gui, MainWindow.VIEW_SECOND, false);
      assertTrue(MainWindow.viewOption(gui));
      assertFalse(MainWindow.layoutOption(gui));
   }

   /**
    * A port table row taken by a setting is its device; a row that loses its port clears only the
    * setting that used that row. The board's device is that of setting 1.
    */
   @Test
   public void aRowLosingItsPortClearsOnlyTheSettingThatUsedIt() throws Exception {
      MainWindow gui = bareController();
      gui.setStage(1, 4, -1);
      gui.setStage(2, 6, -1);
      assertEquals(4, gui.mode);

      gui.setStage(2, -1, 4);
      assertEquals(6, ((int[]) app.BareObjects.get(gui, MainWindow.class, "devices"))[1]);
      gui.setStage(1, -1, 4);
      assertEquals(-1, ((int[]) app.BareObjects.get(gui, MainWindow.class, "devices"))[0]);
      assertEquals(-1, gui.mode);
   }

   /** A changed board port closes the open board, so that the next one opens the new port. */
   @Test
   public void aChangedBoardPortClosesTheBoard() throws Exception {
      MainWindow gui = bareController();
      BoardDevice device = new BoardDevice(new File(folder.getRoot(), "port"));
      MainWindow.setScreenSizeFromText(device.getPortName(), 1);
      gui.board = new BoardWindow(null, null, new TableEditor(0, false), -1, 13, 0, -1, false);

      gui.refreshItem(2);
      assertTrue(gui.getBoard() != null);
      gui.refreshItem(1);
      assertNull(gui.getBoard());
   }

   /** A list page's formatter that keeps the rows and the target code the list code hands it. */
   private static final class ListCapture extends TableFormatter {
      Vector rows;
      int target;

      ListCapture() {
         super(MainWindow.settings);
      }

      protected RecordQuery createLayout() {
         return null;
      }

      protected Vector buildRows(Vector rows, int levelOne, int levelTwo, int levelThree, int target) {
         this.rows = rows;
         this.target = target;
         return new Vector();
      }

      protected int computeSpan(String name, boolean flat, Vector group, ReportLine first) {
         return 0;
      }

      protected void fillSubRows(Object[][] table, String[] cols, ReportLine line, int row, int col) {
      }
   }

   /** A list row (an entry of any session) with its label, end value and total. */
   private static SheetRow entry(ValueParser data, String label, int end, int total) throws Exception {
      ReportConfig config = data.createConfig(false);
      config.setLabel(label);
      SheetRow row = (SheetRow) data.newLine();
      row.setStringTable(config);
      set(row, SheetRow.class, "endValue", new BigDecimal(end));
      set(row, SheetRow.class, "averageTotal", new BigDecimal(total));
      data.getGroupsI().addElement(row);
      return row;
   }

   /**
    * The best list ranks the list rows by the value of the mode's code, highest first, leaves out
    * the rows without that value and numbers them: extended 72 (end value), alternate 74 (total).
    */
   @Test
   public void bestListRanksTheListRowsByTheValueOfTheMode() throws Exception {
      MainWindow.settings = openEditor();
      ValueParser data = MainWindow.settings.getData();
      data.setLevel(10);
      SheetRow low = entry(data, "A", 5, 9);
      SheetRow high = entry(data, "B", 8, 2);
      SheetRow none = entry(data, "C", 0, 4);
      MainWindow gui = bareController();

      ListCapture list = new ListCapture();
      gui.fillBest("", list);
      assertEquals(72, list.target);
      assertEquals(Arrays.asList(high, low), list.rows.elementAt(0));
      assertEquals(Integer.valueOf(1), high.getStartDate());

      data.setSplit(true);
      list = new ListCapture();
      gui.fillBest("", list);
      assertEquals(74, list.target);
      assertEquals(Arrays.asList(low, none, high), list.rows.elementAt(0));
   }

   /** The labels chosen in the card dialog limit the best list to the list rows with them. */
   @Test
   public void cardChoiceLimitsTheBestListToTheChosenLabels() throws Exception {
      MainWindow.settings = openEditor();
      ValueParser data = MainWindow.settings.getData();
      data.setLevel(10);
      SheetRow chosen = entry(data, "A", 5, 0);
      entry(data, "B", 8, 0);
      MainWindow gui = bareController();
      gui.cardDialog = (TabbedOptionsDialog) allocate(TabbedOptionsDialog.class);
      JList[] lists = {new JList(new Object[] {"A", "B"}), new JList(), new JList(), new JList(), new JList()};
      lists[0].setSelectedIndex(0);
      set(gui.cardDialog, TabbedOptionsDialog.class, "filterLists", lists);

      ListCapture list = new ListCapture();
      gui.fillBest("", list);
      assertEquals(Arrays.asList(chosen), list.rows.elementAt(0));
   }

   /**
    * The editor's state 2 blocks the new item: the open document is not saved (state 0 starts
    * the save job before the navigator, which cannot be built headless, opens).
    */
   @Test
   public void newItemDoesNothingInState2() throws Exception {
      MainWindow.settings = new ResultTable(2, false);
      MainWindow.settings.setSourceName("A");
      MainWindow.settings.createSession(true, false);
      TableWindow gui = bareController();
      try {
         new ResetListener(gui).actionPerformed(null);
      } catch (java.awt.HeadlessException navigator) {
      }
      assertNull(gui.backgroundJob);
   }
}
