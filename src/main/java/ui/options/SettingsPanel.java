package ui.options;

import java.awt.GridLayout;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import app.table.TableEditor;
import app.report.ValueParser;
import app.text.StringDecoder;
import app.ui.BasePanel;
import app.ui.OptionsPanel2;

////////////////////////////////////////////////////////////////////////////////

public final class SettingsPanel extends OptionsPanel2 {
	private JComboBox levelCombo;
	private JComboBox typeOrderCombo;
	private JComboBox sortCombo;
	private JLabel levelCaption;
	private JLabel sortCaption;

	public SettingsPanel(TableEditor source) {
		super(source);
	}

	@Override
	protected final void buildRows() {
		// refreshLabels runs only after layoutRows has created countLabel, totalLabel and
		// detailLabel.
		layoutRows();
		refreshLabels();
	}
	
	@Override
	protected final void buildCombos() {
		// The order matters. The combos must exist before layoutColumns places them and before the
		// restores select items. restoreSubtype also enables sortCaption and levelCaption, which
		// layoutColumns creates.
		createComboBoxes();
		populateCounts();
		layoutColumns();
		restoreSubtype();
		restoreSelections();
	}
	
	@Override
	protected final int getPreferredWidth() {
		return 220;
	}
	
	//text for the second label
	@Override
	protected final String getSecondLabelText() {
		return StringDecoder.decode(9328);
	}
	
	//text for the first label
	@Override
	protected final String getFirstLabelText() {
		return StringDecoder.decode(9314);
	}

	//create label/combo and label/value pairs
	protected final void layoutRows() {
		JLabel label = new JLabel(StringDecoder.decode(5875));
		setComponentWidth(label, getLabelWidth());
		setLabelFont(label);
		setComponentWidth(countCombo, getComboWidth());
		JLabel label2 = new JLabel(StringDecoder.decode(5928));
		setLabelFont(label2);
		setComponentWidth(label2, getLabelWidth());
		countLabel = new JLabel();
		styleLabel(countLabel);
		setComponentWidth(countLabel, getComboWidth());
		JLabel label3 = new JLabel(StringDecoder.decode(5947));
		setLabelFont(label3);
		// In simple mode the third label uses getFirstLabelText.
		if (settings.dataSource().isSimple()) {
			label3.setText(getFirstLabelText());
		}
		setComponentWidth(label3, getLabelWidth());
		totalLabel = new JLabel();
		styleLabel(totalLabel);
		setComponentWidth(totalLabel, getComboWidth());
		JLabel label4 = new JLabel(getSecondLabelText());
		setLabelFont(label4);
		setComponentWidth(label4, getLabelWidth());
		detailLabel = new JLabel();
		styleLabel(detailLabel);
		setComponentWidth(detailLabel, getComboWidth());

		BasePanel panel = new BasePanel();
		BasePanel panel2 = new BasePanel();
		BasePanel panel3 = new BasePanel();
		if (!settings.dataSource().isSimple()) {
			panel.layoutGrid(panel, label, countCombo, new JLabel(),
				new JLabel(), new JLabel(), new JLabel(),
				label2, countLabel, label3, totalLabel, label4, detailLabel,
				true, 60);
			columnsPanel.setLayout(new GridLayout(1, 1));
			columnsPanel.add(panel);
		}
		else {
			panel.layoutGrid(panel, label3, totalLabel, true, true);
			panel2.layoutGrid(panel2, label4, detailLabel, true, true);

			columnsPanel.setLayout(new GridLayout(1, 3));
			columnsPanel.add(panel);
			columnsPanel.add(panel2);
			columnsPanel.add(panel3);
		}
	}

	private void createComboBoxes() {
		levelCombo = new JComboBox();
		typeOrderCombo = new JComboBox();
		sortCombo = new JComboBox();
		
		//1 - add items to levelCombo
		levelCombo.addItem(StringDecoder.decode(9414));
		levelCombo.addItem(StringDecoder.decode(9432));
		levelCombo.addItem(StringDecoder.decode(9449));
		levelCombo.addItem(StringDecoder.decode(9468));
		levelCombo.addItem(StringDecoder.decode(9494));
		
		//2 - add items to typeOrderCombo
		typeOrderCombo.addItem(StringDecoder.decode(9528));
		// typeOrderCombo has one entry in simple mode and two otherwise; restoreSelections checks
		// that it is not empty before selecting.
		if (!settings.dataSource().isSimple()) {
			typeOrderCombo.addItem(StringDecoder.decode(9560));
		}
		
		//3 - add items to sortCombo
		sortCombo.addItem(StringDecoder.decode(9592));
		sortCombo.addItem(StringDecoder.decode(9610));
	}
	
