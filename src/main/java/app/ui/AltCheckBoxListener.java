/*
 * Copies the selected state of the MiscOptionsPanel's second check box into GlobalState's second
 * option on each action event it receives.
 */
package app.ui;

import app.report.GlobalState;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AltCheckBoxListener
    implements ActionListener
{
    final MiscOptionsPanel owner;
    
    AltCheckBoxListener(MiscOptionsPanel owner) {
        this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent event) {
        GlobalState.setSecondOption(MiscOptionsPanel.getSecondCheckBox(owner).isSelected());
    }
}
