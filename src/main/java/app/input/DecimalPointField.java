package app.input;

/**
* Consider this class the opposite of SlashField.
* It is a TextField that imposes one
* important exception upon all others; 
* acceptance of a decimal point.
*/

public class DecimalPointField extends SegmentedField
{
     public DecimalPointField(String s, int segments)
     {
          super(s, segments);
     }


     public DecimalPointField(String s, int segments,
                                        int skipSegment)
     {
          super(s, segments, skipSegment);
     }
     
     
     /**
      * This method accepts a decimal point three places from the
      * right edge, typed alone or inside a full-length entry.
      * Anything else goes through the digit test of the superclass.
*/

protected final boolean acceptsDecimalPoint(int offset, String input)
     {
                    // E.g. with five segments, '.' typed alone is accepted at offset 2.
                    if ((input.length() == 1) 
                         && (offset == (this.segments - 3)))
                              if (input.charAt(0) == '.')
                                        return true;
                                   
                    // A full-length entry with '.' in that place is accepted without checking its
                    // other characters.
                    if ((input.length() == this.segments)
                              && (offset == 0))
                                   if (input.charAt(this.segments - 3) == '.')
                                        return true;

          // This goes to SegmentedField's test and skips this class's own acceptsDigitsOnly
          // override.
          return super.acceptsDigitsOnly(offset, input);        
     }
     
     
     /**
     * This accepts a decimal point two places from the right edge,
     * and rejects any other character there while the text already
     * holds a decimal point in that place.
     * Anything else goes through the digit test of the superclass.
*/

protected boolean acceptsDigitsOnly(int offset, String input)
     {
          
          // E.g. with five segments, '.' typed alone is accepted at offset 3.
          if ((input.length() == 1) 
               && (offset == (this.segments - 2)))
               
               {
               char insViewer = input.charAt(0);
               
               if (insViewer == '.')
                    return true;
               
               // Assumes the text already holds at least segments - 1 characters.
               String strViewer = getText();   
               
               // Once that place holds '.', no other single character can replace it.
               if ((insViewer != '.') && (strViewer.charAt(this.segments - 2) == '.'))
                         return false;
               }                              
               
               
               
          if ((input.length() == this.segments)
                    && (offset == 0))
                         if (input.charAt(this.segments - 2) == '.')
                              return true;

          return super.acceptsDigitsOnly(offset, input);
     }     
}
