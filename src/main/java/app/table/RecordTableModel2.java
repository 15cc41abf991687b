/*
 * Holds one group of report lines as a read-only Swing table and renders the selected row, or a
 * window of rows, as fixed-width text lines. The constructor chooses a header set from the
 * editor's format flags and starts with zero rows. loadRows asks a RecordQuery for nested groups,
 * lets the format number, aggregate and rewrite them, then copies the first group whose leading
 * line matches the requested config into rows and records which row holds the current line. The
 * format and window methods read rows and selectedRow back through getValueAt and pad or cut each
 * piece with fitBuffer, insertPadding and padStart. refreshRows repeats the last loadRows call and
 * notifies listeners, so it loads nothing until loadRows has been called with a line or config.
 */
package app.table;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import app.report.PageSet;
import app.report.RecordQuery;
import app.report.ReportConfig;
import app.report.ReportLine;
import app.report.Settings;
import app.report.TextFormatter;
import app.text.StringDecoder;

public class RecordTableModel2 extends AbstractTableModel implements TableDataSource {
	
	/**
	 * Active header set; its length fixes the width of every row array built by clearColumns and
	 * loadRows.
	 */
	protected String columnNames[];
	/**
	 * One array per line of the loaded group; what each column holds depends on the format flags,
	 * as filled in loadRows.
	 */
	protected Object rows[][];
	
	protected TableEditor context;
	/**
	 * -1 means no selection, and the format methods then return null or blank placeholders.
	 */
	protected int selectedRow;
	
	public final Object[][] getData() {
		return rows; }
	public final String[] getColumnNames() {
		return columnNames; }
	
	/**
	 * Seven-column template, copied for formats that are neither summary nor long.
	 */
	protected String columnNamesLong[] = {
		StringDecoder.decode(3600), StringDecoder.decode(4841), StringDecoder.decode(4162), StringDecoder.decode(303), 
		StringDecoder.decode(4056), StringDecoder.decode(3354), StringDecoder.decode(3645) };
	
	/**
	 * Seven-column template, copied for the long format.
	 */
	protected String columnNamesShort[] = {
		StringDecoder.decode(3600), StringDecoder.decode(4841), StringDecoder.decode(3867), StringDecoder.decode(4056),
		StringDecoder.decode(3354), StringDecoder.decode(3645), StringDecoder.decode(4162) };
	
	/**
	 * Eight-column set, used directly for a detailed format that is not long or summary.
	 */
	private String columnNamesCompact[] = {
		StringDecoder.decode(3600), StringDecoder.decode(4841), StringDecoder.decode(4162), StringDecoder.decode(303), 
		StringDecoder.decode(4056), StringDecoder.decode(3976), StringDecoder.decode(2751), StringDecoder.decode(3645) };

	/**
	 * Eleven-column set for a summary format that is not compact.
	 */
	protected String columnNamesExtended[] = {
		StringDecoder.decode(3600), StringDecoder.decode(4841), StringDecoder.decode(4162), StringDecoder.decode(303), 
		StringDecoder.decode(4056), StringDecoder.decode(6675), StringDecoder.decode(6678), StringDecoder.decode(6681), 
		StringDecoder.decode(3592), StringDecoder.decode(3354), StringDecoder.decode(3645) };
	
	/**
	 * Eleven-column set for a compact summary format.
	 */
	protected String columnNamesWide[] = {
		StringDecoder.decode(3600), StringDecoder.decode(4841), StringDecoder.decode(4162), StringDecoder.decode(303), 
		StringDecoder.decode(4056), StringDecoder.decode(6675), StringDecoder.decode(6678), StringDecoder.decode(6681), 
		StringDecoder.decode(3592), StringDecoder.decode(2751), StringDecoder.decode(3645) };
	
