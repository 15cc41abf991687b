package ui.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.report.GlobalState;
import app.text.StringDecoder;
import app.ui.OptionsPanel;

////////////////////////////////////////////////////////////////////////////////

public class ComboSelectionListener implements ItemListener {
	final OptionsPanel owner;

	public ComboSelectionListener(OptionsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		// Only SELECTED events are handled. A change also sends a DESELECTED event, so reacting to
		// both would process every change twice.
		if (event.getStateChange() == ItemEvent.SELECTED) {
			// The checks run in order and the first match wins, so a match in the item combo
			// overrides the other combos. Busy is set true only by the second and third matches;
			// every other outcome clears it.
			if (OptionsPanel.getItemCombo(owner).getSelectedItem().equals(StringDecoder.decode(18477))) {
				OptionsPanel.getMainCheckBox(owner).setEnabled(false);
				OptionsPanel.getDCheckBox(owner).setEnabled(true);				
				OptionsPanel.getAddElementCheckBox(owner).setEnabled(true);
				GlobalState.setBusy(false);
			}
			else if (OptionsPanel.getItemCombo(owner).getSelectedItem().equals(StringDecoder.decode(14554))) {
				OptionsPanel.getMainCheckBox(owner).setEnabled(true);
				OptionsPanel.getDCheckBox(owner).setEnabled(false);
				OptionsPanel.getAddElementCheckBox(owner).setEnabled(false);
				GlobalState.setBusy(true);
			}
			else if (OptionsPanel.getItemCombo(owner).getSelectedItem().equals(StringDecoder.decode(14571))) {
				OptionsPanel.getMainCheckBox(owner).setEnabled(false);
				OptionsPanel.getDCheckBox(owner).setEnabled(false);
				OptionsPanel.getAddElementCheckBox(owner).setEnabled(false);
				GlobalState.setBusy(true);
			}
			else if (OptionsPanel.getItemCombo(owner).getSelectedItem().equals(StringDecoder.decode(14260))) {
				OptionsPanel.getMainCheckBox(owner).setEnabled(false);
				OptionsPanel.getDCheckBox(owner).setEnabled(false);				
				OptionsPanel.getAddElementCheckBox(owner).setEnabled(false);
				GlobalState.setBusy(false);
			}
			else {
				GlobalState.setBusy(false);
			}
		}
	}
}

////////////////////////////////////////////////////////////////////////////////
