/*
 * Builds a tabbed options dialog with one tab holding a TablePanel, passing the caller's type to
 * the base dialog. The getters forward to the panel for the selected and default values, the start
 * and end indices and two flags.
 */
package app.dialog;

import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui.MainFrame;
import app.ui.TablePanel;

/**
 * Handles the tabs of a table based dialog.
 */
public class TableTab extends TabbedOptionsDialog {

	private TablePanel tablePanel;

	public TableTab(MainFrame p_parent, TableEditor p_editor,
			String p_columnLabel, int p_type) {

		super(p_parent, p_editor, p_columnLabel, p_type, false);
	}

	@Override
	protected final void addTabs(TableEditor p_editor, boolean p_enableFlag) {

		tablePanel = new TablePanel();
		tabs.addTab(StringDecoder.decode(17687), tablePanel);
	}

	/**
	 * tablePanel is assigned only in addTabs, so these getters require addTabs to have run.
	 */
	public final Object getSelectedValue() {

		return tablePanel.getSelectedValue();
	}

	public final Object getDefaultValue() {

		return tablePanel.getDefaultValue();
	}

	public final int getStartIndex() {

		return tablePanel.getStartIndex();
	}

	public final int getEndIndex() {

		return tablePanel.getEndIndex();
	}

	public final boolean isEnabledFlag() {

		return tablePanel.isEnabledFlag();
	}

	public final boolean isFixedFlag() {

		return tablePanel.isFixedFlag();
	}
}
