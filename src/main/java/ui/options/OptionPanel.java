/*
 * Builds a settings toolbar from a fixed sequence of control groups: paste, field and count
 * controls, a 28-pixel strut, name controls, a 130-wide separator, then mode controls and label
 * styling. The expanded layout also sets a tooltip on the primary field and disables the paste
 * button at extension level 10; the compact layout adds wide buttons when modeInfo is 22.
 */
package ui.options;

import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui.MainFrame;
import app.widgets.SettingsToolBar;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JLabel;

public final class OptionPanel extends SettingsToolBar {
	public OptionPanel(MainFrame parentFrame, TableEditor tableEditor, String panelTitle, boolean showPeople, boolean expandedLayout, JLabel titleLabel, int modeInfo) {
		super(parentFrame);
		if (expandedLayout) {
			addPasteControls(showPeople);
			if (tableEditor.getDataSource().getExtensionLevel() == 10)
				this.pasteButton.setEnabled(false);
			addFieldControls(false);
			this.primaryField.setToolTipText(StringDecoder.decode(27349));
			addCountControls(tableEditor, true);
			add(Box.createHorizontalStrut(28));
			addNameControls(panelTitle);
			addSeparator(new Dimension(130, 0));
			addModeControls(tableEditor);
			styleLabel(titleLabel);
		} else {
			addPasteControls(showPeople);
			addFieldControls(false);
			addCountControls(tableEditor, true);
			add(Box.createHorizontalStrut(28));
			addNameControls(panelTitle);
			addSeparator(new Dimension(130, 0));
			addModeControls(tableEditor);
			styleLabel(titleLabel);
			if (modeInfo == 22)
				addWideButtons();
		}
	}
}