	/**
	 * Set for detailed formats; loadRows then fills name and remark text instead of slot text and
	 * code.
	 */
	private boolean trimmedFormat;
	/**
	 * In summary mode a value of 1, 2 or 3 makes loadRows replace its selection with one of three
	 * path ranges; any other value keeps the nested selection.
	 */
	private int elementIndex = 0;

	/**
	 * Leaves context and columnNames null, so the table methods need the other constructor.
	 */
	public RecordTableModel2() { }
	
	/**
	 * Summary wins over long, and long over the plain template. Example: a format that is both
	 * summary and compact gets the 11-column wide set whatever its other flags.
	 */
	public RecordTableModel2(TableEditor context) {
	
		this.context = context;
		if (context.getFormat().isSummary()) {
			if (context.getFormat().isCompact()) {
				this.columnNames = this.columnNamesWide;
			} else
				this.columnNames = this.columnNamesExtended;
		} else
		if (context.getFormat().isLong()) {
			// Copying lets the rename below change column 4 without altering the template for
			// later use.
			columnNames = new String[columnNamesShort.length];
			for (int i = 0; i < columnNamesShort.length; i++)
				columnNames[i] = columnNamesShort[i];
			if (context.getFormat().isDetailed()) {
				trimmedFormat = true;
				columnNames[4] = StringDecoder.decode(2751);
			}
		} else {
			columnNames = new String[columnNamesLong.length];
			for (int i = 0; i < columnNamesLong.length; i++)
				columnNames[i] = columnNamesLong[i];
			if (context.getFormat().isDetailed()) {
				trimmedFormat = true;
				// Replaces the copy just made, so the grouped and gender renames are not applied
				// to a detailed format.
				columnNames = this.columnNamesCompact;
			} else
			if (context.getFormat().isGrouped()) {
				columnNames[5] = StringDecoder.decode(2751);
			} else
			if (context.getFormat().isGenderH()) {
				columnNames[5] = StringDecoder.decode(2751);
			}	
		}
		// This header swap matters later: loadRows checks header 4 for the swapped name to choose
		// between notes and department.
		if (!context.getFormat().isLong())
			if (!Settings.isRawNames())
				if (Settings.isShortNames())
					for (int i=0; i<columnNames.length; i++)
						if (columnNames[i].equals(StringDecoder.decode(4056))) 
							columnNames[i] = StringDecoder.decode(3494);
		
		// Runs last because the empty row array takes its width from the chosen headers.
		this.clearColumns();
	}
	
	/**
	 * Does nothing; rows change only through loadRows and clearColumns.
	 */
	@Override
	public final void addRow() {
	}

	@Override
	public final void rebuild() {
	}
	@Override
	public final void clearColumns() {
		// Zero rows but the full width, so getRowCount returns 0 until a group is loaded.
		rows = new Object[0][columnNames.length];
		selectedRow = -1;
	}
	public final void setElementAt(int elementIndex) {
		// Takes effect only on the next loadRows, and only in summary mode.
		this.elementIndex = elementIndex;
	}
	
