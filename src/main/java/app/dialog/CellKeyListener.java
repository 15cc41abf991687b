package app.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import app.input.MaxLengthField;

/**
 * Moves the input to the start of the next cell on Tab and once a cell is typed full. After the
 * last cell comes the first.
 */
class CellKeyListener extends KeyAdapter {

    final GridInputDialog dialog;

    /** Index of the listened cell */
    final int index;

    CellKeyListener( GridInputDialog dialog, int index ) {

        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void keyPressed( KeyEvent evt ) {

        if ( evt.getKeyCode() == KeyEvent.VK_TAB && evt.getModifiersEx() == 0 )
            moveToNextCell();
    }

    @Override
    public final void keyReleased( KeyEvent evt ) {

        MaxLengthField[] cells = GridInputDialog.getCells( dialog );
        if ( evt.getKeyChar() != KeyEvent.CHAR_UNDEFINED
             && dialog.getCaretPosition( cells[index] ) == GridInputDialog.getCellLength( dialog ) )
            moveToNextCell();
    }

    private void moveToNextCell() {

        MaxLengthField[] cells = GridInputDialog.getCells( dialog );
        MaxLengthField next = cells[( index + 1 ) % cells.length];
        next.requestFocusInWindow();
        GridInputDialog.setCaretOf( dialog, next, 0 );
    }
}
