package app.report;

import java.util.Hashtable;
import java.util.Vector;
import app.text.StringDecoder;

public class ValueParser {
    private static int fontSize = 10;
    protected String headerText = StringDecoder.decode(6309);
    /**
     * buildColumnDefs reads altNames, longs and altShortHints at every index of this array, so
     * those must have at least 12 entries. Empty strings fill the unused slots.
     */
    protected String[] abbrevs = {StringDecoder.decode(10122), StringDecoder.decode(10127), StringDecoder.decode(10154),
            StringDecoder.decode(10175), "", "", "", "", "", "", "", ""};
    /**
     * buildColumnDefs reads ageGroupNames, ageGroupNotes and altLongHints at every index of this
     * array, so those need at least as many entries.
     */
    protected String[] ageGroupLabels = {StringDecoder.decode(10187), StringDecoder.decode(10204),
            StringDecoder.decode(10220), StringDecoder.decode(10243), StringDecoder.decode(10263),
            StringDecoder.decode(10284), "", "", "", "", "", ""};
    protected String[] longs = {StringDecoder.decode(10301), StringDecoder.decode(10318), "", "", "", "", "", "", "", "",
            "", ""};
    protected String[] ageGroupNotes = {StringDecoder.decode(10333), StringDecoder.decode(10340),
            StringDecoder.decode(10357), StringDecoder.decode(10376), "", "", "", "", "", "", "", ""};
    protected String[] altNames = {StringDecoder.decode(10122), StringDecoder.decode(10395), StringDecoder.decode(10414),
            StringDecoder.decode(10435), "", "", "", "", "", "", "", ""};
    protected String[] ageGroupNames = {StringDecoder.decode(10457), StringDecoder.decode(10472),
            StringDecoder.decode(10495), StringDecoder.decode(10514), StringDecoder.decode(10531), "", "", "", "", "",
            "", ""};
    protected String[] altShortHints = {StringDecoder.decode(10545), StringDecoder.decode(10558),
            StringDecoder.decode(10569), "", "", "", "", "", "", "", "", ""};
    protected String[] altLongHints = {StringDecoder.decode(10578), StringDecoder.decode(10586),
            StringDecoder.decode(10602), StringDecoder.decode(10619), "", "", "", "", "", "", "", ""};
    protected String[] headerLabels = {StringDecoder.decode(10712), "", "", "", StringDecoder.decode(10715), "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    protected String[] headerValues = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", ""};
    protected Vector allRows = new Vector();
    protected int activeColumn;
    protected int currentLevel = 0;
    protected int lastIndex;
    /**
     * Indexed by currentLevel, so currentLevel must stay below 20.
     */
    protected int[] levelMap = {0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};
    protected String categoryKey = new String();
    protected Vector allCells = new Vector();
    protected Vector activeNodes = new Vector();
    protected Vector baseCells = new Vector();
    protected Vector blocks = new Vector();
    protected Vector blocksByPage = new Vector();
    protected Vector auxRows = new Vector();
    protected Vector keys = new Vector();
    protected Vector fontSizes = new Vector();
    protected Vector columnsByPage = new Vector();
    protected Vector groupArrays = new Vector();
    protected Vector cellArrays = new Vector();
    protected Vector bordersByPage = new Vector();
    protected Vector subArrays = new Vector();
    protected Vector cellGroups = new Vector();
    protected Vector cache = new Vector();
    protected Vector centerItems = new Vector();
    protected Vector extraRows = new Vector();
    protected Vector extraTables = new Vector();
    protected ReportConfig config;
    protected DataSource fallbackWeights = new DataSource();
    protected DataSource colFormat = new DataSource();
    private boolean loaded;
    protected Vector primaryRows;
    protected Vector secondaryRows;
    protected Vector firstRows = new Vector();
    private Vector[] sideTables = new Vector[4];
    private Vector[] pageTables = new Vector[4];
    private Vector[] rowTables = new Vector[4];
    private Vector lengths = new Vector();
    private String labelText = new String();
    private boolean altSource = false;
    private int[] counterRef = {0};
    private Vector sizeList = new Vector();

