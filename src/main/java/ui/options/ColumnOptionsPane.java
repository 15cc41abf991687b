package ui.options;

import app.table.TableEditor;
import app.report.ValueParser;
import app.text.StringDecoder;
import app.ui.MainFrame;

import java.util.Vector;

/** Table options pane variant using {@link AltModeSelectorPanel} and {@link CheckOptionPanel}. */
public class ColumnOptionsPane extends BaseTableOptionsPane {

	/** Alternate mode selector panel. */
	private AltModeSelectorPanel altModePanel;

	/** Checkbox panel of this variant. */
	private CheckOptionPanel checkOptions;

	/** Passes parameters to superclass constructor.
	 * @param parentFrame Main parent frame.
	 * @param sourceEditor Table editor instance.
	 * @param caption Dialog title string.
	 * @param calculatorIndex Index for calculator configuration. */
	public ColumnOptionsPane(MainFrame parentFrame, TableEditor sourceEditor, String caption, int calculatorIndex) {
		super(parentFrame, sourceEditor, caption, calculatorIndex);
	}

	/** Creates the mode and option tabs.
	 * @param sourceEditor Table editor instance.
	 * @param useCalendar Ignored. */
	@Override
	protected final void addTabs(TableEditor sourceEditor, boolean useCalendar) {
		// addTabs is overridden without calling super, so the superclass's modePanel and
		// checkPanel are not created here. The overrides below read altModePanel and checkOptions
		// instead.
		this.altModePanel = new AltModeSelectorPanel(sourceEditor.getSource().getMode(), true,
				((ValueParser) sourceEditor.getSource()).isCompact());

		tabs.addTab(StringDecoder.decode(19120), this.altModePanel);
		this.checkOptions = new CheckOptionPanel(sourceEditor.getSource().isReadOnly(), false);
		tabs.addTab(StringDecoder.decode(17687), this.checkOptions);
	}

	/** Builds the default label array of this variant.
	 * @return Array of default label strings. */
	@Override
	protected final String[] defaultLabels() {
		// Seven labels instead of six, and Settings is not consulted, so no label is swapped the
		// way the superclass does it.
		return new String[] { StringDecoder.decode(3959), StringDecoder.decode(4194),
				StringDecoder.decode(4162), StringDecoder.decode(5090),
				StringDecoder.decode(303), StringDecoder.decode(4056),
				StringDecoder.decode(3001) };
	}

	/** Lets the check option panel adjust the labels.
	 * @param buffer Label buffer. */
	@Override
	protected final void addExtraLabels(Vector buffer) {
		// removeIfUnchecked runs on the fully assembled buffer, after every insertion.
		this.checkOptions.removeIfUnchecked(buffer);
	}

	/** Delegates to altModePanel for label text construction.
	 * @param textMode Mode index passed to the panel.
	 * @param useExtendedLabels Flag passed to the panel.
	 * @return Formatted label text or null. */
	@Override
	public final String getFormattedValue(int textMode, boolean useExtendedLabels) {
		return altModePanel.buildLabelText(textMode, useExtendedLabels);
	}

	@Override
	public final boolean isRankMode() {
		return altModePanel.isOptionSelected();
	}

	@Override
	public final boolean isSecondModeOn() {
		return altModePanel.isTypeChosen();
	}

	/** @return Always false. */
	@Override
	public final boolean isExtraOptionD() {
		return false;
	}

	@Override
	public final boolean isMainOptionE() {
		return this.altModePanel.isFirstComboPrefixed();
	}

	/** @return Always false. */
	@Override
	public final boolean isMainOptionA() {
		return false;
	}

	/** @return Always false. */
	@Override
	public final boolean isMainOptionB() {
		return false;
	}

	/** Delegates to {@link CheckOptionPanel#isBoldChecked()}.
	 * @return true if the checkbox is selected. */
	@Override
	public final boolean isExtraOptionA() {
		return checkOptions.isBoldChecked();
	}

	@Override
	public final boolean isExtraOptionB() {
		return isExtraOptionA();
	}

	/** @return Always false. */
	@Override
	public final boolean isCropped() {
		return false;
	}

	/** @return Always false. */
	@Override
	public final boolean isPointsMode() {
		return false;
	}

	/** Assembles and orders label items for displaying selected options.
	 * @param c Unused.
	 * @return Ordered string array for display. */
	@Override
	public final String[] getOptionLabels(int c) {
		// Retrieve applicable labels
		String[] base = defaultLabels();
		Vector buffer = new Vector();
		for (int i = 0; i < base.length; i++) {
			buffer.addElement(base[i]);
		}

		int offset = 0;

		if (this.checkOptions.getWrapCheck() != null && this.checkOptions.getWrapCheck().isSelected()) {
			buffer.insertElementAt(StringDecoder.decode(4011), 1);
			offset++;
		}

		// isPointsMode returns false in this class, so this block runs only when isRankMode
		// is true.
		if (isRankMode() || isPointsMode()) {
			if (isRankMode()) {
				buffer.insertElementAt(StringDecoder.decode(5111), 2 + offset);
			} else {
				buffer.insertElementAt(StringDecoder.decode(5265), 2 + offset);
			}
			buffer.insertElementAt(StringDecoder.decode(5188), 2 + offset);
		}

		// The searched label is at index 2 of the defaults, so indexOf finds it after any
		// insertions.
		if (this.checkOptions.getHelpBox().isSelected()) {
			int position = buffer.indexOf(StringDecoder.decode(4162));
			buffer.setElementAt(StringDecoder.decode(5063), position);
		}

		// Sort order does not advance offset here. Example: with sort order and strike selected
		// and no wrap, sort order goes to index 2, then strike goes to index 2 and pushes sort
		// order to 3.
		if (this.checkOptions.getSortOrderCheck().isSelected()) {
			buffer.insertElementAt(StringDecoder.decode(4948), 2 + offset);
		}

		if (this.checkOptions.getStrikeCheck().isSelected()) {
			buffer.insertElementAt(StringDecoder.decode(15761), 2 + offset);
		}

		// Title case, upper case and size labels are not offered in this variant.
		addExtraLabels(buffer);

		String[] result = new String[buffer.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = (String) buffer.elementAt(i);
		}
		return result;
	}
}
