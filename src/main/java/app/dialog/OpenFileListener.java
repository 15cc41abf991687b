package app.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Listen for actions by the button to open a new output file.
 */
class OpenFileListener implements ActionListener {

    /** Reference to the parent dialog */
    final SettingsTabDialog dialog;

    OpenFileListener( SettingsTabDialog dialog ) {

        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed( ActionEvent evt ) {

        File output = dialog.sessionInfo.chooseTargetFile();
        // A null result from the chooser means no file was picked. In that case neither the file
        // name nor the modified flag changes.
        if ( output != null ) {
            String outputFileName = output.getPath();
            SettingsTabDialog.getEventPanelOf( dialog ).setFileName( outputFileName );
            // The source is flagged modified only after a file name has been set.
            dialog.sessionInfo.getSource().setModified( true );
        }
    }
}
