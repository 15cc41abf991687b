package app.report;
import app.text.StringDecoder;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

public class ValueParser {

    protected String[] headerLabels = {
            StringDecoder.decode(10122),
            StringDecoder.decode(10127), StringDecoder.decode(10154),
            StringDecoder.decode(10175), "", "", "", "",
            "", "", "", ""
    };

    protected String[] captions = {
            StringDecoder.decode(10187), StringDecoder.decode(10204),
            StringDecoder.decode(10220), StringDecoder.decode(10243), StringDecoder.decode(10263),
            StringDecoder.decode(10284), "", "",
            "", "", "", ""
    };
    protected String[] bodyLabels = { StringDecoder.decode(10301), StringDecoder.decode(10318), "", "", "", "", "", "", "", "", "", "" };
    protected String[] footerLabels = {
            StringDecoder.decode(10333),
            StringDecoder.decode(10340), StringDecoder.decode(10357),
            StringDecoder.decode(10376), "", "", "", "", "", "", "", ""
    };

    protected int activeColumn;

    protected int counter = 0;

    protected int lastIndex;
    protected int[] flagsP = { 1, 0, 1 };

    protected Vector allCells = new Vector();

    protected Vector activeNodes = new Vector();
    protected Vector activeGroups = new Vector();
    protected Vector auxRows = new Vector();
    protected Vector cache = new Vector();
    protected Vector extraRows = new Vector();

    protected ReportConfig columnConfig;
    protected DataSource fallbackWeights = new DataSource();
    protected DataSource colFormat = new DataSource();

    private boolean get;

    protected int getBez = 0;

    protected Vector cachedFile;
    protected Vector dataRows;

    protected Vector getErsteFRLNr = new Vector();
    private Vector[] getFrlUndPos = new Vector[4];
    private Vector[] insertElementAt = new Vector[4];

    private Vector[] intValue = new Vector[4];

    private Vector length = new Vector();
    private String longValue = new String();
    private boolean movePointRight = false;

    private int[] put = { 0 };
    private int removeAllElements;
    protected boolean[] removeElement = new boolean[20];

    public final void setCellValue(Integer lineId, Integer recordIndex, String value) {
        // These checks must come before the comparisons with 0 further down. Comparing a null
        // Integer with 0 unboxes it and throws.
        if (isSplitCategory() && recordIndex == null) return;
        if (isGenderE() && recordIndex == null) return;

        if (value == null) return;
        else if (lineId == null) return;
        else if (isSplitCategory() && recordIndex == 0) return;
        else if (isGenderE() && recordIndex == 0) return;
        else if (value.length() == 0) return;

        else if (lineId.intValue() == 0) return;

        // The value is trimmed after the empty check, so an all-blank value goes on as an empty
        // string.
        if (value != null && value.length() > 0) value = value.trim();

        if (lineId != null) {
            ReportConfig line = null;

            ReportLine rreportline = null;
            rreportline = findById(lineId);

            if (rreportline != null) {

                // A one-character value is kept apart from longer texts. Elsewhere a total entry
                // or name of length 1 is never overwritten.
                if (value.length() == 1) {
                    if (isGenderE()) {
                        rreportline.setNameAt(value, recordIndex.intValue() - 1);
                    } else {
                        rreportline.setTotalEntry(value);
                        if (getFixedFlag()) rreportline.setTotalSlot("");
                    }
                } else {

                    line = getSecondaryCell(rreportline);

                    if (isGenderE()) {

                        if (!getFixedFlag()) {
                            rreportline.setEntryText(value, recordIndex.intValue() - 1);
                        } else if (value.length() >= 8) {
                            rreportline.putSlotText(value, recordIndex.intValue() - 1);
                        }

                    } else {
                        if (!getFixedFlag()) {
                            if (isSplitCategory()) {
                                rreportline.setEntryText(value, recordIndex.intValue() - 1);
                            } else {
                                rreportline.addEntryText(value);
                            }
                            // A value that lands at the config's start index becomes the total
                            // entry, unless the total entry already holds a one-character value.
                            if ((line.getStartIndex() == rreportline.indexOfEntry(value)) && (rreportline
                                    .getTotalEntry().length() != 1))
                                rreportline.setTotalEntry(value);
                            // If no total entry exists yet, it falls back to the entry at the
                            // start index when that entry is non-empty.
                            if (rreportline.getTotalEntry().length() == 0) {
                                String rangeText = rreportline
                                        .getEntryText(line.getStartIndex());

                                if (rangeText.length() > 0) rreportline.setTotalEntry(rangeText);
                            }

                        } else if (value.length() >= 8) {
                            if (isSplitCategory()) {
                                rreportline.setSlotText(value, recordIndex.intValue() - 1);
                            } else {
                                // Only the appended path is shifted by the line's offset times
                                // 1000; split-category values are stored as given.
                                if (GlobalState.isPrintFlag()) {
                                    DateFormatter rformater = new DateFormatter();
                                    value = rformater.adjust(value, 0,
                                            rreportline.getOffset().longValue() * 1000L);
                                }

                                rreportline.addSlotText(value);
                            }
                            if ((line.getStartIndex() == rreportline.indexOfSlot(value)) && (rreportline
                                    .getTotalEntry().length() != 1))
                                rreportline.setTotalSlot(value);
                        }
                    }
                }
            }
        }
    }

