package app.input;

import app.text.StringDecoder;

/** This is a SegmentedField subclass for text
* that may contain the character 'T' at the
* right end.
*/

public class TMarkerField extends SegmentedField
{  
     public TMarkerField(String s, int segments)
     {   super(s, segments);   }
     
      
     /**
     * This accepts a 'T' in the right-most place, typed
     * alone or inside a full-length entry; otherwise only
     * digits and whitespace.
*/

    protected final boolean acceptsDigitsOnly(int offset, String input)
     {
          // E.g. with four segments, 'T' typed alone is accepted at offset 3.
          if ((input.length() == 1) 
               && (offset == (this.segments - 1)))
               if (input.charAt(0) == 'T')
                         return true;
               
          // A full-length entry ending in 'T' is accepted without checking its other characters.
          if ((input.length() == this.segments)
                    && (offset == 0))
                    if (input.charAt(this.segments - 1) == 'T')
                         return true;

          return super.acceptsDigitsOnly(offset, input);
     } 
     
     
     @Override
     protected final boolean rejectsValue(String tempValue,
                    String strToInsert, int offset)
     {
          
          // Inserting the decoded value at offset 2 is never marked.
          if (strToInsert.equals(StringDecoder.decode(6447)))
               if (offset == 2)
                         return false;
          
          // Text ending in that value is not marked for a change at offset 0.
          if (tempValue.endsWith(StringDecoder.decode(6447)))
               if (offset == 0)
                    return false;
          
               return super.rejectsValue(tempValue, strToInsert, offset);
     }
}
