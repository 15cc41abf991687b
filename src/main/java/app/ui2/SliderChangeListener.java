/*
 * Passes the slider's current speed value to the frame on every change event, so the frame always
 * holds the latest slider setting.
 */
package app.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import app.ui3.MainWindow;

class SliderChangeListener implements ChangeListener {
    final MainWindow  frame;

    SliderChangeListener (MainWindow frame) {
    	this.frame = frame;
    }
    
    @Override
    public final void stateChanged(ChangeEvent event) {
    	int  speed = MainWindow.speedSlider(frame).getSpeedValue();
    	frame.setSpeed(speed);
    }
}
