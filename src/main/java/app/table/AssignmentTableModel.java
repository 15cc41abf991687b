/*
 * Displays a two-column table built from one of the model's two config lists, chosen by
 * useAlternate. rebuild copies each config's label and tertiary source name into the cells array,
 * and edits to the second column are written back to the same config through storeCell.
 */
package app.table;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import app.report.ReportConfig;
import app.text.StringDecoder;

public final class AssignmentTableModel extends AbstractTableModel implements Refreshable
{
	private String[] columnNames;
	private Object[][] cells;
	private TableEditor controller;
	/**
	 * Selects the list that both rebuild and storeCell read. Setting it does not rebuild, so
	 * callers must call rebuild afterwards or the rows stop matching the list.
	 */
	private boolean useAlternate;

	public AssignmentTableModel(TableEditor controller) {
		columnNames = (new String[] {
			StringDecoder.decode(-30106),
			StringDecoder.decode(-29974)
		});

		this.controller = controller;
		rebuild();
	}

	public final void setUseAlternate(boolean value) {
		this.useAlternate = value;
	}

	@Override
	public final void clearColumns() {
	}

	@Override
	public final void addRow() {
	}

	@Override
	public final void rebuild() {
		Vector assignments = null;
		if (this.useAlternate) {
			assignments = this.controller.model().getGroupsG();
		}
		else {
			assignments = this.controller.model().getGroupsE();
		}
		cells = new Object[assignments.size()][columnNames.length];
		ReportConfig f = null;
		for (int i = 0; i < assignments.size(); i++) {
			f = (ReportConfig)assignments.elementAt(i);
			cells[i][0] = f.getLabel();
			cells[i][1] = f.getTertiarySource().getName();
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
	public final String getColumnName(int column) {
		return columnNames[column];
	}

	@Override
	public final Object getValueAt(int row, int column) {
		return cells[row][column];
	}

	/**
	 * Reads row 0, so this needs at least one row to exist.
	 */
	@Override
	public final Class getColumnClass(int column) {
		return getValueAt(0, column).getClass();
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		if (column == 0) {
			return false;
		}
		return true;
	}

	@Override
	public final void setValueAt(Object value, int row, int column) {
		if (value != null) {
			if (row < getRowCount()) {
				// Unchanged values are skipped, so the model is marked modified only by a real
				// edit. The existing cell must not be null here.
				if (!cells[row][column].equals(value)) {
					cells[row][column] = value;
					this.controller.model().setModified(true);
					storeCell(value, row, column);
				}
			}
		}
	}

	/**
	 * Finds the config by row index in a fresh read of the list, which is correct only while the
	 * list has not changed since the last rebuild.
	 */
	private void storeCell(Object value, int row, int column) {
		Vector assignments = null;
		if (this.useAlternate) {
			assignments = this.controller.model().getGroupsG();
		}
		else {
			assignments = this.controller.model().getGroupsE();
		}
		ReportConfig f = (ReportConfig)assignments.elementAt(row);
		switch (column) {
			case 0: {
				break;
			}
			// Only column 1 writes back: it stores the text on the config and then has the model
			// assign that config's extras.
			case 1: {
				f.setThirdText((String)value);
				this.controller.model().assignExtras(f);
				break;
			}
		}
	}
}
