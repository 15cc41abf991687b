package app.ui;

import javax.swing.JComponent;

/**
 * A panel that MainFrame shows in its content area and then focuses.
 */
public interface DetailPanel {

    /** The component that gets the focus when the panel is shown. */
    JComponent getFocusComponent();
}
