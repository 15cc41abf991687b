package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.report.Settings;

/** Stores the count spinner's value. */
class CountSpinnerListener implements ChangeListener {
   final OptionsPanel3 owner;

   CountSpinnerListener(OptionsPanel3 owner) {
      this.owner = owner;
   }

   @Override
   public final void stateChanged(ChangeEvent e) {
      Settings.setCount(OptionsPanel3.readSpinnerValue(owner));
   }
}
