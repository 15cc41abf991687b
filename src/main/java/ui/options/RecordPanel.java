/*
 * A Swing panel that edits one stored record row at a time and shows the stored rows before and
 * after it in two label grids. The constructor reads the column and row counts from the table
 * model. buildLayout then creates the labels, the header entry fields and the time fields, and
 * computes totals for every stored row. refreshGrid copies rows starting at scrollOffset into the
 * grids, and the row at scrollOffset+10 goes into the entry form. storeRow and computeTotals write
 * the form back into that row's String[] and into the matching element of the slot-group Vector,
 * which runs parallel to the rows by index. Package-level static accessors at the end expose
 * private state and methods to other code in the package.
 */
package ui.options;

import app.ui3.MainWindow;

import app.report.ValueParser;
import app.table2.DataSource;
import app.table2.ResultTable;
import app.ui.MainFrame;
import app.input.DecimalPointField;
import app.input.HalfMinuteField;
import app.input.ReservedValueField;
import app.input.SegmentedField;
import app.input.SlashField;
import app.input.TMarkerField;
import app.input.TimeEntryField;
import app.report.GlobalState;
import app.report.ReportLine;
import app.report.TextFormatter;
import app.text.StringDecoder;

import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;
import javax.swing.text.Caret;

/**
 * Panel for editing one record row.
 *
 * The panel contains the code, number, date, reserved, decimal and half-minute
 * entry fields, a note field, the time entry rows, a summary field and two
 * grids showing the stored rows around the edited one. Field values are
 * written back into the {@link ValueParser} and the row totals are recomputed.
 */

public final class RecordPanel extends JPanel {
    /**
     * Set only when the constructor gets a non-null window; every use checks for null, and
     * moveInHeader also treats a null window or board as the case where the date field is skipped.
     */
    private MainWindow mainWindow; // kan null zijn

    /**
     * The model of this table is cast to both DataSource and ValueParser, and it supplies the
     * rows, the slot groups, the mode, the extended flag and report lookups.
     */
    private ResultTable         resultTable;

	private MainFrame frame;
	/**
	 * Index of the stored row shown in window position 0; the row at scrollOffset+10 is the one
	 * loaded into the entry form. It may be negative: refreshPosition sets -10 so that row 0 lands
	 * in the form, and refreshGrid skips positions whose row index is below 0.
	 */
	private int  scrollOffset;

    /**
     * buildGridPanel hard-codes label rows 0..9 and 10..15, so these two counts must stay at 10
     * and 6 to match it.
     */
    private int gridRows = 10;     // visible rows in the upper grid
    private int extraRows = 6;    // rows in the lower grid
	/**
	 * Indexed [time row][window row]; the first dimension is rowCount, and each label shows one
	 * total from crd[5..].
	 */
	private JLabel valueLabels[][]; // per-row total labels
	/**
	 * Indexed [stored column 0..4][window row], with 16 window rows shared between the upper and
	 * lower grids.
	 */
	private JLabel labelGrid[][]; // per-row field labels
	private JLabel noteLabels[]; // per-row note labels
	private JLabel headerLabels[];

	// entry fields
	private SegmentedField codeField;
    private SegmentedField numberField;
    private SegmentedField dateField;
    private SegmentedField reservedField;
    private SegmentedField decimalField;
    private SegmentedField halfMinuteField;
    private TMarkerField markerField; // note field

    /**
     * Indexed [time row][column], sized rowCount by columnCount in buildTimeFields; the loaders
     * and computeTotals address it by the same indexes as the slot-group arrays.
     */
    private TimeEntryField timeFields[][]; // Segmented Time Fields
    /**
     * Replaced in the constructor by DataSource.columnCount() before any array is built, so the
     * initial 3 is never used for layout.
     */
    private int columnCount = 3; // fields per time row
    /**
     * Replaced in the constructor by ValueParser.getRowMode(); the values 2, 4 and 5 select
     * different titles, slot groups and field types.
     */
    private int rowCount = 5;    // number of time rows
    /**
     * Header fields are addressed as 0..5 through fieldAt: code, number, date, reserved, decimal,
     * half-minute.
     */
    private int panelCount = 6; // number of header entry fields

    /**
     * Added to the layout, and written by updateSummary, only when columnCount is at least 2.
     */
    private JTextField summaryField = new JTextField(); // summary-content

	// caret start positions in the number and half-minute fields
	private int endOffset = 1;
    /**
     * Both offsets are recomputed by updateOffsets after each storeRow and are only accepted in
     * the range 0..2; focusField places the caret at them when entering the number field
     * (startOffset) or the half-minute field (endOffset).
     */
    private int startOffset = 1;
    
	/**
	 * Empty body; buildTimeFields calls it once for each time field.
	 */
	private void prepareField(JTextField field) {}
	
	/**
	 * Builds the entry form and loads the stored rows.
	 */
    public RecordPanel(MainWindow w, ResultTable g, MainFrame f) {
	// Set up de inkomende verwijzingen
       if (w!=null) { mainWindow = w; }
       resultTable 	= g;
	   // The model must implement both DataSource and ValueParser, or these casts throw; both
	   // counts have to be set here because buildLayout sizes every array and grid from them.
	   columnCount 	= ((DataSource) g.getModel()).columnCount();
	   rowCount 	= ((ValueParser) g.getModel()).getRowMode();
       if (f!=null) { this.frame = f; }

       setBackground(new Color(0,64,128));

	   // Runs last because it reads resultTable, columnCount and rowCount, and ends by loading the
	   // rows into the grids.
	   buildLayout();
    }
    
    /** Focuses the number field. */
	public final void focusEntry() {
        // Passing false puts the caret at startOffset instead of at the end of the field.
        focusField(numberField, false);
	}
	
    /**
     * Shared style helper for grid/label containers.
     */
	private void styleGridPanel(JPanel panel, int rows, int cols, Color edgeColor){
		// A one-pixel-free top and bottom with 4-pixel left and right edges in edgeColor;
		// buildLayout passes the default panel background, so the edges only add spacing.
		panel.setBackground(Color.white);
		panel.setLayout(new GridLayout(rows, cols));
		panel.setBorder(BorderFactory.createMatteBorder(0, 4, 0, 4, edgeColor));
	}
	
    /**
     * Shared label styling helper.
     */
	private void sizeLabel(JLabel label, int width, int left, int right, int bottom) {
		// Preferred, minimum and maximum are all set to the same 15-pixel height so GroupLayout
		// and GridLayout cannot stretch a cell; left, right and bottom become matte widths in
		// borderLabel.
		label.setPreferredSize(new Dimension(width, 15));
		label.setMinimumSize(new Dimension(width, 15));
		label.setMaximumSize(new Dimension(width, 15));
		borderLabel(label, left, right, bottom);
		label.setHorizontalAlignment(JLabel.CENTER);
	}

