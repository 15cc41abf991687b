package app.input;

import java.math.BigDecimal;

import app.report.DecimalUtil;
import app.text.StringDecoder;
import javax.swing.JTextField;
import javax.swing.text.Document;

/**
* This is a TextField extended for special data--
* <b>time</b>
* <p>
* The logic of legal characters varies
* with the formats, which come in
* either four or three digits.
*/


public final class TimeEntryField extends JTextField 
{
     // *********************************************
     // fields:
     // *********************************************

     // format is set in the constructor.
    
     private int format = 0;
     
     // twelveHour defaults to false:
     
     private boolean twelveHour;

  // validating turns on the character and range
  // checks in TimeEntryDocument's insertString method.
  
     private boolean validating = true;


     // *********************************************
     // constructor:
     // *********************************************

     /** 
     * This 5-parameter constructor creates a TextField
     * of the specified text content, width, format,
     * twelve-hour flag and validating flag.
*/

public TimeEntryField(String s, int width,  int format, boolean twelveHour,
                    boolean validating)
     {
          // The fields set below are still at their defaults while the superclass constructor
          // builds the document and sets s.
          super(s, width);

          // Text length the document allows: 3 or 4.
          this.format = format;
          
          this.twelveHour = twelveHour;
          this.validating = validating;
     }


/**
* This returns the format of the field.
*/

     public final int getFormat()
     {
          return format;
     }


     // *********************************************
     // statics:
     // *********************************************


/**
* Since the TimeEntryDocument requires
* some very specific information about
* its owner, this shows format so the 
* Document knows what's valid and what
* isn't.
*/

     static final int formatOf(TimeEntryField v)
 {
  // These package-level accessors let TimeEntryDocument read private state.
  return v.format;
 }
 

/**
* This tells the Document whether or not
* to turn on checking.
*/
 
     static final boolean isValidating(TimeEntryField v)
 {
  return v.validating;
 }
 
 
/**
* This returns the boolean indicating
* whether the lower hour limit applies.
*/

     static final boolean isTwelveHour(TimeEntryField v)
 {
  return v.twelveHour;
 }

 
/**
* This static method returns the result of the check
* to see if a three-digit entry falls outside the
* allowed range.
*/

static final boolean rejectsHour(TimeEntryField v, String numStr, boolean twelveHour)
{
  // twelveHour is passed in, not read from the field.
  return v.hourRejected(numStr, twelveHour);
}


/**
* This tests if a key entry will yield an
* illegal value while the field is incomplete.
*/

static final boolean rejectsPartial(TimeEntryField v, String tempValue,
               String strToInsert, int offset)
{
  return v.isValidPartial(tempValue, strToInsert, offset);
}



 // *********************************************
 // implementations:
 // *********************************************

/**
* This provides the default model.
* The TimeEntryDocument will handle all
* criteria.
*/

@Override
protected final Document createDefaultModel()
{   return new TimeEntryDocument(this);    }



/**
  * This returns true if the entered value is outside
  * the range of 3 to 20, or cannot be parsed once
  * the first two places are filled.
  */
  
  private boolean isValidPartial(String tempValue,
                    String strToInsert, int offset)
  {     
     // True means the text is marked red. The decoded value is never marked.
     if (tempValue.equals(StringDecoder.decode(6459)))
          return false;
          
    BigDecimal testNumber = DecimalUtil.parse(tempValue, 1);
          
    // Unparsable text is let through while a single character goes into offset 0 or 1; otherwise
    // it is marked.
    if (testNumber == null)
         if ((strToInsert.length() == 1) && (offset < 2))
    return false;

    // It IS a valid number, yes, but is
    // it in range?  

    if (testNumber == null)
         return true;

    // E.g. 21 and 2 are marked, while 3 and 20 are not.
    if ((testNumber.doubleValue() > 20)
         || (testNumber.doubleValue() < 3))
    return true;

    return false;
  }
     
     
private boolean hourRejected(String numStr, boolean twelveHour)
{
  // Two decoded values are never rejected.
  if (numStr.equals(StringDecoder.decode(6464))
     || numStr.equals(StringDecoder.decode(4134)))
     return false;
  
  if (numStr.length() >= 3)
  {
    // The third character must be 0, 5 or space.
    if (numStr.charAt(2) != '0')
    if (numStr.charAt(2) != '5')
    if (numStr.charAt(2) != ' ')
    return true;
  }

  BigDecimal testNum = DecimalUtil.parse(numStr, 1); 

  if (testNum == null)
     return true;

  // The upper limit is 7, or 5 with twelveHour. Negatives are rejected too.
  double thresholdVal = 7.0;
  
  if (twelveHour == true)
          thresholdVal = 5.0;

  if ((testNum.doubleValue() > thresholdVal)
     || (testNum.doubleValue() < 0))
   return true;

   return false;
}


}
// end of class TimeEntryField.
