/*
 * Builds a panel holding two grids of four number spinners, one seeded from an array of minimums
 * and one from an array of maximums, plus a row with a single button, and reads the chosen numbers
 * back as ints. Each spinner ranges from 0 to 100 in steps of 1, and inputs outside that range are
 * replaced by fixed defaults. The button's listener receives the panel itself, and the static
 * accessors give package classes the live spinner arrays.
 */
package app.ui;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.text.StringDecoder;

public final class SpinnerPanel extends BasePanel
{
    /**
     * Index i of these arrays and of labelTexts describes the same item; all three have four
     * slots.
     */
    private JSpinner[] minSpinners = new JSpinner[4];
    private JSpinner[] maxSpinners = new JSpinner[4];
    private String[] labelTexts = {
        StringDecoder.decode(30738),
        StringDecoder.decode(30745),
        StringDecoder.decode(30753),
        StringDecoder.decode(30759)
    };
    private GridPanel leftGrid;
    private GridPanel rightGrid;
    private JPanel buttonPanel = new JPanel();

    /**
     * Both arrays must hold at least four values, or building throws
     * ArrayIndexOutOfBoundsException.
     */
    public SpinnerPanel(int[] minValues, int[] maxValues)
    {
        buildLeftPanel(minValues);
        buildRightPanel(maxValues);
        buildButtonPanel();
        layoutPanels();

        int leftHeight = leftGrid.getPreferredSize().height;
        int rightHeight = rightGrid.getPreferredSize().height;
        int buttonHeight = buttonPanel.getPreferredSize().height;
        
        setPanelSize(leftGrid, getPanelWidth(), leftHeight);
        setPanelSize(rightGrid, getPanelWidth(), rightHeight);
        setPanelSize(buttonPanel, getPanelWidth(), buttonHeight);
    }

    private void buildLeftPanel(int[] minValues)
    {
        new JLabel();
        leftGrid = new GridPanel(false, 0, 0, 0, 4, 4, 4, 4, false, false);
        // In TitledBorder terms, 4 and 2 are LEADING justification and TOP position; the font
        // style 0 is Font.PLAIN at size 11.
        leftGrid.setBorder(BorderFactory.createTitledBorder(null, StringDecoder.decode(30766), 4, 2, new Font(null, 0, 11)));

        int column = 0;
        int row = 0;

        // Two spinners per row, each followed by two labels
        for (int index = 0; index < 4; index++)
        {
            JLabel nameLabel = new JLabel(labelTexts[index]);

            // SpinnerNumberModel rejects a value outside its bounds, so out-of-range inputs are
            // replaced with 10 before the model is built.
            if (minValues[index] < 0 || minValues[index] > 100)
                minSpinners[index] = new JSpinner(new SpinnerNumberModel(10, 0, 100, 1));
            else
                minSpinners[index] = new JSpinner(new SpinnerNumberModel(minValues[index], 0, 100, 1));

            // Items 0 and 1 fill columns 0–3 and 4–7 of row 0; item 2 moves to row 1 and restarts
            // at column 0, so items 2 and 3 repeat that layout one row down.
            if (index == 2)
            {
                row++;
                column = 0;
            }
            leftGrid.addCell(nameLabel, column, row, 1, 1, false);
            column++;

            leftGrid.addCell(minSpinners[index], column, row, 1, 1, false);
            column++;

            leftGrid.addCell(new JLabel(StringDecoder.decode(30920)), column, row, 1, 1, false);
            column++;

            leftGrid.addCell(new JLabel(StringDecoder.decode(3501)), column, row, 1, 1, false);
            column++;
        }
    }

    private void buildRightPanel(int[] maxValues)
    {
        new JLabel();
        rightGrid = new GridPanel(false, 0, 0, 0, 4, 4, 4, 4, false, false);
        rightGrid.setBorder(BorderFactory.createTitledBorder(null, StringDecoder.decode(30817), 4, 2, new Font(null, 0, 11)));

        int column = 0;
        int row = 0;
        for (int index = 0; index < 4; index++)
        {
            JLabel nameLabel = new JLabel(labelTexts[index]);
            // Default maximums differ by item: 20 for items 0 and 1 and 10 for items 2 and 3, so
            // maxValues {150, 5, -1, 7} gives 20, 5, 10, 7.
            if (index == 0 || index == 1)
                if (maxValues[index] < 0 || maxValues[index] > 100)
                    maxSpinners[index] = new JSpinner(new SpinnerNumberModel(20, 0, 100, 1));
                else
                    maxSpinners[index] = new JSpinner(new SpinnerNumberModel(maxValues[index], 0, 100, 1));
            else
            if (maxValues[index] < 0 || maxValues[index] > 100)
                maxSpinners[index] = new JSpinner(new SpinnerNumberModel(10, 0, 100, 1));
            else
                maxSpinners[index] = new JSpinner(new SpinnerNumberModel(maxValues[index], 0, 100, 1));

            if (index == 2)
            {
                row++;
                column = 0;
            }
            rightGrid.addCell(nameLabel, column, row, 1, 1, false);
            column++;

            rightGrid.addCell(maxSpinners[index], column, row, 1, 1, false);
            column++;

            rightGrid.addCell(new JLabel(StringDecoder.decode(30920)), column, row, 1, 1, false);
            column++;

            rightGrid.addCell(new JLabel(StringDecoder.decode(3501)), column, row, 1, 1, false);
            column++;
        }
    }

    private void buildButtonPanel()
    {
        JButton restoreButton = new JButton(StringDecoder.decode(30894));
        restoreButton.addActionListener(new ButtonListener(this));
        layoutRow(buttonPanel, restoreButton, true, true);
    }

    private void layoutPanels()
    {
        addTitledPanels(this, leftGrid, StringDecoder.decode(30766), rightGrid, StringDecoder.decode(30817), buttonPanel, StringDecoder.decode(30872));
    }

    public final int getMinValue(int index)
    {
        // A SpinnerNumberModel built from int arguments holds Integer values, so the cast holds;
        // index must be 0 to 3.
        return ((Integer)minSpinners[index].getValue()).intValue();
    }

    public final int getMaxValue(int index)
    {
        return ((Integer)maxSpinners[index].getValue()).intValue();
    }

    /**
     * Returns the panel's own array, not a copy, so changing a slot changes the panel directly.
     */
    static final JSpinner[] getMinSpinners(SpinnerPanel panel)
    {
        return panel.minSpinners;
    }

    static final JSpinner[] getMaxSpinners(SpinnerPanel panel)
    {
        return panel.maxSpinners;
    }
}
