package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.report.GlobalState;

/** Stores the fifth check box's state. */
class FifthCheckBoxListener implements ActionListener {
   final OptionsPanel3 owner;

   FifthCheckBoxListener(OptionsPanel3 owner) {
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      GlobalState.setFlagV(OptionsPanel3.getFifthCheckBox(owner).isSelected());
   }
}
