/*
 * Paints a scorecard-style report page by overriding ReportPagePanel's drawing hooks: a column
 * header block, a centered note line, a section end line and a three-by-three summary box. Each
 * hook draws at cursorXl and the baseline rowPrinted, then moves rowPrinted and cursorY down by
 * whole or half row heights, so the order in which the base class calls the hooks sets the layout.
 * Several hooks read the format prefix, the report name and the ValueParser data source to decide
 * what to draw, or whether to draw anything.
 */
package app.ui2;

import app.report.ValueParser;
import app.report.Settings;
import app.report.TextFormatter;
import app.table.ReportPagePanel;
import app.table.TableEditor;
import app.table.TableFormatter;
import app.text.StringDecoder;

import java.awt.Color;
import java.awt.Graphics2D;

public final class ScorecardRowPainter extends ReportPagePanel {

    /**
     * Hands every argument to the base constructor, then may clear the shaded flag, so shading
     * follows the data source state at construction time, not at paint time.
     */
    public ScorecardRowPainter(TableEditor editor, TableFormatter formatter,
                               String type, String title,
                               String subtitle, String heading,
                               String footer, boolean showTitle, boolean showSubtitle,
                               boolean showFooter, String leftNote,
                               String rightNote, boolean leftAligned, boolean compact) {

        super(editor, formatter, type, title, subtitle, heading,
              footer, showTitle, showSubtitle, showFooter,
              leftNote, rightNote, leftAligned, compact);

        // Shading is switched off only when single mode, this type and a mode level above
        // zero all hold. It is set after super so it overrides whatever the base constructor
        // chose.
        if (editor.getDataSource().isSingleMode()) {
            if (type.equals(StringDecoder.decode(1455))) {
                if (editor.getDataSource().getModeLevel() > 0) {
                    this.shaded = false;
                }
            }
        }

    }

