package app.report;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WeightTableTest {

   @Test
   public void placesPastTheTableAreWorthNothing() {
      WeightTable points = new WeightTable("cup");
      int[] values = { 25, 20, 15 };
      for (int c = 0; c < values.length; c++)
         points.setValue(c, values[c]);
      assertEquals(20, points.valueAt(1));
      assertEquals(0, points.valueAt(3));
      assertEquals(0, points.valueAt(-1));

      // A set place with an unset column, and a column of a place past the table.
      WeightTable sizes = new WeightTable("sizes");
      sizes.setValue(0, 16, 3);
      assertEquals(16, sizes.valueAt(0, 3));
      assertEquals(0, sizes.valueAt(0, 1));
      assertEquals(0, sizes.valueAt(7, 0));
   }

   @Test
   public void storedVectorsRebuildTheSameTable() {
      WeightTable points = new WeightTable("cup");
      points.setValue(0, 30);
      points.setValue(1, 26);
      WeightTable sizes = new WeightTable("sizes");
      sizes.setValue(0, 40, 0);
      sizes.setValue(0, 16, 3);
      sizes.setValue(1, 5, 0);
      WeightTable scales = new WeightTable("scale");
      scales.setValue(0, .075);
      scales.setValue(1, .15);

      WeightTable low = new WeightTable(points.getLowValues());
      WeightTable mid = new WeightTable(sizes.getMidValues());
      WeightTable high = new WeightTable(scales.getHighValues());

      assertEquals("cup", low.getName());
      assertEquals(26, low.valueAt(1));
      assertEquals("sizes", mid.getName());
      assertEquals(16, mid.valueAt(0, 3));
      assertEquals(5, mid.valueAt(1, 0));
      assertEquals(0, mid.valueAt(1, 3));
      assertEquals("scale", high.getName());
      assertEquals(.15, high.scaleAt(1), 0);
   }
}
