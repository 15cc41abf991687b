/*
 * Backs an editable table of report rows in three layouts chosen at construction: code mode,
 * selected mode, or a full listing. currentRows picks the backing Vector from the controller's
 * context. The refresh, toggle, add and edit methods index that Vector by table row, write the
 * matching cells into columnVectors and fire per-cell updates. Selection and visibility changes go
 * through the context's setRowSelected. Optional columns are found by name with indexOfColumn and
 * skipped when the index is negative, so the same code serves every layout.
 */
package app.table2;

import app.report.PageSet;
import app.report.ReportLine;
import app.table.RecordTableModel;
import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui.MainFrame;

import java.util.Vector;

public final class EntryTableModel extends RecordTableModel
{
    /**
     * Layout when neither code nor selected mode is set; refreshRows writes the row's end code
     * into column 0 of this layout.
     */
    private String[] fullColumns = new String[]
    {
        StringDecoder.decode(4841),
        StringDecoder.decode(5082),
        StringDecoder.decode(4011),
        StringDecoder.decode(3489),
        StringDecoder.decode(4048),
        StringDecoder.decode(4194),
        StringDecoder.decode(4944),
        StringDecoder.decode(5448),
        StringDecoder.decode(4916),
        StringDecoder.decode(4929),
        StringDecoder.decode(4754),
        StringDecoder.decode(4770),
        StringDecoder.decode(2939),
        StringDecoder.decode(4975),
        StringDecoder.decode(-25619),
        StringDecoder.decode(5573),
        StringDecoder.decode(-25613)
    };

    /**
     * Layout for selected mode; refreshSelectedRows and toggleRow write to columns 1, 2 and 3 by
     * position, so those entries must stay at those indexes.
     */
    private String[] compactColumns = new String[]
    {
        StringDecoder.decode(4913),
        StringDecoder.decode(4939),
        StringDecoder.decode(5063),
        StringDecoder.decode(4841),
        StringDecoder.decode(4042),
        StringDecoder.decode(3489),
        StringDecoder.decode(4048),
        StringDecoder.decode(4194),
        StringDecoder.decode(4944),
        StringDecoder.decode(4916),
        StringDecoder.decode(4929),
        StringDecoder.decode(303),
        StringDecoder.decode(4056),
        StringDecoder.decode(3494),
        StringDecoder.decode(2939),
        StringDecoder.decode(4948),
        StringDecoder.decode(4957),
        StringDecoder.decode(3812)
    };


    /**
     * Layout for code mode; addRow reads the last row's page set cell from this layout by its
     * column name.
     */
    private String[] codeColumns = new String[]
    {
        StringDecoder.decode(4913),
        StringDecoder.decode(4011),
        StringDecoder.decode(3489),
        StringDecoder.decode(4048),
        StringDecoder.decode(4194),
        StringDecoder.decode(4944),
        StringDecoder.decode(4916),
        StringDecoder.decode(4929),
        StringDecoder.decode(303),
        StringDecoder.decode(4056),
        StringDecoder.decode(4948),
        StringDecoder.decode(5090),
        StringDecoder.decode(4966)
    };


    public EntryTableModel(
        TableEditor controller,

        MainFrame dialogParent,

        boolean selectedMode,
        boolean codeMode,
        boolean formatNames,
        boolean capitalizeWords
    )
    {
        this.controller = controller;

        this.dialogParent = dialogParent;

        this.selectedMode = selectedMode;

        this.codeMode = codeMode;

        this.formatNames = formatNames;
        this.capitalizeWords = capitalizeWords;

        // Code mode takes precedence when both codeMode and selectedMode are true.
        if (codeMode)
            columnNames = codeColumns;
        else
        if (selectedMode)
            columnNames = compactColumns;
        else
            columnNames = fullColumns;

        // The slots start null and their count comes from the layout chosen just above, so this
        // line must follow that choice.
        columnVectors = new Vector[columnNames.length];

        rebuild();
    }


    @Override
    protected final Vector currentRows()
    {
        Vector lines;

        // Selected mode lists the context's selected rows. The other modes list all rows, and all
        // modes except code mode pass them through identityFilter.
        if (selectedMode)
            lines = controller.getContext().getSelectedRows();
        else
        {
            lines = controller.getContext().getRows();

            if (!codeMode)
                lines = controller.getContext().identityFilter(lines);
        }

        return lines;
    }


