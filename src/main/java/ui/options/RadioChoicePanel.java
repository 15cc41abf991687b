package ui.options;

import java.awt.Font;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import app.text.StringDecoder;
import app.ui.MainFrame;

////////////////////////////////////////////////////////////////////////////////

public final class RadioChoicePanel extends app.dialog.RadioChoicePanel {
	public RadioChoicePanel(MainFrame owner, int type) {
		super(owner, type, false);
		addChoices();
	}
	
	@Override
	public final String getSelectedChoice() {
		// Anything other than the second button being selected, including the default first
		// button, returns the other value.
		if (radioButtons[1].isSelected())
			return StringDecoder.decode(-22000);
		else
			return StringDecoder.decode(25420);
	}
	
	@Override
	public final void addChoices() {
		JLabel label = new JLabel(StringDecoder.decode(-22161));
		label.setFont(new Font(null, Font.PLAIN, 14));
		addComponent(label, 0, 3, 4, 1, false);

		// The group keeps one button selected, and the first one starts selected.
		ButtonGroup group = new ButtonGroup();
		radioButtons[0] = new JRadioButton(StringDecoder.decode(-22069), true);
		radioButtons[1] = new JRadioButton(StringDecoder.decode(-22026), false);
		for (int i=0; i<2; i++) {
			radioButtons[i].setFont(new Font(null, Font.PLAIN, 14));
			group.add(radioButtons[i]);
			// The buttons take rows 4 and 5, under the label in row 3.
			addComponent(radioButtons[i], 0, i + 4, 2, 1, false);
		}
	}
}

////////////////////////////////////////////////////////////////////////////////