	//create combo boxes for type and subtype and arrange
	protected final void layoutColumns() {
		JLabel label5 = new JLabel(StringDecoder.decode(9349));
		setLabelFont(label5);
		setComponentWidth(label5, getLabelWidth());
		setComponentWidth(typeCombo, getPreferredWidth());
		JLabel label6 = new JLabel(StringDecoder.decode(6138));
		setLabelFont(label6);
		setComponentWidth(label6, getLabelWidth());
		setComponentWidth(subtypeCombo, getPreferredWidth());
		JLabel label7 = new JLabel(StringDecoder.decode(9369));
		setLabelFont(label7);
		setComponentWidth(label7, getLabelWidth());

		setComponentWidth(typeOrderCombo, getPreferredWidth());
		levelCaption = new JLabel(StringDecoder.decode(9382));
		setLabelFont(levelCaption);
		setComponentWidth(levelCaption, getLabelWidth());
		setComponentWidth(levelCombo, getPreferredWidth());
		sortCaption = new JLabel(StringDecoder.decode(9400));
		setLabelFont(sortCaption);
		setComponentWidth(sortCaption, getLabelWidth());
		setComponentWidth(sortCombo, getPreferredWidth());
		BasePanel panel = new BasePanel();
		panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 25));
		panel.layoutGrid(panel, label5, typeCombo,
			label6, subtypeCombo,
			label7, typeOrderCombo, true);
		BasePanel panel2 = new BasePanel();
		panel2.setBorder(BorderFactory.createEmptyBorder(0, 25, 0, 0));
		panel2.layoutGrid(panel2, levelCaption, levelCombo,
			sortCaption, sortCombo, new JLabel(), new JLabel(),
			true);
		dataPanel.setLayout(new GridLayout(1, 2));
		dataPanel.add(panel);
		dataPanel.add(panel2);
	}
	
	//populate type combo
	@Override
	protected final void populateTypes() {
		typeCombo.addItem(StringDecoder.decode(6773));
		typeCombo.addItem(StringDecoder.decode(6791));
		typeCombo.addItem(StringDecoder.decode(6814));
		typeCombo.addItem(StringDecoder.decode(6830));
		// Levels 30, 20 and 10 select their own entry; any other value, including 0, selects the
		// fourth entry.
		int n = settings.dataSource().getExtensionLevel();
		if (n == 30) {
			typeCombo.setSelectedItem(StringDecoder.decode(6814));
		}
		else if (n == 20) {
			typeCombo.setSelectedItem(StringDecoder.decode(6791));
		}
		else if (n == 10) {
			typeCombo.setSelectedItem(StringDecoder.decode(6773));
		}
		else {
			typeCombo.setSelectedItem(StringDecoder.decode(6830));
		}
		// The saved order and level are applied again after the type selection is set.
		restoreSelections();
	}
	
	//set selection of type order and level combo boxes based on saved values 
	private void restoreSelections() {
		if (typeOrderCombo.getItemCount() > 0) {
			if (((ValueParser)settings.dataSource()).getBoolFlag()) {
				typeOrderCombo.setSelectedIndex(0);
			}
			else if (typeOrderCombo.getItemCount() > 1) {
				typeOrderCombo.setSelectedIndex(1);
			}
		}
		// savedLevel is an index into the five level entries. A value past the end leaves the
		// current selection as it is.
		int n = ((ValueParser)settings.dataSource()).getDepth();
		if (levelCombo.getItemCount() > n) {
			levelCombo.setSelectedIndex(n);
		}
	}
	
	//set selection of subtype/sort combo boxes based on saved values 
	@Override
	public final void restoreSubtype() {
		// A name that is not in the combo leaves the selection unchanged.
		subtypeCombo.setSelectedItem(settings.dataSource().getTitle());
		if (((ValueParser)settings.dataSource()).isExtended()) {
			sortCombo.setSelectedIndex(1);
		}
		else {
			sortCombo.setSelectedIndex(0);
		}
				
		// Below level 20 (that is, 0 or 10), the level and sort combos and their captions are
		// disabled.
		if (settings.dataSource().getExtensionLevel() < 20) {
			sortCombo.setEnabled(false);
			sortCaption.setEnabled(false);
			levelCombo.setEnabled(false);
			levelCaption.setEnabled(false);
		}
		else {
			sortCombo.setEnabled(true);
			sortCaption.setEnabled(true);
			levelCombo.setEnabled(true);
			levelCaption.setEnabled(true);
		}
	}
	
	//add listeners
	public final void addSortListener(ItemListener listener) {
		sortCombo.addItemListener(listener);
	}
	
	public final void addTypeListener2(ItemListener listener) {
		typeOrderCombo.addItemListener(listener);
	}
	
	public final void addLevelListener(ItemListener listener) {
		levelCombo.addItemListener(listener);
	}
	
	public final int getLevelIndex() {
		// Returns -1 when nothing is selected.
		return levelCombo.getSelectedIndex();
	}
	
	public final boolean isTypeFirst() {
		// Index 0 means type first, matching restoreSelections.
		if (typeOrderCombo.getSelectedIndex() == 0) {
			return true;
		}
		return false;
	}
	
	public final boolean isSortDescending() {
		// Index 1 means descending, matching restoreSubtype.
		if (sortCombo.getSelectedIndex() == 1) {
			return true;
		}
		return false;
	}
}

////////////////////////////////////////////////////////////////////////////////
