/*
 * Serves SheetRow records from the global state's detail or master page vectors as an editable,
 * refreshable table. The constructor picks one of two header sets by the brief flag, sizes
 * columnVectors and rebuilds. Column caches 1 (category) and 2 (visibility) are kept in step with
 * the records, and each change is announced through fireTableCellUpdated. Edits dispatch on the
 * header's first character: visibility, label text with optional capitalisation and formatting, a
 * page count limited to 2–4 that is pushed to every record and moves the current index, and
 * selection.
 */
package app.table2;

import app.report.PageSet;
import app.report.TextFormatter;
import app.table.EditableTableModel;
import app.table.Refreshable;
import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui.MainFrame;

import java.util.Vector;

public final class GradeTableModel extends EditableTableModel
        implements Refreshable {

    /**
     * Fourteen headers for the full view; this set and the brief set both include the header that
     * isCellEditable locks.
     */
    private String[] columnNames3 = {StringDecoder.decode(4913),
            StringDecoder.decode(4939), StringDecoder.decode(5063),
            StringDecoder.decode(4841), StringDecoder.decode(5090),
            StringDecoder.decode(4194), StringDecoder.decode(4944),
            StringDecoder.decode(4256), StringDecoder.decode(4978),
            StringDecoder.decode(4929), StringDecoder.decode(4754),
            StringDecoder.decode(4770), StringDecoder.decode(2939),
            StringDecoder.decode(5095)};

    /**
     * Ten headers for the brief view.
     */
    private String[] shortColumnNames = {StringDecoder.decode(4841),
            StringDecoder.decode(5082), StringDecoder.decode(5090),
            StringDecoder.decode(4256), StringDecoder.decode(4978),
            StringDecoder.decode(4929), StringDecoder.decode(4754),
            StringDecoder.decode(4770), StringDecoder.decode(2939),
            StringDecoder.decode(5095)};

    public GradeTableModel(TableEditor controller, MainFrame parentFrame,
                           boolean brief, boolean defaultCat, boolean capitalize,
                           boolean formatNames) {
        super(controller, parentFrame, brief, capitalize, formatNames);
        if (brief) {
            columnNames = shortColumnNames;
        } else {
            columnNames = columnNames3;
        }
        // One vector slot per header is allocated before the inherited rebuild runs.
        columnVectors = new Vector[columnNames.length];
        rebuild();
    }

    @Override
    public final void setRowSelected(boolean isSelected, boolean multiple,
                                     boolean isVisible, int row) {

        SheetRow record;
        // row indexes the detail page vector here, whichever mode the model is in.
        Vector v = controller.getGlobalState().getDetailPages();
        int index = controller.getGlobalState().getCurrentIndex();

        if (isSelected) {

            record = (SheetRow) v.elementAt(row);

            // Selecting only reaches the global state for a record that is not already active,
            // while deselecting always does.
            if (!record.isActive()) {
                controller.getGlobalState().setRowSelected(record, true, true);
            }
        } else {
            record = (SheetRow) v.elementAt(row);
            controller.getGlobalState().setRowSelected(record, false, true);
        }

        // marks the category row as well
        columnVectors[1].setElementAt(new Boolean(record.isCategory(index)),
                row);
        // Notifies listeners so that the view repaints the changed category cell.
        fireTableCellUpdated(row, 1);

        // marks the visibility flag
        if (multiple) {
            record.setVisible(Boolean.valueOf(isVisible));
            columnVectors[2].setElementAt(new Boolean(isVisible), row);
            fireTableCellUpdated(row, 2);
        }
    }

    // refreshes the category column of every row
    @Override
    protected final void refreshSelectedRows() {
        // In master mode the category column is left unchanged.
        if (!master) {
            Vector v = controller.getGlobalState().getDetailPages();
            SheetRow record = null;
            int index = controller.getGlobalState().getCurrentIndex();

            for (int row = 0; row < v.size(); row++) {
                record = (SheetRow) v.elementAt(row);
                // category row as well
                columnVectors[1].setElementAt(new Boolean(record
                        .isCategory(index)), row);
                fireTableCellUpdated(row, 1);
            }
        }
    }

    @Override
    public final PageSet getRecord(Vector data, int index) {
        // The vector must hold SheetRow elements, otherwise the cast fails.
        return (SheetRow) data.elementAt(index);
    }

    @Override
    public final boolean isCellEditable(int iRow, int iColumn) {
        // This header is read-only in every row, whatever the base class allows.
        if (getColumnName(iColumn).equals(StringDecoder.decode(4256))) {
            return false;
        }
        return super.isCellEditable(iRow, iColumn);
    }

    @Override
    public final void applyEdit(Object obj, int row, int col) {
        SheetRow record;
        int cnt;
        Vector v;

        // The edited row indexes the master or the detail pages, depending on the master flag.
        if (master) {
            v = controller.getGlobalState().getMasterPages();
        } else {
            v = controller.getGlobalState().getDetailPages();
        }

        record = (SheetRow) v.elementAt(row);

        String text = getColumnName(col);

        switch (text.charAt(0)) {
            case 'N':
                if (text.equals(StringDecoder.decode(5063))) {
                    Boolean check = (Boolean) obj;
                    // Checking the box selects the record, while unchecking only clears
                    // visibility.
                    if (check) {
                        controller.getGlobalState().setRowSelected(record,
                                check.booleanValue(), true);
                    }
                    record.setVisible(check);
                }
                break;

            case 'T':
                // Every header starting with 'T' is treated as the label. For example, " abc "
                // becomes "Abc", but a one-character entry is not capitalised because the length
                // must be above 1; TextFormatter then runs if formatNames is set.
                String tmp = ((String) obj).trim();
                if (capitalizeWords && (tmp.length() > 1)) {
                    char chr = Character.toUpperCase(tmp.charAt(0));
                    tmp = chr + tmp.substring(1);
                }
                if (formatNames) {
                    tmp = TextFormatter.format(tmp);
                }
                record.setLabel(tmp);
                break;

            case 'S':
                // Only this exact header goes to the base class; any other 'S' header is read as
                // an Integer page count.
                if (text.equals(StringDecoder.decode(4841))) {
                    super.applyEdit(obj, row, col);
                } else {
                    Integer valor = ((Integer) obj);
                    // Only 2 to 4 is accepted. An entry of 5 rewrites the cached cell with the
                    // record's current page count, so the table goes back to the old value.
                    if (valor.intValue() < 2
                            || valor.intValue() > 4) {
                        // out of range: restore the current value
                        cnt = record.getPageCount();
                        columnVectors[col].setElementAt(new Integer(cnt), row);
                    } else {
                        record.setPageCount(valor.intValue());

                        // An accepted value is written to every record in v. The level field is
                        // set to it, and the current index becomes level − 1 (3 gives index 2);
                        // the main view is refreshed once per record.
                        for (int i = 0; i < v.size(); i++) {
                            record = (SheetRow) getRecord(v, i);
                            level = valor;
                            record.setPageCount(level);
                            controller.getGlobalState().setCurrentIndex(level - 1);
                            controller.refreshMainView();
                        }
                    }
                }
                break;

            case 'g':
                // In master mode the base class handles the checkbox; otherwise it selects or
                // deselects the record through the global state.
                if (master) {
                    super.applyEdit(obj, row, col);
                } else {
                    controller.getGlobalState().setRowSelected(record,
                            ((Boolean) obj).booleanValue(), true);
                }
                break;

            default:
                super.applyEdit(obj, row, col);
        }
    }
}
