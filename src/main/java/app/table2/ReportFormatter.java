package app.table2;

import app.report.RecordQuery;
import app.report.ReportLine;
import app.table.TableEditor;
import app.table.TableFormatter;
import app.text.StringDecoder;

import java.util.Vector;

import javax.swing.JLabel;

/**
 * Formats data and tables for reports.
 *
 */
public final class ReportFormatter extends TableFormatter {
    
    /**
     * Kept in addition to the superclass copy so that selectRows can reach getSource().
     */
    private TableEditor ctrl;
        
    // Index offset passed on when resolving cell values.
    private int prefixIndex = 0;
    
    private boolean headerStyle;
    
    public ReportFormatter(TableEditor ctrl) {
        super(ctrl);
        this.ctrl = ctrl;
    }

    @Override
    protected final RecordQuery createLayout() {// Factory method.
        return new FilteredTableModel();
    }

    /**
     * Sets the index offset used when resolving cell values.
     * @param index offset for the first value row
     */
    public final void setRowOffset(int index) {
        // This offset is passed to resolveValue for the first value row of each entry, and the
        // offset plus one for the second row.
        prefixIndex = index;
    }
    
    /**
     * Selects the list of rows to display in the table view or to export.
     * @param key the key indicating which rows shall be returned.
     * @return list of rows to include in the specified format
     */   
    @Override
    public final Vector selectRows(String key) {
        
        // The first two keys read the same source vector. Any key not matched here falls through
        // to the superclass.
        if (key.equals(StringDecoder.decode(12599))) {    
            return ctrl.getSource().getColumns(StringDecoder.decode(2175));
        }

        else if (key.equals(StringDecoder.decode(14136))) {    
            return ctrl.getSource().getColumns(StringDecoder.decode(2175));
        }

        else if (key.equals(StringDecoder.decode(14162))) {    
            return ctrl.getSource().getColumns(StringDecoder.decode(2189));
        }

        else return super.selectRows(key);
    }  

    /**
     * Sets the values of the data cells of a row group.
     * @param table array storing data cell values
     * @param cols names of cells to include in the row
     * @param r row which contains item details
     * @param row recent row index
     * @param col column index 
     */
    @Override
    protected final void fillSubRows(Object[][] table, String[] cols, ReportLine r, int row, int col) {
        // Every row group is filled cell by cell through fillCells.
        fillCells(table, cols, r, row, col);
    }
    
    // Switch for writing a second value row per entry.
    public final void setSummaryMode(boolean b) {
    	// Sets the inherited allInOne flag. When it is true, each entry takes two table rows,
    	// which matches the 2 * entryCount term in computeSpan.
    	allInOne = b;
    }
    
    public final void enableFirstRowStyle() {
    	// This switch only turns on. No method here turns it off again.
    	headerStyle = true;
    }
    
    /**
     * Writes column col only, starting one row below row. The table needs entryCount rows below
     * row, or twice that in summary mode. For example, row 3 with 2 entries in summary mode fills
     * rows 4 to 7.
     */
    private void fillCells(Object[][] table, String[] cols, ReportLine r, int row, int col) {
    	
    	// Cell row starting with 2nd row of table.
    	int cellRow = row + 1;
    	
        // The line must be a RowData. Any other ReportLine throws ClassCastException.
        RowData rd = (RowData) r;

    	for (int i = 0; i < rd.getPageCount(); i++) {
    		
    		table[cellRow][col] = rd.resolveValue(cols[col], i, prefixIndex);
    		
    		// Advance before the second row so that its value lands directly below the first.
    		cellRow++;

    		if (allInOne)  {

    			// With headerStyle set, this one column shows a different field in its second row
    			// instead of an empty cell.
    			if (cols[col].equals(StringDecoder.decode(4256)) && headerStyle) {
        		
    				table[cellRow][col] = rd.resolveValue(StringDecoder.decode(303), i, prefixIndex + 1);

    			} else if (cols[col].equals(StringDecoder.decode(4256)) || cols[col].equals(StringDecoder.decode(4194)) ||
    				cols[col].equals(StringDecoder.decode(4948)) || cols[col].equals(StringDecoder.decode(3959))) {
    			
    				// Second row stays empty for these columns.
    				table[cellRow][col] = new String();

    			} else { 
    				table[cellRow][col] = rd.resolveValue(cols[col], i, prefixIndex + 1);
        		}
    			
        		// A second advance happens only in summary mode, to step past the second value
        		// row.
        		cellRow++;
    		}
    	}
    }

