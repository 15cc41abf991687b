package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Arrays;

import javax.swing.UIManager;

import org.junit.Test;

import app.report.ReportLine;
import app.report.ValueParser;
import app.table2.ResultTable;
import ui.options.SettingsPanel;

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

   /** A new simple document's hint panel builds and shows the order its listener stored. */
   @Test
   public void aNewSimpleDocumentsHintPanelShowsTheStoredOrder() {
      ResultTable settings = new ResultTable(0, false);
      settings.setSourceName("");
      settings.createSession(true, false);
      assertTrue(settings.getData().isSimple());
      // The label colour of the look and feel, under the key the blank string table hides.
      UIManager.put("", Color.LIGHT_GRAY);
      try {
         SettingsPanel panel = new SettingsPanel(settings);
         assertTrue(panel.isTypeFirst());
      } finally {
         UIManager.put("", null);
      }
   }
}
