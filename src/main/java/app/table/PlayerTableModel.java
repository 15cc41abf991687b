/*
 * Shows one row per ReportConfig entry of the editor's model and writes edits back to those
 * entries. The constructor picks a header set from the model's single and team modes. rebuild
 * copies entry values into a two-dimensional cache, and setValueAt updates that cache before
 * applyEdit changes the entry, sometimes rewriting the cell with a clamped or rounded value.
 * alternateSource decides which model list is shown, and rebuild and applyEdit both read that same
 * list, so row indices refer to it.
 */
package app.table;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import app.report.DecimalUtil;
import app.report.ReportConfig;
import app.text.StringDecoder;

public class PlayerTableModel extends AbstractTableModel implements TableDataSource
{
	protected String[] headers;
	
	private String[] defaultColumns = {
		StringDecoder.decode(-30106), "Startgeld [ \u20ac ]",
		StringDecoder.decode(12944), StringDecoder.decode(12679),
		StringDecoder.decode(12924), StringDecoder.decode(14198), StringDecoder.decode(-25567) };
	private String[] soloColumns =
	{
		StringDecoder.decode(-30106), "Startgeld [ \u20ac ]",
		StringDecoder.decode(12944), StringDecoder.decode(12679),
		StringDecoder.decode(-25567) };
	private String[] noRankColumns =
	{
		StringDecoder.decode(-30106), "Startgeld [ \u20ac ]",
		StringDecoder.decode(12944), StringDecoder.decode(12924),
		StringDecoder.decode(14198), StringDecoder.decode(-25567) };
	private String[] fullColumns =
	{
		StringDecoder.decode(-30106), "Startgeld [ \u20ac ]",
		StringDecoder.decode(12944), StringDecoder.decode(12679),
		StringDecoder.decode(12924), StringDecoder.decode(14198), StringDecoder.decode(-25584), StringDecoder.decode(-25567) };
	private String[] rankedColumns =
	{
		StringDecoder.decode(-30106), "Startgeld [ \u20ac ]",
		StringDecoder.decode(12944), StringDecoder.decode(12679),
		StringDecoder.decode(-25584), StringDecoder.decode(-25567) };
	
	/**
	 * Row-by-column cache of displayed values, replaced as a whole on each rebuild.
	 */
	protected Object[][] cellValues;
	protected TableEditor controller;
	/**
	 * When true, both display and edits use visibleEntries instead of allEntries.
	 */
	protected boolean alternateSource;
	
	public PlayerTableModel()
	{
	}
	
	public PlayerTableModel(TableEditor editor)
	{
		controller = editor;		
		if (editor.model().isSingleMode())
		{
			if (editor.model().isTeamMode())
			{
				headers = fullColumns;
			}
			else
			{
				headers = rankedColumns;
			}
		}
		else
		{
			if (editor.model().isTeamMode())
			{
				if (editor.model().getCurrentIndex() > 0)
				{
					headers = noRankColumns;
				}
				else
				{
					headers = defaultColumns;
				}
			}
			else
			{
				headers = soloColumns;
			}
			// Outside single mode, the fourth header is replaced when the model reports the fixed
			// flag or a positive depth, which changes how cellValue and applyEdit treat that
			// column.
			if (editor.model().getFixedFlag() || editor.model().getDepth() > 0)
			{
				headers[3] = StringDecoder.decode(12924);
			}
		}
		rebuild();
	}
	
	@Override
	public final void clearColumns()
	{
	}
	
	@Override
	public final void addRow()
	{
	}
	
	/**
	 * Changing the source does not rebuild; call rebuild afterwards so the cached rows and
	 * applyEdit's row lookup use the same list.
	 */
	public final void setAlternateSource(boolean value)
	{
		alternateSource = value;
	}
	
	@Override
	public final void rebuild()
	{
		ReportConfig config = null;
		Vector vector = null;
		
		if (alternateSource)
		{
			vector = controller.model().visibleEntries();
		}
		else
		{
			vector = controller.model().allEntries();
		}
		cellValues = new Object[vector.size()][headers.length];
		
		config = null;
		for (int i = 0; i < vector.size(); i++)
		{
			config = (ReportConfig)vector.elementAt(i);
			for (int col = 0; col < headers.length; col++)
			{
				cellValues[i][col] = cellValue(col, config);
			}
		}
	}
	
	@Override
	public final int getColumnCount()
	{
		return headers.length;
	}
	
	@Override
	public final int getRowCount()
	{
		return cellValues.length;
	}
	
	@Override
	public final String getColumnName(int col)
	{
		return headers[col];
	}
	
	@Override
	public final Object getValueAt(int row, int col)
	{
		return cellValues[row][col];
	}
	
	@Override
	public final Class getColumnClass(int col)
	{
		return getValueAt(0, col).getClass();
	}
	
