/*
 * Tool bar with paste, cut, copy and search buttons, one or two short text fields, a count
 * spinner, an apply button, a name combo box, a close button, a status label and an optional
 * default button. The nine-argument constructor decides what to show from its flags, the
 * TableEditor's session, Settings and GlobalState, calling the protected add helpers in a fixed
 * order. The count label, spinner and apply button, when hidden, are replaced by struts of their
 * width so later sections keep their place. The one-argument constructor only creates components
 * and adds none. The public methods read or wire the shared fields, checking only the spinner for
 * null.
 */
package app.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import app.report.GlobalState;
import app.report.Settings;
import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui.MainFrame;

public class SettingsToolBar extends BaseToolBar
{
    private JButton defaultButton;
    /**
     * Replaced by a new label on each addCountControls call and null until then.
     */
    protected JLabel countLabel;
    protected JButton pasteButton;
    private JSpinner countSpinner;
    private JButton copyButton;
    private JButton cutButton;
    private JButton searchButton;
    private JButton applyButton;
    protected JTextField primaryField;
    protected JTextField secondaryField;
    private PresetComboBox nameChoice;
    private JLabel valueLabel;
    private JLabel nameLabel;
    private JButton closeButton;

    /**
     * Creates components but adds none of them and leaves countLabel, countSpinner and nameLabel
     * null, so getCount returns 1 and the count setters do nothing until addCountControls runs.
     */
    public SettingsToolBar(
        MainFrame newFrame)
    {
        super(newFrame);

        // configureButton in addWideButtons later replaces this text with the same decoded text
        // padded on both sides.
        defaultButton = new JButton(StringDecoder.decode(27437));
        pasteButton = new JButton();
        copyButton = new JButton();
        cutButton = new JButton();
        searchButton = new JButton();
        applyButton = new JButton();
        primaryField = new JTextField();
        secondaryField = new JTextField();
        nameChoice = new PresetComboBox();
        valueLabel = new JLabel();
        closeButton = new JButton();
    }

    /**
     * Lays out, left to right: paste, field controls, count controls, apply, a 28-pixel gap, the
     * name box, a 50-pixel gap, the close button, the status label and, for one button count, the
     * default button.
     */
    public SettingsToolBar(
        MainFrame newFrame,
        TableEditor tablePanel,
        boolean includeClose,
        boolean editMode,
        boolean autoAdd,
        String initialName,
        boolean noPaste,
        JLabel modeTitle,
        int buttonCount)
    {
        super(newFrame);

        defaultButton = new JButton(StringDecoder.decode(27437));
        pasteButton = new JButton();
        copyButton = new JButton();
        cutButton = new JButton();
        searchButton = new JButton();
        applyButton = new JButton();
        primaryField = new JTextField();
        secondaryField = new JTextField();
        nameChoice = new PresetComboBox();
        valueLabel = new JLabel();
        closeButton = new JButton();

        addPasteControls(noPaste);
        // With includeClose, editMode, autoAdd or an empty session, the secondary field is never
        // shown; otherwise GlobalState decides inside addFieldControls.
        if (includeClose || editMode || autoAdd || tablePanel.getSession().isEmpty())
        {
            addFieldControls(false);
        } else
        {
            addFieldControls(true);
        }

        // Same condition as above; outside it the count section shows only when
        // Settings.isFlagR2() is true. Either way addCountControls runs, so the spinner always
        // exists after this constructor and tablePanel is always read.
        if (includeClose || editMode || autoAdd || tablePanel.getSession().isEmpty())
        {
            addCountControls(tablePanel,false);
        } else
        {
            if (Settings.isFlagR2())
                addCountControls(tablePanel,true);
            else
                addCountControls(tablePanel,false);
        }

        // includeClose chooses between a separator with a visible apply button and a 16-pixel
        // strut with a 110-pixel placeholder.
        if (includeClose)
        {
            addApplyControls(true);
        } else
        {
            addApplyControls(false);
        }

        add(Box.createHorizontalStrut(28));
        addNameControls(initialName);
        add(Box.createHorizontalStrut(50));
        addModeControls(tablePanel);
        // Adds valueLabel or the caller's modeTitle depending on Settings.isFlagT(), never both.
        styleLabel(modeTitle);

        // The default button is added only when buttonCount is exactly 22; otherwise it stays off
        // the bar, though addDefaultListener still attaches to it.
        if (buttonCount == 22)
            addWideButtons();
    }

    protected final void addModeControls(
    		TableEditor pagePanel)
    {
        add(Box.createHorizontalStrut(28));
        closeButton.setPreferredSize(new Dimension(120, 32));
        closeButton.setMaximumSize(new Dimension(120, 32));
        closeButton.setBorder(BorderFactory.createRaisedBevelBorder());
        configureButton(
        		closeButton,
            null,
            'L',
            StringDecoder.decode(27662),
            StringDecoder.decode(27662));
        // Starts disabled, and no method in this class enables it again.
        closeButton.setEnabled(false);
        add(Box.createHorizontalStrut(28));
    }

