package app.dialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.report.GlobalState;

/**
 * Stores the type chosen in the name list dialog, which the dialog selects again when it opens.
 */
class TypeComboListener implements ItemListener {

    final NameListDialog dialog;

    TypeComboListener( NameListDialog dialog ) {

        this.dialog = dialog;
    }

    @Override
    public final void itemStateChanged( ItemEvent evt ) {

        if ( evt.getStateChange() == ItemEvent.SELECTED )
            GlobalState.setTypeValue( ( String ) NameListDialog.getTypeComboOf( dialog ).getSelectedItem() );
    }
}