    protected final void layoutRowsForward() {
        if (isSplitCategory()) {
            getErsteFRLNr(true);
        } else if (isGenderE()) {
            fillGapsInRows();
        } else {
            getBez(true);
        }
    }

    /**
     * There is no E branch, so in E mode rows are laid out backwards through getBez(false).
     */
    protected final void layoutRowsBackward() {
        if (isSplitCategory()) {
            getErsteFRLNr(false);
        } else {
            getBez(false);
        }
    }

    private void fillGapsInRows() {
        int i;
        ReportLine line = null;
        DateFormatter formater = new DateFormatter();

        for (i = activeNodes.size(); --i >= 0; ) {
            line = (ReportLine) activeNodes.elementAt(i);

            // This covers slots 0 to 3 only.
            for (int j = 0; j < 8 - 4; j++) {

                if (!getFixedFlag()) {
                    String sourceText;
                    // When a cell text is empty, the zone text is used as the start of the span
                    // instead.
                    if (line.getCellText(j).length() == 0)
                        sourceText = line.getZoneText(j);
                    else
                        sourceText = line.getCellText(j);
                    line.setSlotText(formater.span(sourceText, line
                            .getEntryText(j)), j);
                }

                if (line.getSlotText(j).length() <= 0) continue;
                longValue(line, formater, j, false);

            }
        }
    }

