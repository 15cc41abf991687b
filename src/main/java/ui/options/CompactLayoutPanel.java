package ui.options;

import app.text.StringDecoder;
import app.ui.EditorPanel;
import app.ui.MainFrame;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyAdapter;

import javax.swing.JTable;

/**
 * The fields in use depend on compactMode. Compact mode uses primaryField and singleModeCombo.
 * Expanded mode adds thirdCombo, eighthField and the three style fields.
 */
public final class CompactLayoutPanel extends EditorPanel {

	/** Calls parent constructor.
	 * @param mainFrame Main parent frame.
	 * @param compactInit Whether compact mode is used. */
	public CompactLayoutPanel(MainFrame mainFrame, boolean compactInit) {
		super(mainFrame, compactInit, false);
	}

	/** Sets font and names for style fields. */
	@Override
	protected final void configureExtraFonts() {
		if (!compactMode) {
			secondField.setFont(new Font(null, Font.PLAIN, this.fontSize));
			thirdField.setFont(new Font(null, Font.PLAIN, this.fontSize));
			fourthField.setFont(new Font(null, Font.PLAIN, this.fontSize));

			// The field names are the same strings loadFromTable uses to look up the matching
			// columns.
			secondField.setName(StringDecoder.decode(4948));
			thirdField.setName(StringDecoder.decode(4957));
			fourthField.setName(StringDecoder.decode(3812));
		}
	}

	/** Adds style field components to the panel. */
	@Override
	protected final void addExtraComponents() {
		if (!compactMode) {
			add(secondField);
			add(thirdField);
			add(fourthField);
		}
	}

	@Override
	public final void attachKeyListeners(KeyAdapter keyAdapter) {
		// primaryField gets the listener in both modes. The other fields are added to the panel
		// only in expanded mode.
		this.primaryField.addKeyListener(keyAdapter);
		if (compactMode) {
			return;
		}
		this.eighthField.addKeyListener(keyAdapter);
		this.secondField.addKeyListener(keyAdapter);
		this.thirdField.addKeyListener(keyAdapter);
		this.fourthField.addKeyListener(keyAdapter);
	}

	@Override
	protected final String getColumnKey() {
		return StringDecoder.decode(5090);
	}

	/** Returns 4 columns for compact mode, 8 for expanded. */
	@Override
	protected final int getFixedColumnCount() {
		if (compactMode) {
			return 4;
		}
		return 8;
	}

	/** Returns the field width units; same in both modes. */
	@Override
	protected final int getFieldWidthUnits() {
		// Both branches return 33.
		if (compactMode) {
			return 33;
		}
		return 33;
	}

	/** Applies field widths to all components. */
	@Override
	public final void setFieldWidths(int w) {
		// In both modes the width multipliers add up to 33, matching getFieldWidthUnits: 12+6+3+12
		// in compact mode and 11+6+3+3+1+3+3+3 in expanded mode. Example: with w = 10, the compact
		// primaryField is 120 by 30.
		if (compactMode) {
			primaryField.setPreferredSize(new Dimension(w * 12, 30));
			secondCombo.setPreferredSize(new Dimension(w * 6, 30));
			firstCombo.setPreferredSize(new Dimension(w * 3, 30));
			singleModeCombo.setPreferredSize(new Dimension(w * 12, 30));
		} else {
			primaryField.setPreferredSize(new Dimension(w * 11, 30));
			secondCombo.setPreferredSize(new Dimension(w * 6, 30));
			firstCombo.setPreferredSize(new Dimension(w * 3, 30));
			thirdCombo.setPreferredSize(new Dimension(w * 3, 30));
			eighthField.setPreferredSize(new Dimension(w * 1, 30));
			secondField.setPreferredSize(new Dimension(w * 3, 30));
			thirdField.setPreferredSize(new Dimension(w * 3, 30));
			fourthField.setPreferredSize(new Dimension(w * 3, 30));
		}
		// revalidate lets the layout pick up the new preferred sizes before the repaint.
		revalidate();
		repaint();
	}

	/** Returns 2 in compact mode, 3 otherwise. */
	@Override
	protected final int getRowSpan() {
		if (compactMode) {
			return 2;
		}
		return 3;
	}

	/** Loads extra fields from table for compact or expanded. */
	@Override
	public final void loadFromTable(JTable jTable) {
		if (compactMode) {
			// The row comes from getRowSpan, so row 2 and column 4 in compact mode, and row 3 and
			// column 6 otherwise.
			this.primaryField.setText(tableValueReader.readValueAt(jTable, this.getRowSpan(), 4));
		} else {
			this.primaryField.setText(tableValueReader.readValueAt(jTable, this.getRowSpan(), 6));
		}

		// Styles
		this.firstCombo.setSelectedItem(tableValueReader.readValue(jTable, this.findColumnIndex(jTable, StringDecoder.decode(4056))));
		this.secondCombo
				.setSelectedItem(tableValueReader.readValue(jTable, this.findColumnIndex(jTable, StringDecoder.decode(303))));

		if (compactMode) {
			this.singleModeCombo
					.setSelectedItem(tableValueReader.readValue(jTable, this.findColumnIndex(jTable, this.getColumnKey())));
			// An empty cell falls back to lastSelected if one exists. A null selection is left
			// unchanged.
			if ((this.singleModeCombo.getSelectedItem() != null) && ((String) this.singleModeCombo.getSelectedItem()).length() == 0 && (lastSelected.length() > 0)) {
				this.singleModeCombo.setSelectedItem(lastSelected);
			}
		} else {
			this.thirdCombo
					.setSelectedItem(tableValueReader.readValue(jTable, this.findColumnIndex(jTable, StringDecoder.decode(3494))));
			this.eighthField
					.setText(tableValueReader.readValue(jTable, this.findColumnIndex(jTable, StringDecoder.decode(2939))));

			this.secondField
					.setText(tableValueReader.readValue(jTable, this.findColumnIndex(jTable, StringDecoder.decode(4948))));
			this.thirdField
					.setText(tableValueReader.readValue(jTable, this.findColumnIndex(jTable, StringDecoder.decode(4957))));
			this.fourthField
					.setText(tableValueReader.readValue(jTable, this.findColumnIndex(jTable, StringDecoder.decode(3812))));
		}
	}
}
