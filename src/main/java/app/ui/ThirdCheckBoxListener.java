package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.report.GlobalState;

/** Stores the third check box's state as the print flag. */
class ThirdCheckBoxListener implements ActionListener {
   final OptionsPanel3 owner;

   ThirdCheckBoxListener(OptionsPanel3 owner) {
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      GlobalState.setPrintFlag(OptionsPanel3.getThirdCheckBox(owner).isSelected());
   }
}
