package app.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import app.report.GlobalState;

/**
 * Stores the state of the name list dialog's option check box, which the dialog shows when it opens.
 */
class ListCheckBoxListener implements ActionListener {

    final NameListDialog dialog;

    final JCheckBox checkBox;

    ListCheckBoxListener( NameListDialog dialog, JCheckBox checkBox ) {

        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public final void actionPerformed( ActionEvent evt ) {

        GlobalState.setListOptionSelected( checkBox.isSelected() );
    }
}
