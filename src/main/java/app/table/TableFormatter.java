package app.table;

import java.awt.Font;
import java.awt.Graphics2D;
import java.util.Vector;

import javax.swing.JLabel;

import app.report.RecordQuery;
import app.report.ReportLine;
import app.report.Settings;
import app.text.StringDecoder;

/**
 * Collects the lines of a list: each fill adds the groups of one section as tables of cell texts
 * under their heading, and addLine adds the option lines shown under the list title. The page
 * panel then reads the fonts, column positions and text widths to draw them.
 */
public abstract class TableFormatter {

   protected TableEditor editor;
   /** Each entry takes two value rows instead of one. */
   protected boolean allInOne;
   /** Column labels of the last fill. */
   protected String[] columns = new String[0];
   /** Value rows below each line when the list has no per-line entry count. */
   protected int runs;

   private String[] secondaryColumns;
   private int[] indexes = new int[0];
   private int splitCount = 1;
   private boolean cycled;
   private boolean pageBreakPerGroup;
   private boolean mainData;
   private boolean fitToPage;
   private int fontSize = 20;
   private Vector lines = new Vector();
   private Vector sections = new Vector();
   private Vector outputs = new Vector();
   private Vector groupKeys = new Vector();
   private Vector rowSpans = new Vector();
   /** The entries of each group, for the page that draws one form per entry. */
   private Vector entries = new Vector();
   private boolean entryGroups;
   private double[] positions = new double[0];
   private double[] widths = new double[0];

   public TableFormatter(TableEditor editor) {
      this.editor = editor;
   }

   /** The query that groups and sorts the lines of a fill. */
   protected abstract RecordQuery createLayout();

   /** Groups the lines by the three level codes and sorts each group by the target code. */
   protected abstract Vector buildRows(Vector rows, int levelOne, int levelTwo, int levelThree,
         int target);

   /** Table rows a group takes; every line starts an equal block of them. */
   protected abstract int computeSpan(String categoryName, boolean flat, Vector group,
         ReportLine first);

   /** Writes the value rows below the line row of column col. */
   protected abstract void fillSubRows(Object[][] table, String[] cols, ReportLine line, int row,
         int col);

   /**
    * The texts the document keeps for the list named key (ValueParser.resolveVector): heading
    * lines, box columns and text boxes.
    */
   public Vector selectRows(String key) {
      return editor.getData().getColumns(key);
   }

   /** Numbers are right-aligned, other texts left-aligned. */
   protected int alignmentOf(String field, String text) {
      try {
         Double.parseDouble(text.trim());
         return JLabel.RIGHT;
      } catch (NumberFormatException e) {
         return JLabel.LEFT;
      }
   }

   /** Column labels and cell texts are shown trimmed. */
   protected String normalizeText(String field) {
      return field.trim();
   }

   /** The shown text of a label, title or category key: a key without translation is shown as it is. */
   public String translate(String id) {
      return id;
   }

   /** Adds an option line; the last one added is the prefix shown under the title. */
   public final void addLine(String line) {
      lines.addElement(line);
   }

   /**
    * Adds one section: the rows are grouped (buildRows), each group becomes a table of cell
    * texts under the title, read from each line with the column's index.
    */
   public final void fill(Vector rows, int levelOne, int levelTwo, int levelThree, int target,
         String key, String[] labels, String title, Object extra, int[] indexes, int split,
         boolean cycle, String[] subLabels) {
      this.columns = labels;
      this.indexes = indexes;
      this.secondaryColumns = subLabels;
      this.splitCount = split;
      this.cycled = cycle;
      this.pageBreakPerGroup = levelOne != 0;
      this.mainData = key.equals(StringDecoder.decode(1483));
      Vector groups = buildRows(rows, levelOne, levelTwo, levelThree, target);
      for (int g = 0; g < groups.size(); g++) {
         Vector group = (Vector) groups.elementAt(g);
         if (group.size() == 0)
            continue;
         ReportLine first = (ReportLine) group.elementAt(rows.contains(group.elementAt(0)) ? 0 : 1);
         int span = computeSpan(title, cycle, group, first);
         // Every line starts a block of the same height, the last one without its spacer row. A
         // separator that the grouping put between lines has no value rows, nor has a line
         // whose block is only its own row and the spacer. The span is read from a line.
         int step = (span + 1) / group.size();
         Object[][] table = new Object[span][labels.length];
         Vector lines = new Vector();
         for (int i = 0; i < group.size(); i++) {
            ReportLine line = (ReportLine) group.elementAt(i);
            if (rows.contains(line))
               lines.addElement(line);
            for (int c = 0; c < labels.length; c++) {
               table[i * step][c] = line.getProperty(labels[c], indexOf(c));
               if (step > 2 && rows.contains(line))
                  fillSubRows(table, labels, line, i * step, c);
            }
         }
         for (int r = 0; r < span; r++)
            for (int c = 0; c < labels.length; c++)
               table[r][c] = table[r][c] == null ? "" : normalizeText(table[r][c].toString());
         sections.addElement(table);
         entries.addElement(lines);
         rowSpans.addElement(new Integer(step - 1));
         groupKeys.addElement(key);
         if (title != null)
            outputs.addElement(title);
      }
   }

   private int indexOf(int column) {
      if (indexes == null || column >= indexes.length)
         return 0;
      return indexes[column];
   }

