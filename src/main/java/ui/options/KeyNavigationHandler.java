/*
 * Handles key presses and releases in the text fields of a RecordPanel by calling the panel's
 * static helpers. Tab moves to the next cell or grid cell; arrow keys move the caret, the focus or
 * the scroll offset; page keys scroll by ten plus the panel's extra rows; and Enter commits. On
 * release, F5 refreshes the panel's window and other typed characters save the current row and
 * move the caret. The scroll offset is shared panel state, and the down, up and page-down branches
 * keep it between -10 and the row count minus 11.
 */
package ui.options;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JTextField;

import app.input.TimeEntryField;
import app.report.TextFormatter;

/**
 * Provides keyboard event handling for navigation and editing within the RecordPanel
 */
class KeyNavigationHandler extends KeyAdapter {

    /** Reference to the parent panel */
    final RecordPanel panel;

    KeyNavigationHandler( RecordPanel panel ) {
        super();
        this.panel = panel;
    }

    /**
     * Tab moves on and passes the title to the window, arrow and page
     * keys move the caret or scroll the rows, Enter commits the entry.
     */
    @Override
    public final void keyPressed( KeyEvent evt ) {

        // Every source is taken to be a JTextField; the cast throws otherwise.
        JTextField cell = ( JTextField )evt.getSource();

        // Delete and Backspace are left to the field's own editing.
        if ( evt.getKeyCode() == KeyEvent.VK_DELETE ||
             evt.getKeyCode() == KeyEvent.VK_BACK_SPACE )
            return;

        else if ( evt.getKeyCode() == KeyEvent.VK_TAB ) {

            // In a TimeEntryField, Tab moves one grid cell. Other fields may first look up the row
            // and pass the title to the window, and then move the cursor one step.
            if ( cell instanceof TimeEntryField )
                RecordPanel.moveToGridCellOf( panel, 1, false );
            else {
                if ( RecordPanel.gameOf( panel ).getSource().isFormatted()
                     && cell.equals( RecordPanel.titleFieldOf( panel ) ) ) {
                    RecordPanel.findRowOf( panel );
                }
                // The window search runs only when a window exists and the source is the title
                // field. With a formatted source, the trimmed title first goes through
                // TextFormatter.format with 0.
                if ( RecordPanel.windowOf( panel ) != null
                     && cell.equals( RecordPanel.titleFieldOf( panel ) ) )
                    if ( RecordPanel.gameOf( panel ).getSource().isFormatted() ) {
                        // Format the title text before passing it to the window
                        String search = TextFormatter.format( RecordPanel.titleFieldOf( panel ).getText().trim(), 0 );
                        RecordPanel.windowOf( panel ).search( true, search );
                    }
                    else 
                        RecordPanel.windowOf( panel ).search( true, RecordPanel.titleFieldOf( panel ).getText().trim() );

                RecordPanel.moveCursorOf( panel, 1, false );
            }
        } else if ( evt.getKeyCode() == KeyEvent.VK_RIGHT ) {
  
            RecordPanel.moveCaretOf( panel, cell, true );
        } else if ( evt.getKeyCode() == KeyEvent.VK_LEFT ) {

            RecordPanel.moveCursorLeftOf( panel, cell );
        } else if ( evt.getKeyCode() == KeyEvent.VK_ENTER ) {

            RecordPanel.commitEntryOf( panel, false );
        }

        else if ( evt.getKeyCode() == KeyEvent.VK_DOWN ) {

            // In a time grid with more than one column, Down moves focus to the next field unless
            // the field is in the last column. Otherwise it scrolls one row, but only while the
            // offset is below the row count minus 11, so 30 rows stop at 19.
            if ( cell instanceof TimeEntryField
                 && RecordPanel.gridColumnsOf( panel ) > 1
                 && !RecordPanel.isLastColumnOf( panel, cell ) )
                cell.transferFocus();

            else {
                Vector v = RecordPanel.getRowsOf( panel );

                if ( RecordPanel.scrollOffsetOf( panel ) < ( v.size() - 11 ) ) {
                    RecordPanel.nextScrollOffsetOf( panel );

                    RecordPanel.refreshRowsOf( panel );
                }
            }
        } else if ( evt.getKeyCode() == KeyEvent.VK_UP ) {

            if ( cell instanceof TimeEntryField
                 && RecordPanel.gridColumnsOf( panel ) > 1
                 && !RecordPanel.isFirstColumnOf( panel, cell ) )
                cell.transferFocusBackward();

            else {
                // Up scrolls back one row while the offset is above -10.
                if ( RecordPanel.scrollOffsetOf( panel ) > -10 ) {
                    RecordPanel.prevScrollOffsetOf( panel );

                    RecordPanel.refreshRowsOf( panel );
                }
            }
        } else if ( evt.getKeyCode() == KeyEvent.VK_PAGE_UP ) {

            if ( RecordPanel.scrollOffsetOf( panel ) > 10 ) {
                // Above 10, Page Up jumps back 10 plus the extra rows; at 10 or below it snaps to
                // -10, so an offset of 4 becomes -10.
                RecordPanel.setScrollOffsetOf( panel, RecordPanel.scrollOffsetOf( panel ) - 10 - RecordPanel.extraRowsOf( panel ) );
                RecordPanel.refreshRowsOf( panel );
            } else if ( RecordPanel.scrollOffsetOf( panel ) > -10 ) {
                RecordPanel.setScrollOffsetOf( panel, -10 );
                RecordPanel.refreshRowsOf( panel );
            }
        } else if ( evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN ) {
            Vector v = RecordPanel.getRowsOf( panel );

            // With 40 rows and 2 extra, the threshold is 17: an offset of 10 jumps by 12 to 22,
            // while an offset of 20 snaps to the limit of 29.
            if ( RecordPanel.scrollOffsetOf( panel ) < ( v.size() - 21 - RecordPanel.extraRowsOf( panel ) ) ) {
                RecordPanel.addScrollOffsetOf( panel, 10 + RecordPanel.extraRowsOf( panel ) );
                RecordPanel.refreshRowsOf( panel );
            } else if ( RecordPanel.scrollOffsetOf( panel ) < ( v.size() - 11 ) ) {
                RecordPanel.setScrollOffsetOf( panel, v.size() - 11 );
                RecordPanel.refreshRowsOf( panel );
            }
        }
    }