    /**
     * Builds rows of category groups to display.
     * @param rows list of rows to export
     * @return grouped rows
     */
    @Override
    protected final Vector buildRows(Vector rows, int i1, int i2, int j1, int j2) {        
        
        // r collects finished groups, g is the group being built, and rg holds the parent groups
        // returned by the query.
        Vector r = new Vector();
        Vector g = new Vector();
        Vector rg = new Vector();
        SheetRow rd, empty = null;
        
        // The current label starts empty. A first row whose label4 is empty therefore gets a
        // separator row before it.
        String group = new String();
        
        FilteredTableModel psl = new FilteredTableModel();
        
        // Group parent-child categories sheet.
        rg = psl.query(rows, i1, i2, j1, j2);
        
        // Loop through parent category groups.
        for (int i = 0; i < rg.size(); i++) {
                        
            // Loop through value rows.
            Vector g0 = (Vector) rg.elementAt(i);
            for (int j = 0; j < g0.size(); j++) {
                
                rd = (SheetRow) g0.elementAt(j);

                // Only the first row of each parent group is compared. A new label4 closes the
                // previous non-empty group. A repeated label4 keeps the group and inserts an empty
                // separator row.
                if (j == 0) {    
                	if (!rd.getLabel4().equals(group)) {
                		group = rd.getLabel4();                
                		if (g.size() > 0) r.addElement(g);
                		g = new Vector();    
                	} else {
                		g.addElement(new SheetRow());// Add empty separator row.
                	}
                }
                g.addElement(rd);
            }     
        }
        
        // Add the last group.
        r.addElement(g);
        
        // The last group is always appended, so empty input yields a list holding one empty group.
        return r;
    }

    /**
     * Computes the size of a display cell group.
     * @param categoryName the category label
     * @param flat flag passed by the caller
     * @param r0 the rows of the group
     * @param r the current row
     * @return size of display cell group
     */
    @Override
    protected final int computeSpan(String categoryName, boolean flat, Vector r0, ReportLine r) {

        // Each member row takes its entry rows plus two, less one overall. With 3 rows and 2
        // entries this gives 3 * (2 + 2) - 1 = 11, or 3 * (4 + 2) - 1 = 17 in summary mode.
        int span = 0; 
        
        if (columns[1].equals(StringDecoder.decode(3478))) {
            
            // This branch uses runs instead of the entry count, so r need not be a RowData here.
            span = r0.size() * (runs + 2) - 1;
        } else if (allInOne) {
            
        	int entryCount = ((RowData) r).getPageCount();
            span = r0.size() * (2 * entryCount + 2) - 1;
        } else {
        	int entryCount = ((RowData) r).getPageCount();
            span = r0.size() * (entryCount + 2) - 1;
        }

        return span;
    }
    
    /**
     * Determines the horizontal alignment of a cell.
     * @param field cell contents
     * @param alignment alignment key specifying how label contents shall be aligned
     */
    @Override
    protected final int alignmentOf(String field, String alignment) {
    
        // Right-align empty cells.
        if (field.length() == 0) {
            // Empty cells are right-aligned without consulting the superclass.
            return JLabel.RIGHT;
            
        } else switch (field.charAt(0)) {
            
            // Every field starting with '-' is right-aligned, whatever follows.
            case '-' : if (true) {
                    return JLabel.RIGHT;
                } else break;
                
            case 'A' : if (field.equals(StringDecoder.decode(5194))) {
                    return JLabel.RIGHT;
                } else break;

            case 'G' : if (field.equals(StringDecoder.decode(5111))) {
                    return JLabel.RIGHT;
                } else break;

            case 'H' : if (field.equals(StringDecoder.decode(5294))) {
                    return JLabel.RIGHT;
                } else break;

            case 'T' : if (field.equals(StringDecoder.decode(5090))) {
                    return JLabel.LEFT;
                    
                } else if (field.equals(StringDecoder.decode(5397))) {
                    return JLabel.RIGHT;
                } else break;
                    
            case 'V' : if (field.equals(StringDecoder.decode(4056))) {
                    return JLabel.LEFT;
                } else break;
                                    
            default : return super.alignmentOf(field, alignment);
        }
        // Reached when the first character matched a case but the whole field did not.
        return super.alignmentOf(field, alignment);        
    }