	/**
	 * A non-null line wins over a config: the config is then the line's secondary cell. With both
	 * null, or an empty config label, the method returns before touching rows.
	 */
	public void loadRows(ReportLine currentLine, ReportConfig currentConfig) { 
		
		// Stored before any early return, so refreshRows repeats even a call that loaded nothing.
		lastLine = currentLine;
		lastConfig = currentConfig;
		Vector selection = null;
		ReportConfig config = null;
		if (currentLine != null) {
			config = context.getFormat().getSecondaryCell(currentLine);
		} else if (currentConfig != null) {
			config = currentConfig;
		} else return;
		if (config.getLabel().length() == 0) {
			return;
		}
		
		Vector owner = null;
		
		// code ends as 0 by default, 1 for detailed, grouped or compact formats, and 4 for either
		// gender flag, which is checked last and overrides. Example: a grouped format that also
		// has the gender flag set gets code 4.
		int column = context.getFormat().getMode();
		int language = context.getFormat().getLanguageIndex(); 
		int code = 0;
		
		if (context.getFormat().isDetailed() ||
			context.getFormat().isGrouped()) {
			code = 1;
		}
		
		if (context.getFormat().isCompact()) {
			code = 1;
		}
		
		RecordQuery query = new RecordQuery();
		query.setLanguageIndex(language);
		
		if (context.getFormat().isGenderH() ||
			context.getFormat().isGenderA()) {
			code = 4;
		}
		
		if (context.getFormat().isSummary()) {
			if (context.getFormat().isCompact()) {
				selection = query.selectNested(context.getFormat().getRecords(), column, 14);
				context.getFormat().assignRowNumbers(selection, 6, StringDecoder.decode(2778), 0);
				context.getFormat().assignRowNumbers(selection, 0, StringDecoder.decode(2778), 0);
				
			} else {
				selection = query.selectNested(context.getFormat().getRecords(), column, 6);
				context.getFormat().assignRowNumbers(selection, 6, StringDecoder.decode(3384), 0);
				context.getFormat().assignRowNumbers(selection, 0, StringDecoder.decode(3384), 0);
			}
		} else {
			// Gender formats refresh the format first and draw from its selected rows rather than
			// from all records.
			if (code == 4) {
				context.getFormat().refresh(false);
				selection = query.selectNested(context.getFormat().getSelectedRows(), column, 13);
				context.getFormat().assignRowNumbers(selection, 0, StringDecoder.decode(2857), 0);
			} else
			if (code == 1) {
				selection = query.selectNested(context.getFormat().getRecords(), column, 144);
				context.getFormat().assignRowNumbers(selection, 0, StringDecoder.decode(2806), language);
			} else {
				selection = query.selectNested(context.getFormat().getRecords(), column, 66);
				context.getFormat().assignRowNumbers(selection, 0, StringDecoder.decode(3408), language);
			}
		}
		// Every branch passes through aggregation and text replacement with the chosen code before
		// any rows are copied.
		context.getFormat().aggregateGroups(selection, language, code, false);
		context.getFormat().replaceText(code, false);
		
		if (context.getFormat().isSummary()) {
			if (elementIndex == 1) {
				selection = query.selectPath(context.getFormat().getRecords(), column, 0, 0, 511, 6);
			} else
			if (elementIndex == 2) {
				selection = query.selectPath(context.getFormat().getRecords(), column, 0, 512, 511, 6);
			} else
			if (elementIndex == 3) {
				selection = query.selectPath(context.getFormat().getRecords(), column, 513, 512, 511, 6);
			}
			// Numbering runs even when elementIndex is outside 1 to 3 and the nested selection is
			// kept.
			context.getFormat().assignRowNumbers(selection, 0, "", 0);
		}
		// A current line whose secondary type is 0 stops here, after the format processing but
		// before rows is replaced, so the table keeps its earlier contents.
		if (currentLine != null) 
			if (currentLine.getSecondaryType().intValue() == 0)
				return;
		
		// Emptied before the search, so if no group matches, the table shows no rows.
		rows = new Object[0][columnNames.length];
		
		for (int i=0; i<selection.size(); i++) {
			
			owner = (Vector)selection.elementAt(i);
			if (owner.size() > 0) {
			
				// the first group whose leading line has the requested config is loaded
				ReportLine line = (ReportLine)owner.elementAt(0);
				if (config.equals(context.getFormat().getSecondaryCell(line))) {
				
					// Sized to the group, one row per line; selectedRow is changed only if the
					// current line is found in the group.
					rows = new Object[owner.size()][columnNames.length];
					for (int j=0; j<owner.size(); j++) {
						ReportLine current = (ReportLine)owner.elementAt(j);
						
						if (currentLine != null) 
							if (current.equals(currentLine))
								selectedRow = j;
						
						// Columns 0 to 3 are the same for every format; 2 and 3 are properties
						// looked up by their own header names.
						rows[j][0] = current.getSecondaryType();
						rows[j][1] = current.getEndCode();
						rows[j][2] = current.getProperty(this.getColumnName(2), 0);
						rows[j][3] = current.getProperty(this.getColumnName(3), 0);
						
						// Long format fills columns 4 to 6, matching its seven headers.
						if (context.getFormat().isLong()) {
							if (this.trimmedFormat) {
								rows[j][4] = trimPrefix(current.getNameAt(language));
								rows[j][5] = trimPrefix(current.getRemarkAt(language));
							} else {
								rows[j][4] = trimPrefix(current.getSlotText(language));
								rows[j][5] = trimPrefix(current.getCodeAt(language));
							}					
							// Long-format lines must be PageSet instances, or this cast throws.
							rows[j][6] = ((PageSet)current).getFormattedValue(StringDecoder.decode(3431), language);
						} else {
							if (this.getColumnName(4).equals(StringDecoder.decode(3494))) 
								rows[j][4] = current.getNotes();
							else
								rows[j][4] = current.getDepartment();
								
							// Detailed format fills the eight compact columns, taking snapshot
							// text instead of name and remark when code is 4.
							if (this.trimmedFormat) {
								rows[j][5] = current.getProperty(this.getColumnName(5), 0);
								
								if (code == 4) {
									rows[j][6] = trimPrefix(current.getSnapshotX());
									rows[j][7] = trimPrefix(current.getSnapshotY());
								} else {
									rows[j][6] = trimPrefix(current.getNameAt(language));
									rows[j][7] = trimPrefix(current.getRemarkAt(language));
								}
							} else if (code == 4) {
								rows[j][5] = trimPrefix(current.getSnapshotX());
								rows[j][6] = trimPrefix(current.getSnapshotY());
							} else if (context.getFormat().isGrouped()) {
								rows[j][5] = trimPrefix(current.getNameAt(language));
								rows[j][6] = trimPrefix(current.getRemarkAt(language));
							} else if (context.getFormat().isSummary()) {
								rows[j][5] = current.getProperty(this.getColumnName(5), 0);
								rows[j][6] = current.getProperty(this.getColumnName(6), 0);
								rows[j][7] = current.getProperty(this.getColumnName(7), 0);
								rows[j][8] = current.getProperty(this.getColumnName(8), 0);
									
								if (context.getFormat().isCompact()) {
									rows[j][9] = trimPrefix(current.getNameAt(language));
									rows[j][10] = trimPrefix(current.getRemarkAt(language));
								} else {
									rows[j][9] = trimPrefix(current.getSlotText(language));
									rows[j][10] = trimPrefix(current.getCodeAt(language));
								}
								
							} else {
								rows[j][5] = trimPrefix(current.getSlotText(language));
								rows[j][6] = trimPrefix(current.getCodeAt(language));
							}										
						}
					}
					// Only the first matching group is loaded.
					break;
				}
			}	
		}
	}
	@Override
	public final int getColumnCount() { 
		return columnNames.length; }
	@Override
	public final int getRowCount() { 
		return rows.length; }
	@Override
	public final String getColumnName(int col) { 
		return columnNames[col]; }
	@Override
	public final Object getValueAt(int row, int col) {
		return rows[row][col]; }
	@Override
	public final Class getColumnClass(int c) {
		// Reads row 0, so it needs at least one loaded row and a non-null cell in that column.
		return getValueAt(0, c).getClass(); }
	@Override
	public final boolean isCellEditable(int row, int col) { 
		return false; }
	
