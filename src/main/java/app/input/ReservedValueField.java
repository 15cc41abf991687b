package app.input;

import app.text.StringDecoder;

/** This is a special TextField type designed to
  * accept some special reserved values directly,
  * and to treat all other entries as decimal-point
  * entries.
  *
  * All methods are final except constructor.
*/


public final class ReservedValueField extends DecimalPointField
{

     /**
     * Two-parameter constructor (for reserved-value field)
     * takes the number of segments and
     * the starting value of the String that
     * represents the numeric value.
*/
  
     public ReservedValueField(String s, int segments)
     {
          super(s, segments);
     }

     

     public ReservedValueField(String s, int segments,
                                        int skipSegment)
     {
          super(s, segments, skipSegment);
     }

     /**
     * Reserved values are accepted directly; any other
     * input goes through acceptsDecimalPoint.
*/

    protected final boolean acceptsDigitsOnly(int offset, String input)
     {
          String strViewer = input.trim();
          String strViewer2 = getText();
          strViewer2 = strViewer2.trim();
          
          // Input that contains or equals either decoded value, or equals a third one, is accepted
          // without other checks. Everything else uses acceptsDecimalPoint, so '.' is allowed
          // three places from the right, not two.
          if ((!strViewer.contains(StringDecoder.decode(4210))) && (!strViewer.contains(StringDecoder.decode(4212)))
               && (!strViewer.equals(StringDecoder.decode(4212)))
               && (!strViewer.equals(StringDecoder.decode(4210)))
               && (!strViewer.equals(StringDecoder.decode(4214))))
                         return super.acceptsDecimalPoint(offset, input);
               
         return true;
     }
     
     
     @Override
     protected final boolean rejectsValue
               (String currentValue, String input, int offset)
     {
          String trimmedValue = currentValue.trim();
          
          // These two values are never marked, even where the base parse would fail.
          if (trimmedValue.equals(StringDecoder.decode(4212)))
               return false;
          
          if (trimmedValue.equals(StringDecoder.decode(4210)))
               return false;
      
          return super.rejectsValue(currentValue, 
                         input, offset);
     }
     
}

// end of class ReservedValueField.
