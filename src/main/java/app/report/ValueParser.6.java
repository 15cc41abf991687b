package app.report;

import app.text.StringDecoder;
import java.util.Vector;

import ll.Sprint;

public class ValueParser {

    protected String titleText =
            StringDecoder.decode(10117);

    /**
     * Each label array here keeps 12 slots, with the trailing ones as empty strings.
     */
    protected String[] headerLabels =
            {StringDecoder.decode(10122),
                    StringDecoder.decode(10127),
                    StringDecoder.decode(10154),
                    StringDecoder.decode(10175),
                    "","","",
                    "","","","",""};

    protected String[] captions =
            {StringDecoder.decode(10187),StringDecoder.decode(10204),StringDecoder.decode(10220),StringDecoder.decode(10243),StringDecoder.decode(10263), StringDecoder.decode(10284),"","","","","",""};

    protected String[] ageGroupNames =
            {StringDecoder.decode(10457), StringDecoder.decode(10472),StringDecoder.decode(10495), StringDecoder.decode(10514),StringDecoder.decode(10531),"","","","","","",""};

    protected String[] altLongHints =
            {StringDecoder.decode(10578),StringDecoder.decode(10586),StringDecoder.decode(10602),StringDecoder.decode(10619),"","","","","","","",""};

    protected String[] unitNames =
            {StringDecoder.decode(10634), StringDecoder.decode(10641), StringDecoder.decode(10648), StringDecoder.decode(10655), StringDecoder.decode(3494), StringDecoder.decode(10661),StringDecoder.decode(10672), StringDecoder.decode(10681), StringDecoder.decode(10685), StringDecoder.decode(10691), StringDecoder.decode(10696), StringDecoder.decode(10706)};

    protected int activeColumn;
    protected int counter=0;
    protected int count, lastIndex;

    protected int[] leftWeights = {1, 0, 1};

    protected int[] defaultWeights =
            {1, 0, 1};

    protected int[] levelIndexes =
            {0,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18};

    private int limit = 800;

    protected String categoryKey =
            new String();

    protected Vector allCells = new Vector();
    protected Vector activeNodes = new Vector();
    protected Vector activeGroups = new Vector();
    protected Vector auxRows = new Vector();
    protected Vector altGroups = new Vector();
    protected Vector elementList = new Vector();
    protected Vector endList = new Vector();

    protected Vector cache = new Vector();
    protected Vector extraRows = new Vector();
    protected Vector sizeTables = new Vector();
    protected Vector groupsO = new Vector();
    protected Vector extraTables = new Vector();

    protected WeightTable fallbackWeights =
            new WeightTable();

    protected WeightTable colFormat = new WeightTable();

    private Vector[] cellSets = new Vector[4];

    private Vector sprints = new Vector();

    protected int replaceCount = 0;
    protected boolean charFlag=false;


    private Vector sizes = new Vector();

    /**
     * startSizes and endSizes both hold 18 entries in pairs. They agree for the first six pairs,
     * then endSizes runs higher and ends in 99.
     */
    private int[]
            startSizes=
            {12,12,13,13,14,14,15,15,16,16,17,17,18,18,20,20,22,22};

    private int[]
            endSizes=
            {12,12,13,13,14,14,15,15,16,16,17,17,19,19,21,21,99,99};

    private void initSprints() {
        // f, m and h are read in parallel by index, bounded by f.length, so all three must keep
        // the same length (13).
        int[] f =
                { 32, 32, 32, 30, 30, 24, 20, 16, 16, 12, 8, 8, 6};

        int[] m =
                { 8, 4, 2, 6, 4, 4, 4, 4, 2, 6, 4, 2, 6};

        int[] h =
                { 2, 1, 0, 2, 2, 2, 2, 2, 1, 3, 3, 2, 4};

        // The list is filled only while it is empty; later calls keep the existing sprints.
        if( sprints
                .size() == 0 )
            for( int c = 0; c < f.length; c++ ) {

                Sprint nS
                        = new Sprint
                        (
                                f[c],
                                m[c],
                                h[c],
                                false
                        );

                sprints.addElement( nS);
            }
    }

    public final Vector getSprints() {
        return sprints;
    }


