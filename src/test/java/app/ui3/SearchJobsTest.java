package app.ui3;

import static app.BareObjects.allocate;
import static app.BareObjects.put;
import static app.BareObjects.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.awt.HeadlessException;
import java.awt.Window;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;

import app.dialog.OptionPanel;
import app.dialog.ResultPanel;
import app.report.ReportLine;
import app.report.ValueParser;
import app.table2.ResultTable;
import app.ui.MainFrame;

/**
 * The duplicate search (SearchActionListener): the lists and the pair table the document hands on;
 * the hint panel's combos: what their listeners write is what the panel shows again.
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
      return settings.getData();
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

   /** Entries of like names come in pairs, each pair followed by a blank row. */
   @Test
   public void theConflictTablePairsEntriesOfLikeNames() {
      ValueParser data = document(line("Miller", "Anna", "", ""), line("Brown", "Tom", "", ""),
            line("miller", "anna", "", ""), line("", "Tom", "", ""));
      Object[][] pairs = data.buildConflictTable();
      assertEquals(3, pairs.length);
      assertEquals("Miller", pairs[0][1]);
      assertEquals("miller", pairs[1][1]);
      assertEquals("", pairs[2][1]);
   }

   /**
    * The search's OK (SearchActionListener, in the dialog searchItem opens) shows two entries of
    * one name as a pair in its result; headless, the result window itself cannot be built.
    */
   @Test
   public void theSearchShowsEntriesOfOneNameInItsResult() throws Exception {
      MainWindow.settings = new ResultTable(0, false);
      MainWindow.settings.createSession(false, false);
      MainWindow.settings.getData().getItemList().addAll(Arrays.asList(
            line("Miller", "Anna", "", ""), line("Brown", "Tom", "", ""), line("Miller", "Anna", "", "")));
      MainWindow.window = (MainFrame) allocate(ui.options.MainWindow.class);
      JPanel[] shown = new JPanel[1];
      SearchMenu search = new SearchMenu();
      set(search, SearchMenu.class, "resultBuilder", new SearchMenu.ResultBuilder() {
         ResultPanel window(JPanel results) {
            shown[0] = results;
            return super.window(results);
         }
      });
      OptionPanel dialog = (OptionPanel) allocate(OptionPanel.class);
      // OK hides the dialog, which reads the list of windows it owns.
      put(dialog, Window.class, "ownedWindowList", new Vector());
      try {
         assertThrows(HeadlessException.class,
               () -> new SearchActionListener(search, dialog).actionPerformed(null));
      } finally {
         MainWindow.settings = null;
         MainWindow.window = null;
      }
      JScrollPane last = (JScrollPane) shown[0].getComponent(shown[0].getComponentCount() - 1);
      JTable pairs = (JTable) last.getViewport().getView();
      assertEquals("Miller", pairs.getValueAt(0, 1));
      assertEquals("Miller", pairs.getValueAt(1, 1));
   }
}
