package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The check item Second and First share one submenu and one pair of labels: exactly one of them is
 * ticked, so ticking or unticking Second sets First the other way.
 */
class CheckItemSecondListener implements ActionListener {
    final MainFrame frame;

    CheckItemSecondListener(MainFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        MainFrame.getCheckItemFirst(frame).setSelected(!MainFrame.getCheckItemSecond(frame).isSelected());
    }
}
