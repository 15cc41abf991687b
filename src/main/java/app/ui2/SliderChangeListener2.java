/*
 * On every slider change, reads the current count from the window's main bar and passes that
 * position to onSliderMoved.
 */
package app.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderChangeListener2 implements ChangeListener {

    final TableWindow gui;

    SliderChangeListener2(TableWindow owner) {
        this.gui = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent event) {
        int position = TableWindow.mainBar(this.gui).getCount();
        this.gui.onSliderMoved(position);
    }
}
