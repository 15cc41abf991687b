/*
 * Shows each entry of the model's first source-lines list as a row of a 14-column weight table: a
 * running number, a name and twelve scale values. rebuild regenerates the headers and the cell
 * cache from the model. setValueAt rejects null, unchanged and negative edits before storeCell
 * writes names or rounded values back to the WeightTable at the same row index.
 */
package app.table;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import app.report.WeightTable;
import app.text.StringDecoder;

public final class ScoreTableModel extends AbstractTableModel implements TableDataSource
{
	private String[] headers = new String[14];
	private Object[][] cells;
	private TableEditor controller;
	private boolean lockedStart = false;
	
	public ScoreTableModel(TableEditor controller, boolean lockedStart)
	{
		this.controller = controller;
		this.lockedStart = lockedStart;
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
	
	@Override
	public final void rebuild()
	{
		WeightTable source = null;
		Vector vector = controller.model().getSourceLines1();
		BigDecimal decimal = null;
		
		cells = new Object[vector.size()][headers.length];
		headers[0] = StringDecoder.decode(4913);
		headers[1] = StringDecoder.decode(-29616);
		headers[2] = StringDecoder.decode(-29593);
		headers[3] = StringDecoder.decode(-29590);
		// Columns 4 to 13 are titled with descending numbers, from "10" at column 4 down to "1" at
		// column 13.
		for (int i = 4; i < headers.length; i++)
		{
			headers[i] = (14 - i) + "";
		}
		
		for (int i = 0; i < vector.size(); i++)
		{
			source = (WeightTable)vector.elementAt(i);
			// The running number is 1-based and stored as a String.
			cells[i][0] = (i + 1) + "";
			cells[i][1] = source.getName();
			for (int col = 2; col < headers.length; col++)
			{
				// Column col shows scale index col - 2, rounded half-up to three places, so column
				// 2 shows index 0 and column 13 shows index 11.
				decimal = BigDecimal.valueOf(source.scaleAt(col - 2)).setScale(
					3, BigDecimal.ROUND_HALF_UP);
				cells[i][col] = decimal;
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
		return cells.length;
	}
	
	@Override
	public final String getColumnName(int col)
	{
		return headers[col];
	}
	
	@Override
	public final Object getValueAt(int row, int col)
	{
		return cells[row][col];
	}
	
	@Override
	public final Class getColumnClass(int col)
	{
		return getValueAt(0, col).getClass();
	}
	
	/**
	 * Column 0 is never editable, and neither is the first row, or the first two rows when
	 * lockedStart is set.
	 */
	@Override
	public final boolean isCellEditable(int row, int col)
	{
		if (col == 0)
		{
			return false;
		}
		if (lockedStart)
		{
			if (row < 2)
			{
				return false;
			}
		}
		else
		{
			if (row == 0)
			{
				return false;
			}
		}
		return true;
	}
	
	@Override
	public final void setValueAt(Object value, int row, int col)
	{
		if (value == null)
		{
			return;
		}
		if (cells[row][col].equals(value))
		{
			return;
		}
		// Negative numbers are dropped silently, leaving both the old cell and the source
		// unchanged.
		if (value instanceof BigDecimal)
		{
			if (((BigDecimal)value).doubleValue() < 0.0)
			{
				return;
			}
		}
		cells[row][col] = value;
		controller.model().markDirty(true);
		storeCell(value, row, col);
	}
	
	/**
	 * Column 1 sets the trimmed name. Any other column stores the value rounded to three places in
	 * both the cache and the source at index col - 2, so 0.12345 entered in column 5 stores 0.123
	 * at index 3.
	 */
	private void storeCell(Object value, int row, int col)
	{
		WeightTable source = (WeightTable)controller.model().getSourceLines1().elementAt(row);
		
		switch (col)
		{
		case 1:
			source.setName(((String)value).trim());
			break;
		default:
			BigDecimal decimal = ((BigDecimal)value).setScale(3, BigDecimal.ROUND_HALF_UP);
			cells[row][col] = decimal;
			source.setValue(col - 2, decimal.doubleValue());
		}
	}
}