    // Builds the column definition blocks of one level; level 0 gets four extra blocks.
    private Vector buildColumnDefs(int level, boolean alternate) {
        // Simple blocks have four slots, and only slot 2 holds values.
        Vector abbrevBlock = new Vector();
        Vector abbrevValues = new Vector();
        abbrevValues.addElement(StringDecoder.decode(1437));
        abbrevBlock.addElement(new Vector());
        abbrevBlock.addElement(new Vector());
        abbrevBlock.addElement(abbrevValues);
        abbrevBlock.addElement(new Vector());
        Vector longBlock = new Vector();
        Vector longValues = new Vector();
        longValues.addElement(StringDecoder.decode(1455));
        longBlock.addElement(new Vector());
        longBlock.addElement(new Vector());
        longBlock.addElement(longValues);
        longBlock.addElement(new Vector());
        // Fourteen slots; every label row is followed by a text row of the same length so the two
        // stay aligned by index.
        Vector subBlockDefs = new Vector();
        Vector valueRow = new Vector();
        if (isGenderF()) {
            valueRow.addElement(StringDecoder.decode(2211));
        } else {
            valueRow.addElement(StringDecoder.decode(2235));
        }
        Vector nameRow = new Vector();
        Vector longRow = new Vector();
        Vector longTexts = new Vector();
        Vector noteRow = new Vector();
        Vector noteTexts = new Vector();
        for (int idx = 0; idx < abbrevs.length; idx++) {
            if (alternate || Settings.isFlagQ()) {
                nameRow.addElement(altNames[idx]);
            } else {
                nameRow.addElement(abbrevs[idx]);
            }
            if (alternate || Settings.isFlagQ()) {
                longRow.addElement(altShortHints[idx]);
            } else {
                longRow.addElement(longs[idx]);
            }
        }
        // One empty text per label keeps the texts aligned with nameRow and longRow.
        Vector nameTexts = new Vector();
        for (int idx = 0; idx < abbrevs.length; idx++) {
            nameTexts.addElement(new String());
            longTexts.addElement(new String());
        }
        Vector groupRow = new Vector();
        for (int idx = 0; idx < ageGroupLabels.length; idx++) {
            if (alternate || Settings.isFlagQ()) {
                groupRow.addElement(ageGroupNames[idx]);
            } else {
                groupRow.addElement(ageGroupLabels[idx]);
            }
            if (alternate || Settings.isFlagQ()) {
                noteRow.addElement(altLongHints[idx]);
            } else {
                noteRow.addElement(ageGroupNotes[idx]);
            }
        }
        Vector groupTexts = new Vector();
        for (int idx = 0; idx < ageGroupLabels.length; idx++) {
            groupTexts.addElement(new String());
            noteTexts.addElement(new String());
        }
        subBlockDefs.addElement(new Vector());
        subBlockDefs.addElement(new Vector());
        subBlockDefs.addElement(valueRow);
        subBlockDefs.addElement(nameRow);
        subBlockDefs.addElement(nameTexts);
        subBlockDefs.addElement(groupRow);
        subBlockDefs.addElement(groupTexts);
        subBlockDefs.addElement(new Vector());
        subBlockDefs.addElement(new Vector());
        subBlockDefs.addElement(new Vector());
        subBlockDefs.addElement(longRow);
        subBlockDefs.addElement(longTexts);
        subBlockDefs.addElement(noteRow);
        subBlockDefs.addElement(noteTexts);
        Vector columnDefs = new Vector();
        columnDefs.addElement(abbrevBlock);
        columnDefs.addElement(longBlock);
        columnDefs.addElement(subBlockDefs);
        // Only level 0 gets the four extra blocks, so it has 7 entries where other levels have 3.
        if (level == 0) {
            Vector numRow = new Vector();
            Vector numLabels = new Vector();
            numLabels.addElement(StringDecoder.decode(2175));
            numRow.addElement(new Vector());
            numRow.addElement(new Vector());
            numRow.addElement(numLabels);
            numRow.addElement(new Vector());
            Vector strRow = new Vector();
            Vector strLabels = new Vector();
            strLabels.addElement(StringDecoder.decode(2189));
            strRow.addElement(new Vector());
            strRow.addElement(new Vector());
            strRow.addElement(strLabels);
            strRow.addElement(new Vector());
            Vector qRow = new Vector();
            Vector qLabels = new Vector();
            qLabels.addElement(StringDecoder.decode(1545));
            qRow.addElement(new Vector());
            qRow.addElement(new Vector());
            qRow.addElement(qLabels);
            qRow.addElement(new Vector());
            Vector cpRow = new Vector();
            Vector cpLabels = new Vector();
            cpLabels.addElement(StringDecoder.decode(1616));
            cpRow.addElement(new Vector());
            cpRow.addElement(new Vector());
            cpRow.addElement(cpLabels);
            cpRow.addElement(new Vector());
            columnDefs.addElement(numRow);
            columnDefs.addElement(strRow);
            columnDefs.addElement(qRow);
            columnDefs.addElement(cpRow);
        }
        return columnDefs;
    }

