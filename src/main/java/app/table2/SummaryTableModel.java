/*
 * Loads the rows of one config's group into a summary table. The constructor picks a short layout
 * when the context splits categories and a long one otherwise, and renames single headers for that
 * layout and for extended mode. loadRows resolves the config, calls render on the context and
 * groups the context's rows with a RecordQuery. It then fills the first group whose config
 * matches: by header name when categories are split, and by fixed position otherwise.
 */
package app.table2;

import app.report.PageSet;
import app.report.ReportConfig;
import app.report.ReportLine;
import app.report.RecordQuery;
import app.report.Settings;
import app.report.ValueParser;
import app.table.RecordTableModel2;
import app.table.TableEditor;
import app.text.StringDecoder;

import java.util.Vector;

public final class SummaryTableModel extends RecordTableModel2
{
    public SummaryTableModel(TableEditor controller)
    {
        this.context = controller;

        if (controller.getContext().isSplitCategory())
        {
            // The array is assigned, not copied, so the write to index 2 changes columnNamesShort
            // itself.
            columnNames = columnNamesShort;

            columnNames[2] = StringDecoder.decode(5090);
        }
        else
        {
            columnNames = columnNamesLong;

            // Extended mode renames column 6, and loadRows then fills that column with the caption
            // instead of the note text.
            if (((ValueParser)controller.getContext()).isExtendedMode())
                columnNames[6] = StringDecoder.decode(15772);
        }

        // The same header swap as in ReportTableModel applies when alternate columns are on and
        // default columns are off.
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
        ReportConfig matchConfig = null;

        // The line's own config takes precedence. With no line, a null config ends loading, and an
        // empty label ends it too, leaving rows unchanged.
        if (line != null)
            matchConfig = context.getContext().getConfig(line);
        else
        {
            if (config == null)
                return;
            else
                matchConfig = config;
        }

        if (matchConfig.getLabel().length() == 0)
            return;

        // periodIndex is read before render and ldd after it; only the split-category cells use
        // periodIndex.
        int periodIndex = context.getContext().getCurrentIndex();

        context.getContext().render
        (
            false, false, false, false, false, false
        );

        // A line whose secondary type is 0 stops loading after rendering, before rows is rebuilt.
        if (line != null)
            if (line.getSecondaryType().intValue() == 0)
                return;

        Vector vec;
        int ldd, j, k;

        ldd = context.getContext().getCurrentIndex();

        vec = new RecordQuery().selectNested
        (
            context.getContext().getRows(), ldd, 16
        );

        ReportLine current = null, row = null;

        // Reset to empty so that when no group matches the table is left empty.
        rows = new Object[0][columnNames.length];

        groupcycle:

        for (int i = 0;i < vec.size();i++)
        {
            Vector group = (Vector)vec.elementAt(i);

            if (group.size() > 0)
            {
                current = (ReportLine)group.elementAt(0);

                // Only the first group whose leading row has an equal config is copied; the
                // labelled break ends the search.
                if (matchConfig.equals(context.getContext().getConfig(current)))
                {
                    rows = new Object[group.size()][columnNames.length];

                    // the page layout fills each column by its name
                    if (context.getContext().isSplitCategory())
                    {
                        rowcycleA:

                        for (j = 0;j < group.size();j++)
                        {
                            // Every row of a matching group must be a PageSet.
                            row = (PageSet)group.elementAt(j);

                            if (line != null)
                                if (row.equals(line))
                                    selectedRow = j;

                            for (k = 0;k < columnNames.length;k++)
                            {
                                // Each cell is chosen by its header: two names read slot text or
                                // code at periodIndex through trimPrefix, one reads a formatted
                                // value with a fixed key, and any other name is a property lookup
                                // by that name.
                                if (columnNames[k].equals(StringDecoder.decode(3354)))
                                {
                                    rows[j][k] = trimPrefix(row.getSlotText(periodIndex));
                                }
                                else
                                if (columnNames[k].equals(StringDecoder.decode(3645)))
                                {
                                    rows[j][k] = trimPrefix(row.getCodeAt(periodIndex));
                                }
                                else
                                if (columnNames[k].equals(StringDecoder.decode(4162)))
                                    rows[j][k] = ((PageSet)row).getFormattedValue(StringDecoder.decode(3431), periodIndex);
                                else
                                    rows[j][k] = row.getProperty(getColumnName(k), 0);
                            }
                        }
                    }
                    else
                        rowcycleB:

                        for (j = 0;j < group.size();j++)
                        {
                            row = (ReportLine)group.elementAt(j);

                            if (line != null)
                                if (row.equals(line))
                                    selectedRow = j;

                            // The non-split branch fills seven cells by position, so the long
                            // layout needs at least seven columns.
                            rows[j][0] = row.getSecondaryType();

                            rows[j][1] = row.getEndCode();

                            rows[j][2] = row.getProperty(getColumnName(2), 0);

                            rows[j][3] = row.getProperty(getColumnName(3), 0);

                            rows[j][4] = row.getProperty(getColumnName(4), 0);

                            // Status text, like the caption and note text below, is passed through
                            // trimPrefix before it is stored.
                            rows[j][5] = trimPrefix(row.getStatusText());

                            if (((ValueParser)context.getContext()).isExtendedMode())
                                rows[j][6] = trimPrefix(row.getCaption());
                            else
                                rows[j][6] = trimPrefix(row.getNoteText());
                        }

                    break groupcycle;
                }
            }
        }
    }
}
