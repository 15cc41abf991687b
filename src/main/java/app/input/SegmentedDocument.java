/*
 * Keeps a SegmentedField's text at exactly owner.segments characters. Each insert is screened by
 * the owner's acceptsDigitsOnly and applied as an overwrite, and the resulting text is then passed
 * to rejectsValue to color the field red or black.
 */
package app.input;

import java.awt.Color;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class SegmentedDocument extends PlainDocument {

    final SegmentedField owner;
    
     
    public SegmentedDocument(SegmentedField st)
    { super(); owner = st;}

     
    /**
     * Deletion does nothing, so keys such as backspace cannot shorten the text; this class removes
     * text only through super.remove.
     */
    @Override
     public final void remove(int offset, int length) {
          ;
     }

     
    @Override
     public final void insertString(int offset, String str, 
                            AttributeSet attributeSet)  
                   throws BadLocationException
     {
            
               if (str == null) return;
                    
                    if (str.length() < 1)return;
                    
                    if (!owner.acceptsDigitsOnly(offset, str))
                         return;
                    
                    
                    // A single character replaces the one at the offset;
                    // a full-length entry replaces the whole text.
                    if (str.length() == 1 && getLength() > 0)
                         super.remove(offset, 1);
                    
                    if ((str.length() == owner.segments) && (getLength()
                               == owner.segments) && (offset == 0))            
                         super.remove(offset, owner.segments);        
 
                    // Text lands only if the total is exactly segments, e.g. with segments 4, text
                    // "12 4" and '3' at offset 2, the remove leaves 3 characters and 3 + 1 = 4
                    // gives "1234".
                    if (getLength() + str.length() == owner.segments)
                         super.insertString(offset, str, attributeSet);
                   
                    // Now let's see if the new value of the text would violate
                    // field rules.
                    
                    if (owner.rejectsValue(this.getText(0, this.getLength()), str, offset))
                                        owner.setForeground(Color.red);
                    else
                              owner.setForeground(Color.black);
             
          return;
     }
}
