package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.report.GlobalState;

/**
 * Takes the first spinner's value as the level, as SizeToggleListener does when the spinner is
 * enabled.
 */
class FirstSpinnerListener implements ChangeListener {
   final ComboPanel owner;

   FirstSpinnerListener(ComboPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void stateChanged(ChangeEvent e) {
      GlobalState.setLevel(((Integer) ComboPanel.getFirstSpinner(owner).getValue()).intValue());
   }
}
