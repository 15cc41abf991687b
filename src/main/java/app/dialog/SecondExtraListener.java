package app.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui2.TogglePanelListener;

/** Second button of the extra tab: shows the combined result table of the settings source. */
class SecondExtraListener implements ActionListener {
    final SettingsTabDialog dialog;

    SecondExtraListener(SettingsTabDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent event) {
        new TogglePanelListener(SettingsTabDialog.getSettingsSourceOf(dialog)).actionPerformed(event);
    }
}
