package app.dialog;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui.MainFrame;

/**
 * Lays out the UI components for a dialog featuring combo boxes.
 */
public class ComboFormDialog extends GridFormDialog {
	
	protected JComboBox modeCombo = new JComboBox(), valueCombo = new JComboBox();

	protected TableEditor editor;
	
	public ComboFormDialog(MainFrame p_parent, TableEditor p_editor, 
			                String p_label1, String p_label2) {
		
	    // Row 6 gets the bottom edge inset and rows 2 and 4 the top edge, with margins of 4. true
	    // selects the primary button with mnemonic O. editor must be set before buildFields, which
	    // reads it.
	    super(p_parent, p_label1, true, 6, 2, 4, 4, 4, true);			    
        
        // Keep the table editor
        editor = p_editor;
        
        // Build the UI components
        buildFields(p_label1, p_label2);        
	}	

	// Build the UI components
	protected final void buildFields(String p_label1, String p_label2) {

		// Create the labels
		JLabel label1 = new JLabel(StringDecoder
				.decode(20882));
		
		label1.setFont(new Font(null, Font.PLAIN, 14));

		JLabel label2 = new JLabel(StringDecoder
				.decode(20897));

		label2.setFont(new Font(null, Font.PLAIN, 14));

		// Adjust the dimensions of the combo boxes
		modeCombo.setPreferredSize(new Dimension(250, 25));
		modeCombo.setMinimumSize(new Dimension(250, 25));
		modeCombo.setMaximumSize(new Dimension(250, 25));

		// Add the mode entries
		modeCombo.addItem(StringDecoder.decode(303));

		modeCombo.addItem(StringDecoder.decode(15897));

		// The third entry depends on page mode, and refreshValues maps it to type 3 or 4 the same
		// way.
		if (editor.getGlobalState().isPageMode()) {

			modeCombo.addItem(p_label2);
		}

		else {

			modeCombo.addItem(StringDecoder
					.decode(3494));
		}

		// Create the listener to monitor mode combo box events
		modeCombo.addItemListener(new ModeSelectionListener(this));

		if (p_label1.equals(StringDecoder.decode(1711))) {

			label2.setText(StringDecoder.decode(20927));
		}

		// Fill the value combo box
		refreshValues();

		// Add the components to the main panel
		addComponent(label1, 0, 2, 2, 1, true);

		addComponent(modeCombo, 0, 3, 2, 1, true);

		addComponent(label2, 0, 4, 2, 1, true);

		addComponent(valueCombo, 0, 5, 2, 1, true);
	}

	// Populate the combo box with the entries of the current entry type
	public final void refreshValues() {

		// Adjust the dimensions of the combo box
		valueCombo.setPreferredSize(new Dimension(250, 25));
		valueCombo.setMinimumSize(new Dimension(250, 25));
		valueCombo.setMaximumSize(new Dimension(250, 25));

		// Determine the index of the entry type
		int index = 2;

		// Mode 0 or no selection gives type 2 and mode 1 gives type 1. Mode 2 gives 3 in page mode
		// and 4 otherwise.
		if (modeCombo.getSelectedIndex() == 2) {

			if (editor.getGlobalState().isPageMode()) {

				index = 3;
			}

			else {

				index = 4;
			}
		}

		else if (modeCombo.getSelectedIndex() == 1) {

			index = 1;
		}
		
		// The selection is taken before clearing and restored only if it still fits the new list.
		int oldIndex = valueCombo.getSelectedIndex();

		if (valueCombo.getItemCount() > 0) {

			valueCombo.removeAllItems();
		}

		String labels[] = editor.collectValues(index, true);

		for (int i = 0; i < labels.length; i++) {

			valueCombo.addItem(labels[i]);
		}

		if ((oldIndex >= 0) && (oldIndex < valueCombo.getItemCount())) {

			valueCombo.setSelectedIndex(oldIndex);
		}
	}

	public final String getModeValue() {

		return (String) modeCombo.getSelectedItem();
	}

	public final String getValueText() {

		return (String) valueCombo.getSelectedItem();
	}
}
