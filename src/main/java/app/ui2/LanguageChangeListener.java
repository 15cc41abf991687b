/*
 * Acts only on a newly selected language: the choice goes into the shared language settings, then
 * the window reapplies its selection.
 */
package app.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LanguageChangeListener implements ItemListener {

    final TableWindow gui;

    LanguageChangeListener(TableWindow owner) {
        this.gui = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        // State 1 is ItemEvent.SELECTED, so the DESELECTED event for the old item is ignored.
        if (event.getStateChange() == 1) {
            TableWindow.getLanguageSettings().select(TableWindow.getLanguageBox(this.gui).getSelectedLanguage());
            this.gui.applySelection();
        }
    }
}