	@Override
	public final boolean isCellEditable(int row, int col)
	{
		// Only the first column is read-only.
		if (col == 0)
		{
			return false;
		}
		return true;
	}

	@Override
	public final void setValueAt(Object value, int row, int col)
	{
		// Null and unchanged values are ignored; the cell is set before applyEdit, so applyEdit
		// can replace it with the form actually stored.
		if (value != null && !cellValues[row][col].equals(value))
		{
			cellValues[row][col] = value;
			controller.model().markDirty(true);
			applyEdit(value, row, col);
		}
	}
	
	protected Object cellValue(int col, ReportConfig config)
	{
		switch (getColumnName(col).charAt(0))
		{
		case 'A':
			return config.getTitle();
		case 'B':
			return config.getLabel();
		case 'K':
			return config.getCaption();
		case 'F':
			if (getColumnName(col).equals(StringDecoder.decode(-25584)))
			{
				return config.getRatio();
			}
			return new Object();
		case 'R':
			// The start index is held zero-based and shown 1-based, so a stored 0 appears as 1.
			return new Integer(config.getStartIndex() + 1);
		case 'S':
			if (getColumnName(col).equals("Startgeld [ \u20ac ]"))
			{
				return config.getWidthValue();
			}
			if (getColumnName(col).equals(StringDecoder.decode(12944)))
			{
				return config.getHeightValue();
			}
			return new Integer(config.getEndIndex());
		default:
			return new Object();
		}
	}
	
	protected void applyEdit(Object value, int row, int col)
	{
		ReportConfig config = null;
		BigDecimal ratio = null;
		BigDecimal tempValue = null;
		Vector vector = null;
		String tempString = null;
		
		if (alternateSource)
		{
			vector = controller.model().visibleEntries();
		}
		else
		{
			vector = controller.model().allEntries();
		}
		// The row index is valid only while this list matches the one used at the last rebuild.
		config = (ReportConfig)vector.elementAt(row);
		if (config != null)
		{
			switch (getColumnName(col).charAt(0))
			{
			case 'A':
				tempString = ((String)value).trim();
				// Titles longer than five characters are cut, so "ABCDEFG" becomes "ABCDE", and
				// the cell shows the cut text.
				if (tempString.length() > 5)
				{
					tempString = tempString.substring(0, 5);
					cellValues[row][col] = tempString;
				}
				config.setTitle(tempString);
				break;
			case 'F':
				if (getColumnName(col).equals(StringDecoder.decode(-25584)))
				{
					ratio = (BigDecimal)value;
					// Ratios outside (0, 1] fall back to 1, then round half-up to two places:
					// 0.456 becomes 0.46 and 1.5 becomes 1.00. Cell sizes are recomputed
					// afterwards.
					if (!(ratio.doubleValue() > 0.0 && ratio.doubleValue() <= 1.0))
					{
						ratio = new BigDecimal(1.0);
					}
					BigDecimal tempRatio = ratio.setScale(2, BigDecimal.ROUND_HALF_UP);
					config.setRatio(tempRatio);
					cellValues[row][col] = tempRatio;
					controller.model().updateCellSizes();
				}
				break;
			case 'K':
				if (getColumnName(col).equals(StringDecoder.decode(-25567)))
				{
					config.setCaption((String)value);
				}
				break;
			case 'R':
				if (getColumnName(col).equals(StringDecoder.decode(12679)))
				{
					int startIndex = ((Integer)value).intValue();
					int groupIndex = 20;
					// Entered values are clamped to 1..20 and stored zero-based: 25 stores 19 and
					// shows 20, and 0 stores 0 and shows 1. The model then reorders.
					if (startIndex < 1)
					{
						startIndex = 1;
					}
					else if (startIndex >= groupIndex)
					{
						startIndex = groupIndex;
					}					
					config.setStartIndex(startIndex - 1);
					cellValues[row][col] = new Integer(startIndex);
					controller.model().refreshOrdering();
				}
				break;
			case 'S':
				if (getColumnName(col).equals("Startgeld [ \u20ac ]"))
				{
					// Rounded half-up to two places, so 12.345 becomes 12.35.
					tempValue = ((BigDecimal)value).setScale(2, BigDecimal.ROUND_HALF_UP);
					config.setWidthValue(tempValue);
					cellValues[row][col] = tempValue;
				}
				else if (getColumnName(col).equals(StringDecoder.decode(12944)))
				{
					tempValue = DecimalUtil.round((BigDecimal)value, 0, 1);
					config.setHeightValue(tempValue);
					cellValues[row][col] = tempValue;
				}
				else
				{
					int endIndex = ((Integer)value).intValue();
					// Negative end indices become 0 before storing, and the model reorders
					// afterwards.
					if (endIndex < 0)
					{
						endIndex = 0;
					}
					cellValues[row][col] = new Integer(endIndex);
					config.setEndIndex(endIndex);
					controller.model().refreshOrdering();
				}
				break;
			}
		}
	}
}
