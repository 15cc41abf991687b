package ui.options;

import app.dialog.TabbedOptionsDialog;
import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui.MainFrame;

/**
 * Settings pane with one options tab backed by ExtendedOptionsPanel. Every text query is
 * forwarded to it.
 */
public class DelegatingTextOptions extends TabbedOptionsDialog {

	private ExtendedOptionsPanel textOptions;

	/** Calls parent constructor.
	 * @param parentFrame Main parent frame.
	 * @param sourceEditor Active table editor. */
	public DelegatingTextOptions(MainFrame parentFrame, TableEditor sourceEditor) {
		super(parentFrame, sourceEditor);
	}

	/** Creates the "Options" tab with {@link ExtendedOptionsPanel}.
	 * @param sourceEditor Parent table editor.
	 * @param useCalendar Ignored. */
	@Override
	protected final void addTabs(TableEditor sourceEditor, boolean useCalendar) {
		// textOptions is assigned only here, so all the getters below require addTabs to
		// have run first.
		this.textOptions = new ExtendedOptionsPanel(sourceEditor.getSource().getMode(), sourceEditor.getSource().isReadOnly());

		tabs.addTab(StringDecoder.decode(17687), this.textOptions);
	}

	/** Delegates to {@link ExtendedOptionsPanel}.
	 * @param sortMode Mode index.
	 * @param firstNumberRule Flag passed to the panel.
	 * @return String array of values. */
	public final String[] getTextValues(int sortMode, boolean firstNumberRule) {
		// Both arguments are forwarded unchanged.
		return this.textOptions.buildOptionList(sortMode, firstNumberRule);
	}

	public final String getTextPrefix() {
		return this.textOptions.getSelectedText();
	}

	public final String getTextSuffix() {
		return this.textOptions.getFirstSelection();
	}

	/** Delegates to {@link ExtendedOptionsPanel}.
	 * @param sizeIndex Size index.
	 * @return Index from the panel. */
	public final int getTextIndex(int sizeIndex) {
		return this.textOptions.getSelectedCode(sizeIndex);
	}

	/** Delegates to {@link ExtendedOptionsPanel}.
	 * @return Count from the panel. */
	public final int getTextCount() {
		return this.textOptions.getStyleCode();
	}

	/** Delegates to {@link ExtendedOptionsPanel}.
	 * @return True if enabled. */
	public final boolean isTextEnabled() {
		return this.textOptions.isOptionalChecked();
	}
}
