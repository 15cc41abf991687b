package app.table;

/**
 * A table model over records that TableEditor refreshes through its BaseTableModel methods.
 */
public interface Refreshable extends BaseTableModel {
}
