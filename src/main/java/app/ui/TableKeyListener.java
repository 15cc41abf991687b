package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

/**
 * Tab and Shift+Tab move the focus out of the table to the next or previous component of the
 * window instead of to the next cell.
 */
class TableKeyListener extends KeyAdapter {
    final JTable table;
    final MainFrame owner;

    TableKeyListener(MainFrame owner, JTable table) {
        super();
        this.owner = owner;
        this.table = table;
    }

    @Override
    public final void keyPressed(KeyEvent e) {
        if (e.getKeyCode() != KeyEvent.VK_TAB) {
            return;
        }
        if (e.isShiftDown()) {
            table.transferFocusBackward();
        } else {
            table.transferFocus();
        }
        e.consume();
    }
}
