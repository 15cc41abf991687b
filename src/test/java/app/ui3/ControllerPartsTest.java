package app.ui3;

import static app.BareObjects.allocate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.report.ReportConfig;
import app.report.ReportLine;
import app.report.ValueParser;
import app.table.TableEditor;
import app.table2.ReportFormatter;
import app.table2.ResultTable;
import app.ui2.TableWindow;
import device.BoardDevice;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JTable;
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

   /** A list row (an entry of any session) with the time of its status. */
   private static ReportLine entry(ValueParser data, String time) {
      ReportConfig config = data.createConfig(false);
      ReportLine row = data.newLine();
      row.setStringTable(config);
      row.setStatusText(time);
      data.getGroupsI().addElement(row);
      return row;
   }

   /**
    * The best list (the list page the program fills, ReportFormatter) ranks the list rows by the
    * value of the mode's code and numbers them: the standard mode by the status time (code 6),
    * best first, leaving out the rows without one; alternate 75, extended 72 or 74 alternate.
    */
   @Test
   public void bestListRanksTheListRowsByTheValueOfTheMode() throws Exception {
      MainWindow.settings = openEditor();
      ValueParser data = MainWindow.settings.getData();
      ReportLine slow = entry(data, "1:05.2");
      ReportLine fast = entry(data, "58.7");
      entry(data, "");
      MainWindow gui = bareController();
      ReportFormatter list = new ReportFormatter(MainWindow.settings);
      list.useEntryGroups();

      gui.fillBest("", list);
      assertEquals(Arrays.asList(fast, slow), list.getSections().elementAt(0));
      assertEquals(Integer.valueOf(1), fast.getStartDate());

      data.setSplit(true);
      assertEquals(75, gui.getWidthLimit());
      data.setLevel(10);
      assertEquals(74, gui.getWidthLimit());
      data.setSplit(false);
      assertEquals(72, gui.getWidthLimit());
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
