/*
 * Builds a panel of three selector combos and a style combo on a top row and a set of check boxes
 * on a bottom row, then turns the user's picks into strings and numeric codes. The constructor
 * fills the combos, adds the check rows and lays out both titled rows. Only after that does it fix
 * each row to the shared panel width at its preferred height, so sizing must come after layout.
 * buildOptionList starts from a fixed list of entries, removes the ones already chosen in the
 * selectors and splices in entries for ticked check boxes. getSelectedText, getFirstSelection and
 * the code getters read the same combos, and the optional flag decides which check boxes exist and
 * which base list is used.
 */
package app.ui;

import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import app.ui3.MainWindow;
import app.report.Settings;
import app.text.StringDecoder;

public class ComboPanel2 extends BasePanel
{
    /**
     * Three selector combos with identical entries; index 0 is the one preselected from the
     * constructor argument and the one every reader below treats as first.
     */
    private JComboBox[] selectorCombos = new JComboBox[3];
    private JComboBox styleCombo = new JComboBox();
    protected JCheckBox optionalCheck = new JCheckBox();
    protected JCheckBox titleCheck = new JCheckBox();
    protected JCheckBox italicCheck = new JCheckBox();
    protected JCheckBox smallCapsCheck = new JCheckBox();
    protected JCheckBox firstCheck = new JCheckBox();
    protected JCheckBox secondCheck = new JCheckBox();
    protected JPanel topRowPanel = new JPanel();
    protected JPanel bottomRowPanel = new JPanel();

    /**
     * selection 1 or 2 preselects an entry in the first selector, and any other value leaves it on
     * the blank entry; optional true gives a single check box in the bottom row instead of the
     * six-box grid.
     */
    public ComboPanel2(int selection, boolean optional)
    {
        buildCombos(selection, optional);
        addCheckRows(optional);
        layoutPanels();

        // Heights are read only after layoutPanels, because a row's preferred size depends on what
        // it holds.
        int topHeight = topRowPanel.getPreferredSize().height;
        int bottomHeight = bottomRowPanel.getPreferredSize().height;
        setPanelSize(topRowPanel, getPanelWidth(), topHeight);
        setPanelSize(bottomRowPanel, getPanelWidth(), bottomHeight);
    }

    private void buildCombos(int selection, boolean optional)
    {
        styleCombo.addItem(StringDecoder.decode(3489));
        styleCombo.addItem(StringDecoder.decode(18065));

        // The style combo's preferred height is taken once and reused for all four combos so they
        // line up in the top row.
        int comboHeight = (int)styleCombo.getPreferredSize().getHeight();
        setPanelSize(styleCombo, getComboWidth(), comboHeight);

        for (int slot = 0; slot < selectorCombos.length; slot++)
        {
            selectorCombos[slot] = new JComboBox();
            // The blank first entry means nothing is chosen; the readers below test for it with a
            // length check.
            selectorCombos[slot].addItem("");
            selectorCombos[slot].addItem(StringDecoder.decode(4916));
            selectorCombos[slot].addItem(StringDecoder.decode(4929));
            selectorCombos[slot].addItem(StringDecoder.decode(16143));
            
            // This entry exists only when MainWindow.active is false, which shifts every later
            // entry down by one; getSelectedCode compensates for that shift.
            if (!MainWindow.active)
                selectorCombos[slot].addItem(StringDecoder.decode(3494));

            selectorCombos[slot].addItem(StringDecoder.decode(15897));
            selectorCombos[slot].addItem(StringDecoder.decode(303));

            setPanelSize(selectorCombos[slot], getComboWidth(), comboHeight);
        }
        // Both preselected texts are added above whatever MainWindow.active is, so setSelectedItem
        // always finds them.
        if (selection == 2)
            selectorCombos[0].setSelectedItem(StringDecoder.decode(4929));
        else if (selection == 1)
            selectorCombos[0].setSelectedItem(StringDecoder.decode(4916));
        
        layoutRow(topRowPanel, selectorCombos[0], selectorCombos[1], selectorCombos[2], styleCombo, true);
    }

    protected void addCheckRows(boolean optional)
    {
        // The optional check is always set up, but addOptionChecks sets up the other five only
        // when optional is false, which is also the only case where the grid branch below places
        // them.
        setupCheck(optionalCheck, StringDecoder.decode(17973), KeyEvent.VK_N);
        addOptionChecks(optional);
        if (optional)
            layoutRow(bottomRowPanel, optionalCheck);
        else
            layoutGrid(bottomRowPanel, optionalCheck, titleCheck, italicCheck, smallCapsCheck, firstCheck, secondCheck);
    }

