package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JSpinner;

/**
 * Restores SpinnerPanel's spinners to the values it falls back to: 10 for every minimum, 20 for
 * the first two maxima and 10 for the last two.
 */
class ButtonListener implements ActionListener {
   final SpinnerPanel owner;

   ButtonListener(SpinnerPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      JSpinner[] min = SpinnerPanel.getMinSpinners(owner), max = SpinnerPanel.getMaxSpinners(owner);
      for (int index = 0; index < min.length; index++) {
         min[index].setValue(Integer.valueOf(10));
         max[index].setValue(Integer.valueOf(index < 2 ? 20 : 10));
      }
   }
}
