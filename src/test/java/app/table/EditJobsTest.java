package app.table;

import static app.BareObjects.allocate;
import static app.BareObjects.put;
import static app.BareObjects.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.dialog.DeleteDialog;
import app.report.PageSet;
import app.report.ReportConfig;
import app.report.ReportLine;
import app.report.ValueParser;
import app.table2.ResultTable;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;

/** The Edit menu's tables and the row editor's buttons, on the editor the controller creates. */
public class EditJobsTest {

   private final TableEditor settings = new ResultTable(0, false);
   private final ValueParser document;

   public EditJobsTest() {
      settings.setSourceName("A");
      settings.createSession(true, false);
      document = settings.getSession();
   }

   /** Adds a page of the document's main lines, as the participant grid's add does. */
   private PageSet addPage(String surname) {
      PageSet page = document.createPage(false);
      page.setSurname(surname);
      document.attachLink(page);
      document.getLines().addElement(page);
      return page;
   }

   /** The row editor's table sits in a scroll pane, whose viewport the row moves scroll. */
   private static JTable scrolled(JTable table) {
      new JScrollPane(table);
      return table;
   }

   /**
    * The delete dialog (Edit menu): OK hands the chosen entries, the last one too, to the editor's
    * removal (removeRows), which asks before it removes any. Headless, its question cannot be
    * shown, so every entry stays as it was. The dialog, allocated bare, is given its list, its OK
    * button and the window parts that hiding it reads.
    */
   @Test
   public void deleteDialogAsksBeforeItRemovesTheChosenEntries() throws Exception {
      Vector lines = document.getAllLines();
      for (String surname : new String[] {"Arndt", "Berg", "Conte"}) {
         ReportLine line = new ReportLine();
         line.setSurname(surname);
         lines.addElement(line);
      }
      DeleteDialog dialog = (DeleteDialog) allocate(DeleteDialog.class);
      put(dialog, Component.class, "objectLock", new Object());
      put(dialog, Window.class, "ownedWindowList", new Vector());
      JList list = new JList(new Object[3]);
      list.setSelectedIndices(new int[] {0, 2});
      JButton ok = new JButton();
      set(dialog, DeleteDialog.class, "lineList", list);
      set(dialog, DeleteDialog.class, "okButton", ok);
      set(dialog, DeleteDialog.class, "editor", settings);

      assertThrows(HeadlessException.class,
            () -> dialog.actionPerformed(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "")));
      assertEquals(3, lines.size());
      assertEquals("Conte", ((ReportLine) lines.elementAt(2)).getSurname());
   }

   /** Job 15, copy button (ButtonCopyAction): a copy of the selected config goes in after it. */
   @Test
   public void copyButtonInsertsACopyOfTheSelectedConfigAfterIt() {
      Vector configs = document.getRowsEI();
      ReportConfig first = (ReportConfig) configs.elementAt(0);
      first.setPages(3);
      first.setEndPage(7);
      int count = configs.size();
      JTable table = new JTable(new AssignmentTableModel(settings));
      table.setRowSelectionInterval(0, 0);

      settings.commitRows(table, true);

      assertEquals(count + 1, configs.size());
      assertSame(first, configs.elementAt(0));
      ReportConfig copy = (ReportConfig) configs.elementAt(1);
      assertNotSame(first, copy);
      assertEquals(3, copy.getPages());
      assertEquals(7, copy.getEndPage());
      assertEquals(1, table.getSelectedRow());
   }

   /** Job 15, move buttons (ButtonMoveUp/DownAction): one row a step, and no step past an end. */
   @Test
   public void moveButtonsStepTheSelectionAndStopAtTheEnds() {
      addPage("A");
      addPage("B");
      addPage("C");
      JTable table = scrolled(new JTable(new MappingTableModel(settings, false, false)));
      table.setRowSelectionInterval(0, 0);

      settings.stepSelection(table, false);
      assertEquals(0, table.getSelectedRow());
      settings.stepSelection(table, true);
      settings.stepSelection(table, true);
      assertEquals(2, table.getSelectedRow());
      settings.stepSelection(table, true);
      assertEquals(2, table.getSelectedRow());
      settings.stepSelection(table, false);
      assertEquals(1, table.getSelectedRow());
   }

   /** The compact kind's mapping table (code mode) edits the page and field its cell shows. */
   @Test
   public void codeModeEditsGoToThePageAndFieldOfTheCell() {
      // The compact kind's key, as the blank string table gives it.
      TableEditor compact = new ResultTable(0, false);
      compact.setSourceName("");
      compact.createSession(true, false);
      ValueParser data = compact.getData();
      PageSet[] groups = {data.createPage(true), data.createPage(true)};
      for (PageSet group : groups) {
         data.attachLink(group);
         data.getLines().addElement(group);
         for (String surname : new String[] {"Page1", "Page2"}) {
            ReportLine page = data.newLine();
            page.setSurname(surname);
            page.setStringTable(group.getConfig());
            group.addPage(page);
         }
      }
      MappingTableModel model = new MappingTableModel(compact, false, data.isCompact());

      model.setValueAt("Zed", 1, 3);
      assertEquals("Zed", groups[0].getPage(1).getSurname());
      assertEquals("", groups[1].getForename());
      assertTrue(model.isCellEditable(0, 4));
      assertFalse(model.isCellEditable(0, 2));
   }

   /**
    * Slot assignment (job 51) hands each matching unflagged entry a free slot of the range at
    * random; entries beyond the free slots keep theirs. Its dialogs cannot be shown headless, so
    * the assignment step runs alone.
    */
   @Test
   public void slotAssignmentHandsOutOnlyTheFreeSlots() throws Exception {
      ReportConfig config = (ReportConfig) document.getGroupsG().elementAt(0);
      Vector lines = new Vector();
      for (int i = 0; i < 3; i++) {
         ReportLine line = new ReportLine();
         line.setFlagged(Boolean.FALSE);
         line.setReferenceCode(Integer.valueOf(1));
         line.setLineCount(Integer.valueOf(0));
         line.setStringTable(config);
         lines.addElement(line);
      }
      Method assign = SlotAssigner.class.getDeclaredMethod("assignSlots", Vector.class, ReportConfig.class,
            int.class, int.class, Vector.class, int.class, int.class);
      assign.setAccessible(true);
      // Slots 1 to 3, slot 2 locked.
      assign.invoke(new SlotAssigner(null, settings, 0), lines, config, 1, 4,
            new Vector(Arrays.asList(Integer.valueOf(2))), 0, 3);
      int sum = 0;
      for (int i = 0; i < 3; i++) {
         sum += ((ReportLine) lines.elementAt(i)).getEndCode().intValue();
      }
      assertEquals(1 + 3, sum);
      assertEquals(Integer.valueOf(0), ((ReportLine) lines.elementAt(2)).getEndCode());
   }
}
