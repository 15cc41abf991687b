/*
 * Builds a grid of report rows for one config and renders each row as fixed-width text. loadRows
 * resolves the config from the selection, the line or the stored field, then groups the context's
 * rows with a FilteredTableModel. fillRowsByKey copies the first group whose config matches into
 * rows, using fillRow at level 10 and fillRowAt otherwise. The layout chosen in the constructor
 * decides which cells are filled, and formatRow and formatRecord read those cells back by index.
 * Subclasses override the grouping and filling steps.
 */
package app.table2;

import app.report.ReportConfig;
import app.report.ReportLine;
import app.report.Settings;
import app.report.ValueParser;
import app.table.RecordTableModel2;
import app.table.TableEditor;
import app.text.StringDecoder;

import java.math.BigDecimal;
import java.util.Vector;

public class ReportTableModel extends RecordTableModel2
{
    /**
     * Layout below level 10; fillRowAt writes eight cells by position, and the total column at
     * index 7 is found again by name in totalColumnIndex.
     */
    private String[] defaultColumns = new String[]{
        StringDecoder.decode(3600),
        StringDecoder.decode(4841),
        StringDecoder.decode(4162),
        StringDecoder.decode(303),
        StringDecoder.decode(4056),
        StringDecoder.decode(9051),
        StringDecoder.decode(9060),
        StringDecoder.decode(5402)
    };

    /**
     * Layout at level 10; fillRow writes seven cells by position, using the names at 1 and 2 as
     * property keys.
     */
    private String[] codeColumns = new String[]{
        StringDecoder.decode(4841),
        StringDecoder.decode(4162),
        StringDecoder.decode(303),
        StringDecoder.decode(4056),
        StringDecoder.decode(9051),
        StringDecoder.decode(9060),
        StringDecoder.decode(9069)
    };

    private String[] allColumns = new String[]{
        StringDecoder.decode(3600),
        StringDecoder.decode(4841),
        StringDecoder.decode(4162),
        StringDecoder.decode(303),
        StringDecoder.decode(4056),
        StringDecoder.decode(9051),
        StringDecoder.decode(9060),
        StringDecoder.decode(5402),
        StringDecoder.decode(5299),
        StringDecoder.decode(5408),
        StringDecoder.decode(5304)
    };

    /**
     * Set by the two-argument loadRows; used as the fallback when neither the selection nor the
     * line yields a config.
     */
    protected ReportConfig config;


    public ReportTableModel()
    {
    }


    public ReportTableModel(TableEditor controller)
    {
        this.context = controller;

        if (controller.getContext().getLevel() == 10)
            columnNames = codeColumns;
        else
            columnNames = defaultColumns;

        // When alternate columns are on and default columns are off, the matching header is
        // renamed in place. fillRow and fillRowAt test for the new name to show notes instead of
        // department.
        if (!Settings.hasDefaultColumns() && Settings.hasAlternateColumns())
        {
            for (int i = 0;i < columnNames.length;i++)
                if (columnNames[i].equals(StringDecoder.decode(4056)))
                    columnNames[i] = StringDecoder.decode(3494);
        }

        clearColumns();
    }


    @Override
    public final void loadRows(ReportLine line, ReportConfig config)
    {
        this.config = config;

        // Uses the parser's current index as the level and passes no selection.
        loadRows(line, ((ValueParser)context.getContext()).getCurrentIndex(), null);
    }


