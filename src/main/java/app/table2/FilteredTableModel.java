/*
 * Supplies sort keys for a record query over SheetRow entries and can switch the query to
 * descending order. For each supported column code, buildKeys reads one value from every row in
 * filters, usually drops rows whose value is zero, not positive or null, and fills two parallel
 * vectors with the keys and their rows. It hands both vectors, with tuples and the order flag, to
 * sortAndGroup. Any other column code goes to the parent's own key building.
 */
package app.table2;

import app.report.RecordQuery;
import java.math.BigDecimal;
import java.util.Vector;

public final class FilteredTableModel extends RecordQuery {
	
	@Override
	protected final void onStep(int val, int group) {
		if(val == 52 && group == 16) {
			setDescending(true);
		}
	}
	
	// collects the sort key of each entry for the chosen column
	@Override
	protected final void buildKeys(Vector tuples, Vector filters, int col, boolean desc) {
		// ordered and clones stay parallel: the key at position i belongs to the row at position
		// i, so each case adds to both or to neither.
		Vector ordered = new Vector();
		Vector clones = new Vector();
		Object temp = null;
		int iterator = 0;
		switch(col) {
			// Only rows whose ratio is exactly 0 are skipped, so negative ratios still sort. The
			// double is boxed because the key vector holds objects.
			case 31:
				for(iterator=0; iterator<filters.size(); iterator++) {
					SheetRow cursor = (SheetRow)filters.elementAt(iterator);
					if(cursor.getRatio() != 0) {
						ordered.addElement(new Double(cursor.getRatio()));
						clones.addElement(cursor);
					}
				}
				sortAndGroup(ordered, clones, tuples, desc);
				break;
			// This column keeps every row with no filter, so a count of 0 still gets a key.
			case 51:
				for(iterator=0; iterator<filters.size(); iterator++) {
					SheetRow cursor = (SheetRow)filters.elementAt(iterator);
					ordered.addElement(cursor.getColumnCount());
					clones.addElement(cursor);
				}
				sortAndGroup(ordered, clones, tuples, desc);
				break;
			// Only offsets above zero are kept: offsets 3, 0 and -1 produce a single key.
			case 52:
				for(iterator=0; iterator<filters.size(); iterator++) {
					SheetRow cursor = (SheetRow)filters.elementAt(iterator);
					if(cursor.getRowOffset()>0) {
						ordered.addElement(cursor.getRowOffset());
						clones.addElement(cursor);
					}
				}
				sortAndGroup(ordered, clones, tuples, desc);
				break;
			case 53:
				for(iterator=0; iterator<filters.size(); iterator++) {
					SheetRow cursor = (SheetRow)filters.elementAt(iterator);
					if(cursor.getRowCount().intValue()>0) {
						ordered.addElement(cursor.getRowCount());
						clones.addElement(cursor);
					}
				}
				sortAndGroup(ordered, clones, tuples, desc);
				break;
			// Rows with no value at languageIndex are left out. The value is fetched twice, once
			// to test and once to store.
			case 70:
				for(iterator=0; iterator<filters.size(); iterator++) {
					SheetRow cursor = (SheetRow)filters.elementAt(iterator);
					if(cursor.getSizeValueAt(languageIndex)!=null) {
						ordered.addElement(cursor.getSizeValueAt(languageIndex));
						clones.addElement(cursor);
					}
				}
				sortAndGroup(ordered, clones, tuples, desc);
				break;
			case 71:
				for(iterator=0; iterator<filters.size(); iterator++) {
					SheetRow cursor = (SheetRow)filters.elementAt(iterator);
					if(cursor.getTotalValueAt(languageIndex)!=null) {
						ordered.addElement(cursor.getTotalValueAt(languageIndex));
						clones.addElement(cursor);
					}
				}
				sortAndGroup(ordered, clones, tuples, desc);
				break;
			// compareTo ignores scale, so 0.00 counts as zero and is dropped along with negative
			// amounts.
			case 72:
				for(iterator=0; iterator<filters.size(); iterator++) {
					SheetRow cursor = (SheetRow)filters.elementAt(iterator);
					if(cursor.getEndValue().compareTo(new BigDecimal(0))>0) {
						ordered.addElement(cursor.getEndValue());
						clones.addElement(cursor);
					}
				}
				sortAndGroup(ordered, clones, tuples, desc);
				break;
			case 73:
				for(iterator=0; iterator<filters.size(); iterator++) {
					SheetRow cursor = (SheetRow)filters.elementAt(iterator);
					if(cursor.getGrandTotal().compareTo(new BigDecimal(0))>0) {
						ordered.addElement(cursor.getGrandTotal());
						clones.addElement(cursor);
					}
				}
				sortAndGroup(ordered, clones, tuples, desc);
				break;
			case 74:
				for(iterator=0; iterator<filters.size(); iterator++) {
					SheetRow cursor = (SheetRow)filters.elementAt(iterator);
					if(cursor.getTotal().compareTo(new BigDecimal(0))>0) {
						ordered.addElement(cursor.getTotal());
						clones.addElement(cursor);
					}
				}
				sortAndGroup(ordered, clones, tuples, desc);
				break;
			case 75:
				for(iterator=0; iterator<filters.size(); iterator++) {
					SheetRow cursor = (SheetRow)filters.elementAt(iterator);
					if(cursor.getCenterValue().compareTo(new BigDecimal(0))>0) {
						ordered.addElement(cursor.getCenterValue());
						clones.addElement(cursor);
					}
				}
				sortAndGroup(ordered, clones, tuples, desc);
				break;
			// Column codes not listed above are passed unchanged to the parent's key building.
			default:
				super.buildKeys(tuples, filters, col, desc);
		}
	}
	
}
