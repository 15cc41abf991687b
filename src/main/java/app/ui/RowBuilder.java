package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The check item First and Second share one submenu and one pair of labels: exactly one of them is
 * ticked, so ticking or unticking First sets Second the other way.
 */
class RowBuilder implements ActionListener {
    final MainFrame frame;

    RowBuilder(MainFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        MainFrame.getCheckItemSecond(frame).setSelected(!MainFrame.getCheckItemFirst(frame).isSelected());
    }
}
