package app.table;

import app.text.StringDecoder;

/**
 * Name formatting for the table models and the page sets.
 */
public final class TextUtil
{
    public static final String formatName( String name ) // Keeps the first letter of each part and lower-cases the rest
    {
	String formattedName = new String();
	// Shorter names are returned unchanged. When the first split does not give exactly two
	// non-empty parts, the second separator is tried and only its first two parts are kept.
	if ( name.length() < 2 )
	    return name;
	String[] parts = name.trim().split(StringDecoder.decode(4214));
	if ( parts.length == 2 && parts[0].length() >= 1 && parts[1].length() >= 1 )
	{
	    String part1 = parts[0].substring(0,1)+ parts[0].substring(1).toLowerCase();
	    String part2 = parts[1].substring(0,1)+ parts[1].substring(1).toLowerCase();
	    formattedName = part1 + StringDecoder.decode(4214) + part2;
	}
	else
	{
	    String[] parts2 = name.trim().split(StringDecoder.decode(3501));
	    if ( parts2.length >= 2 )
	    {
		String part1 = parts2[0].substring(0,1)+ parts2[0].substring(1).toLowerCase();
	        String part2 = parts2[1].substring(0,1)+ parts2[1].substring(1).toLowerCase();
		formattedName = part1 + StringDecoder.decode(3501) + part2;
	    }
	    else
	    	formattedName = name.substring(0,1)+ name.substring(1).toLowerCase();
	}
	return formattedName;
    }
}
