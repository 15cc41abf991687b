package app.table;

/**
 * A BaseTableModel over the code records; TableEditor gives its tables the header-row and key
 * choice editors.
 */
public interface CodeTableModel extends BaseTableModel {
}
