/*
 * Copies the family chosen in a FontChooserPanel's list into Settings on every selection change;
 * when nothing is selected, JList returns null and that null is stored.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.report.Settings;

/**
 * Listens for font-family selection changes.
 */
class FontListListener implements javax.swing.event.ListSelectionListener {
    final FontChooserPanel panel;

    FontListListener(FontChooserPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void valueChanged(ListSelectionEvent lse) {
        Settings.setFontName((String)FontChooserPanel.getFontList(panel)
            .getSelectedValue());
    }
}
