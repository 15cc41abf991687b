package app.input;

import java.awt.Color;
import java.awt.Graphics;
import java.math.BigDecimal;

import app.report.DecimalUtil;
import app.text.StringDecoder;
import javax.swing.JTextField;
import javax.swing.text.Document;

/** This class accommodates fixed-length fields
  * of a certain maximum number of digits. <p>
  * The {@link SegmentedDocument} class to which it
  * connects asks this field what characters are valid.
*/


public class SegmentedField extends JTextField
{
     // The number of segments; the default value is 0.
     protected int segments = 0;
     
     // The segment that gets no underline when
     // the field has exactly five segments.
     protected int skipSegment = 1;
     
     
     /**
      * The segment count is also the column width passed to JTextField.
      */
     public SegmentedField(String s, int segments)
     {
          super(s, segments);
          this.segments = segments;
     }


     public SegmentedField(String s, int segments,
                             int skipSegment)
     {
          super(s, segments);
          this.segments = segments;
          this.skipSegment = skipSegment;          
     }
     
     
     /**
     * This is the standard paintComponent method 
     * with the addition of underscores for each
     * of the segments. It also 
     * allows for skipSegment.
     * <p>
     * If only one segment is allowed, then no
     * lines are drawn at all.
     * <p>
     * This method is final--meaning it can
     * not be overridden.
     */
 
 
     @Override
     protected final void paintComponent(Graphics gContext)                    
     {
          super.paintComponent(gContext);
          
          // A field of zero or one segment gets no underlines.
          if (segments > 1)
          {
          
          // set the line color to blue
          
                gContext.setColor(Color.blue);
                
          // save the dimensions for future use   
             
                final int compWidth = (int)getSize().getWidth(),
                   compHeight = (int)getSize().getHeight();
                   
          // now we put those values to work.
               
               // find how much space a character takes up.
               
               int letterSpace = gContext.getFontMetrics().charWidth(' ');
               
               // find the minimum clearance for lines
               // to swipe the text.
               
               int lineSwipe = 3;
               
               // Set the height of the lines drawing once:
               
               int yPosition = compHeight - 
                              ((compHeight - 
                              gContext.getFontMetrics().getHeight()) / 2) - 1;
               
               // Finally, place the X position of the line
               // with the position of the right-most digit.
               
               int xPosition = compWidth - 2*letterSpace + 1;
                    
               // Lines run right to left, so i = 0 is the right-most place and skipSegment counts
               // from the right. E.g. width 100 and letterSpace 7: the first line spans x 87 to
               // 91, the next 80 to 84.
               for (int i = 0; i < this.segments; i ++)     
               {                                     
                    // In a five-segment field, don't draw a line
                    // below the skipped segment.
                    if (this.segments != 5 || i != skipSegment)
                         gContext.drawLine(xPosition, 
                               yPosition, xPosition + letterSpace - lineSwipe, 
                                yPosition);                                                       
                    xPosition -= letterSpace;
                    
               }
               
                    // Leaves the context drawing black, not in its earlier color.
                    gContext.setColor(Color.black);
               }
               
     }
     


/**
* This returns the number of segments.
*/
     public final int getSegments()
     {return this.segments;}
     
     

//***********************************************
//This next method will be overridden by 
//decimal-point-friendly subclasses:
//***********************************************

/**
 * Tests whether a field only takes
 * digits. This can be overridden in
 * case you need to also accept a
 * decimal point, or commas.
 * <p>
 * So long as input length is one
 * character, offset is irrelevant.
 */
 

     protected boolean acceptsDigitsOnly(int offset, String input)
     {
          // Whitespace counts as valid. The offset is unused, and empty input is accepted.
          for (int i = 0; i < input.length(); i++)
          {
               char charToCheck = input.charAt(i);
              if (!Character.isDigit(charToCheck) 
                     &&!Character.isWhitespace(charToCheck))
                         return false;                          
          }
     
          return true;
     }
     
 
/**
* This provides the default model.
* Since subclasses of SegmentedField 
* will all use this one, it is 
* assigned protected status.
*/

     
protected final Document createDefaultModel()
{   return new SegmentedDocument(this);    }


//***************************************************************
//This next method will be overridden by classes 
//with more complicated validity criteria:
//***************************************************************

/** Called during a keypress to see if
  * the resulting text should be marked
  * as invalid.
  * This gets overriden when specific
  * rules must apply to a field.
  */  

    protected boolean rejectsValue(String tempValue,
                    String strToInsert, int offset)
     {
          // Blank text and one decoded value are never marked.
          String tempChecker = tempValue.trim();
          
          if (tempChecker.equals(StringDecoder.decode(6497))
                    || tempChecker.equals(""))
               return false;
          
          // A null result counts as unparsable.
          BigDecimal testNumber = DecimalUtil.parse(tempValue, 1);
          
          // An unparsable value is let through while a single
          // character is typed into one of the first two places.
          if (testNumber == null)
          {
               if ((strToInsert.length() == 1) && (offset < 2))
                    return false;
          }
                              

          // Any other unparsable text is marked. Parsable text never is here; subclasses add range
          // checks.
          if (testNumber == null)
               return true;

          return false;
     }
}