    public final void loadRows(ReportLine line, int level, ReportLine selection)
    {
        ReportConfig config = null;

        // The config comes from the selection first, then the line, then the stored field. A null
        // result or an empty label stops loading and leaves rows as they were.
        if (selection != null)
            config = context.getContext().getConfig(selection);
        else
        if (line != null)
            config = context.getContext().getConfig(line);

        if (config == null)
            config = this.config;

        if (config == null)
            return;

        if (config.getLabel().length() == 0)
            return;

        FilteredTableModel builder = new FilteredTableModel();

        // Below level 10 the builder is set to descending order.
        if (context.getContext().getLevel() != 10)
            builder.setDescending(true);

        builder.setLanguageIndex(level);

        int ldd = context.getContext().getCurrentIndex();

        Vector groups;

        // At level 10 grouping goes through buildRowGroups so subclasses can replace it; at other
        // levels rows are nested with 70 and then numbered by assignRowNumbers.
        if (context.getContext().getLevel() == 10)
            groups = buildRowGroups(builder, ldd);
        else
        {
            groups = builder.selectNested
            (
                context.getContext().getRows(), ldd, 70
            );

            context.getContext().assignRowNumbers
            (
                groups, 0,
                StringDecoder.decode(5337),
                level
            );
        }

        // Below level 10, a line whose secondary type is 0 stops loading after grouping and
        // numbering, so rows keep their previous contents.
        if (context.getContext().getLevel() != 10)
            if (line != null)
                if (line.getSecondaryType().intValue() == 0)
                    return;

        fillRowsByKey(groups, config, line, level);
    }


    protected Vector buildRowGroups(FilteredTableModel builder, int ldd)
    {
        return builder.selectNested
        (
            context.getContext().getRows(), ldd, 5
        );
    }


    protected void fillRowsByKey(Vector groups, ReportConfig config, ReportLine line, int level)
    {
        int i, j;
        SheetRow groupRow = null, row = null;

        // rows is reset to empty first, so if no group matches the table shows nothing.
        rows = new Object[0][columnNames.length];

        groupcycle:

        for (i = 0;i < groups.size();i++)
        {
            Vector group = (Vector)groups.elementAt(i);

            if (group.size() > 0)
            {
                groupRow = (SheetRow)group.elementAt(0);

                // Only the first group whose leading row has an equal config is used, and the
                // labelled break ends the search there. selectedRow becomes the line's index
                // within that group and is not changed when the line is absent.
                if (config.equals(context.getContext().getConfig(groupRow)))
                {
                    rows = new Object[group.size()][columnNames.length];

                    rowcycle:

                    for (j = 0;j < group.size();j++)
                    {
                        row = (SheetRow)group.elementAt(j);

                        if (line != null)
                            if (row.equals(line))
                                selectedRow = j;

                        if (context.getContext().getLevel() == 10)
                            fillRow(row, j);
                        else
                            fillRowAt(row, level, j);
                    }

                    break groupcycle;
                }
            }
        }
    }


    protected void fillRow(SheetRow row, int index)
    {
        rows[index][0] = row.getEndCode();
        rows[index][1] = row.getProperty(getColumnName(1), 0);
        rows[index][2] = row.getProperty(getColumnName(2), 0);

        // Column 3 holds notes when the constructor swapped in the alternate header, and
        // department otherwise.
        if (getColumnName(3).equals(StringDecoder.decode(3494)))
            rows[index][3] = row.getNotes();
        else
            rows[index][3] = row.getDepartment();

        rows[index][4] = row.getLowValueAt(0);
        rows[index][5] = row.getLowValueAt(1);
        rows[index][6] = row.getLowValueAt(2);
    }


    protected void fillRowAt(SheetRow row, int level, int index)
    {
        rows[index][0] = row.getSecondaryType();
        rows[index][1] = row.getEndCode();
        rows[index][2] = row.getProperty(getColumnName(2), 0);
        rows[index][3] = row.getProperty(getColumnName(3), 0);
        if (getColumnName(4).equals(StringDecoder.decode(3494)))
            rows[index][4] = row.getNotes();
        else
            rows[index][4] = row.getDepartment();

        // At level 0 there is no earlier level, so cell 5 takes level 0's low value and cell 6 is
        // zero. At level 2, for example, cells 5 and 6 take the low values at 1 and 2.
        if (level == 0)
        {
            rows[index][5] = row.getLowValueAt(level);
            rows[index][6] = new BigDecimal(0.0);
        }
        else
        {
            rows[index][5] = row.getLowValueAt(level - 1);
            rows[index][6] = row.getLowValueAt(level);
        }

        rows[index][7] = row.getSizeValueAt(level);
    }


