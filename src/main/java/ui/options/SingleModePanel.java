/*
 * Builds a mode selection panel whose contents depend on formMode: form 10 shows a single-entry
 * combo, form 30 adds a button row, and other forms add a second combo. The constructor stores
 * variant, layoutMode and columnCount first, since fillModeItems reads variant while the slot
 * panel is built. buildLabels and getRestrictedOptions rewrite the superclass's option strings,
 * keeping the full list when the 18956 item is selected and only the first half otherwise.
 */
package ui.options;

import app.text.StringDecoder;
import app.ui.OptionsPanel;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class SingleModePanel extends OptionsPanel {

	public SingleModePanel(int formMode, int treeMode, int viewMode, int depth) {
		this.variant = treeMode;
		this.layoutMode = viewMode;
		this.columnCount = depth;
		buildSlotPanel(formMode, false, false, false, null, 0);
		// initButtons and the sizing of mainPanel happen only for form 30, matching layoutPanels,
		// which adds mainPanel only in that form.
		if (formMode == 30)
			initButtons(formMode, false);
		layoutPanels(formMode, false);
		int slotHeight = this.slotPanel.getPreferredSize().height;
		setPanelSize(this.slotPanel, getPanelWidth(), slotHeight);
		if (formMode == 30) {
			int buttonHeight = this.mainPanel.getPreferredSize().height;
			setPanelSize(this.mainPanel, getPanelWidth(), buttonHeight);
		}
	}

	@Override
	protected final void buildSlotPanel(int formMode, boolean twoColumn, boolean showTe, boolean inclNincarPresent, int[] categoryCounters, int classType) {
		fillModeItems(formMode, twoColumn, showTe);
		addModeListener(formMode);
		JLabel itemLabel = new JLabel(StringDecoder.decode(19011));
		// modeCombo2 and its label are filled for every form but laid out only when formMode is
		// not 10.
		this.modeCombo2.addItem(StringDecoder.decode(19027));
		this.modeCombo2.addItem(StringDecoder.decode(19047));
		this.modeCombo2.addItem(StringDecoder.decode(14206));
		setComponentWidth(this.modeCombo2, getComboWidth());
		if (formMode == 10) {
			layoutRow(this.slotPanel, this.modeCombo, true);
		} else {
			layoutRow(this.slotPanel, this.modeCombo, itemLabel, this.modeCombo2, true);
		}
	}

	@Override
	protected final void buildOptionPanel(boolean showTe) {}

	@Override
	protected final void initButtons(int classType, boolean showTabPanel) {
		buildLengthPanel();
		setupCheck(this.leadingCheck, StringDecoder.decode(14973), 67);
		setupCheck(this.singleCheck, StringDecoder.decode(14939), 86);
		this.singleCheck.setSelected(true);
		// The constructor calls this only with 30, so from there the row is always laid out.
		if (classType == 30)
			layoutRow(this.mainPanel, this.leadingCheck, this.singleCheck, this.lengthPanel);
	}

	@Override
	protected final void layoutPanels(int itemRef, boolean showTabLayout) {
		if (itemRef == 30) {
			addTitledPanels(this, this.slotPanel, StringDecoder.decode(14873), this.mainPanel, StringDecoder.decode(17956));
		} else {
			addTitledPanels(this, this.slotPanel, StringDecoder.decode(14873));
		}
	}

	@Override
	protected final void addModeListener(int itemRef) {
		// Form 10 has only the 18956 item, so no listener is attached and GlobalState's busy flag
		// is left alone.
		if (itemRef != 10)
			this.modeCombo.addItemListener(new ModeItemListener(this));
	}

	@Override
	protected final void fillModeItems(int formMode, boolean twoColumn, boolean showTe) {
		if (formMode == 10) {
			this.modeCombo.addItem(StringDecoder.decode(18956));
		} else {
			this.modeCombo.addItem(StringDecoder.decode(18477));
			this.modeCombo.addItem(StringDecoder.decode(14571));
		}
		// The 14260 item, which isExtendedItem tests for, exists only when variant exceeds 1
		// outside form 10; twoColumn and showTe are ignored.
		if (formMode != 10 && this.variant > 1)
			this.modeCombo.addItem(StringDecoder.decode(14260));
		setComponentWidth(this.modeCombo, getComboWidth());
	}

	@Override
	public final boolean isTwoColumn() {
		return false;
	}

	@Override
	public final String[] buildLabels(boolean columnLayout, boolean flagMode, int slotValue, int[] genderTemplate, boolean reading) {
		// In the 18956 mode the full list is kept and renamed in place; the else-if chain checks
		// each entry once, so a 303 renamed to 4056 is not then turned into 5090.
		if (isFirstItem()) {
			String[] labels = super.buildOptionStrings(slotValue);
			for (int i = 0; i < labels.length; i++) {
				if (labels[i].equals(StringDecoder.decode(4841))) {
					labels[i] = StringDecoder.decode(3959);
				} else if (labels[i].equals(StringDecoder.decode(4056))) {
					labels[i] = StringDecoder.decode(5090);
				} else if (labels[i].equals(StringDecoder.decode(303))) {
					labels[i] = StringDecoder.decode(4056);
				}
			}
			return labels;
		}
		this.twoColumn = false;
		String[] allOptions = super.buildOptionStrings(slotValue);
		// Only the first countItems entries are kept: 24 labels give 12, or 13 with the extra
		// column, whose last slot becomes 5200 unless a label rule matched first.
		int m = countItems(allOptions);
		String[] result = new String[m];
		for (int n = 0; n < m; n++) {
			if (allOptions[n].equals(StringDecoder.decode(4162))) {
				result[n] = StringDecoder.decode(5090);
			} else if (allOptions[n].equals(StringDecoder.decode(4194))) {
				result[n] = StringDecoder.decode(4056);
			} else if (allOptions[n].equals(StringDecoder.decode(5111))) {
				if (isSecondModeSelected()) {
					result[n] = "";
				} else {
					result[n] = StringDecoder.decode(5104);
				}
			} else if (allOptions[n].equals(StringDecoder.decode(5397))) {
				result[n] = StringDecoder.decode(5402);
			} else if (n == m - 1 && hasExtraColumn()) {
				result[n] = StringDecoder.decode(5200);
			} else {
				result[n] = allOptions[n];
			}
		}
		return result;
	}

	// half of the labels, plus one when the extra entry is shown
	private int countItems(String[] list) {
		// Integer division: 24 labels give 12 or 13, and an odd 13 gives 6 or 7.
		int fixedCount = list.length / 2;
		if (hasExtraColumn())
			fixedCount = list.length / 2 + 1;
		return fixedCount;
	}

	/**
	 * Returns null in the 18956 mode. Otherwise it uses the same countItems cut as buildLabels and
	 * blanks the 3600, 4056, 5397 and 4194 labels and the extra last slot; columnLayout and
	 * lazyfill are ignored.
	 */
	public final String[] getRestrictedOptions(boolean columnLayout, int slotValue, boolean lazyfill) {
		if (isFirstItem())
			return null;
		String[] allOptions = super.buildOptionStrings(slotValue);
		int k = countItems(allOptions);
		String[] result = new String[k];
		for (int m = 0; m < k; m++) {
			if (allOptions[m].equals(StringDecoder.decode(3600)) ||
					allOptions[m].equals(StringDecoder.decode(4056)) ||
					allOptions[m].equals(StringDecoder.decode(5397)) ||
					allOptions[m].equals(StringDecoder.decode(4194))) {
				result[m] = "";
			} else if (allOptions[m].equals(StringDecoder.decode(4162))) {
				result[m] = StringDecoder.decode(4256);
			} else if (allOptions[m].equals(StringDecoder.decode(4841))) {
				result[m] = StringDecoder.decode(3959);
			} else if (m == k - 1 && hasExtraColumn()) {
				result[m] = "";
			} else {
				result[m] = allOptions[m];
			}
		}
		return result;
	}

	@Override
	public final boolean isFirstItem() {
		// Returns false with no selection; 18956 is added only in form 10, so only that form can
		// return true.
		if (this.modeCombo.getSelectedItem() == null)
			return false;
		if (this.modeCombo.getSelectedItem().equals(StringDecoder.decode(18956)))
			return true;
		return false;
	}

	@Override
	public final boolean isExtendedItem() {
		if (this.modeCombo.getSelectedItem() == null)
			return false;
		if (this.modeCombo.getSelectedItem().equals(StringDecoder.decode(14260)))
			return true;
		return false;
	}

	// accessor for the item listener
	static final JComboBox getModeCombo(SingleModePanel panel) {
		return panel.modeCombo;
	}
}
