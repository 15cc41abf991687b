/*
 * Builds a modal dialog that asks for a number with a spinner. It can also show a second small
 * spinner, and one title-selected variant shows order and mode combo boxes instead. initDialog
 * creates the components, picks the spinner's range, start value and prompt from the title, and
 * installs a JOptionPane as the content pane with its layout replaced by a GridBagLayout.
 * layoutFields or addOptionItems then place the components. Callers attach listeners to the OK and
 * apply buttons, call updateValue to store the count in the option pane, and read the results
 * through the getters.
 */
package app.dialog;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import app.text.StringDecoder;

/**
 * Lays out the UI components of a spinner based dialog.
 */
public class SpinnerDialog extends JDialog {

	private GridBagLayout gbLayout;

	private GridBagConstraints gbConstraints;

	protected JButton applyButton, okButton;

	// UI components
	protected JSpinner countSpinner;

	/**
	 * Exists only when the dialog is built with the add-option flag; getSpinnerValue returns 0
	 * otherwise.
	 */
	private JSpinner optionSpinner;

	private JOptionPane optionPane;

	protected JComboBox modeCombo = new JComboBox(), orderCombo = new JComboBox();

	protected JLabel promptLabel;

	/**
	 * Creates an empty modal dialog; no components exist until initDialog runs.
	 */
	public SpinnerDialog(JFrame p_parent) {

		super(p_parent, true);
	}

	public SpinnerDialog(JFrame p_parent, int p_value, String p_title,
			boolean p_addOption) {

		super(p_parent, true);

		// Initialise the dialog
		initDialog(p_value, p_title, p_addOption);

		// Add additional combo box options
		if (p_title.equals(StringDecoder.decode(16695))) {

			// For this one title the dialog shows the order and mode combo boxes in place of the
			// plain layout.
			addOptionItems(false);
		}

		// Lay out the fields
		else {

			layoutFields(p_addOption);
		}
	}

	// Add the additional options
	protected final void addOptionItems(boolean p_initFlag) {

		// The flag chooses between two pairs of order labels; the three mode entries are the same
		// either way.
		if (p_initFlag) {

			orderCombo.addItem(StringDecoder.decode(14136));

			orderCombo.addItem(StringDecoder.decode(16741));
		}

		else {

			orderCombo.addItem(StringDecoder.decode(2175));

			orderCombo.addItem(StringDecoder.decode(2189));
		}

		modeCombo.addItem(StringDecoder.decode(2043));

		modeCombo.addItem(StringDecoder.decode(287));

		modeCombo.addItem(StringDecoder.decode(2126));

		// Adjust the dimensions of the combo boxes
		modeCombo.setPreferredSize(new Dimension(200, 25));
		modeCombo.setMinimumSize(new Dimension(200, 25));
		modeCombo.setMaximumSize(new Dimension(200, 25));

		orderCombo.setPreferredSize(new Dimension(200, 25));
		orderCombo.setMinimumSize(new Dimension(200, 25));
		orderCombo.setMaximumSize(new Dimension(200, 25));

		// Add labels to each combo box
		JLabel label1 = new JLabel(StringDecoder.decode(16758));

		label1.setFont(new Font(null, Font.PLAIN, 14));
		label1.setHorizontalAlignment(SwingConstants.LEFT);

		JLabel label2 = new JLabel(StringDecoder.decode(16783));

		label2.setFont(new Font(null, Font.PLAIN, 14));

		// Add the components to the dialog
		addComponent(label1, 0, 0, 2, 1);

		addComponent(orderCombo, 0, 1, 2, 1);

		addComponent(label2, 0, 2, 2, 1);

		addComponent(modeCombo, 0, 3, 2, 1);

		// Places promptLabel, countSpinner and both buttons, so initDialog must have created them
		// first.
		addComponent(promptLabel, 0, 4, 2, 1);

		addComponent(countSpinner, 0, 5, 2, 1);

		addComponent(okButton, 0, 6, 1, 1);

		addComponent(applyButton, 1, 6, 1, 1);
	}

