package app.report;

import java.math.BigDecimal;

/**
 * Rounding and parsing of decimal values.
 */
public final class DecimalUtil
{
    /** Rounds value to scale places with a BigDecimal rounding mode (e.g. ROUND_HALF_EVEN). */
    public static final BigDecimal round( BigDecimal value, int scale, int roundingMode )
    {
        return value.setScale( scale, roundingMode );
    }

    /** Reads text as a decimal with scale places, rounded half up; null if it is no number. */
    public static final BigDecimal parse( String text, int scale )
    {
        try
        {
            return new BigDecimal( text.trim() ).setScale( scale, BigDecimal.ROUND_HALF_UP );
        }
        catch ( NumberFormatException e )
        {
            return null;
        }
    }
}
