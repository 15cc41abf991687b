/*
 * Presents report lines from the editor's model as a filterable Swing table and writes cell edits
 * back to those lines. The constructor picks one of three header sets (compact, team or standard)
 * and sizes the filter array to match. applyFilter then copies matching lines into visibleRows,
 * and rebuild turns them into one cached Vector per column. Reads come from that cache; setValueAt
 * updates the cache first, then applyEdit copies the value onto the ReportLine behind the row.
 * Column behaviour is chosen by the first character of the header text and then by exact or prefix
 * header comparisons, so headers and both switches must stay in step.
 */
package app.table;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import app.report.DateFormatter;
import app.report.PageSet;
import app.report.ReportLine;
import app.text.StringDecoder;
import app.ui.MainFrame;

public class ParticipantTableModel extends AbstractTableModel implements TableDataSource
{
	/**
	 * Points at one of the three arrays below; cellValue, applyEdit and isCellEditable key on this
	 * text rather than on column position.
	 */
	protected String[] headers;
	
	/**
	 * Sixteen headers, used outside compact mode when the model is not in team mode.
	 */
	private String[] standardColumns =
	{
		StringDecoder.decode(4913), StringDecoder.decode(4939), StringDecoder.decode(4841), StringDecoder.decode(3489), StringDecoder.decode(4048), StringDecoder.decode(4194),
		StringDecoder.decode(4944), StringDecoder.decode(4916), StringDecoder.decode(4929), StringDecoder.decode(4754), StringDecoder.decode(4770),
		StringDecoder.decode(4762), StringDecoder.decode(2939), StringDecoder.decode(4948), StringDecoder.decode(4957), StringDecoder.decode(3812)
	};
	/**
	 * The standard headers plus one more, used in team mode; that extra header is the one the 'W'
	 * edit branch checks.
	 */
	private String[] extendedColumns =
	{
		StringDecoder.decode(4913), StringDecoder.decode(4939), StringDecoder.decode(4841), StringDecoder.decode(3489), StringDecoder.decode(4048), StringDecoder.decode(4194),
		StringDecoder.decode(4944), StringDecoder.decode(4916), StringDecoder.decode(4929), StringDecoder.decode(4754), StringDecoder.decode(4770),
		StringDecoder.decode(4762), StringDecoder.decode(2939), StringDecoder.decode(4948), StringDecoder.decode(4957), StringDecoder.decode(3812), StringDecoder.decode(4108)
	};
	/**
	 * Twelve headers, used in compact mode, which has no end-code filter.
	 */
	private String[] compactColumns =
	{
		StringDecoder.decode(4913), StringDecoder.decode(3489), StringDecoder.decode(4048), StringDecoder.decode(4194), StringDecoder.decode(4944),
		StringDecoder.decode(4916), StringDecoder.decode(4929), StringDecoder.decode(4754), StringDecoder.decode(4770), StringDecoder.decode(4948),
		StringDecoder.decode(4775), StringDecoder.decode(4966)
	};
	/**
	 * One cached Vector per column, each indexed by row in step with visibleRows; entries stay
	 * null until the first rebuild.
	 */
	protected Vector[] columnData;
	/**
	 * Lines that passed the current filter, in the model's order; row indices in this class refer
	 * to this list.
	 */
	protected Vector visibleRows = new Vector();
	/**
	 * One filter text per filterable column; matchesFilter reads these by fixed index, so the
	 * length must fit the chosen header set.
	 */
	protected String[] filterTexts;
	protected TableEditor controller;
	protected MainFrame mainFrame;
	protected boolean compactMode;
	
	@Override
	public final void clearColumns()
	{
		// Empties the vectors in place and skips columns that rebuild has not created yet.
		for (int i = 0; i < headers.length; i++)
		{
			if (columnData[i] != null)
			{
				columnData[i].removeAllElements();
			}
		}
		visibleRows.removeAllElements();
	}
	