    @Override
    protected final void refreshSelectedRows()
    {
        // Only selected mode outside code mode refreshes here; every other mode returns without
        // changes.
        if (selectedMode && !codeMode)
        {
            int r;
            Vector summaryRows = currentRows();
            SheetRow summary = null;
            int sumLevel = controller.getContext().getLevel();

            for (r = 0;r < summaryRows.size();r++)
            {
                summary = (SheetRow)summaryRows.elementAt(r);

                // Column 1 gets the row's category flag for the current level, column 2 its
                // visibility and column 3 its end code; each write assumes table row r is element
                // r of currentRows.
                columnVectors[1].setElementAt(
                    new Boolean(summary.isCategory(sumLevel)), r);
                columnVectors[2].setElementAt(
                    summary.isVisible(), r);
                columnVectors[3].setElementAt(
                    summary.getEndCode(), r);

                fireTableCellUpdated(r, 3);
                fireTableCellUpdated(r, 1);
                fireTableCellUpdated(r, 2);

                // This column may be absent from a layout, so a negative index skips it.
                int n = indexOfColumn(StringDecoder.decode(2939));
                if (n >= 0)
                {
                    columnVectors[n].setElementAt(
                        summary.getReference(), r);

                    fireTableCellUpdated(r, n);
                }
            }
        }
    }


    @Override
    protected final void refreshRows()
    {
        // Runs only for the full listing; here the rows are cast to ReportLine rather than
        // SheetRow.
        if (!selectedMode && !codeMode)
        {
            int r;
            Vector summaries = currentRows();
            ReportLine summary = null;

            for (r = 0;r < summaries.size();r++)
            {
                summary = (ReportLine)summaries.elementAt(r);

                columnVectors[0].setElementAt(summary.getEndCode(), r);

                fireTableCellUpdated(r, 0);

                // Minutes and status each go to a column found by name, and only when the current
                // layout has that column.
                int n = indexOfColumn(StringDecoder.decode(4975));
                if (n >= 0)
                {
                    columnVectors[n].setElementAt(new Integer(summary.getMinutes()), r);

                    fireTableCellUpdated(r, n);
                }

                n = indexOfColumn(StringDecoder.decode(-25619));
                if (n >= 0)
                {
                    columnVectors[n].setElementAt(new Integer(summary.getStatus()), r);

                    fireTableCellUpdated(r, n);
                }
            }
        }
    }


    @Override
    public final void toggleRow(
        boolean flag,
        boolean shouldToggleStatus,
        boolean newStatus,
        int index
    )
    {
        // Acts only in selected mode outside code mode; index is a position in the context's
        // selected rows.
        if (selectedMode && !codeMode)
        {
            Vector rows = controller.getContext().getSelectedRows();
            int level = controller.getContext().getLevel();
            SheetRow row = (SheetRow)rows.elementAt(index);

            controller.getContext().setRowSelected
            (
                row,
                flag,
                false
            );

            // The category flag is read after setRowSelected, so column 1 shows the state that
            // call left.
            columnVectors[1].setElementAt(
                new Boolean(row.isCategory(level)), index);

            fireTableCellUpdated(index, 1);

            // Visibility changes only when shouldToggleStatus is set; both the row and column 2
            // are then set to newStatus.
            if (shouldToggleStatus)
            {
                row.setVisible(Boolean.valueOf(newStatus));

                columnVectors[2].setElementAt(new Boolean(newStatus), index);

                fireTableCellUpdated(index, 2);
            }
        }
    }


