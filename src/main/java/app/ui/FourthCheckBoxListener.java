package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.report.GlobalState;

/** Stores the fourth check box's state as the finished flag. */
class FourthCheckBoxListener implements ActionListener {
   final OptionsPanel3 owner;

   FourthCheckBoxListener(OptionsPanel3 owner) {
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      GlobalState.setFinished(OptionsPanel3.getFourthCheckBox(owner).isSelected());
   }
}
