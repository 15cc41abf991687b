/*
 * Extends the preferences dialog with a size settings tab and a project status tab. The spinner
 * panel is seeded from the column, row and page modes and the compact flag of the editor's data
 * source. The three getters read its current values back, falling back to 5, 120 and true while
 * sizeSettings is null.
 */
package ui.options;

import app.dialog.PreferencesDialog;
import app.table.TableEditor;
import app.report.ValueParser;
import app.text.StringDecoder;
import app.ui.MainFrame;
import app.ui.ProjectPanel;

public final class SizeSettingsPanel extends PreferencesDialog {
	private SpinnerOptionsPanel sizeSettings;

	public SizeSettingsPanel(MainFrame parentFrame, TableEditor tableEditor, boolean showChart, boolean showPanel, int[] columnList, int[] rowList, boolean wasManuallyResized, boolean frameMode) {
		super(parentFrame, tableEditor, showChart, showPanel, columnList, rowList, wasManuallyResized, frameMode);
		// The editor's data source must be an app.table2.ValueParser, or the cast fails.
		this.sizeSettings = new SpinnerOptionsPanel(((ValueParser) tableEditor.getDataSource()).getColumnMode(), ((ValueParser) tableEditor.getDataSource()).getRowMode(), ((ValueParser) tableEditor.getDataSource()).getPageMode(), ((ValueParser) tableEditor.getDataSource()).isCompact());
		// The size tab is added before the status tab, so it comes first in the tabbed pane.
		this.tabbedPane.addTab(StringDecoder.decode(-32232), this.sizeSettings);
		this.statusPage = new ProjectPanel(tableEditor, wasManuallyResized);
		this.tabbedPane.addTab(StringDecoder.decode(32137), this.statusPage);
	}

	public final int getColumnMode() {
		if (this.sizeSettings != null)
			return this.sizeSettings.getSizeValue();
		return 5;
	}

	public final int getRowMode() {
		if (this.sizeSettings != null)
			return this.sizeSettings.getLimitValue();
		return 120;
	}

	public final boolean getPageMode() {
		if (this.sizeSettings != null)
			return this.sizeSettings.isIncluded();
		return true;
	}
}