    public final void applyTokenRules(
            ReportConfig rE )
    {
        // An empty value clears the printer instead of searching.
        if( rE.getExtra().length() ==
                0 ) {

            rE.setPrinter(
                    (
                            Sprint
                    )null );
        }
        else {

            Sprint nS = null;

            // Only the first sprint whose name equals the value is set, and the loop stops there.
            // With no match, or an empty sprint list, the printer is left as it was and nothing is
            // rewritten.
            for(
                    int c = 0;
                    c < sprints.size();
                    c++ )
            {
                nS =
                        (
                                Sprint )

                                sprints.elementAt( c );

                // Both rewrites run inside the loop, before the comparison, so the first sprint is
                // already matched against the rewritten value. The result of the first rewrite is
                // then tested by the second.
                if( rE.getExtra().
                        equals(
                                StringDecoder.decode(4447) ) )
                {

                    rE.setExtra(
                            StringDecoder.decode(4452) );
                }

                // The second rewrite applies only while limit is at most 100.
                if( rE.getExtra().
                        equals(
                                StringDecoder.decode(4461) ) &&
                        limit <= 100 )
                {
                    rE.setExtra(
                            StringDecoder.decode(4466) );
                }

                if( nS.getBez().
                        equals(
                                rE.getExtra() ) ) {

                    rE.setPrinter(
                            nS );

                    break;
                }
            }
        }
    }

    private void applyAllTokenRules( Vector vec) {
        ReportConfig rE= null;

        for (int i = 0; i < vec.size(); i++) {
            rE = (ReportConfig) vec.elementAt(i);
            // Configs with an empty value are skipped here, so this pass never clears their
            // printer.
            if (rE.getExtra()
                    .length() > 0)
                applyTokenRules(rE);
        }
    }
    public final void assignSprints() {

        applyAllTokenRules(getGroupsG());
        applyAllTokenRules(getGroupsE());
        applyAllTokenRules(getExtraVectors());

    }


    protected void init()
    {

        // Each ensure step checks how many tables extraRows already holds, so this order fixes
        // where each table lands. In this path the count goes 0 to 1 (default), 2 (medium), 3
        // (small), 5 (two large) and 7 (two level tables). A second call adds nothing, and tables
        // from an earlier call are kept as they are.
        if( isExtended() )
        {
            // Extended path: the base step adds two tables when the list is empty, and
            // ensureLevels(3) then still adds both of its tables, giving 4.
            ensureBaseTables();
            ensureLevels(3);
        }
        else
        {
            ensureDefaultTable();
            ensureMediumTables();
            ensureSmallTables();
            ensureLargeTables();

            ensureLevels(7);
        }
        ensureSizes();
        ensureDoubleTable();
    }


    protected final void ensureLevels(int ind)

    {
        // Both tables are added whenever fewer than ind exist, so the count can pass ind (2
        // becomes 4 in the extended path).
        if( extraRows.size() < ind )
        {

            WeightTable util =
                    new WeightTable(StringDecoder.decode(9884));


            int[] vals =
                    { 25, 20, 15, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1};

            for( int c = 0; c < vals.length; c++ )
            {

                util.setValue( c, vals[c]);
            }

            extraRows.addElement( util);

            util = new WeightTable(
                    StringDecoder.decode(9908) );


            int[] wns = {30, 25, 22, 20, 18, 16, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1};

            for( int c = 0; c < wns.length; c++ )
            {

                util.setValue( c, wns[c]);
            }

            extraRows.addElement( util);
        }

    }


    private void ensureBaseTables()
    {
        if( extraRows.size() == 0 )
        {
            WeightTable rD =
                    new WeightTable( StringDecoder.decode(9935));


            int[] bz =
                    {30, 26, 24, 22, 21, 20, 19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1};

            for( int c = 0; c < bz.length; c++ )
            {
                rD.setValue( c, bz[c]);
            }

            extraRows.addElement( rD);

            rD = new WeightTable(
                    StringDecoder.decode(9948));


            int[]

                    dm =
                    {60, 54, 48, 43, 40, 38, 36, 34, 32, 31, 30, 29, 28, 27, 26,
                            25, 24, 23, 22, 21,

                            20, 19, 18, 17, 16, 15, 14, 13, 12,


                            11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1};

            for( int c = 0; c < dm.length; c++ )
            {
                rD.setValue( c, dm[c]);
            }

            extraRows.addElement( rD);
        }
    }


