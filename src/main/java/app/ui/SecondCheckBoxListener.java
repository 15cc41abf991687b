package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.report.Settings;

/** Stores the second check box's state. */
class SecondCheckBoxListener implements ActionListener {
   final OptionsPanel3 owner;

   SecondCheckBoxListener(OptionsPanel3 owner) {
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      Settings.setSecondOptionEnabled(OptionsPanel3.getSecondCheckBox(owner).isSelected());
   }
}
