package app.table;

/**
 * A table model over settings or lines that TableEditor refreshes through its BaseTableModel
 * methods.
 */
public interface TableDataSource extends BaseTableModel {
}
