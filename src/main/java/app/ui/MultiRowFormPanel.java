/*
 * Builds a form of three titled sections: six label and field pairs on top, an editable combo plus
 * one field in the middle, and a single field at the bottom. The sections are filled from Vectors
 * passed to the constructor and read back through paired getters. textFields and labels share slot
 * indices: 0 to 5 on top, 6 as hidden storage for the combo's first entry, and 7 in the middle
 * section. The constructor runs the section builders in order, because populateComboBox reads slot
 * 6, which setComboValue fills. It then fixes each panel to its preferred height at getPanelWidth.
 */
package app.ui;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.report.Settings;
import app.text.StringDecoder;

public class MultiRowFormPanel extends BasePanel {
    protected JTextField textFields[] = new JTextField[8];
    protected JLabel labels[] = new JLabel[8];
    /**
     * Label text per slot. Slot 5's label is empty, and slot 6's label is shown beside the combo,
     * not beside its text field.
     */
    protected String labelTexts[] = {
            StringDecoder.decode(6046),
            StringDecoder.decode(21489),
            StringDecoder.decode(6060),
            StringDecoder.decode(6076),
            StringDecoder.decode(6095),
            "",
            StringDecoder.decode(19867),
            StringDecoder.decode(21498)
    };
    /**
     * Bottom-section field, created from the constructor's text argument and read by
     * getSingleValue.
     */
    private JTextField singleField;
    protected JComboBox comboBox = new JComboBox();
    protected JPanel topPanel = new JPanel();
    protected JPanel middlePanel = new JPanel();
    protected JPanel bottomPanel = new JPanel();

    public MultiRowFormPanel() {
    }

    public MultiRowFormPanel(Vector firstTwo, Vector middle, Vector combo, Vector last, Vector single, String text, boolean extended) {
        layoutTopSection(firstTwo, middle);
        layoutMiddleSection(combo, extended);

        layoutBottomSection(last, text);

        layoutPanels();

        // Calculate heights of the panels
        int topHeight = topPanel.getPreferredSize().height;
        int middleHeight = middlePanel.getPreferredSize().height;
        int bottomHeight = bottomPanel.getPreferredSize().height;

        // Heights are fixed at the preferred sizes measured after every component has been added.
        setPanelSize(topPanel, getPanelWidth(), topHeight);
        setPanelSize(middlePanel, getPanelWidth(), middleHeight);
        setPanelSize(bottomPanel, getPanelWidth(), bottomHeight);
    }

    protected final void layoutTopSection(Vector firstTwo, Vector middle) {
        for (int i = 0; i < 2; i++) {
            labels[i] = new JLabel(labelTexts[i]);
            textFields[i] = new JTextField();
        }

        // Creates slots 2 to 5; slots 6 and 7 are created in layoutMiddleSection.
        for (int i = 2; i < textFields.length - 2; i++) {
            labels[i] = new JLabel(labelTexts[i]);
            textFields[i] = new JTextField();
        }

        setFirstTwoValues(firstTwo);
        setMiddleValues(middle);

        layoutGrid(topPanel, labels[0], textFields[0],
                labels[1], textFields[1],
                labels[2], textFields[2],
                labels[3], textFields[3],
                labels[4], textFields[4],
                labels[5], textFields[5],
                true, false);
    }

    protected final void layoutMiddleSection(Vector combo, boolean extended) {
        for (int i = 6; i < textFields.length; i++) {
            labels[i] = new JLabel(labelTexts[i]);
            textFields[i] = new JTextField();
        }

        // setComboValue must come before populateComboBox, which takes its first item from slot 6.
        setComboValue(combo);
        populateComboBox(extended);
        comboBox.setEditable(true);

        setComponentWidth(labels[6], getLabelWidth());
        setComponentWidth(labels[7], getLabelWidth());

        layoutGrid(middlePanel, labels[6], comboBox,
                labels[7], textFields[7], true);
    }

    protected final void layoutBottomSection(Vector last, String text) {
        // Bottom pane single label and text field
        JLabel label = new JLabel(StringDecoder.decode(-24292));
        singleField = new JTextField(text);

        setLastValue(last);

        setComponentWidth(label, getLabelWidth());

        layoutGrid(bottomPanel, label, singleField, true);
    }

