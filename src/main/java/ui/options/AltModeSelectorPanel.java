package ui.options;

import app.text.StringDecoder;

import javax.swing.JLabel;

/** Alternate combo-driven mode selector with fewer type items. */
public class AltModeSelectorPanel extends ModeSelectorPanel {

	public AltModeSelectorPanel(int elementCount, boolean includeLabels, boolean compactMode) {
		super(elementCount, includeLabels, compactMode);
	}

	/** Adds two items to the second combo.
	 * @param twoOption Ignored
	 * @param includeLabels Ignored
	 * @param additionalOptions Ignored */
	@Override
	protected final void addItemsToCombo(boolean twoOption, boolean includeLabels, boolean additionalOptions) {
		// isOptionSelected and isTypeChosen both compare against this second item.
		secondCombo.addItem(StringDecoder.decode(19843));
		secondCombo.addItem(StringDecoder.decode(16656));
		setComponentWidth(secondCombo, getComboWidth());
	}

	/** Initializes the first row with populated combos.
	 * @param elementCount Selects which type items are offered
	 * @param includeLabels Unused
	 * @param twoOption Unused
	 * @param hasItemLabel Unused
	 * @param additionalOptions Unused */
	@Override
	protected final void initFirstRow(int elementCount, boolean includeLabels, boolean twoOption,
			boolean hasItemLabel, boolean additionalOptions) {
		// Width comes from getComboWidth, whereas the parent uses getColumnWidth.
		populateAltTypes(elementCount);
		JLabel lbl = new JLabel(StringDecoder.decode(19867));
		addItemsToCombo(false, false, false);
		layoutGrid(mainPanel, lbl, secondCombo, secondLabel, firstCombo, true);
	}

	/** No second row for this panel.
	 * @param includeLabels Unused
	 * @param twoOption Unused */
	@Override
	protected final void initSecondRow(int includeLabels, boolean twoOption) {
		// noop
	}

	/** Lays out the panel in a titled border.
	 * @param includeLabels Unused
	 * @param twoOption Unused */
	@Override
	protected final void layoutRows(boolean includeLabels, boolean twoOption) {
		addTitledPanels(this, mainPanel, StringDecoder.decode(19455));
	}

	/** Returns a label text unless the element count is 0 or the base type item is selected.
	 * @param elementCount Mode index.
	 * @param useExtendedLabels Unused. */
	@Override
	public final String buildLabelText(int elementCount, boolean useExtendedLabels) {
		// A count of 2 gets the same single label as every other nonzero count. For a nonzero
		// count the type combo must have a selection.
		if (elementCount != 0 && !firstCombo.getSelectedItem().equals(StringDecoder.decode(317))) {
			return StringDecoder.decode(15982);
		}
		return null;
	}

	/** Returns true if the second item of the mode combo is selected. */
	@Override
	public final boolean isOptionSelected() {
		// This overrides the parent to read the mode combo instead of the type combo, and
		// ColumnOptionsPane's third mode depends on it.
		if (secondCombo.getSelectedItem() == null) {
			return false;
		} else if (secondCombo.getSelectedItem().equals(StringDecoder.decode(16656))) {
			return true;
		}
		return false;
	}

	/** Returns true if the second mode item and the key type item are both selected. */
	@Override
	public final boolean isTypeChosen() {
		// Neither combo is null-checked, so both must have a selection.
		if (secondCombo.getSelectedItem().equals(StringDecoder.decode(16656))
				&& firstCombo.getSelectedItem().equals(StringDecoder.decode(14412))) {
			return true;
		}
		return false;
	}

	/** Populates the type combo depending on the element count.
	 * @param elementCount Selects which type item is offered */
	private void populateAltTypes(int elementCount) {
		// Only one type item is added before the key item, and the optional last item never is, so
		// the inherited isDefaultSelected cannot return true here.
		if (elementCount == 0) {
			firstCombo.addItem(StringDecoder.decode(317));
		} else if (elementCount == 2) {
			firstCombo.addItem(StringDecoder.decode(19525));
		} else {
			firstCombo.addItem(StringDecoder.decode(19635));
		}
		firstCombo.addItem(StringDecoder.decode(14412));
		setComponentWidth(firstCombo, getComboWidth());
	}
}