	public final int getSelectedIndex() {
		return selectedRow; }
	public final void setSelectedIndex(int row) {
		selectedRow = row; }
	
	protected final String trimPrefix(String text) {
		// Wide formats drop the first three characters of text of length 7 or more; others drop
		// the first character of text of length 8 or more. Example: "ABCDEFGH" becomes "BCDEFGH",
		// or "DEFGH" when wide.
		if (context.getFormat().isWide()) {
			if (text.length() >= 7) text = text.substring(3, text.length());
		} else {
			if (text.length() >= 8) text = text.substring(1, text.length()); }
		return text;
	}
	/**
	 * Builds one 9-character key from the end code and one text column of the selected row.
	 */
	public final String[] formatTimeKey() {
		if (selectedRow >= 0) {
			int lineIndex = selectedRow;
			String lineText[] = new String[1];
			StringBuffer linebuf = new StringBuffer();
			linebuf.append((Integer)getValueAt(lineIndex, 1));
			fitBuffer(linebuf, 3);
			int offset = 0;
			// The text column is 5 + offset: column 4 for long formats, 6 for detailed non-long
			// formats and 5 otherwise.
			if (context.getFormat().isLong()) offset = -1;
			if (!context.getFormat().isLong())
				if (context.getFormat().isDetailed()) offset = 1;
			linebuf.append((String)getValueAt(lineIndex, 5 + offset));
			// Example: end code 12 and text "08:15" give "12 08:15"; the '0' at index 3 becomes a
			// space and the colon is removed, leaving "12  815", which is padded to "12  815  ".
			for (int j=0; j<linebuf.length(); j++) {
				char ch = linebuf.charAt(j); 
				if ((j==3) && ch == '0') linebuf.setCharAt(3, ' ');
				if (ch == ':' || ch == '.') linebuf = linebuf.deleteCharAt(j);
			}
			fitBuffer(linebuf, 9);
			lineText[0] = linebuf.toString();
			return lineText;
		}
		return null;
	}
	/**
	 * Column 0 right-aligned in two characters, then a separator, then the date part that
	 * composeDate takes from the text column.
	 */
	public final String[] formatDateKey() {
		if (selectedRow >= 0) {
			int lineIndex = selectedRow;
			String lineText[] = new String[1];
			StringBuffer temp = new StringBuffer();
			StringBuffer linebuf = new StringBuffer();
			
			temp.append((Integer)getValueAt(lineIndex, 0));
			linebuf = padStart(temp, 0, 2);
			linebuf.append(StringDecoder.decode(6497));
			int offset = 0;
			if (context.getFormat().isLong()) offset = -1;
			if (!context.getFormat().isLong())
				if (context.getFormat().isDetailed()) offset = 1;
			linebuf.append(composeDate((String)getValueAt(lineIndex, 5 + offset)));

			lineText[0] = linebuf.toString();
			return lineText;
		}
		return null;
	}
	/**
	 * Example: end code 12, column 0 value 5 and text "08:15" give "12 " then "12   5" after
	 * right-aligning into width 6, then "12   50815" once the colon is stripped, padded to 12
	 * characters.
	 */
	public final String[] formatFullTime() {
		if (selectedRow >= 0) {
			int lineIndex = selectedRow;
			String lineText[] = new String[1];
			StringBuffer linebuf = new StringBuffer();
			
			linebuf.append((Integer)getValueAt(lineIndex, 1));
			fitBuffer(linebuf, 3);
			linebuf.append((Integer)getValueAt(lineIndex, 0));
			linebuf = insertPadding(linebuf, 3, 6);
			fitBuffer(linebuf, 6);
			int offset = 0;
			if (context.getFormat().isLong()) offset = -1;
			if (!context.getFormat().isLong())
				if (context.getFormat().isDetailed()) offset = 1;
			linebuf.append((String)getValueAt(lineIndex, 5 + offset));
			for (int j=0; j<linebuf.length(); j++) {
				char ch = linebuf.charAt(j);
				if (ch == ':' || ch == '.') linebuf = linebuf.deleteCharAt(j);
			}
			fitBuffer(linebuf, 12);

			lineText[0] = linebuf.toString();
			return lineText;
		}
		return null;
	}
	/**
	 * Fills only entries 0 and 1, so nLines must be at least 2 and any further entries stay null.
	 */
	public final String[] formatLines(int nLines, int fitTo) { 
		if (selectedRow >= 0) {
		int lineIndex = selectedRow;
		String lineText[] = new String[nLines];
		
		StringBuffer linebuf = new StringBuffer();
		linebuf.append((Integer)getValueAt(lineIndex, 1));
		linebuf.append(' ');
		String out = (String)getValueAt(lineIndex, 2);
		while ((out.length() + linebuf.length()) < fitTo)
			linebuf.append(' ');
		linebuf.append(out);
		
		fitBuffer(linebuf, fitTo);
		lineText[0] = linebuf.toString();
		linebuf = new StringBuffer();
		linebuf.append((Integer)getValueAt(lineIndex, 0));
		int offset = 0;
		if (context.getFormat().isLong()) offset = -1;
		if (!context.getFormat().isLong())
			if (context.getFormat().isDetailed()) offset = 1;
		out = (String)getValueAt(lineIndex, 5 + offset);
		if ((out.length() + linebuf.length()) <= fitTo - 8)
			linebuf.append(StringDecoder.decode(6761));
		while ((out.length() + linebuf.length()) < fitTo)
			linebuf.append(' ');
		linebuf.append(out);
		lineText[1] = linebuf.toString();
		return lineText;
		} else
		return null;
	}
	
