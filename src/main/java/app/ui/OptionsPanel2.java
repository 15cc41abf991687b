/*
 * Builds a bordered options form from the state held by a TableEditor. It has four stacked
 * sections: a header with the state's text and a numeric range, a row of value labels, a row of
 * count, order and index combos with statistic labels, and a row of type, subtype, category and
 * value controls. The state's compact and simple flags decide which controls are placed and which
 * statistics are shown. Outside code attaches listeners through the add…Listener methods after
 * construction and reads choices back through the getters. Subclasses can change the widths, label
 * texts, type entries and the build steps.
 */
package app.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import app.table.TableEditor;
import app.text.StringDecoder;
import app.widgets.PresetComboBox;

public class OptionsPanel2 extends BasePanel {
    // Main grouped option sections and their current live values.
    protected TableEditor settings;

    protected JLabel frontLabel;
    protected JLabel middleLabel;
    protected JLabel lastLabel;
    protected JLabel valueLabel;
    protected JLabel countLabel;
    protected JLabel totalLabel;
    protected JLabel detailLabel;

    protected JComboBox typeCombo;
    protected JComboBox countCombo;
    private JComboBox orderCombo;
    private JComboBox indexCombo;
    private JComboBox categoryCombo;
    protected PresetComboBox subtypeCombo;

    private JTextField valueField;
    protected JPanel headerPanel;
    protected JPanel valuesPanel;
    protected JPanel columnsPanel;
    protected JPanel dataPanel;

    private JLabel cLbl;