    protected final void ensureDefaultTable() {
        if (extraRows.size() == 0) {

            WeightTable table =
                    new WeightTable(StringDecoder.decode(9867));


            int[] vec =
                    {30, 26, 24, 22, 21, 20, 19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1};

            for (int c = 0; c < vec.length; c++)
                table.setValue(c, vec[c]);

            extraRows.addElement(table);

        }
    }

    private void ensureLargeTables()
    {

        // This adds two tables, so it expects the count left by the small step (3) and brings it
        // to 5.
        if( extraRows.size() < 5 )
        {
            WeightTable userData =
                    new WeightTable( StringDecoder.decode(9751) );


            int[] levels =
                    { 300, 275, 265, 255, 245, 240, 238, 236, 234, 232};

            // The fill continues from the last listed value, so entries 10 to 49 run from 231 down
            // to 192. Every table built here has 50 entries.
            int save =
                    levels[levels.length - 1];

            // past the listed values each entry is one less than the previous
            for( int ct = 0; ct < 50; ct++ )
            {
                if( levels.length > ct )
                {
                    userData.setValue( ct, levels[ct]);
                }
                else
                {

                    save--;

                    userData.setValue( ct, save);
                }
            }
            extraRows.addElement( userData );

            userData = new WeightTable( StringDecoder.decode(9773) );


            levels = new int[] { 150, 140, 135, 132};

            // The second table holds 150, 140, 135 and 132, then 131 at entry 4, down to 86 at
            // entry 49.
            save = levels[levels.length - 1];

            for( int ct = 0; ct < 50; ct++
            )
            {

                if( levels.length > ct )
                {
                    userData.setValue( ct, levels[ct]);
                }
                else
                {
                    save--;

                    userData.setValue( ct, save);
                }
            }
            extraRows.addElement( userData );
        }
    }


