/*
 * Builds a two-row titled panel, with a combo of two mode entries on top and one check box below,
 * and reports both as booleans. The rows are laid out first and only then fixed to the shared
 * panel width at their preferred heights.
 */
package app.ui;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import app.text.StringDecoder;

public class ModePanel extends BasePanel
{
    protected JPanel topPanel = new JPanel();
    protected JPanel bottomPanel = new JPanel();
    private JComboBox modeCombo = new JComboBox();
    private JCheckBox enableCheck = new JCheckBox();

    public ModePanel()
    {
        buildTopRow();
        buildBottomRow();
        layoutPanels();

        int topHeight = topPanel.getPreferredSize().height;
        int bottomHeight = bottomPanel.getPreferredSize().height;
        setPanelSize(topPanel, getPanelWidth(), topHeight);
        setPanelSize(bottomPanel, getPanelWidth(), bottomHeight);
    }

    protected final void buildTopRow()
    {
        modeCombo.addItem(StringDecoder.decode(14913));
        modeCombo.addItem(StringDecoder.decode(14923));
        setComponentWidth(modeCombo, getComboWidth());
        layoutRow(topPanel, modeCombo);
    }

    protected final void buildBottomRow()
    {
        setupCheck(enableCheck, StringDecoder.decode(14889), 87);
        // The check starts ticked, so isEnableChecked returns true until the user clears it.
        enableCheck.setSelected(true);
        layoutRow(bottomPanel, enableCheck);
    }

    private void layoutPanels()
    {
        addTitledPanels(this, topPanel, StringDecoder.decode(14873), bottomPanel, StringDecoder.decode(14883));
    }

    public final boolean isEnableChecked()
    {
        if (enableCheck.isSelected())
            return true;
        else
            return false;
    }

    /**
     * True only for index 0; the second entry, or -1 with nothing selected, gives false.
     */
    public final boolean isFirstModeSelected()
    {
        if (modeCombo.getSelectedIndex() == 0)
            return true;
        else
            return false;
    }
}