    /**
     * F5 refreshes the window; other typed keys save the row and
     * move the caret.
     */
    @Override
    public final void keyReleased( KeyEvent evt ) {
        // F5 refreshes the window only when one exists.
        if ( evt.getKeyCode() == KeyEvent.VK_F5 ) {
            if ( RecordPanel.windowOf( panel ) != null )
                RecordPanel.windowOf( panel ).refresh();
        } else if ( evt.getKeyCode() == KeyEvent.VK_DELETE ||
                    evt.getKeyCode() == KeyEvent.VK_BACK_SPACE ||
                    evt.getKeyCode() == KeyEvent.VK_TAB ||
                    evt.getKeyCode() == KeyEvent.VK_ENTER ||
                    evt.getKeyChar() == KeyEvent.CHAR_UNDEFINED )
            return;

        else {
            // Keys without a character and the keys handled in keyPressed are skipped above. Any
            // other typed key saves the row at scroll offset plus 10, so an offset of -10 saves
            // row 0.
            RecordPanel.saveRowOf( panel, RecordPanel.scrollOffsetOf( panel ) + 10 );

            JTextField cell = ( JTextField )evt.getSource();

            // If the window has a selection and the source is the title or time field, the caret
            // is left in place; in every other case it is moved.
            if ( RecordPanel.windowOf( panel ) != null &&
                 RecordPanel.windowOf( panel ).getSelection() != null &&
                 ( cell.equals( RecordPanel.titleFieldOf( panel ) ) ||
                   cell.equals( RecordPanel.timeFieldOf( panel ) ) ) ) {

                if ( cell.equals( RecordPanel.headerFieldOf( panel ) ) ) {}
            }
            else
                RecordPanel.moveCaretOf( panel, cell, false );
        }
    }
}
