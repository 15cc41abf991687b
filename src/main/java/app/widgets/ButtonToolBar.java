/*
 * Tool bar with six buttons and a choice box: the constructor configures ok, undo, help, reset,
 * cancel and apply in that order, then appends a label and a WideComboBox with index 1 selected.
 * Callers attach behaviour through one listener method per control, and setActionsEnabled toggles
 * three of the buttons together. hasSelection treats index 0 of the choice box as nothing chosen.
 */
package app.widgets;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;

import app.text.StringDecoder;
import app.ui.MainFrame;

public class ButtonToolBar extends BaseToolBar
{
    /**
     * The only protected button, so subclasses can reach it directly.
     */
    protected  JButton      cancelButton;
    private    JButton      okButton;
    private    JButton      helpButton;
    private    JButton      applyButton;
    private    JButton      resetButton;
    private    JButton      undoButton;

    private    WideComboBox choiceBox;

    public ButtonToolBar(
        MainFrame newFrame)
    {
        super(newFrame);

        cancelButton = new JButton();
        okButton = new JButton();
        helpButton = new JButton();
        applyButton = new JButton();
        resetButton = new JButton();
        undoButton = new JButton();
        choiceBox = new WideComboBox();

        configureButton(
        		okButton,
            StringDecoder.decode(27506),
            'I',
            StringDecoder.decode(-29159),
            StringDecoder.decode(-29750));
        configureButton(
        		undoButton,
            StringDecoder.decode(27590),
            'K',
            StringDecoder.decode(-29122),
            StringDecoder.decode(-29099));
        configureButton(
        		helpButton,
            StringDecoder.decode(27521),
            'D',
            StringDecoder.decode(-29090),
            StringDecoder.decode(-29714));
        configureButton(
        		resetButton,
            StringDecoder.decode(27525),
            'C',
            StringDecoder.decode(-29058),
            StringDecoder.decode(27730));
        // A null caption gives the cancel button no icon, so configureButton pads its text on both
        // sides.
        configureButton(
        		cancelButton,
            null,
            'W',
            StringDecoder.decode(-29033),
            StringDecoder.decode(-28996));
        configureButton(
        		applyButton,
            StringDecoder.decode(27555),
            'L',
            StringDecoder.decode(-29701),
            StringDecoder.decode(27703));
        add(Box.createHorizontalStrut(6));
        add(new JLabel(StringDecoder.decode(-29982)));
        add(Box.createHorizontalStrut(4));
        // Runs before any item listener is attached, so this selection reaches no listener and
        // hasSelection starts out true; JComboBox.setSelectedIndex throws if index 1 does not
        // exist, so the box must come with at least two items.
        choiceBox.setSelectedIndex(1);
        add(choiceBox);
    }

    /**
     * Toggles only ok, undo and help; cancel, reset and apply keep their state.
     */
    public final void setActionsEnabled(
        boolean state)
    {
        okButton.setEnabled(state);
        undoButton.setEnabled(state);
        helpButton.setEnabled(state);
    }

    public final boolean hasSelection()
    {
        // Index 0 counts as no selection; -1 for an empty box and every other index count as
        // selected.
        if (choiceBox.getSelectedIndex() == 0)
            return false;
        else
            return true;
    }

    public final void addChoiceListener(
    		java.awt.event.ItemListener listener)
    {
        choiceBox.addItemListener(listener);
    }

    public final void addOkListener(
        java.awt.event.ActionListener listener)
    {
        okButton.addActionListener(listener);
    }

    public final void addUndoListener(
        java.awt.event.ActionListener listener)
    {
        undoButton.addActionListener(listener);
    }

    public final void addHelpListener(
        java.awt.event.ActionListener listener)
    {
        helpButton.addActionListener(listener);
    }

    public final void addCancelListener(
        java.awt.event.ActionListener listener)
    {
        cancelButton.addActionListener(listener);
    }

    public final void addResetListener(
        java.awt.event.ActionListener listener)
    {
        resetButton.addActionListener(listener);
    }

    public final void addApplyListener(
        java.awt.event.ActionListener listener)
    {
        applyButton.addActionListener(listener);
    }
}
