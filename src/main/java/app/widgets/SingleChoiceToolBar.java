/*
 * Tool bar with a labelled WideComboBox and a labelled PresetComboBox, laid out like ComboToolBar.
 * The constructor may preset the value box before adding it; hasSelection reads the choice box,
 * while getValue, setValue and addValueListener work on the value box.
 */
package app.widgets;

import javax.swing.Box;
import javax.swing.JLabel;

import app.text.StringDecoder;
import app.ui.MainFrame;

public final class SingleChoiceToolBar extends BaseToolBar
{
    private WideComboBox choiceBox;
    private PresetComboBox valueChoice;

    public SingleChoiceToolBar(
        MainFrame newFrame,
        String initialValue)
    {
        super(newFrame);

        choiceBox = new WideComboBox();
        valueChoice = new PresetComboBox();

        add(Box.createHorizontalStrut(6));
        add(new JLabel(StringDecoder.decode(-29982)));
        add(Box.createHorizontalStrut(4));
        add(choiceBox);
        add(Box.createHorizontalStrut(28));
        add(new JLabel(StringDecoder.decode(27675)));
        add(Box.createHorizontalStrut(4));

        // Applied before any listener exists, so no item listener sees it; null keeps the box's
        // initial selection.
        if (initialValue != null)
            setValue(initialValue);

        add(valueChoice);
    }

    public final void addChoiceListener(
        java.awt.event.ItemListener listener)
    {
        choiceBox.addItemListener(listener);
    }

    public final boolean hasSelection()
    {
        // Index 0 means nothing chosen; an empty box, index -1, counts as a selection.
        if (choiceBox.getSelectedIndex() == 0)
            return false;
        else
            return true;
    }

    public final String getValue()
    {
        return (String) valueChoice.getSelectedItem();
    }

    public final void addValueListener(
        java.awt.event.ItemListener listener)
    {
        valueChoice.addItemListener(listener);
    }

    public final void setValue(
        String newValue)
    {
        valueChoice.setSelectedItem(newValue);
    }
}