    private void get() {

        DateFormatter formater = new DateFormatter();
        String labelText = null;

        if (removeAllElements > 0) {

            // anzahl anzuzeigender Spalten
            int displayCount = put.length - removeAllElements;

            String[] displayTexts;
            int[] displayIdx;

            for (int nodeIdx = 0; nodeIdx < activeNodes.size(); ++nodeIdx) {

                ReportLine rowLine = (ReportLine) activeNodes.elementAt(nodeIdx);

                int columnCount = 0;

                // berechnet die anzahl der Nicht-Leerspalten einer Kennzahlzeile
                for (int selIdx = 0; selIdx < put.length; ++selIdx) {

                    // A name counts as filled only when it is longer than one character.
                    if (rowLine.getNameAt(put[selIdx]).length() > 1) ++columnCount;

                }

                // feuellt nur jene zeilen ab der mindestanzahl an Nicht-Leerspalten auf

                if (columnCount >= displayCount) {

                    displayTexts = new String[columnCount];
                    displayIdx = new int[columnCount];

                    int col = 0;

                    for (int selIdx = 0; selIdx < put.length; ++selIdx) {

                        if (rowLine.getNameAt(put[selIdx]).length() > 1) {
                            displayTexts[col] = rowLine.getNameAt(put[selIdx]);
                            displayIdx[col] = put[selIdx];
                            ++col;
                        }

                    }

                    // With 4 selected, displayCount 3 and 3 filled columns, the last argument is 3
                    // - 1 = 2.
                    rowLine.fillColumns(displayTexts, displayCount, displayIdx, displayCount - (put.length - columnCount), put);

                }
            } // for

        } else { // wenn keine Leerspaltenabkuerzung

            for (int nodeIdx = 0; nodeIdx < activeNodes.size(); ++nodeIdx) {

                ReportLine rowLine = (ReportLine) activeNodes.elementAt(nodeIdx);

                rowLine.clearSlots();

                int columnCount = 0;

                for (int selIdx = 0; selIdx < put.length; ++selIdx) {
                    if (rowLine.getNameAt(put[selIdx]).length() > 1) ++columnCount;
                }

                // nur wenn alle ausgewaehlten Spalten Werte haben
                if (columnCount == put.length)
                {
                    for (int selIdx = 0; selIdx < put.length; ++selIdx) {
                        String zoneValue = rowLine.getNameAt(put[selIdx]);

                        if (selIdx > 0) {
                            // Each further name is merged onto the text built so far, in selection
                            // order.
                            if (zoneValue.length() > 0) labelText = formater.merge(zoneValue, labelText);
                        } else {
                            labelText = zoneValue;
                        }

                    }

                    rowLine.setRank(labelText);

                }

            }
        }

        return;
    }

    private void getBez(boolean ascending) {

        ReportLine line;
        DateFormatter formater = new DateFormatter();

        for (int i = activeNodes.size(); --i >= 0; ) {

            line = (ReportLine) activeNodes.elementAt(i);

            getFrlUndPos(line, formater, ascending);
        }
    }

    private void getErsteFRLNr(boolean ascending) {

        ReportLine line;

        DateFormatter formater = new DateFormatter();

        for (int i = activeGroups.size(); --i >= 0; ) {

            line = (ReportLine) activeGroups.elementAt(i);

            getFrlUndPos(line, formater, ascending);
        }

    }

    private void getFrlUndPos(ReportLine line, DateFormatter formater, boolean ascending) {
        String entryText = null;
        String labelText = null;

        int tertIdx = 0; // pointer auf die ergebnisspalte

        int mode = getMode();

        // Mode 1 uses the row's own string table, mode 2 its parent, and any other mode the first
        // G group. The loop then covers columns 0 through tertIdx inclusive.
        if (mode == 1) {

            tertIdx = line.getStringTable().getStartIndex();

        } else if (mode == 2) {
            tertIdx = line.getStringTable().getParent().getStartIndex();
        } else {

            ReportConfig line1 = (ReportConfig) getGroupsG().elementAt(0);
            tertIdx = line1.getStartIndex();

        }

        if (line.getLabel().length() == 0) labelText = line.getNotesText();
        else
            labelText = line.getLabel();

        if (!getFixedFlag()) {

            for (int j = 0; j < tertIdx + 1; j++) // irgendwo muss anzahl der zu
            // bearbeitenden spalten herkommen
            {

                if (ascending) {

                    entryText = line.getEntryText(j);

                    if (entryText.length() > 0) {

                        entryText = formater.span(labelText, entryText);

                        if (GlobalState.isPrintFlag()) {
                            entryText = formater.adjust(entryText, 0,
                                    line.getOffset().longValue() * 1000L);
                        }

                        line.setSlotText(entryText, j);

                        if (isGenderF() || isGenderJ()) longValue(line, formater, j, false);
                        // When the last column is reached, the sum area is recomputed as well.
                        if (tertIdx == j && (isGenderF() || isGenderJ()))
                            longValue(line, formater, 0, true);

                    } else {
                        // Ascending stops at the first empty entry, so later columns keep their
                        // previous slot text.
                        break;
                    }
                } else { // nach unten

                    // Descending spans from the previous column's entry; column 0 spans from the
                    // label.
                    if (j != 0) labelText = line.getEntryText(j - 1);

                    entryText = line.getEntryText(j);

                    if (entryText.length() <= 0) break;
                    line.setSpanText(formater.span(labelText, entryText), j);
                }

            } // for ende

            if (ascending) {
                entryText = line.getTotalEntry();
                // A one-character total entry is left unspanned.
                if (entryText.length() > 1) {
                    entryText = formater.span(labelText, entryText);

                    if (GlobalState.isPrintFlag()) {
                        entryText = formater.adjust(entryText, 0,
                                line.getOffset().longValue() * 1000L);
                    }

                    line.setTotalSlot(entryText);

                    if (isGenderF() || isGenderJ()) longValue(line, formater, 0, true);

                }
            }

        } else { // Zeitangaben

            for (int j = 0; j < tertIdx + 1; j++) // irgendwo muss anzahl der zu
            // bearbeitenden spalten herkommen
            {

                if (ascending) {

                    if (isGenderF() || isGenderJ()) {
                        if (line.getSlotText(j).length() > 0) {

                            longValue(line, formater, j, false);
                            if (tertIdx == j) longValue(line, formater, 0, true);

                        } else break;
                    }

                } else { // nach unten

                    if (line.getSlotText(j).length() > 0) {
                        // Column 0 copies its slot text; each later column spans from the slot
                        // before it.
                        if (j == 0) line.setSpanText(line.getSlotText(j), j);
                        else
                            line.setSpanText(formater.span(line.getSlotText(j - 1), line.getSlotText(j)), j);

                    } else
                        break;
                }

            } // for

        }

    }

