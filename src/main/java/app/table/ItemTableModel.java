/*
 * Presents the controller's ReportConfig entries as an editable Swing table in one of three column
 * layouts, chosen once in the constructor. The compact layout is used when the alternate flag is
 * set, otherwise a wider one when the report's isGenderE is true, otherwise the default one.
 * rebuild copies each entry's getters into the cells array, whose width is the chosen layout's
 * column count. setValueAt stores an edit, marks the report modified and hands off to applyEdit,
 * which picks a setter by the column's decoded name and, for row 0 of some columns, writes the
 * value to every entry. The report is refreshed after each applied edit.
 */
package app.table;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import app.report.DateFormatter;
import app.report.GlobalState;
import app.report.ReportConfig;
import app.text.StringDecoder;

/**
 * Table model over the controller's ReportConfig entries. The alternate
 * flag selects the header/footer column layout.
 */
public class ItemTableModel extends AbstractTableModel
    implements TableDataSource {

    /**
     * Default layout with nine names; rebuild fills these columns with label, pattern, scale mode,
     * suffix, format, pages, end page, count and enabled flag, in that order.
     */
    protected String[] columnNames = {
        StringDecoder.decode(-30106), StringDecoder.decode(12699), StringDecoder.decode(-25785), StringDecoder.decode(3845), StringDecoder.decode(-25772),
        StringDecoder.decode(-25761), StringDecoder.decode(-25752), StringDecoder.decode(-25743), StringDecoder.decode(-27581)
    };

    /**
     * Eleven-name layout used when isGenderE is true and the alternate flag is off; three name
     * columns (getNameAt 0 to 2) replace format, so pages, end page, count and flag move two
     * places right.
     */
    private String[] altColumnNames = {
        StringDecoder.decode(-30106), StringDecoder.decode(12699), StringDecoder.decode(-25785), StringDecoder.decode(-25736), StringDecoder.decode(-25717),
        StringDecoder.decode(-25698), StringDecoder.decode(-25679), StringDecoder.decode(-25761), StringDecoder.decode(-25752), StringDecoder.decode(-25743),
        StringDecoder.decode(-27581)
    };

    /**
     * Eight-name layout for the alternate flag, filled with label, header, line limit, scale
     * digits as text, footer and three column titles. Some names also appear in the other layouts
     * with different content, such as the pattern/header and scale-mode/footer columns, so
     * applyEdit checks the alternate flag inside those branches.
     */
    private String[] compactColumnNames = {
        StringDecoder.decode(-30106), StringDecoder.decode(12699), StringDecoder.decode(12711), StringDecoder.decode(-25660), StringDecoder.decode(-25785),
        StringDecoder.decode(-25736), StringDecoder.decode(-25717), StringDecoder.decode(-25698)
    };

    /** 2-D array containing cell values */
    protected Object cells[][];

    /**
     * Supplies the report whose configs are shown and the refresh hooks applyEdit calls; rebuild
     * and every edit dereference it.
     */
    protected TableEditor controller;

    /** Selects the header/footer column layout */
    protected boolean alternate;

    /**
     * Leaves controller and cells unset, and the accessors read cells, so this model is unusable
     * until both are assigned.
     */
    public ItemTableModel() {

    }

    public ItemTableModel(TableEditor controller,
                          boolean alternate) {
        this.controller = controller;
        this.alternate = alternate;
        if (controller.getReport().isGenderE()) {
            this.columnNames = this.altColumnNames;
        }
        // This check runs second so the compact layout replaces the isGenderE one when both apply.
        if (alternate == true) {
            this.columnNames = this.compactColumnNames;
        }
        // rebuild must follow the layout choice because it sizes each row by columnNames.length.
        this.rebuild();
    }

    /**
     * clearColumns and addRow are empty TableDataSource hooks.
     */
    @Override
    public final void clearColumns() {

    }

    @Override
    public final void addRow() {

    }

    /**
     * Loads the ReportConfig entries into the cell array.
     */
    @Override
    public void rebuild() {

        // Rows of cells line up with the indices of this list, and applyEdit fetches the same list
        // to map a row back to its entry.
        Vector data = this.controller.getReport().getConfigs(GlobalState.isReady());
        ReportConfig item;

        // Every row gets the full width of the chosen layout; with no entries the array has zero
        // rows.
        cells = new Object[data.size()][this.columnNames.length];

        for (int i = 0; i < data.size(); i++) {
            item = (ReportConfig)data.elementAt(i);
            cells[i][0] = item.getLabel();
            // Column 0 holds the label in every layout; the alternate flag and isGenderE decide
            // what fills the columns after it.
            if (!this.alternate) {
                cells[i][1] = item.getPattern();
                cells[i][2] = item.getScaleMode();
                cells[i][3] = item.getSuffix();
            }
            if (this.alternate) {
                cells[i][1] = item.getHeader();
                // The line limit is stored as Integer and the scale digits as text, so
                // getColumnClass reports the classes that applyEdit's 'T' and 'A' branches cast
                // to.
                cells[i][2] = new Integer(item.getLineLimit());
                cells[i][3] = new String(item.getScaleDigits() + "");
                cells[i][4] = item.getFooter();

                cells[i][5] = item.getColumnTitle(0);
                cells[i][6] = item.getColumnTitle(1);
                cells[i][7] = item.getColumnTitle(2);
            }
            else if (this.controller.getReport().isGenderE()) {
                cells[i][4] = item.getNameAt(0);
                cells[i][5] = item.getNameAt(1);
                cells[i][6] = item.getNameAt(2);
                // Pages and end page sit side by side here and in the default branch, which
                // applyEdit's 'v' case relies on when it writes the recomputed end page to col +
                // 1.
                cells[i][7] = new Integer(item.getPages());
                cells[i][8] = new Integer(item.getEndPage());
                cells[i][9] = new Integer(item.getCount());
                cells[i][10] = item.getFlagEnabled();
            }
            else {
                cells[i][4] = item.getFormat();
                cells[i][5] = new Integer(item.getPages());
                cells[i][6] = new Integer(item.getEndPage());
                cells[i][7] = new Integer(item.getCount());
                cells[i][8] = item.getFlagEnabled();
            }
        }
    }

    @Override
    public final int getColumnCount() {
        return this.columnNames.length;
    }

    @Override
    public final int getRowCount() {
        return this.cells.length;
    }

    @Override
    public final String getColumnName(int col) {
        return this.columnNames[col];
    }

    @Override
    public final Object getValueAt(int row, int col) {
        return this.cells[row][col];
    }

    /**
     * Takes the class from row 0, so it needs at least one row and a non-null cell there, and
     * every cell in the column is expected to share that class.
     */
    @Override
    public final Class getColumnClass(int col) {
        return getValueAt(0, col).getClass();
    }

    @Override
    public final boolean isCellEditable(int row, int col) {

        // Column 0 (the label) is read-only in every layout; the column named by decode(-25743)
        // holds getCount in both layouts that include it and is read-only too.
        if (col == 0) { return false; }

        if (this.getColumnName(col).equals(
            StringDecoder.decode(-25743))) { return false; }

        return true;
    }

    @Override
    public final void setValueAt(Object aValue, int row, int col) {

        // Null edits and rows past the end are dropped before anything changes.
        if (aValue == null) { return; }
        if (row >= this.getRowCount()) { return; }

        // An unchanged value normally stops here without marking the report modified; the column
        // named by decode(-25761), which holds getPages in both layouts that have it, still runs
        // applyEdit and the refresh.
        if (this.cells[row][col].equals(aValue)) {
            if (!this.getColumnName(col).equals(
                StringDecoder.decode(-25761)) ) { return; }
        }
        // The raw value is stored first; applyEdit may then overwrite this cell with normalized
        // text or a reset value.
        this.cells[row][col] = aValue;

        // Modified is set before applyEdit and refresh(true) runs after it, so the refresh sees
        // the entry already changed.
        this.controller.getReport().setModified(true);

        this.applyEdit(aValue, row, col);

        this.controller.getReport().refresh(true);
    }

    /**
     * Applies a table-cell edit to the corresponding ReportConfig object.
     */
    protected void applyEdit(Object aValue, int row, int col) {

        ReportConfig item;
        ReportConfig config;
        String newValue = null;

        Vector data = this.controller.getReport().getConfigs(GlobalState.isReady());
        item = (ReportConfig)data.elementAt(row);

        // Dispatch on the first letter of the column header.
        switch (this.getColumnName(col).charAt(0)) {
            // Most columns fall under this case; the inner checks compare the full decoded name,
            // and a name shared across layouts is told apart by the alternate flag.
            case 'S':
                if (this.getColumnName(col).equals(
                    StringDecoder.decode(3845)) ||
                    this.getColumnName(col).equals(
                    StringDecoder.decode(-25736))) {

                    // Each text column trims the input, runs it through textOrDefault and falls
                    // back to a decoded default when the result is empty; the alternate layout
                    // recomputes with its own default before storing.
                    newValue = this.textOrDefault(aValue, StringDecoder.decode(2342));

                    if (alternate) {
                        newValue = this.textOrDefault(aValue, StringDecoder.decode(2357));
                        item.setColumnTitle(newValue, 0);
                    }
                    else {
                        item.setSuffix(newValue);
                    }

                    // The cell is replaced with the normalized text so it shows what the entry now
                    // holds rather than the raw input.
                    this.cells[row][col] = newValue;
                }
                else if (this.getColumnName(col).equals(
                    StringDecoder.decode(-25717))) {

                    newValue = this.textOrDefault(aValue, StringDecoder.decode(2384));
                    if (alternate) {
                        newValue = this.textOrDefault(aValue, StringDecoder.decode(2366));
                        item.setColumnTitle(newValue, 1);
                    }
                    else {
                        item.setNameAt(newValue, 0);
                    }
                    this.cells[row][col] = newValue;
                }
                else if (this.getColumnName(col).equals(
                    StringDecoder.decode(-25698))) {

                    newValue = this.textOrDefault(aValue, StringDecoder.decode(2357));
                    if (alternate) {
                        newValue = this.textOrDefault(aValue, StringDecoder.decode(2375));
                        item.setColumnTitle(newValue, 2);
                    }
                    else {
                        item.setNameAt(newValue, 1);
                    }
                    this.cells[row][col] = newValue;
                }
                else if (this.getColumnName(col).equals(
                    StringDecoder.decode(-25679))) {

                    // Only the eleven-column layout has this third-name column, so no alternate
                    // branch is needed.
                    newValue = this.textOrDefault(aValue, StringDecoder.decode(2393));
                    this.cells[row][col] = newValue;
                    item.setNameAt(newValue, 2);
                }
                else if (this.getColumnName(col).equals(
                    StringDecoder.decode(-25772))) {

                    // Only the default layout has the format column.
                    newValue = this.textOrDefault(aValue, StringDecoder.decode(2279));
                    this.cells[row][col] = newValue;
                    item.setFormat(newValue);
                }
                else if (this.getColumnName(col).equals(
                    StringDecoder.decode(-25785))) {
                    // Handle scale-mode edits
                    if (!this.alternate &&
                         (item.getPattern().equals(StringDecoder.decode(6623)) ||
                         item.getPattern().equals(StringDecoder.decode(4286)) ||
                         item.getPattern().startsWith(StringDecoder.decode(9188)))) {
                        // These patterns keep a fixed mode
                        this.cells[row][col] = StringDecoder.decode(2262);
                        // The cell is forced back to the fixed mode and the entry is left
                        // unchanged. In alternate mode this column is the footer, which no
                        // pattern fixes.
                        this.controller.refreshItems();
                        break;
                    }

                    // The input is normalized one of three ways: text splitting into exactly two
                    // parts goes through DateFormatter with a decoded prefix, trimmed text under
                    // three characters gets one decoded prefix and longer text another, each via
                    // textOrDefault with a layout-specific fallback.
                    DateFormatter formatter = new DateFormatter();
                    String editCell = new String();

                    // String.split treats the decoded separator as a regular expression, and a
                    // split into exactly two parts selects the formatter path.
                    if (((String)aValue).split(StringDecoder.decode(4127)).length == 2) {
                        editCell = formatter.format(StringDecoder.decode(2275) +
                            ((String)aValue).trim(), StringDecoder.decode(2266));
                    }
                    else if (((String)aValue).trim().length() < 3) {
                        if (this.alternate) {
                            editCell = this.textOrDefault(StringDecoder.decode(-25645) + (String)aValue,
                                        StringDecoder.decode(-25640));
                        }
                        else {
                            editCell = this.textOrDefault(StringDecoder.decode(-25645) + (String)aValue,
                                        StringDecoder.decode(-25631));
                        }
                    }
                    else {
                        if (this.alternate) {
                            editCell = this.textOrDefault(StringDecoder.decode(-25622) + (String)aValue,
                                        StringDecoder.decode(-25640));
                        }
                        else {
                            editCell = this.textOrDefault(StringDecoder.decode(-25622) + (String)aValue,
                                        StringDecoder.decode(-25631));
                        }
                    }

                    // Results of at most two characters take the reset branch; a three-character
                    // result yields an empty value after the prefix is dropped.
                    if (editCell.length() > 2) {
                        // Drop the three-character prefix
                        newValue = editCell.substring(3);
                        if (this.alternate) { item.setFooter(newValue); }
                        else { item.setScaleMode(newValue); }
                        this.cells[row][col] = newValue;
                        // The loop is bounded by the cell row count, which equals the config count
                        // from the last rebuild; afterwards the controller refreshes headers in
                        // the alternate layout and items otherwise.
                        if (row == 0) {
                            // Row 0 applies the value to every entry
                            for (int i = 0; i < this.cells.length; i++) {
                                config = (ReportConfig)data.elementAt(i);
                                if (this.alternate) { config.setFooter(newValue); }
                                else { config.setScaleMode(newValue); }
                            }

                            if (this.alternate) {
                                this.controller.refreshHeaders();
                            }
                            else {
                                this.controller.refreshItems();
                            }

                            break;
                        }
                        break;
                    }
                    else {
                        // The reset writes the same decoded default to both cell and entry, as
                        // footer in the alternate layout and as scale mode otherwise.
                        if (this.alternate) {
                            this.cells[row][col] = StringDecoder.decode(2351);
                            item.setFooter(StringDecoder.decode(2351));
                        }
                        else {
                            this.cells[row][col] = StringDecoder.decode(2336);
                            item.setScaleMode(StringDecoder.decode(2336));
                        }
                        break;
                    }
                }
                else if (this.getColumnName(col).equals(
                    StringDecoder.decode(12699))) {

                    // This column holds the header in the alternate layout and the pattern
                    // otherwise; aValue must be a String and is stored untrimmed.
                    newValue = (String)aValue;

                    if (this.alternate) {
                        if (row == 0) {
                            // Set all header cells
                            for (int i = 0; i < this.cells.length; i++) {
                                config = (ReportConfig)data.elementAt(i);
                                config.setHeader(newValue);
                                this.controller.refreshHeaders();
                            }
                            break;
                        }
                        item.setHeader(newValue);
                    }
                    else {
                        // A row-0 pattern edit keeps each entry's scale mode consistent: the fixed
                        // patterns force the fixed mode, and an entry left with the fixed mode
                        // under a non-fixed pattern gets the decoded default mode back.
                        if (row == 0) {
                            // Set the pattern on every entry
                            for (int i = 0; i < this.cells.length; i++) {
                                config = (ReportConfig)data.elementAt(i);
                                config.setPattern(newValue);
                                if (newValue.equals(StringDecoder.decode(6623)) ||
                                    newValue.equals(StringDecoder.decode(4286)) ||
                                    newValue.startsWith(StringDecoder.decode(9188))) {
                                    config.setScaleMode(StringDecoder.decode(2262));
                                }
                                else if (config.getScaleMode().equals(StringDecoder.decode(2262))) {
                                    config.setScaleMode(StringDecoder.decode(2336));
                                }
                            }
                            this.controller.refreshItems();
                            break;
                        }
                        // For a single row the same rule applies, and column 2, the scale-mode
                        // cell in both non-alternate layouts, is updated in place before
                        // refreshing.
                        item.setPattern(newValue);
                        if (newValue.equals(StringDecoder.decode(6623)) ||
                            newValue.equals(StringDecoder.decode(4286)) ||
                            newValue.startsWith(StringDecoder.decode(9188))) {
                            item.setScaleMode(StringDecoder.decode(2262));
                            this.cells[row][2] = StringDecoder.decode(2262);
                            this.controller.refreshItems();
                        }
                        else if (item.getScaleMode().equals(StringDecoder.decode(2262))) {
                            item.setScaleMode(StringDecoder.decode(2336));
                            this.cells[row][2] = StringDecoder.decode(2336);
                            this.controller.refreshItems();
                        }
                    }
                }
                break;
            // Any column whose name starts with 'A' maps text equal to the decoded value to 1
            // digit and anything else to 2; aValue must be a String.
            case 'A':
                if (( (String)aValue).equals(StringDecoder.decode(8254))) {
                    item.setScaleDigits(1);
                }
                else {
                    item.setScaleDigits(2);
                }
                break;
            // Setting pages recomputes the end page and writes it to the next column, as the end
            // page sits right after pages in both layouts that have them.
            case 'v':
                item.setPages(((Integer)aValue).intValue());
                item.computeEndPage();
                this.cells[row][col + 1] = new Integer(item.getEndPage());
                break;
            case 'b':
                item.setEndPage(((Integer)aValue).intValue());
                break;
            // Only the compact layout's line-limit column is acted on; other names starting with
            // the same letter change nothing.
            case 'T':
                if (this.getColumnName(col).equals(
                    StringDecoder.decode(12711))) {

                    item.setLineLimit(((Integer)aValue).intValue());
                }
                break;
            case 'a':
                // aValue must be a Boolean, matching the flag value rebuild stored.
                item.setFlagEnabled((Boolean)aValue);
                break;
        }
    }

    /**
     * Trims the input, passes it through the controller's setDecodedText with false and then
     * DateFormatter.format with a decoded argument; an empty result returns the fallback, and a
     * non-String value fails the cast.
     */
    private String textOrDefault(Object value, String fallback) {

        DateFormatter formatter = new DateFormatter();
        String result = ((String)value).trim();
        result = formatter.format(this.controller.setDecodedText(result, false),
                                  StringDecoder.decode(2266));
        if (result.length() > 0) { return result; }
        return fallback;
    }
}