    /**
     * Shared border helper for narrow label cells.
     */
	private void borderLabel(JLabel label, int left, int right, int bottom){
		// The top edge is always 1 pixel, so stacked cells share one line; the bottom width is 1
		// only for the last upper-grid row, which closes that grid.
		label.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(1, left, bottom, right, Color.lightGray),
				BorderFactory.createEmptyBorder(0,0,0,0) ) );
	}

	/** Width of the field or column with the given index. */
	private int heightFor(int index) {
		// Returns a pixel width of 32 plus a per-index amount: 0 gives 42, 2 gives 37, 1 gives 82
		// in extended mode or 62 otherwise, and 3 or higher gives 82. The same values size both
		// the header field panels and the grid label columns, which keeps the columns aligned with
		// the fields above them.
		int value = 0;
		
		if (index==0) {
			value = 10;
		} else if (index==2) {
			value = 5;
		} else if (index==1) {
			if (resultTable.getModel().isExtended()) {
				value = 50;
			} else {
				value = 30;
			}
		} else if (index==3) {
			value = 50;
		} else {
			value = 50;
		}

		return 32+value;
	}

	/**
	  	Builds the whole panel: upper grid, entry form and lower grid.
	  */
	private void buildLayout() {
        // pane1 holds the upper label grid and its value labels, pane2 the header fields and the
        // time-field panels, and pane3 the lower grid; all three are stacked into pane at the end
        // using BorderLayout constraint strings from StringDecoder.
        JPanel pane = new JPanel();
        JPanel pane1 = new JPanel();
		JPanel pane2 = new JPanel();
		JPanel pane3 = new JPanel();

		JPanel headPane = new JPanel();
		// The background of an unstyled panel is captured before styleGridPanel changes it to
		// white, so the side borders take the default panel colour.
		Color which = headPane.getBackground();
		styleGridPanel(headPane, 1, 1, which);
		JPanel headPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0) );
		headPanel.setBorder(BorderFactory.createEmptyBorder(21,0,0,0));

		JPanel footPane = new JPanel();
		styleGridPanel(footPane, 1, 1, which);
		JPanel gridPane = new JPanel();
		// A GridLayout of gridRows by rowCount that receives valueLabels in row-major order from
		// the loop below.
		styleGridPanel(gridPane, gridRows, rowCount, which);

		String name=new String();
		// The sum panel title depends only on rowCount, with separate cases for 2, 4 and
		// everything else.
		if ( rowCount == 2 ) {
			name=StringDecoder.decode(6398);
		} else if (rowCount==4) {
			name=StringDecoder.decode(6405);
		} else {
			name=StringDecoder.decode(6418);
		}

		JPanel sumPane = new JPanel();
		sumPane.setLayout(new GridLayout(1, rowCount));
		sumPane.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.black), name,
				TitledBorder.CENTER, TitledBorder.CENTER) );
 		
		JPanel footPanel = new JPanel();
		styleGridPanel(footPanel, extraRows, rowCount, which);

		// grid labels
		valueLabels = new JLabel[rowCount][gridRows+extraRows];
		// labelGrid always has 5 columns, matching stored columns crd[0..4]; headerLabels and
		// noteLabels hold one label per window row, 16 in all.
		labelGrid   = new JLabel[5][gridRows+extraRows];
		headerLabels= new JLabel[gridRows+extraRows];
		noteLabels  = new JLabel[gridRows+extraRows];
		
		// Value labels are 70+3 = 73 pixels wide, close to the 72-pixel time-field panels in
		// sumPane.
		int adder=3;

		// header and note labels
		for (int i=0;i<gridRows+extraRows;i++) {
			// k becomes 1 only for i == gridRows-1 (index 9), which gives the last upper row a
			// bottom edge; the lower rows keep 0.
			int k = 0;
			if (i==gridRows-1) { k=1; }
			
			headerLabels[i]            = new JLabel();
   			sizeLabel(headerLabels[i], heightFor(2),0, 1, k);
			noteLabels[i]              = new JLabel();
			sizeLabel(noteLabels[i], 52, 0, 1, k);
		}
		
		// upper grid labels
		for (int j=0;j<gridRows;j++) {
			int k = 0;
			if (j==gridRows-1) { k=1; }
			
			// Grid columns 0 and 1 use the code and number widths, and columns 2..4 use
			// heightFor(3..5), because stored columns 2..4 hold the reserved, decimal and
			// half-minute values rather than the date; only column 0 draws a left edge.
			for (int i=0;i<5;i++) {
				labelGrid[i][j] = new JLabel();
				if (i==0) {
   					sizeLabel(labelGrid[i][j], heightFor(i), 1, 1, k);
				} else if (i==1) {
					sizeLabel(labelGrid[i][j], heightFor(i), 0, 1, k);
				} else {   					
					sizeLabel(labelGrid[i][j], heightFor(i+1), 0, 1, k);
				}
			}
			for (int i=0;i<rowCount;i++){
				valueLabels[i][j] = new JLabel();
				if (i==0) {
					sizeLabel(valueLabels[i][j], 70+adder, 1, 1, k);
				} else {
					sizeLabel(valueLabels[i][j], 70+adder, 0, 1, k);
				}
				// Added row by row, so each GridLayout row of gridPane lines up with one window
				// row of the label grid beside it.
				gridPane.add(valueLabels[i][j]);
			}
		}
		// buildGridPanel lays out the code, note, number, header and stored-column labels for rows
		// 0..9 with GroupLayout; the value labels live separately in gridPane.
		headPane.add(buildGridPanel(5, 0,gridRows) );

		// lower grid labels
		for (int i=gridRows;i<gridRows+extraRows;i++) {
			for (int j=0;j<5;j++) {
   				labelGrid[j][i] = new JLabel();
   				if (j==0) {
   					sizeLabel(labelGrid[j][i], heightFor(j), 1, 1, 0);
   				} else if (j==1) {
   					sizeLabel(labelGrid[j][i], heightFor(j), 0, 1, 0);
   				} else {   					
   					sizeLabel(labelGrid[j][i], heightFor(j+1), 0, 1, 0);
   				}
			}
			for (int j=0;j<rowCount;j++){
				valueLabels[j][i] = new JLabel();
				if (j==0) {
					sizeLabel(valueLabels[j][i], 70+adder, 1, 1, 0);
				} else {
					sizeLabel(valueLabels[j][i], 70+adder, 0, 1, 0);
				}
				footPanel.add(valueLabels[j][i]);
			}
		}
		footPane.add( buildGridPanel(5, gridRows, gridRows+extraRows) );
   
        // Make the ENTRY fields
		codeField    	= new SegmentedField(fieldText(0), 1);
		// In extended mode the number field is a SlashField built with 5; otherwise it is a
		// SegmentedField built with 3. The same 5 and 3 are the expected widths used in
		// updateOffsets.
		if (resultTable.getModel().isExtended()) {
            numberField     = new SlashField(fieldText(1), 5);
		} else { 
            numberField     = new SegmentedField(fieldText(1), 3);
		}
        dateField 	 	= new SegmentedField(fieldText(2), 0);
        reservedField  	= new ReservedValueField(fieldText(3), 5, 2);
        decimalField   	= new DecimalPointField(fieldText(4), 5);
        halfMinuteField = new HalfMinuteField(fieldText(5), 5);
		// Combine the entry-fields with Label-title's
		JPanel[] fieldPanels = new JPanel[panelCount];
        // Each header field is wrapped in a titled panel whose width is heightFor(index); index 5
        // keeps the default label assigned before the branches.
        for (int index=0; index < panelCount; index++) {
            String label=StringDecoder.decode(5188);
            if (index==0) {
            	label=StringDecoder.decode(6437);
            } else if (index==1) {
            	// The number label follows the same extended flag that chose the number field type
            	// above.
            	if (resultTable.getModel().isExtended()) {
                	label=StringDecoder.decode(6440);
            	} else {
                	label=StringDecoder.decode(4841);
            	}
            } else if (index==2) {
                label=StringDecoder.decode(6447);
            } else if (index==3) {
                label=StringDecoder.decode(5408);
            } else if (index==4) {
                label=StringDecoder.decode(5299);
            }
            int width = heightFor(index);
            fieldPanels[index] = new JPanel(new GridLayout(1,1));
			titleGroup(fieldPanels[index], label, width);
			styleEditField( fieldAt(index) );
            // Set up listener voor Non TimeFields
            if (index == 2) {
            	// The date field is the only header field with the shortcut and focus handlers;
            	// all other header fields get KeyNavigationHandler instead.
            	dateField.addKeyListener(new ShortcutKeyHandler(this) );
            	dateField.addFocusListener(new FieldFocusHandler(this) );
            } else { 
                fieldAt(index).addKeyListener(new KeyNavigationHandler(this) );
            }
            // Tab is removed from the forward traversal keys, so a Tab press reaches the key
            // listeners instead of moving the focus.
            removeTabKey(fieldAt(index));
			fieldPanels[index].add(fieldAt(index));	
			// note field, after the number field
            if (index == 1) {
            	// Note is altijd 3 cells
            	markerField = new TMarkerField(fieldText(11), 3);
                styleEditField(markerField);
                markerField.addKeyListener(new KeyNavigationHandler(this) );
                JPanel newPanel = new JPanel(new GridLayout(1, 1));
                titleGroup(newPanel, StringDecoder.decode(5304), 52);
				newPanel.add(markerField);	
                // The note panel is added to headPanel before the number panel, which gives the
                // order code, note, number, date, reserved, decimal, half-minute; its 52-pixel
                // width matches the noteLabels column in the grid.
                headPanel.add(newPanel);
        	}
            headPanel.add(fieldPanels[index]);	
		}
        // time entry rows
    	buildTimeFields(sumPane);
		// assembly of all the above stuff
		pane1.setLayout(new BorderLayout());
		pane1.add(headPane, StringDecoder.decode(6449));
		// In mode 10 the upper value labels, the time-field panels and the lower value labels are
		// left out, so only the label grids and the header fields appear.
		if (  resultTable.getModel().getMode() != 10 ) {
			pane1.add(gridPane, StringDecoder.decode(6454));
		}
        pane2.setLayout(new BorderLayout());
        // With two or more columns, the header fields sit above the summary field inside tvPanel;
        // otherwise headPanel is placed directly.
        if (columnCount>=2) {
	        JPanel tvPanel = new JPanel(new BorderLayout() );
	        JPanel vtPanel = new JPanel(new BorderLayout() );
	        vtPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
			// Not focusable, so keyboard navigation never lands here; its text comes only from
			// updateSummary.
			summaryField.setFocusable(false);
			summaryField.setBorder(BorderFactory.createLineBorder(Color.black) );
			summaryField.setBackground(vtPanel.getBackground());
			summaryField.setHorizontalAlignment(JTextField.CENTER);
			summaryField.setFont(new Font(null, Font.PLAIN, 18));
			vtPanel.add(summaryField, StringDecoder.decode(2004));
	        tvPanel.add(headPanel, StringDecoder.decode(1998));
	        tvPanel.add(vtPanel, StringDecoder.decode(2004));
	        pane2.add(tvPanel, StringDecoder.decode(6449));
        } else {
        	pane2.add(headPanel, StringDecoder.decode(6449));
        }
		if (  resultTable.getModel().getMode() != 10 ) {
			pane2.add(sumPane, StringDecoder.decode(6454));
		}
		pane3.setLayout(new BorderLayout());
		pane3.add(footPane, StringDecoder.decode(6449));
		if (  resultTable.getModel().getMode() != 10 ) {
			pane3.add(footPanel, StringDecoder.decode(6454));
		}

		// =====PANEL BODY =====
        pane.setLayout(new BorderLayout());
		pane.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.black),
				BorderFactory.createTitledBorder(
						BorderFactory.createLineBorder(Color.black), 
						titleText(), TitledBorder.CENTER, TitledBorder.CENTER) ) );
        pane.add(pane1, StringDecoder.decode(1998));
        pane.add(pane2, StringDecoder.decode(2004));
        pane.add(pane3, StringDecoder.decode(2011));
		
    	add(pane);
    	
		// Empty slot groups are appended until there are at least as many groups as rows, so index
		// j is valid for both vectors. computeTotals is then called with flag false, which
		// recomputes crd[5..] from the stored slot texts without reading the time fields.
		Vector result = ((ValueParser) resultTable.getModel() ).getRawRows();
		Vector all = getSlotGroups();
        while (all.size()<result.size()) { addEmptyGroup(all); }
		for (int j=0; j<all.size(); j++) {
			String crd[]=(String[]) (String[]) result.elementAt(j);
			computeTotals(all, j, false, crd);
        }
        // Rows are widened to 11 elements after the totals are computed, and refreshPosition runs
        // last because it needs every label and field already built.
        padRows();
		// Positioneer de Grid
		refreshPosition();
	}
	
    /** Widens rows of 10 fields to 11 fields. */
	private void padRows() {
		// Each widened array is put back into the Vector returned by getRawRows with setElementAt,
		// replacing the old element at that index.
		String crd[], cru[];
		Vector maxPart = getRows();
		if (maxPart.size()==0) {return;}
		for (int i=0; i<maxPart.size(); i++) {
			crd=(String[]) (String[]) maxPart.elementAt(i);
			// Only rows of exactly 10 elements are changed. For example, a 10-element row becomes
			// 11 elements, copying indexes 0..9 and setting index 10 to the default note text.
			if (crd.length==10) {
				cru=new String[11]; 
				cru[10]=StringDecoder.decode(5035);
				for (int k=0; k<10; k++) {
					cru[k]=crd[k];
				}
				maxPart.setElementAt(cru, i);
			}
		}
	}

    /**
     * Shared style helper for editable text fields in the result form.
     */
	private void styleEditField(JTextField field){
		field.setFont(new Font(StringDecoder.decode(6552), Font.BOLD, 16));
		field.setHorizontalAlignment(JTextField.CENTER);
		field.setBackground(Color.yellow);
	}

    /**
     * Shared focus-traversal cleanup for grid editors.
     */
	private void removeTabKey(JTextField field){
		// The current key set is copied into a new HashSet so that Tab can be removed from it, and
		// the copy then replaces the forward traversal keys.
		Set<AWTKeyStroke> Keys = field.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
		Set<AWTKeyStroke> tvKeys = new HashSet<AWTKeyStroke>(Keys);
		tvKeys.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		field.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, tvKeys);
	}

    /**
     * Shared titled-panel wrapper for row/column entry fields.
     */
    private void titleGroup(JPanel panel, String label, int width){
		panel.setBorder(BorderFactory.createCompoundBorder( 
				BorderFactory.createTitledBorder(
                        BorderFactory.createLineBorder(Color.black), label, TitledBorder.CENTER,
                        TitledBorder.CENTER), BorderFactory.createEmptyBorder(0,2,1,2) ));
		// The width gets one extra pixel for the border, and the fixed height of 56 equals the
		// height of a one-column time-row panel.
		panel.setPreferredSize(new Dimension(width+1, 56));
		panel.setMinimumSize(new Dimension(width+1, 56));
	}
	
    /**
     * Builds one titled panel of time fields per row and adds it to the given panel.
     */
    private void buildTimeFields(JPanel panel) {
        timeFields = new TimeEntryField[rowCount][columnCount];
        JPanel dcPanel[] = new JPanel[rowCount];
        for (int i=0;i<rowCount;i++) {
        	dcPanel[i] = new JPanel(new GridLayout(columnCount, 1));
            
            // The panel height grows with the number of stacked fields: 106 for 3 columns, 82 for
            // 2, and 56 otherwise.
            if (columnCount == 3) {
				dcPanel[i].setPreferredSize(new Dimension(72, 106));
				dcPanel[i].setMinimumSize(new Dimension(72, 106));
            } else if (columnCount == 2) {
				dcPanel[i].setPreferredSize(new Dimension(72, 82));
				dcPanel[i].setMinimumSize(new Dimension(72, 82));
            } else {
				dcPanel[i].setPreferredSize(new Dimension(72, 56));
				dcPanel[i].setMinimumSize(new Dimension(72, 56));
            }

            String name=new String();
            // Five time rows get five distinct titles; any other row count alternates, with rows 0
            // and 2 sharing one title and all other rows sharing a second.
            if ( rowCount == 5 ) {
            	if ( i == 0) {
            		name=StringDecoder.decode(6542);
               	} else if ( i == 1) {
               		name=StringDecoder.decode(6544);
               	} else if ( i == 2) {
               		name=StringDecoder.decode(6546);
               	} else if ( i == 3) {
               		name=StringDecoder.decode(6548);
               	} else {
               		name=StringDecoder.decode(6550);
            	}
            } else {
            	if ( i == 0 || i == 2) {
               		name=StringDecoder.decode(5188);
            	} else {
               		name=StringDecoder.decode(5330);
            	}
        	}

        	dcPanel[i].setBorder(BorderFactory.createCompoundBorder( 
						BorderFactory.createTitledBorder(
								BorderFactory.createLineBorder(Color.black), name, TitledBorder.CENTER,
								TitledBorder.CENTER), BorderFactory.createEmptyBorder(0,2,1,2) ));
        	// time fields of this row
        	for (int j=0; j<columnCount; j++) {
				// When rowCount is not 5, every field is built with 4, 4, false, false. With 5
				// rows, a single column uses 4, 4, false, true. With several columns, the field at
				// j==1 for two columns or at j==2 gets 3, 3, false, true, and every other field
				// gets 3, 3, true, true.
				if (rowCount!=5) {
					timeFields[i][j] = new TimeEntryField(fieldText(10), 4, 4, false, false);
        		} else {
					if ( columnCount == 1) {
						timeFields[i][j] = new TimeEntryField(fieldText(10), 4, 4, false, true);
					} else if ( ( columnCount==2 && j==1) || j==2 ) {
						timeFields[i][j] = new TimeEntryField(fieldText(10), 3, 3, false, true);	
        			} else {
						timeFields[i][j] = new TimeEntryField(fieldText(10), 3, 3, true, true);
					}
        		}
                timeFields[i][j].setFont(new Font(StringDecoder.decode(6552), Font.BOLD, 16));
        		timeFields[i][j].setHorizontalAlignment(JTextField.CENTER);
        		timeFields[i][j].setBackground(Color.yellow);
				prepareField(timeFields[i][j]);
            	timeFields[i][j].addKeyListener(new KeyNavigationHandler(this) );
                // The same Tab removal as removeTabKey, written inline for time fields.
                Set<AWTKeyStroke> Keys = timeFields[i][j].getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
                Set<AWTKeyStroke> tvKeys = new HashSet<AWTKeyStroke>(Keys);
                tvKeys.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
				timeFields[i][j].setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, tvKeys);
        		dcPanel[i].add(timeFields[i][j]);
        	}
            panel.add(dcPanel[i]);
        }
    }

    /** Title of the whole panel, depending on the mode. */
    private String titleText() {
		// Mode 10 is also the mode in which buildLayout leaves out the value grids and time
		// panels.
		if (resultTable.getModel().getMode() == 10) {
  	    	return StringDecoder.decode(6499);
  	    }
		return StringDecoder.decode(6515);
    }

	/**
	 * Returns the header entry field with the given index.
	 */
    private JTextField fieldAt(int index) {
		// An index outside 0..5 returns a new JTextField that is not in the panel, so text set on
		// it is never shown.
		switch (index) {
			case 0:
				return codeField;
			case 1:
				return numberField;
			case 2:
				return dateField;
			case 3:
				return reservedField;
			case 4:
				return decimalField;
			case 5:
				return halfMinuteField;
			default:
		}
		return new JTextField();
    }
    
    /**
     * Return the stored rows of the data source.
     */
    private Vector getRows() {
		return ((ValueParser) resultTable.getModel() ).getRawRows();
    }

    /**
     * Return the slot groups that match the current column and row counts.
     */
    private Vector getSlotGroups() {
		// The chosen vector must hold rowCount by columnCount arrays, because addEmptyGroup,
		// computeTotals and refreshGrid index them as srd[p][q] with those bounds.
		if ( columnCount == 1 ) {
			if ( rowCount == 4 ) {
				return ((ValueParser) resultTable.getModel() ).slotsFour();
			}
			else if ( rowCount == 2 ) {
				return ((ValueParser) resultTable.getModel() ).slotsTwo();
			}
			return ((ValueParser) resultTable.getModel() ).slotsFive();
		}
		else if ( columnCount == 2 ) {
				return ((ValueParser) resultTable.getModel() ).slotsColumnTwo();
		}
		return ((ValueParser) resultTable.getModel() ).slotsDefault();
    }
    
	/** Scrolls the grids so that the first empty row is the edited one. */
	public final void refreshPosition() {
		// With no rows, an empty row is appended first, so there is always a row for the form.
		Vector v = getRows();
		if ( v.size() == 0 ) {
			appendEmptyRow();
		}

		// findFirstEmpty returns the first row of the trailing run with an empty number. If that
		// is 0, the offset is -10 and row 0 goes into the form. Otherwise the form shows the row
		// before it; for example, 8 rows with rows 5..7 empty give an offset of -6, which puts row
		// 4 in the form. With no empty row the offset is size-11, so the last row is in the form.
		int cell=findFirstEmpty(false);
		if ( cell==0 ) {
			scrollOffset=-10;
		}
		else if ( cell<v.size() ) {
			scrollOffset=cell-11;	
		} else {
			scrollOffset=v.size()-11;		
		}
		refreshGrid();
	}

    /**
     * Append an empty row, taking the code and the note of the last row when
     * there is one, and a matching empty slot group.
     */
	private void appendEmptyRow() {
		// The new row has 11 elements: [0] copies the last row's code when that code is exactly
		// one character and otherwise uses fieldText(0), and [10] copies the last row's note when
		// it has one and otherwise uses the default.
		String crd[];
		Vector v = getRows();
		Vector all = getSlotGroups();
		String first = new String( fieldText(0) );String last = new String(StringDecoder.decode(5035));
		if ( v.size() > 0 ) {
			crd=(String[]) (String[]) v.elementAt(v.size()-1);
			if (crd[0].length()==1) {
				first = crd[0];
			}
			if (crd.length>10) {
				last  = crd[10];
			}
		}
		crd = new String[11];
		for (int i=0; i<crd.length; i++ ) {
			if (i==0) {
				crd[i]=first;
			} else if (i==10) {
				crd[i]=last;
			} else if (i>2) {
				// Indexes above 2 are shifted down by one, so crd[2] ends up holding fieldText(3),
				// which is the reserved field's default, matching storeRow writing fieldAt(3) into
				// crd[2].
				crd[i-1]=fieldText(i);
			} else {
				crd[i]=fieldText(i);				
			}
		}
		v.addElement(crd);
		addEmptyGroup(all);
		// A matching empty slot group is appended, so rows and groups keep the same length, and
		// the model is marked finished in the same way storeRow does.
		resultTable.getModel().setFinished(true);
	}

    /**
     * Add one empty slot aggregation block for a newly added row.
     */
    private void addEmptyGroup(Vector all) {
		// Every slot starts with fieldText(10), the time-field default for the current column
		// count.
		String srd[][] = new String[rowCount][columnCount];
		for (int p=0; p<rowCount; p++) {
			for (int q=0; q<columnCount; q++) {
				srd[p][q] = fieldText(10);
			}
		}
    	all.addElement(srd);
    }
    
    /**
     * Find the first of the trailing rows whose number field (column 1) is
     * empty. When `force` is true and no such row exists, a new empty row is
     * added.
     */
    private int findFirstEmpty(boolean force) {
		// Walks backwards from the last row while crd[1] is empty and stops at the first non-empty
		// number. For example, numbers "7", "", "" give index 1. If the last row has a number, the
		// result is size; with force it also appends a row, whose index is that old size.
		String crd[];
		Vector v = getRows();
		int index=v.size();
		int cell=v.size();
		while (--cell>=0) {
			crd=(String[]) (String[]) v.elementAt(cell);
			if (crd[1].length()==0) {
				index=cell;
			} else {
				break;
			}
		}
		if (force && index==v.size()) {
			appendEmptyRow();
		}
        return index;
    }
    
    /** Default text of the field with the given index. */
    private String fieldText(int index) {
        // Defaults depend on the model's extended flag for index 1 and on columnCount for index
        // 10; index 2 and any unlisted index give an empty string.
        String value = "";
        switch(index) {
        	case 0: value=StringDecoder.decode(3501);break;
        	case 1:
        		if (resultTable.getModel().isExtended()) {
        			value=StringDecoder.decode(9176);
        		} else {
        			value=StringDecoder.decode(2690);
        		}
        		break;
        	case 2:
        		value = ""; break;
        	case 3:
        		value = StringDecoder.decode(9176);break;
        	case 4:
        	case 5:
        		value = StringDecoder.decode(9182);break;
        	case 10:
        		if ( columnCount == 1 ) {
        			value = StringDecoder.decode(6459);
        		} else {
        			value = StringDecoder.decode(6464);
        		}
        		break;
        	case 11:
        		value = StringDecoder.decode(2690);break;
        	default:
        		value = "";
        }
         return value;
    }
    
    /** Fills the grids and the entry form from the rows at scrollOffset; row 10 is the edited one. */
    private void refreshGrid() {
    	// Note labels are cleared first; the loop below clears and refills the other labels
    	// position by position.
    	Vector v = getRows();
    	Vector all = getSlotGroups();
    	String crd[];
        String crz[][];
        String cre;
    	int cell,irq,k;
    	for ( k=0; k<noteLabels.length; k++ ) {
    		noteLabels[k].setText("");
    	}
    	// 17 window positions are walked: positions 0..9 fill label rows 0..9, position 10 fills
    	// the entry form, and positions 11..16 fill label rows 10..15 (ipt-1).
    	for (int ipt=0; ipt<gridRows+extraRows+1; ipt++) {
        	for (int jpt=0; jpt<5; jpt++) {
        		if (ipt>10) {
            		labelGrid[jpt][ipt-1].setText("");
            	} else {
            		labelGrid[jpt][ipt].setText("");
            	}
        	}
        	for (int jpt=0; jpt<rowCount; jpt++) {
        		if (ipt>10) {
                    valueLabels[jpt][ipt-1].setText("");
            	} else {
            		valueLabels[jpt][ipt].setText("");
            	}
            }
        	
            // A position keeps its cleared labels when its row index is negative or has no row or
            // no slot group.
            cell=ipt+scrollOffset;
            if ( cell>=0 && v.size()>cell && all.size()>cell ) {
				crd=(String[]) (String[]) v.elementAt(cell);
				crz=(String[][]) (String[][]) all.elementAt(cell);
				
				// The note column exists only for 11-element rows. A two-character note shown in
				// the form gets decode(3501) appended, and that appended text is also written into
				// the stored array.
				if (crd.length>10) {
					if (ipt==10) {
						if (crd[10].length()==2) {
							crd[10] += StringDecoder.decode(3501);	
						}
						markerField.setText(crd[10]);
					} else {
						if (ipt>10) {
                			noteLabels[ipt-1].setText(crd[10]);
                		} else {
                    		noteLabels[ipt].setText(crd[10]);
                		}						
					}
				}
				// irq runs over stored columns 0..4: for the form, 0 and 1 go to the code and
				// number fields and 2..4 go to fieldAt(3..5); the date field is never filled from
				// a row.
				for ( irq=0; irq<panelCount-1; irq++ ) {
					if (ipt==10) {
						if ( irq>1 ) {
							fieldAt(irq+1).setText(crd[irq]);
							// A four-character reserved value is shown with decode(3501) appended;
							// only the field text changes, not crd[2].
							if ( irq==2 && crd[irq].length()==4 ) {
								cre = crd[irq];
								cre += StringDecoder.decode(3501);
								fieldAt(irq+1).setText(cre);							
							} 							
						} else {
							fieldAt(irq).setText(crd[irq]);							
						}
						// Time fields are loaded only for irq < rowCount, and each one is reset to
						// yellow, which clears the orange set by the loaders.
						for (int jpt=0; jpt<columnCount;jpt++) {
                    		if ( irq<rowCount ) {
                        		timeFields[irq][jpt].setText(crz[irq][jpt]);	
        						timeFields[irq][jpt].setBackground(Color.yellow);
                    		}
			        	}
                        // Called on every irq pass; after irq 1 the number field holds the row's
                        // number, which the lookup uses.
                        updateSummary();
					} else {
	                    if (ipt>10) {
    	                    labelGrid[irq][ipt-1].setText(crd[irq]);
                    	} else {
                        	labelGrid[irq][ipt].setText(crd[irq]);
                    	}
			        	// Value labels show crd[irq+5], so crd[5..9] hold one total per time row.
			        	if ( irq<rowCount ) {
                    	 	if (ipt>10) {
                    	 		valueLabels[irq][ipt-1].setText(crd[irq+5]);	
                    	 	} else {
    	                 		valueLabels[irq][ipt].setText(crd[irq+5]);
                    	 	}
	            	    }
					}
				}
            }
        }
    }
    
    /** Writes the entry form back into the row with the given index. */
    private void storeRow(int cell) {
		// Does nothing when the row does not exist. The grid labels are not refreshed here, so
		// they keep showing the old values until refreshGrid runs.
		String crd[];
        Vector v = getRows();
        if ( v.size() > cell ) {
			crd=(String[]) (String[]) v.elementAt(cell);

			// The mirror of refreshGrid's mapping: crd[0] and crd[1] come from the code and number
			// fields, and crd[2..4] from the reserved, decimal and half-minute fields.
			for ( int irq=0; irq<panelCount-1; irq++ ) {
				if ( irq>1 ) {
					crd[irq]=fieldAt(irq+1).getText();
				} else {
					crd[irq]=fieldAt(irq).getText();					
				}
			}
			if (crd.length>10) {
				crd[10]= markerField.getText();
			}
			// flag true copies the time-field texts into the slot group before summing, so the
			// group keeps what was typed.
			computeTotals(getSlotGroups(), cell, true, crd);
			updateOffsets();
			resultTable.getModel().setFinished(true);
      	}
      	return;
    }
    
	/** Computes the per-row totals into crd[5..]; with `flag` the time fields are read first. */
    private void computeTotals(Vector all, int index, boolean flag, String crd[]) {
		// For each time row p, the parsed values of its columns are summed into a total stored in
		// crd[p+5].
		String srd[][]=(String[][]) (String[][]) all.elementAt(index);
		double computed;
		for (int p=0; p<srd.length; p++) {
			computed=0;
			for (int q=0; q<columnCount; q++) {
				if (flag) {
					srd[p][q]= timeFields[p][q].getText();
				}
				computed += parseValue(srd[p][q]);
			}
			// A zero sum gives a marker string when any field holds something other than blank or
			// decode(6497), which string depends on columnCount; otherwise the total is an empty
			// string.
			if (computed==0) {
				if ( hasEntries(srd, p) ) {
					if ( columnCount==1 ) {
						crd[p+5] = new String(StringDecoder.decode(4134));
					} else {
						crd[p+5] = new String(StringDecoder.decode(6492));
					}
				} else {
					crd[p+5] = new String("");
				}
			} else {
				// A single column stores the plain sum; several columns store 20 minus the sum.
				// For example, fields "3", "4" and "5" sum to 12 and are stored as "8.0", while a
				// single field "7" is stored as "7.0".
				if ( columnCount == 1 ) {
					computed = computed;
				} else {
					computed = 20-computed;
				}
				crd[p+5]=new String(""+computed );                    		
			}
        }
    }

    /** True when a field of row p is neither blank nor decode(6497). */
	private boolean hasEntries(String srd[][], int p) {
		// A field counts as empty when its trimmed text is blank or exactly decode(6497), the
		// string the loaders place between two characters.
		for (int q=0; q<columnCount; q++) {
			if (   !srd[p][q].trim().equals(StringDecoder.decode(6497))
			    && !srd[p][q].trim().equals("") ) {
				return true;	
			}
		}
		return false;
	}
	
    /**
     * Convert one slot field text to a double, 0 when it is not a number.
     */
	private double parseValue(String value) {
        // Double parsing ignores surrounding whitespace; malformed or empty text leaves 0, so that
        // field adds nothing to the total.
        double constant = 0.0;
		try {
			constant = new Double(value).doubleValue();
		} catch (NumberFormatException nfe) {
			// not a number
		}
        return constant;
    }
    
    /**
     * Shows the summary text of the report line matching the number field,
     * or clears it when there is none.
     */
    private void updateSummary() {
    	// The key comes from numberText, so extended mode looks up the converted number; with no
    	// matching report line the summary is cleared.
    	if ( columnCount>=2 ) {
    		Integer key = resultTable.getModel().toInteger( (Object) numberText() );
    		ReportLine line = resultTable.getModel().findById(key);
    		if (line!=null) {
            	summaryField.setText( (String) line.getProperty(StringDecoder.decode(4162), 0) );	
			} else {
            	summaryField.setText("");
			}            	
        }
    }

	/** Completes the number field from the last row with the same code and number. */
    private void applyNumberEntry() {
        // Only a number that parses as a positive integer is completed; text that does not parse,
        // for example text already holding a sub-number, leaves the field unchanged.
        String value = numberField.getText().trim();
        String code = codeField.getText();
        try {
			int index = Integer.parseInt(value);
			if (index>0) {
				String crud[];
				Vector v = getRows();
				int max = v.size();
				while(--max>=0) {
					crud=(String[]) (String[]) v.elementAt(max);
					String kcode=crud[0];
					String rcode=crud[1];
					// The code must equal the code field text exactly (untrimmed); part 0 of the
					// stored number must match the typed number, and part 1 is the sub-number,
					// both read by TextFormatter.parseIntAt.
					if (TextFormatter.parseIntAt(rcode, 0) == index && kcode.equals(code) ) {
						int indexB = TextFormatter.parseIntAt(rcode, 1);
						if (indexB>0) {
      						writeNumber(index, indexB);
      						return;
						}	
					}
				}
      			// No earlier row with this code and number, or only rows whose sub-number is not
      			// positive, gives max 0 and therefore sub-number 1.
      			writeNumber(index, 0);
			}
	    } catch(NumberFormatException nfe) {
			// not a number
	    }           
    }
    
    /*
     * Returns the code field.
     */
    public final JTextField getHeaderField() {
    	return codeField;	
    }
        
	/** Writes the number with the next sub-number, left padded, and stores the row. */
    private void writeNumber(int index, int max) {
        // For example, index 12 and max 3 give "12" + decode(2260) + "4".
        String value = index + StringDecoder.decode(2260) + (max+1);
        // Left-pads with decode(3501) until the text is at least as long as what the field held
        // before.
        while ( value.length() < numberField.getText().length() ) {
			value = StringDecoder.decode(3501) + value;
        }
        numberField.setText(value);
        // The row at scrollOffset+10 is the one shown in the form.
        storeRow(scrollOffset+10);
    }
    
    /** True when the field is in the first column of the time fields. */
	private boolean isFirstColumnField(JTextField timeField) {
		// equals on Swing components is identity, so only the exact field objects in column 0
		// match.
		for (int pCell=0; pCell<rowCount; pCell++) {
			if ( timeFields[pCell][0].equals(timeField) ) {
				return true;
			}
		}
		return false;
	}
	/** True when the field is in the last column of the time fields. */
	private boolean isLastColumnField(JTextField timeField) {
		for (int pCell=0; pCell<rowCount; pCell++) {
			if ( timeFields[pCell][columnCount-1].equals(timeField) ) {
				return true;
			}
		}
		return false;
	}
	
	/** Moves on to the next field when the caret reached the end of this one. */
	private void moveCaretForward(JTextField field, boolean zero) {
		// The end position is the field's format length (time fields) or segment count
		// (SegmentedField), taken from caretPositionOf.
		Caret caret 	= field.getCaret();
		int relLength = caretPositionOf(field);

		// With zero set and the caret not at the end, the end position is reduced by one, so the
		// jump happens one position earlier.
		if (zero && caret.getDot() != relLength) { relLength -= 1; }
		int change 	= caret.getDot();

		// At the end of a time field, zero moves down the same column and otherwise moves to the
		// next field in row order.
		if (field instanceof TimeEntryField) {
			if (change == relLength) {
				if (zero) {
					moveInTimeGrid(1, false);
				} else {
					focusNextField();
				}
			}
			// A caret two positions before the end is moved one further, skipping that position.
			if (change == relLength-2) {
				change = relLength-1;
				caret.setDot(change);
			}   	
		} else {
			// Header fields move to the next header field at the end; the decimal and half-minute
			// fields also skip the position two before the end.
			if ( change == relLength) {
				moveInHeader( 1, false); 
			} else if ( (field.equals(decimalField) || field.equals(halfMinuteField)) && 
					      change == relLength-2 ) {
				change = relLength-1;
				caret.setDot(change);			
			}
		}
	}
	/**
	 * At position 0 focus moves back with the caret at the end of the target (zero true); a caret
	 * just before the end of a time field or decimal field is stepped back one more position.
	 */
	private void moveCaretBack(JTextField field) {
		int relLength = caretPositionOf(field);
		
  	  	Caret caret = field.getCaret();
		int change = caret.getDot();	
		if (field instanceof TimeEntryField) {
			if ( change == 0) {
				moveInTimeGrid(-1, true);
			} else if ( change == relLength-1) {
				caret.setDot(relLength-2);
			}			
		} else {
			if ( change == 0) {
				moveInHeader(-1, true);
			} else if ( change == relLength-1 && field instanceof DecimalPointField) {
				change = change - 1;
				caret.setDot(change);
			}			
		} 
	}
	
	/**
	 * Row-major order: the last column moves to column 0 of the next row, and the last field of
	 * the last row refocuses itself.
	 */
	private void focusNextField() {
		for (int j=0; j<rowCount; j++) {
			for (int i=0; i<columnCount; i++) {
				if ( timeFields[j][i].hasFocus() ) {
					if ( i == columnCount-1) {
						if ( j == rowCount -1) {
							focusField(timeFields[j][i], false);
						} else {
							focusField(timeFields[j+1][0], false);
						}
					} else {
						if (columnCount>i+1) {
							focusField(timeFields[j][i+1], false);
						}
					}
					return;
				}
			}
		}
	}
	
	/**
	 * Moves dir rows within the same column. Past the last row, column 0 goes to the code field
	 * and other columns wrap to row 0; before row 0, column 0 goes to the half-minute field and
	 * other columns wrap to the last row. For example, with 5 rows, timeFields[4][1] and dir 1
	 * reach timeFields[0][1].
	 */
	private void moveInTimeGrid(int dir, boolean zero) {
		for (int j=0; j<rowCount; j++) {
			for (int i=0; i<columnCount; i++) {
				int dell=j;
				if ( timeFields[j][i].hasFocus() ) {
					dell += dir;
					if ( dell>rowCount-1) {
						if ( i == 0) {
							focusField(codeField, zero);
							return;
						} else {
							dell=0;
						}
					}
					if ( dell<0 ) {
						if ( i == 0) {
							focusField(halfMinuteField, zero);
							return;
						} else {
							dell=rowCount-1;
						}				
					}
					focusField(timeFields[dell][i], zero);
					return;
				}
			}
		}
	}

	/** Moves the focus between the header fields, wrapping into the time fields. */
	private void moveInHeader(int dir, boolean zero) {
		// Leaving the number field refreshes the summary for the number just typed.
		if (numberField.hasFocus()) {
			updateSummary();
		}
		for (int i=0; i<panelCount; i++) {
			if ( fieldAt(i).hasFocus() ) {
				int k=i+dir;
				// Without a window or board, index 2 (the date field) is stepped over. For
				// example, from the number field with dir 1, k goes from 2 to 3, the reserved
				// field.
				if (mainWindow==null || mainWindow.getBoard()==null) {
					if ( k==2 ) {
						k=k+dir;
					}
				}
				// In mode 10 focus wraps within the six header fields, because there are no time
				// panels.
				if ( resultTable.getModel().getMode() == 10) {
					if ( k < 0) {
						focusField(fieldAt(5), zero);
					} else if ( k > 5) {
						focusField(fieldAt(0), zero);
					} else {
						focusField(fieldAt(k), zero);
					}	
				} else {
					// Otherwise, moving past the last header field goes to the first time field,
					// and moving before the code field goes to column 0 of the last time row.
					if ( k < 0) {
						focusField(timeFields[rowCount-1][0], zero);
					} else if ( k > 5) {
						focusField(timeFields[0][0], zero);
					} else {
						focusField(fieldAt(k), zero);
					}					
				}
			}
		}
	}
	
	/** Recomputes the caret start positions of the number and half-minute fields. */
	private void updateOffsets() {
		// Computes each offset as the expected width minus the trimmed length. For example, a
		// non-extended number "7" gives 3 - 1 = 2; results outside 0..2 keep the previous offset.
		int a;
		String trd;
		String value = numberField.getText().trim();
		int count = 3;
		if ( resultTable.getModel().isExtended() ) {
			count = 5;
		}
		a=count-value.length();
		if ( a>=0 && a<=2 ) {
			startOffset = a;
		}
		// The half-minute field always uses 5 as its width.
		trd = halfMinuteField.getText().trim();
		a=5-trd.length();
		if ( a>=0 && a<=2 ) {
			endOffset = a;
		}
	}
	
    /**
     * Focus the field; with `zero` the caret goes to the end, otherwise to the
     * field's start position.
     */
	private void focusField(JTextField field, boolean zero) {
		if (zero) {
			focusEndOf(field);
		} else {
			field.requestFocusInWindow();
    		Caret caret = field.getCaret();
    		// The number and half-minute fields start at their computed offsets, the decimal field
    		// always at 1, and every other field at 0.
    		if (field.equals(numberField)) {
    			caret.setDot(startOffset);
    		} else if (field.equals(decimalField)) {
    			caret.setDot(1);	
    		} else if (field.equals(halfMinuteField)) {
    			caret.setDot(endOffset);
			} else {
				caret.setDot(0);
        	}
		}
	}
	
	/**
	 * Places the caret on the last position, one before the format length or segment count.
	 */
	private void focusEndOf(JTextField field) {
		field.requestFocusInWindow();
		int value = caretPositionOf(field);
        field.getCaret().setDot(value-1);
	}

    /**
     * Any field that is not a TimeEntryField must be a SegmentedField, or the cast throws.
     */
    private int caretPositionOf(Object object) {
    if (object instanceof TimeEntryField) {
			return ((TimeEntryField) object).getFormat();
		}
		return ((SegmentedField) object).getSegments();
	}
	
	/** Number field text, converted when the model is extended. */
    private String numberText() {
		// Extended mode converts the trimmed text with TextFormatter.convertText mode 0; saveEntry
		// uses mode 1 on the same text for the page counter.
		if (resultTable.getModel().isExtended()) {
   	    	return TextFormatter.convertText(numberField.getText().trim(), 0);
		}
		return numberField.getText().trim();
    }

    /**
     * Scroll the grids to the row whose number field equals `value`.
     *
     * With `fromCurrent` the search starts at the edited row, otherwise at the
     * start; `forward` searches forwards, else backwards.
     */
	public final void search(String value, boolean fromCurrent, boolean forward) {
        Vector v = getRows();
		int index = 0;
		// fromCurrent starts at the form row; both directions skip that row, forward through the
		// increment below and backward because the loop tests index-1 first. With fromCurrent
		// false, the backward loop starts at 0 and checks no rows.
		if (fromCurrent) { index=scrollOffset+10;}
		if (forward) {
			if (fromCurrent) { index++; }
			for (int i = index; i < v.size(); i++) {
				String crd[]=(String[]) (String[]) v.elementAt(i);
				String selector = crd[1];
				// In extended mode, when the search value lacks decode(2260), each stored number
				// is converted the same way numberText converts the field before comparing.
				if (resultTable.getModel().isExtended() && !value.contains(StringDecoder.decode(2260)) ) {
					selector= TextFormatter.convertText(selector, 0);
				}
				if(selector != null) {
					if (selector.trim().equals(value)) {
						// i-10 places the matched row in the form; when nothing matches, the
						// offset and the grid stay unchanged.
						scrollOffset = i - 10;
						refreshGrid();
						return;
					}
				}
			}				
    	} else {
			for (int i = index; --i >= 0; ) {
				String crd[]=(String[]) (String[]) v.elementAt(i);
				String selector = crd[1];
				if (resultTable.getModel().isExtended() && !value.contains(StringDecoder.decode(2260)) ) {
					selector= TextFormatter.convertText(selector, 0);
				}
				if(selector != null) {
					if (selector.trim().equals(value)) {
						scrollOffset = i - 10;
						refreshGrid();
						return;
					}
				}	
			}
		}
    }
    
    /**
     * Saves the report line of the current number, moves to the next row and
     * refocuses the number field; with `fromEntry` the board is repainted.
     */
    private void saveEntry(boolean fromEntry) {
    	// A number that does not convert to a key skips the whole save block, but the panel still
    	// advances to the next row.
    	Integer replaceKey;
        Integer numberKey = resultTable.getModel().toInteger( (Object) numberText() );
        if (numberKey!=null) {
			ReportLine line = resultTable.getModel().findById(numberKey);
			ReportLine rLine = null;
    	  	String code = TextFormatter.convertText(numberField.getText().trim(), 1);
			// The mode-1 conversion of the number, when it yields a key, becomes the global page
			// counter.
			replaceKey = resultTable.getModel().toInteger( (Object) code );
			if (replaceKey!=null) {
				GlobalState.setPageCounter(replaceKey);
			}
			// In extended mode 10 a second report is looked up from both keys, and it is passed on
			// when the table row is updated.
			if ( resultTable.getModel().isExtended() &&
				 resultTable.getModel().getMode() == 10) {
				rLine = ((ValueParser) resultTable.getModel() ).findReport(numberKey, replaceKey);				
			}
			if (line!=null) {
    	  	  replaceKey = resultTable.getModel().toInteger( (Object) codeField.getText() );
    	  	  // Only codes 1..5 select a slot, and they select slot code-1; other codes skip the
    	  	  // update, the save and the window notifications.
    	  	  if (replaceKey.intValue()>0 && replaceKey.intValue()<6) {
    	  		((ValueParser) resultTable.getModel() ).selectSlot(replaceKey.intValue()-1);
				if ( resultTable.getModel().isExtended() &&
					 resultTable.getModel().getMode() == 10) {
					if (rLine!=null) {
						resultTable.updateRow(rLine, replaceKey.intValue()-1, line);
					}
				} else {
					resultTable.updateRow(line, replaceKey.intValue()-1, null);	            		
				}
          		// After saving, the frame title shows the new slot count, and the main window
          		// saves its session and refreshes; onResult is also called when the line's start
          		// code is non-zero.
          		resultTable.getModel().saveReport(line);
          		if (this.frame!=null) {
	            	this.frame.updateLeftTitle(String.valueOf(resultTable.getModel().getSlotCount()), 0, null);
	            }
          		if (mainWindow!=null) {
					mainWindow.saveSession();
          		
	          		mainWindow.refreshRow(false, null);
	          		if (line.getStartCode().intValue()!=0) {
	          			mainWindow.onResult(false, null, null, null, true);		
	          		}
	            }
              }	
            }
        }
		Vector v = getRows();
        // When the form row is the last stored row (scrollOffset+10 == size-1), an empty row is
        // appended first so the advance below has a row to show.
        if (scrollOffset==v.size()-11) {
			appendEmptyRow();
		}
		scrollOffset++;
        refreshGrid();
        focusField(numberField, false);
        // The board is repainted only when fromEntry is set and a board exists.
        if (mainWindow==null || mainWindow.getBoard()==null) { return; }
        if (fromEntry) {
        	mainWindow.getBoard().repaintBoard();
        }
    }

	/**
	 * Copies a short record into one field and then stores the form row; the StringBuffer passed
	 * in is changed in place by the inserts.
	 */
	public final void loadShortRecord(StringBuffer storage, int cell) {
        if (storage.length()<8) { return; }
		// cell 6 fills the decimal field from characters 3..7 with a point at index 6. If the
		// point is at 5, a space is inserted at 3 to shift it; if neither, a point is inserted at
		// 6. For example, "xxx12345" becomes "xxx123.45" and gives "123.4".
		if (cell==6) {
            if ( storage.charAt(6) == '.') {
				decimalField.setText(storage.substring(3, 8));
            } else if ( storage.charAt(5) == '.') {
				storage.insert(3, ' ');
				decimalField.setText(storage.substring(3, 8));				
			} else {
				storage.insert(6, '.');
				decimalField.setText(storage.substring(3, 8));
            }
		} else if (cell==5) {
            // cell 5 needs 9 characters, inserts a point at 8 and shows characters 5..9 in the
            // half-minute field.
            if (storage.length()>=9) {
				storage.insert(8, '.');
				halfMinuteField.setText(storage.substring(5, 10));
			}
		} else if (cell<5 && rowCount==5) {
			// Time rows are loaded only when rowCount is 5, with cell as the 0-based row; a single
			// column takes characters 4..7.
			if ( columnCount == 1) {
				timeFields[cell][0].setText(storage.substring(4, 8));
			} else if ( columnCount==2) {
				// The first byte selects the columns: ASCII '0' fills every column from its own
				// 3-character slice and marks it orange; other digits fill one column from
				// characters 5..7. With two columns, '2' and '3' select columns 0 and 1; with more
				// columns, '1'..'3' select columns 0..2.
				byte buf[] = storage.toString().getBytes();
				if (buf.length>0) {
					if (buf[0]==0x30) {
						for (int j=0; j<columnCount; j++) {
							if (storage.length()>=12+j*4) {
								timeFields[cell][j].setText(storage.substring(9+j*4, 12+j*4));
								timeFields[cell][j].setBackground(Color.orange);
							}
						}
					} else if (buf[0]==0x32) {
						timeFields[cell][0].setText(storage.substring(5, 8));
					} else if (buf[0]==0x33) {
						timeFields[cell][1].setText(storage.substring(5, 8));
					}
				}
			} else {
				byte buf[] = storage.toString().getBytes();
				if (buf.length>0) {
					Byte b = new Byte(buf[0]);
					if (buf[0]==0x30) {
						for (int j=0; j<columnCount; j++) {
							if (storage.length()>=8+j*4) {
								timeFields[cell][j].setText(storage.substring(5+j*4, 8+j*4));
								timeFields[cell][j].setBackground(Color.orange);
							}
						}
					} else if (buf[0]==0x31) {
						timeFields[cell][0].setText(storage.substring(5, 8));
					} else if (buf[0]==0x32) {
						timeFields[cell][1].setText(storage.substring(5, 8));
					} else if (buf[0]==0x33) {
						timeFields[cell][2].setText(storage.substring(5, 8));
					}
				}	
			}
		}
        // Runs even when no branch matched, so the form row is always written back.
        storeRow(scrollOffset+10);
	}

	/**
	 * Unlike the short record, cell 6 here is the half-minute field, cell 7 is the decimal field,
	 * and time rows are 1-based (cell-1).
	 */
	public final void loadMidRecord(StringBuffer storage, int cell) {
        if (storage.length()<9) { return; }
		// Three characters from index 5, decode(6497), and the character at index 8 make up the
		// field text.
		if (cell==6) {
			halfMinuteField.setText(storage.substring(5, 8)+StringDecoder.decode(6497)+storage.substring(8, 9));
		} else if (cell==7) {
			decimalField.setText(storage.substring(5, 8)+StringDecoder.decode(6497)+storage.substring(8, 9));
		} else if (cell<=5 && rowCount==5) {
			// Two columns read character pairs starting at 5+2j; three or more read pairs starting
			// at 3+2j, with decode(6497) between the two characters.
			if ( columnCount == 1) {
				timeFields[cell-1][0].setText(storage.substring(6, 8));
			} else if ( columnCount==2) {
				for (int j=0; j<columnCount; j++) {
					timeFields[cell-1][j].setText(storage.charAt(5+j*2)+StringDecoder.decode(6497)+storage.charAt(6+j*2));
				}
			} else {
				for (int j=0; j<columnCount; j++) {
					timeFields[cell-1][j].setText(storage.charAt(3+j*2)+StringDecoder.decode(6497)+storage.charAt(4+j*2));
				}				
			}
		}
        storeRow(scrollOffset+10);
	}

	public final void loadLongRecord(StringBuffer storage, int cell) {
        // Needs at least 19 characters; cells 5 and 6 first delete character 14 and then show
        // characters 13..17.
        if (storage.length()<=18) { return; }
		if (cell==5) {
			storage = storage.deleteCharAt(14);
			halfMinuteField.setText(storage.substring(13, 18));
		} else if (cell==6) {
			storage = storage.deleteCharAt(14);
			decimalField.setText(storage.substring(13, 18));
		} else if (cell<5 && rowCount==5) {
			// cell is the 0-based time row. A single column takes characters 15..18; several
			// columns take pairs from 12+3j (two columns) or 9+3j (more), joined by decode(6497).
			if ( columnCount == 1) {
				timeFields[cell][0].setText(storage.substring(15, 19));
			} else if ( columnCount==2) {
				for (int j=0; j<columnCount; j++) {
					timeFields[cell][j].setText(storage.charAt(12+j*3)+StringDecoder.decode(6497)+storage.charAt(13+j*3));
				}
			} else {
				for (int j=0; j<columnCount; j++) {
					timeFields[cell][j].setText(storage.charAt(9+j*3)+StringDecoder.decode(6497)+storage.charAt(10+j*3));
				}
			}
		}
        storeRow(scrollOffset+10);
	}

	public final void loadCodeRecord(StringBuffer rcd) {
		// The first letter picks the target. For 'G' and 'F', a point is inserted at 4 and
		// characters 1..5 are taken; for example, "G1234" becomes "123.4" in the decimal field.
		if (rcd.charAt(0)=='G') {
			if (rcd.length()>=5) {
				rcd.insert(4, '.');
				decimalField.setText(rcd.substring(1, 6));
    			// G and F also pass the number and new value to mainWindow when there is a main
    			// window.
    			if (mainWindow!=null) {
    				mainWindow.onResult(false, numberText(), decimalField.getText().trim(), null, false);
    			}
			}
		} else if (rcd.charAt(0)=='F') {
			if (rcd.length()>=5) {
				rcd.insert(4, '.');
				halfMinuteField.setText(rcd.substring(1, 6));	
    			if (mainWindow!=null) {
    				mainWindow.onResult(false, numberText(), halfMinuteField.getText().trim(), null, false);
    			}
			}
		} else if (rcd.charAt(0)=='W') {
			// 'W' inserts the point at 3 instead; for example, "W1234" gives "12.34" in the
			// reserved field.
			if (rcd.length()>=5) {
				rcd.insert(3, '.');
				reservedField.setText(rcd.substring(1, 6));
			}
		} else {
	        int k;
	        // Any other letter needs 7 characters and must be 'A'..'E'; otherwise the method
	        // returns before storing the row.
	        if (rcd.length()<7) { return; }
	        k = rowIndexOf(rcd.charAt(0));
	        if (k<0) { return; }

			// Only five-row layouts with several columns are filled: two columns read pairs from
			// 3+2j, more columns read pairs from 1+2j.
			if (rowCount==5 && columnCount!=1) {
				if ( columnCount==2) {
					for (int j=0; j<columnCount; j++) {
						timeFields[k][j].setText(rcd.charAt(3+j*2)+StringDecoder.decode(6497)+rcd.charAt(4+j*2));
					}
				} else {
					for (int j=0; j<columnCount; j++) {
						timeFields[k][j].setText(rcd.charAt(1+j*2)+StringDecoder.decode(6497)+rcd.charAt(2+j*2));
					}
				}
			}
		}
        // Reached for 'G', 'F', 'W' and valid time letters, even when a length check skipped the
        // field update.
        storeRow(scrollOffset+10);
	}

	/**
	 * Maps the time-row letters 'A'..'E' to rows 0..4 and every other character to -1.
	 */
	private int rowIndexOf(char ret) {
		if (ret=='A') {
			return 0;
		}
		if (ret=='B') {
			return 1;
		}
		if (ret=='C') {
			return 2;
		}
		if (ret=='D') {
			return 3;
		}
		if (ret=='E') {
			return 4;
		}
		return -1;
	}	

    /**
     * Builds one label grid with GroupLayout. The horizontal group is a sequence of columns; note
     * labels are inserted before column 1 and header labels before column 2, giving code, note,
     * number, header, then stored columns 2..4.
     */
    private JPanel buildGridPanel(int count, int begin, int end) {
		JPanel panel = new JPanel();
		panel.setBackground(Color.white);
		GroupLayout grid = new GroupLayout(panel);
		panel.setLayout(grid);

		GroupLayout.SequentialGroup horz = grid.createSequentialGroup();
		GroupLayout.SequentialGroup vert = grid.createSequentialGroup();
		// The horizontal groups hard-code rows 0..9 for begin 0 and rows 10..15 otherwise, while
		// begin and end drive only the vertical rows; count must not exceed 5, the size of
		// labelGrid's first dimension.
		if (begin == 0) {
			for (int column = 0; column < count; column++) {
				if (column == 1) {
					horz.addGroup(grid.createParallelGroup()
							  .addComponent(noteLabels[0])
							  .addComponent(noteLabels[1])
							  .addComponent(noteLabels[2])
							  .addComponent(noteLabels[3])
							  .addComponent(noteLabels[4])
							  .addComponent(noteLabels[5])
							  .addComponent(noteLabels[6])
							  .addComponent(noteLabels[7])
							  .addComponent(noteLabels[8])
							  .addComponent(noteLabels[9]));
				} 
				if (column == 2) {
					horz.addGroup(grid.createParallelGroup()
							  .addComponent(headerLabels[0])
							  .addComponent(headerLabels[1])
							  .addComponent(headerLabels[2])
							  .addComponent(headerLabels[3])
							  .addComponent(headerLabels[4])
							  .addComponent(headerLabels[5])
							  .addComponent(headerLabels[6])
							  .addComponent(headerLabels[7])
							  .addComponent(headerLabels[8])
							  .addComponent(headerLabels[9]));
				} 
				horz.addGroup(grid.createParallelGroup()
						  .addComponent(labelGrid[column][0])
						  .addComponent(labelGrid[column][1])
						  .addComponent(labelGrid[column][2])
						  .addComponent(labelGrid[column][3])
						  .addComponent(labelGrid[column][4])
						  .addComponent(labelGrid[column][5])
						  .addComponent(labelGrid[column][6])
						  .addComponent(labelGrid[column][7])
						  .addComponent(labelGrid[column][8])
						  .addComponent(labelGrid[column][9]));
			}
		} else {
			for (int column = 0; column < count; column++) {
				if (column == 1) {
					horz.addGroup(grid.createParallelGroup()
							  .addComponent(noteLabels[10])
							  .addComponent(noteLabels[11])
							  .addComponent(noteLabels[12])
							  .addComponent(noteLabels[13])
							  .addComponent(noteLabels[14])
							  .addComponent(noteLabels[15]));
				} 
				if (column == 2) {
					horz.addGroup(grid.createParallelGroup()
							  .addComponent(headerLabels[10])
							  .addComponent(headerLabels[11])
							  .addComponent(headerLabels[12])
							  .addComponent(headerLabels[13])
							  .addComponent(headerLabels[14])
							  .addComponent(headerLabels[15]));
				} 
				horz.addGroup(grid.createParallelGroup()
						  .addComponent(labelGrid[column][10])
						  .addComponent(labelGrid[column][11])
						  .addComponent(labelGrid[column][12])
						  .addComponent(labelGrid[column][13])
						  .addComponent(labelGrid[column][14])
						  .addComponent(labelGrid[column][15])
						  );
			}
		}
		grid.setHorizontalGroup(horz);
		// Each row is one baseline-aligned parallel group holding all seven labels of that row.
		for (int row = begin; row < end; row++) {
			vert.addGroup(grid.createParallelGroup(GroupLayout.Alignment.BASELINE)
						  .addComponent(labelGrid[0][row])
						  .addComponent(noteLabels[row])
						  .addComponent(labelGrid[1][row])
						  .addComponent(headerLabels[row])
						  .addComponent(labelGrid[2][row])
						  .addComponent(labelGrid[3][row])
						  .addComponent(labelGrid[4][row]));
		}
        grid.setVerticalGroup(vert);
		return panel;
	}

    /**
     * Each accessor forwards to one private member or method, so other classes in the package can
     * drive navigation, saving and scrolling.
     */
    static final void commitEntryOf(RecordPanel panel, boolean defaultButton) { panel.saveEntry(defaultButton); }
    static final void moveCursorOf(RecordPanel panel, int offset, boolean hasDefaultButton) { panel.moveInHeader(offset, hasDefaultButton); }
    static final SegmentedField secondFieldOf(RecordPanel panel) { return panel.dateField; }
    static final void moveCursorLeftOf(RecordPanel panel, JTextField textField) { panel.moveCaretBack(textField); }
    static final void moveToGridCellOf(RecordPanel panel, int column, boolean hasDefaultButton) { panel.moveInTimeGrid(column, hasDefaultButton); }
    static final ResultTable gameOf(RecordPanel panel) { return panel.resultTable; }
    static final SegmentedField titleFieldOf(RecordPanel panel) { return panel.numberField; }
    static final void findRowOf(RecordPanel panel) { panel.applyNumberEntry(); }
    static final MainWindow windowOf(RecordPanel panel) { return panel.mainWindow; }
    static final void moveCaretOf(RecordPanel panel, JTextField textField, boolean defaultButton) { panel.moveCaretForward(textField, defaultButton); }
    static final int gridColumnsOf(RecordPanel panel) { return panel.columnCount; }
    static final boolean isLastColumnOf(RecordPanel panel, JTextField textField) { return panel.isLastColumnField(textField); }
    static final Vector getRowsOf(RecordPanel panel) { return panel.getRows(); }
    static final int scrollOffsetOf(RecordPanel panel) { return panel.scrollOffset; }
    /**
     * nextScrollOffsetOf and prevScrollOffsetOf return the value before the change, while the set
     * and add accessors return the new value; none of them refreshes the grid, so refreshRowsOf is
     * needed afterwards.
     */
    static final int nextScrollOffsetOf(RecordPanel panel) { return panel.scrollOffset++; }
    static final void refreshRowsOf(RecordPanel panel) { panel.refreshGrid(); }
    static final boolean isFirstColumnOf(RecordPanel panel, JTextField textField) { return panel.isFirstColumnField(textField); }
    static final int prevScrollOffsetOf(RecordPanel panel) { return panel.scrollOffset--; }
    static final int setScrollOffsetOf(RecordPanel panel, int value) { return panel.scrollOffset = value; }
    static final int extraRowsOf(RecordPanel panel) { return panel.extraRows; }
    static final int addScrollOffsetOf(RecordPanel panel, int delta) { return panel.scrollOffset += delta; }
    static final void saveRowOf(RecordPanel panel, int row) { panel.storeRow(row); }
    /**
     * Returns the reserved field, not a time entry field.
     */
    static final SegmentedField timeFieldOf(RecordPanel panel) { return panel.reservedField; }
    static final SegmentedField headerFieldOf(RecordPanel panel) { return panel.codeField; }
    static final String getInputTextOf(RecordPanel panel) { return panel.numberText(); }
    static final TMarkerField noteFieldOf(RecordPanel panel) { return panel.markerField; }
}