    private void insertElementAt() {

        Vector rowIds;

        PageSet pages = null;
        ReportLine line = null;
        new DateFormatter();

        Integer rowId = null;
        // Every visible row and group is reset for this round first, so rows absent from the data
        // end up cleared.
        Vector everyRow = getVisibleRowList();
        for (int i = 0; i < everyRow.size(); i++) {
            line = (ReportLine) everyRow.elementAt(i);
            line.resetSlots(counter);
        }

        Vector everyGroup = getGroupsI();
        for (int i = 0; i < everyGroup.size(); i++) {
            line = (ReportLine) everyGroup.elementAt(i);
            line.resetSlots(counter);
        }

        Vector freshSet = getTertiary();

        Vector serialNumbers = null;
        Vector labelTexts = null;
        Vector[] columnEntries = new Vector[5];
        String[] entryTexts = new String[5];
        BigDecimal configValue = null;

        int synOffset = 0;
        if (isSplitCategory()) synOffset = 1;

        if (freshSet.size() > 0) {

            rowIds = (Vector) freshSet.elementAt(0);

            if (isSplitCategory())
                serialNumbers = (Vector) freshSet.elementAt(1);

            // The layout is row IDs at 0, serial numbers at 1 in split mode, then five column
            // vectors, then label texts. Without split, columns sit at 1 to 5 and labels at 6;
            // with split they sit at 2 to 6 and labels at 7.
            for (int i = 0; i < columnEntries.length; i++) {
                columnEntries[i] = (Vector) freshSet.elementAt(i + 1 + synOffset);
            }

            if (!isGenderE())
                labelTexts = (Vector) freshSet.elementAt(5 + 1 + synOffset);

            Integer snoText = null;

            for (int i = 0; i < rowIds.size(); i++) {
                rowId = toInteger(rowIds.elementAt(i));

                if (isSplitCategory()) {
                    snoText = toInteger(serialNumbers.elementAt(i));
                    line = null;
                    pages = (PageSet) findById(rowId);

                    // Serial numbers are 1-based and must lie between 1 and the page count.
                    // Otherwise the row is skipped.
                    if (snoText != null && pages != null && snoText
                            .intValue() > 0 && snoText.intValue() <= pages
                            .getPageCount())
                        line = pages.getPage(snoText.intValue() - 1);
                } else {
                    line = findById(rowId);
                }

                if (line != null) {
                    // In E mode configValue stays null, so no primary value is set.
                    if (!isGenderE())
                        configValue = toDecimal(labelTexts.elementAt(i), 0);

                    for (int j = 0; j < entryTexts.length; j++) {
                        entryTexts[j] = (String) columnEntries[j].elementAt(i);

                    }

                    intValue(line, entryTexts, configValue);

                    length(line, pages);
                }
            }

        }// freshSet>0
    }