   /**
    * Sets the column widths to the widest title or cell at the large font and places the
    * columns from x, gap apart. When they need more than width, the list is fitted to the page:
    * the widths shrink in proportion. With stretch set, spare width is shared out.
    */
   public final void layoutColumns(Graphics2D g, double gap, double width, double x,
         boolean stretch, boolean withTitles, int from) {
      g.setFont(getLargeFont());
      widths = new double[columns.length];
      positions = new double[columns.length];
      double total = 0.0;
      for (int c = from; c < columns.length; c++) {
         if (withTitles)
            widths[c] = textWidth(g, columns[c]);
         for (int s = 0; s < sections.size(); s++) {
            Object[][] table = (Object[][]) sections.elementAt(s);
            for (int r = 0; r < table.length; r++)
               if (c < table[r].length)
                  widths[c] = Math.max(widths[c], textWidth(g, (String) table[r][c]));
         }
         total += widths[c] + gap;
      }
      fitToPage = total > width;
      double scale = 1.0;
      if (fitToPage || stretch)
         scale = width / total;
      double pos = x;
      for (int c = from; c < columns.length; c++) {
         positions[c] = pos;
         widths[c] *= scale;
         pos += widths[c] + gap * scale;
      }
   }

   /** x at which text starts in column col, by the column's alignment. */
   public final double cellPosition(Graphics2D g, int col, String text, boolean title) {
      int alignment = alignmentOf(columns[col], text);
      if (title)
         alignment = alignmentOf(normalizeText(columns[col]), text);
      if (alignment == JLabel.RIGHT)
         return positions[col] + widths[col] - textWidth(g, text);
      if (alignment == JLabel.CENTER)
         return positions[col] + (widths[col] - textWidth(g, text)) / 2;
      return positions[col];
   }

   public final double textWidth(Graphics2D g, String text) {
      return g.getFont().getStringBounds(text, g.getFontRenderContext()).getWidth();
   }

   /** Offset that centres text in width. */
   public final double centerOffset(String text, Graphics2D g, double width) {
      return (width - textWidth(g, text)) / 2;
   }

   public final String getFontFamily() {
      return Settings.getFontName();
   }

   public final int getFontSize() {
      return fontSize;
   }

   public final Font getLargeFont() {
      return new Font(getFontFamily(), Settings.getFontStyle(), fontSize);
   }

   public final Font getMediumFont() {
      return new Font(getFontFamily(), Settings.getFontStyle(), fontSize * 3 / 4);
   }

   public final Font getSmallFont() {
      return new Font(getFontFamily(), Settings.getFontStyle(), fontSize * 3 / 5);
   }

   public final Font getDetailFont() {
      return new Font(getFontFamily(), Font.PLAIN, fontSize / 2);
   }

   public final boolean getFitToPage() {
      return fitToPage;
   }

   /** The last option line, or an empty text when none was added. */
   public final String getPrefix() {
      if (lines.size() == 0)
         return "";
      return (String) lines.lastElement();
   }

   /** The texts of the list named key, as selectRows gives them. */
   public final Vector getSectionData(String key) {
      return selectRows(key);
   }

   public final String[] getSecondaryColumns() {
      return secondaryColumns;
   }

   /** The largest number of rows a line takes below its own, at least 1. */
   public final int getGroupSize() {
      int size = 1;
      for (int i = 0; i < rowSpans.size(); i++)
         size = Math.max(size, ((Integer) rowSpans.elementAt(i)).intValue());
      return size;
   }

   public final int getSplitCount() {
      return splitCount;
   }

   public final int getColumnCount() {
      return columns.length;
   }

   /** Title lines: the titles are stored line by line, getColumnCount per line. */
   public final int getHeaderLines() {
      if (columns.length == 0)
         return 0;
      return columns.length / getColumnCount();
   }

   /** Value rows per entry: two when each entry takes two rows. */
   public final int getLineCount() {
      return allInOne ? 2 : 1;
   }

   public final boolean isCycled() {
      return cycled;
   }

   /** True when more than one group carries a title. */
   public final boolean isTotalized() {
      return outputs.size() > 1;
   }

   public final boolean isPageBreakPerGroup() {
      return pageBreakPerGroup;
   }

   public final boolean usesMainData() {
      return mainData;
   }

   public final boolean usesMainTitles() {
      return mainData && outputs.size() > 0;
   }

   /** True once option lines were added to the list. */
   public final boolean getDirty() {
      return lines.size() > 0;
   }

   /** The cell tables of the groups; once useEntryGroups was called, the groups' entries. */
   public final Vector getSections() {
      return entryGroups ? entries : sections;
   }

   /** For the page that draws one form per entry instead of the cell tables. */
   public final void useEntryGroups() {
      entryGroups = true;
   }

   public final Vector getOutputs() {
      return outputs;
   }

   public final Vector getGroupKeys() {
      return groupKeys;
   }

   public final String[] getColumns() {
      return columns;
   }

   /** Rows below each line, per group. */
   public final int[] getRowSpans() {
      int[] spans = new int[rowSpans.size()];
      for (int i = 0; i < spans.length; i++)
         spans[i] = ((Integer) rowSpans.elementAt(i)).intValue();
      return spans;
   }

   public final double[] getPositions() {
      return positions;
   }
}
