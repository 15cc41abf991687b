package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import org.junit.Test;

public class DecimalUtilTest {

   @Test
   public void roundUsesTheGivenMode() {
      assertEquals(new BigDecimal("2.2"), DecimalUtil.round(new BigDecimal("2.25"), 1, BigDecimal.ROUND_HALF_EVEN));
      assertEquals(new BigDecimal("3"), DecimalUtil.round(new BigDecimal("2.01"), 0, BigDecimal.ROUND_CEILING));
   }

   @Test
   public void parseGivesScaledNumberOrNull() {
      assertEquals(new BigDecimal("6.5"), DecimalUtil.parse(" 6.5 ", 1));
      assertNull(DecimalUtil.parse("6x", 1));
   }
}