    /**
     * Draws the summary box: a header line with a row label and three column headings, box
     * outlines, then three value rows from the data source. Unless it returns early, it moves the
     * baseline down seven row heights in all: one before the header, two after it, one per value
     * row and one at the end.
     */
    @Override
    protected final void drawSpacer(Graphics2D g, boolean useAltValues) {

        // When the summary is hidden, nothing is drawn and the baseline does not move.
        if (Settings.hideSummary()) {
            return;
        }

        // rowPrinted and cursorY always move together in this class; keep every change paired.
        this.rowPrinted += this.rowHeight;
        this.cursorY += this.rowHeight;

        double labelWidth = 0.0D;
        double columnWidth = 0.0D;
        double lastColumnWidth = 0.0D;
        double firstX = 0.0D;
        double secondX = 0.0D;
        double thirdX = 0.0D;
        double boxWidth = 0.0D;
        // The label column width depends on the language, so all three value columns shift with
        // the label text width.
        if (Settings.isAlternateLanguage()) {
            labelWidth = this.format.textWidth(g, StringDecoder.decode(-19611));
        }
        else {
            labelWidth = this.format.textWidth(g, StringDecoder.decode(-19586));
        }

        // three value columns follow the row label column
        columnWidth = this.format.textWidth(g, StringDecoder.decode(-19558));
        // The last column is measured from its own string, so the box can be wider or narrower
        // than three equal columns. Example: cursorXl 50, labelWidth 80, columnWidth 40,
        // lastColumnWidth 30 gives firstX 130, secondX 170, thirdX 210 and boxWidth 210 + 30 - 50
        // = 190.
        lastColumnWidth = this.format.textWidth(g, StringDecoder.decode(-19547));
        firstX = this.cursorXl + labelWidth;
        secondX = firstX + columnWidth;
        thirdX = secondX + columnWidth;
        boxWidth = thirdX + lastColumnWidth - this.cursorXl;
        // The header row label is chosen from four strings, by language and by useAltValues.
        if (Settings.isAlternateLanguage()) {
            if (useAltValues) {
                g.drawString(StringDecoder.decode(-19540), (float)this.cursorXl, (float)this.rowPrinted);
            }
            else {
                g.drawString(StringDecoder.decode(-19517), (float)this.cursorXl, (float)this.rowPrinted);
            }
        }
        else if (useAltValues) {
            g.drawString(StringDecoder.decode(-19494), (float)this.cursorXl, (float)this.rowPrinted);
        }
        else {
            g.drawString(StringDecoder.decode(-19469), (float)this.cursorXl, (float)this.rowPrinted);
        }

        // The headings start exactly at firstX, secondX and thirdX, and the values below are
        // aligned to the headings' right ends.
        g.drawString(StringDecoder.decode(-19444), (float)firstX, (float)this.rowPrinted);
        g.drawString(StringDecoder.decode(-19439), (float)secondX, (float)this.rowPrinted);
        g.drawString(StringDecoder.decode(-19434), (float)thirdX, (float)this.rowPrinted);
        // Two outlines are drawn at the header baseline and a third after it moves down two rows,
        // all with the same left edge and width.
        this.drawBox(g, this.cursorXl, this.rowPrinted, boxWidth, 2);
        this.drawBox(g, this.cursorXl, this.rowPrinted, boxWidth, 6);
        this.rowPrinted += 2.0D * this.rowHeight;
        this.cursorY += 2.0D * this.rowHeight;
        this.drawBox(g, this.cursorXl, this.rowPrinted, boxWidth, 4);
        // The heading widths are measured once and reused to align all three value rows.
        double firstHeaderWidth = this.format.textWidth(g, StringDecoder.decode(-19444));
        double thirdHeaderWidth = this.format.textWidth(g, StringDecoder.decode(-19434));
        double secondHeaderWidth = this.format.textWidth(g, StringDecoder.decode(-19439));

        // values are right-aligned under their column headers
        double firstOffset = 0.0D;
        double secondOffset = 0.0D;
        double thirdOffset = 0.0D;

        String firstValue = null;
        String secondValue = null;
        String thirdValue = null;
        // useAltValues selects the alternate getters for every row, so the box shows either all
        // normal or all alternate values.
        if (useAltValues) {
            firstValue = ((ValueParser)this.data.getDataSource()).getFirstRowAltValue(0);
            secondValue = ((ValueParser)this.data.getDataSource()).getFirstRowAltValue(1);
            thirdValue = ((ValueParser)this.data.getDataSource()).getFirstRowAltValue(2);
        }
        else {
            firstValue = ((ValueParser)this.data.getDataSource()).getFirstRowValue(0);
            secondValue = ((ValueParser)this.data.getDataSource()).getFirstRowValue(1);
            thirdValue = ((ValueParser)this.data.getDataSource()).getFirstRowValue(2);
        }

        // Example: a heading 40 wide over a value 25 wide gives an offset of 15, so the value
        // starts at firstX + 15 and ends where the heading ends. A value wider than its heading
        // gets a negative offset and starts left of the column.
        firstOffset = firstHeaderWidth - this.format.textWidth(g, firstValue);
        secondOffset = secondHeaderWidth - this.format.textWidth(g, secondValue);
        thirdOffset = thirdHeaderWidth - this.format.textWidth(g, thirdValue);
        // The first and second value rows have language-dependent labels, while the third uses one
        // label in both languages.
        if (Settings.isAlternateLanguage()) {
            g.drawString(StringDecoder.decode(-19429), (float)this.cursorXl, (float)this.rowPrinted);
        }
        else {
            g.drawString(StringDecoder.decode(-19413), (float)this.cursorXl, (float)this.rowPrinted);
        }

        // drawThreeLines moves the baseline down one row, so the next value row is drawn below
        // this one.
        this.drawThreeLines(g, firstValue, secondValue, thirdValue, firstX + firstOffset, secondX + secondOffset, thirdX + thirdOffset);
        if (useAltValues) {
            firstValue = ((ValueParser)this.data.getDataSource()).getSecondRowAltValue(0);
            secondValue = ((ValueParser)this.data.getDataSource()).getSecondRowAltValue(1);
            thirdValue = ((ValueParser)this.data.getDataSource()).getSecondRowAltValue(2);
        }
        else {
            firstValue = ((ValueParser)this.data.getDataSource()).getSecondRowValue(0);
            secondValue = ((ValueParser)this.data.getDataSource()).getSecondRowValue(1);
            thirdValue = ((ValueParser)this.data.getDataSource()).getSecondRowValue(2);
        }

        firstOffset = firstHeaderWidth - this.format.textWidth(g, firstValue);
        secondOffset = secondHeaderWidth - this.format.textWidth(g, secondValue);
        thirdOffset = thirdHeaderWidth - this.format.textWidth(g, thirdValue);
        if (Settings.isAlternateLanguage()) {
            g.drawString(StringDecoder.decode(-19400), (float)this.cursorXl, (float)this.rowPrinted);
        }
        else {
            g.drawString(StringDecoder.decode(-19384), (float)this.cursorXl, (float)this.rowPrinted);
        }

        this.drawThreeLines(g, firstValue, secondValue, thirdValue, firstX + firstOffset, secondX + secondOffset, thirdX + thirdOffset);
        if (useAltValues) {
            firstValue = ((ValueParser)this.data.getDataSource()).getThirdRowAltValue(0);
            secondValue = ((ValueParser)this.data.getDataSource()).getThirdRowAltValue(1);
            thirdValue = ((ValueParser)this.data.getDataSource()).getThirdRowAltValue(2);
        }
        else {
            firstValue = ((ValueParser)this.data.getDataSource()).getThirdRowValue(0);
            secondValue = ((ValueParser)this.data.getDataSource()).getThirdRowValue(1);
            thirdValue = ((ValueParser)this.data.getDataSource()).getThirdRowValue(2);
        }

        firstOffset = firstHeaderWidth - this.format.textWidth(g, firstValue);
        secondOffset = secondHeaderWidth - this.format.textWidth(g, secondValue);
        thirdOffset = thirdHeaderWidth - this.format.textWidth(g, thirdValue);
        g.drawString(StringDecoder.decode(-19358), (float)this.cursorXl, (float)this.rowPrinted);
        this.drawThreeLines(g, firstValue, secondValue, thirdValue, firstX + firstOffset, secondX + secondOffset, thirdX + thirdOffset);
        // One final row of spacing follows the third value row.
        this.rowPrinted += this.rowHeight;
        this.cursorY += this.rowHeight;
    }

