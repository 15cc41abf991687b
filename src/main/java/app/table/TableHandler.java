package app.table;

import javax.swing.JTable;

/**
 * The table that shows a grid's filter row.
 */
public class TableHandler extends JTable {

   public TableHandler(TableSource source) {
      super(source);
   }
}
