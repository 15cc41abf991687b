package ui.options;

import app.table.TableEditor;
import app.report.ValueParser;
import app.text.StringDecoder;
import app.ui.MainFrame;

/**
 * Variant of DelegatingPane that shows a SingleModePanel. Because addTabs is overridden, the
 * parent's private OptionsPanel is never built, so every parent query that reads it is overridden
 * here.
 */
public class DelegatingOptionsPane extends DelegatingPane {

	private SingleModePanel singleModePanel;

	/** Creates the options pane.
	 * @param parentFrame Main parent frame.
	 * @param sourceEditor Parent table editor.
	 * @param ownerLabel Dialog caption.
	 * @param caret Index passed to the base dialog. */
	public DelegatingOptionsPane(MainFrame parentFrame, TableEditor sourceEditor, String ownerLabel, int caret) {
		super(parentFrame, sourceEditor, ownerLabel, caret);
	}

	/** Creates the "Options" tab with {@link SingleModePanel}.
	 * @param sourceEditor Parent table editor.
	 * @param startReadOnly Ignored. */
	@Override
	protected final void addTabs(TableEditor sourceEditor, boolean startReadOnly) {
		// The source must be a ValueParser. Unlike the parent, this pane passes no compact flag.
		singleModePanel = new SingleModePanel(sourceEditor.getSource().getExtensionLevel(),
				((ValueParser) sourceEditor.getSource()).getFirstList(),
				((ValueParser) sourceEditor.getSource()).getSecondList(),
				((ValueParser) sourceEditor.getSource()).getThirdList());

		tabs.addTab(StringDecoder.decode(17687), singleModePanel);
	}

	@Override
	public final String[] getDelegateValues(boolean useAlphaSort, boolean includeType, int numValues, int[] outputList,
			boolean includeAll) {
		return singleModePanel.buildLabels(useAlphaSort, includeType, numValues, outputList, includeAll);
	}

	@Override
	public final boolean isDelegateActive() {
		return singleModePanel.isTwoColumn();
	}

	@Override
	public final boolean isDelegateEnabled() {
		return singleModePanel.isEnabled();
	}

	@Override
	public final boolean isDelegateMarked() {
		return singleModePanel.isFirstItem();
	}

	@Override
	public final boolean isDelegateLocked2() {
		return singleModePanel.isExtendedItem();
	}

	/**
	 * This is not an override. It forwards the arguments unchanged to getRestrictedOptions.
	 */
	public final String[] getDelegateItems(boolean codeMode, int attempts, boolean simpleMode) {
		return singleModePanel.getRestrictedOptions(codeMode, attempts, simpleMode);
	}

	@Override
	public final int getDelegateCount() {
		return singleModePanel.getModeIndex();
	}

	@Override
	public final boolean isDelegateVisible() {
		// isDelegateVisible and isDelegateSelected both report the leading mode.
		return singleModePanel.isLeadingMode();
	}

	@Override
	public final boolean isDelegateRequired() {
		return singleModePanel.isCustomMode();
	}

	/**
	 * These queries are fixed to false in this variant, whatever the panel shows.
	 */
	@Override
	public final boolean isDelegateHidden() {
		return false;
	}

	@Override
	public final boolean isDelegateSelected() {
		return singleModePanel.isLeadingMode();
	}

	@Override
	public final boolean isDelegateNever() {
		return false;
	}

	@Override
	public final boolean isDelegateAlways() {
		return false;
	}

	@Override
	public final boolean isDelegateOff() {
		return false;
	}

	@Override
	public final boolean isDelegateReadOnly() {
		return false;
	}

	@Override
	public final boolean isDelegateLocked() {
		return false;
	}

	@Override
	public final int getDelegateIndex() {
		return singleModePanel.getIndex();
	}
}