    private void layoutPanels()
    {
        addTitledPanels(this, topRowPanel, StringDecoder.decode(17941), bottomRowPanel, StringDecoder.decode(17956));
    }

    protected final void addTitleChecks()
    {
        setupCheck(titleCheck, StringDecoder.decode(14973), KeyEvent.VK_C);
        setupCheck(italicCheck, StringDecoder.decode(14991), KeyEvent.VK_D);
        setupCheck(smallCapsCheck, StringDecoder.decode(15009), KeyEvent.VK_S);
    }

    /**
     * Overridable hook; in this class title, italic, small caps and the two further checks are
     * configured only for the non-optional form.
     */
    protected void addOptionChecks(boolean optional)
    {
        if (!optional)
        {
            addTitleChecks();
            setupCheck(firstCheck, StringDecoder.decode(18010), 80);
            setupCheck(secondCheck, StringDecoder.decode(18038), 70);
        }
    }

    /**
     * Each entry is inserted at index 2 in reverse order so that the final order is first then
     * second: with both ticked, [A, B, C] becomes [A, B, second, C] and then [A, B, first, second,
     * C].
     */
    protected void appendCheckItems(Vector vector, boolean optional)
    {
        if (!optional)
        {
            if (secondCheck.isSelected())
                vector.insertElementAt(StringDecoder.decode(2725), 2);
            if (firstCheck.isSelected())
                vector.insertElementAt(StringDecoder.decode(2719), 2);
        }
    }

    /**
     * Uses the same reverse insertion at index 2, and buildOptionList calls it after
     * appendCheckItems, so all ticked gives [A, B, title, italic, smallCaps, first, second, C,
     * ...]. Index 2 is always valid because the base list has eight entries and at most three are
     * removed.
     */
    protected final void appendFontItems(Vector vector, boolean optional)
    {
        if (!optional)
        {
            if (smallCapsCheck.isSelected())
                vector.insertElementAt(StringDecoder.decode(3812), 2);
            if (italicCheck.isSelected())
                vector.insertElementAt(StringDecoder.decode(4957), 2);
            if (titleCheck.isSelected())
                vector.insertElementAt(StringDecoder.decode(4948), 2);
        }
    }

    public String[] buildOptionList(int code, boolean optional)
    {
        // Both arrays are rebuilt on every call, so the slot overwrites below never carry into a
        // later call.
        String[] plainItems = {StringDecoder.decode(4913), StringDecoder.decode(4194), StringDecoder.decode(4841), StringDecoder.decode(4162),
                                 StringDecoder.decode(303), StringDecoder.decode(4056), StringDecoder.decode(4916), StringDecoder.decode(2939)};
        // In the full form, slot 5 gets the same entry that the selector combos carry only when
        // MainWindow.active is false.
        if (!Settings.isCompactForm())
            plainItems[5] = StringDecoder.decode(3494);
            
        String[] optionItems = {StringDecoder.decode(4913), StringDecoder.decode(3867), StringDecoder.decode(4916),
                                 StringDecoder.decode(303), StringDecoder.decode(4056), StringDecoder.decode(4841),
                                 StringDecoder.decode(2939), StringDecoder.decode(4256)};
        String[] chosen;
        if (optional)
            chosen = optionItems;
        else
            chosen = plainItems;
        // Code 2 replaces the entry equal to the selectors' second item with the text of their
        // third item, at slot 2 of the optional list or at slot 6 of the plain one.
        if (code == 2)
        {
            if (optional)
                chosen[2] = StringDecoder.decode(4929);
            else
                chosen[6] = StringDecoder.decode(4929);
        }
        Vector vector = new Vector();
        for (int index = 0; index < chosen.length; index++)
            vector.addElement(chosen[index]);

        // Drop the entries already chosen in the selector combos
        String selectedItem = null;
        // Three particular selector entries each remove a different list entry, and any other
        // selection removes the entry with its own text. removeElement drops only the first equal
        // entry and does nothing when none matches, so a repeat across combos is harmless.
        for (int index = 0; index < selectorCombos.length; index++)
        {
            selectedItem = (String)selectorCombos[index].getSelectedItem();
            if (selectedItem.length() != 0)
            {
                if (selectedItem.equals(StringDecoder.decode(16143)))
                    vector.removeElement(StringDecoder.decode(2939));
                else if (selectedItem.equals(StringDecoder.decode(15897)) ||
                          selectedItem.equals(StringDecoder.decode(12650)))
                    vector.removeElement(StringDecoder.decode(4056));
                else if (selectedItem.equals(StringDecoder.decode(3822)))
                    vector.removeElement(StringDecoder.decode(303));
                else
                    vector.removeElement(selectedItem);
            }
        }
        // Check items are inserted first so that the font items, inserted next at the same index,
        // end up ahead of them.
        appendCheckItems(vector, optional);
        appendFontItems(vector, optional);
        String[] result = new String[vector.size()];
        for (int index = 0; index < vector.size(); index++)
            result[index] = (String)vector.elementAt(index);
        return result;
    }

