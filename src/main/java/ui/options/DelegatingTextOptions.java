package ui.options;

import app.dialog.SettingsBasePane;
import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui.MainFrame;

/**
 * Settings pane with one options tab backed by ExtendedContext. Every text query is forwarded to
 * it.
 */
public class DelegatingTextOptions extends SettingsBasePane {

	private ExtendedContext textOptions;

	/** Calls parent constructor.
	 * @param parentFrame Main parent frame.
	 * @param sourceEditor Active table editor. */
	public DelegatingTextOptions(MainFrame parentFrame, TableEditor sourceEditor) {
		super(parentFrame, sourceEditor);
	}

	/** Creates the "Options" tab with {@link ExtendedContext}.
	 * @param sourceEditor Parent table editor.
	 * @param useCalendar Ignored. */
	@Override
	protected final void initTextOptions(TableEditor sourceEditor, boolean useCalendar) {
		// textOptions is assigned only here, so all the getters below require initTextOptions to
		// have run first.
		this.textOptions = new ExtendedContext(sourceEditor.getSource().getTextList(), sourceEditor.getSource().isReadOnly());

		tabs.addTab(StringDecoder.decode(17687), this.textOptions);
	}

	/** Delegates to {@link ExtendedContext}.
	 * @param sortMode Mode index.
	 * @param firstNumberRule Flag passed to the panel.
	 * @return String array of values. */
	@Override
	public final String[] getTextValues(int sortMode, boolean firstNumberRule) {
		// Both arguments are forwarded unchanged.
		return this.textOptions.getTextValues(sortMode, firstNumberRule);
	}

	@Override
	public final String getTextPrefix() {
		return this.textOptions.getTextPrefix();
	}

	@Override
	public final String getTextSuffix() {
		return this.textOptions.getTextSuffix();
	}

	/** Delegates to {@link ExtendedContext}.
	 * @param sizeIndex Size index.
	 * @return Index from the panel. */
	@Override
	public final int getTextIndex(int sizeIndex) {
		return this.textOptions.getTextIndex(sizeIndex);
	}

	/** Delegates to {@link ExtendedContext}.
	 * @return Count from the panel. */
	@Override
	public final int getTextCount() {
		return this.textOptions.getTextCount();
	}

	/** Delegates to {@link ExtendedContext}.
	 * @return True if enabled. */
	@Override
	public final boolean isTextEnabled() {
		return this.textOptions.isTextEnabled();
	}
}
