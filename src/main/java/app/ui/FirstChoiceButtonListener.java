package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.report.Settings;

/** Stores that the first of the two choice buttons is selected. */
class FirstChoiceButtonListener implements ActionListener {
   final OptionsPanel3 owner;

   FirstChoiceButtonListener(OptionsPanel3 owner) {
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      Settings.setFirstChoice(true);
   }
}
