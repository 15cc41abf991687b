package app.report;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextFormatterTest {

   @Test
   public void parseIndexReadsTheTokensDigits() {
      assertEquals(3, TextFormatter.parseIndex("Slot3"));
      assertEquals(12, TextFormatter.parseIndex("12"));
   }

   @Test
   public void numberPartsAreReadByPosition() {
      assertEquals(12, TextFormatter.parseIntAt("12/3", 0));
      assertEquals(3, TextFormatter.parseIntAt("12/3", 1));
      assertEquals(0, TextFormatter.parseIntAt("12", 1));
      assertEquals("", TextFormatter.convertText("12", 1));
   }

   @Test
   public void formatCapitalisesEachWord() {
      assertEquals("Anna Maria Berg", TextFormatter.format("aNNA maria BERG"));
   }
}