    /**
     * Normalizes cell or label contents.
     * @param field cell or label contents
     */
    @Override
    protected final String normalizeText(String field) {
    
        // An empty field is returned unchanged and never reaches the superclass.
        if (field.length() == 0) {
        	return field;
        }

        else switch (field.charAt(0)) {
        
            // The first match strips two leading characters and the second strips one. A field
            // matching both prefixes loses two.
            case '-' : if (field.startsWith(StringDecoder.decode(5116))) {
                    return field.substring(2);
                } else if (field.startsWith(StringDecoder.decode(5145))) {
                    return field.substring(1);
                } else break;
                
            // The exact match and the prefix match both return the same text.
            case 'G' : if (field.equals(StringDecoder.decode(5265))) {
                    return StringDecoder.decode(5111);
                    
                } else if (field.startsWith(StringDecoder.decode(5111))) {
                    return StringDecoder.decode(5111);                 
                } else break;
                
            case 'N' : if (field.equals(StringDecoder.decode(5063))) {
                    return StringDecoder.decode(3489);
                } else break;
            
            case 'P' : if (field.equals(StringDecoder.decode(5345)) || 
            		field.equals(StringDecoder.decode(5337))) {
                   return StringDecoder.decode(5330);
                } else break;

            case 'S' : if (field.equals(StringDecoder.decode(5379))) {
                    return StringDecoder.decode(5330);
                } else break;

            case 'T' : if (field.startsWith(StringDecoder.decode(5397))) {
                    return StringDecoder.decode(5397);
                } else break;
                
            case 'W' : if (field.startsWith(StringDecoder.decode(5188))) {
                    return StringDecoder.decode(5188);
                } else break;
                
            case 'k' : if (field.startsWith(StringDecoder.decode(5299))) {
                    return StringDecoder.decode(5299);
                } else break;

            // Any field starting with 't' and longer than two characters loses its first two
            // characters. Shorter ones go to the superclass.
            case 't' : if (field.length() > 2) {
            		return field.substring(2);
            	} else break;

            default : return super.normalizeText(field);
        }
        return super.normalizeText(field);
    }
    
    /**
     * Translates label elements and category names into the selected language.
     * @param id key for label, column, or category
     * @return label
     */
    @Override
    public final String translate(String id) {
        
        // An empty id is returned as is.
        if (id.length() == 0) return id;

        else switch (id.charAt(0)) {

        case 'L' : if (id.equals(StringDecoder.decode(-20204))) {
        		return StringDecoder.decode(-20064);
        	} else break;
            
        case 'N' : if (id.equals(StringDecoder.decode(14238))) {
        		return StringDecoder.decode(-20050);
        	} else if (id.equals(StringDecoder.decode(14219))) {
        		return StringDecoder.decode(-20034); 
        	} else break;
            
        case 'P' : if (id.equals(StringDecoder.decode(14136))) {
        		return StringDecoder.decode(-20006);
        	} else if (id.equals(StringDecoder.decode(14162))) {
        		return StringDecoder.decode(-19980);        		
        	} else break;
            
        case 'Q' : if (id.equals(StringDecoder.decode(6791))) {
        		return StringDecoder.decode(-19950);
        	} else break;

        case 'S' : if (id.equals(StringDecoder.decode(14309))) {
        		// Yields the same text as the second 'N' id.
        		return StringDecoder.decode(-20034);
        	} else if (id.equals(StringDecoder.decode(6814))) {
        		return StringDecoder.decode(-19936);
        	} else if (id.equals(StringDecoder.decode(14260))) {
        		return StringDecoder.decode(-19924);
        	} else break;
        
        case 'T' : if (id.equals(StringDecoder.decode(6773))) {
        		return StringDecoder.decode(-19910);
        	} else break;
            
        default : return super.translate(id);
        }
        return super.translate(id);
    }           
}
