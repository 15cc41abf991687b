package app.input;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The length limit of the grid input dialog's cells. */
public class MaxLengthFieldTest {

   /** Each field keeps its own limit, whatever fields are built after it. */
   @Test
   public void eachFieldKeepsItsOwnLimit() {
      MaxLengthField five = new MaxLengthField(5);
      MaxLengthField three = new MaxLengthField(3);
      five.setText("abcde");
      three.setText("abcd");
      assertEquals("abcde", five.getText());
      assertEquals("", three.getText());
   }
}
