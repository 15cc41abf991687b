package ui.options;

import app.dialog.ResultState;
import app.table.TableEditor;
import app.report.ValueParser;
import app.text.StringDecoder;
import app.ui.MainFrame;
import app.ui.OptionsPanel;

/**
 * Dialog that puts one OptionsPanel in an options tab and forwards each delegate query to it.
 */
public class DelegatingPane extends ResultState {

	private OptionsPanel optionsPanel;

	/** Creates the options pane.
	 * @param parentFrame Main parent frame.
	 * @param sourceEditor Parent table editor.
	 * @param caption Dialog caption.
	 * @param actionType Index passed to the base dialog. */
	public DelegatingPane(MainFrame parentFrame, TableEditor sourceEditor, String caption, int actionType) {
		super(parentFrame, sourceEditor, caption, actionType);
	}

	/** Creates the "Options" tab with {@link OptionsPanel}.
	 * @param sourceEditor Parent table editor.
	 * @param startReadOnly Ignored. */
	@Override
	protected void addTabs(TableEditor sourceEditor, boolean startReadOnly) {
		// optionsPanel is assigned only here, so every query below requires addTabs to have
		// run first. A subclass that overrides addTabs has to override every method that
		// reads this field.
		optionsPanel = new OptionsPanel(sourceEditor.getSource().getExtensionLevel(),
				((ValueParser) sourceEditor.getSource()).isCompact(),
				((ValueParser) sourceEditor.getSource()).getFirstList(),
				((ValueParser) sourceEditor.getSource()).getSecondList(),
				((ValueParser) sourceEditor.getSource()).getThirdList());

		tabs.addTab(StringDecoder.decode(17687), optionsPanel);
	}

	/** Compiles option values from {@link OptionsPanel}.
	 * @param preserveFirst First flag passed to the panel.
	 * @param letterSort Second flag passed to the panel.
	 * @param codeDestination Index passed to the panel.
	 * @param comparators Array passed to the panel.
	 * @param firstNumberRule Third flag passed to the panel. */
	@Override
	public String[] getDelegateValues(boolean preserveFirst, boolean letterSort, int codeDestination,
			int[] comparators, boolean firstNumberRule) {
		// The arguments are forwarded in the same order to buildLabels.
		return optionsPanel.buildLabels(preserveFirst, letterSort, codeDestination, comparators, firstNumberRule);
	}

	/** Delegates to {@link OptionsPanel#isTwoColumn()}. */
	@Override
	public boolean isDelegateActive() {
		return optionsPanel.isTwoColumn();
	}

	/** Delegates to the panel's enabled state. */
	@Override
	public boolean isDelegateEnabled() {
		return optionsPanel.isEnabled();
	}

	/** Delegates to {@link OptionsPanel#isSecondaryMode()}. */
	public boolean isDelegateHidden() {
		return optionsPanel.isSecondaryMode();
	}

	/** Delegates to {@link OptionsPanel#isLeadingMode()}. */
	public boolean isDelegateVisible() {
		// Reports the leading mode, while isDelegateSelected reports the advanced mode.
		return optionsPanel.isLeadingMode();
	}

	/** Delegates to {@link OptionsPanel#isAdvancedMode()}. */
	public boolean isDelegateSelected() {
		return optionsPanel.isAdvancedMode();
	}

	/** Delegates to {@link OptionsPanel#getModeIndex()}.
	 * @return Selected mode index. */
	public int getDelegateCount() {
		return optionsPanel.getModeIndex();
	}

	/** Delegates to {@link OptionsPanel#isCustomMode()}. */
	public boolean isDelegateRequired() {
		return optionsPanel.isCustomMode();
	}

	/** Delegates to {@link OptionsPanel#isSubModeA()}. */
	public boolean isDelegateOff() {
		return optionsPanel.isSubModeA();
	}

	/** Delegates to {@link OptionsPanel#isSubModeAny()}. */
	public boolean isDelegateLocked() {
		// Reports whether any sub-mode is set, while isDelegateOff and isDelegateReadOnly each
		// report one specific sub-mode.
		return optionsPanel.isSubModeAny();
	}

	/** Delegates to {@link OptionsPanel#isSubModeB()}. */
	public boolean isDelegateReadOnly() {
		return optionsPanel.isSubModeB();
	}

	/** Delegates to {@link OptionsPanel#isFirstItem()}. */
	public boolean isDelegateMarked() {
		return optionsPanel.isFirstItem();
	}

	/** Delegates to {@link OptionsPanel#isExtendedItem()}. */
	public boolean isDelegateLocked2() {
		return optionsPanel.isExtendedItem();
	}

	/** Delegates to {@link OptionsPanel#isOptionThree()}. */
	@Override
	public boolean isDelegateNever() {
		return optionsPanel.isOptionThree();
	}

	/** Delegates to {@link OptionsPanel#isOptionFour()}. */
	@Override
	public boolean isDelegateAlways() {
		return optionsPanel.isOptionFour();
	}

	/** @return Always false. */
	@Override
	public final boolean isFixedFalseA() {
		return false;
	}

	/** @return Always false. */
	@Override
	public final boolean isFixedFalseB() {
		return false;
	}

	/** Retrieves the selected option index from {@link OptionsPanel}.
	 * @return Selected option index. */
	@Override
	public int getDelegateIndex() {
		return optionsPanel.getIndex();
	}
}
