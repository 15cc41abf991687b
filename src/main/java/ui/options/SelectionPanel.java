package ui.options;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

import app.dialog.SpinnerDialog;
import app.text.StringDecoder;

////////////////////////////////////////////////////////////////////////////////

public final class SelectionPanel extends SpinnerDialog {
	private JComboBox modeCombo;

	public SelectionPanel(JFrame owner, int index, String creationTime,
		boolean lockJunk, int current) {
		super(owner);
		modeCombo = new JComboBox();
		initDialog(index, creationTime, lockJunk);
		// The spinner shows current + 1, so a zero-based current of 0 displays as 1.
		countSpinner.setValue(new Integer(current + 1));
		// In this case addOptionItems builds the content, and none of the combo layout below is
		// added.
		if (creationTime.equals(StringDecoder.decode(16695))) {
			addOptionItems(true);
		}
		else {
			if (creationTime.equals(StringDecoder.decode(17239))) {
				modeCombo.addItem(StringDecoder.decode(6830));
				modeCombo.addItem(StringDecoder.decode(6814)); //0, 30
			}
			else {
				modeCombo.addItem(StringDecoder.decode(17263));
			}
			modeCombo.addItem(StringDecoder.decode(6791));//20
			modeCombo.addItem(StringDecoder.decode(6773));//10
			// Setting preferred, minimum and maximum sizes pins the combo at 200 by 25 in any
			// layout.
			modeCombo.setPreferredSize(new Dimension(200,25));
			modeCombo.setMinimumSize(new Dimension(200,25));
			modeCombo.setMaximumSize(new Dimension(200,25));
			JLabel label = new JLabel(StringDecoder.decode(17283));
			label.setFont(new Font(null, Font.PLAIN, 14));
			addComponent(promptLabel, 0,0, 2,1);
			addComponent(countSpinner, 0,1, 2,1);
			addComponent(label, 0,2, 2,1);
			addComponent(modeCombo, 0,3, 2,1);
			addComponent(okButton, 0,4, 1,1);
			addComponent(applyButton, 1,4, 1,1);
		}
	}
	
	@Override
	public final int getSpinnerValue() {
		String s = (String)modeCombo.getSelectedItem();
		// Entries not listed here fall back to 2, the same as the first match.
		if      (s.equals(StringDecoder.decode(17263))) return 2;
		else if (s.equals(StringDecoder.decode(6791))) return 1;
		else if (s.equals(StringDecoder.decode(6773))) return 0; 
		else return 2;
	}
														//selected mode code
	public final int getSelectedCode() {
		// Two different entries map to 30, and any unmatched entry also yields 30.
		String s = (String)modeCombo.getSelectedItem();
		if      (s.equals(StringDecoder.decode(17263))) return 30;
		else if (s.equals(StringDecoder.decode(6814))) return 30;
		else if (s.equals(StringDecoder.decode(6791))) return 20;
		else if (s.equals(StringDecoder.decode(6773))) return 10;
		else if (s.equals(StringDecoder.decode(6830))) return 0;
		else return 30;
	}
}

////////////////////////////////////////////////////////////////////////////////
