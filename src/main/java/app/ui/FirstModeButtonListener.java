package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

import app.report.Settings;

/**
 * Stores mode 0. The count spinner and its two labels are active only in mode 2, as
 * OptionsPanel3 sets them up.
 */
class FirstModeButtonListener implements ActionListener {
   final OptionsPanel3 owner;
   final JLabel join, extJoin;

   FirstModeButtonListener(OptionsPanel3 owner, JLabel join, JLabel extJoin) {
      this.owner = owner;
      this.join = join;
      this.extJoin = extJoin;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      Settings.setMode(0);
      join.setEnabled(false);
      OptionsPanel3.getCountSpinner(owner).setEnabled(false);
      extJoin.setEnabled(false);
   }
}
