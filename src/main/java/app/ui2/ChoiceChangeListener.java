/*
 * Acts only on a newly selected choice: the chosen value goes into the shared choice settings,
 * then the window reapplies its selection.
 */
package app.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ChoiceChangeListener implements ItemListener {

    final TableWindow gui;

    ChoiceChangeListener(TableWindow owner) {
        this.gui = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        // State 1 is ItemEvent.SELECTED, so the DESELECTED event for the old item is ignored.
        if (event.getStateChange() == 1) {
            TableWindow.getChoiceSettings().select(TableWindow.getChoiceBox(this.gui).getSelectedValue());
            this.gui.applySelection();
        }
    }
}
