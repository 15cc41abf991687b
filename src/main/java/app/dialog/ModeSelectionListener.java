package app.dialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Fills the value combo again with the entries of the newly selected mode.
 */
class ModeSelectionListener implements ItemListener {

	final ComboFormDialog dialog;

	ModeSelectionListener(ComboFormDialog p_dialog) {

		dialog = p_dialog;
	}

	@Override
	public final void itemStateChanged(ItemEvent p_event) {

		if (p_event.getStateChange() == ItemEvent.SELECTED) {

			dialog.refreshValues();
		}
	}
}