    @Override
    public final void addRow()
    {
        Vector lines = currentRows();

        // A new row always starts with the context's current level as its start code.
        SheetRow inserted = new SheetRow();

        inserted.setStartCode(new Integer(controller.getContext().getLevel()));

        // the new row copies its values from the last row
        if (lines.size() != 0)
        {
            // The template is the last row of currentRows and supplies the job title, department
            // and notes. With an empty list the new row keeps only its start code and the applied
            // format.
            ReportLine template = (ReportLine)lines.elementAt(lines.size() - 1);

            inserted.setJobTitle(template.getJobTitle());
            inserted.setDepartment(template.getDepartment());
            inserted.setNotes(template.getNotes());

            if (!codeMode)
            {
                // Outside code mode the ratio takes the template's reference and the row is
                // selected. In code mode the row instead gets the page set named in the last table
                // row's cell, if the layout has that column.
                inserted.setRatio(template.getReference());

                controller.getContext().setRowSelected(inserted, true, false);
            }
            else
            {
                int n = indexOfColumn(StringDecoder.decode(5090));

                if (n >= 0)
                {
                    // The page set name comes from the cell shown for the last row in
                    // columnVectors, not from a field of the template.
                    String recordset =
                        (String)columnVectors[n].elementAt(lines.size() - 1);

                    controller.getContext().assignPageSet(inserted, recordset);
                }
            }
        }

        // The format is applied only after every copied value is set.
        controller.getContext().applyFormat(inserted);

        // In selected mode, selecting the row has listed it already.
        if (!lines.contains(inserted))
            lines.addElement(inserted);
    }


    @Override
    protected final Object valueForColumn(int column, ReportLine line, int index)
    {
        String columnName = getColumnName(column);

        // The switch on the first character narrows the candidates. Each case still compares the
        // whole name and breaks to the parent's value when it does not match.
        switch (columnName.charAt(0))
        {
            case 'N' :
                if (columnName.equals(StringDecoder.decode(5063)))
                    return ((SheetRow)line).isVisible();
                else
                    break;
            case 'P' :
                if (columnName.equals(StringDecoder.decode(-25619)))
                    return new Integer(line.getStatus());
                else
                    break;
            case 'T' :
                if (columnName.equals(StringDecoder.decode(5090)))
                {
                    // The page set is looked up by the line's owner name; when none is found the
                    // cell shows an empty string.
                    PageSet page = controller.getContext().findLink(line.getOwnerName());
                    return page != null ? page.describe() : (Object)new String();
                }
                else
                if (columnName.equals(StringDecoder.decode(-25613)))
                    return ((SheetRow)line).getRatioRounded();
                else
                    break;
            default : break;
        }

        return super.valueForColumn(column, line, index);
    }


    @Override
    public final boolean isCellEditable(int r, int c)
    {
        return super.isCellEditable(r, c);
    }


    @Override
    protected final void applyEdit(Object value, int row, int column)
    {
        Vector recordsets = currentRows();
        SheetRow recordset = null;

        // A row index past the end of currentRows leaves recordset null, and the edit is ignored.
        if (row < recordsets.size())
            recordset = (SheetRow)recordsets.elementAt(row);

        if (recordset != null)
        {
            // Dispatch by first letter mirrors valueForColumn; any name not handled below is
            // passed to the parent's applyEdit.
            switch (getColumnName(column).charAt(0))
            {
                case 'g' :
                    // In selected mode a column starting with 'g' selects or deselects the row
                    // with the edited Boolean; in other modes it is an ordinary edit.
                    if (selectedMode)
                    {
                        controller.getContext().setRowSelected
                        (
                            recordset,
                            ((Boolean)value).booleanValue(),
                            false
                        );
                        break;
                    }
                    else
                    {
                        super.applyEdit(value, row, column);
                        break;
                    }
                case 'N' :
                    if (getColumnName(column).equals(StringDecoder.decode(5063)))
                    {
                        Boolean visibility = (Boolean)value;

                        // Setting visibility to true also selects the row; setting it to false
                        // leaves selection alone and only changes visibility.
                        if (visibility.booleanValue())
                            controller.getContext().setRowSelected
                            (
                                recordset,
                                visibility.booleanValue(),
                                false
                            );

                        recordset.setVisible(visibility);
                        break;
                    }
                    else
                    {
                        super.applyEdit(value, row, column);
                        break;
                    }
                case 'T' :
                    if (getColumnName(column).equals(StringDecoder.decode(5090)))
                    {
                        // The entered name is trimmed before the page set is assigned, so leading
                        // or trailing spaces have no effect.
                        String pageName = ((String)value).trim();

                        controller.getContext().assignPageSet(recordset, pageName);
                        break;
                    }
                    else
                    {
                        super.applyEdit(value, row, column);
                        break;
                    }
                default :
                    super.applyEdit(value, row, column);
            }
        }
    }
}
