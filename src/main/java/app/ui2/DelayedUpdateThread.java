/*
 * Waits 15 seconds on its own worker thread and then, if a view is pending, passes the given
 * vector to the frame's update view once.
 */
package app.ui2;

import java.util.Vector;
import app.ui3.MainWindow;

class DelayedUpdateThread extends Thread {
	final MainWindow  frame;

	private Vector  updates;
    private Thread  worker;

	public DelayedUpdateThread(MainWindow frame, Object vector) {
		super();
		this.frame = frame;
        if (worker == null) {
            updates = (Vector)vector;
            // A second Thread is started over this object, so run executes on that thread; this
            // object itself is not started.
            worker = new Thread(this);
            worker.start();
        }
	}

	@Override
	public final void run() {
        while (worker != null) {
            try {
            	// An interrupt only ends the wait early; the update still runs afterwards.
            	Thread.sleep(15000);
            } catch (Exception exception) {}
            if (MainWindow.pendingView(frame) != null)
                MainWindow.updateView(frame).update(updates);
            // Clearing worker ends the loop after a single pass.
            worker = null;
        }
    }
}
