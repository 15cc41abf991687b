package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.report.Settings;

/** Stores the first check box's state. */
class FirstCheckBoxListener implements ActionListener {
   final OptionsPanel3 owner;

   FirstCheckBoxListener(OptionsPanel3 owner) {
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      Settings.setFirstOptionEnabled(OptionsPanel3.getFirstCheckBox(owner).isSelected());
   }
}
