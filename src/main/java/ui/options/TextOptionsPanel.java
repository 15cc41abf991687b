/*
 * Lays out a multi-row form with a titled extra section holding a check box and a search field,
 * both seeded from Settings and written back by their listeners. The constructor builds the three
 * sections, then the controls, then the titled layout, and last pins every panel to the shared
 * width at its preferred height.
 */
package ui.options;

import app.text.StringDecoder;
import app.ui.MultiRowFormPanel;

import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.report.Settings;

public final class TextOptionsPanel extends MultiRowFormPanel {
	/**
	 * Replaced in buildControls; the listeners read the field through the static accessors, so
	 * they see the instance that is actually laid out.
	 */
	private JTextField textField = new JTextField();

	private JPanel panel = new JPanel();

	private JCheckBox checkBox = new JCheckBox();

	public TextOptionsPanel(Vector list1, Vector list2, Vector list3, Vector list4, Vector list5, String title, boolean showFrame) {
		layoutTopSection(list1, list2);
		layoutMiddleSection(list3, false);
		layoutBottomSection(list4, title);
		buildControls();
		layoutPanels();
		int topHeight = this.topPanel.getPreferredSize().height;
		int middleHeight = this.middlePanel.getPreferredSize().height;
		int bottomHeight = this.bottomPanel.getPreferredSize().height;
		int panelHeight = this.panel.getPreferredSize().height;
		setPanelSize(this.topPanel, getPanelWidth(), topHeight);
		setPanelSize(this.middlePanel, getPanelWidth(), middleHeight);
		setPanelSize(this.bottomPanel, getPanelWidth(), bottomHeight);
		setPanelSize(this.panel, getPanelWidth(), panelHeight);
	}

	private void buildControls() {
		// Starts from Settings.isOptionEnabled, and SettingsCheckListener stores each change back,
		// so a newly built panel shows the last stored state.
		this.checkBox = new JCheckBox(StringDecoder.decode(-24144), Settings.isOptionEnabled());
		this.checkBox.addActionListener(new SettingsCheckListener(this));
		JLabel searchLabel = new JLabel(StringDecoder.decode(-24111));
		this.textField = new JTextField(Settings.getSearchText());
		this.textField.setEditable(true);
		setComponentWidth(searchLabel, getComboWidth());
		this.textField.addKeyListener(new SearchKeyListener(this));
		JPanel innerRow = new JPanel();
		layoutRow(innerRow, searchLabel, this.textField, true);
		layoutColumn(this.panel, this.checkBox, innerRow, true);
	}

	@Override
	protected final void layoutPanels() {
		addTitledPanels(this, this.topPanel, "", this.middlePanel, StringDecoder.decode(1483), this.bottomPanel, StringDecoder.decode(1664), this.panel, StringDecoder.decode(-24156));
	}

	@Override
	public final void populateComboBox(boolean showTransliterated) {
		// The argument is ignored: the superclass always gets false, and the two extra items
		// depend only on Settings.isAlternateMode.
		super.populateComboBox(false);
		if (Settings.isAlternateMode()) {
			this.comboBox.addItem(StringDecoder.decode(-24276));
			this.comboBox.addItem(StringDecoder.decode(-24238));
		} else {
			this.comboBox.addItem(StringDecoder.decode(-24218));
			this.comboBox.addItem(StringDecoder.decode(-24185));
		}
	}

	// accessors for the listeners
	static final JCheckBox getCheckBox(TextOptionsPanel panel) {
		return panel.checkBox;
	}

	static final JTextField getTextField(TextOptionsPanel panel) {
		return panel.textField;
	}
}