	@Override
	public final void addRow()
	{
	}
	
	public ParticipantTableModel()
	{
	}
	
	public ParticipantTableModel(TableEditor editor, MainFrame frame, boolean compact)
	{
		controller = editor;
		mainFrame = frame;
		compactMode = compact;
		// Filter counts follow from the header sets: compact gets 12 - 1 = 11 texts, standard 16 -
		// 2 = 14 and team 17 - 2 = 15, which are exactly the indices matchesFilter reads in each
		// mode.
		if (compact)
		{
			headers = compactColumns;
			filterTexts = new String[headers.length - 1];
		}
		else
		{
			if (editor.model().isTeamMode())
			{
				headers = extendedColumns;
			}
			else
			{
				headers = standardColumns;
			}
			filterTexts = new String[headers.length - 2];
		}
		columnData = new Vector[headers.length];
		// With every filter empty, all model lines become visible, and applyFilter also builds the
		// column cache, so the table has data before it is shown.
		clearFilters();
		applyFilter(filterTexts);
	}
	
	protected final void clearFilters()
	{
		for (int i = 0; i < filterTexts.length; i++)
		{
			filterTexts[i] = "";
		}
	}
	
	protected final Vector getRows()
	{
		return visibleRows;
	}
	
	/**
	 * Sets or clears the active state of each visible line through the model, then rewrites column
	 * 1 with each line's category flag for the current slot. When selecting, lines that are
	 * already active are left alone; when clearing, updateLine is called for every visible row.
	 */
	public void updateSelection(boolean selectAll, boolean single, boolean force)
	{
		int currentSlot = controller.model().currentSlot();
		ReportLine line = null;
		
		int allSelected = 0;
		// allSelected is 1 only when the filter hides nothing, and together with selectAll this
		// triggers the last-row exclusion below.
		if (visibleRows.size() == controller.model().getLines().size())
		{
			allSelected = 1;
		}
		
		for (int row = 0; row < visibleRows.size(); row++)
		{
			// when selecting and every line is shown, the last row is left out
			if (row != visibleRows.size() - 1 || allSelected == 0 || !selectAll)
			{
				line = (ReportLine)visibleRows.elementAt(row);
				if (selectAll)
				{
					if (!line.isActive())
					{
						controller.model().updateLine(line, true, false);
					}
				}
				else
				{
					controller.model().updateLine(line, false, false);
				}
				columnData[1].setElementAt(
					new Boolean(line.isCategory(currentSlot)), row);
			}
		}
	}
	
	/**
	 * Replaces the filter texts, with null resetting them to empty, then recomputes visibleRows
	 * from the model's lines and rebuilds the column cache.
	 */
	protected final void applyFilter(String[] texts)
	{
		if (texts == null)
		{
			clearFilters();
		}
		else
		{
			filterTexts = texts;
		}
		
		Vector lines = controller.model().getLines();
		ReportLine line = null;
		// An empty model gets one new, saved line, so the model list is never empty here; filters
		// can still leave visibleRows empty.
		if (lines.size() == 0)
		{
			line = controller.model().newLine();
			controller.model().saveLine(line);
			lines.addElement(line);
		}
		
		visibleRows.removeAllElements();
		for (int i = 0; i < lines.size(); i++)
		{
			line = (ReportLine)lines.elementAt(i);
			if (matchesFilter(line, filterTexts))
			{
				visibleRows.addElement(line);
			}
		}
		rebuild();
	}
	
