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
        // ItemEvent fires for both deselect and select, so acting only on SELECTED keeps one
        // change from rebuilding the views twice.
        if (event.getStateChange() == ItemEvent.SELECTED) {
            if (MainWindow.selectionHandler().changeSelection(MainWindow.selectionBox(frame).getSelectedValue())) {
                // Views are rebuilt only when changeSelection reports a real change. Views are
                // cleared and caches reset before the new layout is built.
                frame.stopUpdates();
                frame.clearViews();
                MainWindow.resetCaches(frame);
                frame.layoutViews();
                MainWindow.viewManager().setControlsEnabled(true, MainWindow.currentDocument().getModel().isLevelBased(), false, false, false, false, MainWindow.activeDocument().getModel().getLevel(), false, false, false);
                MainWindow.reloadTitles().updateTitle(StringDecoder.decode(2017));
            }
        }
    }
}