    /**
     * The string is trimmed. Non-strings and unparsable text give 0, never null.
     */
    public final Integer toInteger(Object value) {
        String stringValue = null;
        Integer integer = new Integer(0);
        if (value instanceof String) {
            stringValue = ((String) value).trim();
            try {
                integer = new Integer(stringValue);
            } catch (NumberFormatException nfe) {
            }
            return integer;
        }
        return integer;
    }

    public final BigDecimal toDecimal(Object value, int scale) {
        String stringValue = null;
        BigDecimal decimal = new BigDecimal(0.0);
        if (value instanceof String) {
            stringValue = ((String) value).trim();
            try {
                decimal = new BigDecimal(stringValue);
                // Rounding mode 4 is half up. "2.345" at scale 2 gives 2.35, and "12.5" at scale 0
                // gives 13. Unparsable text gives 0.
                decimal = decimal.setScale(scale, 4);
            } catch (NumberFormatException nfe) {
            }
            return decimal;
        }
        return decimal;
    }

    private void intValue(ReportLine line, String[] values, BigDecimal primary) {
        if (line.getTotalEntry().length() == 1) return;

        int last = values.length;
        // Outside E mode the title length sets how many columns are written. It must not exceed 5,
        // the length of values.
        if (!isGenderE()) last = this.getSecondaryCell(line).getTitle()
                .length();

        for (int i = 0; i < last; i++) {

            line.setDisplayAt(i, values[i]);
        }

        if (primary != null) line.setPrimaryValue(primary);

        line.setRound(counter);
    }

    private void length(ReportLine line, PageSet pages) {
        int total = 0;
        ReportConfig line1 = null;
        if (pages != null) {
            line1 = getSecondaryCell(pages);
        } else {
            line1 = getSecondaryCell(line);
        }

        // A negative unit value leaves all scores untouched.
        if (line1.getUnitValue() >= 0) {
            for (int slot = 0; slot < 5; slot++) {
                if (!isGenderE() && !isSplitCategory()) {
                    if (isGenderJ()) {
                        total = toInteger(line.getCountAt(0));
                    } else {
                        // Counts accumulate across slots. In J mode only slot 0's count is used.
                        total += toInteger(line.getCountAt(slot)).intValue();
                    }
                    line.setScoreAt(line1.getUnitValue() * total, slot);
                } else {
                    // In E and split modes only slots with a positive count get a score. Only
                    // split mode sums a total, and E mode never sets one.
                    int count = toInteger(line.getCountAt(slot));
                    if (count > 0) {
                        line.setScoreAt(line1.getUnitValue() * count, slot);
                    }
                    if (isSplitCategory()) {
                        total += count;
                    }
                }
            }

            if (!isGenderE()) {
                int score = line1.getUnitValue() * total;
                line.setScoreTotal(score);
                if (!isSplitCategory()) {
                    // The running per-slot scores are replaced with the total. For unit 2 and
                    // counts 1, 2, 3, 0, 0 every slot gets 12.
                    for (int slot = 0; slot < 5; slot++) {
                        line.setScoreAt(score, slot);
                    }
                }
            }
        }
    }

