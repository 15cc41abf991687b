package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.report.Settings;

/** Stores that the second of the two choice buttons is selected. */
class SecondChoiceButtonListener implements ActionListener {
   final OptionsPanel3 owner;

   SecondChoiceButtonListener(OptionsPanel3 owner) {
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      Settings.setFirstChoice(false);
   }
}
