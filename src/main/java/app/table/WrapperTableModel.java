package app.table;

import javax.swing.table.TableModel;

/**
 * A table model set on a JTable in front of the BaseTableModel that holds the data.
 */
public interface WrapperTableModel extends TableModel {

   /** Returns the wrapped model. */
   BaseTableModel getInner();
}