    protected final void addWideButtons()
    {
        add(Box.createHorizontalStrut(20));
        configureButton(
        		defaultButton,
            null,
            'I',
            StringDecoder.decode(27414),
            StringDecoder.decode(27437));

        // Set after configureButton, so this compound border replaces the soft bevel
        // configureButton applied and adds 10 pixels of inner padding on each side.
        defaultButton.setBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createRaisedBevelBorder(),
                BorderFactory.createEmptyBorder(10,10,10,10)));
    }

    protected final void addFieldControls(
        boolean showFinished)
    {
        configureButton(
        		cutButton,
            StringDecoder.decode(27555),
            'L',
            StringDecoder.decode(27687),
            StringDecoder.decode(27703));
        configureButton(
        		copyButton,
            StringDecoder.decode(27525),
            'C',
            StringDecoder.decode(27709),
            StringDecoder.decode(27730));
        add(Box.createHorizontalStrut(28));
        configureButton(
        		searchButton,
            StringDecoder.decode(27577),
            'D',
            StringDecoder.decode(27741),
            StringDecoder.decode(27759));
        add(Box.createHorizontalStrut(28));
        // The secondary field and its label appear only when GlobalState reports finished and the
        // caller allowed it; otherwise nothing, not even a strut, takes their place, so the
        // primary field moves left.
        if (GlobalState.isFinished() && showFinished)
        {
            add(new JLabel(StringDecoder.decode(27767)));
            add(Box.createHorizontalStrut(4));

            secondaryField.setPreferredSize(new Dimension(50, 32));
            secondaryField.setMaximumSize(new Dimension(50, 32));
            secondaryField.setMinimumSize(new Dimension(50, 32));
            secondaryField.setToolTipText(StringDecoder.decode(27784));
            add(secondaryField);
            add(Box.createHorizontalStrut(28));
        }

        add(new JLabel(StringDecoder.decode(27855)));
        add(Box.createHorizontalStrut(4));

        // Preferred, maximum and minimum are all 50 by 32, so the layout can neither stretch nor
        // squeeze the field.
        primaryField.setPreferredSize(new Dimension(50, 32));
        primaryField.setMaximumSize(new Dimension(50, 32));
        primaryField.setMinimumSize(new Dimension(50, 32));
        primaryField.setToolTipText(StringDecoder.decode(27868));
        add(primaryField);
    }

    protected final void addPasteControls(
        boolean pasteDisabled)
    {
        configureButton(
        		pasteButton,
            StringDecoder.decode(27561),
            'P',
            StringDecoder.decode(20984),
            StringDecoder.decode(20383));

        // Disabled after being added, so a disabled paste button still holds its place on the bar.
        if (pasteDisabled)
            pasteButton.setEnabled(false);
    }

    protected final void addCountControls(
        TableEditor tablePanel,
        boolean showCount)
    {
        add(Box.createHorizontalStrut(10));
        // Its width is measured before the label is added, so the placeholder strut used when the
        // count is hidden matches it exactly.
        countLabel = new JLabel(StringDecoder.decode(28626));

        int labelWidth = countLabel.getPreferredSize().width;

        // A hidden label still reserves its width
        if (showCount)
        {
            add(countLabel);
        } else
        {
            add(Box.createHorizontalStrut(labelWidth));
        }

        add(Box.createHorizontalStrut(4));

        // A session sum display from 0 to 4 seeds the spinner at that value plus one, so 0 gives 1
        // and 4 gives 5; any other value starts at 1. The range is always 1 to 5 in steps of 1.
        if (
        		(tablePanel.getSession().getSumDisplay() >= 0)
        		&&
        		(tablePanel.getSession().getSumDisplay() <= 4))
        {
            countSpinner =
                new JSpinner(new SpinnerNumberModel(
                		tablePanel.getSession().getSumDisplay() + 1, 1, 5, 1));
        } else
        {
            countSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 5, 1));
        }

        countSpinner.setPreferredSize(new Dimension(40, 32));
        countSpinner.setMaximumSize(new Dimension(40, 32));
        countSpinner.setMinimumSize(new Dimension(40, 32));

        // When hidden, a 40-pixel strut matches the spinner's fixed width so later sections do not
        // shift.
        if (showCount)
        {
            add(countSpinner);
        } else
        {
            add(Box.createHorizontalStrut(40));
        }

        add(Box.createHorizontalStrut(6));
    }

    protected final void addNameControls(
        String startingName)
    {
        nameLabel = new JLabel(StringDecoder.decode(27675));
        add(nameLabel);
        add(Box.createHorizontalStrut(4));

        // In the nine-argument constructor no item listener exists yet, so this initial selection
        // reaches none.
        setSelectedName(startingName);
        add(nameChoice);
        nameChoice.setPreferredSize(new Dimension(150, 32));
        nameChoice.setMaximumSize(new Dimension(150, 32));
    }

    protected final void addApplyControls(
        boolean orDone)
    {
        // A separator comes before a visible apply button; otherwise a 16-pixel strut does.
        if (orDone)
            addSeparator();
        else
            add(Box.createHorizontalStrut(16));

        applyButton.setPreferredSize(new Dimension(110, 32));
        applyButton.setMaximumSize(new Dimension(110, 32));

        if (orDone)
        {
            configureButton(
            		applyButton,
                StringDecoder.decode(27561),
                'K',
                StringDecoder.decode(28595),
                StringDecoder.decode(28614));
        } else
        {
            // Without apply, a 110-pixel strut matches the button's width so the name section
            // keeps its place.
            add(Box.createHorizontalStrut(110));
        }
    }

    protected final void styleLabel(
    		JLabel action)
    {
        if (Settings.isFlagT())
        {
            addStyledLabel(valueLabel, StringDecoder.decode(27624));
        } else
        {
            addStyledLabel(action, StringDecoder.decode(27646));
        }
    }

    protected final void addStyledLabel(
    		JLabel labelObject,
        String newName)
    {
        // Only a label whose name equals decoded text 27624 gets the fixed 110 by 32 bold,
        // centred, light-blue boxed style and a tooltip; other labels are added as they are.
        // newName is never set as the label's text; it only chooses the style and fills the
        // tooltip.
        if (newName.equals(StringDecoder.decode(27624)))
        {
            labelObject.setPreferredSize(new Dimension(110, 32));
            labelObject.setMaximumSize(new Dimension(110, 32));
            labelObject.setFont(new Font(null, Font.BOLD, 18));
            labelObject.setHorizontalAlignment(SwingConstants.CENTER);
            labelObject.setOpaque(true);

            labelObject.setBackground(new Color(135, 237, 255));

            labelObject.setBorder(
                BorderFactory.createCompoundBorder(
                    BorderFactory.createLineBorder(Color.white),
                    BorderFactory.createLoweredBevelBorder()));
            labelObject.setToolTipText(
                StringDecoder.decode(27442) + newName + StringDecoder.decode(27654));
        }

        add(labelObject);
    }

    public final void addNameListener(
    		java.awt.event.ItemListener listener)
    {
        nameChoice.addItemListener(listener);
    }

    public final String getSelectedName()
    {
        return (String) nameChoice.getSelectedItem();
    }

    public final void setSelectedName(
        String newName)
    {
        nameChoice.setSelectedItem(newName);
    }

    public final void addCopyListener(
        java.awt.event.ActionListener listener)
    {
        copyButton.addActionListener(listener);
    }

    public final void addSearchListener(
        java.awt.event.ActionListener listener)
    {
        searchButton.addActionListener(listener);
    }

    public final void addCutListener(
        java.awt.event.ActionListener listener)
    {
        cutButton.addActionListener(listener);
    }

    public final void addPasteListener(
        java.awt.event.ActionListener listener)
    {
        pasteButton.addActionListener(listener);
    }

    public final void addApplyListener(
        java.awt.event.ActionListener listener)
    {
        applyButton.addActionListener(listener);
    }

    /** Refresh of the main bar: the cut button, which the list bar's refresh resembles. */
    public final void setRefreshAction(
        java.awt.event.ActionListener listener)
    {
        addCutListener(listener);
    }

    /** Print of the main bar: the search button, which the list bar's print resembles. */
    public final void setPrintAction(
        java.awt.event.ActionListener listener)
    {
        addSearchListener(listener);
    }

    /**
     * A listener registered while the spinner is null is dropped. The spinner exists only after
     * addCountControls (the nine-argument constructor, OptionPanel).
     */
    public final void addCountListener(
        javax.swing.event.ChangeListener listener)
    {
        if (countSpinner != null)
            countSpinner.addChangeListener(listener);
    }

    public final void addDefaultListener(
        java.awt.event.ActionListener listener)
    {
        defaultButton.addActionListener(listener);
    }

    public final void addCloseListener(
        java.awt.event.ActionListener listener)
    {
        closeButton.addActionListener(listener);
    }

    public final String getPrimaryText()
    {
        return primaryField.getText();
    }

    /** The search text: the primary field's. */
    public final String getInputText()
    {
        return getPrimaryText();
    }

    public final String getSecondaryText()
    {
        return secondaryField.getText();
    }

    public final void addPrimaryKeyListener(
        java.awt.event.KeyAdapter listener)
    {
        primaryField.addKeyListener(listener);
    }

    public final void addSecondaryKeyListener(
        java.awt.event.KeyAdapter listener)
    {
        secondaryField.addKeyListener(listener);
    }

    public final int getCount()
    {
        int countValue = 1;

        // Returns 1 when no spinner exists, matching the spinner's lowest value.
        if (countSpinner != null)
            countValue = (Integer) countSpinner.getValue();

        return countValue;
    }

    public final void setValueText(
        String newValue)
    {
        // valueLabel is on the bar only when Settings.isFlagT() held while styleLabel ran.
        valueLabel.setText(newValue);
    }

    public final void setCount(
        Integer countObj)
    {
        // Does nothing when no spinner exists.
        if (countSpinner != null)
            countSpinner.setValue(countObj);
    }
}