    protected void layoutPanels() {
        addTitledPanels(this,
                topPanel, "",
                middlePanel, StringDecoder.decode(1483),
                bottomPanel, StringDecoder.decode(1664));
    }

    /**
     * Rebuilds the list: the stored value from slot 6 first, then fixed choices picked by extended
     * and Settings.isAlternateMode, then two more outside alternate mode. That gives 4 items when
     * extended in alternate mode, 6 when extended otherwise, 3 when not extended in alternate mode
     * and 7 otherwise.
     */
    public void populateComboBox(boolean extended) {
        if (comboBox.getItemCount() > 0) {
            comboBox.removeAllItems();
        }

        comboBox.addItem(textFields[6].getText());

        if (extended) {
            if (Settings.isAlternateMode()) {
                comboBox.addItem(StringDecoder.decode(21251));
                comboBox.addItem(StringDecoder.decode(21272));
                comboBox.addItem(StringDecoder.decode(21292));
            } else {
                comboBox.addItem(StringDecoder.decode(21306));
                comboBox.addItem(StringDecoder.decode(2211));
                comboBox.addItem(StringDecoder.decode(21325));
            }
        } else {
            if (Settings.isAlternateMode()) {
                comboBox.addItem(StringDecoder.decode(21339));
                comboBox.addItem(StringDecoder.decode(21356));
            } else {
                comboBox.addItem(StringDecoder.decode(2235));
                comboBox.addItem(StringDecoder.decode(21375));
                comboBox.addItem(StringDecoder.decode(21402));
                comboBox.addItem(StringDecoder.decode(21423));
            }
        }

        if (!Settings.isAlternateMode()) {
            comboBox.addItem(StringDecoder.decode(21446));
            comboBox.addItem(StringDecoder.decode(21468));
        }
    }

    public final void setFirstTwoValues(Vector values) {
        textFields[0].setText("");
        textFields[1].setText("");

        // Copies at most two values; extra elements are ignored and missing ones leave their field
        // blank.
        for (int i = 0; (i < values.size()) && (i <= 1); i++) {
            String value = (String) values.elementAt(i);
            textFields[i].setText(value);
        }
    }

    public final Vector getFirstTwoValues() {
        Vector values = new Vector();

        for (int i = 0; i < 2; i++) {
            values.addElement(textFields[i].getText());
        }
        return values;
    }

    /**
     * Clears slots 2 to 5, then fills them in order from slot 2, one slot per element.
     */
    public final void setMiddleValues(Vector values) {
        textFields[2].setText("");
        textFields[3].setText("");
        textFields[4].setText("");
        textFields[5].setText("");

        int i = 2;
        for (int j = 0; j < values.size(); j++) {
            String value = (String) values.elementAt(j);
            textFields[i].setText(value);
            i++;
        }
    }

    public final Vector getMiddleValues() {
        Vector values = new Vector();

        for (int i = 2; i < textFields.length - 2; i++) {
            values.addElement(textFields[i].getText());
        }
        return values;
    }

    /**
     * Expects at least one element; only the first is kept, as the combo's seed item.
     */
    public final void setComboValue(Vector values) {
        textFields[6].setText("");
        String value = (String) values.elementAt(0);
        textFields[6].setText(value);
    }

    /**
     * Returns the selected item, which on this editable combo may be text the user typed.
     */
    public final Vector getComboValue() {
        Vector values = new Vector();
        values.addElement((String) comboBox.getSelectedItem());

        return values;
    }

    /**
     * An empty Vector leaves slot 7 blank.
     */
    public final void setLastValue(Vector values) {
        textFields[7].setText("");

        if (values.size() > 0) {
            String value = (String) values.elementAt(0);
            textFields[7].setText(value);
        }
    }

    public final Vector getLastValue() {
        Vector values = new Vector();
        values.addElement(textFields[7].getText());

        return values;
    }

    public final String getSingleValue() {
        return singleField.getText();
    }
}
