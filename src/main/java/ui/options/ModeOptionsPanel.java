/*
 * Builds an options panel with a mode combo, two option check boxes and a button row, and turns
 * the selected mode and check states into a label list. The constructor builds the slot, option
 * and button panels, lays them out, then pins each one to the shared width at its own preferred
 * height. ItemStateHandler, attached to the combo, enables one of optionTwo and optionCheckBox per
 * mode; buildLabels reads those states, the leading, middle and trailing checks and the Settings
 * flags to shape the list.
 */
package ui.options;

import app.report.Settings;
import app.text.StringDecoder;
import app.ui.OptionsPanel;

import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

public class ModeOptionsPanel extends OptionsPanel {

	/**
	 * Laid out only when inclNincarPresent; read by isOptionFour and by the first-mode list, which
	 * blanks its last entry while this box is unselected.
	 */
	private JCheckBox optionCheckBox = new JCheckBox();

	public ModeOptionsPanel(boolean inclNincarPresent, boolean inclTabs) {
		buildSlotPanel(0, false, inclNincarPresent, false, null, 0);
		buildOptionPanel(inclNincarPresent);
		buildButtonPanel(0, inclTabs);
		layoutPanels(0, inclTabs);
		// Heights are taken after all rows are filled, so setPanelSize keeps each panel's own
		// height and forces only the width.
		int slotHeight = this.slotPanel.getPreferredSize().height;
		int optHeight = this.optionPanel.getPreferredSize().height;
		int buttonHeight = this.mainPanel.getPreferredSize().height;

		setPanelSize(this.slotPanel, getPanelWidth(), slotHeight);
		setPanelSize(this.optionPanel, getPanelWidth(), optHeight);
		setPanelSize(this.mainPanel, getPanelWidth(), buttonHeight);
	}

	@Override
	protected final void buildSlotPanel(int variant, boolean twoColumn, boolean inclNincarPresent, boolean inclTe, int[] categoryCounters, int classType) {
		fillModeItems(0, twoColumn, inclNincarPresent);
		addModeListener(0);

		layoutRow(this.slotPanel, this.modeCombo, true);
	}

	@Override
	protected final void buildOptionPanel(boolean inclNincarPresent) {
		setupCheck(this.optionTwo, StringDecoder.decode(18318), 50);
		setupCheck(this.optionCheckBox, StringDecoder.decode(18375), 80);
		// optionTwo starts disabled, so isOptionTwo stays false until ItemStateHandler enables it
		// when a non-14520 mode is selected.
		this.optionTwo.setEnabled(false);

		if (inclNincarPresent) {
			layoutRow(this.optionPanel, this.optionTwo, this.optionCheckBox);
		} else {
			layoutRow(this.optionPanel, this.optionTwo);
		}
	}

	protected final void buildButtonPanel(int classType, boolean showTabPanel) {
		buildLengthPanel();
		if (showTabPanel) {
			layoutRow(this.mainPanel, this.lengthPanel);
		} else {
			setupCheck(this.leadingCheck, StringDecoder.decode(14973), 67);
			setupCheck(this.middleCheck, StringDecoder.decode(14991), 68);
			setupCheck(this.trailingCheck, StringDecoder.decode(15009), 83);
			layoutRow(this.mainPanel, this.leadingCheck, this.middleCheck, this.trailingCheck, this.lengthPanel);
		}
	}

	@Override
	protected final void layoutPanels(int itemRef, boolean showTabLayout) {
		if (showTabLayout) {
			addTitledPanels(this, this.slotPanel, StringDecoder.decode(14873), this.mainPanel, StringDecoder.decode(17956));
		} else {
			addTitledPanels(this, this.slotPanel, StringDecoder.decode(14873), this.optionPanel, StringDecoder.decode(18077), this.mainPanel, StringDecoder.decode(17956));
		}
	}

	@Override
	protected final void addModeListener(int itemRef) {
		this.modeCombo.addItemListener(new ItemStateHandler(this));
	}

	@Override
	protected final void fillModeItems(int variant, boolean twoColumn, boolean secondVariant) {
		// twoColumn matters only when secondVariant is false; the first two branches add the same
		// 14520 and 18988 items, and only the last starts with 14485 instead.
		if (secondVariant) {
			this.modeCombo.addItem(StringDecoder.decode(14520));
			this.modeCombo.addItem(StringDecoder.decode(18988));
		} else if (twoColumn) {
			this.modeCombo.addItem(StringDecoder.decode(14520));
			this.modeCombo.addItem(StringDecoder.decode(18988));
		} else {
			this.modeCombo.addItem(StringDecoder.decode(14485));
			this.modeCombo.addItem(StringDecoder.decode(18988));
		}
		setComponentWidth(this.modeCombo, getComboWidth());
	}

