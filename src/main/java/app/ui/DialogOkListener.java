package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The check item Fourth and Third share one submenu and one pair of labels: exactly one of them is
 * ticked, so ticking or unticking Fourth sets Third the other way.
 */
class DialogOkListener implements ActionListener {
    final MainFrame frame;

    DialogOkListener(MainFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        MainFrame.getCheckItemThird(frame).setSelected(!MainFrame.getCheckItemFourth(frame).isSelected());
    }
}
