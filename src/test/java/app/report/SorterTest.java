package app.report;

import static org.junit.Assert.assertArrayEquals;

import java.util.Date;

import org.junit.Test;

public class SorterTest {

   @Test
   public void ascendingSortMovesIndexWithValues() {
      Integer[] values = { 30, 10, 20 };
      int[] index = { 0, 1, 2 };
      new Sorter().sort(values, index);
      assertArrayEquals(new Integer[] { 10, 20, 30 }, values);
      assertArrayEquals(new int[] { 1, 2, 0 }, index);
   }

   @Test
   public void descendingSortKeepsEqualValuesInOrder() {
      Integer[] values = { 5, 9, 5, 1 };
      int[] index = { 0, 1, 2, 3 };
      new Sorter().sortDescending(values, index);
      assertArrayEquals(new Integer[] { 9, 5, 5, 1 }, values);
      assertArrayEquals(new int[] { 1, 0, 2, 3 }, index);
   }

   @Test
   public void datesSortOldestFirst() {
      Date[] dates = { new Date(3000), new Date(1000), new Date(2000) };
      int[] index = { 7, 8, 9 };
      new Sorter().sortDates(dates, index);
      assertArrayEquals(new int[] { 8, 9, 7 }, index);
   }
}