	@Override
	public final String[] buildLabels(boolean columnLayout, boolean flagMode, int slotValue, int[] genderTemplate, boolean reading) {
		return buildOptions(slotValue, columnLayout);
	}

	private String[] buildOptions(int utf8Type, boolean isBold) {
		// The first mode (14520) builds its list from one of three fixed arrays, while any other
		// mode uses a shorter eight-entry list. Both paths set twoColumn as a side effect before
		// returning.
		if (isFirstModeSelected()) {
			// variant1 is the two-column form with 24 entries: the first 12 are labels, and the
			// second half is blank except 303 at index 14 and the type entry at 23. variant2 (13
			// entries) and variant3 (14, with 303 at 3) are single-column.
			String[] variant1 = {
					StringDecoder.decode(3600), StringDecoder.decode(4841), StringDecoder.decode(4162), StringDecoder.decode(4194), StringDecoder.decode(4056), StringDecoder.decode(5379), StringDecoder.decode(5374), StringDecoder.decode(3616), StringDecoder.decode(3354),
					StringDecoder.decode(3624), StringDecoder.decode(2751), StringDecoder.decode(3667), "", "", StringDecoder.decode(303), "", "", "", "", "", "", "", "", StringDecoder.decode(5356)};
			String[] variant2 = {
					StringDecoder.decode(3600), StringDecoder.decode(4841), StringDecoder.decode(4162), StringDecoder.decode(4194), StringDecoder.decode(4056), StringDecoder.decode(5379), StringDecoder.decode(5374), StringDecoder.decode(3616), StringDecoder.decode(3354),
					StringDecoder.decode(3624), StringDecoder.decode(2751), StringDecoder.decode(3667), StringDecoder.decode(5356)};
			String[] variant3 = {
					StringDecoder.decode(3600), StringDecoder.decode(4841), StringDecoder.decode(4162), StringDecoder.decode(303), StringDecoder.decode(4194), StringDecoder.decode(4056), StringDecoder.decode(5379), StringDecoder.decode(5374), StringDecoder.decode(3616),
					StringDecoder.decode(3354), StringDecoder.decode(3624), StringDecoder.decode(2751), StringDecoder.decode(3667), StringDecoder.decode(5356)};
			if (!Settings.isSizeXEnabled()) {
				// Index 4 holds the 4056 entry only in variant1 and variant2. variant3 has 303 at
				// index 3, so its 4056 entry sits at index 5.
				variant1[4] = StringDecoder.decode(3494);
				variant2[4] = StringDecoder.decode(3494);
				variant3[5] = StringDecoder.decode(3494);
			}
			String[] optionList;
			// With bold, the TextY setting picks variant2 or variant3; without bold, TextY still
			// forces single-column variant2, and only otherwise is the 24-entry two-column
			// variant1 used.
			if (isBold) {
				this.twoColumn = false;
				optionList = Settings.isTextYEnabled() ? variant2 : variant3;
			} else if (Settings.isTextYEnabled()) {
				this.twoColumn = false;
				optionList = variant2;
			} else {
				this.twoColumn = true;
				optionList = variant1;
			}
			// The last entry is the type label: 5368 for type 0, 5362 for type 2, and the 5356
			// entry kept for any other value.
			if (utf8Type == 0) {
				optionList[optionList.length - 1] = StringDecoder.decode(5368);
			} else if (utf8Type == 2) {
				optionList[optionList.length - 1] = StringDecoder.decode(5362);
			}
			if (!this.optionCheckBox.isSelected()) {
				optionList[optionList.length - 1] = "";
			}
			Vector<String> result = new Vector<>();
			for (int i = 0; i < optionList.length; i++) {
				result.addElement(optionList[i]);
			}
			// In two-column mode the blank last entry stays, so both halves keep 12 entries; in
			// single column it is dropped, so variant2's 13 entries become 12.
			if (!this.optionCheckBox.isSelected() && !this.twoColumn) {
				result.removeElementAt(optionList.length - 1);
			}
			if (this.trailingCheck.isSelected())
				insertRow(result, StringDecoder.decode(3812), 2);
			if (this.middleCheck.isSelected())
				insertRow(result, StringDecoder.decode(4957), 2);
			addLeadingRow(result);
			// in the two-column layout the matching entry of the second half goes too
			if (Settings.isSizeWEnabled()) {
				// Worked example: with 24 entries and 4056 at index 4, removing it leaves 23, and
				// 4 + 23/2 = 15 is where the old second-half entry at 16 now sits.
				int k = result.indexOf(StringDecoder.decode(4056));
				result.removeElement(StringDecoder.decode(4056));
				if (this.twoColumn &&
						Settings.isSizeXEnabled())
					result.removeElementAt(k + result.size() / 2);
			} else if (Settings.isSizeXEnabled()) {
				int k = result.indexOf(StringDecoder.decode(3494));
				result.removeElement(StringDecoder.decode(3494));
				if (this.twoColumn &&
						Settings.isSizeWEnabled())
					result.removeElementAt(k + result.size() / 2);
			}
			String[] resultArray = new String[result.size()];
			for (int m = 0; m < resultArray.length; m++)
				resultArray[m] = result.elementAt(m);
			return resultArray;
		}
		this.twoColumn = false;
		String[] optionList = {
				StringDecoder.decode(3600), StringDecoder.decode(4841), StringDecoder.decode(4162), StringDecoder.decode(4194), StringDecoder.decode(4056), StringDecoder.decode(303),
				StringDecoder.decode(3354), StringDecoder.decode(3645)};
		// At most one entry is removed below: 4056 is in the list only when SizeX is on and 3494
		// only when it is off, so a removal happens only with both SizeW and SizeX on, leaving 7
		// entries.
		if (!Settings.isSizeXEnabled()) {
			optionList[4] = StringDecoder.decode(3494);
		}
		Vector<String> result = new Vector<>();
		for (int i = 0; i < optionList.length; i++) {
			result.addElement(optionList[i]);
		}
		if (Settings.isSizeWEnabled())
			result.removeElement(StringDecoder.decode(4056));
		if (Settings.isSizeXEnabled())
			result.removeElement(StringDecoder.decode(3494));
		// The index is fixed at 7 by the array length: with 8 entries the 5345 label lands before
		// 3645, and with 7 it is appended after it.
		if (isSecondModeSelected2())
			result.insertElementAt(StringDecoder.decode(5345), optionList.length - 1);
		if (isOptionTwo()) {
			new String();
			String typeLabel;
			// Any type other than 0 and 2, including 1, yields the 3524 label, which is appended
			// last.
			switch (utf8Type) {
				case 0:
					typeLabel = StringDecoder.decode(20692);
					break;
				case 1:
					typeLabel = StringDecoder.decode(3524);
					break;
				case 2:
					typeLabel = StringDecoder.decode(3534);
					break;
				default:
					typeLabel = StringDecoder.decode(3524);
					break;
			}
			if (isOptionTwo())
				result.addElement(typeLabel);
		}
		if (this.trailingCheck.isSelected())
			insertRow(result, StringDecoder.decode(3812), 2);
		if (this.middleCheck.isSelected())
			insertRow(result, StringDecoder.decode(4957), 2);
		addLeadingRow(result);
		String[] resultArray = new String[result.size()];
		for (int m = 0; m < resultArray.length; m++)
			resultArray[m] = result.elementAt(m);
		return resultArray;
	}

