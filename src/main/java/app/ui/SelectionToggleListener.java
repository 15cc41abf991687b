package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.report.GlobalState;

/**
 * Passes the state of the selection toggle to the global state.
 */
class SelectionToggleListener
    implements ActionListener {

    /** Reference to the parent panel */
    final MiscOptionsPanel panel;

    SelectionToggleListener( MiscOptionsPanel panel ) {
        this.panel = panel;
    }

    /** Store the toggle state */
    @Override
    public final void actionPerformed( ActionEvent evt ) {

        // Each action copies the toggle's current state into GlobalState, so the global value
        // follows the last click.
        GlobalState.setSelectionMode( MiscOptionsPanel.selectionToggleOf( panel ).isSelected() );
    }
}