    /**
     * Appends one entry to every per-level vector, so they must stay aligned by level index.
     */
    protected void addLevel(int depth) {
        this.blocksByPage.addElement(this.headerText);
        this.auxRows.addElement(StringDecoder.decode(2030));
        this.keys.addElement(StringDecoder.decode(2030));
        this.fontSizes.addElement(getDefaultLimit());
        // The extra level-0 blocks follow currentLevel at call time, not depth.
        this.columnsByPage.addElement(buildColumnDefs(this.currentLevel, false));
        // Three slots each, matching the three columns that updateAllLevels walks.
        Vector[] groups = new Vector[3];
        groups[0] = new Vector();
        groups[1] = new Vector();
        groups[2] = new Vector();
        Vector[] cells = new Vector[3];
        cells[0] = new Vector();
        cells[1] = new Vector();
        cells[2] = new Vector();
        Vector[] rows = new Vector[3];
        rows[0] = new Vector();
        rows[1] = new Vector();
        rows[2] = new Vector();
        this.groupArrays.addElement(groups);
        this.bordersByPage.addElement(cells);
        this.subArrays.addElement(rows);
        Vector[] extras = new Vector[3];
        extras[0] = new Vector();
        extras[1] = new Vector();
        extras[2] = new Vector();
        this.cellArrays.addElement(extras);
        ReportConfig cell = createCell(false);
        cell.setParent(this.config);
        // All levels share the same fallbackWeights object for both the primary and secondary
        // source.
        cell.setPrimarySource(this.fallbackWeights);
        cell.setSecondarySource(this.fallbackWeights);
        cell.setTertiarySource(this.colFormat);
        cell.setLabel(StringDecoder.decode(12582));
        Vector colV = new Vector();
        colV.addElement(cell);
        this.cellGroups.addElement(colV);
        this.cache.addElement(newCellRow());
        this.centerItems.addElement(new Vector());
        // Pads extraTables with empty tables up to depth + 1 entries and keeps the existing ones,
        // so setLevel and applyCellState can index any level up to depth. With size 2 and depth 4,
        // three tables are added.
        if (this.extraTables.size() < depth + 1) {
            for (int i = this.extraTables.size(); i < depth + 1; i++) {
                this.extraTables.addElement(new Hashtable());
            }
        }
    }

    protected final void notifyCells() {
        for (int i = 0; i < this.allRows.size(); i++) {
            ((PageInfo) this.allRows.elementAt(i)).resetAll();
        }
    }

