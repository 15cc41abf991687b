package app.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Keeps the current cell values, which the OK button puts back into the cells.
 */
class ActionButtonListener implements ActionListener {

    final GridInputDialog dialog;

    ActionButtonListener( GridInputDialog dialog ) {

        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed( ActionEvent evt ) {

        GridInputDialog.saveValuesFor( dialog );
    }
}
