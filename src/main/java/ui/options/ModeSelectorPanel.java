package ui.options;

import app.text.StringDecoder;
import app.ui.ComboPanel;

import javax.swing.JLabel;

/** Combo-box driven mode selector with a type combo and a mode combo. */
public class ModeSelectorPanel extends ComboPanel {

	/**
	 * includeLabels is not passed on. The base constructor always receives false in that position.
	 */
	public ModeSelectorPanel(int elementCount, boolean includeLabels, boolean compactMode) {
		super(elementCount, false, compactMode, false, false, false);
	}

	/** Adds two items to the second combo.
	 * @param twoOption Ignored.
	 * @param includeLabels Ignored.
	 * @param additionalOptions Ignored. */
	@Override
	protected void addItemsToCombo(boolean twoOption, boolean includeLabels, boolean additionalOptions) {
		// Item order matters: isSecondItemSelected compares against the second item added here.
		secondCombo.addItem(StringDecoder.decode(19816));
		secondCombo.addItem(StringDecoder.decode(14441));
		setComponentWidth(secondCombo, getComboWidth());
	}

	/** Initializes the first row with the type combo and the mode combo.
	 * @param elementCount Selects which type items are offered.
	 * @param includeLabels Passed on to the type combo population.
	 * @param twoOption Ignored
	 * @param hasItemLabel Ignored
	 * @param additionalOptions Ignored */
	@Override
	protected void initFirstRow(int elementCount, boolean includeLabels, boolean twoOption, boolean hasItemLabel,
			boolean additionalOptions) {
		// Both combos are filled before addComboRow lays them out in one row.
		populateTypes(elementCount, includeLabels);
		addItemsToCombo(false, false, false);
		JLabel lbl = new JLabel(StringDecoder.decode(19867));
		layoutGrid(mainPanel, lbl, secondCombo, secondLabel, firstCombo, true);
	}

	/** No second row for this panel.
	 * @param includeLabels Ignored
	 * @param twoOption Ignored */
	@Override
	protected void initSecondRow(int includeLabels, boolean twoOption) {
		// no second row
	}

	/** Lays out the panel in titled border.
	 * @param includeLabels Ignored
	 * @param twoOption Ignored */
	@Override
	protected void layoutRows(boolean includeLabels, boolean twoOption) {
		addTitledPanels(this, mainPanel, StringDecoder.decode(19455));
	}

	/** Populates the type combo depending on the element count.
	 * @param elementCount Selects which type items are offered.
	 * @param includeLabels If false, one more item is added. */
	private void populateTypes(int elementCount, boolean includeLabels) {
		// A count of 0 offers the base item and the key item. A count of 2, or any other value,
		// offers two specific items first. Example: a count of 2 with includeLabels false gives
		// five items.
		if (elementCount == 0) {
			firstCombo.addItem(StringDecoder.decode(317));
		} else if (elementCount == 2) {
			firstCombo.addItem(StringDecoder.decode(19525));
			firstCombo.addItem(StringDecoder.decode(19553));
			firstCombo.addItem(StringDecoder.decode(317));
		} else {
			firstCombo.addItem(StringDecoder.decode(19635));
			firstCombo.addItem(StringDecoder.decode(19666));
			firstCombo.addItem(StringDecoder.decode(317));
		}
		firstCombo.addItem(StringDecoder.decode(14412));
		// This last item exists only when includeLabels is false, and it is the item
		// isDefaultSelected looks for.
		if (!includeLabels) {
			firstCombo.addItem(StringDecoder.decode(14370));
		}
		setComponentWidth(firstCombo, getComboWidth());
	}

	@Override
	public String buildLabelText(int elementCount, boolean useExtendedLabels) {
		// For a nonzero count the type combo must have a selection, because getSelectedItem() is
		// dereferenced without a null check.
		if (elementCount == 0 || firstCombo.getSelectedItem().equals(StringDecoder.decode(317))) {
			return null;
		}
		if (elementCount == 2) {
			return StringDecoder.decode(16227);
		}
		return StringDecoder.decode(16256);
	}

	/** Checks if the second item of the mode combo is selected.
	 * @return True if it is selected. */
	public final boolean isSecondItemSelected() {
		if (secondCombo.getSelectedItem() == null) {
			return false;
		}
		if (secondCombo.getSelectedItem().equals(StringDecoder.decode(14441))) {
			return true;
		}
		return false;
	}

	/** Checks if the key item is selected in the type combo.
	 * @return True if it is selected. */
	public boolean isTypeChosen() {
		// This compares against the same item as isOptionSelected, but with no null guard, so the
		// type combo must have a selection.
		if (firstCombo.getSelectedItem().equals(StringDecoder.decode(14412))) {
			return true;
		}
		return false;
	}

	/** Checks if the key item is selected in the type combo, tolerating an empty selection.
	 * @return True if it is selected. */
	public boolean isOptionSelected() {
		if (firstCombo.getSelectedItem() == null) {
			return false;
		}
		if (firstCombo.getSelectedItem().equals(StringDecoder.decode(14412))) {
			return true;
		}
		return false;
	}

	/** Checks if the optional last item is selected in the type combo.
	 * @return True if it is selected. */
	public final boolean isDefaultSelected() {
		if (firstCombo.getSelectedItem() == null) {
			return false;
		}
		if (firstCombo.getSelectedItem().equals(StringDecoder.decode(14370))) {
			return true;
		}
		return false;
	}
}
