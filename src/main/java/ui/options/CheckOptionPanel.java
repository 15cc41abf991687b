package ui.options;

import java.util.Vector;

import javax.swing.JCheckBox;

import app.text.StringDecoder;

////////////////////////////////////////////////////////////////////////////////

public class CheckOptionPanel extends CheckBoxGroupPanel {

	private JCheckBox includeCheckBox;

	public CheckOptionPanel(boolean checked, boolean includeByDefault) {
		super(checked, includeByDefault);
	}

	//add checkbox to row container	
	@Override
	protected final void addCheckRow(boolean title, boolean column) {

		// The box starts selected, so removeIfUnchecked leaves the list alone until the user
		// clears it.
		includeCheckBox = new JCheckBox(StringDecoder.decode(14939));
		includeCheckBox.setSelected(true);
		layoutGrid(topPanel, boldCheck, sortOrderCheck, wrapCheck, strikeCheck, getHelpBox(), includeCheckBox, false);
	}

	@Override
	protected final void buildLayout() {
	}

	//remove element from list if checkbox is not selected
	protected final void removeIfUnchecked(Vector list) {
		if (!includeCheckBox.isSelected()) {
			// The Vector is changed in place, and only the first equal element is removed.
			list.removeElement(StringDecoder.decode(303));
		}
	}
}

////////////////////////////////////////////////////////////////////////////////