    /**
     * Draws three strings on the current baseline at the given x positions, then moves rowPrinted
     * and cursorY down one row, so each call yields exactly one line.
     */
    private void drawThreeLines(Graphics2D g, String first, String second, String third, double firstX, double secondX, double thirdX) {
        g.drawString(first, (float)firstX, (float)this.rowPrinted);
        g.drawString(second, (float)secondX, (float)this.rowPrinted);
        g.drawString(third, (float)thirdX, (float)this.rowPrinted);
        this.rowPrinted += this.rowHeight;
        this.cursorY += this.rowHeight;
    }

    /**
     * This hook, drawTitleLine and getTopOffset share one test: when the format prefix equals one
     * particular string, the header block and title line are skipped and the top offset is 0.
     * Otherwise the base class does the work.
     */
    @Override
    protected final void drawHeaderBlock(Graphics2D g) {

        if (this.format.getPrefix().equals(StringDecoder.decode(14260))) {
            return;
        }

        super.drawHeaderBlock(g);
    }

    @Override
    protected final void drawTitleLine(Graphics2D g, String title, boolean bold, String suffix) {
        if (this.format.getPrefix().equals(StringDecoder.decode(14260))) {
            return;
        }

        super.drawTitleLine(g, title, bold, suffix);
    }

    @Override
    protected final int getTopOffset() {
        if (this.format.getPrefix().equals(StringDecoder.decode(14260))) {
            return 0;
        }
        else {
            return super.getTopOffset();
        }
    }

    /**
     * Applies only to one report name. A label ending with a given suffix is replaced when the
     * data is swapped, and a label equal to a given type is replaced when it is not swapped, both
     * by the same string. For other report names the label comes back unchanged.
     */
    private String adjustLabel(String label) {
        if (this.reportName.equals(StringDecoder.decode(1520)) && label.endsWith(StringDecoder.decode(-20204))) {
            if (((ValueParser)this.data.getDataSource()).isSwapped()) {
                label = StringDecoder.decode(14238);
            }
        }
        else if (this.reportName.equals(StringDecoder.decode(1520)) && label.equals(StringDecoder.decode(6814))) {
            if (!((ValueParser)this.data.getDataSource()).isSwapped()) {
                label = StringDecoder.decode(14238);
            }
        }

        return label;
    }

