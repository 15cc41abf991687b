package app.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JMenuBar;

/**
 * Keeps the frame's size and position, which the settings save reads through getWidth2,
 * getHeight2, getPosX and getPosY, and lets the menu bar grow by one menu height for each row
 * its flow layout wraps into.
 */
class FrameComponentListener extends ComponentAdapter {
    final MainFrame frame;

    FrameComponentListener(MainFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public final void componentResized(ComponentEvent e) {
        MainFrame.setFrameWidth(frame, frame.getWidth());
        MainFrame.setFrameHeight(frame, frame.getHeight());

        JMenuBar bar = frame.getJMenuBar();
        FlowLayout layout = MainFrame.getMenuBarLayout(frame);
        int width = bar.getWidth();
        int rows = 1;
        int x = layout.getHgap();
        for (Component c : bar.getComponents()) {
            int w = c.getPreferredSize().width + layout.getHgap();
            if (x + w > width && x > layout.getHgap()) {
                rows++;
                x = layout.getHgap();
            }
            x += w;
        }
        bar.setPreferredSize(new Dimension(width, rows * (MainFrame.getMenuHeight(frame) + layout.getVgap())));
        bar.revalidate();
    }

    @Override
    public final void componentMoved(ComponentEvent e) {
        MainFrame.setPosX(frame, frame.getX());
        MainFrame.setPosY(frame, frame.getY());
    }
}
