package app.report;

/**
 * A code with a value, held in the slots of a report line.
 */
public class Slot
{
    private int code;
    private int value;

    public Slot( int code, int value )
    {
        this.code = code;
        this.value = value;
    }

    public final int getCode()
    {
        return code;
    }

    public final int getValue()
    {
        return value;
    }

    public final void setValue( int value )
    {
        this.value = value;
    }
}
