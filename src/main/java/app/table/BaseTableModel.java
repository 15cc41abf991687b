package app.table;

import javax.swing.table.TableModel;

/**
 * A table model that TableEditor can clear, rebuild from the session and extend by one row.
 */
public interface BaseTableModel extends TableModel {

   /** Empties the cached cells; the column headers stay. */
   void clearColumns();

   /** Reloads the cells from the session data. */
   void rebuild();

   /** Appends one row, where the model allows it. */
   void addRow();
}
