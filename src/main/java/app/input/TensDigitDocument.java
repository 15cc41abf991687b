/*
 * Holds one character for a TensDigitField. Only a space or a digit typed at offset 0 is accepted,
 * capped at '5' when the owner holds minute tens, and it replaces whatever character is already
 * there.
 */
package app.input;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
* This class prevents non-numbers from entering
* the field, and numbers above 5 when the field
* holds the tens digit of minutes.
*/
 
 public final class TensDigitDocument extends PlainDocument
 {

    final TensDigitField owner;
   
  public TensDigitDocument(TensDigitField owner)
  {
   super();
   this.owner = owner;
  }



    @Override
  public final void insertString(int offset, String str, 
                     AttributeSet attribute_set)  
             throws BadLocationException
  {
	
               if (str == null) return;
                    
                    // Strings of any other length, such as a pasted pair, are dropped whole, and
                    // so is input at any offset but 0.
                    if (str.length() != 1)return;
                    
                    if (offset != 0) return;
		
                    char insViewer = str.charAt(0);
                    
                    if ((insViewer != ' ') && 
                               (insViewer < '0') || (insViewer > '9'))
                    return;
                    
                    // Minute tens allow only 0-5; otherwise 0-9.
                    
                    if (TensDigitField.isMinuteTens(owner))  
                         if (insViewer > '5') return;   
                   
                  // Empty text takes the character directly, while one existing character is
                  // removed first, e.g. "3" followed by '4' gives "4".
                  if (getLength() == 0)
                    super.insertString(offset, str, attribute_set);
                   else 
                      if (getLength() == 1)  
                      {
                           super.remove(offset,1);
                           super.insertString(offset, str, 
                                      attribute_set);
                      }   
     }
 }
