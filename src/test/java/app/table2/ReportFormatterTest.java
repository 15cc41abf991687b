package app.table2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.report.ValueParser;
import app.text.StringDecoder;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Test;

/**
 * The list layout of ReportFormatter as TableWindow fills it (fill with the list's rows, columns
 * and grouping; setSummaryMode for the two-row result list) and as the page panel lays it out
 * (layoutColumns, cellPosition). The entries are the document's own blocks; nothing in the
 * program labels them (setLabel4), so every group the query returns starts with a separator
 * line. With the blank string table every cell text is empty: the tests assert counts and the
 * widths of the column titles they give.
 */
public class ReportFormatterTest {

   private final ResultTable settings = new ResultTable(0, false);
   private final ReportFormatter format = new ReportFormatter(settings);
   private final Graphics2D g = (Graphics2D) new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();

   /** count entries of the document with pages each, numbered 1, 2, ... */
   private Vector entries(int count, int pages) {
      settings.setSourceName("A");
      settings.createSession(true, false);
      ValueParser doc = settings.getSession();
      Vector rows = new Vector();
      for (int i = 0; i < count; i++) {
         RowData entry = (RowData) doc.newSegment(false);
         entry.setGroupNumber(new Integer(i + 1));
         entry.setPageCount(pages);
         entry.setStringTable(doc.createConfig(false));
         rows.addElement(entry);
      }
      return rows;
   }

   private void fill(Vector rows, int grouping, String... columns) {
      format.fill(rows, grouping, 0, 0, 16, "list", columns, null, null, new int[columns.length], 1,
            false, null);
   }

   private int rows(int section) {
      return ((Object[][]) format.getSections().elementAt(section)).length;
   }

   /** Separator, two entries: each line takes its row, its page rows and a spacer, but the last. */
   @Test
   public void everyLineTakesItsRowItsPageRowsAndASpacerExceptTheLast() {
      fill(entries(2, 3), 0, "x", "y");

      assertEquals(1, format.getSections().size());
      assertEquals(3 * (1 + 3 + 1) - 1, rows(0));
      assertArrayEquals(new int[] {4}, format.getRowSpans());
      assertEquals(4, format.getGroupSize());
      assertEquals(1, format.getLineCount());
      assertEquals(2, format.getColumnCount());
   }

   @Test
   public void summaryModeGivesEveryPageTwoRows() {
      format.setSummaryMode(true);
      fill(entries(1, 2), 0, "x", "y");

      assertEquals(2 * (1 + 2 * 2 + 1) - 1, rows(0));
      assertEquals(2, format.getLineCount());
   }

   /** Grouped by entry, the unlabelled groups stay one list, a separator line before each. */
   @Test
   public void groupingPutsASeparatorLineBeforeEveryGroup() {
      fill(entries(2, 1), 16, "x", "y");

      assertEquals(1, format.getSections().size());
      assertEquals(4 * (1 + 1 + 1) - 1, rows(0));
      assertTrue(format.isPageBreakPerGroup());
   }

   /** A list whose second column is the one without entry counts has no page rows. */
   @Test
   public void aListWithoutEntryCountsGivesEachLineItsRowAndASpacer() {
      fill(entries(2, 2), 0, "x", StringDecoder.decode(3478));

      assertEquals(3 * 2 - 1, rows(0));
      assertArrayEquals(new int[] {1}, format.getRowSpans());
   }

   /** Columns are as wide as their widest title, gap apart; numbers align right, texts left. */
   @Test
   public void columnsTakeTheWidthOfTheirTitlesAndFollowOneAnother() {
      fill(entries(1, 1), 0, "x", "wwwwww");
      format.layoutColumns(g, 2.0, 1000.0, 10.0, false, true, 0);

      double[] x = format.getPositions();
      assertEquals(10.0, x[0], 1e-9);
      assertEquals(10.0 + format.textWidth(g, "x") + 2.0, x[1], 1e-9);
      assertFalse(format.getFitToPage());
      assertEquals(x[1], format.cellPosition(g, 1, "ab", false), 1e-9);
      assertEquals(x[1] + format.textWidth(g, "wwwwww") - format.textWidth(g, "1"),
            format.cellPosition(g, 1, "1", false), 1e-9);
   }

   /** A list wider than the page is fitted to it: the columns shrink to end at its edge. */
   @Test
   public void aListWiderThanThePageIsFittedToIt() {
      fill(entries(1, 1), 0, "wwwwww", "wwwwww");
      format.layoutColumns(g, 2.0, 20.0, 10.0, false, true, 0);

      assertTrue(format.getFitToPage());
      double[] x = format.getPositions();
      assertEquals(20.0, 2 * (x[1] - x[0]), 1e-9);
      double width = format.cellPosition(g, 1, "1", false) + format.textWidth(g, "1") - x[1];
      assertEquals(10.0 - 2.0 * 20.0 / (2 * (format.textWidth(g, "wwwwww") + 2.0)), width, 1e-9);
   }
}
