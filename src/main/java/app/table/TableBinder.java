package app.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * Shows the rows of a table model in the order of one column. A click on a column header of the
 * bound table sorts by that column; a second click on the same header reverses the order. Until
 * a header is clicked the rows keep the model's order.
 */
public class TableBinder extends AbstractTableModel implements WrapperTableModel, TableModelListener {

   private BaseTableModel inner;

   /** rows[i] is the row of the wrapped model shown at row i. */
   private Integer[] rows = new Integer[0];

   private int sortColumn = -1;
   private boolean descending;

   public TableBinder(BaseTableModel inner) {
      this.inner = inner;
      inner.addTableModelListener(this);
      sort();
   }

   public BaseTableModel getInner() {
      return inner;
   }

   /**
    * Sorts the rows by the column whose header is clicked. The table must be built on this model.
    */
   public void bind(final JTable table) {
      table.getTableHeader().addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent e) {
            int column = table.convertColumnIndexToModel(
                  table.getColumnModel().getColumnIndexAtX(e.getX()));
            if (column >= 0) {
               sortBy(column);
            }
         }
      });
   }

   private void sortBy(int column) {
      descending = column == sortColumn && !descending;
      sortColumn = column;
      sort();
      fireTableDataChanged();
   }

   private void sort() {
      rows = new Integer[inner.getRowCount()];
      for (int i = 0; i < rows.length; i++) {
         rows[i] = Integer.valueOf(i);
      }
      if (sortColumn >= 0) {
         // A stable sort: equal values keep the model's order.
         Arrays.sort(rows, (a, b) -> {
            int c = compare(inner.getValueAt(a.intValue(), sortColumn),
                  inner.getValueAt(b.intValue(), sortColumn));
            return descending ? -c : c;
         });
      }
   }

   /** Values of one class compare by their own order, others by their text; empty cells first. */
   private static int compare(Object a, Object b) {
      if (a == null || b == null) {
         return (a == null ? 0 : 1) - (b == null ? 0 : 1);
      }
      if (a instanceof Comparable && a.getClass() == b.getClass()) {
         return ((Comparable) a).compareTo(b);
      }
      return a.toString().compareTo(b.toString());
   }

   /** The wrapped model's row shown at the given row; a changed row count sorts again. */
   private int rowAt(int row) {
      if (rows.length != inner.getRowCount()) {
         sort();
      }
      return rows[row].intValue();
   }

   public void tableChanged(TableModelEvent e) {
      sort();
      if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
         fireTableStructureChanged();
      } else {
         fireTableDataChanged();
      }
   }

   public int getRowCount() {
      return inner.getRowCount();
   }

   public int getColumnCount() {
      return inner.getColumnCount();
   }

   public String getColumnName(int column) {
      return inner.getColumnName(column);
   }

   public Class getColumnClass(int column) {
      return inner.getColumnClass(column);
   }

   public boolean isCellEditable(int row, int column) {
      return inner.isCellEditable(rowAt(row), column);
   }

   public Object getValueAt(int row, int column) {
      return inner.getValueAt(rowAt(row), column);
   }

   public void setValueAt(Object value, int row, int column) {
      inner.setValueAt(value, rowAt(row), column);
   }
}