	// Initialise the UI components
	protected final void initDialog(int p_value, String p_title,
			boolean p_addOption) {

		addWindowListener(new DialogWindowListener());

		// p_title itself is not changed, so the checks below still compare against the caller's
		// title.
		if (p_title.equals(StringDecoder.decode(16811))) {

			setTitle(StringDecoder.decode(16823));
		}

		else {

			setTitle(p_title);
		}

		// Defaults for titles not matched below, though the final else lowers the maximum to
		// p_value + 1.
		int startId = 1;
		int endId = 100000;
		int startValue = 1;

		String promptText = StringDecoder.decode(16844);

		// Check the title to set the numeric arguments
		// for the spin control and the button dialog
		if (p_title.equals(StringDecoder.decode(16680))) {

			startValue = p_value;

			promptText = StringDecoder.decode(16871);
		}

		else if (p_title.endsWith(StringDecoder.decode(16908))) {

			promptText = StringDecoder.decode(16917);

			startValue = 6;
		}

		else if (p_title.equals(StringDecoder.decode(16823))) {

			promptText = StringDecoder.decode(16939);

			startValue = 30;
		}

		else if (p_title.equals(StringDecoder.decode(16811))) {

			promptText = StringDecoder.decode(16985)
					+ p_value + StringDecoder.decode(17014);

			startValue = 25;
		}

		else if (p_title.equals(StringDecoder.decode(17025))) {

			startId = 2;
			startValue = 3;
			promptText = StringDecoder.decode(17054);
		}

		else if (p_title.equals(StringDecoder.decode(17082))) {

			// For example, p_value 9 gives a range of 1 to 10 starting at 1.
			endId = p_value + 1;
			promptText = StringDecoder.decode(17103);
		}

		else if ((p_title.equals(StringDecoder.decode(17126))) || 
		         (p_title.equals(StringDecoder.decode(17147)))) {

			// These two titles use the range 2 to 4 and start at the caller's value.
			startId = 2;

			startValue = p_value;

			if (p_title.equals(StringDecoder.decode(17147))) {

				promptText = StringDecoder.decode(17165);
			}

			else {

				promptText = StringDecoder.decode(17199);
			}

			endId = 4;
		}

		else {

			endId = p_value + 1;
		}

		if (p_addOption) {

			// Create the option spinner control
			optionSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 3, 1));
			optionSpinner.setPreferredSize(new Dimension(50, 25));
		}

		// Create the spinner control
		if ((startValue < startId) || (startValue > endId)) {

			countSpinner = new JSpinner(new SpinnerNumberModel(startId,
					startId, endId, 1));
		}

		else {

			countSpinner = new JSpinner(new SpinnerNumberModel(startValue,
					startId, endId, 1));
		}

		countSpinner.setPreferredSize(new Dimension(50, 25));

		// Create the prompt text field and add it and the spin
		// control to the main panel
		promptLabel = new JLabel(promptText);

		if (p_title.equals(StringDecoder.decode(16811))) {

			promptLabel.setFont(new Font(null, Font.PLAIN, 14));
		}

		promptLabel.setFont(new Font(null, Font.PLAIN, 14));

		// The prompt and spinner form the option pane's message, and the two buttons its options,
		// with OK as the initial option.
		Object[] optionStr = { promptLabel, countSpinner };

		// Create the two buttons
		applyButton = new JButton(StringDecoder.decode(5466));

		okButton = new JButton(StringDecoder.decode(17236));

		Object[] buttonStr = { okButton, applyButton };

		// Create the option pane
		optionPane = new JOptionPane(optionStr, JOptionPane.PLAIN_MESSAGE,
				JOptionPane.OK_CANCEL_OPTION, null, buttonStr, buttonStr[0]);

		// updateValue relies on this when it casts getContentPane back to JOptionPane.
		setContentPane(optionPane);

		// Initialise the grid layout
		gbLayout = new GridBagLayout();
		// Replacing the pane's layout lets addComponent position the components directly in the
		// grid.
		getContentPane().setLayout(gbLayout);

		gbConstraints = new GridBagConstraints();

		// Style the buttons
		styleButtons();
	}

	private void layoutFields(boolean p_addOption) {

		// Rows are numbered in order. With the option flag, the prompt, spinner, option label and
		// option spinner take rows 0 to 3 and the buttons row 5; otherwise the buttons go to row
		// 3.
		int row = 0;

		addComponent(promptLabel, 0, row++, 2, 1);

		addComponent(countSpinner, 0, row++, 2, 1);

		if (p_addOption) {

			JLabel label1 = new JLabel(StringDecoder.decode(16719));

			label1.setFont(new Font(null, Font.PLAIN, 14));

			addComponent(label1, 0, row++, 2, 1);

			addComponent(this.optionSpinner, 0, row++, 2, 1);
		}

		// Leave an empty row above the buttons
		row++;

		addComponent(okButton, 0, row, 1, 1);

		addComponent(applyButton, 1, row, 1, 1);
	}

	// Maps the selected mode entry to its mode value
	public final int getSelectedMode() {

		// Entry 0 maps to 1, entry 1 to 2 and entry 2 to 0; no selection (-1) falls back to 1.
		int index = modeCombo.getSelectedIndex();

		int returnVal = 1;

		if (index == 0) {

			returnVal = 1;
		}

		else if (index == 1) {

			returnVal = 2;
		}

		else if (index == 2) {

			returnVal = 0;
		}

		return returnVal;
	}

	// Returns the index of the selected sort order
	public final int getSelectedOrder() {

		// Gives -1 when nothing is selected.
		return orderCombo.getSelectedIndex();
	}

	// Assigns an action listener to the apply and OK buttons
	public final void addApplyListener(ActionListener p_listener) {

		applyButton.addActionListener(p_listener);
	}

	public final void addOkListener(ActionListener p_listener) {

		okButton.addActionListener(p_listener);
	}

	// Stores the spinner value as the option pane's value
	public final void updateValue() {

		JOptionPane pane = (JOptionPane) getContentPane();
		// Stores the current count as the pane's value.
		pane.setValue((Integer) this.countSpinner.getValue());
	}

	public int getSpinnerValue() {

		if (this.optionSpinner == null) {

			return 0;
		}

		else {

			// The option spinner runs from 1 to 3, so this returns 0 to 2.
			return ((Integer) optionSpinner.getValue()) - 1;
		}
	}

	// Styles the buttons
	private void styleButtons() {

		int width = (int) applyButton.getPreferredSize().getWidth();
		int height = (int) applyButton.getPreferredSize().getHeight();

		applyButton.setMnemonic(KeyEvent.VK_A);

		// OK is sized to apply's natural size so both buttons match.
		okButton.setPreferredSize(new Dimension(width, height));
		okButton.setMnemonic(KeyEvent.VK_O);
	}

	// Adds a component to the dialog
	protected final void addComponent(JComponent p_value, int p_col, int p_row,
			int p_colSpan, int p_rowSpan) {

		setGridPosition(p_col, p_row, p_colSpan, p_rowSpan);
		gbLayout.setConstraints(p_value, gbConstraints);
		getContentPane().add(p_value, gbConstraints);
	}

	private void setGridPosition(int gridx, int gridy, int gridwidth,
			int gridheight) {

		gbConstraints.gridx = gridx;
		gbConstraints.gridy = gridy;
		gbConstraints.gridwidth = gridwidth;
		gbConstraints.gridheight = gridheight;
		gbConstraints.anchor = GridBagConstraints.CENTER;
		// Every component is centred, with 20 pixels above and on both sides and none below.
		gbConstraints.insets = new Insets(20, 20, 0, 20);
	}
}
