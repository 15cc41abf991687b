package ui.options;

import app.dialog.TabbedOptionsDialog;
import app.table.TableEditor;
import app.report.ValueParser;
import app.text.StringDecoder;
import app.ui.MainFrame;
import app.report.Settings;

import java.util.Vector;

/**
 * Options dialog with a mode tab and a checkbox tab. getOptionLabels turns the state of both tabs
 * into an ordered label list.
 */
public class BaseTableOptionsPane extends TabbedOptionsDialog {

	private ModeSelectorPanel modePanel;

	private CheckBoxGroupPanel checkPanel;

	/** Creates the options pane.
	 * @param parentFrame Main parent frame.
	 * @param sourceEditor Parent table editor.
	 * @param caption Dialog caption.
	 * @param calculatorIndex Calculator index passed to the base dialog. */
	public BaseTableOptionsPane(MainFrame parentFrame, TableEditor sourceEditor, String caption, int calculatorIndex) {
		super(parentFrame, sourceEditor, caption, calculatorIndex, false, false);
	}

	@Override
	protected void addTabs(TableEditor sourceEditor, boolean useCalendar) {
		// The source is cast to ValueParser, so the editor's source must be of that type or a
		// ClassCastException follows.
		modePanel = new ModeSelectorPanel(sourceEditor.getSource().getMode(), false,
				((ValueParser) sourceEditor.getSource()).isCompact());

		tabs.addTab(StringDecoder.decode(19120), modePanel);
		checkPanel = new CheckBoxGroupPanel(sourceEditor.getSource().isReadOnly(), false);
		tabs.addTab(StringDecoder.decode(17687), checkPanel);
	}

	@Override
	public String getFormattedValue(int textMode, boolean useExtended) {
		return modePanel.buildLabelText(textMode, useExtended);
	}

	@Override
	public boolean isExtraOptionA() {
		return checkPanel.isBoldChecked();
	}

	@Override
	public boolean isExtraOptionB() {
		// Mirrors isExtraOptionA, so both options report the bold checkbox.
		return isExtraOptionA();
	}

	/** Builds the default label array.
	 * @return Default label array. */
	protected String[] defaultLabels() {
		String[] result = { StringDecoder.decode(4841), StringDecoder.decode(4194),
				StringDecoder.decode(4162), StringDecoder.decode(303),
				StringDecoder.decode(4056), StringDecoder.decode(3001) };
		// Without the size setting, the fifth default label (index 4) is swapped for another one.
		if (!Settings.isSizeXEnabled()) {
			result[4] = StringDecoder.decode(3494);
		}
		return result;
	}

	@Override
	public String[] getOptionLabels(int c) {
		// Retrieve base labels
		String[] base = defaultLabels();
		Vector buffer = new Vector();
		for (int i = 0; i < base.length; i++) {
			buffer.addElement(base[i]);
		}

		// offset counts labels that were inserted ahead of the insertion point and that later
		// labels must follow. Example: with wrap, sort order and title case selected, wrap goes to
		// index 1, sort order to 3 and title case to 4.
		int offset = 0;

		// Wrap checkbox
		if (checkPanel.getWrapCheck() != null && checkPanel.getWrapCheck().isSelected()) {
			buffer.insertElementAt(StringDecoder.decode(4011), 1);
			offset++;
		}

		// Insert mode-specific item
		if (isRankMode() || isPointsMode()) {
			if (isRankMode()) {
				buffer.insertElementAt(StringDecoder.decode(5111), 2 + offset);
			} else {
				buffer.insertElementAt(StringDecoder.decode(5265), 2 + offset);
			}
			// This is inserted at the same index as the mode-specific label, so it ends up
			// directly before it.
			buffer.insertElementAt(StringDecoder.decode(5188), 2 + offset);
		}

		// Handle help checkbox
		if (checkPanel.getHelpBox().isSelected()) {
			// defaultLabels always holds this label, so indexOf finds it wherever the insertions
			// moved it. An override without it would give -1, and setElementAt would throw.
			int position = buffer.indexOf(StringDecoder.decode(4162));
			buffer.setElementAt(StringDecoder.decode(5063), position);
		}

		// Add sort order checkbox
		if (checkPanel.getSortOrderCheck().isSelected()) {
			buffer.insertElementAt(StringDecoder.decode(4948), 2 + offset);
			offset++;
		}

		// Add title case checkbox
		if (checkPanel.getTitleCaseCheck().isSelected()) {
			buffer.insertElementAt(StringDecoder.decode(4957), 2 + offset);
			offset++;
		}

		// Add upper case checkbox
		if (checkPanel.getUpperCaseCheck().isSelected()) {
			buffer.insertElementAt(StringDecoder.decode(3812), 2 + offset);
			offset++;
		}

		// Add strikethrough checkbox
		if (checkPanel.getStrikeCheck().isSelected()) {
			// Strike and size do not advance offset. The size label therefore lands before the
			// strike label, and both come before any mode labels.
			buffer.insertElementAt(StringDecoder.decode(15761), 2 + offset);
		}

		// Add text size checkbox
		if (checkPanel.getSizeCheck().isSelected()) {
			buffer.insertElementAt(StringDecoder.decode(15820), 2 + offset);
		}

		// Allow subclasses to append additional labels
		addExtraLabels(buffer);

		// The copy is made after addExtraLabels, so labels an override adds or removes are
		// included.
		String[] result = new String[buffer.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = (String) buffer.elementAt(i);
		}
		return result;
	}

	/** Adds subclass-specific labels to the buffer. Default: no-op. Override to append extra labels.
	 * @param buffer Label buffer to append to. */
	protected void addExtraLabels(Vector buffer) {
		// no-op by default
	}

	@Override
	public boolean isExtraOptionD() {
		return checkPanel.isCenterChecked();
	}

	@Override
	public final boolean isExtraOptionE() {
		return checkPanel.isFirstRadioSelected();
	}

	public boolean isCropped() {
		return modePanel.isSecondItemSelected();
	}

	public boolean isSecondModeOn() {
		return modePanel.isTypeChosen();
	}

	/**
	 * The rank and points modes decide which extra labels getOptionLabels inserts. Both read the
	 * type combo.
	 */
	public boolean isRankMode() {
		return modePanel.isOptionSelected();
	}

	public boolean isPointsMode() {
		return modePanel.isDefaultSelected();
	}

	@Override
	public boolean isMainOptionE() {
		return modePanel.isFirstComboPrefixed();
	}

	/** @return Always false. */
	@Override
	public boolean isMainOptionA() {
		return false;
	}

	/** @return Always false. */
	@Override
	public boolean isMainOptionB() {
		return false;
	}
}
