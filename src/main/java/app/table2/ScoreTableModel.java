/*
 * Backs a Swing table with the WeightTable records held by the editor's context. The first column
 * shows each record's name, and the next twelve show its scores rounded to one decimal with
 * half-even rounding. rebuild writes the rounded scores back into the records, so table and
 * records agree. An edit passes through setValueAt, which rejects null, unchanged or negative
 * values, marks the context dirty, then rounds the value and stores it in both the cell and the
 * record.
 */
package app.table2;

import app.report.WeightTable;
import app.report.DecimalUtil;
import app.report.ValueParser;
import app.table.Refreshable;
import app.table.TableEditor;
import app.text.StringDecoder;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public final class ScoreTableModel extends AbstractTableModel implements Refreshable {
	
	/**
	 * Thirteen headers, set in the constructor. cells holds one row per record and one column per
	 * header.
	 */
	private String[] columnNames;
	private Object[][] cells;
	private TableEditor editor;
	
	@Override
	public final void clearColumns() {}
	
	@Override
	public final void addRow() {}
	
	public ScoreTableModel(TableEditor editor) {
		columnNames = new String[13];
		// retain reference
		this.editor = editor;
		// rebuild reads the editor's context, so editor must be assigned before this call.
		rebuild();
	}
	
	
	@Override
	public final void rebuild() {
		// The context must be a ValueParser. Row i of the table is element i of this vector, and
		// applyCellValue relies on that.
		Vector data = ((ValueParser)editor.getContext()).getSourceLines1();
		BigDecimal matrix = null;
		WeightTable cursor = null;
		// allocate one row per record
		cells = new Object[data.size()][columnNames.length];
		columnNames[0] = StringDecoder.decode(-29587);
		columnNames[1] = StringDecoder.decode(-29573);
		columnNames[2] = StringDecoder.decode(-29590);
		// remaining headers count down from 10 to 1
		for(int i=3;i<columnNames.length;i++) {
			columnNames[i] = ""+(13-i);
		}
		// initialize variables
		matrix = null;
		cursor = null;
		for(int i=0;i<data.size();i++) {
			cursor = (WeightTable)data.elementAt(i);
			// load name
			cells[i][0] = cursor.getName();
			// Column j shows score j-1, so scores 0 to 11 are read.
			for(int j=1;j<columnNames.length;j++) {
				// score as number
				matrix = new BigDecimal(cursor.scaleAt(j-1));
				// limit digit
				matrix = DecimalUtil.round(matrix, 1, BigDecimal.ROUND_HALF_EVEN);
				// write the rounded value back
				cursor.setValue(j-1, matrix.doubleValue());
				// load score
				cells[i][j] = matrix;
			}
		}
	}
	
	@Override
	public final int getColumnCount() {
		return columnNames.length;
	}
	
	@Override
	public final int getRowCount() {
		return cells.length;
	}
	
	@Override
	public final String getColumnName(int col) {
		return columnNames[col];
	}
	
	@Override
	public final Object getValueAt(int row, int col) {
		return cells[row][col];
	}
	
	@Override
	public final Class getColumnClass(int col) {
		// Reads row 0 for the type, so with no records this index fails.
		return getValueAt(0, col).getClass();
	}
	
	@Override
	public final boolean isCellEditable(int row, int col) {
		if(col == 0) {
			// fixed cell
			return false;
		}
		return true;
	}
	
	@Override
	public final void setValueAt(Object value, int row, int col) {
		if(value == null) {
			return;
		}
		// BigDecimal equals also compares scale, so 5.0 and 5.00 count as a change.
		if(cells[row][col].equals(value)) {
			// skip unchanged
			return;
		}
		if(value instanceof BigDecimal) {
			if(((BigDecimal)value).doubleValue()<0.0) {
				// ignore negative values
				return;
			}
		}
		// store new value
		cells[row][col] = value;
		// mark as modified
		editor.getContext().setDirty(true);
		// round and write back to the record
		applyCellValue(value, row, col);
	}
	
	
	
	private void applyCellValue(Object value, int row, int col) {
		// Takes the record at the same index from the context's vector, so the row must still
		// exist there.
		WeightTable fetch = (WeightTable)((ValueParser)editor.getContext()).getSourceLines1().elementAt(row);
		BigDecimal entry = null;
		switch(col) {
			// The name column is never written back, which matches isCellEditable refusing column
			// 0.
			case 0: break;
			default:
				entry = (BigDecimal)value;
				// limit digit
				entry = DecimalUtil.round(entry, 1, BigDecimal.ROUND_HALF_EVEN);
				// update cell
				cells[row][col] = entry;
				// as number
				fetch.setValue(col-1, entry.doubleValue());
		}
	}
	
}
