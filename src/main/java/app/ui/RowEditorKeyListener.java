package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

/**
 * Loads the row that a navigation key moved the table's selection to into the row editor, as a
 * click does through TableClickListener.
 */
class RowEditorKeyListener extends KeyAdapter {
    final RowEditorApi handler;
    final JTable table;
    final MainFrame owner;

    RowEditorKeyListener(MainFrame owner, RowEditorApi handler, JTable table) {
        super();
        this.owner = owner;
        this.handler = handler;
        this.table = table;
    }

    @Override
    public final void keyReleased(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_UP:
            case KeyEvent.VK_DOWN:
            case KeyEvent.VK_PAGE_UP:
            case KeyEvent.VK_PAGE_DOWN:
            case KeyEvent.VK_HOME:
            case KeyEvent.VK_END:
            case KeyEvent.VK_ENTER:
                handler.loadFromTable(table);
                break;
            default:
                break;
        }
    }
}