    @Override
    protected final String formatRow(int row, int maxLength)
    {
        StringBuffer sb;

        sb = new StringBuffer();

        // The line is cell 0 padded, a space, the text of cell 2 cut to maxLength minus 10
        // characters, spaces up to length 4 plus that allowance, a space and the total, then
        // spaces up to maxLength. With maxLength 40 the allowance is 30, so the text is cut to 30
        // characters and spaces fill up to length 34.
        sb.append((Integer)getValueAt(row, 0));

        sb = insertPadding(sb, 0, 3);

        sb.append(' ');

        BigDecimal gt = (BigDecimal)getValueAt(row, totalColumnIndex());

        String colStr = (String)getValueAt(row, 2);

        int remain = maxLength - 10;

        // When remain is zero or negative the text is kept whole.
        if (colStr.length() > remain)
            if (remain > 0)
                colStr = colStr.substring(0, remain);

        sb.append(colStr);

        while (sb.length() < (4 + remain))
            sb.append(' ');

        sb.append(' ');

        sb.append(gt);

        while (sb.length() < maxLength)
            sb.append(' ');

        return sb.toString();
    }


    protected final int totalColumnIndex()
    {
        for (int j = 0;j < columnNames.length;j++)
            if (columnNames[j].equals(StringDecoder.decode(5402)))
                return j;

        // Falls back to the last column, where defaultColumns has the total, when the layout
        // lacks that column (the code layout's last column is its last value).
        return columnNames.length - 1;
    }


    @Override
    protected String formatRecord(int row, boolean columnsNeedPrinting)
    {
        StringBuffer respond = new StringBuffer();

        int offset = 0;

        // The record starts with one of two markers; the first is used only when
        // columnsNeedPrinting is true and this row is the selected one.
        if (columnsNeedPrinting && row == selectedRow)
            respond.append(StringDecoder.decode(6770));
        else
            respond.append(StringDecoder.decode(2457));

        // With columnsNeedPrinting a ';' follows the marker, and offset 1 moves the first
        // insertPadding start from 2 to 3.
        if (columnsNeedPrinting)
        {
            respond.append(';');

            offset = 1;
        }

        respond.append((Integer)getValueAt(row, 0));

        respond = insertPadding(respond, 2 + offset, 5);

        if (!columnsNeedPrinting)
            respond.append(';');
        else
            respond.append(' ');

        respond.append((Integer)getValueAt(row, 1));

        respond = insertPadding(respond, 6, 9);

        respond.append(';');
        respond.append((String)getValueAt(row, 2));

        // The later fitBuffer and insertPadding calls use fixed absolute positions, so every field
        // written before them must keep its width.
        fitBuffer(respond, 35);

        respond.append(';');

        for (int r = 0;r < 6;r++)
            respond.append(' ');

        // Cells 5 and 6 are the previous and current low values that fillRowAt stored.
        respond.append((BigDecimal)getValueAt(row, 5));

        respond = insertPadding(respond, 42, 47);

        for (int r = 0;r < 3;r++)
            respond.append(' ');

        respond.append((BigDecimal)getValueAt(row, 6));

        respond = insertPadding(respond, 50, 55);

        for (int r = 0;r < 6;r++)
            respond.append(' ');

        respond.append(';');

        respond.append((String)getValueAt(row, 4));

        fitBuffer(respond, 66);

        respond.append(';');

        for (int r = 0;r < 6;r++)
            respond.append(' ');

        // Cell 7 holds the size value for the level, padded at the end of the record.
        respond.append((BigDecimal)getValueAt(row, 7));

        respond = insertPadding(respond, 73, 78);

        respond.append(' ');

        respond.append(' ');

        return respond.toString();
    }
}
