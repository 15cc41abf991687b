package app.table2;

import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui3.MainWindow;
import app.ui3.PortSettingsTableModel;

public final class ExtendedSerialSettingsModel extends PortSettingsTableModel
{
    private String[] extraPortNames =
    {
        StringDecoder.decode(-30511),
        StringDecoder.decode(-30475),
        StringDecoder.decode(-30433),
        StringDecoder.decode( -30378 )
    };
    /**
     * Must stay the same length as extraPortNames, since both are read with the same index.
     */
    private int[] extraBaudRates =
    {
        2400,
        9600,
        19200,
        2400
    };
    /**
	 * Constructor calls the base constructor.
	 *
	 * @param reportTable
	 * the table model this class is to support
	 * @param mainFrame
     * the main parent window
     */
    public ExtendedSerialSettingsModel(
		TableEditor reportTable,
		MainWindow mainFrame)
    {
        super();
        settings = reportTable;
        owner = mainFrame;

        // The base entries first, then the four extras: with 10 base names, rows 0 to 9 are copied
        // and rows 10 to 13 are the extras.
        rowCount = portNames.length +extraPortNames.length;

        String newPortNames[] = new String[rowCount];
        int newBaudRates[]    = new int [rowCount];

        int t = 0;

        for(int g= 0; g< rowCount; g++)
        {

            if( g >= portNames.length )
            {
                // Store this port name and the baud rate when available
                newPortNames[g] = extraPortNames[t];
                newBaudRates[g] = extraBaudRates[t];
                t++;
            }
            else
            {
                // Store data previous to the expanded column list
                newPortNames[g] = portNames[g];
                // baudRates must be at least as long as portNames.
                newBaudRates[g] = baudRates[g];
            }
        }

        // The arrays are replaced before loadRows, so the rows are built from the combined lists.
        this.portNames = newPortNames;
        this.baudRates = newBaudRates;
        // A port typed here is the text display's (port setting 2).
        setting = 2;

        rebuild();
    }
}
