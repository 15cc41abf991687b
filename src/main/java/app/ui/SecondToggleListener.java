package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.report.GlobalState;

/**
 * Passes the state of the second mode toggle to the global state.
 */
class SecondToggleListener
    implements ActionListener {

    /** Reference to the parent panel */
    final MiscOptionsPanel panel;

    SecondToggleListener( MiscOptionsPanel panel ) {

        this.panel = panel;

    }

    /** Store the second mode toggle state */
    @Override
    public final void actionPerformed( ActionEvent evt ) {

        // Each action copies the second toggle's current state into GlobalState, so the global
        // value follows the last click.
        GlobalState.setSecondMode( MiscOptionsPanel.secondToggleOf( panel ).isSelected() );
    }
}