    // Assemble each grouped option block from the current table state.
    public OptionsPanel2(TableEditor settings) {
        // The outer border is a plain black line with padding; the inner border adds a centred
        // title, then more padding.
        CompoundBorder cb1;
        CompoundBorder cb2;
        this.typeCombo = new JComboBox();
        this.countCombo = new JComboBox();
        this.orderCombo = new JComboBox();
        this.indexCombo = new JComboBox();
        this.categoryCombo = new JComboBox();
        this.subtypeCombo = new PresetComboBox();
        this.valueField = new JTextField();
        this.settings = settings;
        cb1 = BorderFactory.createCompoundBorder(
            BorderFactory.createLineBorder(Color.black),
                BorderFactory.createEmptyBorder(10, 10, 10, 10));
        cb2 = BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.black),
                StringDecoder.decode(5851), TitledBorder.CENTER,
                TitledBorder.TOP),
            BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setBorder(BorderFactory.createCompoundBorder(cb1, cb2));
        // The order is fixed: initPanels creates the four section panels that the later steps
        // fill, and buildCombos must lay out dataPanel before its width is measured.
        initPanels();
        buildHeader();
        buildCombos();

        // The value cells get the wider of the data and header sections, minus the label column
        // and 35 pixels. For example, widths of 500 and 450 with a label width of 120 give 500 -
        // 120 - 35 = 345.
        int colWidth = dataPanel.getPreferredSize().width;
        int hdrWidth = headerPanel.getPreferredSize().width;
        if (hdrWidth > colWidth) {
            colWidth = hdrWidth;
        }
        colWidth = colWidth - getLabelWidth() - 35;
        buildValueRow(colWidth);
        // buildRows runs after buildValueRow because refreshLabels writes into the labels created
        // there.
        buildRows();
        layoutColumn(this, headerPanel, valuesPanel, columnsPanel,
            dataPanel, true, true);
    }

    /**
     * populateCounts fills the type and count combos, and populateLists fills the others and
     * creates the value field. Only then does buildTypeRow lay them out and restoreSubtype select
     * the state's title.
     */
    protected void buildCombos() {
        populateCounts();
        populateLists();
        buildTypeRow();
        restoreSubtype();
    }

    /**
     * buildCountRow creates countLabel, totalLabel and detailLabel before refreshLabels fills
     * them; the index combo is then enabled only if the current type allows it.
     */
    protected void buildRows() {
        buildCountRow();
        refreshLabels();
        updateSubtypeEnabled();
        restoreCategory();
    }

    private void buildHeader() {
        JLabel codeLbl = new JLabel(StringDecoder.decode(6364));
        setLabelFont(codeLbl);
        setComponentWidth(codeLbl, getLabelWidth());
        JLabel codeVal = new JLabel("" + settings.getState().getText());
        setComponentWidth(codeVal, getPreferredWidth());
        styleLabel(codeVal);
        JLabel rangeLbl = new JLabel(StringDecoder.decode(6374));
        setComponentWidth(rangeLbl, getLabelWidth());
        setLabelFont(rangeLbl);
        int maxV = settings.getState().getMaxValue();
        // The range text is the value one below the maximum, a decoded separator, then the
        // maximum; for example, a maximum of 10 gives 9, the separator, then 10.
        String rngStr = (maxV - 1) + StringDecoder.decode(2260) + maxV;
        JLabel rangeVal = new JLabel(rngStr);
        setComponentWidth(rangeVal, getPreferredWidth());
        styleLabel(rangeVal);
        BasePanel leftPanel = new BasePanel();
        leftPanel.layoutGrid(leftPanel, codeLbl, codeVal, true, true);
        leftPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 25));
        BasePanel rightPanel = new BasePanel();
        rightPanel.layoutGrid(rightPanel, rangeLbl, rangeVal, true, true);
        rightPanel.setBorder(BorderFactory.createEmptyBorder(0, 25 , 0, 0));
        headerPanel.setLayout(new GridLayout(1, 2));
        headerPanel.add(leftPanel);
        headerPanel.add(rightPanel);
    }

    // Builds the row of value labels; width sizes the value cells.
    private void buildValueRow(int width) {
        JLabel frontPrompt = new JLabel(StringDecoder.decode(6046));
        setLabelFont(frontPrompt);
        setComponentWidth(frontPrompt, getLabelWidth());
        valueLabel = new JLabel();
        setComponentWidth(valueLabel, width);
        styleLabel(valueLabel);
        JLabel frontHeader = new JLabel(StringDecoder.decode(6060));
        setLabelFont(frontHeader);
        setComponentWidth(frontHeader, getLabelWidth());
        frontLabel = new JLabel();
        styleLabel(frontLabel);
        setComponentWidth(frontLabel, width);
        JLabel middleHeader = new JLabel(StringDecoder.decode(6076));
        setLabelFont(middleHeader);
        setComponentWidth(middleHeader, getLabelWidth());
        middleLabel = new JLabel();
        styleLabel(middleLabel);
        setComponentWidth(middleLabel, width);
        JLabel lastHeader = new JLabel(StringDecoder.decode(6095));
        setLabelFont(lastHeader);
        setComponentWidth(lastHeader, getLabelWidth());
        lastLabel = new JLabel();
        styleLabel(lastLabel);
        setComponentWidth(lastLabel, width);
        BasePanel clustered = new BasePanel();
        clustered.layoutGrid(clustered, frontPrompt, valueLabel, frontHeader,
            frontLabel, middleHeader, middleLabel, lastHeader, lastLabel, true);
        valuesPanel.setLayout(new GridLayout(1, 1));
        valuesPanel.add(clustered);
    }

    /**
     * In non-compact mode the row is three grid columns (count, order, index), each with its
     * statistic label. In compact mode a single grid holds only order, total and detail, padded
     * with empty labels, and countCombo, indexCombo and countLabel are not placed.
     */
    private void buildCountRow() {
        JLabel countLbl = new JLabel(StringDecoder.decode(5875));
        setComponentWidth(countLbl, getLabelWidth());
        setLabelFont(countLbl);
        setComponentWidth(countCombo, getComboWidth());
        JLabel orderLbl = new JLabel(StringDecoder.decode(5892));
        setLabelFont(orderLbl);
        setComponentWidth(orderLbl, getLabelWidth());
        setComponentWidth(orderCombo, getComboWidth());
        JLabel indexLbl = new JLabel(StringDecoder.decode(5904));
        setLabelFont(indexLbl);
        setComponentWidth(indexLbl, getLabelWidth());
        setComponentWidth(indexCombo, getComboWidth());
        cLbl = new JLabel(StringDecoder.decode(5928));
        setLabelFont(cLbl);
        setComponentWidth(cLbl, getLabelWidth());
        countLabel = new JLabel();
        styleLabel(countLabel);
        setComponentWidth(countLabel, getComboWidth());
        JLabel totalLbl = new JLabel(StringDecoder.decode(5947));
        setLabelFont(totalLbl);
        // In compact mode the total caption comes from getFirstLabelText, which subclasses can
        // override.
        if (settings.getState().isCompact()) {
            totalLbl.setText(getFirstLabelText());
        }
        setComponentWidth(totalLbl, getLabelWidth());
        totalLabel = new JLabel();
        styleLabel(totalLabel);
        setComponentWidth(totalLabel, getComboWidth());
        JLabel detailLbl = new JLabel(getSecondLabelText());
        setLabelFont(detailLbl);
        if (!settings.getState().isCompact()) {
            setComponentWidth(detailLbl, getLabelWidth());
        }
        detailLabel = new JLabel();
        styleLabel(detailLabel);
        setComponentWidth(detailLabel, getComboWidth());
        if (settings.getState().isSimple()) {
        }
        BasePanel countPanel = new BasePanel();

        if (!settings.getState().isCompact()) {
            countPanel.layoutGrid(countPanel, countLbl, countCombo, cLbl,
                countLabel, true, true);
            }

        BasePanel orderPanel = new BasePanel();
        if (!settings.getState().isCompact()) {
        orderPanel.layoutGrid(orderPanel, orderLbl, orderCombo,
            totalLbl, totalLabel, true, true);
        }

        if (!settings.getState().isCompact()) {
            BasePanel indexPanel = new BasePanel();
            indexPanel.setBorder(BorderFactory.createEmptyBorder(0, 33, 0, 0));

            // The left padding on the order and index columns separates the three columns
            // visually.
            orderPanel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
            indexPanel.layoutGrid(indexPanel, indexLbl, indexCombo, detailLbl,
                detailLabel, true, true);
            columnsPanel.setLayout(new GridLayout(1, 3));
            columnsPanel.add(countPanel);
            columnsPanel.add(orderPanel);
            columnsPanel.add(indexPanel);
        }
        else {
            countPanel.layoutGrid(countPanel, orderLbl, orderCombo, new JLabel(),
                new JLabel(), new JLabel(), new JLabel(), totalLbl, totalLabel,
                        detailLbl, detailLabel, new JLabel(), new JLabel(), true,
                    60);
            columnsPanel.setLayout(new GridLayout(1, 1));
            columnsPanel.add(countPanel);
        }
    }

    /**
     * Compact mode shows only the subtype pair and leaves the right half empty. Otherwise the left
     * half has type and subtype and the right half has category and the value field. Both halves
     * are always added, so the row keeps its two-column grid.
     */
    private void buildTypeRow() {
        JLabel typeLbl = new JLabel(StringDecoder.decode(6111));
        setLabelFont(typeLbl);
        setComponentWidth(typeLbl, getLabelWidth());
        setComponentWidth(typeCombo, getPreferredWidth());
        JLabel catLbl = new JLabel(StringDecoder.decode(6125));
        setLabelFont(catLbl);
        setComponentWidth(catLbl, getLabelWidth());
        setComponentWidth(categoryCombo, getPreferredWidth());
        JLabel subLbl = new JLabel(StringDecoder.decode(6138));
        setLabelFont(subLbl);
        setComponentWidth(subLbl, getLabelWidth());
        setComponentWidth(subtypeCombo, getPreferredWidth());
        JLabel valLbl = new JLabel(StringDecoder.decode(6156));
        setLabelFont(valLbl);
        setComponentWidth(valLbl, getLabelWidth());
        // valueField here is the field created by populateLists, which runs earlier in
        // buildCombos, so the field placed on screen holds the state's number.
        setComponentWidth(valueField, getComboWidth());

        if (settings.getState().isSimple()) {

        }

        BasePanel typePanel = new BasePanel();

        if (settings.getState().isCompact()) {
            typePanel.layoutGrid(typePanel, subLbl, subtypeCombo, true, true);
        }
        else {
            typePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 25));
            typePanel.layoutGrid(typePanel, typeLbl, typeCombo, subLbl,subtypeCombo, true, true);
        }

        BasePanel dataValuePanel = new BasePanel();
        dataValuePanel.setBorder(BorderFactory.createEmptyBorder(0, 25, 0, 0));
        if (!settings.getState().isCompact()) {
            dataValuePanel.layoutGrid(dataValuePanel, catLbl, categoryCombo, valLbl, valueField, true, true);
        }

        dataPanel.setLayout(new GridLayout(1, 2));
        dataPanel.add(typePanel);
        dataPanel.add(dataValuePanel);

    }

    // Width of the wider combo boxes and header values.
    protected int getPreferredWidth() {
        // Default width for the header values and the type, category and subtype combos;
        // subclasses may override it.
        return 200;
    }
    /**
     * This must run before any build step, since every section adds its content into these four
     * panels.
     */
    protected final void initPanels() {
        headerPanel = new JPanel();
        headerPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        valuesPanel = new BasePanel();
        valuesPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        columnsPanel = new JPanel();
        columnsPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        dataPanel = new JPanel();
        dataPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

    }

    /**
     * The first entry is added in both modes; compact mode disables the combo so it stays on that
     * entry. Extra entries depend on the state's text matching decoded names and on a non-zero
     * count. If the state's label is not in the list, this non-editable combo keeps its current
     * selection, which is the first entry.
     */
    protected void populateTypes() {
        if (settings.getState().isCompact()) {
            typeCombo.addItem(StringDecoder.decode(6309));
            typeCombo.setEnabled(false);
        }
        else {
            typeCombo.addItem(StringDecoder.decode(6309));

            if (settings.getState().getText().equals(StringDecoder.decode(4296))) {
                typeCombo.addItem(StringDecoder.decode(4335));
            }

            if (settings.getState().getText().equals(StringDecoder.decode(6327))) {
                typeCombo.addItem(StringDecoder.decode(6336));
                typeCombo.addItem(StringDecoder.decode(5808));
                typeCombo.addItem(StringDecoder.decode(6346));
                typeCombo.addItem(StringDecoder.decode(5819));
                typeCombo.addItem(StringDecoder.decode(5837));
            }

            if (settings.getState().getCount() != 0) {
                if (settings.getState().getText().equals(StringDecoder.decode(4296))) {
                    typeCombo.addItem(StringDecoder.decode(4424));
                    typeCombo.addItem(StringDecoder.decode(4316));
                }

                typeCombo.addItem(StringDecoder.decode(4374));
            }
        }

        typeCombo.setSelectedItem(settings.getState().getLabel());
    }

    protected final void populateCounts() {
        populateTypes();

        // The count combo lists 1 to depth+1; for example, depth 2 gives "1", "2", "3". The
        // state's count is used as a zero-based index, so a count of 1 selects "2". A count
        // outside 0..depth makes JComboBox throw IllegalArgumentException.
        int count = settings.getState().getDepth() + 1;

        for (int i = 0; i < count; i++) {
            countCombo.addItem( (i + 1) + "");
        }

        countCombo.setSelectedIndex(settings.getState().getCount());
    }

    private void populateLists() {
        int count;

        categoryCombo.addItem(StringDecoder.decode(6171));
        categoryCombo.addItem(StringDecoder.decode(6191));
        categoryCombo.addItem(StringDecoder.decode(6209));
        categoryCombo.addItem(StringDecoder.decode(6231));
        categoryCombo.addItem(StringDecoder.decode(6257));
        categoryCombo.addItem(StringDecoder.decode(6283));

        // The order combo always has three entries, and the saved group count is applied only if
        // it is a valid index among them.
        for (int i = 0; i < 3; i++) {
            orderCombo.addItem( (i + 1) + "");
        }

        if (orderCombo.getItemCount() > settings.getState().getGroupCount()) {
            orderCombo.setSelectedIndex(settings.getState().getGroupCount());
        }

        // Replaces the field created in the constructor, so listeners must be added through
        // addValueKeyListener after construction to reach the displayed field.
        valueField = new JTextField(settings.getState().getNumber() + "");

        count = settings.getState().getCount();
        // The index combo gets one entry per counted item, so a count of 0 leaves it empty and the
        // guard below skips selection.
        for (int i = 0; i < count; i++) {
            indexCombo.addItem( (i + 1) + "");
        }

        if (indexCombo.getItemCount() > settings.getState().getLevelCode()) {
            indexCombo.setSelectedIndex(settings.getState().getLevelCode());
        }
    }

    protected final void styleLabel(JLabel label) {
        label.setBorder(UIManager.getBorder(StringDecoder.decode(6008)));
        Color uiColr = UIManager.getColor(StringDecoder.decode(6025));
        Color bkClr = uiColr;

        // The background is the UI colour darkened by 24 on each channel, for example
        // (238,238,238) to (214,214,214). If any channel is below 24, the UI colour is used
        // unchanged.
        if ( (uiColr.getRed() - 24) >= 0 &&
            (uiColr.getGreen() - 24) >= 0 && (uiColr.getBlue() - 24) >= 0) {
            bkClr = new Color(uiColr.getRed() - 24, uiColr.getGreen() - 24,
                uiColr.getBlue() - 24);
        }

        label.setBackground(bkClr);
        label.setOpaque(true);
        label.setHorizontalAlignment(JLabel.CENTER);
    }

    protected final void setLabelFont(JLabel label) {
        label.setFont(new Font(null, Font.ITALIC, 12));
    }

    public final void updateSubtypeEnabled() {
        // The index combo is enabled only when the selected type is the entry populateTypes adds
        // when the state's count is non-zero.
        if (getSelectedType().equals(StringDecoder.decode(4374))) {
            indexCombo.setEnabled(true);

        }
        else {
            indexCombo.setEnabled(false);
        }
    }

    public void restoreSubtype() {
        subtypeCombo.setSelectedItem(settings.getState().getTitle());
    }

    public final void restoreCategory() {
        // The type code is used directly as an index into the six categories, so it must lie
        // between 0 and 5; the state then refreshes its font size.
        categoryCombo.setSelectedIndex(settings.getState().getTypeCode());
        settings.getState().refreshFontSize();
    }

    /**
     * Only entries missing up to depth+1 are appended; existing entries are never removed. For
     * example, 3 entries and depth 4 add "4" and "5", but a smaller depth leaves surplus entries.
     * The state's count must still be a valid index afterwards.
     */
    public final void refreshCounts() {
        int count = countCombo.getItemCount();
        int max = settings.getState().getDepth() + 1;
        int i;

        for (i = count; i < max; i++) {
            countCombo.addItem( (i + 1) + "");
        }

        countCombo.setSelectedIndex(settings.getState().getCount());
    }

    /**
     * Listeners are added after construction, so filling and selecting the combos during the build
     * does not notify them.
     */
    public final void addTypeListener(ItemListener il) {
        typeCombo.addItemListener(il);
    }

    public final void addCountListener(ItemListener il) {
        countCombo.addItemListener(il);
    }

    public final void addIndexListener(ItemListener il) {
        indexCombo.addItemListener(il);
    }

    public final void addOrderListener(ItemListener il) {
        orderCombo.addItemListener(il);
    }

    public final void addSubtypeListener(ItemListener il) {
        subtypeCombo.addItemListener(il);
    }

    public final void addCategoryListener(ItemListener il) {
        categoryCombo.addItemListener(il);
    }

    public final void addValueKeyListener(KeyAdapter ka) {
        valueField.addKeyListener(ka);
    }

    public final String getSelectedType() {
        return (String)typeCombo.getSelectedItem();
    }

    public final void restoreType() {
        typeCombo.setSelectedItem(settings.getState().getLabel());
    }

    public final String getSelectedSubtype() {
        return (String)subtypeCombo.getSelectedItem();
    }

    public final int getSelectedCategoryIndex() {
        return categoryCombo.getSelectedIndex();
    }

    public final int getSelectedCountIndex() {
        return countCombo.getSelectedIndex();
    }

    public final int getSelectedIndexIndex() {
        return indexCombo.getSelectedIndex();
    }

    public final int getSelectedOrderIndex() {
        return orderCombo.getSelectedIndex();
    }

    /** The subtype chosen (the choice box of ChoiceChangeListener). */
    public final String getSelectedValue() {
        return getSelectedSubtype();
    }

    /** The count entry chosen (the box of LanguageChangeListener). */
    public final int getSelectedLanguage() {
        return getSelectedCountIndex();
    }

    /**
     * Text that new Integer cannot parse as a decimal integer, such as an empty field, letters or
     * surrounding spaces, yields 0 instead of an exception.
     */
    public final Integer getValueInt() {
        Integer value = new Integer(0);

        try {
            value = new Integer(valueField.getText());
        }
        catch (NumberFormatException ne) {
        }
        return value;
    }

    protected String getFirstLabelText() {
        return StringDecoder.decode(5984);
    }

    protected String getSecondLabelText() {
        return StringDecoder.decode(5968);
    }

    public final void refreshLabels() {
        // The front, middle and last labels and the value label are updated only when the lookup
        // returns at least three entries; otherwise they keep their previous text.
        Vector pairs = settings.getState().lookupVector(StringDecoder.decode(1483), 1);

        if (pairs != null && pairs.size() >= 3) {
            frontLabel.setText((String) pairs.elementAt(0));
            middleLabel.setText((String) pairs.elementAt(1));
            lastLabel.setText((String) pairs.elementAt(2));
            Vector v = (Vector) settings.getState().findLevelGroup(StringDecoder.decode(1483)).elementAt(0);
            valueLabel.setText((String) v.elementAt(0));
        }

        // Simple mode shows the extras and detail-page counts and does not touch countLabel;
        // otherwise the row count, combined count and visible-entry count fill the three statistic
        // labels.
        if (settings.getState().isSimple()) {
            totalLabel.setText(settings.getState().getExtras().size() + "");
            detailLabel.setText(settings.getState().getDetailPages().size() + "");
        }
        else {
            countLabel.setText(settings.getState().getSelectedRows().size() + "");
            totalLabel.setText(settings.getState().getCombinedCount() + "");
            detailLabel.setText(settings.getState().visibleEntries().size() + "");
        }
    }
}
