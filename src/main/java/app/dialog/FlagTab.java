/*
 * A tabbed options dialog holding a single ModePanel tab, passing type 0 and a false flag to the
 * base dialog. Its getters report the panel's enable check box and its first-mode selection.
 */
package app.dialog;

import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui.MainFrame;
import app.ui.ModePanel;

/**
 * Handles the tabs of a custom dialog.
 */
public class FlagTab extends TabbedOptionsDialog {

	private ModePanel valueTab;

	public FlagTab(MainFrame p_parent, TableEditor p_editor,
			String p_columnLabel) {

		super(p_parent, p_editor, p_columnLabel, 0, false);
	}

	@Override
	protected final void addTabs(TableEditor p_editor, boolean p_enableFlag) {

		valueTab = new ModePanel();
		tabs.addTab(StringDecoder.decode(17687), valueTab);
	}

	public final boolean isFlagSet() {

		return valueTab.isEnableChecked();
	}

	public final boolean isAltFlagSet() {

		return valueTab.isFirstModeSelected();
	}
}
