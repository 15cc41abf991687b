package app.table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.Test;

/** The sorted view of a table with a header-click binder, as the mapping view builds it. */
public class TableBinderTest {

   /** A data model as TableEditor sees it; rebuild drops the last row without an event. */
   static class Rows extends DefaultTableModel implements BaseTableModel {
      Rows(Object[][] rows) {
         super(rows, new Object[] { "name", "number" });
      }

      public void clearColumns() {
         setRowCount(0);
      }

      public void rebuild() {
         dataVector.removeElementAt(dataVector.size() - 1);
      }

      public void addRow() {
      }
   }

   private final Rows rows = new Rows(new Object[][] {
         { "b", Integer.valueOf(20) }, { "a", Integer.valueOf(3) }, { "c", Integer.valueOf(100) } });
   private final TableBinder binder = new TableBinder(rows);
   private final JTable table = new JTable(binder);

   public TableBinderTest() {
      binder.bind(table);
   }

   private void clickHeader(int column) {
      JTableHeader header = table.getTableHeader();
      int x = table.getColumnModel().getColumn(column).getWidth() * column + 5;
      header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false));
   }

   private Object[] column(int column) {
      Object[] values = new Object[table.getRowCount()];
      for (int i = 0; i < values.length; i++) {
         values[i] = table.getValueAt(i, column);
      }
      return values;
   }

   @Test
   public void headerClickSortsByThatColumnAndASecondClickReverses() {
      assertArrayEquals(new Object[] { "b", "a", "c" }, column(0));
      clickHeader(0);
      assertArrayEquals(new Object[] { "a", "b", "c" }, column(0));
      clickHeader(0);
      assertArrayEquals(new Object[] { "c", "b", "a" }, column(0));
      // Numbers sort by value, not by their text.
      clickHeader(1);
      assertArrayEquals(new Object[] { "a", "b", "c" }, column(0));
   }

   @Test
   public void equalValuesKeepTheModelOrderAndEmptyCellsComeFirst() {
      rows.setValueAt("a", 0, 0);
      rows.setValueAt(null, 2, 0);
      clickHeader(0);
      assertArrayEquals(new Object[] { null, "a", "a" }, column(0));
      assertArrayEquals(new Object[] { 100, 20, 3 }, column(1));
   }

   @Test
   public void anEditReachesTheModelRowThatIsShown() {
      clickHeader(0);
      table.setValueAt(Integer.valueOf(7), 0, 1);
      assertEquals(7, rows.getValueAt(1, 1));
      assertEquals(20, rows.getValueAt(0, 1));
   }

   @Test
   public void rowsDroppedByARebuildAreNoLongerShown() {
      clickHeader(0);
      binder.getInner().rebuild();
      assertArrayEquals(new Object[] { "a", "b" }, column(0));
   }
}