	/**
	 * Packs the selected row into 32 characters, 16 for the end code and formatted column 2, 16
	 * for column 0 and the text column, then cuts it into four 8-character lines.
	 */
	public final String[] splitIntoLines(int charsExpected, int fitTo) { 
		String[] lineText = new String[4];
		StringBuffer linebuf = new StringBuffer();
		if (selectedRow >= 0) {
			int lineIndex = selectedRow;
			linebuf.append((Integer)getValueAt(lineIndex, 1));
			linebuf.append(' ');
			linebuf.append(TextFormatter.formatText((String)getValueAt(lineIndex, 2)));
			fitBuffer(linebuf, 16);
			linebuf.append((Integer)getValueAt(lineIndex, 0));
			linebuf.append(' ');
			int offset = 0;
			if (context.getFormat().isLong()) offset = -1;
			if (!context.getFormat().isLong())
				if (context.getFormat().isDetailed()) offset = 1;
			linebuf.append((String)getValueAt(lineIndex, 5 + offset));
			fitBuffer(linebuf, 32);
			lineText[0] = linebuf.substring(0, 8);
			lineText[1] = linebuf.substring(8, 16);
			lineText[2] = linebuf.substring(16, 24);
			lineText[3] = linebuf.substring(24, 32);
		} else {
			for (int i=0; i<lineText.length; i++)
				lineText[i] = StringDecoder.decode(6705);
		}
		return lineText;
	}
	public final String[] getVisibleRows(int nrows, int fitTo) {
		String[] lines = new String[nrows];
		int maxRows = 0;
		if (fitTo != 80) {
			lines[0] = (selectedRow >= 0) ? formatRow(selectedRow, fitTo) : spaces(fitTo);
		} else maxRows = -1;
		int start = 0;
		if (selectedRow > 0) start = selectedRow - 1;
		// Example: fitTo 80, six lines, ten rows and row 9 selected give start 7, which the loop
		// below moves back to 4 so rows 4 to 9 fill the window.
		if ((nrows == 6) || (fitTo == 80)) {
			if (selectedRow > 1) start = selectedRow - 2;
		}
		while ((start + nrows) > (rows.length + 1 + maxRows)) start--; 
		if (start < 0) start = 0;
		if (fitTo != 80) start = 0;
		for (int i = 1+maxRows; i < nrows; i++) {
			if (start < rows.length) {
				if (fitTo == 80) {
					lines[i] = formatRecord(start, true);
				} else
					lines[i] = formatRow(start, fitTo);
			} else lines[i] = spaces(fitTo);
			start++;
		}
		return lines;
	}	
	public final String[] getRowWindow(int nrows, int fitTo, boolean isEmpty) {
		int index = 0;
		String[] lines = new String[nrows];
		int start = 0;
		// Other widths start the window at the selected row; width 80 always starts at row 0 and
		// marks no row.
		if (fitTo != 80) start = selectedRow;
		for (int i = start; i < nrows+start; i++) {
			// isEmpty, or running past the last row, yields blank lines of fitTo spaces.
			if ((i < rows.length) && (!isEmpty)) {
				if (fitTo == 80) {
					lines[index] = formatRecord(i, false);
				} else 
					lines[index] = formatRow(i, fitTo);
			} else lines[index] = spaces(fitTo);
			index++;
		}
		return lines;
	}
	private String spaces(int fitTo) {
		StringBuffer out = new StringBuffer();
		while (out.length() < fitTo) out.append(' ');
		return out.toString();
	}
	/**
	 * Column 0 right-aligned in 3, a space, column 2 cut to fitTo - 15 + delta characters, then
	 * the text column cut to 10. Example: fitTo 20, not wide, gives a leader of 6, so "ABCDEFGHI"
	 * becomes "ABCDEF", padded to 10, then a space and "08:15", padded to 20.
	 */
	protected String formatRow(int atIndex, int fitTo) {
		StringBuffer linebuf = new StringBuffer();
		String in = null;
		linebuf.append((Integer)getValueAt(atIndex, 0));
		linebuf = insertPadding(linebuf, 0, 3);
		linebuf.append(' ');
		int offset = 0, delta = 1;
		if (context.getFormat().isLong()) offset = -1;
		if (!context.getFormat().isLong())
			if (context.getFormat().isDetailed()) offset = 1;
		
		String time = (String)getValueAt(atIndex, 5 + offset);
		if (time.length() > 10) time = time.substring(0, 10);
		
		if (context.getFormat().isWide()) delta = 2;
		in = (String)getValueAt(atIndex, 2);
		int leader = fitTo - 15 + delta;
		// A leader of zero or less leaves column 2 uncut.
		if (in.length() > leader)
		if (leader > 0)
		in = in.substring(0, leader);		
		
		linebuf.append(in);
		
		while (linebuf.length() < 4 + leader) linebuf.append(' ');
		linebuf.append(' ');
		
		linebuf.append(time);
		
		while (linebuf.length() < fitTo) linebuf.append(' ');
		return linebuf.toString();
	}
	/**
	 * Semicolon-separated 80-character record whose field stops depend on the long flag, for
	 * example 28, 33, 43 and 53 when long and 32, 54, 59 and 69 otherwise.
	 */
	protected String formatRecord(int atIndex, boolean select) {
		StringBuffer linebuf = new StringBuffer();
		int add = 0;
		if (select && atIndex == selectedRow) linebuf.append(StringDecoder.decode(6770));
		else linebuf.append(StringDecoder.decode(2457));
		// Only in selection mode for non-long formats an extra separator follows the marker, and
		// add shifts the padding point of column 0 by one.
		if (select && !context.getFormat().isLong()) {
			linebuf.append(';');
			add = 1;
		}
		linebuf.append((Integer)getValueAt(atIndex, 0));
		if (context.getFormat().isLong())
			linebuf = insertPadding(linebuf, 2+add, 5);
		else
			linebuf = insertPadding(linebuf, 2+add, 6);
		if (select && !context.getFormat().isLong()) {
			linebuf.append(' ');
		} else
			linebuf.append(';');
		linebuf.append((Integer)getValueAt(atIndex, 1));
		if (context.getFormat().isLong())
			linebuf = insertPadding(linebuf, 6, 9);
		else
			linebuf = insertPadding(linebuf, 7, 11);
		linebuf.append(';');
		linebuf.append((String)getValueAt(atIndex, 2));
		if (context.getFormat().isLong())
			fitBuffer(linebuf, 28);
		else
			fitBuffer(linebuf, 32);
		linebuf.append(';');
		linebuf.append((String)getValueAt(atIndex, 3));
		if (context.getFormat().isLong())
			fitBuffer(linebuf, 33);
		else
			fitBuffer(linebuf, 54);
		linebuf.append(';');
		linebuf.append((String)getValueAt(atIndex, 4));
		if (context.getFormat().isLong())
			fitBuffer(linebuf, 43);
		else
			fitBuffer(linebuf, 59);
		linebuf.append(';');
		if (context.getFormat().isWide()) linebuf.append(' ');
		// Here only detailed non-long formats shift the text columns, so long formats read columns
		// 5 and 6 rather than the column 4 used by the other format methods.
		add = 0;
		if (!context.getFormat().isLong())
			if (context.getFormat().isDetailed()) add = 1;
		linebuf.append((String)getValueAt(atIndex, 5 + add));
		if (context.getFormat().isLong())
			fitBuffer(linebuf, 53);
		else
			fitBuffer(linebuf, 69);
		linebuf.append(';');
		linebuf.append(' ');
		if (context.getFormat().isWide()) linebuf.append(' ');
		linebuf.append((String)getValueAt(atIndex, 6 + add));
		fitBuffer(linebuf, 80);
		return linebuf.toString();
	}
	/**
	 * Pads on the right or cuts from the end so the buffer is exactly lineWidth long. Example:
	 * "12" at width 3 becomes "12 ".
	 */
	protected final void fitBuffer(StringBuffer linebuf, int lineWidth) {
		while (linebuf.length() < lineWidth)
			linebuf.append(' ');
		while (linebuf.length() > lineWidth)
			linebuf.deleteCharAt(lineWidth);
	}
	/**
	 * Inserts spaces at offset, which right-aligns whatever follows it, then cuts from the end.
	 * Example: "12 5" with offset 3 and width 6 becomes "12   5".
	 */
	protected final StringBuffer insertPadding(StringBuffer linebuf, int offset, int lineWidth) {
		while (linebuf.length() < lineWidth)
			linebuf.insert(offset, ' ');
		while (linebuf.length() > lineWidth)
			linebuf.deleteCharAt(lineWidth);
		return linebuf;
	}
	/**
	 * Pads like insertPadding but cuts from the front, keeping the last characters. Example: "123"
	 * at width 2 becomes "23".
	 */
	protected final StringBuffer padStart(StringBuffer linebuf, int offset, int lineWidth) {
		while (linebuf.length() < lineWidth)
			linebuf.insert(offset, ' ');
		while (linebuf.length() > lineWidth)
			linebuf.deleteCharAt(0);
		return linebuf;
	}
	/**
	 * With three or more parts, returns the second part, a separator and the first two characters
	 * of the third; fewer parts give a fixed text. The third part must have at least two
	 * characters.
	 */
	protected final StringBuffer composeDate(String date) {
		String formats[] = new String[2];
		StringBuffer output = new StringBuffer();
		formats = date.split(StringDecoder.decode(4127));
		if (formats.length > 2) {
			output.append(formats[1]);
			output.append(StringDecoder.decode(6497));
			output.append(formats[2].substring(0, 2));
		} else
			output = new StringBuffer(StringDecoder.decode(6684));
		return output;
	}

	/** The line and config of the last loadRows, which the refreshes load again. */
	private ReportLine lastLine;
	private ReportConfig lastConfig;

	/** Loads the group again from the session, after its lines have changed. */
	public final void refreshRows() {
		// Reuses the stored line and config, so it reloads the same group as the last loadRows
		// call.
		loadRows(lastLine, lastConfig);
		// Sent after the reload so a JTable on this model re-reads the counts and cells.
		fireTableDataChanged();
	}

	/** The selected row is part of the loaded group, so the group is loaded again. */
	public final void refreshSelectedRows() {
		refreshRows();
	}
}
