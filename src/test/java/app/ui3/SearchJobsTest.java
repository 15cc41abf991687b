package app.ui3;

import static app.BareObjects.allocate;
import static app.BareObjects.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.awt.HeadlessException;
import java.awt.Window;
import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import app.dialog.OptionPanel;
import app.report.ReportLine;
import app.report.ValueParser;
import app.table2.ResultTable;
import app.ui.MainFrame;

/**
 * The duplicate search (SearchActionListener): the lists and the pair table the document hands on.
 */
public class SearchJobsTest {

   private static ReportLine line(String surname, String forename, String comment, String extraA) {
      ReportLine line = new ReportLine();
      line.setSurname(surname);
      line.setForename(forename);
      line.setComment(comment);
      line.setExtraA(extraA);
      return line;
   }

   private static ValueParser document(ReportLine... lines) {
      ResultTable settings = new ResultTable(0, false);
      settings.createSession(false, false);
      settings.getData().getItemList().addAll(Arrays.asList(lines));
      MainWindow.settings = settings;
      return settings.getData();
   }

   @After
   public void dropDocument() {
      MainWindow.settings = null;
      MainWindow.window = null;
   }

   /** Each list holds every value of its field that more than one entry holds, once. */
   @Test
   public void aListHoldsEachValueSharedByEntriesOnce() {
      ValueParser data = document(line("A", "a", "x", "club"), line("B", "b", "x", "team"),
            line("C", "c", "x", "club"), line("D", "d", "y", ""));
      assertEquals(Arrays.asList("x"), data.getList(0));
      // list 2 is searched in the field its query groups by
      assertEquals(Arrays.asList("club"), data.getList(2));
   }

   /**
    * The search's OK (SearchActionListener, in the dialog searchItem opens) hands its result the
    * entries of like names in pairs, each pair followed by a blank row, and builds their table;
    * headless, the result window itself cannot be built.
    */
   @Test
   public void theSearchShowsEntriesOfOneNameInItsResult() throws Exception {
      Object[][] pairs = document(line("Miller", "Anna", "", ""), line("Brown", "Tom", "", ""),
            line("miller", "anna", "", ""), line("", "Tom", "", "")).buildConflictTable();
      assertEquals(3, pairs.length);
      assertEquals("Miller", pairs[0][1]);
      assertEquals("miller", pairs[1][1]);
      assertEquals("", pairs[2][1]);

      MainWindow.window = (MainFrame) allocate(ui.options.MainWindow.class);
      OptionPanel dialog = (OptionPanel) allocate(OptionPanel.class);
      // OK hides the dialog, which reads the list of windows it owns.
      put(dialog, Window.class, "ownedWindowList", new Vector());
      assertThrows(HeadlessException.class,
            () -> new SearchActionListener(new SearchMenu(), dialog).actionPerformed(null));
   }
}
