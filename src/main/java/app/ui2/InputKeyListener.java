/*
 * Runs a search in the window's search target when a key is released, using the trimmed text of
 * the search field.
 */
package app.ui2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class InputKeyListener extends KeyAdapter {

    final TableWindow gui;

    InputKeyListener(TableWindow owner) {
        this.gui = owner;
    }

    @Override
    public final void keyReleased(KeyEvent event) {
        // Without a search target no key does anything.
        if (TableWindow.getSearchTarget(this.gui) != null) {
            String input = TableWindow.getSearchField(this.gui).getInputText().trim();
            // Input that trims to nothing, such as "   ", starts no search.
            if (input.length() > 0) {
                // Enter, Page Up and Page Down
                if (event.getKeyCode() == 10) {
                    // Enter passes false, true as the two flags, Page Up passes true, false and
                    // Page Down passes true, true.
                    TableWindow.getSearchTarget(this.gui).search(input, false, true);
                } else if (event.getKeyCode() == 33) {
                    TableWindow.getSearchTarget(this.gui).search(input, true, false);
                } else if (event.getKeyCode() == 34) {
                    TableWindow.getSearchTarget(this.gui).search(input, true, true);
                }
            }
        }
    }
}
