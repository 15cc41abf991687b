package app.report;

import app.text.StringDecoder;
import java.util.BitSet;
import java.util.Vector;

public class ValueParser {
    private BitSet flagBits = new BitSet();
    protected String booleanLabel = StringDecoder.decode(10117);
    /**
     * Each label table here has twelve entries, with the slots after the decoded values left as
     * empty strings; captions2 has twenty-four.
     */
    protected String[] headerLabels = {StringDecoder.decode(10122),
            StringDecoder.decode(10127), StringDecoder.decode(10154),
            StringDecoder.decode(10175), "", "", "", "", "", "", "",
            ""};
    protected String[] captions = {StringDecoder.decode(10187),
            StringDecoder.decode(10204), StringDecoder.decode(10220),
            StringDecoder.decode(10243), StringDecoder.decode(10263),
            StringDecoder.decode(10284), "", "", "", "", "",  ""};
    protected String[] bodyLabels = {StringDecoder.decode(10301),
            StringDecoder.decode(10318), "", "", "", "", "", "", "",
            "", "", ""};
    protected String[] ageGroupNames = {StringDecoder.decode(10457),
            StringDecoder.decode(10472),
            StringDecoder.decode(10495),
            StringDecoder.decode(10514),
            StringDecoder.decode(10531), "", "", "", "", "", "", ""};
    protected String[] altShortHints = {StringDecoder.decode(10545),
            StringDecoder.decode(10558),
            StringDecoder.decode(10569), "", "", "", "", "", "", "", "",
             ""};
    protected String[] captions2 = {StringDecoder.decode(10712),
            "", "",
            "", StringDecoder.decode(10715), "", "", "", "", "",
            "", "", "", "", "", "", "", "", "",
            "", "", "", "", ""};
    protected Vector allRows = new Vector();
    protected int counter = 0;
    protected int lastIndex;
    protected Vector allCells = new Vector();
    protected Vector activeNodes = new Vector();
    protected Vector baseCells = new Vector();
    protected Vector blocks = new Vector();
    protected Vector activeGroups = new Vector();
    protected Vector extras = new Vector();
    protected Vector blocksByPage = new Vector();
    protected Vector auxRows = new Vector();
    protected Vector keys = new Vector();
    protected Vector cellList = new Vector();
    protected Vector columnsByPage = new Vector();
    protected Vector groupArrays = new Vector();
    protected Vector groupedRows = new Vector();
    protected Vector bordersByPage = new Vector();
    protected Vector pendingRows = new Vector();
    protected Vector groupsK = new Vector();
    protected Vector cache = new Vector();
    protected Vector centerItems = new Vector();
    protected Vector extraRows = new Vector();
    protected Vector tableList = new Vector();
    protected Vector groupsO = new Vector();
    protected Vector extraTables = new Vector();
    protected ReportConfig columnConfig;
    protected ReportConfig blankEntry;
    protected WeightTable fallbackWeights = new WeightTable();
    protected WeightTable colFormat = new WeightTable();
    protected boolean limited;
    protected int setting = 0;
    protected Vector cachedFile;
    protected Vector gridLayouts;
    protected Vector dataRows;
    private Vector[] groupVectors = new Vector[4];
    private Vector pendingColumns = new Vector();
    /**
     * Three flag arrays of twenty entries each, always passed together to applyAt and applyAtEnd.
     */
    protected boolean[] enabledFlags = new boolean[20];
    protected boolean[] colFlags = new boolean[20];
    protected boolean[] enabledFlagsRemove = new boolean[20];
    protected int[] replaceCounts = new int[4];
    protected boolean useFlag = false;
    private int[] defaultCounts = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
                                              1, 1, 1, 1, 1, 1, 1};
    protected int scaleMode;
    private Vector pendingSizes = new Vector();

    /**
     * Returns the labels in the order orderItems produces. isItem forces the mode 1 ordering and
     * passes forExport on as its ranking choice. Otherwise the ready state of GlobalState decides
     * whether the list is left unfiltered.
     */
    public final Object[] collectNames(boolean isItem, boolean forExport) {
        Vector filtered;
        if (isItem) {
            filtered = this.orderItems(false, true, forExport);
        } else {
            filtered = this.getOrderedItems(GlobalState.isReady());
        }

        String[] labels = new String[filtered.size()];
        for (int i = 0; i < filtered.size(); i++) {
            ReportConfig cell = (ReportConfig)filtered.elementAt(i);
            labels[i] = cell.getLabel();
        }
        return labels;
    }

    /**
     * Start indices of the visible entries, in their order; an empty list gives an empty array.
     */
    public final int[] getValues() {
        Vector visible = this.visibleEntries();
        int[] values = new int[visible.size()];
        for (int i = 0; i < visible.size(); i++) {
            ReportConfig item = (ReportConfig)visible.elementAt(i);
            values[i] = item.getStartIndex();
        }

        return values;
    }

    // Adds a new record for every row number in the covered ranges that has none yet.
    public Vector collectItems(boolean ensureContinuity, boolean isItem) {
        Vector result = new Vector();
        int start;
        if (isItem) {
            for (int i = 0; i < this.activeGroups.size(); ++i) {
                result.addElement((PageSet)this.activeGroups.elementAt(i));
            }
            // With no active groups there is no first page count to read, so an empty result is
            // returned and no records are made.
            if (this.activeGroups.size() <= 0) {
                return result;
            }
            // The first group's page count is passed to getCountAt on every new segment.
            start = ((PageSet)this.activeGroups.elementAt(0)).getPageCount();
        } else {
            for (int i = 0; i < this.activeNodes.size(); ++i) {
                result.addElement((PageInfo)this.activeNodes.elementAt(i));
            }
            start = 2;
        }
        Vector items = this.getItems();
        ReportConfig previous = null;
        ReportConfig current = null;
        ReportConfig next = null;
        Object page = null;
        for (int i = 0; i < items.size(); ++i) {
            if (ensureContinuity && i != 0) {
                previous = (ReportConfig)items.elementAt(i - 1);
            }
            current = (ReportConfig)items.elementAt(i);
            if (!ensureContinuity && i < items.size() - 1) {
                next = (ReportConfig)items.elementAt(i + 1);
            }
            int startValue = 0;
            int endValue = 0;
            // With ensureContinuity the ranges tile without gaps. Each item covers the rows after
            // the previous item's end page, up to and including its own end page. Example: end
            // pages 4 and 9 give rows 1 to 4 and 5 to 9. The first range starts at 1 because that
            // item's getPages is 20 or less; above 20 it starts at getPages.
            if (ensureContinuity) {
                if (i == 0) {
                    if (current.getPages() <= 20) {
                        startValue = 1;
                    } else {
                        startValue = current.getPages();
                    }
                } else {
                    startValue = previous.getEndPage() + 1;
                }
                endValue = current.getEndPage() + 1;
            } else {
                startValue = current.getPages();
                if (i == items.size() - 1) {
                    endValue = current.getEndPage() + 1;
                } else {
                    endValue = next.getPages();
                }
            }
            for (int j = startValue; j < endValue; ++j) {
                // Row numbers that findById already resolves are skipped, so repeated calls only
                // fill in the missing rows.
                if (this.findById(new Integer(j)) != null) continue;
                if (isItem) {
                    page = this.newSegment(this.isGenderD());
                    ((PageSet)page).getCountAt(start);
                } else {
                    page = this.newRecord();
                }
                // In secondary mode 2 a new record gets its own child cell whose parent is the
                // current item. getCell returns the parent in mode 2, so it still resolves to the
                // item that owns the row. The child takes fallbackWeights as both primary and
                // secondary source and colFormat as tertiary source.
                if (this.getSecondaryMode() == 2) {
                    ReportConfig extra = this.createCell(true);
                    extra.setParent(current);
                    extra.setPrimarySource(this.fallbackWeights);
                    extra.setSecondarySource(this.fallbackWeights);
                    extra.setTertiarySource(this.colFormat);
                    ((PageInfo)page).setStringTable(extra);
                } else {
                    ((PageInfo)page).setStringTable(current);
                }
                ((PageInfo)page).setRowNumber(new Integer(j));
                result.addElement(page);
            }
        }
        return result;
    }

    public PageSet newSegment(boolean ensureContinuity) {
        return new PageSet(ensureContinuity);
    }

    protected PageSet newSegmentFrom(Vector fallbackWeight, boolean dataRow,
            boolean isItem) {
        return new PageSet(fallbackWeight, dataRow, isItem);
    }

    public final Vector getItems() {
        return this.getOrderedItems(false);
    }

    public final Vector getOrderedItems(boolean includeHidden) {
        return this.orderItems(includeHidden, false, false);
    }

    /**
     * Returns the items in the order for the active mode; isItem forces mode 1. In mode 0 the
     * getGroupsG vector itself is returned, after its first entry's count is set to the number of
     * filtered visible rows.
     */
    private Vector orderItems(boolean forExport, boolean isItem, boolean visibleOrHidden) {
        Vector vector = new Vector();
        int mode = this.getSecondaryMode();
        if (isItem) {
            mode = 1;
        }
        switch (mode) {
            case 0: {
                ReportConfig pageItem = (ReportConfig)this.getGroupsG().elementAt(0);
                pageItem.setCount(this.identityFilter(this.getVisibleRowList()).size());
                return this.getGroupsG();
            }
            case 1: {
                Vector visible = this.getGroupsE();
                vector = new Vector();
                Object item = null;
                // indices starts as the identity order. After the sort, indices[i] is read as the
                // original position of the i-th item.
                Integer[] intItems = new Integer[visible.size()];
                int[] indices = new int[visible.size()];
                for (int i = 0; i < visible.size(); i++) {
                    item = (ReportConfig)visible.elementAt(i);
                    // visibleOrHidden selects the ranking key. It is either getTotal with
                    // renumbering through setSubtotal, or getPageNumber with setMinCount. Numbers
                    // start at 1.
                    if (visibleOrHidden) {
                        intItems[i] = ((ReportConfig)item).getTotal();
                    } else {
                        intItems[i] = ((ReportConfig)item).getPageNumber();
                    }
                    indices[i] = i;
                }
                Sorter s = new Sorter();
                s.sort(intItems, indices);
                for (int i = 0; i < visible.size(); i++) {
                    item = (ReportConfig)visible.elementAt(indices[i]);
                    if (visibleOrHidden) {
                        ((ReportConfig)item).setSubtotal(new Integer(i + 1));
                    } else {
                        ((ReportConfig)item).setMinCount(new Integer(i + 1));
                    }
                    vector.addElement(item);
                }
                // forExport returns the full ranked list. Otherwise collectVisible filters it,
                // with false here and true in mode 2.
                if (forExport) {
                    return vector;
                }
                return this.collectVisible(vector, false);
            }
        }
        // Mode 2 is handled after the switch, which has no case for it; it ranks flaggedItems by
        // page number.
        if (mode == 2) {
            Vector vector2 = this.flaggedItems();
            vector = new Vector();
            Object value = null;
            Integer[] integers = new Integer[vector2.size()];
            int[] indices = new int[vector2.size()];
            for (int i = 0; i < vector2.size(); i++) {
                integers[i] = ((ReportConfig)vector2.elementAt(i)).getPageNumber();
                indices[i] = i;
            }
            Sorter s = new Sorter();
            s.sort(integers, indices);
            for (int i = 0; i < vector2.size(); i++) {
                value = (ReportConfig)vector2.elementAt(indices[i]);
                ((ReportConfig)value).setMinCount(new Integer(i + 1));
                vector.addElement(value);
            }
            if (forExport) {
                return vector;
            }
            return this.collectVisible(vector, true);
        }
        return vector;
    }

    public final void applyRows(int target, boolean flag, boolean withComment, boolean isFirst, boolean layout) {
        // The defaults 0 and 6 switch to 1 and 14 for GenderJ. The first is the state handed on,
        // the second the level given to the partitioner.
        int startState = 0;
        int state = 6;
        if (this.isGenderJ()) {
            startState = 1;
            state = 14;
        }
        // This local counter shadows the field and holds the title-based mode, not this.counter.
        int counter = this.getMode();
        this.updateAllLevels();
        Partitioner partitioner = new Partitioner();
        Vector rows = null;
        // Only target 16 numbers rows at two levels, 6 then 0, and runs aggregateGroups and
        // replaceText. The other targets number only level 0, with an empty label.
        if (target == 16) {
            rows = partitioner.selectNested(this.getVisibleRowList(),
                                            counter, state);
            if (this.isGenderJ()) {
                this.assignRowNumbers(rows, 6,
                                  StringDecoder.decode(2778), 0);
                this.assignRowNumbers(rows, 0,
                                  StringDecoder.decode(2778), 0);
            } else {
                this.assignRowNumbers(rows, 6,
                                  StringDecoder.decode(3384), 0);
                this.assignRowNumbers(rows, 0,
                                  StringDecoder.decode(3384), 0);
            }
            this.aggregateGroups(rows, 0, startState, true);
            this.replaceText(startState, true);
        } else {
            if (target == 511) {
                rows = partitioner.selectPath(this.getVisibleRowList(),
                                              counter, 0, 0, 511,
                                              state);
            } else if (target == 512) {
                rows = partitioner.selectPath(this.getVisibleRowList(),
                                              counter, 0, 512, 511,
                                              state);
            } else {
                rows = partitioner.selectPath(this.getVisibleRowList(),
                                              counter, 513, 512,
                                              511, state);
            }
            this.assignRowNumbers(rows, 0, "", 0);
        }
        // Arguments are passed on in a shifted order: layout first, then flag, withComment and
        // isFirst.
        this.applyToRows(rows, startState, layout, flag, withComment,
                         isFirst);
    }

    public final void refreshRows() {
        for (int i = 0; i < this.activeNodes.size(); i++) {
            PageInfo node2 = (PageInfo)this.activeNodes.elementAt(i);
            // GenderC resets entries and every other mode resets periods; never both.
            if (this.isGenderC()) {
                node2.resetEntries();
                continue;
            }
            node2.resetPeriods();
        }
    }

    private void resetPositions() {
        int counter = this.getMode();
        this.updateAllLevels();
        // Flag index and slot delta are zeroed on every row first, so rows that fall in no group
        // below keep 0.
        for (int i = 0; i < this.allRows.size(); i++) {
            PageInfo node2 = (PageInfo)this.allRows.elementAt(i);
            node2.setFlagIndex(0);
            node2.setSlotDelta(0);
        }
        for (int i = 0; i < this.activeNodes.size(); i++) {
            PageInfo node2 = (PageInfo)this.activeNodes.elementAt(i);
            node2.computeLineCount();
        }
        Partitioner partitioner = new Partitioner();
        partitioner.setDescending(true);
        Vector rows = partitioner.selectCounts(this.getVisibleRowList(),
                                                   counter, false, false);
        this.assignRowNumbers(rows, 0, StringDecoder.decode(3579), 0);
        this.sizeGroups(rows);
    }

    private void rescale(boolean emptyable) {
        int counter = this.getMode();
        this.updateAllLevels();
        for (int i = 0; i < this.activeNodes.size(); i++) {
            PageInfo record = (PageInfo)this.activeNodes.elementAt(i);
            // For GenderC the duration is computed before the line count, and the total and sums
            // after it.
            if (this.isGenderC()) {
                record.computeDuration();
            }
            record.computeLineCount();
            if (this.isGenderC()) {
                record.computeTotal();
                record.computeSums();
            }
        }
        Partitioner partitioner = new Partitioner();
        partitioner.setDescending(true);
        boolean counterValues = false;
        if (this.isGenderC()) {
            counterValues = true;
        }
        Vector rows = partitioner.selectCounts(this.getVisibleRowList(),
                                                   counter, counterValues,
                                                   emptyable);
        // emptyable changes only the last argument of assignRowNumbers, 2 instead of 0, besides
        // being passed to the partitioner.
        if (emptyable) {
            this.assignRowNumbers(rows, 0, StringDecoder.decode(3579), 2);
        } else {
            this.assignRowNumbers(rows, 0, StringDecoder.decode(3579), 0);
        }
        this.sizeGroups(rows);
    }

    // Offsets each row of a group by its distance from the group's first row.
    public final void sizeGroups(Vector perspective) {
        Object row = null;
        ReportConfig cell = null;
        for (int i = 0; i < perspective.size(); i++) {
            Vector node2 = (Vector)perspective.elementAt(i);
            if (node2.size() <= 0) continue;
            row = (PageInfo)node2.elementAt(0);
            int value;
            // GenderC measures by total duration, otherwise by start value; the base and each row
            // use the same measure.
            if (this.isGenderC()) {
                value = ((PageInfo)row).getTotalDuration();
            } else {
                value = ((PageInfo)row).getStartValue();
            }
            cell = this.getSecondaryCell((PageInfo)row);
            for (int i2 = 0; i2 < node2.size(); i2++) {
                row = (PageInfo)node2.elementAt(i2);
                int delta;
                if (this.isGenderC()) {
                    delta = value - ((PageInfo)row).getTotalDuration();
                } else {
                    delta = value - ((PageInfo)row).getStartValue();
                }
                ((PageInfo)row).setSlotDelta(delta * cell.getEndIndex());
            }
        }
    }

    public void render(boolean showEmpty, boolean hasTitle, boolean skipDups,
                          boolean once, boolean layout, boolean useSpan) {
        // GenderI and GenderB handle their own rows and return before the shared steps below.
        if (this.isGenderI()) {
            this.applyRows(16, skipDups, once, layout,
                              useSpan);
            return;
        }
        if (this.isGenderB()) {
            boolean emptyable = false;
            // emptyable is the inverse of hasTitle.
            if (!hasTitle) {
                emptyable = true;
            }
            if (this.getLabel().equals(
                    StringDecoder.decode(4335))) {
                this.resetPositions();
            } else {
                this.rescale(emptyable);
            }
            return;
        }
        int counter = this.getMode();
        boolean countries = false;
        // For GenderF and GenderE outside GenderH, countries adds a second numbering pass at level
        // 14.
        if (this.isGenderF() || this.isGenderE()) {
            countries = true;
        }
        int startState = 0;
        Vector rows = null;
        int state = 0;
        // setting selects the partitioner's language index. It reaches assignRowNumbers only in
        // the passes where showEmpty is off.
        int language = this.setting;
        this.updateAllLevels();
        Partitioner row = new Partitioner();
        row.setLanguageIndex(language);
        if (this.isGenderA()) {
            // Without a title GenderA numbers level 2 before level 0, formats cells between them,
            // and hands on state 4.
            if (!hasTitle) {
                state = 4;
                Vector parameters = row.selectNested(this.activeNodes, counter, 14);
                this.assignRowNumbers(parameters, 2, StringDecoder.decode(2778), 0);
                rows = row.selectNested(this.activeNodes, counter, 13);
                this.assignRowNumbers(rows, 0, StringDecoder.decode(2857), 0);
                this.formatCells();
            } else {
                rows = row.selectNested(this.activeNodes, counter, 6);
                if (showEmpty) {
                    this.assignRowNumbers(rows, 0, StringDecoder.decode(3384), 0);
                } else {
                    this.assignRowNumbers(rows, 0, StringDecoder.decode(3408), language);
                }
            }
            this.aggregateGroups(rows, language, state, showEmpty);
            this.replaceText(state, showEmpty);
            this.applyToRows(rows, state, useSpan, skipDups, once,
                             layout);
        } else {
            if (this.isGenderH()) {
                startState = 2;
                if (countries) {
                    this.assignRowNumbers(row.selectNested(this.activeNodes, counter, 14), 2, StringDecoder.decode(2778), 0);
                } else {
                    this.assignRowNumbers(row.selectNested(this.activeNodes, counter, 6), 2, StringDecoder.decode(3384), 0);
                }
                if (countries || this.useAlternateLayout()) {
                    this.assignRowNumbers(row.selectNested(this.activeNodes, counter, 15), 1, StringDecoder.decode(2899), 0);
                } else {
                    this.assignRowNumbers(row.selectNested(this.activeNodes, counter, 11), 1, StringDecoder.decode(3419), 0);
                }
                this.formatCells();
                if (hasTitle) {
                    rows = row.selectNested(this.activeNodes, counter, 12);
                    this.assignRowNumbers(rows, 0, StringDecoder.decode(2844), 0);
                } else {
                    startState = 4;
                    rows = row.selectNested(this.activeNodes, counter, 13);
                    this.assignRowNumbers(rows, 0, StringDecoder.decode(2857), 0);
                }
            } else {
                if (showEmpty) {
                    // For title-based modes 0 and 2 an extra pass first numbers rows grouped by
                    // mode 1 at position 5, before the main grouping.
                    if (counter == 2 || counter == 0) {
                        this.assignRowNumbers(row.selectNested(this.getVisibleRowList(), 1, 6), 5, StringDecoder.decode(3384), 0);
                    }
                    rows = row.selectNested(this.getVisibleRowList(), counter,
                                            6);
                } else {
                    rows = row.selectNested(this.getVisibleRowList(), counter, 66);
                }
                if (this.isGenderG()) {
                    rows = row.selectPath(this.getVisibleRowList(),
                                          counter, 6, 199, 55, 8);
                    this.assignRowNumbers(rows, 0,
                                      "", 0);
                } else if (showEmpty) {
                    this.assignRowNumbers(rows, 0,
                                      StringDecoder.decode(3384), 0);
                } else {
                    this.assignRowNumbers(rows, 0,
                                      StringDecoder.decode(3408), language);
                }
            }
            this.aggregateGroups(rows, language, startState, showEmpty);
            this.replaceText(startState, showEmpty);
            if (countries && !this.isGenderH()) {
                if (showEmpty) {
                    if (counter == 2 || counter == 0) {
                        this.assignRowNumbers(row.selectNested(this.getVisibleRowList(), 1, 14), 5, StringDecoder.decode(2778), 0);
                    }
                    rows = row.selectNested(this.getVisibleRowList(), counter,
                                               14);
                } else {
                    rows = row.selectNested(this.getVisibleRowList(), counter, 144);
                }
                // From here on applyToRows receives state 1 and the rows of this second pass.
                state = 1;
                if (this.isGenderG()) {
                    this.assignRowNumbers(rows, 0, "", 0);
                } else if (showEmpty) {
                    this.assignRowNumbers(rows, 0,
                                      StringDecoder.decode(2778), 0);
                } else {
                    this.assignRowNumbers(rows, 0,
                                      StringDecoder.decode(2806), language);
                }
                this.aggregateGroups(rows, language, state, showEmpty);
                this.replaceText(state, showEmpty);
            }
            // GenderH always applies its rows. Other modes apply them only when showEmpty is set
            // and the label differs from the compared value.
            if (this.isGenderH()) {
                this.applyToRows(rows, startState, useSpan, skipDups,
                                 once, layout);
            } else if (!this.getLabel().equals(
                    StringDecoder.decode(4352)) && showEmpty) {
                this.applyToRows(rows, state, useSpan, skipDups, once,
                                 layout);
            }
        }
    }

    protected Partitioner newGroupBuilder() {
        return new Partitioner();
    }

    public final void applyBreaks(int type, boolean styles, boolean format, int flags) {
        int mode = 0;
        // styles selects the key-based mode, otherwise the title-based one.
        if (styles) {
            mode = this.getSecondaryMode();
        } else {
            mode = this.getMode();
        }
        Partitioner partitioner = this.newGroupBuilder();
        // replaceValues runs before any row work for every type. Types above 3 get only this step.
        this.replaceValues(type, mode, flags);
        partitioner.setDescending(true);
        Vector rows = null;
        // For types 0 and 1 each cell is first marked at level counter + 1, type 0 through applyAt
        // and type 1 through applyAtEnd. splitGroups then numbers the groups, and only the numbers
        // it assigns are kept.
        if (type < 2) {
            for (int i2 = 0; i2 < this.allCells.size(); i2++) {
                PageInfo node = (PageInfo)this.allCells.elementAt(i2);
                if (type == 0) {
                    node.applyAt(mode, this.counter + 1, this.useFlag, this.enabledFlags,
                                 this.colFlags, this.enabledFlagsRemove);
                    continue;
                }
                node.applyAtEnd(mode, this.counter + 1, this.useFlag, this.enabledFlags,
                            this.colFlags, this.enabledFlagsRemove);
            }
            rows = partitioner.iterate(this.allCells, mode, this.counter + 1);
            this.splitGroups(rows, true);
        }
        if (type == 0) {
            // With format the nested selection is numbered under one label. Without it the range
            // selection is first merged by cell and then labelled through insertLabel.
            if (format) {
                this.assignRowNumbers(partitioner.selectNested(this.allCells, mode, 9), 0, StringDecoder.decode(15999), 0);
            } else {
                rows = partitioner.selectRange(this.allCells, mode, 9, 0, 17);
                this.insertLabel(this.splitGroups(rows, false),
                          StringDecoder.decode(15999),
                          0);
            }
        } else if (type == 1) {
            if (format) {
                this.assignRowNumbers(partitioner.selectNested(this.allCells, mode, 10), 0, StringDecoder.decode(15820), 0);
            } else {
                rows = partitioner.selectRange(this.allCells, mode, 10, 0, 17);
                this.insertLabel(this.splitGroups(rows, false),
                          StringDecoder.decode(15820),
                          0);
            }
        } else if (type == 2) {
            rows = partitioner.selectNested(this.allCells, mode, 30);
            this.assignRowNumbers(rows, 0, StringDecoder.decode(20868), 0);
        } else if (type == 3) {
            rows = partitioner.selectNested(this.allCells, mode, 31);
            this.assignRowNumbers(rows, 0, StringDecoder.decode(20875), 0);
        }
    }

    // Joins consecutive row groups whose first rows share the same cell.
    private Vector splitGroups(Vector perspective, boolean rankable) {
        Vector merged = new Vector();
        Vector group = new Vector();
        PageInfo clone2 = null;
        PageInfo clone3 = null;
        Vector node2 = null;
        ReportConfig localCell = null;
        for (int i = 0; i < perspective.size(); i++) {
            node2 = (Vector)perspective.elementAt(i);
            if (node2.size() > 0) {
                clone2 = (PageInfo)node2.elementAt(0);
                // The first group is compared against its own cell, so it always joins the group
                // that is open at the start.
                if (i == 0) {
                    localCell = this.getSecondaryCell(clone2);
                } else {
                    clone3 = (PageInfo)((Vector)perspective.elementAt(i - 1)).elementAt(0);
                    localCell = this.getSecondaryCell(clone3);
                }
                // A cell change closes the open group and starts a new one holding this group's
                // rows.
                if (clone2 == null || !this.getSecondaryCell(clone2).equals(localCell)) {
                    merged.addElement(group);
                    group = new Vector();
                    for (int i2 = 0; i2 < node2.size(); i2++) {
                        clone2 = (PageInfo)node2.elementAt(i2);
                        // Group numbers follow the position i + 1 in the input, not the merged
                        // group. Rows merged from input groups 1 and 2 keep numbers 1 and 2.
                        if (rankable) {
                            clone2.setGroupNumber(new Integer(i + 1));
                        }
                        group.addElement(clone2);
                    }
                } else {
                    for (int i2 = 0; i2 < node2.size(); i2++) {
                        clone2 = (PageInfo)node2.elementAt(i2);
                        if (rankable) {
                            clone2.setGroupNumber(new Integer(i + 1));
                        }
                        group.addElement(clone2);
                    }
                }
            }
            // The open group is appended after the last input element only if it holds rows. An
            // empty input gives an empty result.
            if (i != perspective.size() - 1 || group.size() <= 0) continue;
            merged.addElement(group);
        }
        return merged;
    }

    public final void updateRows(boolean enable) {
        Object value = null;
        for (int i = 0; i < this.allCells.size(); i++) {
            // Every cell gets depth and flag set at level counter + 1, whether enable is on or
            // off.
            value = (PageInfo)this.allCells.elementAt(i);
            ((PageInfo)value).setLevelDepth(this.counter + 1);
            ((PageInfo)value).setLevelFlag(this.counter + 1, enable);
        }
        if (enable) {
            Vector rows;
            int counter = this.getMode();
            Partitioner partitioner = new Partitioner();
            partitioner.setDescending(true);
            for (int i = 0; i < this.allCells.size(); i++) {
                value = (PageInfo)this.allCells.elementAt(i);
                ((PageInfo)value).clearLevel(this.counter + 1);
            }
            rows = partitioner.iterate(this.allCells, counter, 6);
            this.splitGroups(rows, true);
            // A fresh Partitioner does the range selection, so the descending order set on the
            // first one does not apply to it.
            partitioner = new Partitioner();
            rows = partitioner.selectRange(this.allCells, counter, 50, 0, 17);
            rows = this.splitGroups(rows, false);
            this.insertLabel(rows, StringDecoder.decode(15871),
                          0);
        }
    }

    /**
     * Maps the title to a mode: 1 and 2 for the two recognised values, 0 for anything else.
     * getSecondaryMode applies the same mapping to the key.
     */
    public final int getMode() {
        String type = this.getTitle();
        if (type.equals(StringDecoder.decode(2030))) {
            return 1;
        }
        if (type.equals(StringDecoder.decode(2062))) {
            return 2;
        }
        return 0;
    }

    public final int getSecondaryMode() {
        String value = this.getKey();
        if (value.equals(StringDecoder.decode(2030))) {
            return 1;
        }
        if (value.equals(StringDecoder.decode(2062))) {
            return 2;
        }
        return 0;
    }

    /**
     * Resolves a record's cell by the key-based mode. Mode 0 always gives the first entry of
     * getGroupsG, mode 1 the record's own table, and mode 2 that table's parent.
     */
    public final ReportConfig getCell(PageInfo record) {
        ReportConfig mine = null;
        int mode = this.getSecondaryMode();
        switch (mode) {
            case 0: {
                mine = (ReportConfig)this.getGroupsG().elementAt(0);
                return mine;
            }
            case 1: {
                return record.getStringTable();
            }
            case 2: {
                mine = record.getStringTable();
                return mine.getParent();
            }
        }
        return record.getStringTable();
    }

    /**
     * Same resolution as getCell but driven by the title-based mode from getMode. sizeGroups and
     * splitGroups compare cells through this method.
     */
    public final ReportConfig getSecondaryCell(PageInfo record) {
        ReportConfig mine = null;
        int mode = this.getMode();
        switch (mode) {
            case 0: {
                mine = (ReportConfig)this.getGroupsG().elementAt(0);
                return mine;
            }
            case 1: {
                return record.getStringTable();
            }
            case 2: {
                mine = record.getStringTable();
                return mine.getParent();
            }
        }
        return record.getStringTable();
    }

    /**
     * Each vector is emptied before its reference is dropped, so any other holder of the same
     * Vector also sees it empty. Afterwards the instance cannot be reused: methods that read these
     * fields throw NullPointerException.
     */
    public void clearAll() {
        this.allRows.removeAllElements();
        this.allCells.removeAllElements();
        this.activeNodes.removeAllElements();
        this.baseCells.removeAllElements();
        this.blocksByPage.removeAllElements();
        this.auxRows.removeAllElements();
        this.keys.removeAllElements();
        this.cellList.removeAllElements();
        this.columnsByPage.removeAllElements();
        this.blocks.removeAllElements();
        this.activeGroups.removeAllElements();
        this.extras.removeAllElements();
        this.groupArrays.removeAllElements();
        this.groupedRows.removeAllElements();
        this.bordersByPage.removeAllElements();
        this.pendingRows.removeAllElements();
        this.groupsK.removeAllElements();
        this.cache.removeAllElements();
        this.centerItems.removeAllElements();
        this.extraRows.removeAllElements();
        this.tableList.removeAllElements();
        this.groupsO.removeAllElements();
        this.pendingColumns.removeAllElements();
        this.extraTables.removeAllElements();
        this.flagBits = null;
        this.allRows = null;
        this.allCells = null;
        this.activeNodes = null;
        this.baseCells = null;
        this.blocksByPage = null;
        this.auxRows = null;
        this.keys = null;
        this.cellList = null;
        this.columnsByPage = null;
        this.blocks = null;
        this.activeGroups = null;
        this.extras = null;
        this.groupArrays = null;
        this.groupedRows = null;
        this.bordersByPage = null;
        this.pendingRows = null;
        this.groupsK = null;
        this.cache = null;
        this.centerItems = null;
        this.extraRows = null;
        this.tableList = null;
        this.groupsO = null;
        this.pendingColumns = null;
        this.extraTables = null;
        this.columnConfig = null;
        this.blankEntry = null;
        this.fallbackWeights = null;
        this.colFormat = null;
    }
}
