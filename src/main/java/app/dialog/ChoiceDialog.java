/*
 * Builds a modal dialog where the user picks one of seven mutually exclusive options and a stored
 * report, and makes both picks available to callers. The constructor lays out a seven-row option
 * grid above a prompt and report combo box, with a row of buttons below. populateItems fills the
 * combo from the editor's global state and can be called again later to refresh it while keeping
 * the current selection. Callers attach behaviour through the add…Listener methods and read the
 * result with getSelectedItem, isFirstSelected, getSelectedOptionKey and getSelectedOptionIndex.
 */
package app.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;

import app.report.ReportConfig;
import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui.MainFrame;

/**
 * Dialog for choosing one of several options and a report.
 */
public final class ChoiceDialog extends JDialog {

	/**
	 * The seven options share one ButtonGroup, so selecting one deselects the previously selected
	 * one.
	 */
	private JRadioButton firstOption, secondOption, thirdOption, fourthOption,
			fifthOption, sixthOption, seventhOption;

	private JComboBox itemCombo;

	/**
	 * skipButton stays null when the dialog is built with the one-button flag, which is why
	 * addSkipListener checks it.
	 */
	private JButton okButton, doneButton, skipButton;

	public ChoiceDialog(MainFrame p_parent, TableEditor p_editor,
			boolean p_disableFlag, boolean p_oneButtonFlag) {

		// Creates a modal dialog owned by the main frame, with a decoded title.
		super(p_parent, StringDecoder.decode(6336), true);

		// Handle the main panel
		JPanel mainPanel = new JPanel(new BorderLayout());

		mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createEmptyBorder(10, 10, 10, 10),
				BorderFactory.createCompoundBorder(BorderFactory
						.createEtchedBorder(EtchedBorder.RAISED),
						BorderFactory.createEmptyBorder(15, 10, 15, 10))));

		// Seven rows of two columns with a 6-pixel vertical gap. Each row holds an option and, to
		// its right, either a descriptive label or an empty filler label, so the cells stay
		// aligned.
		JPanel choicePanel = new JPanel(new GridLayout(7, 2, 0, 6));

		// Handle the radio button selection
		firstOption = new JRadioButton(StringDecoder.decode(14742));

		secondOption = new JRadioButton(StringDecoder.decode(1455));
		// Preselecting the second option means a selection exists before the user touches the
		// dialog.
		secondOption.setSelected(true);

		thirdOption = new JRadioButton(StringDecoder.decode(20199));

		fourthOption = new JRadioButton(StringDecoder.decode(20221));

		fifthOption = new JRadioButton(StringDecoder.decode(20242));

		sixthOption = new JRadioButton(StringDecoder.decode(20263));

		seventhOption = new JRadioButton(StringDecoder.decode(1483));

		// Handle the report selection
		itemCombo = new JComboBox();
		itemCombo.setPreferredSize(new Dimension(200, 27));

		// Add the list of reports
		populateItems(p_editor);

		// Add the options to a button group
		ButtonGroup group = new ButtonGroup();
		group.add(firstOption);
		group.add(secondOption);
		group.add(thirdOption);
		group.add(fourthOption);
		group.add(fifthOption);
		group.add(sixthOption);
		group.add(seventhOption);

		// Add the entries to the panel
		choicePanel.add(firstOption);

		choicePanel.add(new JLabel());

		choicePanel.add(secondOption);

		choicePanel.add(new JLabel());

		choicePanel.add(thirdOption);

		choicePanel
				.add(new JLabel(StringDecoder.decode(20284)));

		choicePanel.add(fourthOption);

		choicePanel
				.add(new JLabel(StringDecoder.decode(20306)));

		choicePanel.add(fifthOption);

		choicePanel
				.add(new JLabel(StringDecoder.decode(20328)));

		choicePanel.add(sixthOption);

		choicePanel
				.add(new JLabel(StringDecoder.decode(20350)));

		choicePanel.add(seventhOption);

		// Empty filler cell
		choicePanel.add(new JLabel());

		JPanel choicePanel2 = new JPanel();
		choicePanel2.setBorder(BorderFactory.createEmptyBorder(10, 0, 5, 0));

		// Add the prompt
		choicePanel2.add(new JLabel(StringDecoder
				.decode(20368)));

		// Add the combo box
		choicePanel2.add(itemCombo);

		// The option grid and the prompt row go into two different BorderLayout regions, named by
		// decoded constraint strings.
		mainPanel.add(choicePanel, StringDecoder.decode(2004));

		mainPanel.add(choicePanel2, StringDecoder.decode(2011));

		// Handle the buttons
		JPanel buttonPanel = new JPanel();

		buttonPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createEmptyBorder(0, 10, 10, 10), BorderFactory
				.createEtchedBorder(EtchedBorder.RAISED)));

		if (!p_oneButtonFlag) {

			// Create the done button
			doneButton = new JButton(StringDecoder.decode(20383));
		}

		else {

			// Create the done button
			doneButton = new JButton(StringDecoder.decode(17236));
		}

		doneButton.setMnemonic(KeyEvent.VK_D);

		// The disable flag disables done only in the two-button layout; with one button, done
		// stays usable.
		if ((p_disableFlag) && (!p_oneButtonFlag)) {

			doneButton.setEnabled(false);
		}

		okButton = new JButton(StringDecoder.decode(5466));

		int buttonW = (int) okButton.getPreferredSize().getWidth();
		int buttonH = (int) okButton.getPreferredSize().getHeight();

		okButton.setMnemonic(KeyEvent.VK_A);

		// Make sure the two buttons have the same dimension
		doneButton.setPreferredSize(new Dimension(110, buttonH));

		okButton.setPreferredSize(new Dimension(110, buttonH));

		buttonPanel.add(doneButton);

		// Skip exists only in the full layout. It sits between done and OK and is disabled
		// together with done.
		if (!p_oneButtonFlag) {

			skipButton = new JButton(StringDecoder.decode(20391));

			skipButton.setPreferredSize(new Dimension(110, buttonH));

			buttonPanel.add(skipButton);

			if (p_disableFlag) {

				skipButton.setEnabled(false);
			}
		}

		buttonPanel.add(okButton);

		getContentPane().add(mainPanel, StringDecoder.decode(2004));

		getContentPane().add(buttonPanel, StringDecoder.decode(2011));
	}

	// Fills the combo box with the stored reports, keeping the selection
	public final void populateItems(TableEditor p_editor) {

		// Remembered before clearing so that a refresh keeps the user's choice; -1 means nothing
		// was selected.
		int index = itemCombo.getSelectedIndex();

		// Get the list of stored reports
		Vector<ReportConfig> reportInfo = p_editor.getGlobalState().getItems();

		ReportConfig report = null;

		// Add all the reports to the combo box
		if (itemCombo.getItemCount() > 0) {

			// Clearing first keeps a refresh from duplicating entries.
			itemCombo.removeAllItems();
		}

		for (int i = 0; i < reportInfo.size(); i++) {

			report = reportInfo.elementAt(i);
			// Only each report's label is shown, so getSelectedItem later returns that label and
			// not the ReportConfig.
			itemCombo.addItem(report.getLabel());
		}

		// The old index is restored only if it still exists. For example, index 3 after a refresh
		// to 2 labels is skipped, and the combo keeps whatever selection adding the items gave it.
		if ((index >= 0) && (index < itemCombo.getItemCount())) {

			itemCombo.setSelectedIndex(index);
		}
	}

	public final void addDoneListener(ActionListener p_listener) {

		// doneButton is created on both constructor paths, so no null check is needed here.
		doneButton.addActionListener(p_listener);
	}

	public final void addSkipListener(ActionListener p_listener) {

		if (skipButton != null) {

			skipButton.addActionListener(p_listener);
		}
	}

	public final void addOkListener(ActionListener p_listener) {

		okButton.addActionListener(p_listener);
	}

	public final String getSelectedItem() {

		// Returns the selected report's label, or null when the combo is empty.
		return (String) itemCombo.getSelectedItem();
	}

	public final boolean isFirstSelected() {

		// The first option has no branch in the key and index methods below, so this is the only
		// getter that tells it apart.
		if (firstOption.isSelected()) {

			return true;
		}

		return false;
	}

	/**
	 * Checks the second to sixth options in order and returns a decoded key for each. The first
	 * and seventh options both fall to the final branch.
	 */
	public final String getSelectedOptionKey() {

		if (secondOption.isSelected()) {

			return StringDecoder.decode(8696);
		}

		else if (thirdOption.isSelected()) {

			return StringDecoder.decode(15423);
		}

		else if (fourthOption.isSelected()) {

			return StringDecoder.decode(15470);
		}

		else if (fifthOption.isSelected()) {

			return StringDecoder.decode(15513);
		}

		else if (sixthOption.isSelected()) {

			return StringDecoder.decode(15554);
		}

		else {

			return StringDecoder.decode(15588);
		}
	}

	/**
	 * Numbers the options starting from the second: second gives 0 and sixth gives 4, while the
	 * seventh or the first gives 5.
	 */
	public final int getSelectedOptionIndex() {

		if (secondOption.isSelected()) {

			return 0;
		}

		else if (thirdOption.isSelected()) {

			return 1;
		}

		else if (fourthOption.isSelected()) {

			return 2;
		}

		else if (fifthOption.isSelected()) {

			return 3;
		}

		else if (sixthOption.isSelected()) {

			return 4;
		}

		else {

			return 5;
		}
	}
}