	/**
	 * Returns true only when every filter accepts its field, and an empty filter accepts anything
	 * through textMatches. The offset shifts indices down by one in compact mode, so there
	 * texts[0] filters the surname, while in the other modes texts[0] filters the end code.
	 */
	protected final boolean matchesFilter(ReportLine line, String[] texts)
	{
		int offset = 0;
		
		if (compactMode)
		{
			offset = -1;
		}
		else if (texts[0].trim().length() > 0)
		{
			Integer number = controller.model().toInteger(texts[0]);
			if (line.getEndCode().intValue() != number.intValue())
			{
				return false;
			}
		}
		if (!textMatches(line.getSurname(), texts[1 + offset]))
		{
			return false;
		}
		if (!textMatches(line.getForename(), texts[2 + offset]))
		{
			return false;
		}
		if (!textMatches(line.getTypeCode().toString(), texts[3 + offset]))
		{
			return false;
		}
		if (!textMatches(line.getExtraB(), texts[4 + offset]))
		{
			return false;
		}
		if (!textMatches(line.getStringTable().getLabel(), texts[5 + offset]))
		{
			return false;
		}
		if (!textMatches(line.getStringTable().getParent().getLabel(), texts[6 + offset]))
		{
			return false;
		}
		if (!textMatches(line.getJobTitle(), texts[7 + offset]))
		{
			return false;
		}
		if (!textMatches(line.getDepartment(), texts[8 + offset]))
		{
			return false;
		}
		// From here the indices are no longer offset: compact mode continues at texts[8], right
		// after department at texts[7], and goes up to texts[10].
		if (compactMode)
		{
			if (!textMatches(line.getComment(), texts[8]))
			{
				return false;
			}
			if (!textMatches(groupTitle(line), texts[9]))
			{
				return false;
			}
			if (!textMatches(line.getOwnerId().toString(), texts[10]))
			{
				return false;
			}
		}
		else
		{
			if (!textMatches(line.getNotes(), texts[9]))
			{
				return false;
			}
			if (!textMatches(line.getReference().toString(), texts[10]))
			{
				return false;
			}
			if (!textMatches(line.getComment(), texts[11]))
			{
				return false;
			}
			if (!textMatches(line.getExtraA(), texts[12]))
			{
				return false;
			}
			if (!textMatches(line.getExtraB(), texts[13]))
			{
				return false;
			}
			// The fifteenth filter exists only in team mode and matches the extra header of
			// extendedColumns.
			if (controller.model().isTeamMode()) 
			{
				if (!textMatches(line.getExtraC(), texts[14]))
				{
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Describes the page set linked to the line's owner name, or returns an empty string when the
	 * model finds none.
	 */
	private String groupTitle(ReportLine line)
	{
		PageSet group = controller.model().findLink(line.getOwnerName());
		if (group != null)
		{
			return group.describe();
		}
		return new String();
	}
	
	/**
	 * Case-insensitive match after trimming both sides. An empty filter accepts any text, an empty
	 * text rejects any non-empty filter, and otherwise the loop tests startsWith at every offset,
	 * so the filter matches wherever it occurs: "ann" accepts "Joanna" because it starts at index
	 * 2. Both arguments are dereferenced and must not be null.
	 */
	protected final boolean textMatches(String text, String filter)
	{
		text = text.toLowerCase().trim();
		filter = filter.toLowerCase().trim();
		
		if (filter.length() == 0)
		{
			return true;
		}
		if (text.length() == 0)
		{
			return false;
		}
		if (text.equals(filter))
		{
			return true;
		}
		for (int i = 0; i < text.length(); i++)
		{
			if (text.startsWith(filter, i))
			{
				return true;
			}
		}
		if (text.endsWith(filter))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Allocates fresh column vectors sized to the visible rows and fills them row by row, so after
	 * each rebuild the cache matches visibleRows.
	 */
	@Override
	public final void rebuild()
	{
		ReportLine line = null;
		
		for (int i = 0; i < headers.length; i++)
		{
			columnData[i] = new Vector(visibleRows.size());
		}
		for (int i = 0; i < visibleRows.size(); i++)
		{
			line = (ReportLine)visibleRows.elementAt(i);
			for (int col = 0; col < headers.length; col++)
			{
				columnData[col].addElement(cellValue(col, line, i));
			}
		}
	}
	
	/**
	 * Derives a cell's value from the header text. The switch picks a group by the first
	 * character, then exact or prefix comparisons choose the field, with the last return of each
	 * case as the fallback. A header starting with a character not listed yields a plain Object.
	 */
	protected Object cellValue(int col, ReportLine line, int row)
	{
		String columnName = getColumnName(col);
		
		switch (columnName.charAt(0))
		{
		case 'N':
			if (columnName.equals(StringDecoder.decode(4913)))
			{
				// The running number is 1-based and follows the filtered order, so row 0 shows 1
				// whatever the line's position in the model.
				return new Integer(row + 1);
			}
			if (columnName.startsWith(StringDecoder.decode(3494)))
			{
				return line.getNotes();
			}
			return line.getSurname();
		case 'S':
			if (columnName.equals(StringDecoder.decode(4841)))
			{
				return line.getEndCode();
			}
			if (columnName.equals(StringDecoder.decode(3812)))
			{
				return line.getExtraB();
			}
			return groupTitle(line);
		case 'L':
		case 'm':
			return line.getExtraB();
		case 'F':
			if (columnName.equals(StringDecoder.decode(2719)))
			{
				// Rounded half-up to two places, so 7.125 is shown as 7.13.
				return new BigDecimal(line.getHoursWorked()).setScale(2,
					BigDecimal.ROUND_HALF_UP);
			}
			if (columnName.equals(StringDecoder.decode(2725)))
			{
				return new BigDecimal(line.getBonus()).setScale(2,
					BigDecimal.ROUND_HALF_UP);
			}
			return line.getComment();
		case 'J':
			return line.getTypeCode();
		case 'G':
			return line.getReference();
		case 'K':
			return line.getStringTable().getParent().getLabel();
		case 'A':
			if (columnName.equals(StringDecoder.decode(4916)))
			{
				return line.getStringTable().getLabel();
			}
			return line.getSlotText(controller.model().currentMode());
		case 'P':
			if (columnName.equals(StringDecoder.decode(4975)))
			{
				return new Integer(line.getMinutes());
			}
			return line.getOwnerId();
		case 'T':
			if (columnName.equals(StringDecoder.decode(4042)))
			{
				return line.getRemark();
			}
			return line.getDeptName();
		case 'D':
			return line.getExtraA();
		case '2':
			return new BigDecimal(line.getDuration()).setScale(2,
				BigDecimal.ROUND_HALF_UP);
		case 'W':
			return line.getExtraC();
		case 'V':
			if (columnName.equals(StringDecoder.decode(4048)))
			{
				return line.getForename();
			}
			if (columnName.startsWith(StringDecoder.decode(303)))
			{
				return line.getJobTitle();
			}
			if (columnName.startsWith(StringDecoder.decode(4056)))
			{
				return line.getDepartment();
			}
			return new Integer(line.getStatus());
		case 'g':
			if (columnName.equals(StringDecoder.decode(4939)))
			{
				// Computed against the model's current slot, the same value updateSelection writes
				// into column 1.
				return new Boolean(line.isCategory(controller.model().currentSlot()));
			}
			return line.getFlagged();
	default:
		return new Object();
		}
	}
	
	public final int getColumnCount()
	{
		return headers.length;
	}
	
	/**
	 * Counted from column 0, which every header set has, so it reflects the last rebuild.
	 */
	public final int getRowCount()
	{
		return columnData[0].size();
	}
	
	public final String getColumnName(int col)
	{
		return headers[col];
	}
	
	public final Object getValueAt(int row, int col)
	{
		Object obj = columnData[col].elementAt(row);		
		return obj;
	}
	
	/**
	 * Takes the class from row 0, so it needs at least one visible row; the type of that first
	 * value decides the type reported for the whole column.
	 */
	public final Class getColumnClass(int col)
	{
		return getValueAt(0, col).getClass();
	}
	
	/**
	 * Three columns, identified by header text, are read-only; every other column accepts edits.
	 */
	public final boolean isCellEditable(int row, int col)
	{
		if (!getColumnName(col).equals(StringDecoder.decode(4913))
			&& !getColumnName(col).equals(StringDecoder.decode(4916))
			&& !getColumnName(col).equals(StringDecoder.decode(4929)))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Edits that are null, beyond the row count or equal to the cached value are ignored.
	 * Otherwise the cache is updated before applyEdit runs, which lets applyEdit overwrite the
	 * cell again, as the 'g' and 'J' branches do; the main view is refreshed last.
	 */
	public final void setValueAt(Object value, int row, int col)
	{
		if (value != null)
		{
			if (row < getRowCount())
			{
				if (!columnData[col].elementAt(row).equals(value))
				{
					columnData[col].setElementAt(value, row);
					controller.model().markDirty(true);
					applyEdit(value, row, col);
					controller.refreshMainView();
				}
			}
		}
	}
	
	/**
	 * Copies an edited value onto the ReportLine of that visible row, choosing the setter by
	 * header text as cellValue does; most text values are trimmed before storing.
	 */
	protected void applyEdit(Object value, int row, int col)
	{
		ReportLine line = (ReportLine)visibleRows.elementAt(row);
		String tempString = null;
		
		if (line != null)
		{
			switch (getColumnName(col).charAt(0))
			{
			case 'N':
				if (getColumnName(col).startsWith(StringDecoder.decode(3494)))
				{
					line.setNotes(((String)value).trim());
				}
				else if (getColumnName(col).equals(StringDecoder.decode(3489)))
				{
					line.setSurname(((String)value).trim());
				}
				break;
			case 'S':
				// In compact mode, any 'S' column edit goes to the model's attachEntry instead of
				// a setter on the line.
				if (compactMode)
				{
					tempString = ((String)value).trim();
					controller.model().attachEntry(line, tempString);
				}
				else
				{
					if (getColumnName(col).equals(StringDecoder.decode(3812)))
					{
						line.setCategoryName(((String)value).trim());
					}
					else if (getColumnName(col).equals(StringDecoder.decode(4841)))
					{
						applyNumberValue(value, line, row);
					}
				}
				break;
			case 'm':
				line.setCategoryName(((String)value).trim());
				controller.model().saveLine(line);
				break;
			case 'g':
				// An active line cannot be switched on from a slot other than its start slot. The
				// message shows the slot 1-based (start code 2 appears as 3), the cell is reset to
				// false and the model is not touched.
				if (line.isActive() && (Boolean)value
					&& controller.model().currentSlot() != line.getStartCode().intValue())
				{
					JOptionPane.showMessageDialog(
						controller.getParentFrame(), StringDecoder.decode(4793)
						+ line.getSurname() + StringDecoder.decode(4809)
						+ (line.getStartCode().intValue() + 1) + StringDecoder.decode(4830));
					columnData[col].setElementAt(new Boolean(false), row);
					break;
				}
				controller.model().updateLine(line, ((Boolean)value).booleanValue(), false);
				break;
			case 'T':
				if (getColumnName(col).equals(StringDecoder.decode(4042)))
				{
				}
				line.setRemark(((String)value).trim());
				break;
			case 'W':
				if (getColumnName(col).equals(StringDecoder.decode(4108)))
				{
					line.setExtraC(((String)value).trim());
				}
				break;
			case 'V':
				if (getColumnName(col).equals(StringDecoder.decode(4048)))
				{
					line.setForename(((String)value).trim());
				}
				else if (getColumnName(col).startsWith(StringDecoder.decode(303)))
				{
					line.setJobTitle(((String)value).trim());
				}
				else if (((String)value).trim().length() > 15)
				{
					line.setDepartment(((String)value).trim().substring(0, 15));
				}
				else
				{
					line.setDepartment(((String)value).trim());
				}
				break;
			case 'J':
				// The formatted Integer replaces both the line's value and the cached cell, so the
				// table shows what was stored.
				Integer jobTitle = new DateFormatter().format((Integer)value);
				line.setTypeCode(jobTitle);
				columnData[col].setElementAt(jobTitle, row);
				controller.model().saveLine(line);
				break;
			case 'P':
				Integer page = (Integer)value;
				// Only pages 1 to 4 are moved; other values change the cached cell but leave the
				// line where it was.
				if (page.intValue() > 0 && page.intValue() <= 4)
				{
					PageSet group = controller.model().findLink(line.getOwnerName());
					if (group != null)
					{
						group.movePage(line, page.intValue());
					}
				}
				break;
			case 'G':
				Integer reference = (Integer)value;
				// The reference is clamped to 1..100, so 0 stores 1 and 250 stores 100, while the
				// cached cell keeps the number as entered.
				if (reference.intValue() < 1 || reference.intValue() > 100)
				{
					if (reference.intValue() < 1)
					{
						line.setReferenceCode(new Integer(1));
					}
					else
					{
						line.setReferenceCode(new Integer(100));
					}
				}
				else
				{
					line.setReferenceCode(reference);
				}
				break;
			case 'D':
				tempString = ((String)value).trim();
				// Only seven-character codes are checked against other lines, and a clash leaves
				// the line unchanged; other lengths, including empty, are stored as they are.
				if (tempString.length() == 7)
				{
					if (isCodeAvailable(tempString, line, true)) 
					{
						line.setExtraA(tempString);
					}
				}
				else
				{
					line.setExtraA(tempString);
				}
				break;
			case 'F':
				tempString = ((String)value).trim();
				// Same seven-character uniqueness check as above; the false flag only changes the
				// label in the message.
				if (tempString.length() == 7)
				{
					if (isCodeAvailable(tempString, line, false))
					{
						line.setComment(tempString);
					}
				}
				else
				{
					line.setComment(tempString);
				}
				break;
			}
		}
	}
	
	/**
	 * Stores the new line count when it is positive and not used by another line, then commits the
	 * model's changes; zero, negative or already used numbers store 0 instead.
	 */
	private void applyNumberValue(Object value, ReportLine line, int row)
	{
		// Text input is converted through the model first, so the cast below only sees an Integer.
		if (value instanceof String)
		{
			value = controller.model().toInteger(value);
		}
		
		Integer number = (Integer)value;
		if (number.intValue() > 0 && isNumberAvailable(number, line))
		{
			line.setLineCount(number);
			controller.model().commitChanges();
		}
		else
		{
			line.setLineCount(new Integer(0));
		}
	}
	
	/**
	 * Looks the number up in the model. Finding the same line counts as free; finding a different
	 * one shows a message naming that line and returns false.
	 */
	private boolean isNumberAvailable(Integer number, ReportLine line)
	{
		ReportLine other = controller.model().findById(number);
		if (other != null && !other.equals(line))
		{
			JOptionPane.showMessageDialog(
				mainFrame, StringDecoder.decode(4846) + number.intValue()
				+ StringDecoder.decode(4863) + other.getProperty(StringDecoder.decode(4162), 0) + StringDecoder.decode(4882));
			return false;
		}
		return true;
	}
	
	/**
	 * Works like isNumberAvailable but looks up a code; the start flag only selects which label
	 * appears in the message.
	 */
	private boolean isCodeAvailable(String code, ReportLine line, boolean start)
	{
		String which =  StringDecoder.decode(4893);
		if (start)
		{
			which = StringDecoder.decode(4897);
		}
		
		ReportLine other = controller.model().findByCode(code);
		if (other != null && !other.equals(line))
		{
			JOptionPane.showMessageDialog(
				mainFrame, StringDecoder.decode(4901)
				+ which + StringDecoder.decode(4906) + code + StringDecoder.decode(4863)
				+ other.getProperty(StringDecoder.decode(4162), 0) + StringDecoder.decode(4882));
			return false;
		}
		return true;
	}
}
