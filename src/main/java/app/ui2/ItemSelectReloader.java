/*
 * When an item is selected and the side bar's chosen value changes the settings name, resets
 * files, the hint panel and caches, refreshes the window, and re-enables the controls for the
 * current mode and level.
 */
package app.ui2;

import app.text.StringDecoder;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import app.ui3.MainWindow;

class ItemSelectReloader implements ItemListener {
    final MainWindow  frame;

    ItemSelectReloader (MainWindow frame) {
    	this.frame = frame;
    }
    
    @Override
    public final void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            // If setNameIfChanged returns false, for example when the same value is selected
            // again, the whole reset is skipped.
            if (MainWindow.settings.setNameIfChanged(MainWindow.sideBar(frame).getSelectedValue())) {
                frame.resetFiles();
                frame.clearHintPanel();
                MainWindow.resetCaches(frame);
                frame.refreshWindow();
                MainWindow.window.setControlsEnabled(true, MainWindow.settings.getModel().isSingleMode(), false, false, false, false, MainWindow.settings.getModel().getLevel(), false, false, false);
                MainWindow.settings.formatTitle(StringDecoder.decode(2017));
            }
        }
    }
}