	public final boolean isFirstModeSelected() {
		if (this.modeCombo.getSelectedItem() == null)
			return false;
		if (this.modeCombo.getSelectedItem().equals(StringDecoder.decode(14520)))
			return true;
		return false;
	}

	public final boolean isSecondModeSelected2() {
		if (this.modeCombo.getSelectedItem() == null)
			return false;
		if (this.modeCombo.getSelectedItem().equals(StringDecoder.decode(14485)))
			return true;
		return false;
	}

	@Override
	public final boolean isOptionTwo() {
		if (this.optionTwo.isEnabled() && this.optionTwo.isSelected())
			return true;
		return false;
	}

	@Override
	public final boolean isOptionFour() {
		if (this.optionCheckBox.isEnabled() && this.optionCheckBox.isSelected())
			return true;
		return false;
	}

	// accessors for the item listener
	static final JComboBox getModeCombo(ModeOptionsPanel panel) {
		return panel.modeCombo;
	}

	/**
	 * getFirstCheckBox and getSecondCheckBox both return optionTwo.
	 */
	static final JCheckBox getFirstCheckBox(ModeOptionsPanel panel) {
		return panel.optionTwo;
	}

	static final JCheckBox getOptionCheckBox(ModeOptionsPanel panel) {
		return panel.optionCheckBox;
	}

	static final JCheckBox getSecondCheckBox(ModeOptionsPanel panel) {
		return panel.optionTwo;
	}
}
