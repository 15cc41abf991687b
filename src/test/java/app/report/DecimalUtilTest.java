package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import org.junit.Test;

public class DecimalUtilTest {

   @Test
   public void parseGivesScaledNumberOrNull() {
      assertEquals(new BigDecimal("6.5"), DecimalUtil.parse(" 6.5 ", 1));
      assertNull(DecimalUtil.parse("6x", 1));
   }
}
