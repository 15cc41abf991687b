/*
 * Caps a MaxLengthField's text at the owner's maxLength, which is read at each insert. A character
 * typed into a full field overwrites the one at the caret, and longer strings go in only if they
 * fit.
 */
package app.input;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class MaxLengthDocument extends PlainDocument {


     final MaxLengthField owner;
     
     public MaxLengthDocument(MaxLengthField jf)
     {
          super();
          owner = jf;
     }
     
     
       @Override
         public final void insertString(int offset, String str, 
                            AttributeSet attribute_set)  
                   throws BadLocationException
         {
            
               if (str == null) return;
                    
                    if (str.length() < 1)return;
                    
                    // When the field is full, say with limit 5 and length 5, one typed character
                    // first drops the character at offset, so the later check passes (4 + 1 = 5)
                    // and the keystroke acts as an overwrite.
                    if ((str.length() == 1) && 
                         (getLength() == owner.maxLength))    
                         
                         super.remove(offset, 1);
                                             
                         if (str.length() <= owner.maxLength - offset)
                              if (getLength() == owner.maxLength)
                              super.remove(offset, str.length());

                    if (getLength() + str.length() <= owner.maxLength)
                         super.insertString(offset, str, attribute_set);
                   
         }
       }