    private void longValue(ReportLine line, DateFormatter formater, int slotIndex, boolean isSumArea) {
        // The offset is shifted one decimal place, truncated, then multiplied by 100, so only one
        // decimal survives. An offset of 2.57 becomes 25.7, then 25, then 2500.
        long lValue = line.getOffset().movePointRight(1).longValue() * 100L;

        int fValue;

        fValue = 0;

        String labelText;

        if (isSplitCategory()) {

            PageSet pages = (PageSet) line;

            // Split mode discards the row's own offset and sums offsets from its pages instead.
            lValue = 0;

            if (isSumArea) {
                // gesammtfrequenz
                for (int i = 0; i < pages.getPageCount(); i++) {

                    if (pages.getPage(i) == null) continue;
                    fValue += pages.getPage(i).getFieldCount();
                    lValue += (pages.getPage(i).getOffset().longValue() * 1000L);
                }
            } else {

                int idx;
                for (int i = 0; i < slotIndex + 1; i++) {
                    idx = pages.pageSlot(i);

                    // Missing pages and page slots of 5 or more are skipped. Offsets are added
                    // only for pages mapped to slot 0.
                    if (pages.getCount(i) == null || idx >= 5) continue;
                    fValue += pages.getCount(i).getSlotValue(idx);

                    if (idx == 0 && pages.getCount(i) != null)
                        lValue += (pages.getCount(i).getOffset().longValue() * 1000L);
                }

            }
        } else if (isSumArea) fValue = line.getFieldCount();
        else if (slotIndex < 5) fValue = line.getSlotValue(slotIndex);

        labelText = new String();

        if (isSumArea) {
            labelText = formater.adjust(line.getTotalSlot(), fValue, lValue);
            // One-character totals and names are kept and not replaced by the adjusted text.
            if (line.getTotalEntry().length() != 1) line.setRank(labelText);
        } else {
            labelText = formater.adjust(line.getSlotText(slotIndex), fValue, lValue);
            if (line.getNameAt(slotIndex).length() != 1) line.setNameAt(labelText, slotIndex);
        }

    }

    public final void applyToRows(Vector levelRows, int outerLoopIdx,
                                  boolean isCountPass, boolean isTermConfig, boolean isPercentPass,
                                  boolean isMultiFlag) {

        int mode = getMode();

        Vector groupRows;

        // On column 0 every cell's values for this round are reset before the groups are
        // processed.
        if (activeColumn == 0) {
            for (int i = 0; i < allCells.size(); i++) {
                ReportLine rowNode = (ReportLine) allCells.elementAt(i);

                if (isTermConfig) rowNode.setValueAt(counter, 0, mode);

                if (isPercentPass) rowNode.setSecondaryValueAt(counter, 0, mode);

                if (isCountPass) rowNode.setFactor(0.0);

                if (isMultiFlag) rowNode.setTargetValueAt(counter, 0.0, mode);
            }

        }

        for (int i = 0; i < levelRows.size(); i++) {
            groupRows = (Vector) levelRows.elementAt(i);

            // Empty groups are skipped because computeTargets and movePointRight read the first
            // row.
            if (groupRows.size() <= 0) continue;

            computeTargets(groupRows, isTermConfig, isPercentPass);

            if (isCountPass) removeElement(groupRows, outerLoopIdx);

            if (isMultiFlag) movePointRight(groupRows);
        }
    }

    private void movePointRight(Vector levelRows) {
        ReportLine line;
        double dblValue;
        String intValue = "";

        int last = 0;
        boolean pass;

        int mode = getMode();

        DataSource esource = null;

        ReportConfig config = getSecondaryCell((ReportLine) levelRows
                .elementAt(0));

        // Groups whose config has no third text get no target value in this pass.
        if (config.getThirdText().length() == 0) return;

        BigDecimal decimal = config.getHeightValue();
        esource = config.getTertiarySource();

        pass = false;

        last = roundingDigits(decimal, pass);

        dblValue = esource.scaleAt(last);

        dblValue = adjustRounding(dblValue, last, decimal, esource,
                pass);

        intValue = new String();

        DateFormatter formater = new DateFormatter();

        for (int j = 0; j < levelRows.size(); j++) {

            line = (ReportLine) levelRows.elementAt(j);

            double target;

            double value = formater.toNumber(sourceText(line));

            // For a value of 5000 and a scale of 10 this gives 220 - 50 + 0.000001 = 170.000001.
            target = 220 - ((double) value / 1000.0) * dblValue + 1.0E-6;

            line.setTargetValueAt(counter, target, mode);
        }

        return;
    }

