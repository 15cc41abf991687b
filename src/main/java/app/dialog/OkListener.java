package app.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Puts the values kept by the action button back into the cells and the caret to the start of
 * the first cell. Before anything was kept there is nothing to put back.
 */
class OkListener implements ActionListener {

    final GridInputDialog dialog;

    OkListener( GridInputDialog dialog ) {

        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed( ActionEvent evt ) {

        String[] saved = GridInputDialog.getSavedValues( dialog );
        if ( saved != null ) {
            dialog.setValues( saved );
            GridInputDialog.setCaretOf( dialog, GridInputDialog.getCells( dialog )[0], 0 );
        }
    }
}
