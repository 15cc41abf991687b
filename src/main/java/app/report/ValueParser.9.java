package app.report;

import app.storage.FileSerializer;
import app.text.StringDecoder;

import java.io.File;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Vector;

// Loads parts of saved files into the report and saves or restores its whole state.
public class ValueParser {
    private BitSet flagBits = new BitSet();
    protected String defaultTitle = StringDecoder.decode(10117);
    protected String[] primaryLabels = {StringDecoder.decode(10122), StringDecoder.decode(10127),
            StringDecoder.decode(10154), StringDecoder.decode(10175), "", "", "", "", "", "", "", ""};
    protected String[] secondaryLabels = {StringDecoder.decode(10187), StringDecoder.decode(10204),
            StringDecoder.decode(10220), StringDecoder.decode(10243), StringDecoder.decode(10263),
            StringDecoder.decode(10284), "", "", "", "", "", ""};
    protected String[] blockLabels = {StringDecoder.decode(10301), StringDecoder.decode(10318), "", "", "", "", "",
            "", "", "", "", ""};
    protected String[] detailLabels = {StringDecoder.decode(10333), StringDecoder.decode(10340),
            StringDecoder.decode(10357), StringDecoder.decode(10376), "", "", "", "", "", "", "", ""};
    protected String[] groupLabels = {StringDecoder.decode(10457), StringDecoder.decode(10472),
            StringDecoder.decode(10495), StringDecoder.decode(10514), StringDecoder.decode(10531), "", "", "", "", "",
            "", ""};
    protected String[] sortLabels = {StringDecoder.decode(10545), StringDecoder.decode(10558),
            StringDecoder.decode(10569), "", "", "", "", "", "", "", "", ""};
    protected String[] filterLabels = {StringDecoder.decode(10578), StringDecoder.decode(10586),
            StringDecoder.decode(10602), StringDecoder.decode(10619), "", "", "", "", "", "", "", ""};
    protected String[] fullLabels = {StringDecoder.decode(10634), StringDecoder.decode(10641),
            StringDecoder.decode(10648), StringDecoder.decode(10655), StringDecoder.decode(3494),
            StringDecoder.decode(10661), StringDecoder.decode(10672), StringDecoder.decode(10681),
            StringDecoder.decode(10685), StringDecoder.decode(10691), StringDecoder.decode(10696),
            StringDecoder.decode(10706)};
    protected String[] captions2 = {StringDecoder.decode(10712), "", "", "", StringDecoder.decode(10715), "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    protected String[] blanks = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", ""};
    protected Vector allRows = new Vector<>();
    protected int activeColumn;
    protected int counter = 0;
    protected int count;
    protected int lastIndex;
    protected int currentIndex;
    protected int[] flagsP = {1, 0, 1};
    protected int[] altWeights = {1, 0, 1};
    protected int[] defaultWeights = {1, 0, 1};
    protected int[] orderIndexes = {0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};
    protected String nameFirst = new String();
    protected String nameSecond = new String();
    protected String keyText = new String();
    protected String creator = new String();
    protected String nameFifth = new String();
    protected String nameSixth = new String();
    private int fileVersion = 800;
    protected String categoryKey = new String();
    protected Vector allCells = new Vector<>();
    protected Vector baseCells = new Vector<>();
    protected Vector blocks = new Vector<>();
    protected Vector blocksByPage = new Vector<>();
    protected Vector auxRows = new Vector<>();
    protected Vector keys = new Vector<>();
    protected Vector pageValues = new Vector<>();
    protected Vector columnsByPage = new Vector<>();
    protected Vector groupArrays = new Vector<>();
    protected Vector extraElements = new Vector<>();
    protected Vector bordersByPage = new Vector<>();
    protected Vector trailingRows = new Vector<>();
    protected Vector groupsK = new Vector<>();
    protected Vector cache = new Vector<>();
    protected Vector centerItems = new Vector<>();
    protected Vector extraRows = new Vector<>();
    protected Vector footerGroups = new Vector<>();
    protected Vector groupsO = new Vector<>();
    protected Vector extraTables = new Vector<>();
    protected ReportConfig activeConfig;
    private boolean changed;
    protected boolean limited;
    protected int selectedIndex = 0;
    protected Vector values;
    protected Vector firstRows = new Vector<>();
    private Vector pendingRows = new Vector<>();
    private int[] pageMarks = {0};
    private int markCount;
    protected boolean[] enabledFlags = new boolean[20];
    protected boolean[] colFlags = new boolean[20];
    protected boolean[] rowFlags = new boolean[20];
    protected int firstCap = 0;
    protected int annotationCount = 0;
    protected int selectedMode = 0;
    protected int[] modeValues = new int[4];
    protected int optionValue = 0;
    protected boolean optionFlag = false;
    protected boolean[] fixedFlags = new boolean[20];
    private int[] multipliers = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    protected String[] displayNames = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            ""};
    protected int extraCount;
    protected int scaleValue;
    protected boolean[] hiddenFlags = new boolean[20];
    private Vector spareRows = new Vector<>();
    private int[] lowerBounds = {12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 17, 17, 18, 18, 20, 20, 22, 22};
    private int[] upperBounds = {12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 17, 17, 19, 19, 21, 21, 99, 99};

    public final void loadElement(File f, int i, boolean all) {

        Vector ster = new FileSerializer().readParts(f, new int[]{0, 0, 0, 0, 1});
        Vector a = (Vector) ster.elementAt(4);


        if ((Vector) ster.elementAt(4) != null) {

            if (a.elementAt(i) instanceof String[]) {

                applyElementAt((String[]) a.elementAt(i), counter);

                if (all) {

                    for (int row = counter + 1; row < currentIndex + 1; row++) {
                        applyElementAt((String[]) a.elementAt(i), row);
                    }
                }

            } else if (a.elementAt(i) instanceof Vector) {

                Vector store = (Vector) a.elementAt(i);
                Vector data = (Vector) store.elementAt(1);

                Vector info2 = (Vector) store.elementAt(2);

                applyNamedAt(StringDecoder.decode(1483), (Vector) info2.clone(), counter);
                applyNamedAt(StringDecoder.decode(1455), (Vector) data.clone(), counter);

                if (all) {

                    for (int row = counter + 1; row < currentIndex + 1; row++) {
                        applyNamedAt(StringDecoder.decode(1483), (Vector) info2.clone(), row);
                        applyNamedAt(StringDecoder.decode(1455), (Vector) data.clone(), row);
                    }
                }

            } else {
                reloadPageAt(counter);

                if (all) {

                    for (int row = counter + 1; row < currentIndex + 1; row++) {
                        reloadPageAt(row);
                    }
                }
            }

        }

    }

    public final void reloadLeadPage() {
        reloadLeadPageAt(counter);
    }

    public final void reloadLeadPageAt(int page) {
        applyPageRows(firstRowsFor(page, true), page);
    }

    public final void reloadCurrentPage() {
        reloadPageAt(counter);
    }

    public final void reloadPageAt(int page) {
        applyPageRows(firstRowsFor(page, false), page);
    }

    public final void resetVectors(boolean setstandard, int size, boolean doGroupsO) {


        Vector in = new Vector();

        Vector g;

        for (int i = 0; i < size; i++) {
            g = new Vector();

            in.addElement(g);
        }

        if (isSplitCategory() && !setstandard) {
            g = new Vector();

            in.addElement(g);
        }

        if (size == 7) {
            setColumnGroups(in);
        } else {

            if (doGroupsO) {
                applyGroups(in);
            } else {

                if (setstandard) {
                    setPrimary(in);
                } else {
                    setSecondary(in);
                }
            }
        }

        updateAllLevels();
    }

    public final void loadSegment(File f, int i, int i2) {

        Vector ster = new FileSerializer().readParts(f, new int[]{0, 0, 0, 0, 0, 1});
        Vector a = (Vector) ster.elementAt(5);


        if ((Vector) ster.elementAt(5) != null) {
            Vector[] r = (Vector[]) a.elementAt(i);

            setPrimary((Vector) r[i2]);

        }

        updateAllLevels();

    }

    public final void loadRow(File f, int i, int i1, boolean newlayout) {

        Vector ster = new FileSerializer().readParts(f, new int[]{0, 0, 0, 0, 0, 0, 1});
        Vector a = (Vector) ster.elementAt(6);


        if ((Vector) ster.elementAt(6) != null) {
            Vector[] r = (Vector[]) a.elementAt(i);
            Vector in = r[i1];


            if (!newlayout) {
                setSecondary(in);
            } else {
                appendColumns(in, false);
            }


        }

        updateAllLevels();

    }

    public final void loadColumn(File f, int x, int y, boolean b) {

        Vector ster = new FileSerializer().readParts(f, new int[]{0, 0, 0, 0, 0, 0, 0, 1});
        Vector a = (Vector) ster.elementAt(7);


        if ((Vector) ster.elementAt(7) != null) {
            Vector[] r = (Vector[]) a.elementAt(x);
            Vector g = r[y];


            if (b) {
                setColumnNames(g);
            } else {
                setColumnGroups(g);
            }

        }

        updateAllLevels();

    }

    public final void loadCell(File f, int x, int y, boolean b) {

        Vector ster = new FileSerializer().readParts(f,
                new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1});
        Vector a = (Vector) ster.elementAt(16);


        if ((Vector) ster.elementAt(16) != null) {
            Vector[] r = (Vector[]) a.elementAt(x);
            Vector in = r[y];


            if (b) {
                appendColumns(in, true);
            } else {
                applyGroups(in);
            }


        }

        updateAllLevels();

    }

    public final void loadNotes(File f) {

        Vector ster = new FileSerializer().readParts(f, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1});


        if ((Vector) ster.elementAt(8) != null) {

            if (((Vector) ster.elementAt(8)).size() > 0) {

                extraRows = (Vector) copyGroups((Vector) ster.elementAt(8));


            } else {
                init();
            }

            applyAllRules();

        }

    }

    public final void loadFooter(File f) {

        Vector ster = new FileSerializer().readParts(f, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 1});


        if ((Vector) ster.elementAt(9) != null) {

            if (((Vector) ster.elementAt(9)).size() > 0) {

                footerGroups = (Vector) copyGroups((Vector) ster.elementAt(9));


            } else {
                init();
            }

            applyAllRules();

        }

    }

    public final void loadHeader(File f) {

        Vector ster = new FileSerializer().readParts(f,
                new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1});


        if ((Vector) ster.elementAt(15) != null) {

            if (((Vector) ster.elementAt(15)).size() > 0) {

                groupsO = (Vector) copyGroups((Vector) ster.elementAt(15));


            } else {
                init();
            }

            applyAllRules();

        }

    }

    public final void loadBlock(File f, int i, boolean all) {

        loadBlockAt(f, i, counter);

        if (all) {

            for (int row = counter + 1; row < currentIndex + 1; row++) {
                loadBlockAt(f, i, row);
            }
        }


    }

    public final void loadBlockAt(File f, int i, int record) {

        Vector ster = new FileSerializer().readParts(f,
                new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1});


        if ((Vector) ster.elementAt(12) != null) {
            Vector a = copyCells((Vector) ster.elementAt(10));
            Vector b = copyCells((Vector) ster.elementAt(11));
            Vector c = copyCells((Vector) ster.elementAt(12));
            Vector block = (Vector) a.elementAt(i);
            Vector cols = (Vector) b.elementAt(i);
            Vector margins = (Vector) c.elementAt(i);

            resetConfigs(block);
            resetConfigs(cols);
            resetConfigs(margins);

            applyBlockAt(block, record);

            applyColumnsAt(cols, record);

            applyMarginsAt(margins, record);

            applyAllRules();

            updateAllLevels();

        }

    }

    // Puts every loaded entry back to its default pages, texts and titles.
    private void resetConfigs(Vector block) {

        ReportConfig g = null;

        for (int k = 0; k < block.size(); k++) {
            g = (ReportConfig) block.elementAt(k);


            g.setPages(0);
            g.setEndPage(0);
            g.setSuffix(StringDecoder.decode(2342));
            g.setFormat(StringDecoder.decode(2279));


            g.setNameAt(StringDecoder.decode(2384), 0);
            g.setNameAt(StringDecoder.decode(2357), 1);
            g.setNameAt(StringDecoder.decode(2393), 2);

            g.setColumnTitle(StringDecoder.decode(2357), 0);
            g.setColumnTitle(StringDecoder.decode(2366), 1);
            g.setColumnTitle(StringDecoder.decode(2375), 2);

        }

    }

    public final void loadBorders(File f) {

        Vector ster = new FileSerializer().readParts(f,
                new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1});


        if ((Vector) ster.elementAt(24) != null) {
            Vector a = (Vector) ster.elementAt(24);

            applyBorders(a, true);

        }

    }

    public final void loadTotals(File f) {

        Vector ster = new FileSerializer().readParts(f,
                new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1});


        if ((Vector) ster.elementAt(13) != null) {
            Vector a = (Vector) ster.elementAt(13);

            addLinks(a);

        }

    }

    public void saveState(File fc) {

        if (limited) {
            return;
        }

        int i;

        try {

            Vector ster = new Vector();

            Vector settings = new Vector();

            settings.addElement(new Integer(fileVersion));
            settings.addElement(new Integer(currentIndex));
            settings.addElement(new Integer(counter));
            settings.addElement(new Integer(activeColumn));
            settings.addElement(new Integer(lastIndex));
            settings.addElement(categoryKey);
            settings.addElement(new Integer(count));

            settings.addElement((int[]) flagsP.clone());
            settings.addElement((int[]) altWeights.clone());
            settings.addElement((int[]) defaultWeights.clone());
            settings.addElement((int[]) orderIndexes.clone());
            settings.addElement(nameFirst);
            settings.addElement(nameSecond);

            settings.addElement((int[]) pageMarks.clone());
            settings.addElement(new Integer(markCount));

            settings.addElement((boolean[]) enabledFlags.clone());
            settings.addElement((boolean[]) colFlags.clone());

            settings.addElement(new Integer(firstCap));
            settings.addElement(new Integer(annotationCount));

            settings.addElement((boolean[]) fixedFlags.clone());

            settings.addElement((int[]) multipliers.clone());

            settings.addElement((String[]) captions2.clone());
            settings.addElement(keyText);

            settings.addElement((String[]) displayNames.clone());

            settings.addElement(nameFifth);
            settings.addElement(nameSixth);

            settings.addElement(new Boolean(GlobalState.isPrintFlag()));

            settings.addElement((boolean[]) rowFlags.clone());

            settings.addElement(new Integer(selectedMode));
            settings.addElement(creator);

            settings.addElement((int[]) modeValues.clone());
            settings.addElement(new Integer(optionValue));
            settings.addElement(new Boolean(optionFlag));

            settings.addElement(new Boolean(GlobalState.isFinished()));

            settings.addElement((boolean[]) hiddenFlags.clone());

            settings.addElement((String[]) blanks.clone());

            ster.addElement(settings);

            ster.addElement((Vector) auxRows.clone());

            ster.addElement((Vector) pageValues.clone());

            ster.addElement((Vector) blocksByPage.clone());

            ster.addElement((Vector) columnsByPage.clone());

            ster.addElement((Vector) groupArrays.clone());


            ster.addElement((Vector) bordersByPage.clone());


            ster.addElement((Vector) trailingRows.clone());


            ster.addElement((Vector) cloneVectors(extraRows, 0));
            ster.addElement((Vector) cloneVectors(footerGroups, 1));
            ster.addElement((Vector) cloneCellVectors(groupsK));
            ster.addElement((Vector) cloneCellVectors(cache));
            ster.addElement((Vector) cloneCellVectors(centerItems));

            if (!isSplitCategory()) {
                ster.addElement(new Vector());
            } else {
                ster.addElement((Vector) cloneBlockLists(true));
            }

            ster.addElement((Vector) keys.clone());


            ster.addElement((Vector) cloneVectors(groupsO, 2));
            ster.addElement((Vector) extraElements.clone());

            // Slots 17 to 23 are kept empty.
            for (i = 0; i < 7; i++) {
                ster.addElement(new Vector());
            }

            ster.addElement((Vector) cloneRecordVectors(allRows));

            Vector xref = new Vector();

            xref.addElement(buildLookup(allCells, true, true));
            ster.addElement(xref);


            if (isSplitCategory()) {
                extraTables.setElementAt(buildPageTable(), counter);
            } else {
                extraTables.setElementAt(buildLookup(baseCells, false, true), counter);
            }

            for (i = 0; i < currentIndex + 1; i++) {

                Vector ter = new Vector();

                ter.addElement((Hashtable) extraTables.elementAt(i));

                ster.addElement(ter);
            }


            if ((fc != null) && (ster.size() >= (27 + currentIndex))) {

                new FileSerializer().write(ster, fc);
            }

        } catch (Exception f) {
        }

    }

    @SuppressWarnings("unchecked")
    public void restoreState(File fc) {
        int i;

        clearState();

        Vector ster = new FileSerializer().read(fc);

        Vector q = (Vector) ster.elementAt(0);

        fileVersion = ((Integer) q.elementAt(0)).intValue();

        currentIndex = ((Integer) q.elementAt(1)).intValue();

        counter = ((Integer) q.elementAt(2)).intValue();

        activeColumn = ((Integer) q.elementAt(3)).intValue();

        lastIndex = ((Integer) q.elementAt(4)).intValue();

        categoryKey = (String) q.elementAt(5);

        count = ((Integer) q.elementAt(6)).intValue();

        // Older files hold fewer settings; each block is read only when present.
        if (q.size() > 7) {

            flagsP = (int[]) q.elementAt(7);
            altWeights = (int[]) q.elementAt(8);
            defaultWeights = (int[]) q.elementAt(9);
        }


        if (q.size() > 10) {
            orderIndexes = (int[]) q.elementAt(10);
        }

        if (q.size() > 12) {
            nameFirst = (String) q.elementAt(11);
            nameSecond = (String) q.elementAt(12);
        }

        if (q.size() > 14) {
            pageMarks = (int[]) q.elementAt(13);
            markCount = ((Integer) q.elementAt(14)).intValue();
        }

        if (q.size() > 18) {
            enabledFlags = (boolean[]) q.elementAt(15);
            colFlags = (boolean[]) q.elementAt(16);
            firstCap = ((Integer) q.elementAt(17)).intValue();
            annotationCount = ((Integer) q.elementAt(18)).intValue();
        }

        if (q.size() > 19) {
            fixedFlags = (boolean[]) q.elementAt(19);
        }

        if (q.size() > 20) {
            multipliers = (int[]) q.elementAt(20);
        }

        if (q.size() > 22) {
            captions2 = (String[]) q.elementAt(21);
            keyText = (String) q.elementAt(22);
        }

        if (q.size() > 23) {
            displayNames = (String[]) q.elementAt(23);
        }

        if (q.size() > 25) {

            nameFifth = (String) q.elementAt(24);
            nameSixth = (String) q.elementAt(25);
        }

        if (q.size() > 26) {
            GlobalState.setPrintFlag(((Boolean) q.elementAt(26)).booleanValue());
        }

        if (q.size() > 28) {
            rowFlags = (boolean[]) q.elementAt(27);
            selectedMode = ((Integer) q.elementAt(28)).intValue();
        }

        if (q.size() > 29) {
            creator = (String) q.elementAt(29);
        }

        if (q.size() > 32) {
            modeValues = (int[]) q.elementAt(30);
            optionValue = ((Integer) q.elementAt(31)).intValue();

            optionFlag = ((Boolean) q.elementAt(32)).booleanValue();
        }

        if (q.size() > 33) {
            GlobalState.setDirty(((Boolean) q.elementAt(33)).booleanValue());
        }

        if (q.size() > 34) {
            hiddenFlags = (boolean[]) q.elementAt(34);
        }

        if (q.size() > 35) {
            blanks = (String[]) q.elementAt(35);
        }

        auxRows = (Vector) ster.elementAt(1);


        pageValues = (Vector) ster.elementAt(2);

        blocksByPage = (Vector) ster.elementAt(3);

        columnsByPage = (Vector) ster.elementAt(4);

        rebuildScale();


        changed = false;

        groupArrays = (Vector) ster.elementAt(5);


        bordersByPage = (Vector) ster.elementAt(6);


        trailingRows = (Vector) ster.elementAt(7);


        extraRows = (Vector) copyGroups((Vector) ster.elementAt(8));

        footerGroups = (Vector) copyGroups((Vector) ster.elementAt(9));

        groupsK = (Vector) copyCells((Vector) ster.elementAt(10));
        cache = (Vector) copyCells((Vector) ster.elementAt(11));
        centerItems = (Vector) copyCells((Vector) ster.elementAt(12));

        if (isSplitCategory()) {
            blocks = (Vector) toBlocks((Vector) ster.elementAt(13), true);
        }

        keys = (Vector) ster.elementAt(14);


        if ((Vector) ster.elementAt(15) != null) {

            if (((Vector) ster.elementAt(15)).size() > 0) {

                groupsO = (Vector) copyGroups((Vector) ster.elementAt(15));


            } else {
                init();
            }

        }

        extraElements = (Vector) ster.elementAt(16);

        Vector x;

        for (i = 17; i < 24; i++) {
            x = (Vector) ster.elementAt(i);
        }

        addRecords((Vector) ster.elementAt(24));

        if (!isYearCategory() && (ster.size() > 25)) {
            Vector xr = (Vector) ster.elementAt(25);

            applyLookup((Hashtable) xr.elementAt(0), allRows, 0, true);
        }

        System.gc();

        if (ster.size() > 26) {

            for (i = 26; i < ster.size(); i++) {
                x = (Vector) ster.elementAt(i);

                extraTables.addElement((Hashtable) x.elementAt(0));
            }
        }

        if (isSplitCategory()) {
            applyLookup((Hashtable) extraTables.elementAt(counter), allRows, 2, true);
            refreshActiveGroups();

        } else {
            applyLookupAt(counter, true);
            refreshActiveNodes();
            refreshSelectedNodes();
        }


        if (fileVersion < 501) {
            upgradeOldFormat();
        }

        refreshFontSize();

        if (captions2[2].length() == 0) {
            captions2[2] = lastIndex + "";
        }

        if (!isValid()) {
            GlobalState.setPrintFlag(new Boolean(false).booleanValue());
        }

        normalizeState();

        refreshTotals();

        applyAllRules();
        updateAllLevels();

        if (isGenderH() || isGenderA() || isGenderC()) {
            recalcAll();
        }

        System.gc();

    }

}
