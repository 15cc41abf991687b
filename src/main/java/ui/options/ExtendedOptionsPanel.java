/*
 * Adjusts the option labels produced by ComboPanel2 and adds one extra check box to its check
 * rows. In italics mode buildOptionList renames one label in place; otherwise it copies the labels
 * and, while checkBox is selected, swaps the 4162 label for the 5063 one. checkBox exists only
 * after addOptionChecks(false), which addCheckRows calls before laying the box out.
 */
package ui.options;

import app.ui.ComboPanel2;
import app.text.StringDecoder;

import java.util.Vector;

import javax.swing.JCheckBox;

public class ExtendedOptionsPanel extends ComboPanel2 {
	private JCheckBox checkBox;

	public ExtendedOptionsPanel(int configCode, boolean addTabs) {
		super(configCode, addTabs);
	}

	@Override
	public final String[] buildOptionList(int slotValue, boolean showItalics) {
		String[] labelArray = super.buildOptionList(slotValue, showItalics);
		if (showItalics) {
			for (int i = 0; i < labelArray.length; i++) {
				// Only the first matching label is renamed; the loop stops there.
				if (labelArray[i].equals(StringDecoder.decode(3867))) {
					labelArray[i] = StringDecoder.decode(5090);
					break;
				}
			}
			return labelArray;
		}
		Vector<String> tmpList = new Vector<>();
		for (int j = 0; j < labelArray.length; j++)
			tmpList.addElement(labelArray[j]);
		// Needs addOptionChecks(false) to have created checkBox, and needs the 4162 label to be
		// present, since indexOf gives -1 otherwise.
		if (this.checkBox.isSelected()) {
			int m = tmpList.indexOf(StringDecoder.decode(4162));
			tmpList.setElementAt(StringDecoder.decode(5063), m);
		}
		String[] resultArray = new String[tmpList.size()];
		for (int k = 0; k < resultArray.length; k++)
			resultArray[k] = tmpList.elementAt(k);
		return resultArray;
	}

	@Override
	protected final void addCheckRows(boolean configMode) {
		setupCheck(this.optionalCheck, StringDecoder.decode(17973), 78);
		addOptionChecks(configMode);
		if (configMode) {
			layoutRow(this.bottomRowPanel, this.optionalCheck);
		} else {
			layoutGrid(this.bottomRowPanel, this.optionalCheck, this.titleCheck, this.italicCheck, this.smallCapsCheck, this.checkBox, false);
		}
	}

	@Override
	protected final void addOptionChecks(boolean hasList) {
		if (!hasList) {
			addTitleChecks();
			this.checkBox = new JCheckBox();
			setupCheck(this.checkBox, StringDecoder.decode(19100), 86);
		}
	}

	@Override
	protected final void appendCheckItems(Vector configVector, boolean reverseOrder) {}
}
