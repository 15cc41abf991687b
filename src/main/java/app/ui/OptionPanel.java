/*
 * Builds a panel with a grid of formatting check boxes on top and a check box plus two radio
 * buttons below, and exposes the boxes through getters and boolean readers. The constructor order
 * matters: the boxes are configured first, with the read-only and hidden pair only when
 * withDefault is false. Then the grid is filled, the bottom row is built, and only after that are
 * the panels titled and sized. When the grid is picked, withDefault takes precedence over compact,
 * and compact over narrow. In compact form only the top panel is added.
 */
package app.ui;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import app.text.StringDecoder;

public class OptionPanel extends BasePanel
{
    protected JCheckBox sortOrderCheck = new JCheckBox();
    protected JCheckBox titleCaseCheck = new JCheckBox();
    protected JCheckBox upperCaseCheck = new JCheckBox();
    protected JCheckBox boldCheck = new JCheckBox();
    protected JCheckBox italicCheck = new JCheckBox();
    protected JCheckBox strikeCheck = new JCheckBox();
    protected JCheckBox underlineCheck = new JCheckBox();
    protected JCheckBox centerCheck = new JCheckBox();
    protected JCheckBox wrapCheck = new JCheckBox();
    protected JCheckBox defaultCheck = new JCheckBox();
    protected JCheckBox reverseCheck = new JCheckBox();
    protected JCheckBox sizeCheck = new JCheckBox();
    protected JCheckBox shadowCheck = new JCheckBox();
    protected JCheckBox hiddenCheck = new JCheckBox();
    protected JCheckBox readOnlyCheck = new JCheckBox();
    /**
     * Null until createRadioButtons runs inside buildLayout, which the constructor calls before
     * returning.
     */
    protected JRadioButton firstRadio;
    protected JRadioButton secondRadio;
    protected JPanel topPanel = new JPanel();
    protected JPanel bottomPanel = new JPanel();
    /**
     * Assigned before any builder runs, because both addCheckRow and addButtonRow branch on it.
     */
    boolean compact;

    /**
     * withDefault gives a labelled default check box in a five-box grid; otherwise the grid holds
     * nine boxes when compact, ten when narrow and twelve in the full form.
     */
    public OptionPanel(boolean withDefault, boolean wide, boolean narrow, boolean isCompact)
    {
        compact = isCompact;

        createCheckBoxes();
        // Must run before addCheckRow so that the read-only and hidden boxes are labelled before
        // the non-default grids place them.
        addHiddenOptions(withDefault);
        addCheckRow(withDefault, narrow);
        buildLayout();
        addButtonRow(withDefault);

        int topHeight = topPanel.getPreferredSize().height;
        int bottomHeight = bottomPanel.getPreferredSize().height;
        
        setPanelSize(topPanel, getPanelWidth(), topHeight);
        setPanelSize(bottomPanel, getPanelWidth(), bottomHeight);
    }

    protected void addCheckRow(boolean withDefault, boolean narrow)
    {
        if (withDefault)
        {
            // Replaces the field's unlabelled box with a new, ticked one; when withDefault is
            // false the field keeps the original unticked box.
            defaultCheck = new JCheckBox(StringDecoder.decode(14939));
            defaultCheck.setSelected(true);
            layoutGrid(topPanel, boldCheck, italicCheck, defaultCheck, wrapCheck, reverseCheck, false);
        }
        else if (compact)
            layoutGrid(topPanel, boldCheck, italicCheck, sortOrderCheck, titleCaseCheck, upperCaseCheck, strikeCheck, readOnlyCheck, hiddenCheck, wrapCheck);
        else if (narrow)
            layoutGrid(topPanel, boldCheck, italicCheck, sortOrderCheck, titleCaseCheck, upperCaseCheck, underlineCheck, strikeCheck, sizeCheck, wrapCheck, shadowCheck);
        else
            layoutGrid(topPanel, boldCheck, italicCheck, sortOrderCheck, titleCaseCheck, upperCaseCheck, underlineCheck, strikeCheck,
                             readOnlyCheck, hiddenCheck, wrapCheck, reverseCheck, shadowCheck);
    }

    protected void buildLayout()
    {
        // The radios are created here, just before layoutRow places them.
        createRadioButtons();
        layoutRow(bottomPanel, centerCheck, firstRadio, secondRadio);
    }

