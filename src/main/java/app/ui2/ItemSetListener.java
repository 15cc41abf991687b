/*
 * On selection of its item, copies the hint panel's type-first choice into the settings' enabled
 * flag; deselect events leave the flag as it is.
 */
package app.ui2;

import app.table2.ResultTable;
import ui.options.SettingsPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import app.ui3.MainWindow;

class ItemSetListener implements ItemListener {
    final MainWindow  frame;

    ItemSetListener (MainWindow frame) {
    	this.frame = frame;
    }
    
    @Override
    public final void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED)
            ((ResultTable)MainWindow.settings).setEnabledFlag(((SettingsPanel)frame.hintPanel).isTypeFirst());
    }
}