    private void ensureSmallTables()
    {

        if( extraRows.size() < 3 )
        {
            WeightTable cT =
                    new WeightTable( StringDecoder.decode(9795) );


            // 30 entries: 100 at position 0 and 0 everywhere else.
            int[] vl = new int[] { 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
                    , 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

            for( int b = 0; b < vl.length; b++ )
            {

                cT.setValue( b, vl[b]);
            }

            extraRows.addElement( cT );
        }

    }

    private void ensureMediumTables()
    {


        if( extraRows.size() < 2 )
        {

            WeightTable mH =
                    new WeightTable
                            ( StringDecoder.decode(9833) );


            int[]

                    wfn =

                    {125, 113, 103, 94, 86, 78, 71, 65, 60, 56,


                            53, 51, 49, 47 };

            // The 14 listed entries end at 47. Entries 14 to 49 continue from 46 down to 11.
            int numb = wfn[wfn.length - 1];

            for(
                    int zu=0; zu< 50; zu++ )
            {
                if( wfn.length > zu )
                {
                    mH.setValue( zu, wfn[zu]);
                }
                else
                {
                    numb--;
                    mH.setValue( zu, numb);
                }
            }
            extraRows.addElement( mH );
        }
    }


    private void ensureSizes()
    {

        if( sizeTables.size() == 0 )
        {

            WeightTable element =
                    new WeightTable( StringDecoder.decode(9701));


            int[]
                    n1={ 40, 33, 27, 23, 21, 19, 17, 15, 14, 13, 12, 11, 10, 9, 8};

            int[]
                    n2={ 32, 26, 22, 19, 17, 15, 13, 12, 11, 10, 9, 8, 5, 5, 5};

            int[]
                    n3={ 24, 20, 16, 13, 11, 10, 9, 8, 5, 5, 5, 5, 0, 0, 0};

            int[]
                    n4={ 16, 13, 10, 9, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};


            // Rows 0 to 14 fill four columns from parallel arrays bounded by n4.length, so all
            // four arrays must keep 15 entries.
            for( int c = 0; c < n4.length; c++ )
            {
                element.setValue( c, n1[c], 0);
                element.setValue( c, n2[c], 1);
                element.setValue( c, n3[c], 2);
                element.setValue( c, n4[c], 3);
            }

            // Rows 15 to 49 get only column 0, with value 5. The other columns are not set for
            // those rows.
            for( int ct=15; ct < 50;ct++ )
            {
                element.setValue( ct, 5, 0);
            }

            sizeTables.addElement(
                    element);


            element = new WeightTable( StringDecoder.decode(9728));


            n1=new int[] { 30, 25, 20, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6};
            n2=new int[] { 24, 20, 16, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 5, 5};
            n3=new int[] { 18, 15, 12, 10, 9, 8, 7, 6, 5, 5, 5, 5, 0, 0, 0};
            n4=new int[] { 12, 10, 8, 7, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

            for( int c = 0; c < n4.length; c++ )
            {
                element.setValue( c, n1[c], 0);
                element.setValue( c, n2[c], 1);
                element.setValue( c, n3[c], 2);
                element.setValue( c, n4[c], 3);
            }

            for( int ct=15; ct < 50;ct++ )
            {
                element.setValue( ct, 5, 0);
            }

            sizeTables.addElement(
                    element );
        }
    }


    protected void ensureDoubleTable()
    {
        if( groupsO.size() == 0 )
        {
            WeightTable dW =
                    new WeightTable( StringDecoder.decode(9670));


            // Twelve ascending fractions go into groupsO, which getExtraTables returns and
            // assignExtras searches.
            double[] gl = new double[]
                    {.075,.15,.2,.22,.24,.26,.28,.3,.35,.4,.5,.6};

            for( int c = 0; c < gl.length; c++ )
            {
                dW.setValue( c, gl[c]);
            }
            groupsO.addElement( dW );
        }
    }


    /**
     * Returns the field itself, not a copy, so callers change this list directly.
     */
    public final Vector getWeightTables() {
        return extraRows;
    }

    public final Vector getSizeTables() {
        return sizeTables;
    }

    public final Vector getExtraTables() {
        return groupsO;
    }

    protected final void applyAllRules() {
        assignAll(getGroupsG() );
        assignAll(getGroupsE());
        assignAll(getExtraVectors());
    }

    private void assignAll( Vector toIteratee) {
        ReportConfig rE = null;
        for (int i = 0; i < toIteratee.size(); i++) {
            rE = (ReportConfig) toIteratee.elementAt(i);
            // The three lookups are independent. The table lists must be built by init first, or
            // every config gets the fallbacks.
            assignWeights(rE);
            assignSizes(rE);
            assignExtras(rE);
        }
    }


    public final void assignWeights( ReportConfig rN) {

        WeightTable nwt = null;
        // The first table whose name equals the prefix wins. With no match, the shared
        // fallbackWeights is set and the first text is blanked.
        for (int x = 0; x < extraRows.size(); x++) {
            nwt = (WeightTable) extraRows.elementAt(x);
            if (nwt.getName()
                    .equals(rN.getPrefix())) {
                rN.setFallbackWeights(nwt);
                return;
            }
        }
        rN.setFallbackWeights(
                fallbackWeights);
        rN.setFirstText("");
    }


    public final void assignSizes( ReportConfig rM) {
        WeightTable tC = null;
        // Matching is on the suffix. With no match, the config also gets the shared
        // fallbackWeights and the second text is blanked.
        for (int x = 0; x < sizeTables.size(); x++) {
            tC = (WeightTable) sizeTables.elementAt(x);
            if (tC.getName()
                    .equals(rM.getSuffix())) {
                rM.setSizeTable(tC);
                return;
            }
        }
        rM.setSizeTable(
                fallbackWeights);
        rM.setSecondText("");
    }


    public final void assignExtras( ReportConfig rO)
    {

        WeightTable tV = null;
        // Matching is on the third text itself. With no match, colFormat is set and the third text
        // is blanked, so a later call searches for an empty name.
        for (int x = 0; x < groupsO.size();
             x++)
        {
            tV = (WeightTable)
                    groupsO.elementAt(x);
            if (tV.getName()
                    .equals(rO.getThirdText()))
            {
                rO.setTertiarySource(tV);
                return;
            }
        }
        rO.setTertiarySource(
                colFormat);
        rO.setThirdText("");
    }



    public final Vector collectMatches()
    {
        Vector Ok = new Vector();
        Vector acc =
                new Vector();

        String
                helper =
                new String(),
                neue= new String();
        PageInfo[] bD =
                null;

        PageInfo rE = null;
        Vector vX =
                getVisibleRowList();
        String key =
                new String();
        for (int x = 0; x < vX.size(); x++)
        {
            key = ((PageInfo) vX
                    .elementAt(x))
                    .getJobTitle();
            // Titles that are blank after trimming are skipped, and each title is kept once, in
            // first-seen order. The sum below compares with exact equals, so titles that differ
            // only in surrounding spaces form separate groups.
            if (key.trim()
                    .length() > 0
                    && !acc
                    .contains(key)) {
                acc.addElement(key);
                rE = newRecord();
                rE.setPeriodStart(key);
                Ok.addElement(rE);
            }
        }

        int vl = 0;

        for (int x = 0; x < Ok.size(); x++)
        {
            rE = (PageInfo)
                    Ok.elementAt(x);
            key = rE.getJobTitle();
            vl = 0;
            for (int t = 0; t < vX.size(); t++)
            {
                PageInfo q =
                        ((PageInfo) vX
                                .elementAt(t));
                // The value at the current counter is summed over every row sharing the title. The
                // work grows with titles times rows.
                if (q.getJobTitle()
                        .equals(key))
                    vl +=
                            q.getValueAt(this.counter,
                                    getMode());
            }
            rE.setMinutes(vl);
        }

        Partitioner p =
                new Partitioner();
        p.setDescending(true);
        Ok = p.select(Ok, 9);
        sortByType(Ok,
                StringDecoder
                        .decode(15999),
                0);
        return (Vector) Ok
                .elementAt(0);
    }


    public final Vector collectMatchesByCount()
    {
        Vector p = new Vector();
        Vector acc =
                new Vector();

        String
                helper =
                new String(),
                neue= new String();
        PageInfo dpo =
                null;

        PageInfo rE = null;
        Vector vX =
                getCountRows();
        String key =
                new String();
        for (int x = 0; x < vX.size(); x++) {
            key = ((PageInfo) vX
                    .elementAt(x))
                    .getJobTitle();
            if (key.trim()
                    .length() > 0
                    && !acc
                    .contains(key)) {
                acc.addElement(key);
                rE = newRecord();
                rE.setPeriodStart(key);
                p.addElement(rE);
            }
        }
        int[] q = null;
        PageInfo s = null;
        int ckl;
        int vl = 0;

        for (int x = 0; x < p.size(); x++) {
            rE = (PageInfo)
                    p.elementAt(x);
            key = rE.getJobTitle();
            // 20 slots. addCounts adds element by element over this array, so each row's counts
            // must hold at least 20 entries.
            q = new int[20];
            for (int t = 0; t < vX.size(); t++) {
                s = ((PageInfo)
                        vX.elementAt(t));
                if (s.getJobTitle()
                        .equals(key))
                    q = addCounts(q,
                            s.getCounts(
                                    getMode(), 0
                            ));
            }
            // sumUpToLevel reads indexes 0 through counter inclusive, so counter must stay below
            // 20. With counter 2 it returns q[0] + q[1] + q[2].
            vl = sumUpToLevel
                    (q);
            rE.setCounts(
                    q, getMode());
            rE.setMinutes(vl);
        }
        Partitioner s2 =
                new Partitioner();
        s2.setDescending(true);
        p = s2.select(p, 9);
        this.sortByType(p,
                StringDecoder
                        .decode(15999),
                0);
        return (Vector) p
                .elementAt(0);
    }

    private int[]
    addCounts(
            int[] arg,
            int[] arg2)
    {

        for (int c = 0;
             c < arg.length;
             c++)
        {

            // The sum goes into arg itself, which is then returned, so the caller's array is
            // updated in place.
            arg[c] += arg2[c];
        }

        return arg;
    }

    private int sumUpToLevel(int[] arg)
    {

        int tell = 0;
        // The bound is inclusive, so counter 0 still counts the first slot.
        for (int x = 0; x <= this.counter; x++)
        {
            tell += arg[x];
        }
        return tell;
    }



    public void runLayout() {
        assignLines((Vector) null);
    }



    public void assignLines(Vector vec) {
        DateFormatter format = new DateFormatter();
        Partitioner partitioner = new Partitioner();

        String id = null, help = null, tag = new String(),
                data = new String();
        PageInfo rE = null;
        int iF = getSecondaryMode();

        Vector Ak = null;
        // An explicit list takes precedence. runLayout passes null, which selects the split groups
        // or the active nodes.
        if( vec != null )
            Ak = partitioner.selectNested( vec, iF,
                    5);

        else if( this.isSplitCategory() )
            Ak = partitioner.selectNested(
                    activeGroups, iF, 5 );
        else
            Ak = partitioner.selectNested( this
                    .activeNodes, iF, 5 );

        Vector si;
        ReportConfig rK = null;
        if( this.isGenderE() )
        {
            for (int d = 0; d < Ak.size(); d++) {
                si = (Vector) Ak.elementAt(d);
                for (int x = 0; x < si.size(); x++) {
                    rE = (PageInfo) si.elementAt(x);
                    rK = getCell(rE);
                    // There are four passes per row. Pass 0 uses the column text and passes 1 to 3
                    // use names 0 to 2. The value passed is the end code minus the cell's page
                    // count.
                    for (int i = 0; i < 4; i++) {
                        String eF;
                        if (i == 0)
                            eF = (rK.getColumnText());
                        else
                            eF = (rK.getNameAt(i - 1));

                        String sM = rK.getScaleMode(),
                                iE = rK.getPattern();

                        format.formatEntry(rE.getEndCode()
                                        .intValue() - rK.getPages(), rE,
                                eF, sM, iE, i);

                        // This runs once per pass with the same position, so each pass sets the
                        // same page index.
                        setBreakLevel(rE, x);

                    }
                }
            }
        } else
            for (int d = 0; d < Ak.size(); d++) {
                si = (Vector)
                        Ak.elementAt(d);
                // Empty groups are skipped. The config of a group's first row drives formatting
                // for every row in that group.
                if (si.size() > 0) {
                    rK = getCell(
                            (PageInfo) si
                                    .elementAt(0));
                    String iK =
                            rK.getColumnText();

                    if (rK
                            .getPattern()
                            .equals(
                                    StringDecoder
                                            .decode(4286)))
                    {
                        for (int x = 0; x < si.size(); x++)
                        {
                            rE = (PageInfo)
                                    si.elementAt(x);
                            String zD;

                            // A matching key together with isGenderA gives the day form. A
                            // matching key without isGenderA, or a non-matching key with
                            // isMovePointRight, uses getSnapshotDI. Everything else uses
                            // getSnapshotR.
                            if (this
                                    .categoryKey
                                    .equals(
                                            StringDecoder
                                                    .decode(4296))

                                    &&

                                    this
                                            .isGenderA())
                            {

                                int pX =
                                        rE.getPosition();
                                zD =
                                        StringDecoder
                                                .decode(2275)
                                                + format.formatDay(
                                                pX);
                            } else if (!this.categoryKey.equals(StringDecoder
                                    .decode(4296))
                                    && !this.isMovePointRight()) {
                                zD = rE
                                        .getSnapshotR();
                            } else {
                                zD = rE
                                        .getSnapshotDI();
                            }
                            format.formatText(rE, iK, zD);

                            setBreakLevel(
                                    rE, x);
                        }
                    } else {
                        String sM = rK
                                .getScaleMode(),
                                iE = rK.getPattern();


                        for (int x = 0; x < si.size(); x++) {

                            rE = (PageInfo)
                                    si.elementAt(x);

                            format.formatEntry(rE.getEndCode()

                                            .intValue() - rK.getPages(),
                                    rE, iK, sM, iE);

                            this.setBreakLevel(rE,
                                    x);
                        }
                    }
                }
            }
    }

    // first row gets page 1, the others cycle through the configured level count
    protected final void setBreakLevel(PageInfo rE3,
                                       int pKi)
    {

        // With a level count L above 1, the row at position x gets x % L + 1. For L = 3, rows 0 to
        // 5 get 1, 2, 3, 1, 2, 3. A count of 1 or less gives 0 to every row.
        if( LevelConfig.getLevel() > 1 )
        {

            int r = 0;
            if( pKi != 0 ) {
                r = (pKi + 1) % LevelConfig.getLevel();
            }

            if( pKi == 0 )
            {

                rE3.setPageIndex(1);

            }
            else if( r == 0 )
            {

                rE3.setPageIndex(LevelConfig.getLevel());
            }
            else
            {

                rE3.setPageIndex( r);
            }
        }
        else rE3.setPageIndex(0);

    }

    protected final void setAllFlags(
            boolean complete )
    {


        PageInfo rE = null;
        Vector pK = getVisibleRowList();
        for (int x = 0; x < pK.size(); x++)
        {
            rE = (PageInfo)
                    pK.elementAt(x);
            // Complete mode resets notes, otherwise dates. The same flag picks which source lists
            // are applied below.
            if (complete)
                rE.resetNotes();
            else

                rE.resetDates();
        }

        // appendLabel only writes into labels and cells that are still empty, so the resets above
        // run first.
        if( complete )
            applyValues(getPrimary(), true );
        else {

            applyValues(getBucket(), false );
            applyValues(getSecondary(), false );
        }
    }

    // blanks become zeros; long values get a colon at position 2
    public final String formatTime(String xD) {
        // Blanks are replaced everywhere. For inputs of 8 or more characters the third character
        // is then overwritten, not inserted, so the length stays the same: "12 45 78" becomes
        // "12045078" and then "12:45078".
        xD = xD.replace(' ', '0');
        if (xD.length() >= 8) {
            StringBuffer xF =
                    new StringBuffer(xD);
            xF.setCharAt(2, ':');
            xD = xF.toString();
        }
        return xD;
    }


    private void applyValues(
            Vector stB, boolean importantTell) {

        if (stB.size() > 0) {
            Vector m = null;

            Vector n = null, o =
                    null;
            Vector q = null;
            String u = null;

            Integer k1 = null, k2 =
                    null, k3 = null;
            PageInfo er = null;
            int rA=0, rO=0;
            // Layout of stB: element 0 holds ids. In split-category mode without importantTell,
            // element 1 holds second keys and the texts move to element 2; otherwise the texts sit
            // at element 1. Otherwise, under isGenderE, element 3 is read as column numbers when
            // it exists.
            if( isSplitCategory() &&
                    !importantTell )
                rA=1;

            if( isGenderE() )
                rO=1;

            // m drives the loop, so q, and n when used, must hold at least as many entries as m.
            m = (Vector) stB.elementAt(0);
            if( rA == 1 )
                n = (Vector ) stB.elementAt(
                        1 );

            else if( rO!=0 && stB.size() > 3 )
                o = (Vector) stB.elementAt( 3);

            q = (Vector) stB.elementAt(1 +
                    rA);
            Vector t =
                    (Vector) stB.elementAt(2
                            + rA);

            for (int x = 0; x < m.size(); x++)
            {


                // Under the locked flag the entry is a name resolved to an id; otherwise it is
                // parsed as a number.
                if( this.getLockedFlag() )
                    k1 = lookupIdByName( (String)m.elementAt(x)
                    );
                else k1 = toInteger((
                        (String) m.elementAt(
                                x)));

                if( rA ==1 )
                    k2 = toInteger((String) n
                            .elementAt(x));

                else if( rO!=0 && o!=null && o.size() >
                        x )

                    k3 = toInteger((
                            (String) o.elementAt(
                                    x)));

                u = ((String) q.elementAt(x));

                // Texts with this start and at least 8 characters go through formatTime before
                // truncation, so the colon counts toward the limit.
                if( u.startsWith(StringDecoder.decode(3501))
                        && u.length() >= 8)
                    u = this.formatTime(u);

                if (u.length() > this.fontSizeForType())
                    u = u.substring(0,
                            this.fontSizeForType());

                if( importantTell )
                    appendLabel( k1, u, k3);

                else if( rO!=0)
                    setCellValue( k1, k3, u );

                else setCellValue( k1, k2, u );
            }
        }
    }

    private void appendLabel(
            Integer ctt, String knk, Integer upg)
    {
        // An empty text or id 0 writes nothing, and rows not found by id are skipped.
        if (knk.length() != 0
                && ctt.intValue() != 0)
        {
            if( ctt != null )
            {

                PageInfo rE =
                        findById(ctt);

                if( upg != null )
                {
                    // upg is a 1-based column, so 1 writes cell 0. An existing non-empty cell or
                    // label is never overwritten.
                    if( rE!= null &&
                            rE.getCellText(
                                    upg.intValue() -
                                            1 )
                                    .length() == 0 )

                    {
                        rE.setCellText( knk,
                                upg.intValue() -
                                        1 );
                    }
                }
                else if( rE!= null && rE.getLabel()
                        .length() == 0 )
                {
                    rE.setLabel( knk );
                }
            }
        }
    }
}