    /**
     * Builds the note text in stages, each able to replace the one before: category name, adjusted
     * label, appended prefix, prefix override, custom title, translation. It then moves down one
     * row and draws the text centered.
     */
    @Override
    protected final void drawNote(Graphics2D g) {
        // Report names with a certain ending or beginning get no note, and neither does
        // fit-to-page output; in these cases the baseline does not move.
        if (!this.reportName.endsWith(StringDecoder.decode(2156)) && !this.reportName.startsWith(StringDecoder.decode(2175))) {
            if (this.format.getFitToPage()) {
                return;
            }

            String line = ((ValueParser)this.data.getDataSource()).getCategoryName();
            // In multi mode this one category name is shown as a different string, and in single
            // mode it stays as it is.
            if (line.equals(StringDecoder.decode(6830))) {
                if (!this.data.getDataSource().isSingleMode()) {
                    line = StringDecoder.decode(-20204);
                }
            }

            String label = this.adjustLabel(line);
            // The prefix is appended after a separator only at a mode level above 0 and with a
            // non-empty prefix.
            if (this.data.getDataSource().getModeLevel() > 0) {
                if (this.format.getPrefix().length() > 0) {
                    label = label + StringDecoder.decode(3501) + this.format.getPrefix();
                }
            }

            // The later prefix checks replace everything built so far, including any appended
            // prefix, with the prefix alone.
            if (this.format.getPrefix().equals(StringDecoder.decode(14219)) || this.format.getPrefix().equals(StringDecoder.decode(14238)) || this.format.getPrefix().equals(StringDecoder.decode(14288))) {
                label = this.format.getPrefix();
            }

            if (this.format.getPrefix().startsWith(StringDecoder.decode(-20190))) {
                label = this.format.getPrefix();
            }

            if (this.format.getPrefix().equals(StringDecoder.decode(14260))) {
                label = this.format.getPrefix();
            }

            line = label;
            // The baseline drops one row before drawing, so the note sits below the previous
            // content.
            this.rowPrinted += this.rowHeight;
            this.cursorY += this.rowHeight;
            // A custom title replaces the note unless the note equals the same prefix string that
            // the header hooks test.
            if (!line.equals(StringDecoder.decode(14260))) {
                if (Settings.hasCustomTitle()) {
                    line = Settings.getCustomTitle();
                }
            }

            // Translation runs after the custom title, so a custom title is translated as well.
            if (Settings.isAlternateLanguage()) {
                line = this.format.translate(line);
            }

            // The same formatted text is measured for centering and then drawn, and it is centered
            // within partitionWidth starting at cursorXl.
            g.drawString(TextFormatter.format(line), (float)this.cursorXl + (float)this.format.centerOffset(TextFormatter.format(line), g, this.partitionWidth), (float)this.rowPrinted);
        }
    }

    /**
     * Moves down one row and draws the category name at the left edge in the level-3 font, then
     * restores the level-1 font for later drawing. It uses the same multi-mode category
     * substitution as drawNote.
     */
    @Override
    protected final void drawSectionEnd(Graphics2D g) {
        this.rowPrinted += this.rowHeight;
        this.cursorY += this.rowHeight;
        this.setFontForLevel(g, 3);
        String category = ((ValueParser)this.data.getDataSource()).getCategoryName();
        if (category.equals(StringDecoder.decode(6830))) {
            if (!this.data.getDataSource().isSingleMode()) {
                category = StringDecoder.decode(-20204);
            }
        }

        g.drawString(category, (float)this.cursorXl, (float)this.rowPrinted);
        this.setFontForLevel(g, 1);
    }

