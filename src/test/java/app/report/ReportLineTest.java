package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The computations of the report model that the score, list and slot jobs rest on: the line's
 * scores and amounts (ValueParser.computeScores), its period sums and grid status, its slot
 * level, the page set's slots and the config's term table.
 */
public class ReportLineTest {

   private static final boolean[] ALL = {true, true, true, true, true};

   private static ReportLine lineWithCounts(int... values) {
      ReportLine line = new ReportLine();
      int[] counts = new int[20];
      System.arraycopy(values, 0, counts, 0, values.length);
      line.setCounts(counts, 0);
      return line;
   }

   @Test
   public void scoreSumsTheSelectedNonzeroCountsWhenEnoughAreFound() {
      ReportLine line = lineWithCounts(4, 0, 6, 9);
      boolean[] selected = {true, true, true, false};

      assertEquals(10, line.computeScore(0, 0, 4, selected, 2));
      assertEquals(0, line.computeScore(0, 0, 4, selected, 3));
   }

   /** The best counts are kept, the threshold smallest left out, and each counted one beyond the minimum adds the multiplier. */
   @Test
   public void weightedScoreDropsTheSmallestAndAddsTheShare() {
      ReportLine line = lineWithCounts(5, 3, 8, 0, 2);

      assertEquals(36, line.computeWeightedScore(0, 0, 5, ALL, 2, 1, 10));
      assertEquals(0, line.computeWeightedScore(0, 0, 5, ALL, 5, 1, 10));
   }

   @Test
   public void weightedAmountFollowsTheScoreRuleOnAmounts() {
      ReportLine line = new ReportLine();
      double[] amounts = {5.5, 3, 8, 0, 2};
      for (int i = 0; i < amounts.length; i++) {
         line.setAmountAt(i, amounts[i], 1);
      }

      assertEquals(36.5, line.computeWeightedAmount(1, 5, ALL, 2, 0, 1, 10), 0);
      assertEquals(18.5, line.computeAmount(1, 5, ALL, 0, 4), 0);
      assertEquals(0, line.computeAmount(1, 5, ALL, 0, 5), 0);
   }

   /** snapshot moves this period's counts into the previous ones that the sums add to. */
   @Test
   public void snapshotCarriesThePeriodIntoTheSums() {
      ReportLine line = new ReportLine();
      line.setShiftCount(3, 0);
      line.setPairShift(5, 0);
      line.setPairShift(7, 1);
      line.computeLineCount();
      line.snapshot();
      line.setEntry(4, 0);
      line.setPairCount(3, 0);
      line.setPairCount(4, 1);
      line.computeSums();
      line.computeDuration();
      line.computeTotal();

      assertEquals(7, line.getSumCount(0));
      assertEquals(19, line.getPeriodStart());
   }

   @Test
   public void gridStatusSumsTheRowsAndBlankRowsStopItUnderAllOrNothing() {
      ReportLine line = new ReportLine();
      line.resetSlots(0);
      line.setDisplayAt(0, "2");
      line.setDisplayAt(1, "1");
      line.resetSlots(2);
      line.setDisplayAt(0, "3");

      line.computeLineStatus(3, true);
      assertEquals(-1, line.getLineStatus());
      line.computeLineStatus(3, false);
      assertEquals(6, line.getLineStatus());
      line.buildCounts(3);
      assertEquals(new Integer(1), line.getCellValue(2));
   }

   @Test
   public void displaysSumTheFirstFourAndLeaveTheRestOfTheSequence() {
      ReportLine line = new ReportLine();
      line.setSequence(new Integer(10));
      line.setDisplayAt(0, "2");
      line.setDisplayAt(3, " 3");
      line.setDisplayAt(4, "4");

      assertEquals(5, line.sumDisplay());
      assertEquals(5, line.remainingCount());
   }

   /** The highest filled slot gives the level, and the level picks the stored index. */
   @Test
   public void slotLevelFollowsTheHighestFilledSlot() {
      ReportLine line = new ReportLine();
      line.resetSlotObjects();
      assertEquals(7, line.getSlotLevel());
      line.setSlotObject(new Slot(1, 0), 2);
      line.setSlotIndex(8, 2);

      assertEquals(4, line.getSlotLevel());
      assertEquals(8, line.getSlotTotal());
      line.setSlotObject(new Slot(1, 1), 4);
      assertEquals(1, line.getSlotLevel());
      assertEquals(10, line.getSlotTotal());
   }

   @Test
   public void addingLinesTakesTheFreeSlotsBelowThePageCount() {
      PageSet set = new PageSet(false);
      set.setPageCount(2);
      ReportLine first = new ReportLine();
      ReportLine second = new ReportLine();
      ReportLine third = new ReportLine();
      set.addPage(first);
      set.addPage(second);
      set.addPage(third);

      assertEquals(new Integer(2), second.getOwnerId());
      assertEquals(new Integer(0), third.getOwnerId());
      set.setPageCount(1);
      assertNull(set.getPage(1));
      assertEquals(new Integer(0), second.getOwnerId());
   }

   @Test
   public void movingALineOntoAnotherSwapsTheTwo() {
      PageSet set = new PageSet(false);
      set.setPageCount(3);
      ReportLine first = new ReportLine();
      ReportLine second = new ReportLine();
      set.addPage(first);
      set.addPage(second);

      set.movePage(first, 2);

      assertSame(first, set.getPage(1));
      assertSame(second, set.getPage(0));
      assertEquals(new Integer(1), second.getOwnerId());
   }

   /** The day index picks the page of its block: working days + 1 shared out over the pages. */
   @Test
   public void dayIndexPicksThePageOfItsBlock() {
      PageSet set = new PageSet(false);
      ReportConfig config = new ReportConfig();
      config.setStartIndex(1);
      config.setEndIndex(10);
      set.setConfig(config);
      set.setPageCount(2);
      ReportLine first = new ReportLine();
      ReportLine second = new ReportLine();
      set.addPage(first);
      set.addPage(second);

      assertSame(first, set.getCount(4));
      assertSame(second, set.getCount(7));
      assertEquals(2, set.pageSlot(7));
   }

   @Test
   public void aTermTakesTheFirstFreeRowOfItsColumn() {
      ReportConfig config = new ReportConfig();
      config.initLeftTerms(2, 3);

      assertEquals(1, config.allocateTerm(2, 5, 1));
      assertEquals(2, config.allocateTerm(2, 4, 1));
      assertEquals(0, config.allocateTerm(2, 6, 1));
      assertEquals(1, config.allocateTerm(2, 6, 0));
   }
}
