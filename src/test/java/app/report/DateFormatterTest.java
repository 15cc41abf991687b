package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateFormatterTest {
   private final DateFormatter d = new DateFormatter();

   @Test
   public void timeTextsParseInEveryLengthAndOthersDoNot() {
      assertEquals(3723400L, d.toLong("01:02:03.4"));
      assertEquals(62040L, d.toLong("1:02,04"));
      assertEquals(7500L, d.toLong("7.5"));
      assertNull(d.parse(""));
      assertNull(d.parse("DNF"));
      assertNull(d.parseDate("10:75"));
      assertNull(d.parseDate("1:00:00:00"));
      assertTrue(d.parseDate("09:59:59").before(d.parseDate("10:00:00")));
   }

   @Test(expected = NumberFormatException.class)
   public void numberFormsRejectWhatIsNoTimeText() {
      d.ratio("00:01:00", "-");
   }

   @Test
   public void spanFromATimeOfDayRunsOverMidnight() {
      assertEquals("00:25:13.45", d.span("10:00:00", "10:25:13.45"));
      assertEquals("00:20:00", d.span("23:50:00", "00:10:00"));
      assertEquals("", d.span("10:00:00", ""));
   }

   @Test
   public void gapBehindIsSignedAndSumsKeepTheFraction() {
      assertEquals("00:00:12.3", d.merge("00:30:00.0", "00:30:12.3"));
      assertEquals("-00:00:05", d.merge("00:30:05", "00:30:00"));
      assertEquals("01:00:30.5", d.combine("00:59:59.5", "31"));
      assertEquals(1.1, d.ratio("00:01:06", "00:01:00"), 1e-9);
   }

   @Test
   public void adjustAddsAndExtractTakesOff() {
      assertEquals("00:02:02.5", d.adjust("00:01:00", 60, 2500L));
      assertEquals("00:01:00.0", d.extract("00:02:02.5", 60, 2500L));
   }

   @Test
   public void startsFollowAtEveryStepAndNoStepIsReadForNone() {
      assertEquals("10:01:30", d.formatRange(3, "10:00:00", "00:30"));
      assertEquals("10:00:00", d.formatRange(0, "10:00:00", " - "));
      assertEquals("", d.formatRange(1, "10:00:00", " - "));
   }


   @Test
   public void roundingGoesToTheNearestMultiple() {
      assertEquals("00:01:03", d.formatValue("00:01:02.5", 1.0));
      assertEquals("00:01:02.4", d.formatValue("00:01:02.37", 0.1));
   }

   @Test
   public void secondsAreWrittenAsMinutesAndSeconds() {
      assertEquals("01:15", d.format(75));
      assertEquals("00:00", d.format(0));
   }

   @Test
   public void twoDigitYearsAreCompletedAroundTheCurrentYear() {
      int now = d.currentYear() % 100;
      assertEquals(new Integer(2000 + now), d.format(new Integer(now)));
      assertEquals(new Integer(1900 + now + 1), d.format(new Integer(now + 1)));
      assertEquals(new Integer(0), d.format(new Integer(0)));
      assertEquals(new Integer(1987), d.format(new Integer(1987)));
   }
}
