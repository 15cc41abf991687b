package ui.options;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keyboard handling that commits the entry on Enter, moves on with Tab
 * and moves left with the left arrow key
 */
class ShortcutKeyHandler extends KeyAdapter {

    /** Reference to the parent panel */
    final RecordPanel panel;

    ShortcutKeyHandler( RecordPanel panel ) {
        super();
        this.panel = panel;
    }

    /**
     * Left always acts on the second field, whatever field raised the event. Tab advances the
     * cursor without the title search KeyNavigationHandler does.
     */
    @Override
    public final void keyPressed( KeyEvent evt ) {

        if ( evt.getKeyCode() == KeyEvent.VK_ENTER )
            RecordPanel.commitEntryOf( panel, false );

        else if ( evt.getKeyCode() == KeyEvent.VK_TAB )
            RecordPanel.moveCursorOf( panel, 1, false );		

        else if ( evt.getKeyCode() == KeyEvent.VK_LEFT )
            RecordPanel.moveCursorLeftOf( panel, RecordPanel.secondFieldOf( panel ) );		
    }
}
