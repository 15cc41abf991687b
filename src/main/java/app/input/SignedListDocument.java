/*
 * Filters typing into a SignedInputField by its single-value flag. A single value may take a minus
 * sign, a list may take commas and slashes, and both take digits and spaces.
 */
package app.input;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class SignedListDocument extends PlainDocument {

     final SignedInputField owner;

     public SignedListDocument(SignedInputField jf)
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
                    
                    // Only the first character is tested, and any further characters of the same
                    // string are inserted with it.
                    char insViewer = str.charAt(0);
                    
                    // The range '/' to '9' admits the slash and the ten digits.
                    if ((insViewer != ' ') && (insViewer != ',')
                               && (insViewer != '-') &&
                               ((insViewer < '/') || (insViewer > '9')))
                         return;
      
                    if (!SignedInputField.isSingleValue(owner))
                    {
                              if (insViewer == '-')
                                        return; 
                    }
                    else    
                         if ((insViewer == '/') || (insViewer == ','))
                              return;                        
                              
               // Nothing is removed first, so accepted text is inserted rather than overwriting.
               super.insertString(offset, str, attribute_set);
      }   
}