    /**
     * Draws the column header block between two thin rules. First come optional group headings for
     * some reports, then the column titles over headerLines rows, with the baseline adjusted for
     * empty trailing title rows and for a secondary title row.
     */
    @Override
    protected final void drawBody(Graphics2D g) {

        // Fit-to-page output draws no header block and leaves the baseline where it is.
        if (this.format.getFitToPage()) {
            return;
        }

        this.setFontAndHeight(g, this.format.getLargeFont());
        this.applyBoldFont(g);
        g.setColor(Color.darkGray);
        this.drawThinRule(g);
        g.setColor(Color.black);
        this.rowPrinted += this.rowHeight;
        this.cursorY += this.rowHeight;
        // For this report at mode level 10, the last six titles form three pairs. Example: 10
        // titles give the pairs 4–5, 6–7 and 8–9.
        if (this.reportName.equals(StringDecoder.decode(1483))) {
            if (this.data.getDataSource().getModeLevel() == 10) {
                int count = this.columnTitles.length;
                int firstFrom = count - 6;
                int firstTo = count - 5;
                int secondFrom = count - 4;
                int secondTo = count - 3;
                int thirdFrom = count - 2;
                int thirdTo = count - 1;
                this.drawPairedText(g, StringDecoder.decode(-19247), firstFrom, firstTo);
                this.drawPairedText(g, StringDecoder.decode(-19230), secondFrom, secondTo);
                this.drawPairedText(g, StringDecoder.decode(-19213), thirdFrom, thirdTo);
                this.rowPrinted += this.rowHeight;
                this.cursorY += this.rowHeight;
            }
        }

        // The two prefix blocks below exclude each other through isSwapped. Each looks for a
        // different title and anchors on the last column if that title is absent.
        if (this.format.getPrefix().equals(StringDecoder.decode(14238))) {
            if (((ValueParser)this.data.getDataSource()).isSwapped()) {
                int anchor = this.columnTitles.length - 1;

                int index;
                // The loop has no break, so the anchor is the last index with a matching title,
                // not the first.
                for(index = 0; index < this.columnTitles.length; ++index) {
                    if (this.columnTitles[index].equals(StringDecoder.decode(2751))) {
                        anchor = index;
                    }
                }

                // Example: anchor 9 gives a first span of 4 to 6 and a second span of 7 to 8. The
                // swapped and unswapped blocks draw the same two headings in opposite order.
                index = anchor - 5;
                int firstTo = anchor - 3;
                int secondFrom = anchor - 2;
                int secondTo = anchor - 1;
                this.drawPairedText(g, StringDecoder.decode(-19183), index, firstTo);
                this.drawPairedText(g, StringDecoder.decode(-19196), secondFrom, secondTo);
                this.rowPrinted += this.rowHeight;
                this.cursorY += this.rowHeight;
            }
        }

        if (this.format.getPrefix().equals(StringDecoder.decode(14238))) {
            if (!((ValueParser)this.data.getDataSource()).isSwapped()) {
                int anchor = this.columnTitles.length - 1;

                int index;
                for(index = 0; index < this.columnTitles.length; ++index) {
                    if (this.columnTitles[index].equals(StringDecoder.decode(5111))) {
                        anchor = index;
                    }
                }

                index = anchor - 5;
                int firstTo = anchor - 3;
                int secondFrom = anchor - 2;
                int secondTo = anchor - 1;
                this.drawPairedText(g, StringDecoder.decode(-19196), index, firstTo);
                this.drawPairedText(g, StringDecoder.decode(-19183), secondFrom, secondTo);
                this.rowPrinted += this.rowHeight;
                this.cursorY += this.rowHeight;
            }
        }

        if (this.reportName.equals(StringDecoder.decode(1455))) {
            if (this.format.getPrefix().endsWith(StringDecoder.decode(14206))) {
                // Without a matching title the pair defaults to columns 2 and 3; with a match it
                // spans that column and the next one.
                int anchor = 2;

                int index;
                for(index = 0; index < this.columnTitles.length; ++index) {
                    if (this.columnTitles[index].equals(StringDecoder.decode(5188))) {
                        anchor = index;
                    }
                }

                index = anchor + 1;
                this.drawPairedText(g, StringDecoder.decode(-19247), anchor, index);
                this.rowPrinted += this.rowHeight;
                this.cursorY += this.rowHeight;
            }
        }

        int i;
        int j;
        // Labels are laid out row by row: column i of row j is at i + columnCount * j. Example:
        // columnCount 4 puts column 1 of row 2 at index 9. The rows are drawn below rowPrinted
        // without moving it.
        for(i = 0; i < this.columnCount; ++i) {
            for(j = 0; j < this.headerLines; ++j) {
                g.drawString(this.columnTitles[i + this.columnCount * j], (float)this.format.cellPosition(g, i, this.columnTitles[i + this.columnCount * j], true), (float)(this.rowPrinted + this.rowHeight * j));
            }

            // Secondary titles go one row below the first title row, at each column's computed
            // position.
            if (this.format.getSecondaryColumns() != null) {
                String[] extra = this.format.getSecondaryColumns();
                g.drawString(extra[i], (float)this.format.cellPosition(g, i, extra[i], true), (float)(this.rowPrinted + this.rowHeight));
            }
        }

        // When the titles span more than one row, the baseline moves down to the last title row.
        if (this.columnCount != this.columnTitles.length) {
            this.rowPrinted += this.rowHeight * (this.headerLines - 1);
            this.cursorY += this.rowHeight * (this.headerLines - 1);
        }

        if (this.headerLines > 1) {
            // index of the last non-empty label
            j = 0;

            for(i = this.columnTitles.length - 1; i >= 0; --i) {
                if (!this.columnTitles[i].equals("")) {
                    j = i;
                    break;
                }
            }

            if (j + 1 <= this.columnCount) {
                this.rowPrinted -= this.rowHeight;
                this.cursorY -= this.rowHeight;
            }

            if (this.headerLines == 3) {
                if (j + 1 <= this.columnCount * 2) {
                    this.rowPrinted -= this.rowHeight;
                    this.cursorY -= this.rowHeight;
                }
            }
        }

        // A secondary title row takes one extra row.
        if (this.format.getSecondaryColumns() != null) {
            this.rowPrinted += this.rowHeight;
            this.cursorY += this.rowHeight;
        }

        // A half-row gap comes before the lower rule; then the large font is set again and one
        // more row is added, so the body starts below the rule.
        this.rowPrinted += (double)this.rowHeight / 2.0D;
        this.cursorY += (double)this.rowHeight / 2.0D;
        this.drawThinRule(g);
        this.setFontAndHeight(g, this.format.getLargeFont());
        this.rowPrinted += this.rowHeight;
        this.cursorY += this.rowHeight;
    }
}