    public void setLevel(int newLevel, boolean doRender) {
        if (isSplitCategory()) {
        }
        // Save the lookup for the outgoing level before currentLevel changes, so it is stored
        // under the old index and not over the table of the level being entered.
        this.extraTables.setElementAt(buildLookup(this.baseCells, false, true), this.currentLevel);
        this.currentLevel = newLevel;
        notifyCells();
        if (isSplitCategory()) {
        }
        applyLookupAt(this.currentLevel, true);
        refreshActiveNodes();
        refreshSelectedNodes();
        updateTotals();
        applyAllRules();
        updateAllLevels();
        // altSource changes only when doRender is set, but render below runs in both cases.
        if (doRender) {
            if (isGenderE()) {
                setAltSource(true);
            } else {
                setAltSource(false);
            }
        }
        render(true, false, false, false, false, false);
        System.gc();
    }

    public void refresh(boolean rebuild) {
        if (!isSplitCategory()) {
            refreshActiveNodes();
        } else {
            refreshActiveGroups();
        }
        if (rebuild) {
            rebuildLayout();
        }
    }

    public final boolean isAltSource() {
        return this.altSource;
    }

    public final void setAltSource(boolean altSource) {
        this.altSource = altSource;
    }

    // Recomputes the two display labels of every cell from its texts.
    public final void updateLabels() {
        DateFormatter formatter = new DateFormatter();
        for (int i = 0; i < this.allCells.size(); i++) {
            PageInfo obj = (PageInfo) this.allCells.elementAt(i);
            String firstLabel;
            // Gender F takes precedence over altSource for both labels.
            if (isGenderF()) {
                firstLabel = formatter.combine(obj.getRankText(), obj.getAltFirstText());
            } else if (isAltSource()) {
                firstLabel = formatter.combine(obj.getGroupText(), obj.getAltFirstText());
            } else {
                firstLabel = formatter.combine(obj.getGroupText(), obj.getFirstText());
            }
            obj.setFirstLabel(firstLabel);
            String secondLabel;
            // This category with gender A overrides only the second label; the first label follows
            // the usual rules.
            if (this.categoryKey.equals(StringDecoder.decode(4296)) && isGenderA()) {
                int number = obj.getNumber();
                String numberText = StringDecoder.decode(2275) + formatter.format(number);
                secondLabel = formatter.combine(obj.getRankText(), numberText);
            } else if (isGenderF()) {
                secondLabel = formatter.combine(obj.getRankText(), obj.getAltSecondText());
            } else if (isAltSource()) {
                secondLabel = formatter.combine(obj.getGroupText(), obj.getAltSecondText());
            } else {
                secondLabel = formatter.combine(obj.getGroupText(), obj.getSecondText());
            }
            obj.setSecondLabel(secondLabel);
        }
    }

    // Equal values share a rank; the next different value ranks by its position.
    public final void assignRanks(Vector allRows, String parm) {
        for (int i = 0; i < allRows.size(); i++) {
            Vector row = (Vector) allRows.elementAt(i);
            // The count starts again in each row, so ranks restart at 1.
            int count = 0;
            for (int j = 0; j < row.size(); j++) {
                PageInfo obj = (PageInfo) row.elementAt(j);
                if (j != 0) {
                    PageInfo prev = (PageInfo) row.elementAt(j - 1);
                    if (!obj.getValue(parm, 0).equals(prev.getValue(parm, 0))) {
                        count = j;
                    }
                }
                obj.setRank(new Integer(count + 1));
            }
        }
    }

    protected void applyRank(PageInfo obj, int rank) {
    }

