package app.report;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class SorterTest {

   /** Both sorts move the index with the values; the descending one keeps equal values in order. */
   @Test
   public void sortsMoveTheIndexWithTheValues() {
      Integer[] values = { 30, 10, 20 };
      int[] index = { 0, 1, 2 };
      new Sorter().sort(values, index);
      assertArrayEquals(new Integer[] { 10, 20, 30 }, values);
      assertArrayEquals(new int[] { 1, 2, 0 }, index);

      values = new Integer[] { 5, 9, 5, 1 };
      index = new int[] { 0, 1, 2, 3 };
      new Sorter().sortDescending(values, index);
      assertArrayEquals(new Integer[] { 9, 5, 5, 1 }, values);
      assertArrayEquals(new int[] { 1, 0, 2, 3 }, index);
   }
}
