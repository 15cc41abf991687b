/*
 * Tool bar with two labelled combo boxes, a WideComboBox on the left and a PresetComboBox on the
 * right, separated by a 28-pixel gap. The right box can be preset through the constructor; both
 * boxes report changes through item listeners added afterwards.
 */
package app.widgets;

import javax.swing.Box;
import javax.swing.JLabel;

import app.text.StringDecoder;
import app.ui.MainFrame;

public final class ComboToolBar extends BaseToolBar
{
    private WideComboBox leftChoice;
    private PresetComboBox rightChoice;

    public ComboToolBar(
        MainFrame newFrame,
        boolean autoAdd,
        String rightValue)
    {
        super(newFrame);

        leftChoice = new WideComboBox();
        rightChoice = new PresetComboBox();

        add(Box.createHorizontalStrut(6));
        add(new JLabel(StringDecoder.decode(-29982)));
        add(Box.createHorizontalStrut(4));
        add(leftChoice);
        add(Box.createHorizontalStrut(28));
        add(new JLabel(StringDecoder.decode(27675)));
        add(Box.createHorizontalStrut(4));

        // Applied before any listener can be attached, so it reaches no item listener; null keeps
        // the box's own initial selection.
        if (rightValue != null)
            setRightValue(rightValue);

        add(rightChoice);
    }

    public final String getRightValue()
    {
        return (String) rightChoice.getSelectedItem();
    }

    public final void addRightListener(
        java.awt.event.ItemListener listener)
    {
        rightChoice.addItemListener(listener);
    }

    public final void setRightValue(
        String newValue)
    {
        rightChoice.setSelectedItem(newValue);
    }

    public final void addLeftListener(
    		java.awt.event.ItemListener listener)
    {
        leftChoice.addItemListener(listener);
    }

    public final boolean hasLeftSelection()
    {
        // Index 0 means nothing chosen; an empty box, index -1, counts as a selection.
        if (leftChoice.getSelectedIndex() == 0)
            return false;
        else
            return true;
    }
}
