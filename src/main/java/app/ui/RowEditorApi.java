package app.ui;

import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * The row editor shown beside a table: it loads the table's selected row into its fields.
 */
public interface RowEditorApi extends DetailPanel {

    void updateFieldWidths();

    JTextField getPrimaryField();

    /** Loads the selected row of table into the editor's fields. */
    void loadFromTable(JTable table);
}
