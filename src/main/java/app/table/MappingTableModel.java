/*
 * Shows the report's lines as a Swing table in one of two layouts. Outside code mode each entry
 * from getLines is a ReportLine and becomes one fifteen-column row; in code mode each entry is a
 * PageSet and becomes a block of rows, one per page slot, with an extra group-name column at index
 * 1. rebuild sizes and fills the rows array through fillRow, setValueAt stores an edit and passes
 * it to applyEdit to update the matching line, and setRowOrder reorders the report's lines and
 * rebuilds. rebuild and applyEdit both take the block size from the first PageSet's page count, so
 * rows map to pages the same way in each.
 */
package app.table;

import java.util.Vector;

import app.report.PageSet;
import app.report.ReportConfig;
import app.report.ReportLine;
import app.text.StringDecoder;

/**
 * Table model over the report's lines. In code mode the rows are laid
 * out per page group, with an extra group-name column.
 */
public class MappingTableModel extends RecordTableModel
    implements TableDataSource {

    /**
     * Fifteen names for the flat layout; fillRow writes row number, end code, surname, forename,
     * table label, parent label, job title, department, sequence, remaining count, display sum and
     * four display values in this order.
     */
    private String[] shortColumnNames = {
        StringDecoder.decode(4913), StringDecoder.decode(4841), StringDecoder.decode(3489), StringDecoder.decode(4048), StringDecoder.decode(4916),
        StringDecoder.decode(4929), StringDecoder.decode(4754), StringDecoder.decode(4770), StringDecoder.decode(3938), StringDecoder.decode(2678),
        StringDecoder.decode(3966), StringDecoder.decode(-28255), StringDecoder.decode(-28251), StringDecoder.decode(-28247), StringDecoder.decode(-28243)
    };

    /**
     * The same names with one inserted at index 1 for the group name, giving sixteen, so every
     * later column sits one place right.
     */
    private String[] longColumnNames = {
        StringDecoder.decode(4913), StringDecoder.decode(3867), StringDecoder.decode(4841), StringDecoder.decode(3489), StringDecoder.decode(4048), StringDecoder.decode(4916),
        StringDecoder.decode(4929), StringDecoder.decode(4754), StringDecoder.decode(4770), StringDecoder.decode(3938), StringDecoder.decode(2678),
        StringDecoder.decode(3966), StringDecoder.decode(-28255), StringDecoder.decode(-28251), StringDecoder.decode(-28247), StringDecoder.decode(-28243)
    };

    /** 2-D array containing cell values */
    private Object rows[][];

    @Override
    public final void clearColumns() { }
    @Override
    public final void addRow() { }

    public MappingTableModel() {

    }

    public MappingTableModel(TableEditor controller,
                             boolean useGrouping,
                             boolean codeMode) {
        this.controller = controller;
        // codeMode must be set before rebuild, which reads it to pick the layout and to cast the
        // list entries.
        this.codeMode = codeMode;
        this.rebuild();
    }

    /**
     * Populates the cell array from the report's entries; the row count
     * depends on the layout, so the array is sized before loading cells.
     */
    @Override
    public final void rebuild() {
        Vector data = this.controller.getReport().getLines();
        Integer group;
        String groupName;
        ReportLine line;
        int rowIndex = 0;
        int groupSize = 1;
        ReportConfig currentConfig = null;

        if (this.codeMode && data.size() >= 1) {
            // The first group's page count sets the number of rows per group.
            groupSize = ((PageSet)data.elementAt(0)).getPageCount();
        }

        if (this.codeMode) {
            // With three groups whose first holds four pages, code mode allocates 12 rows, and
            // slot j of group i lands on row i * 4 + j because rowIndex advances once per slot
            // whether or not the page exists.
            rows = new Object[data.size() * groupSize][longColumnNames.length];
        }
        else {
            rows = new Object[data.size()][shortColumnNames.length];
        }

        PageSet pageSet = null;

        for (int i = 0; i < data.size(); i++) {

            if (this.codeMode) {

                pageSet = (PageSet)data.elementAt(i);
                group = pageSet.getEndCode();
                groupName = pageSet.getSurname();

                for (int j = 0; j < groupSize; j++) {

                    if (pageSet.getPage(j) != null) {
                        this.fillRow(i + 1, pageSet.getPage(j), rowIndex, groupName, group, j + 1);
                        rowIndex++;
                    }
                    else {
                        // A missing page is shown as a freshly created line.
                        line = this.controller.getReport().newLine();
                        // The fresh line gets a string table with a parent config because fillRow
                        // reads the parent's label; applyEdit later finds no page in this slot, so
                        // edits on this row change only the cell.
                        currentConfig = this.controller.getReport().createConfig(false);
                        ReportConfig parentConfig = this.controller.getReport().createConfig(true);
                        line.setStringTable(currentConfig);
                        currentConfig.setParent(parentConfig);
                        this.fillRow(i + 1, line, rowIndex, groupName, 0, 0);
                        rowIndex++;
                    }
                }
            }
            else {
                // In the flat layout the list index is the row, and fillRow shows it plus one as
                // the row number.
                this.fillRow(0, (ReportLine)data.elementAt(i), i, null, 0, 0);
            }
        }

        // Listeners are told the whole table changed, since both row count and contents can differ
        // after a rebuild.
        this.fireTableDataChanged();
    }

    /**
     * Fills a single row of the cell array from a line.
     */
    private void fillRow(int seq,
                         ReportLine line,
                         int row,
                         String groupName,
                         int group,
                         int pageNumber) {

        int offset = 0;

        if (this.codeMode) {
            // Column 0 is the 1-based group number in code mode, shared by every row of a block,
            // and the 1-based row number otherwise.
            this.rows[row][0] = new Integer(seq);
        }
        else {
            this.rows[row][0] = new Integer(row + 1);
        }
        if (this.codeMode) {
            this.rows[row][1] = groupName;
            offset = 1;
        }
        if (this.codeMode) {
            // For group 17 and page 2 this gives "17", the decoded separator, then "2";
            // placeholder rows show 0 for both.
            this.rows[row][1 + offset] = group + StringDecoder.decode(2260) + pageNumber;
        }
        else {
            this.rows[row][1 + offset] = line.getEndCode();
        }
        this.rows[row][2 + offset] = line.getSurname();
        this.rows[row][3 + offset] = line.getForename();
        this.rows[row][4 + offset] = line.getStringTable().getLabel();
        // getParent must not return null here, which is why rebuild gives placeholder lines a
        // parent config.
        this.rows[row][5 + offset] = line.getStringTable().getParent().getLabel();
        this.rows[row][6 + offset] = line.getJobTitle();
        this.rows[row][7 + offset] = line.getDepartment();

        // The sequence is the editable value; the next two columns are computed from the line, and
        // applyEdit refreshes the remaining count after a sequence edit.
        this.rows[row][8 + offset] = line.getSequenceObject();
        this.rows[row][9 + offset] = new Integer(line.remainingCount());
        this.rows[row][10 + offset] = new Integer(line.sumDisplay());

        this.rows[row][11 + offset] = line.getDisplayAt(0);
        this.rows[row][12 + offset] = line.getDisplayAt(1);
        this.rows[row][13 + offset] = line.getDisplayAt(2);
        this.rows[row][14 + offset] = line.getDisplayAt(3);
    }

    @Override
    public final int getColumnCount() {
        if (this.codeMode) {
            return this.longColumnNames.length;
        }
        return this.shortColumnNames.length;
    }

    @Override
    public final int getRowCount() {
        return this.rows.length;
    }

    @Override
    public final String getColumnName(int col) {
        if (this.codeMode) {
            return this.longColumnNames[col];
        }
        return this.shortColumnNames[col];
    }

    @Override
    public final Object getValueAt(int row, int col) {
        return this.rows[row][col];
    }

    @Override
    public final Class getColumnClass(int col) {
        // Takes the class from row 0, so the table needs at least one row with non-null cells.
        return getValueAt(0, col).getClass();
    }

    @Override
    public final boolean isCellEditable(int row, int col) {
        // These indices follow the short layout; code mode shifts every column after index 0 by
        // one, so the index is shifted back first.
        int shortColumn = (this.codeMode && col > 0) ? col - 1 : col;
        // The read-only short indices are row number, end code, both labels and everything from
        // remaining count on; the editable ones, 2, 3, 6, 7 and 8, are exactly the cases applyEdit
        // handles, e.g. column 3 in code mode becomes short column 2, the surname.
        if (shortColumn == 0 ||
            shortColumn == 1 || shortColumn == 4 || shortColumn == 5 || shortColumn >= 9) {
            return false;
        }
        return true;
    }

    @Override
    public final void setValueAt(Object aValue, int row, int col) {

        if (aValue == null) { return; }
        if (row >= this.getRowCount()) { return; }
        // Unchanged values return before the report is marked modified.
        if (this.rows[row][col].equals(aValue)) { return; }

        this.rows[row][col] = aValue;

        // Mark the parent report for modification
        this.controller.getReport().setModified(true);

        // Apply any of the supported edits to the corresponding ReportLine object.
        this.applyEdit(aValue, row, col);

        this.fireTableCellUpdated(row, col);
    }

    /**
     * Applies a table-cell edit to the corresponding ReportLine object.
     */
    @Override
    public final void applyEdit(Object aValue, int row, int col) {

        // Outside code mode rows map directly onto getLines by index; in code mode each group
        // spans as many rows as the first group has pages. Rows past the end are ignored. The
        // column numbers follow the short layout.
        Vector lines = this.controller.getReport().getLines();
        ReportLine line = null;
        int offset = 0;

        if (this.codeMode) {
            offset = 1;
            col -= offset;
            if (lines.size() >= 1) {
                // With four pages per group, row 6 maps to group 6 / 4 = 1 and slot 6 % 4 = 2.
                int groupSize = ((PageSet)lines.elementAt(0)).getPageCount();
                if (groupSize > 0 && row / groupSize < lines.size()) {
                    line = ((PageSet)lines.elementAt(row / groupSize)).getPage(row % groupSize);
                }
            }
        }
        else if (row < lines.size()) {
            line = (ReportLine)lines.elementAt(row);
        }

       if (line != null) {
           switch (col) {
               // Text edits are trimmed before they reach the line, and aValue must be a String.
               case 2:
                   line.setSurname( ( (String)aValue).trim());
                   break;
               case 3:
                   line.setForename( ( (String)aValue).trim());
                   break;
               case 6:
                   line.setJobTitle( ( (String)aValue).trim());
                   break;
               case 7:
                   // Departments keep at most seven characters, e.g. "Accounting" becomes
                   // "Account".
                   if ( ( (String)aValue).trim().length() > 7) {
                       line.setDepartment( ( (String)aValue).trim().substring(0, 7));
                   }
                   else {
                       line.setDepartment( ( (String)aValue).trim());
                   }
                   break;
               case 8:
                   line.setSequence( (Integer)aValue);
                   // col was shifted back for code mode, so offset is added again to write the
                   // remaining count into its real array column.
                   this.rows[row][9 + offset] = new Integer(line.remainingCount());
                   break;
           }
       }
   }

    /**
     * Builds a list whose i-th element is the line at rowOrder[i]; rowOrder needs at least as many
     * entries as there are lines, each a valid index, and a repeated index repeats that line while
     * another is left out.
     */
    private void applyRowOrder() {
        Vector lines = this.controller.getReport().getLines();
        Vector reorder = new Vector(lines.size());
        ReportLine line = null;
        for (int i = 0; i < lines.size(); i++) {
            reorder.addElement( (ReportLine)lines.elementAt(this.rowOrder[i]));
        }
        this.controller.getReport().setLines(reorder);
    }

    @Override
    public final void setRowOrder(int[] rowOrder) {
        // The order is applied to the report before rebuild so the rebuilt rows read the reordered
        // list.
        this.rowOrder = rowOrder;
        this.applyRowOrder();
        this.rebuild();
    }
}
