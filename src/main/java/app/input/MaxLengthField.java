package app.input;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
* This class implements a JTextField that has a maximum length
* parameter. 
*/


public final class MaxLengthField extends JTextField {

    /**
     * Each field's own limit, which its MaxLengthDocument reads through the owner.
     */
    int maxLength = 0;  
    

     /** 
     * The public constructor, taking the maximum length.
     */

     
public MaxLengthField(int maxLength) 
{
    super();
    this.maxLength = maxLength;
}

     
/** 
   * This method provides a modified PlainDocument that will
   * limit the length of the field to a specified number of 
   * characters.
   * 

   * @return the document with the length limit.
*/

protected final Document createDefaultModel()
{   return new MaxLengthDocument(this);    }
 
}
