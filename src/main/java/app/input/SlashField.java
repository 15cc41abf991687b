package app.input;

import app.report.TextFormatter;

/**
* This class should represent the opposite of 
* a DecimalPointField.
* This is a SegmentedField that accepts a slash
* two places from the right end of the text.
*/

     public class SlashField extends SegmentedField
     {
     /**
      * The width also serves as the segment count.
      */
     public SlashField(String s, int width)
     {super(s, width);}

  
      /**
      * The actual digit test of the method.
      * A slash is accepted two places from the right end.
      */

      @Override
      protected final boolean acceptsDigitsOnly(int offset, String input)
       {        
            // E.g. with five segments, '/' typed alone is accepted at offset 3. A full-length
            // entry with '/' there is accepted without checking its other characters.
            if ((input.length() == 1) 
                && (offset == (this.segments - 2)))
                     if (input.charAt(0) == '/')
                     return true;
                     
            if ((input.length() == this.segments)
                  && (offset == 0))
                  if (input.charAt(this.segments - 2) == '/')
                       return true;
  
            return super.acceptsDigitsOnly(offset, input);
       }     
    
    
      @Override 
      protected final boolean rejectsValue(String currentValue,
                         String input, int offset)
      {
               // The base check sees the text after TextFormatter.normalize, not the raw text.
               return super.rejectsValue(
                    TextFormatter.normalize(currentValue, 0), input, offset);
      }
}
