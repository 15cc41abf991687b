/*
 * Table source that, in dual mode, replaces the tenth column header with a decoded string after
 * the parent's setup.
 */
package app.table2;

import app.table.TableSource;
import app.text.StringDecoder;
import javax.swing.JTable;

public final class TableDialog extends TableSource {
	
	public TableDialog(JTable table, boolean dual) {
		super(table, dual, false);
		if(dual) {
			columnNames[9] = StringDecoder.decode(5090);
		}
	}
	
}
