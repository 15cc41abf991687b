package ui.options;

import app.dialog.SettingsTabDialog;
import app.table.TableEditor;
import app.ui.MainFrame;
import app.ui.PairedFieldPanel;
import app.ui3.MainWindow;
import app.text.StringDecoder;

import java.awt.Dimension;
import java.util.Vector;

/** Extends {@link SettingsTabDialog} with four field tabs. */
public final class TabbedExportDialog extends SettingsTabDialog {

	/** Fourth tab's field panel. */
	private PairedFieldPanel extraFolderPanel;

	/** Initializes dialog with a fixed tab area size.
	 * @param ownerFrame Parent frame.
	 * @param sourceEditor Editor reference.
	 * @param activeWindow Active {@link MainWindow}.
	 * @param editor First vector passed to the base dialog.
	 * @param access Second vector passed to the base dialog.
	 * @param top Flag passed to the base dialog. */
	public TabbedExportDialog(MainFrame ownerFrame, TableEditor sourceEditor, MainWindow activeWindow, Vector editor,
			Vector access, boolean top) {
		super(ownerFrame, sourceEditor, activeWindow, editor, access, top);

		// Setting both preferred and minimum size keeps the tab area at 480 by 540 under layouts
		// that honour minimum size.
		tabbedPane.setPreferredSize(new Dimension(480, 540));
		tabbedPane.setMinimumSize(new Dimension(480, 540));
	}

	/** Creates the four tabs from the configuration lists. */
	@Override
	protected final void addOptionalTabs() {
		// The add order fixes the tab positions: archiveTab is second and extraFolderPanel is
		// fourth, which is what the getters below read.
		fileTab = new PairedFieldPanel(sessionInfo.getModel().getLabelNames(), sessionInfo.getModel().getShortNames(),
				false, false);
		tabbedPane.addTab(StringDecoder.decode(-24971), fileTab);
		archiveTab = new PairedFieldPanel(sessionInfo.getModel().getExtraNamesC(), sessionInfo.getModel().getExtraNamesA(),
				true, false);
		tabbedPane.addTab(StringDecoder.decode(-24085), archiveTab);
		folderTab = new PairedFieldPanel(sessionInfo.getModel().getLongNames(), sessionInfo.getModel().getBlanks(),
				false, true);
		tabbedPane.addTab(StringDecoder.decode(-24958), folderTab);
		this.extraFolderPanel = new PairedFieldPanel(sessionInfo.getModel().getExtraNamesD(), sessionInfo.getModel().getExtraNamesB(),
				true, true);
		tabbedPane.addTab(StringDecoder.decode(-24069), this.extraFolderPanel);
	}

	// Creates the entry panel from the given vectors and the configuration's extra list
	@Override
	protected final void createFirstPanel(Vector keys, Vector entries, Vector fileList, Vector folderNames, Vector extraNames) {
		// Unlike the other arguments, the extra list comes from the session configuration and not
		// from the caller.
		this.firstPanel = new TextOptionsPanel(keys, entries, fileList, folderNames, extraNames,
				sessionInfo.getModel().getDisplayName(), false);
	}

	/** Returns the values of the second tab.
	 * @return Array of values or null if tab absent. */
	@Override
	public final String[] getExtraFileTabNames() {
		// The null check covers calls made before addOptionalTabs has created the tab.
		if (archiveTab != null) {
			return archiveTab.getValues();
		}
		return null;
	}

	/** Returns the values of the fourth tab.
	 * @return Array of values or null if tab absent. */
	@Override
	public final String[] getExtraFolderTabNames() {
		// The null check covers calls made before addOptionalTabs has created this panel.
		if (this.extraFolderPanel != null) {
			return this.extraFolderPanel.getValues();
		}
		return null;
	}
}
