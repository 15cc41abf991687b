package app.table;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The filter row under a participant grid: one editable text per filtered column of the grid,
 * in the grid's own columns. An edited text filters the grid's rows at once.
 */
public class TableSource extends AbstractTableModel implements TableDataSource {

   protected String[] columnNames;

   private ParticipantTableModel grid;

   /** The grid's filter texts belong to its last columns; this is the first of them. */
   private int firstColumn;

   /**
    * The grid's model chose its columns and filters from the same compact and extended flags,
    * so both are read from that model.
    */
   public TableSource(JTable table, boolean compact, boolean extended) {
      grid = (ParticipantTableModel) table.getModel();
      columnNames = new String[grid.getColumnCount()];
      for (int i = 0; i < columnNames.length; i++) {
         columnNames[i] = grid.getColumnName(i);
      }
      firstColumn = columnNames.length - grid.filterTexts.length;
   }

   /** Clears every filter text, so the grid shows all lines again. */
   public final void clearColumns() {
      grid.applyFilter(null);
      grid.fireTableDataChanged();
      fireTableDataChanged();
   }

   /** Filters the session's current lines again with the same texts. */
   public final void rebuild() {
      grid.applyFilter(grid.filterTexts);
      grid.fireTableDataChanged();
   }

   /** The filter row stays one row. */
   public final void addRow() {
   }

   public final int getRowCount() {
      return 1;
   }

   public final int getColumnCount() {
      return columnNames.length;
   }

   public final String getColumnName(int column) {
      return columnNames[column];
   }

   public final Class getColumnClass(int column) {
      return String.class;
   }

   public final boolean isCellEditable(int row, int column) {
      return column >= firstColumn;
   }

   /** Columns before the first filtered one stay empty. */
   public final Object getValueAt(int row, int column) {
      if (column < firstColumn) {
         return null;
      }
      return grid.filterTexts[column - firstColumn];
   }

   public final void setValueAt(Object value, int row, int column) {
      grid.filterTexts[column - firstColumn] = (String) value;
      rebuild();
      fireTableCellUpdated(row, column);
   }
}
