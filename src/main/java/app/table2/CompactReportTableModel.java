/*
 * Fills a report table in one of two column layouts chosen from the context's level. At level 10
 * it gathers rows from every group whose first row's column count equals the config's group id,
 * and builds those groups with a pair-row query. At any other level it hands the work to the
 * parent model's single-group filling. fillRow and fillRowAt write cells by position, so each
 * layout's column order must match the indexes used there. formatRecord gives an empty string for
 * this model.
 */
package app.table2;

import app.report.ReportConfig;
import app.report.ReportLine;
import app.report.ValueParser;
import app.table.TableEditor;
import app.text.StringDecoder;

import java.util.Vector;

public final class CompactReportTableModel extends ReportTableModel
{
    /**
     * Layout used when the level is not 10; fillRowAt writes its six cells by index, so reordering
     * these entries changes which value appears under which header.
     */
    private String[] defaultColumns = new String[]{
        StringDecoder.decode(3600),
        StringDecoder.decode(4841),
        StringDecoder.decode(5090),
        StringDecoder.decode(4256),
        StringDecoder.decode(4056),
        StringDecoder.decode(5402)
    };

    /**
     * Layout used at level 10; fillRow uses the names at positions 0 to 2 as property keys and
     * fills positions 3 to 7 directly, so these eight entries must keep this order.
     */
    private String[] codeColumns = new String[]{
        StringDecoder.decode(3959),
        StringDecoder.decode(4162),
        StringDecoder.decode(303),
        StringDecoder.decode(5090),
        StringDecoder.decode(4056),
        StringDecoder.decode(9051),
        StringDecoder.decode(9060),
        StringDecoder.decode(9069)
    };


    public CompactReportTableModel(TableEditor controller)
    {
        this.context = controller;

        if (controller.getContext().getLevel() == 10)
            columnNames = codeColumns;
        else
            columnNames = defaultColumns;

        clearColumns();
    }


    @Override
    protected final void fillRowsByKey(
        Vector groups,
        ReportConfig config,
        ReportLine line,
        int level
    )
    {
        if (context.getContext().getLevel() != 10)
        {
            super.fillRowsByKey(
                groups,
                config,
                line,
                level
            );

            return;
        }

        // Filling takes two passes: the first counts matching rows so the array is sized once, and
        // the second fills it. For example, groups of sizes 3, 0 and 2 where the first and last
        // match give len 5, and k then runs from 0 to 4 across both groups.
        int i, j;
        SheetRow groupRow = null, row = null;

        rows = new Object[0][columnNames.length];

        int len = 0;

        // count the rows of all groups that match the mode first
        for (i = 0;i < groups.size();i++)
        {
            Vector group = (Vector)groups.elementAt(i);

            if (group.size() > 0)
            {
                groupRow = (SheetRow)group.elementAt(0);

                // A group matches when its first row's column count equals the config's group id;
                // the other rows of the group are not checked.
                if (config.getGroupId() == groupRow.getColumnCount().intValue())
                {
                    len += group.size();
                }
            }
        }

        rows = new Object[len][columnNames.length];

        int k = 0;

        for (i = 0;i < groups.size();i++)
        {
            Vector group = (Vector)groups.elementAt(i);

            if (group.size() > 0)
            {
                groupRow = (SheetRow)group.elementAt(0);

                if (config.getGroupId() == groupRow.getColumnCount().intValue())
                {
                    rowcycle:

                    for (j = 0;j < group.size();j++)
                    {
                        row = (SheetRow)group.elementAt(j);

                        // selectedRow takes the running index k, not j, because rows from several
                        // groups share one array; if the line matches more than one row, the later
                        // index wins.
                        if (line != null)
                            if (row.equals(line))
                                selectedRow = k;

                        if (context.getContext().getLevel() == 10)
                            fillRow(row, k);
                        else
                            fillRowAt(row, level, k);

                        k++;
                    }
                }
            }
        }
    }


    @Override
    protected final Vector buildRowGroups(FilteredTableModel builder, int ldd)
    {
        // Builds pair rows from the context's rows for index ldd, with 9999 as the second
        // argument, and then runs the builder's query on them with fixed numeric arguments.
        return builder.query
        (
            ((ValueParser)context.getContext()).buildPairRows
            (
                ldd, 9999, context.getContext().getRows()
            ),
            51, 0, 53, 52
        );
    }


    @Override
    protected final void fillRow(SheetRow row, int index)
    {
        // The first three cells are looked up by their own header names; the last three take the
        // row's low values at indexes 0, 1 and 2.
        rows[index][0] = row.getProperty(getColumnName(0), 0);
        rows[index][1] = row.getProperty(getColumnName(1), 0);
        rows[index][2] = row.getProperty(getColumnName(2), 0);
        rows[index][3] = row.getTitle();
        rows[index][4] = row.getDepartment();
        rows[index][5] = row.getLowValueAt(0);
        rows[index][6] = row.getLowValueAt(1);
        rows[index][7] = row.getLowValueAt(2);
    }


    @Override
    protected final void fillRowAt(SheetRow row, int level, int index)
    {
        rows[index][0] = row.getSecondaryType();
        rows[index][1] = row.getEndCode();
        rows[index][2] = row.getTitle();
        // Cell 3 is read with a fixed key, the same one defaultColumns holds at index 3, rather
        // than through getColumnName(3).
        rows[index][3] = row.getProperty(StringDecoder.decode(4256), 0);
        rows[index][4] = row.getDepartment();
        rows[index][5] = row.getSizeValueAt(level);
    }


    @Override
    protected final String formatRecord(int row, boolean columnsNeedPrinting)
    {
        // Returns a new empty string, so this model produces no record text.
        return new String();
    }
}
