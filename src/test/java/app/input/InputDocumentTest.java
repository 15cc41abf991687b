package app.input;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;
import javax.swing.text.BadLocationException;

import org.junit.Test;

/**
 * The entry fields' documents: what a typed or pasted text leaves in the field.
 */
public class InputDocumentTest {

   private static String type(JTextField field, int offset, String text) throws BadLocationException {
      field.getDocument().insertString(offset, text, null);
      return field.getText();
   }

   @Test
   public void maxLengthFieldDropsTooLongInputAndOverwritesWhenFull() throws BadLocationException {
      MaxLengthField field = new MaxLengthField(3);
      assertEquals("", type(field, 0, "1234"));
      assertEquals("12", type(field, 0, "12"));
      assertEquals("123", type(field, 2, "3"));
      assertEquals("193", type(field, 1, "9"));
   }

   @Test
   public void signedFieldTakesMinusForASingleValueAndSeparatorsForAList() throws BadLocationException {
      SignedInputField single = new SignedInputField(true);
      assertEquals("-5", type(single, 0, "-5"));
      assertEquals("-5", type(single, 2, ","));
      assertEquals("-5", type(single, 2, "/"));
      assertEquals("-5", type(single, 2, "a"));

      SignedInputField list = new SignedInputField(false);
      assertEquals("", type(list, 0, "-"));
      assertEquals("1,2/3", type(list, 0, "1,2/3"));
   }

   @Test
   public void tensDigitFieldKeepsOneDigitAndLimitsMinuteTensToFive() throws BadLocationException {
      TensDigitField minutes = new TensDigitField(true);
      assertEquals("", type(minutes, 0, "7"));
      assertEquals("5", type(minutes, 0, "5"));
      assertEquals("3", type(minutes, 0, "3"));
      assertEquals("3", type(minutes, 0, "34"));
      assertEquals("3", type(minutes, 0, "x"));

      TensDigitField other = new TensDigitField(false);
      assertEquals("9", type(other, 0, "9"));
   }
}
