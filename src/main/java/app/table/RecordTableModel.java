/*
 * Shows the ReportLine rows of the controller's report table as a Swing table in one of three
 * column layouts: selected, totals or code. The constructor picks the layout from its mode flags.
 * rebuild then copies each row into one Vector per column through valueForColumn, which picks a
 * getter by the first character of the column name, and getValueAt serves cells from that cache.
 * setValueAt writes an edit to the cache and then to the ReportLine through applyEdit, which
 * switches on the same first character, and then refreshes the controller's views. Name edits in
 * selected mode go through parseEntry, which splits free text into a number, surname, forename,
 * type code and category. Under the default constructor columnNames and columnVectors stay null,
 * so the other constructor must be used before any table call.
 */
package app.table;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import app.report.PageSet;
import app.text.StringDecoder;
import app.report.ReportLine;
import app.report.DateFormatter;
import app.table.TextUtil;
import app.ui.MainFrame;

/**
 * Table model for the selected, total or code records.
 */
public class RecordTableModel extends AbstractTableModel
implements Refreshable
{

/**
 * Selected-mode headers when the report table is not in team mode. refreshSelectedRows, toggleRow
 * and isCellEditable treat index 1 as the check box column, so the entry at index 1 must stay the
 * one valueForColumn answers with a Boolean.
 */
private String [] selectedColumns =  {
	StringDecoder.decode(4913),
	StringDecoder.decode(4939),
	StringDecoder.decode(4841),
	StringDecoder.decode(4042),
	StringDecoder.decode(3489),
	StringDecoder.decode(4048),
	StringDecoder.decode(4194),
	StringDecoder.decode(4944),
	StringDecoder.decode(4916),
	StringDecoder.decode(4929),
	StringDecoder.decode(303),
	StringDecoder.decode(4056),
	StringDecoder.decode(3494),
	StringDecoder.decode(2939),
	StringDecoder.decode(4948),
	StringDecoder.decode(2719),
	StringDecoder.decode(2725),
	StringDecoder.decode(4957),
	StringDecoder.decode(3812)};

/**
 * Same headers as selectedColumns plus one trailing column, chosen when the report table is in
 * team mode.
 */
private String [] selectedColumnsExtended =  {
	StringDecoder.decode(4913),
	StringDecoder.decode(4939),
	StringDecoder.decode(4841),
	StringDecoder.decode(4042),
	StringDecoder.decode(3489),
	StringDecoder.decode(4048),
	StringDecoder.decode(4194),
	StringDecoder.decode(4944),
	StringDecoder.decode(4916),
	StringDecoder.decode(4929),
	StringDecoder.decode(303),
	StringDecoder.decode(4056),
	StringDecoder.decode(3494),
	StringDecoder.decode(2939),
	StringDecoder.decode(4948),
	StringDecoder.decode(2719),
	StringDecoder.decode(2725),
	StringDecoder.decode(4957),
	StringDecoder.decode(3812),
	StringDecoder.decode(4108)};

/**
 * Totals-mode headers. refreshRows writes getEndCode straight into index 0, so the first entry
 * must stay the name that valueForColumn also maps to getEndCode.
 */
private String [] totalColumns = {
	StringDecoder.decode(4841),
	StringDecoder.decode(5082),
	StringDecoder.decode(3806),
	StringDecoder.decode(4011),
	StringDecoder.decode(3489),
	StringDecoder.decode(4048),
	StringDecoder.decode(4194),
	StringDecoder.decode(4944),
	StringDecoder.decode(5448),
	StringDecoder.decode(4916),
	StringDecoder.decode(4929),
	StringDecoder.decode(4754),
	StringDecoder.decode(4770),
	StringDecoder.decode(2939),
	StringDecoder.decode(2719),
	StringDecoder.decode(2725),
	StringDecoder.decode(4975),
	StringDecoder.decode(5570),
	StringDecoder.decode(5573)};

/**
 * Code-mode headers; in this layout isCellEditable allows edits only to names starting with
 * decode(4893) or equal to decode(4011) or decode(4966).
 */
private String [] codeColumns = {
	StringDecoder.decode(4913),
	StringDecoder.decode(4011),
	StringDecoder.decode(3489),
	StringDecoder.decode(4048),
	StringDecoder.decode(4194),
	StringDecoder.decode(4944),
	StringDecoder.decode(4916),
	StringDecoder.decode(4929),
	StringDecoder.decode(303),
	StringDecoder.decode(4056),
	StringDecoder.decode(4948),
	StringDecoder.decode(2719),
	StringDecoder.decode(2725),
	StringDecoder.decode(3867),
	StringDecoder.decode(4966)};

/**
 * Holds one of the header arrays, chosen in the constructor; its length fixes getColumnCount and
 * the size of columnVectors.
 */
protected String [] columnNames;

/**
 * Parallel caches: element r of vector c is the cell for row r of currentRows() in column c,
 * filled by rebuild.
 */
protected Vector [] columnVectors;
/**
 * Chooses between the selected-rows list and the full item list in currentRows, and enables the
 * check box handling.
 */
protected boolean selectedMode;
protected boolean codeMode;
/**
 * Read only by parseEntry, so changing it affects later name edits and does not reformat cells
 * already shown.
 */
protected boolean formatNames;
protected boolean capitalizeWords;

/**
 * Permutation read by applyRowOrder: position i of the new order takes row rowOrder[i], so it must
 * hold an entry for every current row.
 */
protected int [] rowOrder = new int[0]; /*Initially empty.*/

protected TableEditor controller;
protected MainFrame dialogParent;


/**
 * Clears all column entries.
 */
@Override
public void clearColumns()
{	for(int i=0; i < columnNames.length; i++)
	{	if(columnVectors[i] != null)
		{	columnVectors[i].removeAllElements();
		}
	}
	// Listeners then see getRowCount() as 0, because column 0's vector is now empty.
	fireTableDataChanged();
}

public void setCapitalizeWords(boolean b)
{
	// Takes effect on the next parseEntry call only.
	capitalizeWords = b;
}

public void setFormatNames(boolean b)
{
	formatNames = b; 
}

/**
 * Default constructor.
 */
public RecordTableModel()
{
	
}

/**
 * Returns the index of the column with the specified name.
 */
protected final int indexOfColumn(String name)
{
	// Exact, case-sensitive match; the first hit wins, and -1 means absent, which callers test
	// with col >= 0.
	for(int i=0; i < columnNames.length; i++)
	{	if(columnNames[i].equals(name))
		{	return i;
		}
	}
	return -1;
}

/**
 * Constructor for a selected, total or code records table model.
 */
public RecordTableModel(TableEditor c, MainFrame parent,
	boolean selected, boolean codes, boolean fn, boolean cw)
{
	controller = c;
	dialogParent = parent;
	selectedMode = selected;
	codeMode = codes;
	formatNames = fn;
	capitalizeWords = cw;
	// codes overrides selected: with both true, the code layout is used.
	if(codes)
	{	columnNames = codeColumns;
	}else if(selected)
	{	if(c.getReportTable().isTeamMode())
		{	columnNames = selectedColumnsExtended;
		}else
		{	columnNames = selectedColumns;
		}
	}else
	{	columnNames = totalColumns;
	}
	// Slots start null; rebuild replaces each with a filled Vector before any cell is read.
	columnVectors = new Vector[columnNames.length];
	rebuild();
}

/**
 * Returns true if this model is used on the total data (unselected records).
 */
protected boolean isAllMode()
{
	// Plain negation of selectedMode, so a code-mode model built with selected false also counts
	// as all mode.
	if(selectedMode)
	{	return false;
	}else
	{	return true; 
	}
}

/**
 * Returns true if this model is used on the selected data only.
 */
protected boolean isSelectedMode()
{	if(selectedMode)
	{	return true;
	}else
	{	return false;
	}
}

/**
 * Refreshes the check box and group columns from the controller's
 * selected rows.
 */
protected void refreshSelectedRows()
{
	// Only the selected, non-code layout has the check box at index 1.
	if(selectedMode && !codeMode)
	{	Vector data = controller.getReportTable().getSelectedRows();
		Object o = null;
		// The current slot decides the check state through isCategory.
		int entryNumber = controller.getReportTable().currentSlot();
		for(int r=0; r < data.size(); r++)
		{	ReportLine row = (ReportLine)data.elementAt(r);
			// setElementAt throws ArrayIndexOutOfBoundsException if the cache holds fewer rows
			// than the list, so rebuild must have run since rows were last added.
			columnVectors[1].setElementAt(
				new Boolean(row.isCategory(entryNumber)), r);
			fireTableCellUpdated(r, 1);
			// The decode(2939) column is looked up by name, and the write is skipped when the
			// layout lacks it.
			int col = indexOfColumn(StringDecoder.decode(2939));
			if(col >= 0)
			{	columnVectors[col].setElementAt(row.getReference(), r);
				fireTableCellUpdated(r, col);
			}
		}
	}
}

/**
 * Refreshes the number and page number columns from the controller's
 * rows.
 */
protected void refreshRows()
{	if(!selectedMode && !codeMode)
	{	Vector data = currentRows();
		Object o = null;
		for(int r=0; r < data.size(); r++)
		{	ReportLine row = (ReportLine)data.elementAt(r);
			// Column 0 of the totals layout is the getEndCode column.
			columnVectors[0].setElementAt(row.getEndCode(), r);
			// The column is updated only when present; in the totals layout it is found through
			// this lookup rather than a fixed index.
			int col = indexOfColumn(StringDecoder.decode(4975));
			if(col >= 0)
			{	columnVectors[col].setElementAt(
					new Integer(row.getMinutes()), r);
				fireTableCellUpdated(r, col);
			}

		}
	}

}

/**
 * <P>Selects or deselects the row at <I>tableRow</I> in the current
 * entry set and refreshes its check box.
 * <BR>If <I>selected</I> is <CODE>true</CODE> and the row is not yet
 * selected, it is selected; otherwise it is deselected.
 * <BR><I>newRow</I> and <I>changeNo</I> are not used.
 */
public void toggleRow(boolean selected, boolean newRow, boolean changeNo,
	int tableRow)
{
	// Has an effect only in the selected, non-code layout; other models ignore the call.
	if(selectedMode && !codeMode)
	{	Vector data = controller.getReportTable().getSelectedRows();
		int entryNumber = controller.getReportTable().currentSlot();
		// tableRow must be a valid index into the selected rows, or elementAt throws.
		ReportLine row = (ReportLine)data.elementAt(tableRow);

		// Selecting an already active row changes nothing in the report table, while deselecting
		// always calls updateLine with false.
		if(selected)
		{	if(!row.isActive())
			{	controller.getReportTable().updateLine(
					row, true, false);
			}
		}else
		{	controller.getReportTable().updateLine(
				row, false, false);
		}
		// The check box is re-read from isCategory instead of taking the requested value, so the
		// cell shows the state the report table ended in.
		columnVectors[1].setElementAt(
			new Boolean(row.isCategory(entryNumber)), tableRow);
		fireTableCellUpdated(tableRow, 1);
	}
}

/**
 * Returns the current vector of rows.
 */
protected Vector currentRows()
{
	Vector writeRows;
	// Selected mode reads the selected rows; every other mode, code mode with selected false
	// included, reads the full item list.
	if(selectedMode)
	{	writeRows = controller.getReportTable().getSelectedRows();
	}else
	{	writeRows = controller.getReportTable().getItemList();
	}
	return writeRows;
}

/**
 * Rebuilds the column vectors from the controller's current rows.
 * In selected mode, adds a blank row if there are no rows.
 */
@Override
public void rebuild()
{
	Vector data = currentRows();
	// An empty selected list gets a blank line through addRow before the caches are built.
	if(selectedMode)
	{	if(data.size()==0)
		{	addRow();
		}
	}

	// Fresh vectors on each call discard every cached and unsaved cell value.
	for(int c=0; c < columnNames.length; c++)
	{	columnVectors[c] = new Vector(data.size());
	}

	Object o = null;
	int entryNumber = 0;
	if(!selectedMode)
	{	entryNumber = 1; 
	}

	// Cell (r, c) becomes valueForColumn(c, row, r), so the cache order follows currentRows()
	// exactly.
	for(int r=0; r < data.size(); r++)
	{	ReportLine row = (ReportLine)data.elementAt(r);
		for(int c=0; c < columnNames.length; c++)
		{	columnVectors[c].addElement(
				valueForColumn(c, row, r));
		}
	}
}

protected Object valueForColumn(int c, ReportLine row, int r)
{
	String columnName = getColumnName(c);
	// Dispatches on the header's first character; names sharing a letter are told apart by equals
	// or startsWith on further decoded names. Any letter not listed yields a bare Object.
	switch(columnName.charAt(0))
	{	case 'R':
			return row.getRankValue();

		case 'N':
			// The decode(4913) column shows a 1-based position: row index 0 shows 1.
			if(columnName.equals(StringDecoder.decode(4913)))
			{	return new Integer(r+1);
			}else if(columnName.startsWith(StringDecoder.decode(3494)))
			{	return row.getNotes();
			}else
			{	return row.getSurname();
			}

		case 'J':
			return row.getTypeCode();

		case 'G':
			return row.getReference();

		case 'm':
		case 'L':
			return row.getExtraB();

		case 'S':
			// Within 'S', decode(4841) maps to the end code and decode(3867) to the linked
			// PageSet's description; any other 'S' name falls back to getExtraB.
			if(columnName.equals(StringDecoder.decode(4841)))
			{	return row.getEndCode();
			}else if(columnName.equals(StringDecoder.decode(3867)))
			{	PageSet ps = controller.getReportTable().findLink(row.getOwnerName());
				// With no PageSet linked to the owner name the cell shows an empty string.
				if(ps != null)
				{	return ps.describe();
				}else
				{	return new String();}
			}else
			{	return row.getExtraB();
			}

		case 'P':
			// decode(4975) shows minutes; every other 'P' name shows the owner id.
			if(columnName.equals(StringDecoder.decode(4975)))
			{	return new Integer(row.getMinutes());
			}
			return row.getOwnerId();

		case 'W':
			return row.getExtraC();

		case 'V':
			if(columnName.equals(StringDecoder.decode(4048)))
			{	return row.getForename();
			}else if(columnName.startsWith(StringDecoder.decode(303)))
			{	return row.getJobTitle();
			}else if(columnName.startsWith(StringDecoder.decode(4056)))
			{	return row.getDepartment();
			}else
			{	return new Integer(row.getStatus());
			}

		case 'D':
			return row.getExtraA();

		case 'K':
			return row.getStringTable().getParent().getLabel();

		case 'T':
			if(columnName.equals(StringDecoder.decode(4042)))
			{	return row.getRemark();
			}else
			{	return row.getDeptName();
			}

		case 'F':
			if(columnName.equals(StringDecoder.decode(2719)))
			{	BigDecimal expenses = new BigDecimal(
					row.getHoursWorked());
				// new BigDecimal(double) keeps the exact binary value before rounding half up to
				// two places, so a stored 2.675 (really 2.67499…) shows as 2.67.
				return expenses.setScale(2, BigDecimal.ROUND_HALF_UP);
			}else if(columnName.equals(StringDecoder.decode(2725)))
			{	BigDecimal expenses = new BigDecimal(
					row.getBonus());
				return expenses.setScale(2, BigDecimal.ROUND_HALF_UP);
			}else
			{	return row.getComment();
			}

		case 'g':
			// The decode(4939) check box is computed from the current slot at build time; other
			// 'g' columns show getFlagged.
			if(columnName.equals(StringDecoder.decode(4939)))
			{	return new Boolean(
					row.isCategory(controller.getReportTable().currentSlot()));
			}else
			{	return row.getFlagged();
			}

		case 'A':
			// decode(4916) shows the string table's label; other 'A' names show the code for the
			// report table's current mode.
			if(columnName.equals(StringDecoder.decode(4916)))
			{	return row.getStringTable().getLabel();
			}else
			{	return row.getSlotCode(controller.getReportTable().currentMode()); 

			}

		case '2':
			// Columns whose names start with '2' show the duration rounded half up to two
			// decimals.
			BigDecimal amtPaid = new BigDecimal(
				row.getDuration());
			return amtPaid.setScale(2, BigDecimal.ROUND_HALF_UP);

		default:
			// The unmatched-column Object makes getColumnClass report Object for that column.
			return new Object();
	}
}

/**
 * Adds a blank row to the controller's report data.
 * (Also used to initialize a blank table.)
 *
 */
@Override
public void addRow()
{
	// Appends to the selected rows in every mode, with no check of selectedMode.
	Vector data = controller.getReportTable().getSelectedRows();

	ReportLine r = controller.getReportTable().newLine();

	//Insert default data into blank row:
	if(data.size()!=0)
	{	ReportLine lastRow = (ReportLine)data.elementAt(data.size()-1);
		// A new line copies these values from the last selected row; the first line of an empty
		// list gets none.
		r.setJobTitle(lastRow.getJobTitle());
		r.setDepartment(lastRow.getDepartment());
		r.setNotes(lastRow.getNotes());
		r.setHours(lastRow.getHoursWorked());
		r.setBonus(lastRow.getBonus());

		// Outside code mode the reference code is copied and the new line is made active if it
		// isn't already.
		if(!codeMode)
		{	r.setReferenceCode(lastRow.getReference());
			boolean selected = r.isActive();
			if(!selected)
			{	controller.getReportTable().updateLine(r, true, false);
			}

		}else //In AllCodes Mode.
		{	int i = indexOfColumn(StringDecoder.decode(3867));
			if(i >= 0)
			{	String label = (String)columnVectors[i].elementAt(
					data.size()-1);
				controller.getReportTable().attachEntry(r, label);
			}
		}
	}

	// saveLine runs before the line is appended, which is the order the comment below relies on.
	controller.getReportTable().saveLine(r);

	// The row is appended only after updateRow has run on it, unless selecting it listed it already.
	if(!data.contains(r)) data.addElement(r);
}

@Override
public int getColumnCount()
{	return columnNames.length;
}

@Override
public int getRowCount()
{
	// rebuild fills every column vector to the same length, so column 0's size is the row count.
	return columnVectors[0].size();
}

@Override
public String getColumnName(int ci)
{
	return columnNames[ci];
}

/**
 * Returns the value for the cell at table row <B>ri</B>
 * and model column <B>ci</B>.
 */
@Override
public Object getValueAt(int ri, int ci)
{
	// When the cache is short, up to 20 data-changed events are fired, stopping as soon as the
	// vector grows past ri. If it is still short, elementAt throws ArrayIndexOutOfBoundsException.
	int numResets = 0;
	if(columnVectors[ci].size() <= ri)
	{	while(columnVectors[ci].size() <= ri
			&& numResets < 20)
		{	fireTableDataChanged();
			numResets++;
		}
	}
	return columnVectors[ci].elementAt(ri);

} 

//Set the class type for each column.
@Override
public Class getColumnClass(int c)
{
	// Reads row 0, so at least one row must exist. Boolean columns then render as check boxes and
	// BigDecimal columns as numbers under JTable's defaults.
	return getValueAt(0, c).getClass();
}



//Set editable state for each cell.
@Override
public boolean isCellEditable(int r, int c)
{
   	// Code layout: only the listed names are editable. Selected layout: index 1 plus decode(5063)
   	// and decode(4042). Totals layout: everything except the listed names.
   	if(codeMode)
	{	if(getColumnName(c).startsWith(StringDecoder.decode(4893)) ||
    		getColumnName(c).equals(StringDecoder.decode(4011)) ||
        getColumnName(c).equals(StringDecoder.decode(4966)))
		{	return true;
		}else
		{	return false;
		}
	}else if(selectedMode)
	{	if(c == 1)
		{	return true; }	//User can edit check box.
		else if( 
			getColumnName(c).equals(StringDecoder.decode(5063)) ||
			getColumnName(c).equals(StringDecoder.decode(4042)) )
		{	return true;
		}else
		{	return false;
		}
	}else	
	{	if(getColumnName(c).equals(StringDecoder.decode(4913))  ||
			getColumnName(c).equals(StringDecoder.decode(4916))  ||
			getColumnName(c).equals(StringDecoder.decode(4929)) ||
			getColumnName(c).startsWith(StringDecoder.decode(4975)) ||
		getColumnName(c).equals(StringDecoder.decode(5570)) ||
		getColumnName(c).equals(StringDecoder.decode(5573)))
		{	return false;
		}else
		{	return true; }
	}
}

/**
 * Writes only when the value is non-null, the row exists and is below 2000, and the value differs
 * from the cached one (checked with equals), so re-entering the same value makes no change.
 */
@Override
public void setValueAt(Object o, int ri, int ci)
{	if(o!=null && ri < this.getRowCount() 
		&& !columnVectors[ci].elementAt(ri).equals(o) && ri < 2000)
	{	columnVectors[ci].setElementAt(o, ri);
		// The cache is updated before applyEdit runs, so applyEdit may overwrite the cell again,
		// as the cancel path in case 'A' does.
		controller.getReportTable().markDirty(true);
		applyEdit(o, ri, ci);
			//User's edit is now stored in the ReportLine vectors
			 //as well.
		fireTableCellUpdated(ri, ci);
		// The main view refreshes after every accepted edit, even one that applyEdit rejected.
		controller.refreshMainView();
	}
}


/**
 *	Saves an edited cell value into the ReportTable object.
 */
protected void applyEdit(Object o, int changedRow, int ci)
{
	// The row is found by position in currentRows(), so the cache order must match the list order;
	// setRowOrder keeps them aligned by rebuilding.
	Vector data = currentRows();
	ReportLine row = null;
	if(changedRow < data.size())
	{	 row = (ReportLine)data.elementAt(changedRow);
	}
	if(row != null)
	{	switch(this.getColumnName(ci).charAt(0))
		{	case 'D':
			{	String code = ((String)o).trim();
				// Any length is stored after trimming.
				if(code.length()==7)
				{	row.setExtraA(code);
				}else
				{	row.setExtraA(code);
				}
				break;
			}
		
			// Ranks of zero or below are ignored, though the cache keeps the typed value.
			case 'R':
				Integer index = (Integer)o;
				if(index.intValue() > 0)
				{	row.setRankNumber(index);
				}
				break;
	
			case 'S':
				// In code mode an 'S' edit re-attaches the row under the typed header. Otherwise
				// decode(3812) sets the category name and decode(4841) goes through
				// applyNumberValue.
				if(codeMode) //Editing header stubs.
				{	String header = ((String)o).trim();
					controller.getReportTable().attachEntry(
						row, header);
				}else if(getColumnName(ci).equals(StringDecoder.decode(3812)))
				{	row.setCategoryName(
						((String)o).trim());
				}else if(getColumnName(ci).equals(StringDecoder.decode(4841)))
				{	applyNumberValue(o, row, changedRow, false);
				}
				break;

			case 'N':
				// Columns whose names start with decode(3494) keep at most 15 characters after
				// trimming. Other 'N' columns are parsed by parseEntry in selected mode and set as
				// the surname otherwise.
				if(getColumnName(ci).startsWith(StringDecoder.decode(3494)))
				{	if( ((String)o).trim().length() > 15 )
					{	row.setNotes(((String)o).trim().substring(0, 15));
					}else
					{	row.setNotes(((String)o).trim());
					}
				}else
				{	if(selectedMode)
					{	parseEntry(((String)o).trim(), row, changedRow);
					}else
					{	row.setSurname(
							((String)o).trim());
					}
				}
				break;//N

			case 'P':
			{
			Integer pageNumber = (Integer)o;
			// Only pages 1 to 4 are accepted, and only when a PageSet is linked to the owner name.
			if(pageNumber.intValue()>0 && pageNumber.intValue()<=4)
			{	PageSet ps = controller.getReportTable().findLink(
					row.getOwnerName());
				if(ps != null)
				{	ps.movePage(row, pageNumber.intValue());
				}
			}
			break;
			}//P case

			case 'A':
				if(getColumnName(ci).equals(StringDecoder.decode(5448)))
				{	boolean applyToCurrentPeriod = false;
					// The dialog appears only while currentMode is below 19; from 19 up the amount
					// goes through setCodeAt without asking.
					if(controller.getReportTable().currentMode() < 19)
					{	//Ask how the amount is to be applied for
						//earlier periods.
						Object[] options = {
							StringDecoder.decode(5458),
							StringDecoder.decode(5461),
							StringDecoder.decode(5466) };
						String message = StringDecoder.decode(5476);
						int ok = JOptionPane.showOptionDialog(
							dialogParent,
							message +
								StringDecoder.decode(5488),
							StringDecoder.decode(5541),
							JOptionPane.YES_NO_CANCEL_OPTION,
							JOptionPane.QUESTION_MESSAGE,
							null,
							options,
							options[1]);

						// The first button (0) chooses fillCodes. Closing the window returns
						// CLOSED_OPTION (-1), which falls through to setCodeAt like the second
						// button.
						if(ok==0)
						{	applyToCurrentPeriod = true;
						}
						// Cancel puts back the cached value recomputed from the unchanged row and
						// returns before saveLine.
						if(ok==JOptionPane.CANCEL_OPTION)
						{	columnVectors[ci].setElementAt(
								valueForColumn(ci, row, changedRow), changedRow);
							return;	//Exit without making any changes.
						}
					}
					// The value must be an Integer here; a String would throw ClassCastException.
					Integer amt = (Integer)o;
					if(applyToCurrentPeriod)
					{	row.fillCodes(amt.intValue(),
							controller.getReportTable().currentMode());
					}else
					{	row.setCodeAt(amt.intValue(),
							controller.getReportTable().currentMode());
					}
					controller.getReportTable().saveLine(row);
					controller.refreshSecondaryView();
				}
				break;//A

			case 'F':
				// decode(4948) values of exactly seven characters must be unused by any other row
				// (checkNameUnique); other lengths are stored directly.
				if(getColumnName(ci).equals(StringDecoder.decode(4948)))
				{	/*Seven-character codes are checked against the
					other rows before being set.*/
					String mailcode = ((String)o).trim();
					if(mailcode.length()==7)
					{	if(this.checkNameUnique(mailcode, row, false))
						{	row.setComment(mailcode);
						}
					}else
					{	row.setComment(mailcode);
					}
				}else
				{	BigDecimal num = null;
					// Typed text goes through the report table's toDecimal at two places, while a
					// BigDecimal is rounded half up to two places.
					if(o instanceof String)
					{	num = controller.getReportTable().toDecimal(o, 2);
					}else
					{	num = ((BigDecimal)o).setScale(2, BigDecimal.ROUND_HALF_UP);
					}
			
					if(getColumnName(ci).equals(StringDecoder.decode(2719)))
					{	row.setHours(num.doubleValue());
					}else
					{	row.setBonus(num.doubleValue());
					}
				}
				break;

			case 'G':
			{	if(o instanceof String)
				{	o = controller.getReportTable().toInteger(o);
				}
				Integer group = (Integer)o;
				// Clamped to 1 through 100: 0 becomes 1 and 250 becomes 100.
				if(group.intValue() >= 1 && group.intValue() <= 100)
				{	row.setReferenceCode(group);
				}else if(group.intValue() < 1)
				{	row.setReferenceCode(new Integer(1));
				}else
				{	row.setReferenceCode(new Integer(100));
				}
				break;
			}

			case 'J':
				// Only decode(4194) is converted through DateFormatter, but saveLine runs for
				// every 'J' column.
				if(getColumnName(ci).equals(StringDecoder.decode(4194)))
				{	row.setTypeCode(
						new DateFormatter().format((Integer)o));
				}
				controller.getReportTable().saveLine(row);
				if(!selectedMode)
				{	controller.refreshSecondaryView();
				}
				break;

			case 'T':
				if(getColumnName(ci).equals(StringDecoder.decode(4042)))
				{	row.setRemark(
						((String)o).trim());
				}else
				{	row.setDeptName(
						((String)o).trim());
				}
				break;

			case 'V':
				// Department (decode(4056) prefix) is truncated to 15 characters, like the notes
				// column.
				if(getColumnName(ci).equals(StringDecoder.decode(4048)))
				{	row.setForename(
						((String)o).trim());
				}else if(getColumnName(ci).startsWith(StringDecoder.decode(303)))
				{	row.setJobTitle(
						((String)o).trim());
				}else if(getColumnName(ci).startsWith(StringDecoder.decode(4056)))
				{	if( ((String)o).trim().length() > 15 )
					{	row.setDepartment(
							((String)o).trim().substring(0, 15));
					}else
					{	row.setDepartment(
							((String)o).trim());
					}
				}
				break;

			case 'W':
				// Only decode(4108), the extra team-mode column, is written.
				if( getColumnName(ci).equals(StringDecoder.decode(4108)) )
				{	row.setExtraC(((String)o).trim() );
				}
				break;

			case 'm':
				row.setCategoryName(
					((String)o).trim());
				controller.getReportTable().saveLine(row);
				if(!selectedMode)
				{	controller.refreshSecondaryView();
				}
				break;

			case 'g':
				// In all-records mode the value just sets the flag, with no check.
				if(!selectedMode)	//'All Records' mode.
				{	row.setFlagged((Boolean)o);
				}else
				{	
					// Checking an active row whose start code differs from the current slot is
					// refused. The message shows startCode+1 (start code 2 shows 3), and the check
					// box cell is reset to false.
					if(row.isActive() && (Boolean)o == true
						&& controller.getReportTable().currentSlot() != row.getStartCode().intValue() )
					{	JOptionPane.showMessageDialog(
							controller.getFrame(),
							StringDecoder.decode(4793) + row.getSurname() +
								StringDecoder.decode(4809) + (row.getStartCode().intValue()+1) +
								StringDecoder.decode(4830));
						columnVectors[ci].setElementAt(
							new Boolean(false), changedRow);
					}else
					{	controller.getReportTable().updateLine(row, 
							((Boolean)o).booleanValue(), false);
					}
				}
				break;
		}//switch
	}//Row isn't null; 
}

/**
 * A String is converted with toInteger first. Passing true for warnOnDuplicateNo makes
 * checkNumberUnique accept a duplicate silently; every call here passes false.
 */
private void applyNumberValue(Object o, ReportLine row, int changedRow, boolean warnOnDuplicateNo)
{	if(o instanceof String)
	{	o = controller.getReportTable().toInteger(o);
	}
	Integer current = (Integer)o;
	// Zero, negatives and refused duplicates store 0, so "0" stores 0, and a duplicate shows a
	// warning and then stores 0.
	if(current.intValue() > 0 && checkNumberUnique(current, row, warnOnDuplicateNo))
	{	row.setLineCount(current);
		controller.getReportTable().commitChanges();
	}else
	{	//0 indicates no number has been set.
		row.setLineCount(new Integer(0));
	}
}

private void applyRowOrder()
{
	Vector data = currentRows();
	//apply sort order for ReportTable objects
	Vector newOrder = new Vector(data.size());
	Object o = null;
	// With rowOrder {2,0,1} over rows A,B,C the new list is C,A,B.
	for(int i=0; i < data.size(); i++)
	{	newOrder.addElement(
			(ReportLine)data.elementAt(rowOrder[i]));
	}
	// The reordered list replaces the selected rows or the full list, matching the rows read by
	// currentRows().
	if(selectedMode)
	{	controller.getReportTable().setSelectedRows(newOrder); //(Selected entries)
	}else
	{	controller.getReportTable().setAllRows(newOrder);
	}
}

//for sorting
protected void setRowOrder(int[] newOrder)
{
	// rebuild after reordering makes the cache match the new list order that applyEdit indexes
	// into.
	rowOrder = newOrder;
	applyRowOrder();
	//refresh table data
	rebuild();
}

private boolean checkNameUnique(String newName, ReportLine row, boolean defaultIfDuplicate)
{
	String typeName = StringDecoder.decode(4893);
	// The flag only changes the word shown in the message; a duplicate still returns false.
	if(defaultIfDuplicate)
	{	typeName = StringDecoder.decode(4897);
	}
	ReportLine namedRow = controller.getReportTable().findByCode(newName);
	// A code found on the same row isn't a duplicate, so re-entering a row's own code passes.
	if( namedRow != null && !namedRow.equals(row) )
	{
		JOptionPane.showMessageDialog(
			dialogParent,
			StringDecoder.decode(4901)
			+typeName+StringDecoder.decode(4906)+ 
			newName+StringDecoder.decode(4863)+
			namedRow.getProperty(
				StringDecoder.decode(4162), 0) + 
					StringDecoder.decode(4882));

		return false;
	}
	return true;
}

/**
 * Returns false and shows a warning if another row has the number,
 * except if defaultIfDuplicate is true, in which case returns true.
 */
private boolean checkNumberUnique(Integer newNumber, ReportLine row, boolean defaultIfDuplicate)
{
	// Matches by equals, so the edited row's own number never counts as taken.
	ReportLine numberedRow = controller.getReportTable().findById(newNumber);
	if( numberedRow != null && !numberedRow.equals(row) )
	{
		if(defaultIfDuplicate)
		{	return true;
		}
		JOptionPane.showMessageDialog(
			dialogParent,
			StringDecoder.decode(4846) + newNumber.intValue()+StringDecoder.decode(4863)+
			numberedRow.getProperty(
				StringDecoder.decode(4162), 0) + 
					StringDecoder.decode(4882));
		return false;
	}
	return true;
}

/**
 *	If there is more than one part, applies the first part as the
 * number of the current ReportLine and returns the remaining parts;
 * otherwise returns the array unchanged.
 */
private String[] consumeLeadingNumber(String[] a, int changedRow, ReportLine row)
{
	// ["12","x","y"] applies 12 as the row number and returns ["x","y"]; a one-part array is
	// returned untouched and sets no number.
	if(a.length > 1)
	{	applyNumberValue(a[0], row, changedRow, false);
		String[] newA = new String[a.length-1];
		for(int i=1; i < a.length; i++)
		{	newA[i-1] = a[i];
		}
		a = newA;
	}
	return a;
}

private void parseEntry(String row, ReportLine r, int changedRow)
{
	row = row.trim();
	// Blank input clears the number, both names, the type code and the category, then saves.
	if(row.length()==0)
	{	r.setLineCount(new Integer(0));
		r.setSurname("");
		r.setForename("");
		r.setTypeCode(new Integer(0));
		r.setCategoryName("");
		this.controller.getReportTable().saveLine(r);
		return;
	}
	String[] parts = row.split(StringDecoder.decode(5563));
	String[] parts2;
	// When the first split finds no separator, two patterns are rewritten to decode(3501) and the
	// text is split again. The second split is kept only if it yields more parts.
	if(parts.length ==1)
	{	row = row.replaceAll(StringDecoder.decode(2690),
			StringDecoder.decode(3501)).replaceAll(StringDecoder.decode(5035),
			StringDecoder.decode(3501));
		parts2 = row.split(StringDecoder.decode(3501));
		if(parts2.length > parts.length)
		{	parts = parts2;
			for(int i=0; i < parts2.length; i++)
			{	parts[i] = parts2[i];	
			}
		}
	}
	if(!this.codeMode)
	{	//The first part may be a number.
		// Tests the first character of the whole trimmed text, not of parts[0].
		if( Character.isDigit(row.charAt(0)) )
		{	parts = consumeLeadingNumber(parts, changedRow, r);
		}
	}
	for(int i=0; i < parts.length; i++)
	{	parts[i] = parts[i].trim();
		// Capitalising and formatting touch only parts 0 and 1, the surname and forename
		// positions.
		if(parts[i].length() > 0 
		&& (i==0 || i==1) )
		{	if(this.capitalizeWords)
			{	//Capitalize first letter:
				char fChar = Character.toUpperCase(parts[i].charAt(0));
				parts[i] = fChar + parts[i].substring(1);

				//Capitalize the second sub-part as well:
				String[] subParts = parts[i].split(StringDecoder.decode(4214));
				// With exactly two sub-parts around decode(4214), the second sub-part's first
				// letter is upper-cased too.
				if(subParts.length == 2)
				{	char fChar2 = Character.toUpperCase(subParts[1].charAt(0));
					subParts[1] = fChar2 + subParts[1].substring(1);

					parts[i] = subParts[0] + StringDecoder.decode(4214) +
						subParts[1];
				}
			}

			// Runs after capitalising, so TextUtil.formatName sees the capitalised text.
			if(this.formatNames)
			{	parts[i] = TextUtil.formatName(parts[i]);
			}
		}
	}

	// Four or more parts: part 3 is the category and part 2 a possible type code; parts after
	// index 3 are ignored.
	if(parts.length >= 4)
	{	r.setCategoryName(parts[3]);

		if(parts[2].equals(StringDecoder.decode(2457)))
		{	parts[2] = StringDecoder.decode(5565);
		}

		// A part 2 that isn't an integer leaves the type code unchanged.
		Integer amountPaid = null;
		try
		{	amountPaid = new Integer(parts[2]);
		}catch(NumberFormatException nfe)
		{
		}

		if(amountPaid != null)
		{	r.setTypeCode(new DateFormatter().
					format(amountPaid));
			controller.getReportTable().saveLine(r);

		}
		r.setSurname(parts[0]);
		r.setForename(parts[1]);
	}else if(parts.length == 3)
	{	if(parts[2].equals(StringDecoder.decode(2457)))
		{	
			parts[2] = StringDecoder.decode(5565);
		}

		// Three parts: an integer third part of two or more characters sets the type code. A
		// one-character integer such as "5" leaves it unchanged, and either way the category is
		// cleared; non-numeric text becomes the category with type code 0.
		Integer amountPaid = null;
		try
		{	amountPaid = new Integer(parts[2]);
		}catch(NumberFormatException nfe)
		{
		}

		if(amountPaid != null)
		{	if(parts[2].length() >= 2) //Ensure it's really an amount.
			{	r.setTypeCode(new DateFormatter().
					format(amountPaid));
			}
			r.setCategoryName("");
		}else
		{	r.setCategoryName(parts[2].trim());
			r.setTypeCode(new Integer(0));
		}

		r.setSurname(parts[0].trim());
		r.setForename(parts[1].trim());
		controller.getReportTable().saveLine(r);
	}else if(parts.length == 2)
	{	r.setSurname(parts[0].trim());
		// Two parts set the names and reset the type code and category.
		r.setForename(parts[1].trim());
		r.setTypeCode(new Integer(0));
		r.setCategoryName("");
		controller.getReportTable().saveLine(r);
	}else if(parts.length == 1)
	{	if(parts[0].length()>0)
		{	if(! Character.isDigit(parts[0].charAt(0)) )
			{	r.setSurname(parts[0]);
			}else
			{	r.setSurname("");
			}
		}
		// One part: a digit-led value such as "42" blanks the surname and sets no number, because
		// consumeLeadingNumber needs more than one part.
		r.setForename("");
	}
}

}
