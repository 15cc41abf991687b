package app.ui2;

import static app.BareObjects.allocate;
import static app.BareObjects.get;
import static app.BareObjects.set;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.report.ValueParser;
import app.table.TableEditor;
import app.table2.EntryTableModel;
import app.table2.ResultTable;
import app.ui3.BoardWindow;
import app.ui3.MainWindow;
import device.BoardDevice;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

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

   /**
    * The hint panel's count box (HintDeleteAction, bound by createHintPanel) sets the document's
    * group count from the entry selected; the deselection of the old entry does not act.
    */
   @Test
   public void hintCountActsOnTheSelectedEntryOnly() throws Exception {
      settings.setLevel(3);
      settings.setEnabledFlag(true);
      // The label colour of the look and feel, under the key the blank string table hides.
      javax.swing.UIManager.put("", java.awt.Color.LIGHT_GRAY);
      try {
         gui.createHintPanel();
      } finally {
         javax.swing.UIManager.put("", null);
      }
      JComboBox count = (JComboBox) get(gui.hintPanel, app.ui.OptionsPanel2.class, "countCombo");
      settings.getData().setGroupCount(0);
      count.setSelectedIndex(2);
      assertEquals(2, settings.getData().getGroupCount());

      settings.getData().setGroupCount(0);
      new HintDeleteAction(gui).itemStateChanged(
            new ItemEvent(count, ItemEvent.ITEM_STATE_CHANGED, count.getItemAt(2), ItemEvent.DESELECTED));
      assertEquals(0, settings.getData().getGroupCount());
   }

   /**
    * The best list's filter code (the same filterRows passes to the query): standard 73 or 75
    * alternate, extended 72 or 74 alternate.
    */
   @Test
   public void bestListCodeFollowsTheModeAndTheAlternateRanks() {
      assertEquals(73, gui.getWidthLimit());
      settings.getData().setSplit(true);
      assertEquals(75, gui.getWidthLimit());
      settings.getData().setLevel(10);
      assertEquals(74, gui.getWidthLimit());
      settings.getData().setSplit(false);
      assertEquals(72, gui.getWidthLimit());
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
}