    protected final void addButtonRow(boolean plain)
    {
        // In compact form only the top panel is titled and added by this call, although the bottom
        // row is still built and sized.
        if (compact)
            addTitledPanels(this, topPanel, StringDecoder.decode(17956));
        else
            addTitledPanels(this, topPanel, StringDecoder.decode(17956), bottomPanel, StringDecoder.decode(19132));
    }

    protected void createCheckBoxes()
    {
        setupCheck(boldCheck, StringDecoder.decode(19247), 76);
        // Bold starts ticked, so isBoldChecked is true until the user clears it.
        boldCheck.setSelected(true);
        setupCheck(italicCheck, StringDecoder.decode(19280), 87);
        setupCheck(sortOrderCheck, StringDecoder.decode(14973), 67);
        setupCheck(titleCaseCheck, StringDecoder.decode(14991), 68);
        setupCheck(upperCaseCheck, StringDecoder.decode(15009), 83);
        setupCheck(underlineCheck, StringDecoder.decode(19310), 73);
        setupCheck(wrapCheck, StringDecoder.decode(19334), 84);
        setupCheck(reverseCheck, StringDecoder.decode(19350), 82);
        setupCheck(strikeCheck, StringDecoder.decode(19370), 80);
        setupCheck(sizeCheck, StringDecoder.decode(19391), 75);
        setupCheck(shadowCheck, StringDecoder.decode(19415), 71);
    }

    protected void addHiddenOptions(boolean shown)
    {
        // The read-only and hidden boxes are labelled only when the default check box is not used,
        // which matches the grids that place them.
        if (!shown)
        {
            setupCheck(readOnlyCheck, StringDecoder.decode(18010), 80);
            setupCheck(hiddenCheck, StringDecoder.decode(18038), 70);
        }
    }

    protected final void createRadioButtons()
    {
        setupCheck(centerCheck, StringDecoder.decode(19144), 70);
        firstRadio = new JRadioButton(StringDecoder.decode(19183));
        firstRadio.setMnemonic(65);
        firstRadio.setSelected(true);
        secondRadio = new JRadioButton(StringDecoder.decode(19216));
        secondRadio.setMnemonic(69);
        // Grouping makes selecting one radio clear the other, and the first radio starts selected.
        ButtonGroup group = new ButtonGroup();
        group.add(firstRadio);
        group.add(secondRadio);
    }

    public boolean isBoldChecked()
    {
        if (boldCheck.isSelected())
            return true;
        else
            return false;
    }

    public boolean isItalicChecked()
    {
        if (italicCheck.isSelected())
            return true;
        else
            return false;
    }

    /**
     * Reads whichever box the field holds: the ticked one from addCheckRow when withDefault was
     * true, otherwise the initial unlabelled one.
     */
    public final boolean isDefaultChecked()
    {
        if (defaultCheck.isSelected())
            return true;
        else
            return false;
    }

    public final boolean isCenterChecked()
    {
        if (centerCheck.isSelected())
            return true;
        else
            return false;
    }

    public final boolean isFirstRadioSelected()
    {
        if (firstRadio.isSelected())
            return true;
        else
            return false;
    }

    /**
     * The getters return the live boxes, so callers can read, change or listen to them directly,
     * including boxes that some forms never place.
     */
    public JCheckBox getSortOrderCheck()
    {
        return sortOrderCheck;
    }

    public final JCheckBox getReadOnlyCheck()
    {
        return readOnlyCheck;
    }

    public final JCheckBox getHiddenCheck()
    {
        return hiddenCheck;
    }

    public final JCheckBox getTitleCaseCheck()
    {
        return titleCaseCheck;
    }

    public final JCheckBox getUpperCaseCheck()
    {
        return upperCaseCheck;
    }

    public final JCheckBox getUnderlineCheck()
    {
        return underlineCheck;
    }

    public final JCheckBox getStrikeCheck()
    {
        return strikeCheck;
    }

    public JCheckBox getWrapCheck()
    {
        return wrapCheck;
    }

    public final JCheckBox getReverseCheck()
    {
        return reverseCheck;
    }

    public final JCheckBox getShadowCheck()
    {
        return shadowCheck;
    }

    public final JCheckBox getSizeCheck()
    {
        return sizeCheck;
    }
}