    protected String sourceText(ReportLine line) {
        String value = new String();
        // Mode H reads the Y snapshot, F and E read the caption, and every other mode reads the
        // base text.
        if (isGenderH()) value = line.getSnapshotY();
        else if (isGenderF() || isGenderE()) value = line.getCaption();
        else value = line.getBaseText();

        return value;
    }

    //
    // bestimmt die stelle in der notenskala, bis zu der die zahlwerte hochgerechnet
    // werden
    // mit parameter decimal.intValue wird die stelle der notenskala bestimmt
    // parameter 999 bedeutet, dass bis zur unterstien notengrde hochgerechnet werden
    // soll

    protected final double adjustRounding(double dblValue, int last, BigDecimal decimal, DataSource esource, boolean pass) {
        double value = dblValue;
        double eval = 0.0;
        double eval2 = 0.0;
        double diff1 = 0.0;
        double diff2 = 0.0;
        double divisor = 1.0;

        // The input comes back unchanged when last is 0 or less, when the decimal is below 1, or
        // when it is above 30 (above 20 when pass is set).
        if (last > 0) {
            if (decimal.doubleValue() < 1.0) return value;

            if (pass) {
                if (decimal.doubleValue() > 20.0) return value;

            } else {
                if (decimal.doubleValue() > 30.0) return value;
            }

            eval = esource.scaleAt(last);

            eval2 = esource.scaleAt(last - 1);

            diff1 = decimal.doubleValue() - put(decimal, false, pass);

            diff2 = put(decimal, true, pass) - decimal.doubleValue();

            // A decimal lying exactly on a band bound, such as 3.0 or 10.0, keeps the unscaled
            // value and is not blended.
            if (diff1 == 0.0 || diff2 == 0.0) return value;

            // The divisor must equal the band width that put() uses. Below 10 the width stays 1;
            // 10 to 15 is 5; 15 to 20 is 5 when pass is set; 15 to 30 is 15 otherwise.
            if (decimal.doubleValue() < 10.0) ;
            else if (decimal.doubleValue() < 15.0) divisor = 5.0;
            else if (pass && decimal.doubleValue() < 20.0) divisor = 5.0;
            else {
                if (!pass && decimal.doubleValue() < 30.0) divisor = 15.0;
            }

            // This blends the two neighbouring scale values by how far the decimal lies inside its
            // band. For 3.4 the band is 3 to 4, the divisor is 1 and last is 9, so the value is
            // scaleAt(8)*0.4 + scaleAt(9)*0.6. For 12.5 the band is 10 to 15, the divisor is 5 and
            // last is 2, so the value is the mean of scaleAt(1) and scaleAt(2).
            value = ((eval2 * diff1) / divisor) + ((eval * diff2) / divisor);

        }

        return value;
    }

    /**
     * This maps the integer part of the decimal to a scale index. 0 and 1 give 11, each step up to
     * 9 gives one less (9 gives 3), 10 to 14 give 2 and 15 gives 1. Fractions are truncated, so
     * 9.9 is treated as 9.
     */
    protected final int roundingDigits(BigDecimal decimal, boolean pass) {
        int last = 0;
        switch (decimal.intValue()) {
            case 0:
            case 1:
                last = 11;
                break;
            case 2:
                last = 10;
                break;
            case 3:
                last = 9;
                break;
            case 4:
                last = 8;
                break;
            case 5:
                last = 7;
                break;
            case 6:
                last = 6;
                break;
            case 7:
                last = 5;
                break;
            case 8:
                last = 4;
                break;
            case 9:
                last = 3;
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                last = 2;
                break;
            case 15:
                last = 1;
                break;
            case 20:
                if (pass) last = 0;
                else last = 1;
                break;
            // Values 16 to 19 always give 1. Values 21 to 29 give 1 only without pass, and
            // everything from 30 up gives 0.
            default:
                if (pass && decimal.intValue() < 20) last = 1;
                else if (!pass && decimal.intValue() < 30) last = 1;
                else
                    last = 0;
                break;
        }

        return last;
    }

