package app.report;

/**
 * Static text helpers for names, titles and numbered tokens. A numbered token holds its number as
 * digits (e.g. a slot token ending in 2, or a number with a sub-number such as 12/3); the parts of
 * a number are its runs of digits, counted from 0.
 */
public final class TextFormatter
{
    /** The number written in the token's digits, e.g. 3 for a token with the digit 3. */
    public static final int parseIndex( String token )
    {
        return Integer.parseInt( token.replaceAll( "\\D", "" ) );
    }

    /** The 1-based cycle a column title names by its digits; 0 when it has none. */
    public static final int getCycleIndex( String title )
    {
        return parseIntAt( title, 0 );
    }

    /** Part number part of the text as a number; 0 when the text has no such part. */
    public static final int parseIntAt( String text, int part )
    {
        String digits = convertText( text, part );
        return digits.length() == 0 ? 0 : Integer.parseInt( digits );
    }

    /** Part number part of the text as text, e.g. 12 and 3 for parts 0 and 1 of 12/3; empty when absent. */
    public static final String convertText( String text, int part )
    {
        String[] parts = text.replaceAll( "^\\D+", "" ).split( "\\D+" );
        return part < parts.length ? parts[part] : new String();
    }

    public static final String formatText( String text, int part )
    {
        return convertText( text, part );
    }

    public static final String format( String text, int part )
    {
        return convertText( text, part );
    }

    public static final String normalize( String text, int part )
    {
        return convertText( text, part );
    }

    /** Each word starts upper-case, the rest of it lower-case; the spaces stay as they are. */
    public static final String format( String text )
    {
        StringBuffer sb = new StringBuffer( text.length() );
        boolean wordStart = true;
        for ( int i = 0; i < text.length(); i++ )
        {
            char c = text.charAt( i );
            sb.append( wordStart ? Character.toUpperCase( c ) : Character.toLowerCase( c ) );
            wordStart = Character.isWhitespace( c );
        }
        return sb.toString();
    }

    public static final String formatText( String text )
    {
        return format( text );
    }

    /** A heading is printed upper-case without outer spaces. */
    public static final String formatHeading( String text )
    {
        return text.trim().toUpperCase();
    }

    public static final String trim( String text )
    {
        return text.trim();
    }
}
