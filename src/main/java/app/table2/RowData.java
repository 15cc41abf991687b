package app.table2;

import app.text.StringDecoder;

import java.util.Vector;

/**
 * Represents a table row with additional counters, flags and a label.
 *
 */
public final class RowData extends SheetRow {
        
    private Integer counterValue = new Integer(0);
    private String extraLabel = new String();

    public RowData(boolean newValue) {
    	
        super(newValue);
    }

    public RowData(String c, String i, String j, String s, String label) {
        super(c, i, j, s, label);
    }
    
    /** A team read in a line's row layout, as the import reads it. */
    public RowData(Vector v, boolean complete) {
        super(v, complete);
    }

    /**
     * localMode is not used, and the superclass always gets false. Elements 12 to 17 are read only
     * when there are at least 18 elements, and element 18 only when there are at least 19.
     */
    public RowData(Vector v, boolean active, boolean localMode) {
        
    	super(v, active, false);

        // Optional trailing elements, present depending on the vector length.
        if (v.size() > 17) {

            primaryCount = (Integer) v.elementAt(12);
            secondaryCount = (Integer) v.elementAt(13);
            tertiaryCount = (Integer) v.elementAt(14);
            flagHidden = (Boolean) v.elementAt(15);
            flagLocked = (Boolean) v.elementAt(16);            
            flagTotal = (Boolean) v.elementAt(17);                        
        }        

        if (v.size() > 18) {
            flagVisible = (Boolean) v.elementAt(18);            
        }
        
        if (v.size() > 19) {
            
            // Positions 19 and 20 are read together.
            counterValue = (Integer) v.elementAt(19);
            extraLabel = (String) v.elementAt(20);
        }
    } 
    
    /**
     * Provides a vector version of this row.
     * @param displayMode passed on to the superclass
     * @param keyMode ignored; the superclass always receives <code>false</code>
     */
    @Override
    protected final Vector toVector(boolean displayMode, boolean keyMode) {

        // All nine extra values are appended in the order that the constructor reads them at
        // positions 12 to 20. Keep both sides in step.
        Vector v = super.toVector(displayMode, false); 
        
        v.addElement(primaryCount);
        v.addElement(secondaryCount);
        v.addElement(tertiaryCount);
        v.addElement(flagHidden);
        v.addElement(flagLocked);
        v.addElement(flagTotal);
        
        v.addElement(flagVisible);
        v.addElement(counterValue);
        v.addElement(extraLabel);
        
        return v;
    }    
    
    /**
     * Delegates to the superclass.
     * @param ancestorIndex index of ancestor entry
     */
    @Override
    public final boolean isCategory(int ancestorIndex) {
        return super.isCategory(ancestorIndex);
    }
        
    @Override
    public final Object getProperty(String id, int childIndex) {

        // One id is answered with the primary text. Another is forwarded to the superclass under a
        // different key.
        if (id.equals(StringDecoder.decode(5090))) {

        	return getPrimaryText();

        } else if (id.equals(StringDecoder.decode(5104))) {
        	
        	return super.getProperty(StringDecoder.decode(5111), childIndex);
        	
		} else {
			return super.getProperty(id, childIndex);
		}
    }

    /**
     * The label stored at position 20 of the row vector.
     */
    public final String getPrimaryText() {
        return extraLabel;
    }

    /**
     * Converts object data into strings based on the specified format code.
     * @param id key for column of return value
     * @param repeatIndex the index of the sub row
     * @return string data representation. Returns empty string
     *     if column does not apply to data row.
     */
    @Override
    public final Object getFormattedValue(String id, int repeatIndex) {
        // Same as resolveValue with row offset 0.
        return resolveValue(id, repeatIndex, 0);
    }
    
    /**
     * Converts object data into strings based on the specified format code.
     * @param id key for column of return value
     * @param repeatIndex the index of the sub row
     * @param rowOffset the index passed on to the sub row lookup
     * @return string data representation. Returns empty string
     *     if column does not apply to data row.
     */
    public final Object resolveValue(String id, int repeatIndex, int rowOffset) {
    	
        // These ids are resolved by the superclass regardless of sub rows.
        if (id.startsWith(StringDecoder.decode(4081)) ||
    		id.startsWith(StringDecoder.decode(3431)) || 
    		id.startsWith(StringDecoder.decode(3354)) ||               		    	
    		id.equals(StringDecoder.decode(4151)) ||    		
    		id.equals(StringDecoder.decode(3959))) {    	

        	return super.getFormattedValue(id, repeatIndex);
        	
        } else if (pages[repeatIndex] != null) {

        	// Sub-row ids need an existing sub row at repeatIndex, otherwise an empty string is
        	// returned. repeatIndex must be within the pages array.
        	if (id.equals(StringDecoder.decode(4256))) {
        		// The concatenation turns a null property into the text "null". This lookup and
        		// the next one always use index 0 and ignore rowOffset.
        		return "" + pages[repeatIndex].getProperty(
        				StringDecoder.decode(4162), 0);

        	} else if (id.equals(StringDecoder.decode(303))) {
        		
        		return StringDecoder.decode(5035) + pages[repeatIndex].getProperty(
        				StringDecoder.decode(303), 0);
        		
        	} else {
        		if (pages[repeatIndex].getProperty(id, rowOffset) != null) {
        			// A null property and one equal to the marker text both show as an empty
        			// string.
        			if (pages[repeatIndex].getProperty(id, rowOffset).equals(StringDecoder.decode(5099))) {
        				return new String();
        			} else {
        				return pages[repeatIndex].getProperty(id, rowOffset);
        			}
        		} else {
        			return new String();
        		}    		
        	}
        } else return new String();
    }    
}
