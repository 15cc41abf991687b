/*
 * Enables or disables a fixed group of eleven controls on an OptionsPanel depending on the entry
 * selected in that panel's mode combo. It reacts only to selection events, so each change of the
 * combo runs it once, for the newly selected entry. In mode 3 it then sets the space check's state
 * on its own.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.text.StringDecoder;

class EnableListener implements ItemListener
{
    /**
     * Set once at construction; only the value 3 changes behaviour below.
     */
    final int mode;
    final OptionsPanel panel;

    EnableListener(OptionsPanel optionsPanel, int modeValue)
    {
        panel = optionsPanel;
        mode = modeValue;
    }

    @Override
    public final void itemStateChanged(ItemEvent event)
    {
        // 1 is ItemEvent.SELECTED, so the DESELECTED event a combo also fires for the old entry is
        // ignored and the state follows the new entry only.
        if (event.getStateChange() == 1)
        {
            // Either of two specific mode entries turns the whole group off; every other entry
            // turns it back on.
            if ((panel.modeCombo.getSelectedItem().equals(StringDecoder.decode(18425)))
                || (panel.modeCombo.getSelectedItem().equals(StringDecoder.decode(18452))))
            {
                panel.optionOne.setEnabled(false);
                panel.optionTwo.setEnabled(false);
                panel.optionThree.setEnabled(false);
                panel.optionFour.setEnabled(false);
                panel.leadingCheck.setEnabled(false);
                panel.middleCheck.setEnabled(false);
                panel.trailingCheck.setEnabled(false);
                OptionsPanel.getLowerCheck(panel).setEnabled(false);
                OptionsPanel.getDigitCheck(panel).setEnabled(false);
                OptionsPanel.getSymbolCheck(panel).setEnabled(false);
                OptionsPanel.getSpaceCheck(panel).setEnabled(false);
            }
            else
            {
                panel.optionOne.setEnabled(true);
                panel.optionTwo.setEnabled(true);
                panel.optionThree.setEnabled(true);
                panel.optionFour.setEnabled(true);
                panel.leadingCheck.setEnabled(true);
                panel.middleCheck.setEnabled(true);
                panel.trailingCheck.setEnabled(true);
                OptionsPanel.getLowerCheck(panel).setEnabled(true);
                OptionsPanel.getDigitCheck(panel).setEnabled(true);
                OptionsPanel.getSymbolCheck(panel).setEnabled(true);
                OptionsPanel.getSpaceCheck(panel).setEnabled(true);
            }
            // Runs after the block above, so in mode 3 the space check ends up enabled only for
            // one particular mode entry, whatever the branch above set.
            if (mode == 3)
            {
                if (panel.modeCombo.getSelectedItem().equals(StringDecoder.decode(14742)))
                    OptionsPanel.getSpaceCheck(panel).setEnabled(true);
                else
                    OptionsPanel.getSpaceCheck(panel).setEnabled(false);
            }
        }
    }
}
