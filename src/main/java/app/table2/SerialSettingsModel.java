package app.table2;

import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui3.MainWindow;
import app.ui3.PortSettingsTableModel;

public final class SerialSettingsModel extends PortSettingsTableModel
{
    /**
     * Constructor calls the base constructor.
     *
     * @param tableModel  the table model this class is to support
     * @param mainFrame   the main parent window
     */
    public SerialSettingsModel(TableEditor tableModel, MainWindow mainFrame)
    {
        super();
        settings = tableModel;
        owner = mainFrame;
        // Two fewer rows than port names are counted, so the last two name and rate entries are
        // not counted as rows.
        rowCount = portNames.length -2;

        portNames[13] = StringDecoder.decode(-31416);
        baudRates[13] = 9600;

        // Rows are loaded only after entry 13 has been overwritten, so they see the new name and
        // rate.
        rebuild  ();
    }
}
