package app.report;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import app.text.StringDecoder;

/**
 * Reads, writes and reckons with time texts: "hh:mm:ss", "mm:ss" or "ss", each with an optional
 * fraction after '.' or ','. A time text stands for a number of milliseconds; results are written
 * as "hh:mm:ss" with as many fraction digits as the operands had (more when the result needs
 * them), and a leading '-' when negative. Text results are empty when an operand is not a time
 * text; number results throw NumberFormatException then.
 */
public class DateFormatter {
   private static final long DAY = 24L * 60 * 60 * 1000;

   /** The calendar year of today. */
   public final int currentYear() {
      return new GregorianCalendar().get(Calendar.YEAR);
   }

   /** Today's date or time in the given SimpleDateFormat pattern. */
   public final String format(String pattern) {
      return new SimpleDateFormat(pattern).format(new Date());
   }

   /** The time text written in the given SimpleDateFormat pattern. */
   public final String format(String text, String pattern) {
      Date date = parseDate(text);
      if (date == null)
         return new String();
      SimpleDateFormat format = new SimpleDateFormat(pattern);
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      return format.format(date);
   }

   /** A number of seconds as "mm:ss"; 75 gives "01:15". */
   public final String format(int seconds) {
      return pad(seconds / 60) + ':' + pad(seconds % 60);
   }

   /**
    * Completes a two-digit year of birth: up to the current year's last two digits it lies in the
    * 2000s, above them in the 1900s. 0 (no year) and full years stay as they are.
    */
   public final Integer format(Integer year) {
      int y = year.intValue();
      if (y <= 0 || y >= 100)
         return year;
      if (currentYear() - y >= 2000)
         return new Integer(2000 + y);
      return new Integer(1900 + y);
   }

   /** The time n steps after start: "10:00:00", "00:30" and 3 give "10:01:30". No step is read for 0. */
   public final String formatRange(int n, String start, String step) {
      try {
         long time = millis(start);
         if (n != 0)
            time += n * millis(step);
         return write(time, digits(start, step));
      } catch (NumberFormatException e) {
         return new String();
      }
   }

   /** Gives the line its planned start, n steps after start, unless the pattern starts all at once. */
   public final void formatEntry(int n, ReportLine line, String start, String step, String pattern) {
      line.setNotesText(plannedStart(n, start, step, pattern));
   }

   /** As the other form, for the planned start of the given run. */
   public final void formatEntry(int n, ReportLine line, String start, String step, String pattern, int run) {
      line.setZoneText(plannedStart(n, start, step, pattern), run);
   }

   /** Gives the line its planned start, its own offset after start. */
   public final void formatText(ReportLine line, String start, String offset) {
      line.setNotesText(combine(start, offset));
   }

   /** The time rounded half up to a multiple of the given number of seconds. */
   public final String formatValue(String text, double seconds) {
      try {
         double unit = seconds * 1000;
         return write(Math.round(millis(text) / unit) * (long)unit, 0);
      } catch (NumberFormatException e) {
         return new String();
      }
   }

   /** The sum of two times. */
   public final String combine(String a, String b) {
      try {
         return write(millis(a) + millis(b), digits(a, b));
      } catch (NumberFormatException e) {
         return new String();
      }
   }

   /** The time from a time of day to a later one; an end before the start lies on the next day. */
   public final String span(String start, String end) {
      try {
         long time = millis(end) - millis(start);
         if (time < 0)
            time += DAY;
         return write(time, digits(start, end));
      } catch (NumberFormatException e) {
         return new String();
      }
   }

   /** How much the second time lies behind the first, negative when it lies ahead. */
   public final String merge(String first, String second) {
      try {
         return write(millis(second) - millis(first), digits(first, second));
      } catch (NumberFormatException e) {
         return new String();
      }
   }

   /** The time with the given seconds and milliseconds added. */
   public final String adjust(String text, int seconds, long millis) {
      try {
         return write(millis(text) + seconds * 1000L + millis, digits(text, text));
      } catch (NumberFormatException e) {
         return new String();
      }
   }

