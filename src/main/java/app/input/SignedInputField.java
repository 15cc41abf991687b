package app.input;

import javax.swing.JTextField;
import javax.swing.text.Document;

public final class SignedInputField extends JTextField {

    private boolean singleValue;
    
     public SignedInputField(boolean singleValue) 
     { 
          // The superclass constructor builds the document before this is set. The document reads
          // the flag only when text is inserted.
          this.singleValue = singleValue;
     }

     
    @Override
     protected final Document createDefaultModel()
     { return new SignedListDocument(this);    }
     
/** 
    * This gets set in the constructor and utilized
     * by the document class to determine whether to
  * accept - (minus) or , (comma) and / (slash) as input characters.
*/

     static final boolean isSingleValue(SignedInputField v)
  {
     return v.singleValue;
   }

}
