package ui.options;

import app.text.StringDecoder;
import app.ui.OptionPanel;

import javax.swing.JCheckBox;

/**
 * Option panel with one extra checkbox. The base panel is built with all flags off, whatever the
 * constructor arguments are.
 */
public class CheckBoxGroupPanel extends OptionPanel {

	private JCheckBox helpCheckBox;

	/** Constructs the panel; the base panel is always built with all flags off.
	 * @param readOnly Ignored.
	 * @param hideOptions Ignored. */
	public CheckBoxGroupPanel(boolean readOnly, boolean hideOptions) {
		super(false, false, false, false);
	}

	/** Creates the base checkboxes plus one extra checkbox. */
	@Override
	protected final void createCheckBoxes() {
		// The base checkboxes are created first, and helpCheckBox is then added after them.
		super.createCheckBoxes();
		this.helpCheckBox = new JCheckBox();
		setupCheck(this.helpCheckBox, StringDecoder.decode(19100), 78);
	}

	/** Intentionally empty.
	 * @param compactMode Ignored. */
	@Override
	protected final void addHiddenOptions(boolean compactMode) {
		// no-op
	}

	/** Lays out all checkboxes, including the extra one, in the top panel. */
	@Override
	protected void addCheckRow(boolean compactMode, boolean readOnly) {
		// helpCheckBox must already have been created by createCheckBoxes, otherwise null is
		// passed into the group.
		layoutGrid(topPanel, boldCheck, sortOrderCheck, titleCaseCheck, upperCaseCheck, wrapCheck, strikeCheck,
				sizeCheck, this.helpCheckBox, false);
	}

	/** Retrieves the bold checkbox selection state.
	 * @return true if bold selected. */
	@Override
	public final boolean isBoldChecked() {
		if (boldCheck.isSelected()) {
			return true;
		}
		return false;
	}

	/** Same as {@link #isBoldChecked()}.
	 * @return true if bold selected. */
	@Override
	public final boolean isItalicChecked() {
		// Italic and bold share the bold checkbox.
		return isBoldChecked();
	}

	/** Retrieves the wrap checkbox.
	 * @return CheckBox instance. */
	@Override
	public final JCheckBox getWrapCheck() {
		return wrapCheck;
	}

	/** Retrieves the extra checkbox added by this panel.
	 * @return CheckBox instance. */
	public final JCheckBox getHelpBox() {
		return helpCheckBox;
	}

	/** Retrieves the sort order checkbox.
	 * @return CheckBox instance. */
	@Override
	public final JCheckBox getSortOrderCheck() {
		return sortOrderCheck;
	}
}