    /**
     * Joins the non-blank selections with a separator string and leaves out repeats; it returns
     * null, not an empty string, when nothing is picked.
     */
    public final String getSelectedText()
    {
        StringBuffer text = new StringBuffer();

        String selectedItem = null;
        String optionTwoText = (String)selectorCombos[0].getSelectedItem();
        String optionThreeText = (String)selectorCombos[1].getSelectedItem();


        // skip is reset for each combo. A combo that repeats an earlier one is left out.
        boolean skip = false;
        // Combo 1 is compared only with combo 0, and combo 2 with both combo 0 and combo 1. For
        // example, picks X, X, Y give X, separator, Y, and picks X, Y, Y give X, separator, Y.
        for (int index = 0; index < selectorCombos.length; index++)
        {
            skip = false;
            selectedItem = (String)selectorCombos[index].getSelectedItem();
            if (selectedItem.length() > 0)
            {
                if (index != 0)
                {
                    if (selectedItem.equals(optionTwoText))
                        skip = true;
                }
                if (index == 2)
                    if (selectedItem.equals(optionThreeText))
                        skip = true;

                if (skip == false)
                {
                    // The separator is added only before the second and later items, never at the
                    // start.
                    if (text.length() > 0)
                        text.append(StringDecoder.decode(5563));
                    text.append(selectedItem);
                }
            }
        }
        if (text.length() == 0)
            return null;
        else
            return text.toString();
    }

    /**
     * Returns the first non-blank selection in combo order; if all three are blank it returns the
     * third combo's blank text, never null.
     */
    public final String getFirstSelection()
    {
        String optionTwoText = (String)selectorCombos[0].getSelectedItem();
        String optionThreeText = (String)selectorCombos[1].getSelectedItem();
        String optionFourText = (String)selectorCombos[2].getSelectedItem();

        if (optionTwoText.length() > 0)
            return optionTwoText;
        else if (optionThreeText.length() > 0)
            return optionThreeText;
        else
            return optionFourText;
    }

    /**
     * index must be 0 to 2. The codes follow list position as if the optional entry were present,
     * not entry text, and any unmapped position gives 0.
     */
    public final int getSelectedCode(int index)
    {
        // When MainWindow.active is true, the entry at position 4 is missing, so positions from 4
        // upward are bumped by one to reach the same code. For example, with MainWindow.active
        // true, index 5 becomes 6 and returns 3, the same code that index 6 gives when the entry
        // is present. An index of -1 with no selection falls through to 0.
        int position = selectorCombos[index].getSelectedIndex();
        if (MainWindow.active && position >= 4)
            position++;
        switch (position)
        {
        case 0:
            return 0;

        case 1:
            return 1;

        case 2:
            return 2;

        case 3:
            return 20;

        case 4:
            return 45;

        case 5:
            return 4;

        case 6:
            return 3;
        }
        return 0;
    }

    /**
     * Index 0 maps to 8 and index 1 to 5; any other index, such as -1 with no selection, also
     * falls back to 8.
     */
    public final int getStyleCode()
    {
        switch (styleCombo.getSelectedIndex())
        {
        case 0:
            return 8;

        case 1:
            return 5;
        }
        return 8;
    }

    /**
     * Returns false when the check box reference is null; otherwise it mirrors the box's selected
     * state.
     */
    public final boolean isOptionalChecked()
    {
        if (optionalCheck == null)
            return false;
        if (optionalCheck.isSelected())
            return true;
        else
            return false;
    }
}
