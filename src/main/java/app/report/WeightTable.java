package app.report;

import java.util.Vector;

/**
 * A named table of values by place: points by rank in one column or in several, or scale factors.
 * A place or column that was never set is worth 0.
 */
public class WeightTable {
   private String name = new String();
   /** One double[] per place, holding that place's columns; the one-column forms use column 0. */
   private Vector rows = new Vector();

   public WeightTable() {
   }

   public WeightTable(String name) {
      this.name = name;
   }

   /**
    * Rebuilds a table from the vector of getLowValues, getMidValues or getHighValues: the name,
    * then one entry per place.
    */
   public WeightTable(Vector values) {
      name = (String)values.elementAt(0);
      for (int i = 1; i < values.size(); i++) {
         Object value = values.elementAt(i);
         if (value instanceof int[]) {
            int[] columns = (int[])value;
            for (int c = 0; c < columns.length; c++)
               setValue(i - 1, columns[c], c);
         } else
            setValue(i - 1, ((Number)value).doubleValue());
      }
   }

   public final String getName() {
      return name;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setValue(int place, int value) {
      put(place, 0, value);
   }

   public final void setValue(int place, int value, int column) {
      put(place, column, value);
   }

   public final void setValue(int place, double value) {
      put(place, 0, value);
   }

   public final int valueAt(int place) {
      return (int)get(place, 0);
   }

   public final int valueAt(int place, int column) {
      return (int)get(place, column);
   }

   public final double scaleAt(int place) {
      return get(place, 0);
   }

   /** The name, then column 0 of every place as an Integer. */
   public final Vector getLowValues() {
      Vector values = new Vector();
      values.addElement(name);
      for (int i = 0; i < rows.size(); i++)
         values.addElement(new Integer(valueAt(i)));
      return values;
   }

   /** The name, then the columns of every place as an int[]. */
   public final Vector getMidValues() {
      Vector values = new Vector();
      values.addElement(name);
      for (int i = 0; i < rows.size(); i++) {
         double[] row = (double[])rows.elementAt(i);
         int[] columns = new int[row.length];
         for (int c = 0; c < row.length; c++)
            columns[c] = (int)row[c];
         values.addElement(columns);
      }
      return values;
   }

   /** The name, then column 0 of every place as a Double. */
   public final Vector getHighValues() {
      Vector values = new Vector();
      values.addElement(name);
      for (int i = 0; i < rows.size(); i++)
         values.addElement(new Double(scaleAt(i)));
      return values;
   }

   private double get(int place, int column) {
      if (place < 0 || place >= rows.size())
         return 0;
      double[] row = (double[])rows.elementAt(place);
      return column < row.length ? row[column] : 0;
   }

   private void put(int place, int column, double value) {
      while (rows.size() <= place)
         rows.addElement(new double[1]);
      double[] row = (double[])rows.elementAt(place);
      if (column >= row.length) {
         double[] wider = new double[column + 1];
         System.arraycopy(row, 0, wider, 0, row.length);
         rows.setElementAt(wider, place);
         row = wider;
      }
      row[column] = value;
   }
}
