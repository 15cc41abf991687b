package app.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui2.OpenPanelListener;

/** First button of the extra tab: shows the score and assignment tables of the settings source. */
class FirstExtraListener implements ActionListener {
    final SettingsTabDialog dialog;

    FirstExtraListener(SettingsTabDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent event) {
        new OpenPanelListener(SettingsTabDialog.getSettingsSourceOf(dialog)).actionPerformed(event);
    }
}
