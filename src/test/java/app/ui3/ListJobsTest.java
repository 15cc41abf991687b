package app.ui3;

import static app.BareObjects.allocate;
import static app.BareObjects.get;
import static app.BareObjects.set;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.dialog.GameState;
import app.dialog.TabbedOptionsDialog;
import app.report.ValueParser;
import app.table.TableFormatter;
import app.table2.ReportFormatter;
import app.table2.ResultTable;
import app.table2.SheetRow;
import app.ui.ComboPanel;
import app.ui.MainFrame;
import app.ui.OptionPanel;
import app.ui2.TableWindow;
import app.widgets.TwoButtonPanel;
import demospr.PrintThreadSpr;
import ui.options.ModeOptionsPanel;
import ui.options.ResultTab;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The print lists on a document with three entries selected, as the import enters them: what each
 * fill holds, and the print of the list in front. The controller and its list dialogs are
 * allocated bare (headless), the dialogs with the panels their constructors build.
 */
public class ListJobsTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private TableWindow gui;
   private ValueParser doc;

   @Before
   public void documentWithThreeEntries() throws Exception {
      ResultTable settings = new ResultTable(0, false);
      settings.setSourceName("A");
      settings.createSession(true, false);
      MainWindow.settings = settings;
      doc = settings.getData();
      for (int i = 1; i <= 3; i++) {
         SheetRow entry = (SheetRow) doc.createPage(false);
         entry.setLineCount(new Integer(i));
         entry.setStringTable(doc.createConfig(false));
         doc.getLinks().addElement(entry);
         doc.updateNode(entry, true, true);
      }
      gui = (TableWindow) allocate(TableWindow.class);
      ResultTab result = (ResultTab) allocate(ResultTab.class);
      set(result, ResultTab.class, "view", new ModeOptionsPanel(true, false));
      set(result, TabbedOptionsDialog.class, "filterLists", lists());
      gui.resultDialog = result;
   }

   @After
   public void dropDocument() {
      MainWindow.settings = null;
      MainWindow.window = null;
      System.clearProperty("stubs.printer.dir");
   }

   private static JList[] lists() {
      return new JList[] {new JList(), new JList(), new JList(), new JList(), new JList()};
   }

   /** The entries a fill holds, over its groups. */
   private static int entries(TableFormatter list) {
      list.useEntryGroups();
      int count = 0;
      for (int g = 0; g < list.getSections().size(); g++) {
         count += ((Vector) list.getSections().elementAt(g)).size();
      }
      return count;
   }

   /**
    * The lists of the seven list sections, the start list (it first refreshes the selection), the
    * result list and the group and overview lists each hold the three entries.
    */
   @Test
   public void everyListFillHoldsTheEntries() throws Exception {
      MainWindow lists = gui;
      TabbedOptionsDialog selection = (TabbedOptionsDialog) allocate(TabbedOptionsDialog.class);
      set(selection, TabbedOptionsDialog.class, "filterLists", lists());
      set(selection, TabbedOptionsDialog.class, "modePanel", new ComboPanel(0, false, false, false, false, false));
      set(selection, TabbedOptionsDialog.class, "checkPanel", new OptionPanel(false, false, false, false));
      gui.selectionDialog = selection;
      GameState groups = (GameState) allocate(GameState.class);
      set(groups, GameState.class, "groupList", new JList());
      gui.mainDialog = groups;
      gui.secondaryDialog = groups;

      TableFormatter list = new ReportFormatter(MainWindow.settings);
      lists.fillSelection(list);
      assertEquals(3, entries(list));
      for (int section = 0; section < 7; section++) {
         list = new ReportFormatter(MainWindow.settings);
         lists.fillByIndex(section, list);
         assertEquals(3, entries(list));
      }
      list = new ReportFormatter(MainWindow.settings);
      lists.fillMoves(list);
      assertEquals(3, entries(list));
      for (boolean overview : new boolean[] {false, true}) {
         list = new ReportFormatter(MainWindow.settings);
         lists.fillBoard(list, false, overview);
         assertEquals(3, entries(list));
      }
   }

   /**
    * The list 1777 (every list name is "") shown in tab slot 19 by its item, on a frame allocated
    * bare with the parts the tab reads. Its page (one form per entry, three to a page) reads the
    * texts and the lists of the result list (1483) too: its section gets the result list's
    * fourteen slots, and the result list's fill has sorted the entries into its lists.
    */
   private void showList() throws Exception {
      Vector texts = doc.getColumns("");
      while (texts.size() < 14) {
         texts.addElement(new Vector());
      }
      ((MainWindow) gui).fillMoves(new ReportFormatter(MainWindow.settings));
      MainWindow.settings.setColumnsArray(new int[] {10, 10, 10, 10});
      MainWindow.settings.setRowsArray(new int[] {20, 20, 10, 10});
      MainFrame frame = (MainFrame) allocate(ui.options.MainWindow.class);
      set(frame, MainFrame.class, "contentTabs", new JTabbedPane[28]);
      set(frame, MainFrame.class, "contentPanel", new JPanel());
      MainWindow.window = frame;
      gui.slotKeys = new String[28];
      gui.slotRenderers = new app.table.ReportPagePanel[28];
      gui.slotDialogs = new javax.swing.JToolBar[28];
      new ListItemListener(gui, "", 19).actionPerformed(null);
   }

   /**
    * After a fourth entry, the refresh of the list tab's bar (ResetActionListener) builds the list
    * in front again: its page count grows from one to two.
    */
   @Test
   public void refreshRebuildsTheListInFront() throws Exception {
      showList();
      assertEquals(1, gui.slotRenderers[19].getPageCount());
      SheetRow entry = (SheetRow) doc.createPage(false);
      entry.setLineCount(new Integer(4));
      entry.setStringTable(doc.createConfig(false));
      doc.getLinks().addElement(entry);
      doc.updateNode(entry, true, true);
      ((MainWindow) gui).fillMoves(new ReportFormatter(MainWindow.settings));

      ((JButton) get(gui.slotDialogs[19], TwoButtonPanel.class, "firstButton")).doClick();
      assertEquals(2, gui.slotRenderers[19].getPageCount());
   }

   /**
    * The OK of the print dialog (the listener the print item's dialog is given) writes the pages
    * of the list in front through the printer's stand-in, asked for by its folder's property.
    */
   @Test
   public void printDialogsOkWritesThePagesOfTheListInFront() throws Exception {
      showList();
      File pages = folder.newFolder();
      System.setProperty("stubs.printer.dir", pages.getPath());

      new MenuCommandListener(gui, MainWindow.PRINT_LIST).actionPerformed(
            new ActionEvent(new JButton(), ActionEvent.ACTION_PERFORMED, null));
      for (Thread thread : Thread.getAllStackTraces().keySet()) {
         if (thread instanceof PrintThreadSpr) {
            thread.join();
         }
      }
      assertArrayEquals(new String[] {"page1.png"}, pages.list());
   }
}
