package ui.options;

import app.text.StringDecoder;
import app.ui.BasePanel;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/** Titled panel with a checkbox and two numeric spinners.
 *
 * Initial spinner values and the initial checkbox state are supplied by the caller via the constructor. */
public final class SpinnerOptionsPanel extends BasePanel {

	/** Checkbox shown above the spinners. */
	private JCheckBox includeCheckBox;

	/** Spinner allowing selection of a numeric size / count value. */
	private JSpinner sizeSpinner;

	/** Spinner allowing selection of a numeric limit count. */
	private JSpinner limitSpinner;

	private JPanel optionsPanel;

	/** Constructs the spinner options panel with pre-selected values and layout mode.
	 * @param defaultSize Default value for the size/count spinner.
	 * @param defaultLimit Default value for the limit spinner.
	 * @param checkboxState Initial checkbox selection state.
	 * @param compactMode If true, only the size spinner is shown; if false, both spinners with labels. */
	public SpinnerOptionsPanel(int defaultSize, int defaultLimit, boolean checkboxState, boolean compactMode) {
		// optionsPanel has to exist before createControls adds its row. Layout and height
		// measurement come after that.
		optionsPanel = new JPanel();
		createControls(defaultSize, defaultLimit, checkboxState, compactMode);
		buildLayout();

		// The height is measured only after the controls and the titled border are added, so
		// addToPanel gets the full height.
		int prefHeight = optionsPanel.getPreferredSize().height;
		setPanelSize(optionsPanel, getPanelWidth(), prefHeight);
	}

	/** Places the options panel in a titled border. */
	private void buildLayout() {
		String titleText = StringDecoder.decode(12615);

		addTitledPanels(this, optionsPanel, titleText);
	}

	/** Builds controls and assigns layout to panel.
	 * @param defaultSize Default numeric value for item spinner.
	 * @param defaultLimit Default numeric limit for limit spinner.
	 * @param checkboxState Initial checkbox selection.
	 * @param compactMode Whether to use compact (single-pair) or two-pair layout. */
	private void createControls(int defaultSize, int defaultLimit, boolean checkboxState, boolean compactMode) {
		String checkboxText = StringDecoder.decode(-32214);
		includeCheckBox = new JCheckBox(checkboxText);
		includeCheckBox.setSelected(checkboxState);
		String labelKeys = StringDecoder.decode(-32184);

		JLabel labelSize = new JLabel(labelKeys);
		// The range is 3 to 5 in steps of 2, so from 3 only 3 and 5 can be reached. A defaultSize
		// outside 3 to 5 makes SpinnerNumberModel throw IllegalArgumentException.
		sizeSpinner = new JSpinner(new SpinnerNumberModel(defaultSize, 3, 5, 2));
		setComponentWidth(sizeSpinner, 50);
		String labelFilterItems = StringDecoder.decode(-32157);

		JLabel labelFilterSize = new JLabel(labelFilterItems);
		// A defaultLimit outside 0 to 1000 makes SpinnerNumberModel throw
		// IllegalArgumentException.
		limitSpinner = new JSpinner(new SpinnerNumberModel(defaultLimit, 0, 1000, 1));
		setComponentWidth(limitSpinner, 50);
		JPanel spinnerPanel = new JPanel();
		// In compact mode the limit spinner is still created and getLimitValue still reads it, but
		// it is not shown.
		if (compactMode) {
			layoutGrid(spinnerPanel, labelSize, sizeSpinner, true);
		} else {
			layoutGrid(spinnerPanel, labelSize, sizeSpinner, labelFilterSize, limitSpinner, true);
		}
		layoutColumn(optionsPanel, includeCheckBox, spinnerPanel, true);
	}

	/** Retrieves the current value from the size/count spinner.
	 * @return Selected size/count value. */
	protected final int getSizeValue() {
		// The cast holds because both models are built from int values, so getValue returns an
		// Integer.
		return (Integer) sizeSpinner.getValue();
	}

	/** Retrieves the current value from the limit spinner.
	 * @return Selected limit value. */
	protected final int getLimitValue() {
		return (Integer) limitSpinner.getValue();
	}

	/** Retrieves the current state of the include checkbox.
	 * @return true if checkbox selected. */
	protected final boolean isIncluded() {
		return includeCheckBox.isSelected();
	}
}
