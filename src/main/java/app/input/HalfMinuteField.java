package app.input;

/** All methods are final except constructor.
  * <p>
  * This is a special TextField type designed to
  * prevent entry of any numbers outside
  * some special value set, in this
  * case only zero and five in the right-most place.
*/


public final class HalfMinuteField extends DecimalPointField
{

     /**
     * Two-parameter constructor (for half-minute field)
     * takes the number of segments and
     * the starting value of the String that
     * represents the numeric value.
*/
  
     public HalfMinuteField(String s, int segments)
     {
          super(s, segments);
     }


     /**
     * This will accept only 0, 5, and space as a single character
     * in the right-most place.
*/

     @Override
     protected final boolean acceptsDigitsOnly(int offset,
                                                             String input)
     {
          if ((input.length() == 1) 
               && (offset == (this.segments - 1)))
          {
               char checker = input.charAt(0);
               // This uses non-short-circuit &. On booleans it gives the same result as &&.
               if ((checker != '0') & (checker != '5')
                        & (checker != ' '))
                         return false;
          }
          
          // Other input then goes through DecimalPointField's test, which allows '.' two places
          // from the right.
          return super.acceptsDigitsOnly(offset, input);                    
     }
     
     
     
     @Override
     protected final boolean rejectsValue(String tempValue,
                    String strToInsert, int offset)
     {
          // Text shorter than segments characters, or a field whose segments are not set yet, skips
          // the last-place check. Any other last character marks the value, whatever the base check
          // says.
          char prevChar = (segments > 0 && tempValue.length() >= segments) ? tempValue.charAt(segments - 1) : ' ';
          
          if ((prevChar != '0') && (prevChar != '5') && (prevChar != ' '))
                    return true;

          return super.rejectsValue(tempValue, strToInsert, offset);
     }
}
