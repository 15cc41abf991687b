/*
 * Serves participant detail rows as a table, extending ParticipantTableModel with one of two
 * header sets chosen by the compact flag. Cell reads and edits dispatch on the first character of
 * the header, then on an exact header match. Matching headers go to SheetRow visibility, selection
 * in the global state, or page-set links; all other headers go to the base class. The column
 * caches at indices 1 and 2 of columnData mirror category and visibility and are rewritten
 * whenever selection changes in bulk.
 */
package app.table2;

import app.report.PageSet;
import app.report.ReportLine;
import app.table.ParticipantTableModel;
import app.table.TableEditor;
import app.text.StringDecoder;

import java.util.Vector;

public final class DetailTableModel extends ParticipantTableModel {
    /**
     * Seventeen headers, used when compact is false.
     */
    private String[] fullColumnNames = {StringDecoder.decode(4913),
            StringDecoder.decode(4939), StringDecoder.decode(5063),
            StringDecoder.decode(4841), StringDecoder.decode(3489),
            StringDecoder.decode(4048), StringDecoder.decode(4194),
            StringDecoder.decode(4944), StringDecoder.decode(4916),
            StringDecoder.decode(4929), StringDecoder.decode(4754),
            StringDecoder.decode(4770), StringDecoder.decode(4762),
            StringDecoder.decode(2939), StringDecoder.decode(4948),
            StringDecoder.decode(4957), StringDecoder.decode(3812)};

    /**
     * Twelve headers, used in compact mode; only this set contains the header at decode(4784),
     * which cellValue and applyEdit handle specially.
     */
    private String[] compactColumns = {StringDecoder.decode(4913),
            StringDecoder.decode(3489), StringDecoder.decode(4048),
            StringDecoder.decode(4194), StringDecoder.decode(4944),
            StringDecoder.decode(4916), StringDecoder.decode(4929),
            StringDecoder.decode(4754), StringDecoder.decode(4770),
            StringDecoder.decode(4948), StringDecoder.decode(4784),
            StringDecoder.decode(4966)};

    public DetailTableModel(TableEditor controller, boolean compact) {
        this.controller = controller;
        this.compactMode = compact;

        if (compact) {
            headers = compactColumns;
            // Compact mode keeps one filter text fewer than the headers, so there are eleven.
            filterTexts = new String[headers.length - 1];
        } else {
            // With seventeen headers this gives fifteen filter texts in team mode and fourteen
            // otherwise.
            headers = fullColumnNames;
            // In team mode all but two: matchesFilter reads one text more there, as the base sizes.
            filterTexts = new String[headers.length - (controller.getGlobalState().isTeamMode() ? 2 : 3)];
        }
        // Only the array of column vectors is allocated here; headers and filterTexts must already
        // be set before the inherited clearFilters and applyFilter run.
        columnData = new Vector[headers.length];
        clearFilters();
        applyFilter(filterTexts);
    }

    // applies the selection to the visible rows; when all entries are shown
    // and rows are being selected, the last row is left out
    @Override
    public final void updateSelection(boolean isSelected, boolean multiple,
                                      boolean isVisible) {

        SheetRow entry = null;
        // The current index from the global state is passed to isCategory to compute each row's
        // category cell.
        int index = controller.getGlobalState().getCurrentIndex();

        boolean selectAll = false;

        // selectAll is set when the visible row count equals the total line count, meaning the
        // filter hides nothing.
        if (visibleRows.size() == controller.getGlobalState().getLines()
                .size()) {
            selectAll = true;
        }

        // checkbox applied to all
        for (int i = 0; i < visibleRows.size(); i++) {
            entry = (SheetRow) visibleRows.elementAt(i);

            // With 3 visible rows out of 3 lines and isSelected true, rows 0 and 1 are updated and
            // row 2 is skipped; when deselecting, or when fewer rows are visible than lines, every
            // row is updated.
            if (!selectAll || i != visibleRows.size() - 1
                    || selectAll && !isSelected) {
                controller.getGlobalState().setRowSelected(entry, isSelected,
                        false);
                // category row as well
                columnData[1]
                        .setElementAt(new Boolean(entry.isCategory(index)), i);
                // marks the visibility flag as well
                if (multiple) {
                    // The visibility flag is only touched when multiple is true, both on the entry
                    // and in the cached column 2.
                    entry.setVisible(Boolean.valueOf(isVisible));
                    columnData[2].setElementAt(new Boolean(isVisible), i);
                }
            }
        }
    }

    @Override
    protected final Object cellValue(int col, ReportLine line, int row) {
        String text = getColumnName(col);
        PageSet plan = null;

        // Dispatch is on the header's first character, and an exact header comparison then picks
        // the special case.
        switch (text.charAt(0)) {
            case 'N':
                if (getColumnName(col).equals(StringDecoder.decode(5063))) {
                    return ((SheetRow) line).isVisible();
                } else {
                    return super.cellValue(col, line, row);
                }

            // Any other header starting with 'T' falls through into default and is handled by the
            // base class.
            case 'T':
                if (text.equals(StringDecoder.decode(4784))) {
                    // The page set is looked up by the line's owner name; if none is linked, the
                    // cell shows an empty string.
                    plan = controller.getGlobalState().findLink(line.getOwnerName());
                    if (plan != null) {
                        return plan.describe();
                    }
                    return new String();
                }
            default:
                return super.cellValue(col, line, row);
        }
    }

    @Override
    protected final void applyEdit(Object obj, int row, int col) {
        // row indexes visibleRows, the filtered list, not the full list of lines.
        SheetRow entry = (SheetRow) visibleRows.elementAt(row);

        if (entry == null) {
            return;
        }

        switch (getColumnName(col).charAt(0)) {
            // A checkbox edit in this column maps straight to selection in the global state.
            case 'g':
                controller.getGlobalState().setRowSelected(entry,
                        ((Boolean) obj).booleanValue(), false);
                break;

            case 'T':
                if (getColumnName(col).equals(StringDecoder.decode(4784))) {
                    // The entered text is trimmed before it is assigned as a page-set link.
                    String text = ((String) obj).trim();
                    controller.getGlobalState().assignPageSet(entry, text);
                } else {
                    super.applyEdit(obj, row, col);
                }
                break;

            case 'N':

                if (getColumnName(col).equals(StringDecoder.decode(5063))) {
                    Boolean check = (Boolean) obj;
                    // Checking the box also selects the row, while unchecking only clears
                    // visibility and leaves the selection as it is.
                    if (check) {
                        controller.getGlobalState().setRowSelected(entry,
                                check.booleanValue(), false);
                    }
                    entry.setVisible(check);
                } else {
                    super.applyEdit(obj, row, col);
                }
                break;

            default:
                super.applyEdit(obj, row, col);
        }
    }

}
