/*
 * Screens and applies keystrokes for a TimeEntryField in a three- or four-place format, reading
 * the owner's format, twelve-hour and validating flags on each insert. An accepted character
 * overwrites the one at its offset, and a full-length string replaces the whole text. The result
 * is then checked through rejectsHour or rejectsPartial to turn the field red or black.
 */
package app.input;

import java.awt.Color;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class TimeEntryDocument extends PlainDocument {

    final TimeEntryField owner;

    public TimeEntryDocument(final TimeEntryField jf)
    {
        super();
        owner = jf;
    }


    /**
     * Deletion is a no-op, so the user can replace text but never shorten it.
     */
    @Override
    public final void remove(int offset, int length) 
    {
        ;
    }
     
     
    @Override
    public final void insertString(int offset, String str, 
            AttributeSet attribute_set)  
        throws BadLocationException
        {
            if (str == null) return;

                // Once the text fills the format, input at the second place from the right is
                // dropped before any other test.
                if (offset == (TimeEntryField.formatOf(owner) - 2))
                if (getLength() == TimeEntryField.formatOf(owner)) return;

                if (str.length() < 1)return;

                final char insViewer = str.charAt(0);

                    // Characters above the allowed maximum must
                    // be rejected by an immediate return.
                    
                    
                    if (TimeEntryField.isValidating(owner))
                    {      
                        // The highest digit allowed is '7' by default and '5' for twelve-hour,
                        // while the four-place format overrides both with '9'.
                        char maxChar = '7';  
                        
                        if (TimeEntryField.isTwelveHour(owner))
                            maxChar = '5';
                            
                        if (TimeEntryField.formatOf(owner) == 4)
                            maxChar = '9';
                        
                        
                            if ((insViewer != ' ') && ((insViewer < '0') 
                                || (insViewer > maxChar)) && (insViewer != '.'))
                                return;

                            // The right-most place takes only '0', '5', a space or a decimal
                            // point.
                            if (offset == (TimeEntryField.formatOf(owner) - 1))         
                                if (insViewer != '0') if (insViewer != '5')
                                    if (insViewer != ' ') if (insViewer != '.')
                                        return;

                            // for the four-digit format, limit the hour digits:
                                if (TimeEntryField.formatOf(owner) == 4)
                                {
                                    // In four-place format the first place is at most '2', and
                                    // when it holds '2' the places at offsets 1 and 3 take only
                                    // '0' or a space.
                                    if ((offset == 0) && (insViewer > '2'))
                                        return;

                                    if ( (offset == 1) || offset == 3)
                                        if (getText(0, getLength()).charAt(0) == '2')
                                            if ((insViewer != '0') && (insViewer != ' '))
                                                return;
                                }
                                else
                                {    
                                    // For formats other than four, a '5' at offset 2 is refused
                                    // when the first character already equals the maximum, e.g.
                                    // twelve-hour text starting with '5' cannot end in '5'.
                                    if (offset == 2)
                                        if (insViewer == '5')
                                            if (getText(0, getLength()).charAt(0) == maxChar)
                                                return;
                                }
                    }
                    else
                            if ((insViewer != ' ') && ((insViewer < '0') 
                                || (insViewer > '9')) && (insViewer != '.'))
                                return;

                    if (str.length() == 1)
                        if (getLength() > 0)       
                            super.remove(offset, 1);

                    if ((str.length() == TimeEntryField.formatOf(owner)) 
                            && (getLength() == TimeEntryField.formatOf(owner)))
                        if (offset == 0)            
                            super.remove(offset, TimeEntryField.formatOf(owner));

                    // The text goes in only if it fits, e.g. in format 3 a full text drops to 2
                    // characters after the remove and then takes the new one, 2 + 1 = 3.
                    if (getLength() + str.length() <= TimeEntryField.formatOf(owner))
                        super.insertString(offset, str, attribute_set);

                    // Three-place coloring runs only while validating, but the four-place check
                    // below runs either way.
                    if (TimeEntryField.formatOf(owner) == 3)
                        if (TimeEntryField.isValidating(owner))
                        {
                            if (TimeEntryField.rejectsHour(owner, getText(0, getLength()), TimeEntryField.isTwelveHour(owner)))  
                                owner.setForeground(Color.red);
                            else
                                owner.setForeground(Color.black);
                        }
                
                
                // form = 4 :
                if (TimeEntryField.formatOf(owner) == 4)
                {
                    if (TimeEntryField.rejectsPartial(owner, getText(0, getLength()), str, offset))
                        owner.setForeground(Color.red);
                    else
                        owner.setForeground(Color.black);
                }
                
                return;
        }
        
} // end of class
