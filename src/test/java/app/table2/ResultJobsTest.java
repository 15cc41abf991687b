package app.table2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.report.RecordQuery;
import app.report.ReportConfig;
import app.report.ReportLine;
import app.report.ValueParser;

import java.math.BigDecimal;
import java.util.Vector;

import org.junit.Test;

/**
 * Result recording: an entered result row recomputes the slot scores and totals of its entry
 * (ResultTable.updateRow through ScoreCalculator), and RecordQuery picks the rows of a selection.
 * With the blank string table every document is in the two-part scheme: the start number "31"
 * is member 1 of team 3.
 */
public class ResultJobsTest {

   private ResultTable settings = new ResultTable(0, false);

   /** A new document of the result table, as the new-file job prepares it. */
   private ValueParser document() {
      settings.setSourceName("A");
      settings.createSession(true, false);
      return settings.getSession();
   }

   private static SheetRow member(ValueParser source) {
      ReportConfig config = source.createConfig(false);
      SheetRow team = (SheetRow) source.newSegment(false);
      team.setLineCount(new Integer(3));
      team.setStringTable(config);
      SheetRow member = (SheetRow) source.newLine();
      member.setStringTable(config);
      team.addPage(member);
      source.getVisibleRowList().addElement(team);
      return member;
   }

   @Test
   public void enteredResultsGiveSlotScoresAndTheTotalOfTheBestTwo() {
      ValueParser source = document();
      SheetRow member = member(source);
      // four time rows: the two max and two skill fields
      source.setRowMode(4);
      // slot, start number, ratio, -, value, then the two max and two skill fields
      source.getRawRows().addElement(new String[] {"1", "31", "0", "0", "95", "0", "0", "1", "0.5"});
      source.getRawRows().addElement(new String[] {"2", "31", "0", "0", "92.5", "0", "0", "0", "0"});

      settings.updateRow(null, 0, null);

      // 60 + (95 - 90) * 2 = 70, less the skill 1 * 2 + 0.5
      assertEquals(new BigDecimal("70.0"), member.getMinValueAt(0));
      assertEquals(new BigDecimal("67.5"), member.getTotalValueAt(0));
      assertEquals(new BigDecimal("65.0"), member.getTotalValueAt(1));
      assertEquals(new BigDecimal("132.5"), member.getSizeValueAt(0));
      assertNull(member.getSizeValueAt(3));
   }

   /**
    * Five judges (five time rows, and 5 scores in the preferences): the middle three of their
    * totals are added to the score, and each judge's row of the entry grid (three fields, as the
    * form stores it) gives that judge's label. A row left without a value before it is passed over.
    */
   @Test
   public void aFiveJudgeEntryScoresTheMiddleThreeAndGetsItsLabels() {
      ValueParser source = document();
      SheetRow member = member(source);
      source.setColumnMode(5);
      source.getRawRows().addElement(new String[] {"2", "31", "0", "0", ""});
      source.getRawRows().addElement(
            new String[] {"1", "31", "0", "0", "95", "18.5", "18", "17.5", "18", "19"});
      String[][] grid = new String[5][];
      for (int j = 0; j < 5; j++) {
         grid[j] = new String[] {"a" + j, "b" + j, "c" + j};
      }
      source.slotsDefault().addElement(new String[5][3]);
      source.slotsDefault().addElement(grid);

      settings.updateRow(null, 0, null);

      // 60 + (95 - 90) * 2 = 70, and 18 + 18 + 18.5
      assertEquals(new BigDecimal("124.5"), member.getTotalValueAt(0));
      assertNull(member.getTotalValueAt(1));
      assertEquals("a0b0c0", member.getLabelAt(0, 0));
      assertEquals("a4b4c4", member.getLabelAt(4, 0));
   }

   @Test
   public void selectionByNumberLeavesOutRowsWithoutOneAndSortsByNumber() {
      Vector rows = new Vector();
      for (int number : new int[] {3, 0, 1}) {
         ReportLine line = new ReportLine();
         line.setLineCount(new Integer(number));
         rows.addElement(line);
      }

      Vector selected = (Vector) new RecordQuery().select(rows, 5).elementAt(0);

      assertEquals(2, selected.size());
      assertEquals(new Integer(1), ((ReportLine) selected.elementAt(0)).getEndCode());
      assertEquals(new Integer(3), ((ReportLine) selected.elementAt(1)).getEndCode());
   }
}