   /** The time with the given seconds and milliseconds taken off. */
   public final String extract(String text, int seconds, long millis) {
      return adjust(text, -seconds, -millis);
   }

   /** The first time divided by the second. */
   public final double ratio(String a, String b) {
      return (double)millis(a) / millis(b);
   }

   /** The time in milliseconds. */
   public final long toLong(String text) {
      return millis(text);
   }

   /** The time in milliseconds. */
   public final double toNumber(String text) {
      return millis(text);
   }

   /** The time as a Date, comparable with others; null when the text is not a time text. */
   public final Object parse(String text) {
      return parseDate(text);
   }

   /** The time as a Date counted from the epoch; null when the text is not a time text. */
   public final Date parseDate(String text) {
      try {
         return new Date(millis(text));
      } catch (NumberFormatException e) {
         return null;
      }
   }

   /** The whole number the text states, or 0 when it states none. */
   public final int length(String text) {
      try {
         return Integer.parseInt(text.trim());
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   /**
    * The fixed patterns, as the item table tells them, have no step: the whole group starts at
    * start.
    */
   private String plannedStart(int n, String start, String step, String pattern) {
      if (pattern.equals(StringDecoder.decode(6623)) || pattern.equals(StringDecoder.decode(4286))
            || pattern.startsWith(StringDecoder.decode(9188)))
         n = 0;
      return formatRange(n, start, step);
   }

   private static long millis(String text) {
      String s = text.trim();
      boolean negative = s.startsWith("-");
      if (negative)
         s = s.substring(1);
      long fraction = 0;
      int point = Math.max(s.indexOf('.'), s.indexOf(','));
      if (point >= 0) {
         String digits = s.substring(point + 1);
         if (digits.length() == 0 || digits.length() > 3)
            throw new NumberFormatException(text);
         fraction = number(digits);
         for (int i = digits.length(); i < 3; i++)
            fraction *= 10;
         s = s.substring(0, point);
      }
      String[] fields = s.split(":", -1);
      if (fields.length > 3)
         throw new NumberFormatException(text);
      long seconds = 0;
      for (int i = 0; i < fields.length; i++) {
         long field = number(fields[i]);
         if (i > 0 && (field >= 60 || fields[i].length() > 2))
            throw new NumberFormatException(text);
         seconds = seconds * 60 + field;
      }
      long time = seconds * 1000 + fraction;
      return negative ? -time : time;
   }

   /** Digits only; Long.parseLong alone would take a sign. */
   private static long number(String digits) {
      if (digits.length() == 0 || !Character.isDigit(digits.charAt(0)))
         throw new NumberFormatException(digits);
      return Long.parseLong(digits);
   }

   /** The larger count of fraction digits of the two texts. */
   private static int digits(String a, String b) {
      return Math.max(fractionDigits(a), fractionDigits(b));
   }

   private static int fractionDigits(String text) {
      String s = text.trim();
      int point = Math.max(s.indexOf('.'), s.indexOf(','));
      return point < 0 ? 0 : s.length() - point - 1;
   }

   private static String write(long time, int digits) {
      StringBuffer buffer = new StringBuffer();
      if (time < 0)
         buffer.append('-');
      long t = Math.abs(time);
      long seconds = t / 1000;
      buffer.append(pad(seconds / 3600)).append(':').append(pad(seconds / 60 % 60)).append(':')
            .append(pad(seconds % 60));
      long fraction = t % 1000;
      while (digits < 3 && fraction % (long)Math.pow(10, 3 - digits) != 0)
         digits++;
      if (digits > 0) {
         String f = String.valueOf(1000 + fraction).substring(1);
         buffer.append('.').append(f.substring(0, digits));
      }
      return buffer.toString();
   }

   private static String pad(long value) {
      return value < 10 ? "0" + value : String.valueOf(value);
   }
}
