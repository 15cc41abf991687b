package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import org.junit.Test;

/**
 * The document's own rules: lines joining and leaving the active list with their numbers, the
 * limited mode's cap, the class a line falls into,
 * the ranks of a list's lines, the result count and the members of page sets.
 */
public class ValueParserTest {

   private static ValueParser document(boolean limited) {
      ValueParser document = new ValueParser("A", 2026, limited);
      document.prepare();
      return document;
   }

   /** Numbers are handed out once from 1; a line keeps its number when it leaves and comes back. */
   @Test
   public void addedLinesAreNumberedOnceAndCounted() {
      ValueParser document = document(false);
      ReportLine first = document.newLine();
      ReportLine second = document.newLine();
      document.updateNode(first, true, false);
      document.updateNode(second, true, false);
      document.updateNode(second, true, false);

      assertEquals(2, document.getSelectedRows().size());
      assertEquals(new Integer(2), second.getSecondaryType());
      document.updateNode(first, false, false);
      assertFalse(first.isActive());
      assertEquals(1, document.getSelectedRows().size());
      assertEquals(1, document.getGroupsI().size());
      document.updateNode(first, true, false);
      assertEquals(new Integer(1), first.getSecondaryType());
      assertEquals(2, document.getGroupsI().size());
   }

   @Test
   public void limitedDocumentTakesNoMoreThanTwentyLines() {
      ValueParser document = document(true);
      for (int i = 0; i < 21; i++) {
         document.updateNode(document.newLine(), true, false);
      }

      assertEquals(20, document.getSelectedRows().size());
   }

   /** The season less the year of birth is the age, and the first class whose range holds it wins. */
   @Test
   public void lineFallsIntoTheClassOfItsAge() {
      ValueParser document = document(false);
      ReportConfig young = document.createConfig(false);
      young.setStartIndex(10);
      young.setEndIndex(12);
      ReportConfig old = document.createConfig(false);
      old.setStartIndex(11);
      old.setEndIndex(40);
      document.getGroupsE().insertElementAt(old, 0);
      document.getGroupsE().insertElementAt(young, 0);
      ReportLine line = document.newLine();
      line.setTypeCode(new Integer(2015));
      ReportLine older = document.newLine();
      older.setTypeCode(new Integer(2000));

      document.applyFormat(line);
      document.applyFormat(older);

      assertSame(young, line.getStringTable());
      assertSame(old, older.getStringTable());
   }

   /**
    * Lines of a list row that tie on the key and the group share a rank; the
    * next different line ranks by its place.
    */
   @Test
   public void tiedLinesShareTheirRankAndTheNextRanksByPlace() {
      ValueParser document = document(false);
      Vector row = new Vector();
      for (int group : new int[] {1, 1, 2}) {
         ReportLine line = document.newLine();
         line.setGroupNumber(new Integer(group));
         row.addElement(line);
      }
      Vector rows = new Vector();
      rows.addElement(row);

      document.assignRowNumbers(rows, 0, "z", 0);

      assertEquals(new Integer(1), ((ReportLine) row.elementAt(1)).getStartDate());
      assertEquals(new Integer(3), ((ReportLine) row.elementAt(2)).getStartDate());
   }

   /**
    * The count the slot bar shows. With the blank string table the document is of the split
    * kind C: page sets with a duration count, less those marked by a one-letter code.
    */
   @Test
   public void savedLineRecountsTheLinesThatHoldAResult() {
      ValueParser document = document(false);
      String[] codes = {"", "", "", "x"};
      int[] counts = {1, 2, 0, 3};
      ReportLine line = null;
      for (int i = 0; i < codes.length; i++) {
         line = document.createPage(false);
         line.setSummaryText(codes[i]);
         line.setPairCount(counts[i], 0);
         line.computeDuration();
         document.getLinks().addElement(line);
      }

      document.saveReport(line);

      assertEquals(2, document.getSlotCount());
   }

   /** A member is found by the number of its page set and its 1-based place among the pages. */
   @Test
   public void memberIsFoundByItsPageSetAndPlace() {
      ValueParser document = document(false);
      PageSet team = document.createPage(false);
      team.setLineCount(new Integer(12));
      team.setPageCount(2);
      ReportLine member = document.newLine();
      team.addPage(document.newLine());
      team.addPage(member);
      document.getLinks().addElement(team);

      assertSame(member, document.findReport(new Integer(12), new Integer(2)));
      assertNull(document.findReport(new Integer(12), new Integer(3)));
   }

   /** Switching to another level and back with active lines restores them and their counts. */
   @Test
   public void levelSwitchWithActiveLinesRestoresTheLevelsLines() {
      ValueParser document = document(false);
      document.fillLevelsUpTo(2);
      ReportLine line = document.newLine();
      document.updateNode(line, true, false);
      line.setLineCount(new Integer(7));

      document.setLevel(1, true);
      document.setLevel(0, true);

      assertEquals(1, document.getSelectedRows().size());
      assertEquals(new Integer(7), line.getEndCode());
      assertSame(line, document.getGroupsI().elementAt(0));
   }
}
