/*
 * Provides a modal dialog base that places components on a GridBagLayout panel, with insets chosen
 * by row, plus an optional pair of primary and apply buttons. The constructor stores the row and
 * margin settings, builds the bordered main panel and, when asked, the buttons. Subclasses then
 * call addComponent for each field, which fills one shared GridBagConstraints through
 * setGridConstraints and hands it to the layout.
 */
package app.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import app.text.StringDecoder;

/**
 * Lays out the UI components in a grid form.
 */
public class GridFormDialog extends JDialog {

	private GridBagLayout gbLayout;

	private GridBagConstraints gbConstraints;

	private JButton applyButton, primaryButton;

	/**
	 * rowIndex1 gets 12 pixels above and below. Rows 0, rowIndex2, rowIndex3 and rowIndex4 get 12
	 * above and none below. marginW is the inner side gap, and marginH is the top gap of every
	 * other row.
	 */
	private int rowIndex1, rowIndex2, rowIndex3, rowIndex4, marginW, marginH;

	private JPanel dialogPanel;

	public GridFormDialog(JFrame p_parent, String p_title,
			boolean p_swapOrder, int p_rowNo, int p_rowIndex2, int p_rowIndex3,
			int p_marginW, int p_marginH, boolean p_mainPanelFlag) {

		super(p_parent, p_title, true);

		addWindowListener(new DialogWindowListener());

		// Set the row indices and margins
		rowIndex1 = p_rowNo;
		rowIndex2 = p_rowIndex2;
		rowIndex3 = p_rowIndex3;
		marginW = p_marginW;
		marginH = p_marginH;

		// Create the main dialog panel
		JPanel mainPanel = new JPanel(new BorderLayout());

		mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createEmptyBorder(15, 15, 6, 15), BorderFactory
				.createCompoundBorder(BorderFactory.createLineBorder(
						Color.black),
						BorderFactory.createEmptyBorder(15, 15, 25, 25))));

		if ((p_rowNo <= 4) && (!p_title.startsWith(StringDecoder.decode(1497)))) {
		}

		dialogPanel = new JPanel();

		gbLayout = new GridBagLayout();
		dialogPanel.setLayout(gbLayout);

		gbConstraints = new GridBagConstraints();

		mainPanel.add(dialogPanel, StringDecoder.decode(2004));

		// Create the button panel if there is one
		if (p_mainPanelFlag) {

			// Without this flag neither button exists, and the listener methods then do nothing.
			addButtons(p_swapOrder);
		}

		getContentPane().add(mainPanel, StringDecoder.decode(2004));
	}

	// Add the buttons according to the given option
	private void addButtons(boolean p_swapOrder) {

		JPanel buttonPanel = new JPanel();

		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));

		applyButton = new JButton(StringDecoder.decode(5466));

		int width = (int) applyButton.getPreferredSize().getWidth();
		int height = (int) applyButton.getPreferredSize().getHeight();

		applyButton.setMnemonic(KeyEvent.VK_A);

		// The swap flag only picks the primary button's label and mnemonic; primary is added left
		// of apply either way.
		if (p_swapOrder) {

			primaryButton = new JButton(StringDecoder.decode(17236));

			primaryButton.setMnemonic(KeyEvent.VK_O);
		}

		else {

			primaryButton = new JButton(StringDecoder.decode(20383));

			primaryButton.setMnemonic(KeyEvent.VK_D);
		}

		// Sized to apply's natural size so the two buttons match.
		primaryButton.setPreferredSize(new Dimension(width, height));

		buttonPanel.add(primaryButton);

		buttonPanel.add(applyButton);

		getContentPane().add(buttonPanel, StringDecoder.decode(2011));
	}

	public final void addPrimaryListener(ActionListener p_listener) {

		if (primaryButton != null) {

			primaryButton.addActionListener(p_listener);
		}
	}

	public final void addApplyListener(ActionListener p_listener) {

		if (applyButton != null) {

			applyButton.addActionListener(p_listener);
		}
	}

	public final void addComponent(JComponent p_value, int p_col, int p_row,
			int p_colSpan, int p_rowSpan, boolean p_right) {

		setGridConstraints(p_col, p_row, p_colSpan, p_rowSpan, p_right);
		// GridBagLayout copies the constraints, so the next call can reuse the shared object
		// without affecting this component.
		gbLayout.setConstraints(p_value, gbConstraints);
		dialogPanel.add(p_value, gbConstraints);
	}

	public final void setGridConstraints(int gridx, int gridy, int gridwidth,
			int gridheight, boolean p_flag) {

		gbConstraints.gridx = gridx;
		gbConstraints.gridy = gridy;
		gbConstraints.gridwidth = gridwidth;
		gbConstraints.gridheight = gridheight;

		// false anchors the component to the west (left) edge; true centres it.
		if (!p_flag) {

			gbConstraints.anchor = GridBagConstraints.WEST;
		}

		else {

			gbConstraints.anchor = GridBagConstraints.CENTER;
		}

		// Fixed outer inset and bottom inset
		int edge = 12;
		int bottom = 0;

		// This check runs before the rowIndex1 one, so a row matching both gets the no-bottom
		// spacing. With ComboFormDialog's values (rowIndex1 6, rowIndex2 2, margins 4), a
		// component at column 0, row 2 gets insets 12,12,0,4; at column 1 it gets 12,4,0,12.
		if ((gridy == 0) || (gridy == this.rowIndex2)
				|| (gridy == this.rowIndex3) || (gridy == this.rowIndex4)) {

			if (gridx == 0) {

				gbConstraints.insets = new Insets(edge, edge, bottom,
						this.marginW);
			}

			else {

				gbConstraints.insets = new Insets(edge, this.marginW, bottom,
						edge);
			}
		}

		else if (gridy == this.rowIndex1) {

			if (gridx == 0) {

				gbConstraints.insets = new Insets(edge, edge,
						edge, this.marginW);
			}

			else {

				gbConstraints.insets = new Insets(edge, this.marginW,
						edge, edge);
			}
		}

		else if (gridx == 0) {

			gbConstraints.insets = new Insets(this.marginH, edge, bottom,
					this.marginW);
		}

		else {

			gbConstraints.insets = new Insets(this.marginH, this.marginW, bottom,
					edge);
		}
	}
}