    /**
     * Cells are first reset to rank 0 so those outside every row keep 0. Cases 3 and 4 get no
     * reset and are written only for cells in allRows.
     */
    public final void assignRowNumbers(Vector allRows, int masterGroupCount, String keyName, int keyIdx) {
        if (isSplitCategory()) {
            for (int j = 0; j < this.blocks.size(); j++) {
                PageInfo obj = (PageInfo) this.blocks.elementAt(j);
                applyRank(obj, 0);
                obj.setRank(new Integer(0));
            }
        } else {
            for (int j = 0; j < this.allCells.size(); j++) {
                PageInfo obj = (PageInfo) this.allCells.elementAt(j);
                switch (masterGroupCount) {
                    case 0:
                        applyRank(obj, 0);
                        obj.setRank(new Integer(0));
                        break;
                    case 1:
                        obj.setSecondRank(new Integer(0));
                        break;
                    case 2:
                        obj.setThirdRank(new Integer(0));
                        break;
                    case 5:
                        obj.setFourthRank(new Integer(0));
                        break;
                    case 6:
                        obj.setFifthRank(new Integer(0));
                        break;
                    case 7:
                        obj.setSixthRank(new Integer(0));
                        break;
                    default:
                        break;
                }
            }
        }
        for (int i = 0; i < allRows.size(); i++) {
            Vector row = (Vector) allRows.elementAt(i);
            int count = 0;
            for (int i2 = 0; i2 < row.size(); i2++) {
                PageInfo obj = (PageInfo) row.elementAt(i2);
                if (i2 != 0) {
                    PageInfo prev = (PageInfo) row.elementAt(i2 - 1);
                    // For keys with this suffix a change of group index also starts a new rank,
                    // even when values are equal.
                    if (keyName.endsWith(StringDecoder.decode(4421)) && obj.getGroupIndex() != prev.getGroupIndex()) {
                        count = i2;
                    }
                    if (!obj.getValue(keyName, keyIdx).equals(prev.getValue(keyName, keyIdx))) {
                        count = i2;
                    } else if (keyName.equals(StringDecoder.decode(3579))) {
                        // Ties on the key are broken by the first differing split value.
                        for (int j3 = 0; j3 < 10; j3++) {
                            // keyIdx 2 compares split values, otherwise gender C compares
                            // alternate split values and all others compare base split values, up
                            // to 10 of them.
                            if (keyIdx == 2) {
                                if (obj.getSplitValue(j3) != prev.getSplitValue(j3)) {
                                    count = i2;
                                    break;
                                }
                            } else if (isGenderC()) {
                                if (obj.getAltSplitValue(j3) != prev.getAltSplitValue(j3)) {
                                    count = i2;
                                    break;
                                }
                            } else if (obj.getBaseSplitValue(j3) != prev.getBaseSplitValue(j3)) {
                                count = i2;
                                break;
                            }
                        }
                    }
                }
                // masterGroupCount selects which rank field receives the result; cases 3 and 4
                // also pass keyIdx.
                switch (masterGroupCount) {
                    case 0:
                        applyRank(obj, count + 1);
                        obj.setRank(new Integer(count + 1));
                        break;
                    case 1:
                        obj.setSecondRank(new Integer(count + 1));
                        break;
                    case 2:
                        obj.setThirdRank(new Integer(count + 1));
                        break;
                    case 3:
                        obj.setSplitRank(count + 1, keyIdx);
                        break;
                    case 4:
                        obj.setAltSplitRank(count + 1, keyIdx);
                        break;
                    case 5:
                        obj.setFourthRank(new Integer(count + 1));
                        break;
                    case 6:
                        obj.setFifthRank(new Integer(count + 1));
                        break;
                    case 7:
                        obj.setSixthRank(new Integer(count + 1));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Every cell is reset to rank 0 first. Ties on parm are then split by the second value in the
     * same column, so values 5/a, 5/a, 5/b give ranks 1, 1, 3.
     */
    private void assignSubRanks(Vector allRows, String parm, int colno) {
        for (int j = 0; j < this.allCells.size(); j++) {
            ((PageInfo) this.allCells.elementAt(j)).setRank(new Integer(0));
        }
        for (int i = 0; i < allRows.size(); i++) {
            Vector row = (Vector) allRows.elementAt(i);
            int count = 0;
            for (int j2 = 0; j2 < row.size(); j2++) {
                PageInfo obj = (PageInfo) row.elementAt(j2);
                if (j2 == 0) {
                    obj.setRank(new Integer(1));
                } else {
                    PageInfo prev = (PageInfo) row.elementAt(j2 - 1);
                    if (obj.getValue(parm, colno).equals(prev.getValue(parm, colno))) {
                        if (!obj.getValue(StringDecoder.decode(16006), colno)
                                .equals(prev.getValue(StringDecoder.decode(16006), colno))) {
                            count = j2;
                        }
                    } else {
                        count = j2;
                    }
                }
                obj.setRank(new Integer(count + 1));
            }
        }
    }

    public final void recalcAll() {
        recalcLevel((Integer) null);
    }

    /**
     * Recalculation works by swapping: the level's stored key is replaced with getKey(), the level
     * is entered, every cell recalculates, the original level is re-entered without render
     * switching, and the old key is put back.
     */
    public final void recalcLevel(Integer levelObj) {
        if (levelObj == null) {
            // With no level given, levelMap chooses it: currentLevel 0 and 1 both give level 0,
            // and from 2 on each gives one less, so currentLevel 3 gives level 2.
            levelObj = new Integer(this.levelMap[this.currentLevel]);
        }
        String newKey = getKey();
        // auxRows holds one key per level; the Integer is unboxed to index it, so the level must
        // be below auxRows.size().
        String origKey = (String) this.auxRows.elementAt(levelObj);
        if (!origKey.equals(newKey)) {
            this.auxRows.setElementAt(newKey, levelObj);
        }
        int origLevel = this.currentLevel;
        if (levelObj == null) {
            setLevel(this.levelMap[this.currentLevel], true);
        } else {
            setLevel(levelObj.intValue(), true);
        }
        for (int i = 0; i < this.allCells.size(); i++) {
            ((PageInfo) this.allCells.elementAt(i)).recalculate();
        }
        // Re-entering with doRender false keeps the altSource chosen on the first switch.
        setLevel(origLevel, false);
        updateCellSizes();
        // The key is put back only when it was replaced, so an unchanged key is written at most
        // once.
        if (!origKey.equals(newKey)) {
            this.auxRows.setElementAt(origKey, levelObj);
        }
    }

    public final void updateCellSizes() {
        for (int i = 0; i < this.allCells.size(); i++) {
            PageInfo obj = (PageInfo) this.allCells.elementAt(i);
            // The score takes the weight of the config returned by getCell for this cell.
            obj.setScore(getCell(obj).getWeight().doubleValue());
        }
    }

    public void applyCellState(int level, int stage, boolean orphanFlag, int orphanIdx, boolean isActive,
            boolean isValue, int refreshCount) {
        // The table maps a row key to a record whose slot 0 holds the stage and slot 3 the lookup
        // value. An empty table changes nothing, not even selections.
        Hashtable table = (Hashtable) this.extraTables.elementAt(level);
        if (table.size() > 0) {
            int i = this.allRows.size();
            while (--i >= 0) {
                PageInfo obj = (PageInfo) this.allRows.elementAt(i);
                if (table.containsKey(obj.getKey())) {
                    Vector pageRec = (Vector) table.get(obj.getKey());
                    Integer numObj1 = (Integer) pageRec.elementAt(0);
                    Integer numObj2 = (Integer) pageRec.elementAt(3);
                    if (numObj1.intValue() == stage) {
                        if (orphanFlag) {
                            int orphanCount = obj.getPlace();
                            // In orphan mode a row is selected only when its place is between 1
                            // and orphanIdx. With orphanIdx 3, place 2 is selected while place 0
                            // or 5 is deselected.
                            if (!obj.isSelected(this.activeColumn) && orphanCount != 0 && orphanCount <= orphanIdx) {
                                setSelected(obj, true, false);
                            } else if (obj.isSelected(this.activeColumn) && (orphanCount == 0 || orphanCount > orphanIdx)) {
                                setSelected(obj, false, false);
                            }
                        } else if (!obj.isSelected(this.activeColumn)) {
                            setSelected(obj, true, false);
                        }
                    } else if (obj.isSelected(this.activeColumn)) {
                        setSelected(obj, false, false);
                    }
                    // The lookup value is stored only on rows left selected and only when isActive
                    // is set.
                    if (obj.isSelected(this.activeColumn) && isActive) {
                        obj.setLookupValue(numObj2);
                    }
                    continue;
                }
                // Rows whose key is absent from the table are deselected.
                if (obj.isSelected(this.activeColumn)) {
                    setSelected(obj, false, false);
                }
            }
            refreshActiveNodes();
            refreshSelectedNodes();
            applyAllRules();
            updateAllLevels();
            System.gc();
        }
    }

    public void fillLevelsUpTo(int level) {
        int tmpLevel = this.currentLevel;
        // Adds levels depth + 1 through level - 1. With depth 2 and level 5, levels 3 and 4 are
        // added and depth becomes 4.
        for (int i = getDepth() + 1; i < level; i++) {
            addLevel(i);
        }
        // Depth is set even when nothing was added, so a smaller level lowers it.
        setDepth(level - 1);
    }

    public void updateAllLevels() {
        int originalLevel = this.activeColumn;
        // The other two of the three columns are rebuilt only when the active node count differs
        // from the base cell count. The original column is always rebuilt last and only once.
        if (this.activeNodes.size() != this.baseCells.size()) {
            for (int i = 0; i < 3; i++) {
                this.activeColumn = i;
                if (i != originalLevel) {
                    rebuildLayout();
                }
            }
        }
        this.activeColumn = originalLevel;
        rebuildLayout();
    }

    protected void rebuildLayout() {
        refreshOrdering();
        if (isSplitCategory()) {
            relinkPages();
            applyAllLinks();
        }
        runLayout();
        setAllFlags(true);
        setAllFlags(false);
        if (isGenderF() || isGenderE() || isGenderJ() || LevelConfig.isFlagF()) {
            layoutExtras();
        }
        // Gender E runs layoutSplits and skips the backward pass below.
        layoutRowsForward();
        if (isGenderE()) {
            layoutSplits();
        }
        replaceText(0, false);
        replaceText(0, true);
        // Index 1 texts are replaced only for genders F, E and J, after index 0.
        if (isGenderF() || isGenderE() || isGenderJ()) {
            replaceText(1, false);
            replaceText(1, true);
        }
        if (!isGenderE()) {
            layoutRowsBackward();
        }
        // Totals are stored only after layoutTotals has run.
        if (isGenderI()) {
            layoutTotals();
            storeTotals();
        }
    }

    private int widthOf(String s) {
        if (s.equals(StringDecoder.decode(2288))) {
            return 2;
        }
        if (s.equals(StringDecoder.decode(2300))) {
            return 4;
        }
        if (s.equals(StringDecoder.decode(2312))) {
            return 6;
        }
        // Any string other than the three matched ones gets width 8.
        return 8;
    }

    // Counts the active nodes whose group text is longer than one character.
    private void countLongTexts() {
        // The counter is reset first so repeated calls do not accumulate. Empty and one-character
        // texts are not counted.
        ReportConfig summary = (ReportConfig) getGroups().elementAt(0);
        summary.setCounter(0);
        for (int i = 0; i < this.activeNodes.size(); i++) {
            if (((PageInfo) this.activeNodes.elementAt(i)).getGroupText().length() > 1) {
                summary.incrementCounter();
            }
        }
    }
}
