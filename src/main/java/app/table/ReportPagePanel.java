/*
 * Renders a paginated report as one tall Swing panel, with each page drawn as a 1190×1684 frame
 * stacked below the previous one and pageMargin between them. The constructor copies its layout
 * data from a TableFormatter and a TableEditor. layoutPage then paints once onto a 1×1 image to
 * count the pages and size the panel. During a paint, rowPrinted (absolute panel y) and cursorY (y
 * within the current page) advance together; startNewPage closes a page with drawFooter and resets
 * both. Which blocks appear depends on reportName compared against names from StringDecoder, and
 * printPage scales and clips one page of the same output onto a printer sheet.
 */
package app.table;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import app.report.DateFormatter;
import app.report.Messages;
import app.report.ReportConfig;
import app.report.ReportLine;
import app.report.Settings;
import app.report.TextFormatter;
import app.text.StringDecoder;

/**
 * Most drawing helpers advance rowPrinted and cursorY by the same amount, so the page-relative
 * bottom test in outputDepth stays valid. drawFooter moves only rowPrinted, and startNewPage
 * resyncs both right after it.
 */
public class ReportPagePanel extends JPanel {
    // Page size in points
    private final static int workingA0 = 1190;
    /**
     * With the two-units-per-point scale used by printPage, 1190 by 1684 units is an A4 sheet of
     * 595 by 842 points.
     */
    private final static int workingA1 = 1684;
    protected TableFormatter format;
    protected TableEditor data;
    protected double rowPrinted; // drawing y on the whole panel
    protected double rowHeight; // line spacing of the current font
    protected double cursorXl; // left text x
    protected double partitionWidth; // printable width
    protected double cursorY; // y relative to the current page
    /**
     * Left edge of the quarter columns used by drawField cases 3 to 8, gutter units right of
     * cursorXl.
     */
    private double cursorXr;
    private double gutter = 6.0;
    protected String reportName;
    protected int columnCount;
    protected int headerLines;
    protected String[] columnTitles;
    /**
     * Row arrays of each group, one element per group heading in groupTitles; paintComponent reads
     * each element as rows × columns of strings.
     */
    private Vector sections;
    private Vector groupTitles;
    /**
     * Exposed through getRowsPerPage and set to half the format's font size, e.g. font size 20
     * gives 10.
     */
    private int rowsPerPage = 10;
    private String fontFamily;
    private String headerImage;
    private String mainImage;
    private String leftImage;
    private String noteImage;
    private String repeatImage;
    private String subImage;
    /**
     * When true, every group after the first starts a page unless sameAsPrevious says it shares
     * its key with the group before.
     */
    private boolean groupPageBreak = false;
    /**
     * Even pixel height of the bottom image, reserved above each page bottom by outputDepth and
     * drawFooter; 0 when there is no image or the report name excludes images.
     */
    private int footerImageHeight;
    /**
     * Zero-based page being drawn; reset to 0 at the start of each paint and advanced by
     * startNewPage and after the last footer.
     */
    private int pageIndex;
    /**
     * Largest page total seen by any paint so far; the footer prints it as the total, which is why
     * layoutPage's dry paint fills it before the panel is first shown.
     */
    private int pageCount;
    // points per millimetre
    private double scaleFactor = 2.834645669291339;
    /**
     * All margins are held in panel units: millimetres × scaleFactor × 2.
     */
    private double marginL;
    private double marginT;
    /**
     * Column x positions from format.getPositions, refreshed on each paint; index 1 caps the
     * group-heading indent.
     */
    private double[] columnX;
    /**
     * Start x of up to six detail-list columns, filled in drawDetailSection and read by drawCells.
     */
    private double[] listColumnX = new double[6];
    /**
     * Number of passes over the rows: pass n prints the rows whose index modulo pageSplit is n,
     * and each pass starts on its own page. Stays 1 for cycled formats, which put the split count
     * into stripeWidth instead.
     */
    protected int pageSplit = 1;
    /**
     * Current pass, from 0 to pageSplit - 1; drawField case 2 shows it 1-based in the heading.
     */
    protected int lineIndex;
    /**
     * Rows per block for page breaks and shading; it starts as the format's group size and
     * layoutPage raises it to headerLines if smaller.
     */
    private int groupSize;
    /**
     * Cycle length for columns whose titles carry a cycle prefix; only set when the format is
     * cycled.
     */
    private int stripeWidth = 1;
    private boolean useMainData;
    private boolean showTotals;
    private boolean hideTopRule;
    private boolean hideBottomRule;
    private boolean suppressHeader;
    private boolean useMainTitles;
    private boolean hideSplitTop;
    private boolean hideSplitBottom;
    /**
     * Whether alternate rows or blocks get a grey band; ignored in fit-to-page mode.
     */
    protected boolean shaded;
    /**
     * Cap on the rows a group reserves when paintComponent decides whether to break before it (see
     * getVoterCount).
     */
    private int maxGroupRows;
    /**
     * Right reference for rules: drawRule ends 15 mm past this x.
     */
    private double columnWidth;
    private double marginR;
    private double marginB;
    private double pageMargin;
    private double titleOffset;
    /**
     * Bottom reference of a page in cursorY coordinates; outputDepth and drawFooter measure upward
     * from it.
     */
    private double columnHeight;
    private Vector columnGroups;
    private Vector summaryGroups;
    private Vector fixedGroups;
    private Vector gridGroups;
    /**
     * Group size as configured, before layoutPage may raise groupSize; the shading choice tests
     * this value.
     */
    private int configuredGroupSize;
    /**
     * Line count from the format; above 1 it switches multi-row blocks to shading every other row.
     */
    private int cellFlag;
    private Vector beltItems = new Vector();
    private Vector pickItems = new Vector();
    private Vector skidItems = new Vector();
    private Vector rampItems = new Vector();
    /**
     * For a grouped model, each array holds four vectors, one per group; drawListSection prints
     * element 0 of each non-empty one.
     */
    private Vector[] pickGroups;
    private Vector[] beltGroups;
    private Vector[] skidGroups;
    private int columnsNumber;
    private int cellsSpaced;
    /**
     * Per-group row spans from format.getRowSpans; getExtra uses them for one report name when the
     * model has no header row.
     */
    private int[] cellWidths;
    /**
     * Title shown in footers from the second page on; taken from the first line of gridGroups
     * element 1.
     */
    private String footerTitle = new String();

    public final int getPageCount() {
        return pageCount;
    }

    public final int getRowsPerPage() {
        return rowsPerPage;
    }

    /**
     * Image arguments are file paths; a null path draws nothing and reserves no height. Every
     * field must be set before the closing layoutPage call, because that call paints the whole
     * report once.
     */
    public ReportPagePanel(TableEditor data, TableFormatter format, String reportName, String headerImage, String mainImage, String leftImage, String noteImage, boolean suppressHeader, boolean hideTopRule, boolean hideBottomRule, String repeatImage, String subImage, boolean hideSplitTop, boolean hideSplitBottom) {
        this.data = data;
        this.format = format;
        this.reportName = reportName;
        this.headerImage = headerImage;
        this.mainImage = mainImage;
        this.repeatImage = repeatImage;
        this.subImage = subImage;
        this.leftImage = leftImage;
        this.noteImage = noteImage;
        this.suppressHeader = suppressHeader;
        this.hideTopRule = hideTopRule;
        this.hideBottomRule = hideBottomRule;
        this.hideSplitTop = hideSplitTop;
        this.hideSplitBottom = hideSplitBottom;
        // This is the same name test that drawTitleLine uses to pick between subImage and
        // mainImage, so the space reserved here matches the image drawn. Since && binds before ||,
        // the equals exclusion applies only to the second endsWith test.
        if (reportName.endsWith(StringDecoder.decode(14070)) || reportName.endsWith(StringDecoder.decode(14077)) && !reportName.equals(StringDecoder.decode(1520)) || reportName.startsWith(StringDecoder.decode(2175)))
            footerImageHeight = getImageLength(subImage);
        else
            footerImageHeight = getImageLength(mainImage);
        // For this name the margins are fixed at 25 mm on the sides and 10 mm top and bottom, e.g.
        // 25 × 2.8346 × 2 ≈ 141.7 units per side.
        if (reportName.equals(StringDecoder.decode(1777))) {
            this.marginL = 25 * scaleFactor * 2;
            this.marginR = 25 * scaleFactor * 2;
            this.marginT = 10 * scaleFactor * 2;
            this.marginB = 10 * scaleFactor * 2;
            // This page draws one form per entry (drawGridPage).
            format.useEntryGroups();
        }
        else if (!reportName.equals(StringDecoder.decode(1639)) && !reportName.equals(StringDecoder.decode(1684)) && !reportName.equals(StringDecoder.decode(1886)) && !reportName.endsWith(StringDecoder.decode(14085))) {
            // Margin indices 0 to 3 are read as left, right, top and bottom in millimetres; the ×2
            // turns points into panel units.
            this.marginL = data.getMargin(0) * scaleFactor * 2;
            this.marginR = data.getMargin(1) * scaleFactor * 2;
            this.marginT = data.getMargin(2) * scaleFactor * 2;
            this.marginB = data.getMargin(3) * scaleFactor * 2;
        }
        else {
            // These report names take the editor's alternate margin set instead.
            this.marginL = data.getAltMargin(0) * scaleFactor * 2;
            this.marginR = data.getAltMargin(1) * scaleFactor * 2;
            this.marginT = data.getAltMargin(2) * scaleFactor * 2;
            this.marginB = data.getAltMargin(3) * scaleFactor * 2;
        }
        // A 10 mm gap (≈56.7 units) around and between page frames.
        this.pageMargin = 10 * scaleFactor * 2;
        // Page geometry and text indent
        this.columnHeight = workingA1 + pageMargin - marginB - titleOffset;
        this.columnWidth = workingA0 - marginR - pageMargin;
        // Usable text width; e.g. with 20 mm side margins (≈113.4 units each) it is 1190 − 113.4 −
        // 113.4 − 56.7 ≈ 906.5.
        this.partitionWidth = workingA0 - marginL - marginR - pageMargin;
        // Text starts 5 mm (≈28.3 units) inside the left margin and gap.
        this.cursorXl = marginL + pageMargin + 5 * scaleFactor * 2;
        this.cursorXr = cursorXl + gutter;
        // A throwaway 1×1 image supplies a Graphics2D for font measurement before the panel has
        // one of its own.
        BufferedImage bi = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = (Graphics2D) bi.getGraphics();
        double y = 12.0;
        // Columns are laid out 12 units in from each side of the text width.
        format.layoutColumns(g, 2.0, partitionWidth - 2.0 * y, cursorXl + y, false, true, 0);
        this.setBackground(Color.white);
        this.rowsPerPage = format.getFontSize() / 2;
        this.maxGroupRows = Settings.getMaxRows();
        this.shaded = data.isShaded();
        // columnGroups feeds the heading parts read through Messages.pickPart and joinParts;
        // summaryGroups supplies the signer in drawSummaryLine.
        this.columnGroups = data.getModel().lookupVector(StringDecoder.decode(1483), 1);
        this.summaryGroups = data.getModel().lookupVector(StringDecoder.decode(1483), 9);
        // Only these names load fixedGroups and gridGroups, and drawDataSection, drawGroupRows and
        // getBcli index them by position. Vector.clone is a shallow copy, so the inner vectors
        // remain shared with the format.
        if (reportName.startsWith(StringDecoder.decode(2175)) || reportName.startsWith(StringDecoder.decode(14095)) || reportName.endsWith(StringDecoder.decode(14111)) || reportName.endsWith(StringDecoder.decode(14070)) || reportName.equals(StringDecoder.decode(1777)) || reportName.endsWith(StringDecoder.decode(14077))) {
            if (reportName.endsWith(StringDecoder.decode(14077)))
                this.fixedGroups = (Vector)format.getSectionData(StringDecoder.decode(2175)).clone();
            else if (!reportName.equals(StringDecoder.decode(1777)))
                this.fixedGroups = (Vector)format.getSectionData(reportName).clone();
            this.gridGroups = (Vector)format.getSectionData(StringDecoder.decode(1483)).clone();
            // Element 1 of gridGroups holds title lines; its first entry becomes footerTitle.
            Vector gridGroups1 = (Vector)gridGroups.elementAt(1);
            if (gridGroups1.size() > 0)
                this.footerTitle = (String)gridGroups1.elementAt(0);
        }
        // A global setting can force group page breaks on, but never off.
        this.groupPageBreak = format.isPageBreakPerGroup();
        if (Settings.forcePageBreaks())
            this.groupPageBreak = true;
        this.configuredGroupSize = format.getGroupSize();
        this.groupSize = format.getGroupSize();
        // A cycled format spends its split count on stripeWidth and leaves pageSplit at 1, so
        // cycling and multi-pass printing are never combined.
        if (format.isCycled())
            this.stripeWidth = format.getSplitCount();
        else
            this.pageSplit = format.getSplitCount();
        this.useMainData = format.usesMainData();
        this.showTotals = format.isTotalized();
        this.useMainTitles = format.usesMainTitles();
        // Detail lists of the main report
        if (reportName.equals(StringDecoder.decode(1483))) {
            // The grouped arrays are loaded only for grouped models, which is also the only case
            // in which drawListSection reads them.
            if (data.getModel().isGrouped()) {
                this.pickGroups = data.getModel().getInsertElementAt();
                this.beltGroups = data.getModel().getFrlUndPos2();
                this.skidGroups = data.getModel().getIntValue();
            }
            Vector beltData = data.getModel().getFrlEntries();
            if (beltData.size() > 0)
                this.beltItems = (Vector)beltData.elementAt(0);
            Vector pickData = data.getModel().getInsertEntries();
            if (pickData.size() > 0)
                this.pickItems = (Vector)pickData.elementAt(0);
            Vector skidData = data.getModel().getIntEntries();
            if (skidData.size() > 0)
                this.skidItems = (Vector)skidData.elementAt(0);
            Vector rampData = data.getModel().getErsteFRLNr2();
            if (rampData.size() > 0)
                this.rampItems = (Vector)rampData.elementAt(0);
            this.columnsNumber = data.getModel().getEntryCount();
            this.cellsSpaced = data.getModel().getValidCount();
        }
        // Must stay last, since it paints and the paint reads everything set above.
        layoutPage();
    }
    /**
     * Loads the table layout from the format, then counts the pages with an offscreen paint and
     * sizes the panel from that count.
     */
    private void layoutPage() {
        this.sections = format.getSections(); // rows of each group
        this.groupTitles = format.getOutputs(); // group headings
        this.columnCount = format.getColumnCount();
        this.columnTitles = format.getColumns();
        this.headerLines = format.getHeaderLines();
        // A block must be at least as tall as the stacked header rows.
        if (headerLines > groupSize)
            groupSize = headerLines;
        this.cellWidths = format.getRowSpans ( );
        this.cellFlag = format.getLineCount ( );
        // Dry run to count the pages
        paintComponent(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics());
        // Runs after the dry paint, when pageCount is known.
        updatePageSize();
    }
    /**
     * The height covers pageCount frames plus gaps, e.g. 2 pages → (1684 + 56.7) × 2 + 56.7 ≈ 3538
     * units; the width is the bare page width.
     */
    private void updatePageSize() {
        setPreferredSize(new Dimension(workingA0,(int)((workingA1 + pageMargin) * pageCount + pageMargin)));
        setMaximumSize(new Dimension(workingA0,(int)((workingA1 + pageMargin) * pageCount + pageMargin)));
    }
    /**
     * Prints page index (0 for the first) on a sheet of the given format. The panel draws every
     * page one below the other, so the page's frame is moved to the sheet's corner and scaled to
     * fit the sheet; for A4 the scale is 0.5, since the panel counts two units a point.
     */
    public final void printPage(Graphics g, PageFormat sheet, int index) {
        Graphics2D g2d = (Graphics2D)g;
        double scale = Math.min(sheet.getWidth() / workingA0, sheet.getHeight() / workingA1);
        // Panel y of the requested frame; e.g. index 1 gives 56.7 + 1740.7 ≈ 1797.4.
        double top = pageMargin + (workingA1 + pageMargin) * index;
        g2d.scale(scale, scale);
        g2d.translate(-pageMargin, -top);
        // Clipped to the frame, so the full repaint below leaves only this page on the sheet.
        g2d.clip(new Rectangle2D.Double(pageMargin, top, workingA0, workingA1));
        paintComponent(g2d);
    }
    /**
     * Rows per block for a group. Only for one report name without a header row does the count
     * come from cellWidths, falling back to groupSize when the group index is beyond the array.
     */
    private int getExtra(int group) {
        if ( (reportName.equals(StringDecoder.decode(1455))) && (! (data.getModel().hasHeaderRow())) ) {
            if (cellWidths.length > group)
                return cellWidths [ group ];
            return groupSize;
        }
        return groupSize;
    }

