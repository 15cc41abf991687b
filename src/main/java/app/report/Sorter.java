package app.report;

import java.util.Date;

/**
 * Sorts arrays in place. The forms with an int[] apply each move to that parallel index array
 * too, so it tells afterwards where every sorted value came from. Equal values keep their order.
 */
public class Sorter
{
    public final void sort( double[] values )
    {
        java.util.Arrays.sort( values );
    }

    public final void sort( Comparable[] values )
    {
        order( values, null, false );
    }

    public final void sort( Comparable[] values, int[] index )
    {
        order( values, index, false );
    }

    public final void sortAscending( Comparable[] values, int[] index )
    {
        order( values, index, false );
    }

    public final void sortDescending( Comparable[] values )
    {
        order( values, null, true );
    }

    public final void sortDescending( Comparable[] values, int[] index )
    {
        order( values, index, true );
    }

    public final void sortDates( Date[] dates, int[] index )
    {
        order( dates, index, false );
    }

    public final void sortNumbers( Integer[] numbers, int[] index )
    {
        order( numbers, index, false );
    }

    /** Insertion sort; index may be null. */
    private static void order( Comparable[] values, int[] index, boolean descending )
    {
        for ( int i = 1; i < values.length; i++ )
        {
            Comparable value = values[i];
            int position = index == null ? 0 : index[i];
            int j = i - 1;
            while ( j >= 0 && ( descending ? values[j].compareTo( value ) < 0 : values[j].compareTo( value ) > 0 ) )
            {
                values[j + 1] = values[j];
                if ( index != null )
                    index[j + 1] = index[j];
                j--;
            }
            values[j + 1] = value;
            if ( index != null )
                index[j + 1] = position;
        }
    }
}
