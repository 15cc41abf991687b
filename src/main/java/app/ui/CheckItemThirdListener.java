package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The check item Third and Fourth share one submenu and one pair of labels: exactly one of them is
 * ticked, so ticking or unticking Third sets Fourth the other way.
 */
class CheckItemThirdListener implements ActionListener {
    final MainFrame frame;

    CheckItemThirdListener(MainFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        MainFrame.getCheckItemFourth(frame).setSelected(!MainFrame.getCheckItemThird(frame).isSelected());
    }
}