    /**
     * Rows a group reserves before it is placed: its block size when that exceeds maxGroupRows,
     * else its row count capped at maxGroupRows. With maxGroupRows 5: 3 rows → 3, 8 rows → 5,
     * block size 7 → 7.
     */
    private int getVoterCount(int count, int group) {
        if (getExtra(group) > maxGroupRows)
            return getExtra(group);
        if (count < maxGroupRows)
            return count;
        return maxGroupRows;
    }

    /**
     * Draws one fixed form per entry, three forms to a page, with its own page count and a fixed
     * 40-unit line spacing. Each form is a box of eleven ruled lines with labels and values at
     * fixed fractions of its width. The page closes via startNewPage after each triple.
     */
    private void drawGridPage(Graphics2D g2d) {
        Vector wrapData = (Vector) gridGroups.elementAt(1);
        Vector nSecs = format.getSections();
        Vector nnn = new Vector();
        // All groups are flattened into one entry list, ignoring group boundaries.
        for (int nn = 0; nn < nSecs.size(); nn++) {
            Vector mm = (Vector)nSecs.elementAt(nn);
            for (int nn1 = 0; nn1 < mm.size(); nn1++)
                nnn.addElement((ReportLine)mm.elementAt(nn1));
        }
        // three entries per page
        pageCount = nnn.size() / 3;
        // Rounds up: e.g. 7 entries → 7 / 3 = 2, remainder 1 → 3 pages.
        if (nnn.size() % 3 != 0)
            pageCount++;
        updatePageSize();
        // Fixed spacing keeps every form the same height whatever font is active.
        rowHeight = 40.0;
        // Offsets: a 2 mm text indent, a 5 mm lift for labels above the line, a 1 mm lift for
        // values on the first five lines, and a 2 mm lift below those. print3 is the form width,
        // ending where drawRule's lines end.
        double print0 = 2 * scaleFactor * 2;
        double print1 = 5 * scaleFactor * 2;
        double print2 = 1 * scaleFactor * 2;
        double print3 = columnWidth + 15 * scaleFactor * 2 - cursorXl;
        for (int nn = 0; nn < nnn.size(); nn += 3) {
            for (int mm = 0; mm < 3; mm++) {
                if (nnn.size() <= (nn + mm))
                    break;
                ReportLine problem = (ReportLine)nnn.elementAt(nn + mm);
                g2d.drawRect((int)cursorXl,(int)rowPrinted,(int)print3,444);
                for (int m1 = 0; m1 < 11; m1++) {
                    rowPrinted += rowHeight;
                    cursorY += rowHeight;
                    drawRule(g2d);
                    double heights;
                    if (m1 < 5) {
                        g2d.setFont(new Font(fontFamily,Font.PLAIN,12));
                        g2d.drawString(detailText(m1),(float)(cursorXl + print0),(float)(rowPrinted - print1));
                        g2d.drawString(flagText(m1),(float)(cursorXl + print3 / 2),(float)(rowPrinted - print1));
                        Font fontHead = new Font(format.getLargeFont().getFontName(), format.getLargeFont().getStyle(), 20);
                        if (m1 == 2) {
                            fontHead = new Font(format.getLargeFont().getFontName(), Font.BOLD, 20);
                        }
                        g2d.setFont(fontHead);
                        heights = 1 * scaleFactor * 2;
                    } else {
                        g2d.setFont(new Font(format.getLargeFont().getFontName(), format.getLargeFont().getStyle(), 20));
                        heights = 2 * scaleFactor * 2;
                    }
                    // Each line shows four texts, field, hint, status and suffix, starting near 0,
                    // 1/4, 1/2 and 3/4 of the form width.
                    g2d.drawString(fieldText(m1, problem, wrapData, data.getModel().getConfig(problem)),(float)(cursorXl + print0),(float)(rowPrinted - heights));
                    g2d.drawString(Messages.pickHint(m1, problem),(float)(cursorXl + print0 + print3 / 4 - 3 * print0), (float)(rowPrinted - heights));
                    g2d.drawString(statusText(m1, problem, wrapData, data.getModel().isExtended(), data.getModel().getConfig(problem)),(float)(cursorXl + print3 / 2),(float)(rowPrinted - heights));
                    g2d.drawString(Messages.pickSuffix(m1, data.getModel().isExtended()),(float)(cursorXl + print0 + 3 * print3 / 4 - 3 * print0),(float)(rowPrinted - heights));
                    if (m1 == 4) {
                        rowPrinted += rowHeight / 10;
                        cursorY += rowHeight / 10;
                        drawRule(g2d);
                    }
                }
                // Leaves 1.5 lines (60 units) between forms.
                rowPrinted += 3 * rowHeight / 2;
                cursorY += 3 * rowHeight / 2;
            }
            // Called after every triple including the last, so the final page's footer comes from
            // here; startNewPage resets rowHeight from a font, hence the reassignment.
            startNewPage ( g2d, false,false );
            rowHeight = 40.0;
        }
    }
    /**
     * Draws the whole report from the top on every call and rebuilds the running state (pageIndex,
     * cursors, font, rowHeight), so the dry run, the screen and printPage all produce the same
     * layout.
     */
    @Override public final void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D)g;
        pageIndex = 0;
        // Frame of page 0; startNewPage draws the later frames.
        g2d.drawRect((int)pageMargin,(int)pageMargin,workingA0,workingA1);
        columnX = format.getPositions ( );
        fontFamily = format.getFontFamily ( );
        setFontAndHeight(g2d,format.getLargeFont ( ));
        // The first line sits below the top margin and gap, plus 1 mm.
        this.rowPrinted = marginT + pageMargin + titleOffset;
        this.rowPrinted += 1 * scaleFactor * 2;
        cursorY = rowPrinted;
        // Returns before the page count update at the end, since drawGridPage sets pageCount
        // itself.
        if ( reportName.equals ( StringDecoder.decode ( 1777 ) ) ) {
            drawGridPage ( g2d );
            return;
        }
        // One iteration per pass; only pass 0 draws the top image, and later passes begin on the
        // page opened at the end of the previous pass.
        for (int pageOffset = 0; pageOffset < pageSplit; pageOffset++) {
            lineIndex = pageOffset;
            if (pageOffset == 0)
                drawTitleLine(g2d,headerImage,true,repeatImage);
            // Title area by report name: two names draw none, five name patterns draw the data
            // section, a further set draws none, and every other name gets the centred title band.
            if ( reportName.equals ( StringDecoder.decode ( 1437 ) ) || reportName.equals ( StringDecoder.decode ( 1639 ) ) )
                ;
            else if ( reportName.startsWith ( StringDecoder.decode ( 2175 ) ) || reportName.startsWith ( StringDecoder.decode ( 14095 ) ) || reportName.endsWith ( StringDecoder.decode ( 14111 ) ) || reportName.endsWith ( StringDecoder.decode ( 14070 ) ) || reportName.endsWith ( StringDecoder.decode ( 14077 ) ) )
                drawDataSection(g2d);
            else if (reportName.startsWith(StringDecoder.decode(12772)) || reportName.equals(StringDecoder.decode(1711)) || reportName.equals(StringDecoder.decode(1886)) || reportName.endsWith(StringDecoder.decode(14085)) || reportName.equals(StringDecoder.decode(1777)))
                ;
            else
                drawSeparator(g2d);
            // These names get the header block with heading parts under the title.
            if ( reportName.equals ( StringDecoder.decode ( 1684 ) ) || reportName.endsWith ( StringDecoder.decode ( 14085 ) ) || reportName.equals ( StringDecoder.decode ( 1886 ) ) || reportName.equals ( StringDecoder.decode ( 1437 ) ) || reportName.equals ( StringDecoder.decode ( 1639 ) ) )
                drawHeaderBlock(g2d);
            if ( reportName.equals ( StringDecoder.decode ( 1639 ) ) )
                drawCounts ( g2d, true );
            // These three names skip the shared column header here; two of them draw one per group
            // further down.
            if ( reportName.equals ( StringDecoder.decode ( 1664 ) ) || reportName.equals ( StringDecoder.decode ( 1711 ) ) || reportName.equals ( StringDecoder.decode ( 1777 ) ) )
                ;
            else
                drawBody(g2d);
            // One iteration per group: optional page break, group heading, then the rows.
            for (int ii = 0; ii < sections.size(); ii++) {
                Object[][] cellLines = (Object[][])sections.elementAt(ii);
                if (groupTitles.size() > 0) {
                    // A group after the first opens a new page when group breaks are on and its
                    // key differs from the previous one, or when its heading and reserved rows
                    // would not fit.
                    if ( (ii != 0) && (groupPageBreak && !sameAsPrevious ( ii ) || rowPrinted_check(cellLines.length, ii)) ) {
                        // These two names redraw their own header block per group, so their new
                        // page omits the repeated column header.
                        if ( reportName.equals ( StringDecoder.decode ( 1664 ) ) || reportName.equals ( StringDecoder.decode ( 1711 ) ) )
                            startNewPage(g2d,false,false);
                        else
                            startNewPage ( g2d, true, false );
                    }
                    // Saved so that, without fit-to-page, the heading block can be given a fixed
                    // height below.
                    double memoOutputSpace = rowPrinted;
                    double memoPrintStart = cursorY;
                    // In fit-to-page mode the heading uses a plain 28-point font; otherwise it is
                    // bold and placed one line lower.
                    if ( format.getFitToPage ( ) )
                        setFontAndHeight ( g2d, new Font ( fontFamily, Font.PLAIN, 28 ) );
                    else {
                        applyBoldFont(g2d);
                        rowPrinted += rowHeight;
                        cursorY += rowHeight;
                    }
                    // The heading is indented 10 mm, but never past the first column's x; two
                    // names start it at the left edge.
                    double x = cursorXl + 10 * scaleFactor * 2;
                    if (columnX [ 1 ] < x)
                        x = columnX [ 1 ];
                    if ( reportName.equals ( StringDecoder.decode ( 1664 ) ) || reportName.equals ( StringDecoder.decode ( 1711 ) ) )
                        x = cursorXl;
                    g2d.drawString ( (String)groupTitles.elementAt ( ii ), (float)x, (float)rowPrinted );
                    rowPrinted += rowHeight / 4;
                    cursorY += rowHeight / 4;
                    // Underlines the heading a quarter line below its baseline, as wide as the
                    // text.
                    g2d.drawLine ( (int)x, (int)rowPrinted, (int)x + (int)format.textWidth ( g2d,
                                                                                     (String)groupTitles.elementAt ( ii ) ), (int)rowPrinted );
                    rowPrinted += rowHeight;
                    cursorY += rowHeight;
                    setFontAndHeight(g2d,format.getLargeFont ( ));
                    // Without fit-to-page, the cursors jump to 2.5 large-font lines below the
                    // saved position, whatever heights were used above; with the next half line
                    // the heading block takes exactly 3 lines.
                    if ( ! format.getFitToPage ( ) ) {
                        rowPrinted = memoOutputSpace + rowHeight * 5 / 2;
                        cursorY = memoPrintStart + rowHeight * 5 / 2;
                    }
                    rowPrinted += rowHeight / 2;
                    cursorY += rowHeight / 2;
                    // For these two names each group gets its own title block, heading parts and
                    // column header.
                    if ( reportName.equals ( StringDecoder.decode ( 1664 ) ) || reportName.equals ( StringDecoder.decode ( 1711 ) ) ) {
                        setFontForLevel(g2d,1);
                        if (reportName.equals(StringDecoder.decode(1711))) {
                            // The sAll suffix is dropped when the group has exactly one row.
                            String sAll = StringDecoder.decode(16036);
                            if (cellLines.length == 1)
                                sAll = "";
                            g2d.drawString(StringDecoder.decode(-20481) + cellLines.length + StringDecoder.decode(16039) + sAll,(float)cursorXl,(float)rowPrinted);
                            rowPrinted += 4 * rowHeight / 3;
                            cursorY += 4 * rowHeight / 3;
                            g2d.drawString(Messages.pickPart(columnGroups, 0),(float)cursorXl,(float)rowPrinted);
                            setFontForLevel(g2d,3);
                            rowPrinted += rowHeight;
                            cursorY += rowHeight;
                            drawWrappedText(g2d);
                            setFontForLevel(g2d,1);
                        } else {
                            g2d.drawString(StringDecoder.decode(-20461),(float)cursorXl,(float)rowPrinted);
                            rowPrinted += 4 * rowHeight / 3;
                            cursorY += 4 * rowHeight / 3;
                            g2d.drawString(Messages.pickPart(columnGroups, 0),(float)cursorXl,(float)rowPrinted);
                            setFontForLevel(g2d,3);
                            rowPrinted += rowHeight;
                            cursorY += rowHeight;
                            drawWrappedText(g2d);
                            setFontForLevel(g2d,1);
                        }
                        drawSectionEnd(g2d);
                        rowPrinted += 2 * rowHeight;
                        cursorY += 2 * rowHeight;
                        drawBody(g2d);
                    }
                }
                // Counts the rows printed in the current pass; odd counts are shaded.
                int printRow = 1;
                for (int jj = 0; jj < cellLines.length; jj++) {
                    // Start a new page when the next rows do not fit
                    if (getExtra(ii) == 1) {
                        // One-row blocks break only once the cursor is already past the bottom.
                        if (cursorY > outputDepth())
                            startNewPage(g2d,true,false);
                    } else {
                        // Shaded main report: break at block starts (every groupSize rows, or
                        // groupSize + 1 with a header row) when the block would not fit.
                        if (shaded && reportName.equals(StringDecoder.decode(1483))) {
                            int bump = groupSize;
                            if (data.getModel().hasHeaderRow())
                                bump = groupSize + 1;
                            if ( (jj != 0) && (jj % bump == 0) && (cursorY + groupSize * rowHeight > outputDepth()) )
                                startNewPage(g2d,true,false);
                        } else {
                            // Other layouts use blocks of getExtra + 1 rows and break at a block
                            // start when the remaining getExtra − 1 rows would pass the bottom;
                            // e.g. extra 3 makes rows 4, 8, … block starts.
                            if ((jj != 0) && (jj % (getExtra(ii) + 1) == 0) && (cursorY + (getExtra(ii) - 1) * rowHeight > outputDepth()))
                                startNewPage(g2d,true,false);
                        }
                        // The plain overflow check applies in every multi-row case as well.
                        if (cursorY > outputDepth())
                            startNewPage(g2d,true,false);
                    }
                    // Multi-pass printing: (jj + pageSplit) % pageSplit equals jj % pageSplit for
                    // jj ≥ 0, so with pageSplit 2, pass 0 prints rows 0, 2, 4 and pass 1 prints
                    // rows 1, 3, 5.
                    if (pageSplit > 1) {
                        // Each pass prints every pageSplit-th row
                        if ((jj + pageSplit) % pageSplit == lineIndex) {
                            if ( (shaded) && (! format.getFitToPage ( )) ) {
                                // Shades the 1st, 3rd, … row printed in this pass; the band runs
                                // from 3/4 line above the baseline to 1/4 below.
                                if (printRow % 2 != 0) {
                                    int shade = TableEditor.getShadeLevel ( );
                                    g2d.setColor(new Color(shade,shade,shade));
                                    g2d.fillRect ( (int)cursorXl, (int) (rowPrinted - 3 * rowHeight / 4),
                                                   (int)partitionWidth, (int)rowHeight );
                                    g2d.setColor(Color.black);
                                }
                            }
                            for (int kk = 0; kk < columnCount; kk++) {
                                g2d.drawString((String)cellLines [ jj ][ kk ],
                                      (float)format.cellPosition(g2d,kk,(String)cellLines [ jj ][ kk ],false),(float)rowPrinted);
                            }
                            // Only printed rows advance the cursors, so skipped rows leave no gap.
                            printRow++;
                            rowPrinted += rowHeight;
                            cursorY += rowHeight;
                        }
                    } else {
                        // Thin separator line above table totals
                        int bail = 0;
                        // For these names the last row of a group is its total. It gets a rule
                        // half a line above, lands half a line lower than a plain row would, and
                        // bail forces its shading.
                        if ( reportName.startsWith ( StringDecoder.decode ( 12772 ) ) ) {
                            if ( jj == ( cellLines.length - 1 ) ) {
                                rowPrinted -= rowHeight / 2;
                                cursorY -= rowHeight / 2;
                                drawThinRule ( g2d );
                                rowPrinted += rowHeight;
                                cursorY += rowHeight;
                                bail = 1;
                            }
                        }
                        // Shading pattern, chosen from the configured group size and cellFlag.
                        if ( (shaded) && (! format.getFitToPage ( )) ) {
                            int print = 0;
                            // Single-row blocks shade rows with jj % 2 == 0, or every third row
                            // for the main report when it has three header lines.
                            if ( (cellFlag <= 1) && (configuredGroupSize <= 1) ) {
                                int mod;
                                if ( (headerLines == 3) && reportName.equals ( StringDecoder.decode ( 1483 ) ) )
                                    mod = jj % headerLines;
                                else
                                    mod = jj % 2;
                                if ( mod == 0 )
                                    print = 1;
                            } else {
                                // Multi-row blocks have getExtra + 1 rows. With cellFlag > 1, even
                                // positions are shaded except the block's last; otherwise only the
                                // first row is. E.g. extra 4 shades positions 0 and 2 but not 4.
                                int kk = jj % ( getExtra ( ii ) + 1 );
                                if ( cellFlag > 1 ) {
                                    if ( ( kk != getExtra ( ii ) ) && ( kk % 2 == 0 ) )
                                        print = 1;
                                    else
                                        print = 0;
                                }
                                else if ( kk == 0 )
                                    print = 1;
                                else
                                    print = 0;
                            }
                            if ( ( print != 0 ) || ( bail != 0 ) ) {
                                int shade = TableEditor.getShadeLevel ( );
                                g2d.setColor ( new Color ( shade, shade, shade ) );
                                g2d.fillRect ( (int)cursorXl, (int) ( rowPrinted - 3 * rowHeight / 4 ),
                                               (int)partitionWidth, (int)rowHeight );
                                g2d.setColor ( Color.black );
                            }
                        }
                        // In cycled mode, prefixed columns print only on their own rows of the
                        // cycle.
                        if ( format.isCycled ( ) ) {
                            for (int kk = 0; kk < columnCount; kk++) {
                                // Columns whose titles lack both prefixes print on every row.
                                if ( (! columnTitles [ kk ].startsWith ( StringDecoder.decode ( 15654 ) )) && (! columnTitles [ kk ].startsWith ( StringDecoder.decode ( -20443 ) ))
                                     ) {
                                    g2d.drawString ( (String)cellLines [ jj ][ kk ],
                                                     (float)format.cellPosition(g2d,kk,(String)cellLines [ jj ][ kk ],false),(float)rowPrinted );
                                } else {
                                    // A prefixed column prints only on rows whose index modulo
                                    // stripeWidth equals its cycle number − 1; e.g. stripeWidth 3
                                    // and cycle 2 → rows 1, 4, 7.
                                    int cycle = TextFormatter.getCycleIndex ( columnTitles [ kk ] ) - 1;
                                    if ( (jj + stripeWidth) % stripeWidth == cycle )
                                        g2d.drawString ( (String)cellLines [ jj ][ kk ],
                                                         (float)format.cellPosition(g2d,kk,(String)cellLines [ jj ][ kk ],false),(float)rowPrinted );
                                }
                            }
                        }
                        else {
                            for (int kk = 0; kk < columnCount; kk++)
                                g2d.drawString((String)cellLines[jj][kk],
                                               (float)format.cellPosition(g2d,kk,(String)cellLines[jj][kk],false),(float)rowPrinted);
                        }
                        rowPrinted += rowHeight;
                        cursorY += rowHeight;
                        // For this name each group's last row is followed by a dated closing block
                        // with a signature line at the right.
                        if ( ( reportName.equals ( StringDecoder.decode ( 1664 ) ) ) && ( jj == cellLines.length - 1 ) ) {
                            rowPrinted += 2 * rowHeight;
                            cursorY += 2 * rowHeight;
                            String printXDate = new DateFormatter ( ).format ( StringDecoder.decode ( -20438 ) );
                            // A non-blank display name replaces the formatted date.
                            if ( data.getModel ( ).getDisplayName ( ).trim ( ).length ( ) > 0 )
                                printXDate = data.getModel ( ).getDisplayName ( );
                            String label2 = label(1);
                            // The note image sits three label widths left of partitionWidth, and
                            // drawIcon moves the cursors below it.
                            if (noteImage != null) {
                                double posI = partitionWidth - 3 * format.textWidth (g2d, label2);
                                drawIcon (g2d, noteImage, (int) posI);
                            }
                            g2d.drawString ( label(2) + printXDate, (float)cursorXl, (float) rowPrinted );
                            // Without the image, one extra line takes its place.
                            if ( noteImage == null ) {
                                rowPrinted += rowHeight;
                                cursorY += rowHeight;
                            }
                            // The line runs from partitionWidth − 3 × label width to
                            // partitionWidth; label2 goes one line lower, starting at
                            // partitionWidth − 2 × label width.
                            g2d.drawLine( (int) ( partitionWidth - 3 * format.textWidth (g2d, label2)), (int) rowPrinted,
                                           (int) partitionWidth, (int) rowPrinted );
                            rowPrinted += rowHeight;
                            cursorY += rowHeight;
                            g2d.drawString( label2, (float) (partitionWidth - 2 * format.textWidth (g2d, label2)), (float)rowPrinted );
                        }
                    }
                }
            }
            // Closing block after all groups, chosen by name and settings. Each branch first
            // checks that 7 lines (or detailRowsNeeded) fit and otherwise breaks to a page that
            // keeps the detail font.
            if (reportName.equals(StringDecoder.decode(1520)) && ! Settings.hideSignature()) {
                if (cursorY + 7 * rowHeight > outputDepth())
                    startNewPage ( g2d, false, true );
                rowPrinted += 4 * rowHeight;
                cursorY += 4 * rowHeight;
                drawSummaryLine ( g2d );
            }
            else if (reportName.equals(StringDecoder.decode(1483)) && data.getModel().getExtensionLevel() == 10 && ! Settings.hideSummary()) {
                // The main report at extension level 10 gets the two spacer blocks, each with its
                // own fit check.
                setFontAndHeight(g2d,format.getDetailFont ( ));
                if ( cursorY + 7 * rowHeight > outputDepth() )
                    startNewPage (g2d, false, true );
                drawSpacer ( g2d, false );
                if ( cursorY + 7 * rowHeight > outputDepth ( ) )
                    startNewPage (g2d, false, true );
                drawSpacer ( g2d, true );
            }
            else if ( reportName.equals ( StringDecoder.decode ( 1483 ) ) && ! ( Settings.hideSignature ( ) ) && Settings.useSignature ( ) && (!(data.getModel ( ).getMode ( ) == 10 )) && ! ( format.getPrefix ( ).equals ( StringDecoder.decode ( 14260) ) ) ) {
                // The main report with the signature setting on, outside mode 10 and one prefix,
                // gets only the signature line.
                if (cursorY + 7 * rowHeight > outputDepth ( ))
                    startNewPage (g2d, false, true );
                rowPrinted += 4 * rowHeight;
                cursorY += 4 * rowHeight;
                drawSummaryLine ( g2d );
            }
            else if ( reportName.equals ( StringDecoder.decode ( 1483 ) ) && ( ! ( Settings.useSignature() ) ) && (!(data.getModel ( ).getMode ( ) == 10) ) && ! ( format.getPrefix ( ).equals ( StringDecoder.decode ( 14260 ) ) ) ) {
                // Without the signature setting, the main report prints its detail lists and then
                // the signature line, which itself checks hideSignature.
                setFontAndHeight(g2d,format.getDetailFont ( ));
                if ( cursorY + detailRowsNeeded() * rowHeight > outputDepth () )
                    startNewPage (g2d, false, true );
                drawDetailSection ( g2d );
                drawSummaryLine ( g2d );
            }
            // Break the page between passes
            if ( ( pageSplit > 1 ) && ( lineIndex != pageSplit - 1 ) )
                startNewPage ( g2d, false, false );
        }
        // Footer of the last page; pageIndex then equals the number of pages drawn.
        drawFooter ( g2d );
        pageIndex++;
        // pageCount only grows, so a later paint never shows a smaller total than an earlier one.
        if (pageCount == 0)
            pageCount = pageIndex;
        else if (pageIndex > pageCount)
            pageCount = pageIndex;
    }
    /**
     * True when the group's reserved rows plus 2 heading lines would pass the bottom; e.g. 5
     * reserved rows, rowHeight 20, cursorY 1400 and outputDepth 1500 give 1400 + 140 > 1500, so
     * the group breaks.
     */
    private boolean rowPrinted_check(int count, int group) {
        return cursorY + ( getVoterCount ( count, group ) + 2 ) * rowHeight > outputDepth();
    }
    /**
     * Draws the joined heading parts on one line when they fit the text width, without advancing;
     * otherwise draws parts 1 to 3 on separate lines, skipping blank ones and advancing after
     * each.
     */
    private void drawWrappedText(Graphics2D g2d) {
        String lineOut = Messages.joinParts(columnGroups);
        if ( format.textWidth ( g2d, lineOut ) > partitionWidth ) {
            for ( int ii = 1; ii < 4; ii++ ) {
                String part = Messages.pickPart ( columnGroups, ii );
                if ( part.trim ( ).length ( ) > 0 ) {
                    g2d.drawString( part, (float) cursorXl, (float) rowPrinted );
                    rowPrinted += rowHeight;
                    cursorY += rowHeight;
                }
            }
        }
        else
            g2d.drawString( lineOut, (float) cursorXl, (float) rowPrinted );
    }
    /**
     * Title block: the report name (translated when set) in the medium font, part 0 of the heading
     * 4/3 line lower, then the wrapped parts in the small font. It ends two lines down and leaves
     * the small font active.
     */
    protected void drawHeaderBlock(Graphics2D g2d) {
        setFontForLevel(g2d,1);
        rowPrinted += rowHeight;
        cursorY += rowHeight;
        if ( Settings.isTranslated ( ) )
            g2d.drawString ( format.translate ( reportName ), (float) cursorXl, (float) rowPrinted );
        else
            g2d.drawString( reportName, (float) cursorXl, (float) rowPrinted );
        rowPrinted += 4 * rowHeight / 3;
        cursorY += 4 * rowHeight / 3;
        g2d.drawString( Messages.pickPart ( columnGroups, 0 ), (float) cursorXl, (float) rowPrinted );
        setFontForLevel(g2d,3);
        rowPrinted += rowHeight;
        cursorY += rowHeight;
        drawWrappedText(g2d);
        setFontForLevel(g2d,1);
        drawSectionEnd(g2d);
        rowPrinted += 2 * rowHeight;
        cursorY += 2 * rowHeight;
        setFontForLevel(g2d,3);
    }
    /**
     * Does nothing in this class; being protected and not final, it can be overridden by a
     * subclass.
     */
    protected void drawSpacer(Graphics2D g2d, boolean summary) {
    }
    /**
     * Detail summary of the main report: a title, a total, one titled section per non-empty list,
     * a second total, and the group-8 rows. Optional spacer blocks follow. Every step checks the
     * remaining page space before drawing.
     */
    protected void drawDetailSection(Graphics2D g2d) {
        setFontAndHeight(g2d,format.getDetailFont ( ));
        rowPrinted += 2 * rowHeight;
        cursorY += 2 * rowHeight;
        if ( cursorY > outputDepth ( ) )
            startNewPage (g2d, false, true );
        g2d.drawString( titleText(0), (float) cursorXl, (float) rowPrinted );
        rowPrinted += 2 * rowHeight;
        cursorY += 2 * rowHeight;
        // The four lists are merged only so the column widths can be shared across all sections.
        Vector pickers = new Vector ( );
        for ( int ii = 0; ii < beltItems.size ( ); ii++ )
            pickers.addElement ( beltItems.elementAt ( ii ) );
        for ( int ii = 0; ii < pickItems.size ( ); ii++ )
            pickers.addElement ( pickItems.elementAt ( ii ) );
        for ( int ii = 0; ii < skidItems.size ( ); ii++ )
            pickers.addElement ( skidItems.elementAt ( ii ) );
        for ( int ii = 0; ii < rampItems.size ( ); ii++ )
            pickers.addElement ( rampItems.elementAt ( ii ) );
        setFontAndHeight(g2d,format.getDetailFont ( ));
        // 5 mm (≈28.3 units) gap between list columns.
        double mPrint0 = 5 * scaleFactor * 2;
        listColumnX [ 0 ] = cursorXl + mPrint0;
        // Each list column starts after the widest value of the previous one
        for ( int ii = 0; ii < 5; ii++ ) {
            double widthOutput = maxTextWidth(g2d,pickers,columnHeader(ii));
            // A column whose values are all empty takes no width, so its start equals the next
            // column's start.
            if ( (widthOutput > 0) )
                listColumnX [ ii + 1 ] = listColumnX [ ii ] + widthOutput + mPrint0;
            else
                listColumnX [ ii + 1] = listColumnX[ ii ];
        }
        setFontAndHeight(g2d,format.getDetailFont ( ));
        if ( cursorY > outputDepth ( ) )
            startNewPage (g2d, false, true );
        g2d.drawString( titleText(1), (float) cursorXl, (float) rowPrinted );
        // The count is right-aligned in a value slot that starts after the fixed label width.
        g2d.drawString( "" + columnsNumber, (float) ( cursorXl + baseLabelWidth(g2d) ) + rightAlignOffset(g2d,"" + columnsNumber), (float) rowPrinted );
        rowPrinted += rowHeight;
        cursorY += rowHeight;
        // Title numbers 2, 3, 4 and 7 select each section's caption; only the ramp list has no
        // group arrays.
        if ( beltItems.size ( ) > 0 )
            drawListSection ( g2d, 2, beltItems, beltGroups );
        if ( pickItems.size ( ) > 0 )
            drawListSection ( g2d, 3, pickItems, pickGroups );
        if ( skidItems.size ( ) > 0 )
            drawListSection ( g2d, 4, skidItems, skidGroups );
        if ( rampItems.size ( ) > 0 )
            drawListSection ( g2d, 7, rampItems, null );
        // Keeps the second total together with at least four following lines.
        if ( cursorY + 5 * rowHeight > outputDepth () ) startNewPage (g2d, false, true );
        g2d.drawString( titleText(5), (float) cursorXl, (float) rowPrinted );
        g2d.drawString( "" + cellsSpaced, (float) ( cursorXl + baseLabelWidth(g2d) ) + rightAlignOffset(g2d,"" + cellsSpaced), (float) rowPrinted );
        rowPrinted += 2 * rowHeight;
        cursorY += 2 * rowHeight;
        // Keeps the group-8 rows together with 3 more lines.
        if (cursorY + (getBcli() + 3) * rowHeight > outputDepth () ) startNewPage (g2d, false, true );
        drawGroupRows ( g2d, 8, false );
        // The spacer blocks run only when summaries are shown and the model's extension level is
        // non-zero.
        if (!Settings.hideSummary() && data.getModel().getExtensionLevel() != 0) {
            if (cursorY + 7 * rowHeight > outputDepth ()) startNewPage (g2d, false, true );
            drawSpacer(g2d, false);
            if (cursorY + 8 * rowHeight > outputDepth ()) startNewPage (g2d, false, true );
            drawSpacer(g2d, true);
            rowPrinted += rowHeight;
            cursorY += rowHeight;
        }
    }
    /**
     * Prints a title with the list's size, then its rows, and ends half a line lower in the detail
     * font.
     */
    private void drawListSection(Graphics2D g2d, int multiplierText, Vector list, Vector[] beltData) {
        if (cursorY + 5 * rowHeight > outputDepth ()) startNewPage (g2d, false, true);
        g2d.drawString( titleText(multiplierText), (float) cursorXl, (float) rowPrinted );
        g2d.drawString( "" + list.size(), (float) ( cursorXl + baseLabelWidth(g2d) ) + rightAlignOffset(g2d,"" + list.size() ), (float) rowPrinted );
        rowPrinted += rowHeight;
        cursorY += rowHeight;
        // A grouped model prints each non-empty group with 6 columns and a group label; otherwise
        // 6 columns for title 7 and 5 for the others.
        if ( data.getModel ( ).isGrouped ( ) && ( beltData != null ) ) {
            for (int ii = 0; ii < 4;ii++)
            {
                if ( beltData[ii].size( ) > 0 )
                drawRows ( g2d, (Vector)beltData[ii].elementAt( 0 ), 6, ii, true );
            }
        }
        else if ( multiplierText == 7 )
            drawRows ( g2d, list, 6, 0, false );
        else
            drawRows ( g2d, list, 5, 0, false );
        rowPrinted += rowHeight / 2;
        cursorY += rowHeight / 2;
        setFontAndHeight(g2d,format.getDetailFont ( ));
    }
    /**
     * Draws one ReportLine per line, breaking to a detail-font page before any row that would
     * start past the bottom.
     */
    private void drawRows(Graphics2D g2d, Vector items, int multiplierText, int ii, boolean porch) {
        for (int jj = 0; jj < items.size(); jj++) {
            if (cursorY > outputDepth ())
                startNewPage (g2d, false, true);
            drawCells(g2d,(ReportLine)items.elementAt(jj),multiplierText,ii,porch);
            rowPrinted += rowHeight;
            cursorY += rowHeight;
        }
    }
    protected final String label(int nLabel)
    {
        return Messages.pickLabel(nLabel);
    }

    /**
     * Translated captions come from pickTitle, others from pickCaption.
     */
    protected final String titleText(int nNumber)
    {
        return Settings.isTranslated() ? Messages.pickTitle(nNumber) : Messages.pickCaption(nNumber);
    }

    protected final String shortText(int number)
    {
        return Messages.pickShort(number);
    }

    protected final String detailText(int number)
    {
        return Messages.pickDetail(number);
    }

    protected final String fieldText(int i, ReportLine forLine,
		Vector vector, ReportConfig showHoldings) {
		return Messages.pickField(i, forLine, vector, showHoldings);
    }

    protected final String flagText(int index)
    {
        return Messages.pickFlag(index);
    }

    protected final String statusText(int i, ReportLine problem, Vector vector, boolean flag, ReportConfig showHoldings) {
        return Messages.pickStatus(i, problem, vector, flag, showHoldings);
    }
    /**
     * Signature block: an optional left image, the caption, a signature line, and the signer's
     * name centred under the line.
     */
    private void drawSummaryLine(Graphics2D g2d) {
        if ( ! Settings.hideSignature ( ) ) {
            setFontAndHeight(g2d,format.getDetailFont ( ));
            if ( noteImage == null ) {
                rowPrinted += rowHeight;
                cursorY += rowHeight;
            }
            // The image and the line start 1.5 caption widths right of the text start.
            double lineX = cursorXl + 3 * format.textWidth ( g2d, titleText(6) ) / 2;
            drawIcon ( g2d, leftImage, (int) lineX );
            rowPrinted += rowHeight;
            cursorY += rowHeight;
            g2d.drawString ( titleText(6), (float) cursorXl, (float) rowPrinted );
            rowPrinted += rowHeight / 4;
            cursorY += rowHeight / 4;
            String signer = new String ( );
            // Only a String in the first slot is taken as the signer; if it is not blank, it is
            // wrapped in two strings from StringDecoder.
            if ( summaryGroups.size ( ) > 0 && summaryGroups.elementAt ( 0 ) instanceof String )
                signer = (String) summaryGroups.elementAt ( 0 );
            if ( signer.trim ( ).length ( ) > 0 )
                signer = StringDecoder.decode ( 2774 ) + (String) summaryGroups.elementAt ( 0 ) + StringDecoder.decode ( 2776 );
            // The line is 1.5 × the signer's width, but at least 40 mm (≈226.8 units); e.g. a
            // 100-unit name gives a 226.8-unit line, and the name starts (226.8 − 100) / 2 ≈ 63.4
            // units in.
            double textW = format.textWidth ( g2d, signer );
            double lineW = 3 * textW / 2;
            double minW = 40 * scaleFactor * 2;
            if ( minW > lineW )
                lineW = minW;
            double textX = lineX + ( lineW - textW ) / 2;
            g2d.drawLine ( (int) lineX, (int) rowPrinted, (int) ( lineX + lineW ), (int) rowPrinted );
            rowPrinted += rowHeight;
            cursorY += rowHeight;
            g2d.drawString ( signer, (float) textX, (float) rowPrinted );
        }
    }
    /**
     * Closes the current page with its footer and opens the next frame. Both cursors restart at
     * the top, then the top image is drawn, plus the header block for one name and the column
     * header when detail is set.
     */
    private void startNewPage(Graphics2D g2d, boolean detail, boolean atHalfWay) {
        drawFooter ( g2d );
        pageIndex++;
        g2d.drawRect((int)pageMargin,(int)(pageMargin + ( pageMargin + workingA1 ) * pageIndex),workingA0,workingA1);
        // cursorY restarts at the page's top offset; rowPrinted is that same value shifted down by
        // pageIndex page-plus-gap heights (≈1740.7 each).
        cursorY = marginT + pageMargin + titleOffset + 1 * scaleFactor * 2;
        rowPrinted = marginT + pageMargin + titleOffset + 1 * scaleFactor * 2 + ( workingA1 + pageMargin ) * pageIndex;
        // atHalfWay keeps the detail font for blocks that continue in it; otherwise rows resume in
        // the large font.
        if ( atHalfWay )
            setFontAndHeight(g2d,format.getDetailFont ( ));
        else
            setFontAndHeight(g2d,format.getLargeFont ( ));
        if ( format.getFitToPage ( ) ) {
            rowPrinted += rowHeight;
            cursorY += rowHeight;
        }
        drawTitleLine ( g2d, headerImage, true, repeatImage );
        // For this name every page repeats the header block.
        if ( reportName.equals ( StringDecoder.decode ( 1437 ) ) )
            drawHeaderBlock(g2d);
        // detail repeats the column header for table rows that continue onto the new page.
        if ( detail )
            drawBody(g2d);
    }
    /**
     * x offset of the value slot: the width of a fixed sample string in the current font, plus 30
     * units.
     */
    private double baseLabelWidth(Graphics2D g2d) {
        Rectangle2D preTextBound = g2d.getFont().getStringBounds(StringDecoder.decode(-19881),g2d.getFontRenderContext());
        double w = preTextBound.getWidth() + 30;
        return w;
    }
    /**
     * Offset within the value slot that makes the text end 0.45 × 10 mm ≈ 25.5 units after the
     * slot start; text wider than that gets a negative offset.
     */
    private float rightAlignOffset(Graphics2D g2d,String col2Text) {
        Rectangle2D preTextBound = g2d.getFont().getStringBounds(col2Text,g2d.getFontRenderContext());
        return (float) ( 45.0 * ( 10.0 * scaleFactor * 2.0 ) / 100.0 - preTextBound.getWidth() );
    }
    /**
     * Returns xUpper minus the text width, so text drawn there ends at xUpper.
     */
    private float rightAlignX(Graphics2D g2d, String outputString, double xUpper) {
        Rectangle2D preTextBound = g2d.getFont().getStringBounds(outputString,g2d.getFontRenderContext());
        float y = (float) ( xUpper - preTextBound.getWidth() );
        return y;
    }
    /**
     * Widest rendering of property num over all lines; values that are neither String nor Integer
     * count as empty, and an empty list gives 0.
     */
    private double maxTextWidth (Graphics2D g2d, Vector lines, String num) {
        double yUpper = 0.0;
        for (int j = 0; j < lines.size(); j++) {
            Object prop = ((ReportLine) lines.elementAt(j)).getProperty(num, 0);
            String ss = new String();
            if (prop instanceof String || prop instanceof Integer)
                ss = "" + prop;
            Rectangle2D preTextBound = g2d.getFont().getStringBounds(ss,g2d.getFontRenderContext());
            double w = preTextBound.getWidth();
            if (w > yUpper)
                yUpper = w;
        }
        return yUpper;
    }
    private void drawCells(Graphics2D g2d, ReportLine cc, int multiplierText, int ii, boolean porch) {
        // Draws the first multiplierText columns of one row. Column 0 is right-aligned so it ends
        // 5 mm before column 1 starts, i.e. at the edge of its widest value. Column 5 shows a
        // group label numbered ii + 1 when porch is set, and otherwise its value between two
        // strings.
        for ( int xStart = 0; xStart < multiplierText; xStart++ ) {
            Object value = cc.getProperty ( columnHeader(xStart), 0 );
            String nnn = new String ( );
            if ( value instanceof String || value instanceof Integer )
                nnn = "" + value;
            if ( xStart == 0 )
                g2d.drawString( nnn, (float) ( listColumnX [ xStart ] + rightAlignX(g2d,nnn,listColumnX[xStart + 1] - listColumnX[xStart] - 5 * scaleFactor * 2 ) ),
                        (float) rowPrinted );
            else if ( porch && ( xStart == 5 ) )
                g2d.drawString( StringDecoder.decode ( -19901 ) + ( ii + 1 ) + StringDecoder.decode ( 2776 ), (float) ( listColumnX[xStart] ),
                        (float) rowPrinted );
            else if ( xStart == 5 )
                g2d.drawString( StringDecoder.decode ( -19894 ) + nnn + StringDecoder.decode ( -19886 ), (float) ( listColumnX[xStart] ),
                     (float) rowPrinted );
            else
                g2d.drawString( nnn, (float) ( listColumnX[xStart] ), (float) rowPrinted );
        }
    }
    /**
     * Maps a list column to the property name read from each ReportLine. Columns 1 and 4 depend on
     * the model, and an unmatched index gives an empty name, which maxTextWidth then measures as
     * empty values.
     */
    private String columnHeader(int fieldNameInt) {
        String name;
        switch (fieldNameInt) {
            case 0:
                name = StringDecoder.decode ( 4841 );
                break;
            case 1:
                if ( data.getModel ( ).hasHeaderRow() ) {
                    name = StringDecoder.decode ( 3489 );
                    break;
                }
                name = StringDecoder.decode ( 4162 );
                break;
            case 2:
                name = StringDecoder.decode ( 4056 );
                break;
            case 3:
                name = StringDecoder.decode ( 303 );
                break;
            case 4:
                if ( data.getModel ( ).getSecondaryMode() == 1 ) {
                    name = StringDecoder.decode ( 4916 );
                    break;
                }
                if ( data.getModel ( ).getSecondaryMode() == 2 ) {
                    name = StringDecoder.decode ( 4929 );
                    break;
                }
                name = new String ( );
                break;
            case 5:
                name = StringDecoder.decode ( 4188 );
                break;
            default:
                name = new String ( );
                break;
        }
        return name;
    }
    /**
     * Only one report name can keep consecutive groups on the same page; for every other name this
     * returns false, so group breaks apply to each group. Index 0 counts as the same, and equal
     * non-null keys return true.
     */
    private boolean sameAsPrevious(int jj) {
        if ( ! reportName.equals ( StringDecoder.decode ( 1437 ) ) )
            return false;
        Vector values = format.getGroupKeys();
        if (jj <= 0)
            return true;
        String thisOne = (String) values.elementAt(jj);
        String prevOne = (String) values.elementAt(jj - 1);
        if (thisOne != null && prevOne != null && thisOne.equals(prevOne))
            return true;
        return false;
    }
    /**
     * Lowest cursorY for body text: the page bottom, minus the reserved image height, minus 90
     * units. drawFooter places its first rule 10 mm (≈56.7 units) above the same point.
     */
    private double outputDepth() {
        return columnHeight - getTopOffset() - 90;
    }
    /**
     * rowHeight becomes 1.2 × the height of a sample string in the new font. Font changes here go
     * through this method so line spacing follows the font; drawGridPage sets fonts directly
     * because it fixes rowHeight at 40.
     */
    protected final void setFontAndHeight(Graphics2D g2d,Font font) {
        g2d.setFont(font);
        FontRenderContext frc = g2d.getFontRenderContext();
        Rectangle2D reps = g2d.getFont().getStringBounds(StringDecoder.decode(-18894),frc);
        rowHeight = reps.getHeight() * 1.2;
    }
    /**
     * Plain becomes bold and italic becomes bold italic, both at the format's size; a font that is
     * already bold is left as it is.
     */
    protected final void applyBoldFont(Graphics2D g2d) {
        if ( g2d.getFont().getStyle() == Font.PLAIN)
            setFontAndHeight(g2d,new Font(fontFamily,Font.BOLD,format.getFontSize()));
        if ( g2d.getFont().getStyle() == Font.ITALIC)
            setFontAndHeight(g2d,new Font(fontFamily,Font.BOLD + Font.ITALIC,format.getFontSize()));
    }
    /**
     * Levels 0 to 2 use the medium font and 3 the small one; any other level leaves the font and
     * rowHeight unchanged.
     */
    protected final void setFontForLevel(Graphics2D g2d,int level) {
        switch (level) {
            case 0:
            case 1:
                setFontAndHeight(g2d,format.getMediumFont ( ));
                break;
            case 2:
                setFontAndHeight(g2d,format.getMediumFont ( ));
                break;
            case 3:
                setFontAndHeight(g2d,format.getSmallFont ( ));
                break;
            default:
                break;
        }
    }
    /**
     * Centred title band: a rule, the heading one line lower, a rule half a line below it, then
     * two lines of space.
     */
    private void drawSeparator(Graphics2D g2d) {
        setFontForLevel ( g2d, 2 );
        drawRule ( g2d );
        rowPrinted += rowHeight;
        cursorY += rowHeight;
        drawField( g2d, reportName, 2, 0 );
        rowPrinted += rowHeight / 2;
        cursorY += rowHeight / 2;
        drawRule ( g2d );
        rowPrinted += 2 * rowHeight;
        cursorY += 2 * rowHeight;
    }
    /**
     * Empty in this class; drawHeaderBlock and the per-group headers call it between the heading
     * parts and the following space.
     */
    protected void drawSectionEnd(Graphics2D g2d) {
    }
    /**
     * Draws the format prefix centred on the next line, translated when set, when the prefix is
     * not empty.
     */
    protected void drawNote(Graphics2D g2d) {
        if ( format.getPrefix ( ).length ( ) > 0 ) {
            String nn = format.getPrefix ( );
            rowPrinted += rowHeight;
            cursorY += rowHeight;
            if ( Settings.isTranslated ( ) )
                nn = format.translate ( nn );
            g2d.drawString ( TextFormatter.formatHeading ( nn ), (float)cursorXl + (float) format.centerOffset (TextFormatter.formatHeading ( nn ), g2d, partitionWidth ), (float)rowPrinted );
        }
    }
    protected final void drawField(Graphics2D g2d, String txt, int ii, int jj) {
        switch (ii) {
            case 0:
                if ( jj == 0 ) {
                    g2d.drawString ( txt, (float)cursorXl, (float)rowPrinted );
                    break;
                }
                g2d.drawString ( txt, (float)cursorXl + (float)(partitionWidth - format.textWidth (g2d, txt) ), (float)rowPrinted );
                break;
            case 1:
                g2d.drawString( txt, (float)cursorXl + (float) format.centerOffset (txt, g2d, partitionWidth), (float)rowPrinted );
                break;
            case 2:
                // For these names the report name itself becomes the heading, whatever txt was
                // passed.
                if (reportName.equals(StringDecoder.decode(1520)) || reportName.equals(StringDecoder.decode(14117)) ||
                        reportName.startsWith(StringDecoder.decode(2175)) || reportName.equals(StringDecoder.decode(12599))
                        || reportName.endsWith(StringDecoder.decode(14077)) || reportName.startsWith(StringDecoder.decode(14095)) ) {
                    txt = reportName;
                }
                // A dirty format swaps in alternate headings for four names.
                if ( format.getDirty ( ) ) {
                    if ( reportName.equals ( StringDecoder.decode ( 2175 ) ) )
                        txt = StringDecoder.decode ( -20360 );
                    else if ( reportName.equals ( StringDecoder.decode ( 2189 ) ) )
                        txt = StringDecoder.decode ( -20338 );
                    else if ( reportName.equals ( StringDecoder.decode ( 14162 ) ) )
                        txt = StringDecoder.decode ( -20308 );
                    else if ( reportName.equals ( StringDecoder.decode ( 14136 ) ) )
                        txt = StringDecoder.decode ( -20264 );
                }
                // For this name the heading shows the 1-based pass number when printing in passes,
                // and fit-to-page replaces the heading with a label plus that number.
                if (txt.equals(StringDecoder.decode(1455))) {
                    if (pageSplit > 1 && ! format.getFitToPage ( ))
                        txt = txt + StringDecoder.decode(-20230) + (lineIndex + 1);
                    if (format.getFitToPage ( ))
                        txt = StringDecoder.decode(-20220) + (lineIndex + 1);
                }
                if ( Settings.isTranslated ( ) ) txt = format.translate ( txt );
                g2d.drawString( TextFormatter.formatHeading ( txt ), (float)cursorXl + (float) format.centerOffset (TextFormatter.formatHeading ( txt ), g2d, partitionWidth), (float)rowPrinted );
                drawNote ( g2d );
                break;
            case 3:
                g2d.drawString( txt, (float) cursorXr, (float) rowPrinted );
                break;
            case 4:
                g2d.drawString( txt, (float) ( cursorXr + partitionWidth / 4 ), (float) rowPrinted );
                break;
            case 5:
                g2d.drawString( txt, (float) cursorXr + (float) ( partitionWidth / 2 ), (float) rowPrinted );
                break;
            case 6:
                g2d.drawString( txt, (float) ( cursorXr + 3 * partitionWidth / 4 ), (float) rowPrinted );
                break;
            case 7:
            case 8:
                drawSplitText( g2d, txt, jj );
                break;
            default:
                break;
        }
    }
    /**
     * Prints the entry count (minus the header row when the model has none, floored at 0, so 0
     * entries becomes 0, not −1) and the visible-row count, then advances two lines. dM selects
     * the two-line form.
     */
    private void drawCounts(Graphics2D g2d, boolean dM) {
        int yCount = data.getModel( ).visibleEntries().size();
        if ( ! data.getModel ( ).hasHeaderRow ( ) ) yCount--;
        if ( yCount < 0 ) yCount = 0;
        String countS = yCount + "";
        setFontAndHeight(g2d,format.getSmallFont ( ));
        if ( dM ) {
            g2d.drawString( StringDecoder.decode ( -19168 ) + countS, (float) cursorXl, (float) rowPrinted );
            rowPrinted += rowHeight;
            cursorY += rowHeight;
        }
        String countV = data.getModel ( ).getVisibleRowList().size() + "";
        if ( dM )
            g2d.drawString( StringDecoder.decode ( -19147 ) + countV, (float) cursorXl, (float) rowPrinted );
        else
            g2d.drawString( StringDecoder.decode ( -19116 ) + countV, (float) cursorXl, (float) rowPrinted );
        rowPrinted += 2 * rowHeight;
        cursorY += 2 * rowHeight;
   }
    /**
     * Centres col2Text over the header span from column jj to column kk and draws lines from the
     * span ends to the text. E.g. start 100, column kk at 300 with a 60-wide title, and a 100-wide
     * label: span 260, offset 80, with lines from 100 to 180 and from 280 to 360.
     */
    protected final void drawPairedText(Graphics2D g2d, String col2Text, int jj, int kk) {
        double xStart = format.cellPosition(g2d,jj,columnTitles[jj],true);
        if ( columnTitles [ jj ].equals ( "" ) ) xStart = format.cellPosition(g2d,jj,shortText(0),true);
        double xEnd = spanWidth ( g2d, xStart, kk );
        double xOffset = centerOffset(g2d,xStart,kk,col2Text);
        g2d.drawString( col2Text, (float) xStart + (float) xOffset, (float) rowPrinted );
        // The side lines are drawn only when the label fits inside the span.
        if ( xOffset >= 0 ) {
            int y = (int) ( rowPrinted - rowHeight / 4 );
            g2d.drawLine( (int) xStart, y, (int) ( xStart + xOffset ), y );
            g2d.drawLine( (int) ( xStart + xEnd - xOffset ), y, (int) ( xStart + xEnd ), y );
        }
    }
    /**
     * Column header band: a heavy rule, optional group-label rows, one or more rows of titles,
     * then a closing heavy rule. Fit-to-page reports skip it entirely.
     */
    protected void drawBody(Graphics2D g2d) {
        if ( format.getFitToPage ( ) )
            return;
        setFontAndHeight(g2d,format.getLargeFont ( ));
        applyBoldFont(g2d);
        drawHeavyRule ( g2d );
        rowPrinted += rowHeight;
        cursorY += rowHeight;
        String skipLabel = format.getPrefix ( );
        if ( skipLabel.length ( ) > 0 ) {
            // For this prefix a label spans the column whose title matches shortText(1) and the
            // one before it. The span starts one column further left for each of two conditions: a
            // title with the given prefix exists, and the model flag is set. E.g. a match at index
            // 7 spans 6–7, or 4–7 with both conditions.
            if ( skipLabel.equals ( StringDecoder.decode ( 14619 ) ) ) {
               int m1 = columnTitles.length;
               for ( int ii = 0; ii < columnTitles.length; ii++ ) {
                    if ( columnTitles[ii].equals ( shortText(1) ) )
                        m1 = ii + 1;
                }
               int m2 = 0;
                for ( int ii = 0; ii < columnTitles.length; ii++ ) {
                    if ( columnTitles[ii].startsWith ( StringDecoder.decode ( -19344 ) ) )
                        m2 = 1;
                }
               int m3 = m1 - 2;
                int m4 = m1 - 1;
                if ( m2 != 0 ) {
                    m3--;
                }
                if ( data.getModel ( ).isGenderF ( ) ) {
                    m3--;
                }
               drawPairedText ( g2d, StringDecoder.decode ( -19342 ), m3, m4 );
               rowPrinted += rowHeight;
                cursorY += rowHeight;
            }
        }
        // For the main report with one of these model and prefix combinations, two labels span
        // column pairs ending just before the last matching title in the first half of the titles.
        if ( ( ( data.getModel ( ).isGenderH ( ) ) || ( ( data.getModel ( ).isAlternatePairing ( ) ) && ( format.getPrefix ( ).equals ( StringDecoder.decode ( 14633 ) ) ) )
                        || ( ( data.getModel ( ).isGenderG ( ) ) && ( format.getPrefix ( ).equals ( StringDecoder.decode ( 14644 ) ) ) ) ) && ( reportName.equals ( StringDecoder.decode ( 1483 ) ) ) ) {
            int m1 = columnTitles.length / 2;
            for ( int ii = 0; ii < ( columnTitles.length / 2 ); ii++ ) {
                if ( (columnTitles [ ii ].equals ( shortText(2) )) || (columnTitles [ ii ].equals ( shortText(1) )) || (columnTitles [ ii ].equals ( shortText(3) )) )
                    m1 = ii + 1;
            }
            // With m1 = 10 the default pairs are (4,5) and (6,7); alternate pairing gives (4,6)
            // and (7,8), and extended gives (3,5) and (6,8).
            int m2 = m1 - 6;
            int m3 = m2 + 1;
            int m4 = m3 + 1;
            int m5 = m4 + 1;
            if ( data.getModel ( ).isAlternatePairing ( ) ) {
                m3++;
                m4++;
                m5++;
            }
            else if ( data.getModel ( ).isExtended ( ) ) {
                m2 = m1 - 7;
                m5 = m1 - 2;
            }
            // dd shifts both spans one column left when a prefixed title lies 2 to 6 places before
            // the middle of the titles.
            int dd = 0;
            if ( ( columnTitles.length > 4 ) && ( ( columnTitles [ ( columnTitles.length / 2 ) - 2 ].startsWith ( StringDecoder.decode ( -19344 ) ) )
                            || (columnTitles [ ( columnTitles.length / 2 ) - 3 ].startsWith ( StringDecoder.decode ( -19344 ) ))
                            || (columnTitles [ ( columnTitles.length / 2 ) - 4 ].startsWith ( StringDecoder.decode ( -19344 ) ))
                            || (columnTitles [ ( columnTitles.length / 2 ) - 5 ].startsWith ( StringDecoder.decode ( -19344 ) ))
                            || (columnTitles [ ( columnTitles.length / 2 ) - 6 ].startsWith ( StringDecoder.decode ( -19344 ) ))
                        )
                    )
                dd = 1;
            if ( data.getModel ( ).isGenderG ( ) ) {
                drawPairedText ( g2d, StringDecoder.decode ( -19331 ), m2 - dd, m3 - dd );
                drawPairedText ( g2d, StringDecoder.decode ( -19315 ), m4 - dd, m5 - dd );
            } else if ( data.getModel ( ).isAlternatePairing ( ) ) {
                drawPairedText ( g2d, StringDecoder.decode ( -19299 ), m2 - dd, m3 - dd );
                drawPairedText ( g2d, StringDecoder.decode ( -19286 ), m4 - dd, m5 - dd );
            }
            else {
                drawPairedText ( g2d, StringDecoder.decode ( -19275 ), m2 - dd, m3 - dd );
                drawPairedText ( g2d, StringDecoder.decode ( -19261 ), m4 - dd, m5 - dd );
            }
            rowPrinted += rowHeight;
            cursorY += rowHeight;
        }
        // columnTitles holds headerLines rows of columnCount titles each; row kk is drawn kk lines
        // below, and secondary titles go one line below the first row.
        for (int jj = 0; jj < columnCount; jj++) {
            for (int kk = 0; kk < headerLines; kk++)
                g2d.drawString(columnTitles[jj + columnCount * kk],
                       (float)format.cellPosition(g2d,jj,columnTitles[jj + columnCount * kk],true),(float)(rowPrinted + rowHeight * kk));
            if (format.getSecondaryColumns() != null) {
                String[] subTitles = format.getSecondaryColumns();
                g2d.drawString(subTitles[jj],(float)format.cellPosition(g2d,jj,subTitles[jj],true),(float)(rowPrinted + rowHeight));
            }
        }
        // When titles span more than one row, the cursor moves past the extra rows.
        if (columnCount != columnTitles.length) {
            rowPrinted += rowHeight * (headerLines - 1);
            cursorY += rowHeight * (headerLines - 1);
        }
        // If every non-empty title is in the first row, one line is taken back.
        if (headerLines > 1) {
            int last = 0;
            for (int jj = columnTitles.length - 1; jj >= 0; jj--) {
                if ( ! ( columnTitles [ jj ].equals( "" ) ) ) {
                    last = jj;
                    break;
                }
            }
            if (last + 1 <= columnCount) {
                rowPrinted -= rowHeight;
                cursorY -= rowHeight;
            }
        }
        if (format.getSecondaryColumns() != null) {
            rowPrinted += rowHeight;
            cursorY += rowHeight;
        }
        rowPrinted += rowHeight / 2;
        cursorY += rowHeight / 2;
        drawHeavyRule ( g2d );
        setFontAndHeight(g2d,format.getLargeFont ( ));
        rowPrinted += rowHeight;
        cursorY += rowHeight;
    }
    /**
     * Thin rule from the text start to 15 mm past columnWidth, drawn with the current stroke.
     */
    private void drawRule(Graphics2D g2d) {
        g2d.drawLine( (int) cursorXl, (int) rowPrinted, (int) ( columnWidth + 15 * scaleFactor * 2 ), (int)rowPrinted );
    }
    /**
     * Leaves a 0.5 stroke in place afterwards, so every later line is drawn at 0.5.
     */
    private void drawHeavyRule(Graphics2D g2d) {
        g2d.setStroke( new BasicStroke( 2.0f ) );
        g2d.drawLine( (int) cursorXl, (int) rowPrinted, (int) ( columnWidth + 15 * scaleFactor * 2 ), (int)rowPrinted );
        g2d.setStroke( new BasicStroke( 0.5f ) );
    }
    protected final void drawThinRule(Graphics2D g2d) {
        g2d.drawLine( (int) cursorXl, (int) rowPrinted, (int) ( columnWidth + 15 * scaleFactor * 2 ), (int)rowPrinted );
    }
    /**
     * Width from x yHeight to the right end of column item's header title.
     */
    private double spanWidth(Graphics2D g2d, double yHeight, int item)
    {
        return format.cellPosition(g2d,item,columnTitles[item],true) - yHeight + format.textWidth(g2d,columnTitles[item]);
    }
    /**
     * Half the space left when title is centred in the span from yHeight to the end of column
     * item's title; negative when the title is wider than the span.
     */
    private double centerOffset(Graphics2D g2d,
                double yHeight,
                int item,
                String title)
    {
        return ( format.cellPosition(g2d,item,columnTitles[item],true) - yHeight +
                 format.textWidth(g2d,columnTitles[item]) - format.textWidth(g2d,title) ) / 2;
    }
    /**
     * Lines the detail section is expected to need: 9 plus each list's size + 1. E.g. sizes 2, 3,
     * 0, 1 give 19; above 20 only 9 are reserved, so a long section starts on the current page and
     * breaks row by row.
     */
    private int detailRowsNeeded() {
        int rows = 9 + (beltItems.size() + 1) + (pickItems.size() + 1) + (skidItems.size() + 1) + (rampItems.size() + 1);
        if (rows > 20)
            rows = 9;
        return rows;
    }
    /**
     * The bottom image is no longer reserved on follow-up pages when hideBottomRule is set.
     */
    protected int getTopOffset() {
        if (hideBottomRule && pageIndex > 0)
            return 0;
        return footerImageHeight;
    }
    /**
     * Height of the image at imagePath as stored in footerImageHeight, or 0 for names that draw no
     * images or when imagePath is null.
     */
    private int getImageLength(String imagePath) {
        int output = 0;
        if ( (! reportName.equals ( StringDecoder.decode ( 1639 ) )) && (! reportName.startsWith ( StringDecoder.decode ( 12772 ) ))
             && ( ! ( reportName.equals ( StringDecoder.decode ( 1886 ) ) ) ) && ( ! ( reportName.equals ( StringDecoder.decode ( 1711 ) ) ) ) && ( ! ( reportName.endsWith ( StringDecoder.decode ( 14085 ) ) ) ) && ( ! ( reportName.equals ( StringDecoder.decode ( 1777 ) ) ) ) ) {
            try {
                if ( ! ( imagePath == null ) ) {
                    ImageIcon icon = new ImageIcon ( imagePath );
                    // Halving and later doubling rounds down to an even height, e.g. 75 → 74.
                    // ImageIcon reports −1 when loading fails, which halves to 0.
                    output = icon.getIconHeight ( ) / 2;
                }
            }
            catch ( Exception e ) {
            }
            if ( output > 0 )
                output *= 2;
            else
                output = 0;
        }
        return output;
    }
    /**
     * Draws the top image when premiums is true, or the bottom image when it is false
     * (drawFooter's call). On pages after the first, the matching hide flag suppresses it; the
     * constructor's name test decides which flag pair applies and whether imageB or imageA is
     * used.
     */
    protected void drawTitleLine(Graphics2D g2d, String imageA, boolean premiums, String imageB) {
        // Images may be suppressed on follow-up pages
        if ( pageIndex > 0 ) {
            if ( reportName.endsWith ( StringDecoder.decode ( 14070 ) ) || reportName.endsWith ( StringDecoder.decode ( 14077 ) ) && ! ( reportName.equals ( StringDecoder.decode ( 1520 ) ) ) || reportName.startsWith ( StringDecoder.decode ( 2175 ) ) ) {
                if ( premiums ) {
                    if ( hideSplitTop )
                        return;
                }
                else {
                    if ( hideSplitBottom )
                        return;
                }
            }
            else {
                if ( premiums ) {
                    if ( hideTopRule )
                        return;
                }
                else {
                    if ( hideBottomRule )
                        return;
                }
            }
        }
        // These names never draw images, and fit-to-page mode skips them too.
        if ( reportName.equals ( StringDecoder.decode ( 1639 ) ) || reportName.startsWith ( StringDecoder.decode ( 12772 ) ) || reportName.equals ( StringDecoder.decode ( 1886 ) ) || reportName.equals ( StringDecoder.decode ( 1711 ) ) || reportName.endsWith ( StringDecoder.decode ( 14085 ) ) || reportName.equals ( StringDecoder.decode ( 1777 ) ) ) {
        } else if ( ! ( format.getFitToPage ( ) ) ) {
            if ( reportName.endsWith ( StringDecoder.decode ( 14070 ) ) || reportName.endsWith ( StringDecoder.decode ( 14077 ) ) && ! ( reportName.equals ( StringDecoder.decode ( 1520 ) ) ) || reportName.startsWith ( StringDecoder.decode ( 2175 ) ) )
                drawIcon(g2d,imageB,0);
            else
                drawIcon(g2d,imageA,0);
        }
     }
    /**
     * Draws the image at fieldList at its even-rounded size, with its top at rowPrinted, and moves
     * both cursors below it. A missing path, an image that fails to load, or an exception leaves
     * the cursors unchanged.
     */
    private void drawIcon(Graphics2D g2d, String fieldList, int previewSwitch) {
       if ( ! ( fieldList == null ) ) {
           Image image = null;
           ImageIcon icon = null;
           int width = 0, height = 0;
           try {
               icon = new ImageIcon ( fieldList );
               image = icon.getImage ( );
               height = icon.getIconHeight ( ) / 2;
               width = icon.getIconWidth ( ) / 2;
               // An x of 0 means centred in the text width; any other value is used as the left
               // edge.
               if ( previewSwitch == 0 ) {
                   // centre the image
                   previewSwitch = (int) ( cursorXl + ( partitionWidth - width * 2.0 ) / 2.0 );
               }
               if ( height > 0 ) {
                   g2d.drawImage ( image, previewSwitch, (int) rowPrinted, (int) ( width * 2.0 ), (int) ( height * 2.0 ), icon.getImageObserver ( ) );
                   // The cursors move below the image plus 2 mm (≈11.3 units).
                   rowPrinted = rowPrinted + height * 2.0 + 2 * scaleFactor * 2;
                   cursorY = cursorY + height * 2.0 + 2 * scaleFactor * 2;
               }
           }
           catch ( Exception e ) {
           }
       }
    }
    /**
     * Page footer: two thin rules around the company line, a line with run date, time and page
     * numbers, and the bottom image. rowPrinted is pinned to a fixed spot on the current page and
     * cursorY is left unchanged.
     */
    private void drawFooter(Graphics2D g2d) {
        if ( ! ( format.getFitToPage ( ) ) ) {
            rowPrinted += 2 * rowHeight;
            cursorY += 2 * rowHeight;
        }
        // The footer uses fixed 14- and 16-point fonts, so rowHeight afterwards reflects those
        // fonts until the next setFontAndHeight call.
        setFontAndHeight(g2d,new Font(fontFamily,Font.PLAIN,14));
        DateFormatter today = new DateFormatter ( );
        String printRunDate = today.format ( StringDecoder.decode ( 15102 ) );
        String printRunTime = today.format ( StringDecoder.decode ( 15111 ) );
        StringBuffer buffer = new StringBuffer();
        // Company line: the model title, a separator, the key, a separator, then the editor's
        // footer text; suppressHeader replaces it with the title and a suffix.
        buffer.append(data.getModel().getTitle() + StringDecoder.decode(3501) + data.getModel().getKey() + StringDecoder.decode ( -20427 ));
        buffer.append(data.getFooterText());
        String printCompanyDivision = buffer.toString();
        if ( suppressHeader )
            printCompanyDivision = data.getModel ( ).getTitle() + StringDecoder.decode ( -20380 );
        // Pinned 10 mm above the reserved bottom image of the current page, whatever rowPrinted
        // was before.
        rowPrinted = columnHeight - getTopOffset() - 10 * scaleFactor * 2 + pageIndex * ( workingA1 + pageMargin );
        drawThinRule ( g2d );
        rowPrinted += rowHeight;
        g2d.drawString( printCompanyDivision, (float) cursorXl + (float) format.centerOffset (printCompanyDivision, g2d, partitionWidth), (float) rowPrinted );
        rowPrinted += rowHeight / 2;
        drawThinRule ( g2d );
        rowPrinted += rowHeight;
        StringBuffer source = new StringBuffer();
        source.append(label(0));
        source.append(printRunDate);
        source.append(StringDecoder.decode ( 5035 ));
        source.append(printRunTime);
        // From the second page on, with the setting on and a non-blank footerTitle, the title is
        // appended.
        if ( Settings.showTitleInFooter ( ) && ( pageIndex > 0 ) && ( footerTitle.trim ( ).length ( ) > 0 ) ) {
            source.append(StringDecoder.decode ( -20366 ));
            source.append(footerTitle);
        }
        String printSource = source.toString();
        setFontAndHeight(g2d,new Font(fontFamily,Font.PLAIN,16));
        g2d.drawString ( printSource, (float) cursorXl, (float) rowPrinted );
        // Page number (1-based) and the total from pageCount, right-aligned to the text width.
        String printPage = StringDecoder.decode ( 15137 ) + ( pageIndex + 1 ) + StringDecoder.decode ( 2260 ) + pageCount;
        g2d.drawString( printPage, (float) cursorXl + (float) ( partitionWidth - format.textWidth (g2d, printPage) ), (float) rowPrinted );
        rowPrinted += rowHeight / 2;
        // The bottom image goes directly under the footer text.
        drawTitleLine ( g2d, mainImage, false, subImage );
    }
    /**
     * Heading area for data-section reports: up to three levels of title lines, boxed rows of four
     * quarter columns, optional sub-total rows, and group-7 rows. A closing rule is added only
     * when nothing boxed was drawn.
     */
    private void drawDataSection(Graphics2D g2d) {
        Vector reportLines = fixedGroups;
        Vector listA = null, listB = null, listC = null, listD = null, listE = null, listF = null, listG = null, listH = null;
        // Fit-to-page draws only the heading from element 2, one line lower on the first pass.
        if ( format.getFitToPage ( ) ) {
            if (lineIndex == 0) {
                rowPrinted += rowHeight;
                cursorY += rowHeight;
            }
            drawField( g2d, (String) ( (Vector) reportLines.elementAt ( 2 ) ).elementAt ( 0 ), 2, 0 );
            rowPrinted += rowHeight;
            cursorY += rowHeight;
            return;
        }
        // Only these names, or useMainData, load the row lists; otherwise lists A to H stay null
        // and lastFilledRow returns 0 for them.
        if ( ( reportName.equals ( StringDecoder.decode ( 1483 ) ) ) || ( reportName.endsWith ( StringDecoder.decode ( 2156 ) ) ) || ( reportName.startsWith ( StringDecoder.decode ( 2175 ) ) ) || ( useMainData )
                || ( (reportName.endsWith ( StringDecoder.decode ( 2164 ) ) ) || (reportName.endsWith ( StringDecoder.decode ( 14077 ) ))
                     )
           ) {
            if ( useMainData )
                reportLines = gridGroups;
            listA = (Vector) reportLines.elementAt ( 3 );
            listB = (Vector) reportLines.elementAt ( 4 );
            listC = (Vector) reportLines.elementAt ( 5 );
            listD = (Vector) reportLines.elementAt ( 6 );
            // Sub-total lists E to H exist only when reportLines has more than 13 entries.
            if ( reportLines.size ( ) > 13 ) {
                listE = (Vector) reportLines.elementAt ( 10 );
                listF = (Vector) reportLines.elementAt ( 11 );
                listG = (Vector) reportLines.elementAt ( 12 );
                listH = (Vector) reportLines.elementAt ( 13 );
            }
        }
        // Header titles
        Vector lines;
        int printRow = 0;
        // Levels 0 to 2 use elements 0 to 2: the first two come from gridGroups when useMainTitles
        // is set, and level 2 of one name always comes from fixedGroups.
        for (int ii = 0; ii < 3; ii++) {
            printRow = 0;
            if ( ( useMainTitles ) && ( ii < 2 ) )
                lines = (Vector) gridGroups.elementAt ( ii );
            else if ( ( reportName.equals ( StringDecoder.decode ( 1455 ) ) ) && ( ii == 2 ) )
                lines = (Vector) fixedGroups.elementAt ( ii );
            else
                lines = (Vector) reportLines.elementAt ( ii );
            // printRow counts lines up to the last non-empty one, so trailing empty lines are
            // dropped.
            for (int jj = lines.size() - 1; jj >= 0; jj--) {
                if (((String) lines.elementAt(jj)).length() > 0) {
                    printRow = jj + 1;
                    break;
                }
            }
            // A rule opens a level only when the level has text.
            if (printRow > 0) {
                setFontForLevel ( g2d, ii );
                drawRule ( g2d );
                rowPrinted += rowHeight;
                cursorY += rowHeight;
            }
            for (int jj = 0; jj < printRow; jj++) {
                String t = (String) lines.elementAt(jj);
                if (ii == 0 && jj == 1) {
                    rowPrinted -= rowHeight;
                    cursorY -= rowHeight;
                }
                drawField( g2d, t, ii, jj );
                // The last line of a level advances only half a line.
                if (jj != printRow - 1) {
                    rowPrinted += rowHeight;
                    cursorY += rowHeight;
                } else {
                    rowPrinted += rowHeight / 2;
                    cursorY += rowHeight / 2;
                }
            }
        }
        // dd stays 1 until a box or group-7 rows are drawn; only then is the closing rule omitted.
        int dd = 1;
        // The box is one row taller than the row count, because drawBox starts a line above the
        // first baseline.
        int cell = lastFilledRow(listA,listB,listC,listD);
        setFontForLevel(g2d,3);
        if ( cell > 0 ) {
            rowPrinted += 1 * rowHeight;
            cursorY += 1 * rowHeight;
            drawBox ( g2d, cursorXl, rowPrinted, partitionWidth, cell + 1 );
            dd = 0;
        }
        for (int ii = 0; ii < cell; ii++) {
            drawRowCells ( g2d, listA, listB, listC, listD, ii );
            rowPrinted += rowHeight;
            cursorY += rowHeight;
        }
        // Sub-totals show unless hidden by the setting, except that for names with this prefix
        // they show only when the format is totalized.
        if ( ( ! ( Settings.hideSubTotals ( ) ) && ( ! ( reportName.startsWith ( StringDecoder.decode ( 1455 ) ) ) ) ) || ( ( reportName.startsWith ( StringDecoder.decode ( 1455 ) ) ) && ( format.isTotalized ( ) ) ) ) {
            int cell2 = lastFilledRow(listE,listF,listG,listH);
            if ( cell2 > 0 ) {
                rowPrinted += 1 * rowHeight;
                cursorY += 1 * rowHeight;
                drawBox ( g2d, cursorXl, rowPrinted, partitionWidth, cell2 + 1 );
                dd = 0;
            }
            for (int ii = 0; ii < cell2; ii++) {
                drawRowCells ( g2d, listE, listF, listG, listH, ii );
                rowPrinted += rowHeight;
                cursorY += rowHeight;
            }
        }
        // drawGroupRows returns true when group 7 had lines, which also counts as a boxed area.
        if ( ( ( reportName.equals ( StringDecoder.decode ( 1483 ) ) ) || ( useMainData ) ) && drawGroupRows ( g2d, 7, true ) )
            dd = 0;
        if ( dd != 0 )
            drawRule ( g2d );
        setFontAndHeight(g2d,format.getLargeFont ( ));
        rowPrinted += rowHeight;
        cursorY += rowHeight;
    }
    /**
     * Returns index + 1 of the last row, counted within listA's length, where any of the four
     * lists has text; a list shorter than that index counts as empty there. Any null list gives 0.
     */
    private int lastFilledRow(Vector listA, Vector listB, Vector listC, Vector listD) {
        String a = new String();
        String b = new String();
        String c = new String();
        String d = new String();
        int output = 0;
        if ( listA != null && listB != null && listC != null && listD != null ) {
            for (int ii = listA.size() - 1; ii >= 0; ii--) {
                if ( listA.size() > ii )
                    a = (String) listA.elementAt(ii);
                if ( listB.size() > ii )
                    b = (String) listB.elementAt(ii);
                if ( listC.size() > ii )
                    c = (String) listC.elementAt(ii);
                if ( listD.size() > ii )
                    d = (String) listD.elementAt(ii);
                if ( a.length() > 0 || b.length() > 0 || c.length() > 0 || d.length() > 0 )
                    return ii + 1;
            }
        }
        return output;
    }
    /**
     * Draws row ii of the four lists into the quarter columns; lists shorter than ii + 1 leave
     * their column empty.
     */
    private void drawRowCells(Graphics2D g2d, Vector listA, Vector listB, Vector listC, Vector listD, int ii) {
        if ( (listA == null ) || (listB == null ) || (listC == null ) || (listD == null) ) return;
        if ( listA.size() > ii )
            drawField( g2d, (String) listA.elementAt( ii ), 3, ii );
        if ( listB.size() > ii )
            drawField( g2d, (String) listB.elementAt( ii ), 4, ii );
        if ( listC.size() > ii )
            drawField( g2d, (String) listC.elementAt( ii ), 5, ii );
        if ( listD.size() > ii )
            drawField( g2d, (String) listD.elementAt( ii ), 6, ii );
    }
    /**
     * The box top is one line above baseline y, and its height is rows − 0.5 lines; e.g. rows 3
     * and rowHeight 20 give a top at y − 20 and a height of 50.
     */
    protected final void drawBox(Graphics2D g2d, double x, double y, double width, int rows) {
        g2d.drawRect((int) x, (int) (y - rowHeight), (int) width, (int) (rowHeight * rows - rowHeight / 2.0));
    }
    /**
     * Boxes and draws the lines of element ii from fixedGroups, or from gridGroups when
     * useMainData is set. It returns whether there were any lines; an empty element draws nothing
     * and moves nothing.
     */
    private boolean drawGroupRows(Graphics2D g2d, int ii, boolean Shift) {
        boolean started = false;
        Vector source = fixedGroups;
        if ( useMainData )
            source = gridGroups;
        Vector lines = (Vector) source.elementAt ( ii );
        if ( lines.size ( ) > 0 ) {
            started = true;
            rowPrinted += 1 * rowHeight;
            cursorY += 1 * rowHeight;
            drawBox ( g2d, cursorXl, rowPrinted, partitionWidth, lines.size ( ) + 1 );
            // Group 7 uses the small font and starts half a line lower unless Shift is set; other
            // groups use the detail font.
            if ( ii == 7 ) {
                setFontForLevel ( g2d, 3 );
                if ( ! Shift ) {
                    rowPrinted += rowHeight / 2;
                    cursorY += rowHeight / 2;
                }
            }
            else
                setFontAndHeight(g2d,format.getDetailFont ( ));
        }
        int draw = 0;
        for (int kk = 0; kk < lines.size(); kk++) {
            String t = (String) lines.elementAt(kk);
            if (t.trim().length () > 0) draw = 1;
            drawField( g2d, t, ii, kk );
            if (ii == 7 && kk == lines.size() - 1) {
                rowPrinted += rowHeight / 2;
                cursorY += rowHeight / 2;
            } else {
                rowPrinted += rowHeight;
                cursorY += rowHeight;
            }
        }
        // Group 8 adds a line of space after itself only when some line had text.
        if ( ( ii == 8 ) && ( draw != 0 ) ) {
            rowPrinted += rowHeight;
            cursorY += rowHeight;
        }
        return started;
    }
    /**
     * Line count of group 8, used to keep those rows on one page.
     */
    private int getBcli() {
        return ((Vector) fixedGroups.elementAt(8)).size();
    }
    /**
     * Draws text in parts, each starting at the next tab stop past the previous part. A stop is
     * the smallest multiple of a sample string's width that covers the previous part; e.g. stop 50
     * and a first part 120 wide put the second part at cursorXr + 150.
     */
    private void drawSplitText(Graphics2D g2d, String text, int target) {
        // The separator from StringDecoder is applied as a regular expression by String.split.
        String[] fields = text.split( StringDecoder.decode ( -20215 ) );
        double mWidth = format.textWidth(g2d, StringDecoder.decode(-20213));
        float xStart = (float)cursorXr;
        // Each part starts on the next tab stop after the previous one
        for (int ii = 0; ii < fields.length; ii++) {
            // The advance is at least one stop, even for an empty previous part.
            if (ii != 0) {
                double w = format.textWidth(g2d,fields[ii - 1]);
                double wordJSummaryText = mWidth;
                while (w > wordJSummaryText) wordJSummaryText += mWidth;
                xStart += (float) wordJSummaryText;
            }
            g2d.drawString(fields[ii],xStart,(float) rowPrinted );
        }
    }
}