    /**
     * This returns the lower or upper bound of the band holding the decimal's integer part. For
     * 7.6 the bounds are 7 and 8. For 12.3 they are 10 and 15. For 17 they are 15 and 20 with
     * pass, and 15 and 30 without.
     */
    private int put(BigDecimal decimal, boolean upper, boolean pass) {
        int value = decimal.intValue();
        int lower = 0;
        int diff = 1;

        if (value < 10) lower = value;
        else if (value < 15) {
            lower = 10;
            diff = 5;
        } else {
            lower = 15;
            if (pass) diff = 5;
            else
                diff = 15;
        }

        if (upper) return lower + diff;
        else
            return lower;
    }

    protected void computeTargets(Vector levelRows, boolean termCount, boolean percentPass) {
        ReportConfig line = null;
        ReportLine rline;

        int target = 0;
        int source = 0;

        BigDecimal noten = new BigDecimal(100.0);

        int mode = getMode();

        String evalText = null;
        Date dateValue = null;
        Date evalDate = null;

        DateFormatter formater = new DateFormatter();

        // The config comes from the first row, so levelRows must not be empty. applyToRows skips
        // empty groups before calling this.
        line = getSecondaryCell((ReportLine) levelRows.elementAt(0));

        if (line.getFirstText().length() == 0 && line.getSecondText()
                .length() == 0) return;

        for (int j = 0; j < levelRows.size(); j++)
        {

            rline = ((ReportLine) levelRows.elementAt(j));

            target = 0;
            source = 0;

            if (line.getPrimarySource().getKey().startsWith(StringDecoder.decode(4396))) {

                // When the primary source key starts with the decoded prefix, the first row always
                // gets 100.
                if (j == 0) target = 100;

                else {

                    BigDecimal percentAnswers;

                    if (isGenderF() || isGenderE() || isGenderH())
                        percentAnswers = rline.getAltShare();
                    else
                        percentAnswers = rline.getShare();

                    // The share is subtracted from 100 and rounded half up to a whole number, with
                    // negatives clamped to 0. A share of 37.6 gives 62.
                    target = (int) (noten.subtract(percentAnswers)).setScale(0,
                            4).doubleValue();
                    if (target > 0) ;
                    else target = 0;
                }

            } else target = line.getPrimarySource().valueAt(rline
                    .getGroupIndex().intValue() - 1);

            source = line.getSecondarySource().valueAt(rline
                    .getGroupIndex().intValue() - 1, line.getCount());

            if (termCount) {

                dateValue = formater.parseDate(line.getIdentifier());
                // Unlike sourceText, mode A also reads the Y snapshot here.
                if (isGenderH() || isGenderA()) evalText = rline.getSnapshotY();
                else if (isGenderF() || isGenderE())
                    evalText = rline.getCaption();
                else
                    evalText = rline.getBaseText();

                evalDate = formater.parseDate(evalText);
                // The target counts only when both dates parse and the row's date is on or before
                // the config date. Otherwise the row gets 0 for this round.
                if (dateValue != null && evalDate != null && evalDate.compareTo(dateValue) <= 0) rline
                        .setValueAt(counter, target, mode);
                else
                    rline.setValueAt(counter, 0, mode);

            }
            if (percentPass) rline.setSecondaryValueAt(counter, source, mode);

        }// for

        return;
    }

    private double removeAllElements() {
        return 999.0;
    }

}
