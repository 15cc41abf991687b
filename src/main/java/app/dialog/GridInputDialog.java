/*
 * Builds a modal dialog with a vertical column of fixed-width text cells, a settings panel of
 * buttons with a length spinner, and a close button, and lets callers read and write the cell
 * texts. Cell keys, the action button and the OK button are wired in the constructor to
 * CellKeyListener, ActionButtonListener and OkListener. The static accessors at the end let other
 * classes in the package reach the dialog's private cells, saved values, caret and cell length.
 * Callers attach their own listeners to the close, test, reset and edit buttons. getValues returns
 * each cell text forced to exactly cellLength characters, while savedValues keeps a raw snapshot
 * taken by storeValues.
 */
package app.dialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;

import app.input.MaxLengthField;
import app.text.StringDecoder;
import app.ui.BasePanel;
import app.ui.MainFrame;

/**
 * Input dialog with a set of fixed-length cells
 */
public final class GridInputDialog extends JDialog {

    /** Input cells */
    private MaxLengthField[] cells;

    /** Values saved from the cells */
    private String[] savedValues;

    /** Number of cells */
    private int cellCount;

    /** Length of each cell */
    private int cellLength;

    // Buttons and the length spinner
    private JButton testButton;
    private JButton actionButton;
    private JButton okButton;
    private JButton closeButton;
    private JButton editButton;
    private JButton resetButton;
    /**
     * Bounded 1 to 60 with a default of 5; its value is read through getLength and does not change
     * cellLength.
     */
    private JSpinner lengthSpinner;

    /**
     * For any cellCount other than 2 or 4 it must be at least 6, since the layout below indexes
     * cells 0 to 5 directly; fewer cells throw ArrayIndexOutOfBoundsException.
     */
    public GridInputDialog( MainFrame frame, int cellCount,
                            int cellLength ) {

        // The third argument makes the dialog modal.
        super( frame, StringDecoder.decode( -28057 ), true );

        this.cellCount = cellCount;
        this.cellLength = cellLength;

        setResizable( false );

        cells = new MaxLengthField[this.cellCount];

        // Copies the default forward traversal keys of a cell and removes plain Tab from the copy.
        // Each cell gets that copy, so Tab no longer moves focus and reaches the cell's key
        // listener instead, while any other forward keys in the default set still traverse.
        Set forwardTab = new MaxLengthField( this.cellLength ).getFocusTraversalKeys( KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS );
        Set backwardTab = new HashSet( forwardTab );
        backwardTab.remove( KeyStroke.getKeyStroke( KeyEvent.VK_TAB, 0 ) );

        for ( int i = 0; i < cells.length; i++ ) {
            cells[i] = new MaxLengthField( this.cellLength );
            // The cell font depends on comparing a system property with a fixed value; both
            // choices are bold 16 point.
            if ( System.getProperty( StringDecoder.decode( 1 ) ).equals( StringDecoder.decode( 9 ) ) )
                cells[i].setFont( new Font( StringDecoder.decode( -28035 ), Font.BOLD, 16 ) );
            else
                cells[i].setFont( new Font( StringDecoder.decode( -28018 ), Font.BOLD, 16 ) );
            cells[i].setBorder( BorderFactory.createLineBorder( Color.black ) );
            // Width is 10 pixels per character plus 3, so 5 characters give 53 pixels. Minimum,
            // maximum and preferred sizes are equal, so the layout cannot stretch or shrink a
            // cell.
            cells[i].setMinimumSize( new Dimension( this.cellLength * 10 + 3, 25 ) );
            cells[i].setMaximumSize( new Dimension( this.cellLength * 10 + 3, 25 ) );
            cells[i].setPreferredSize( new Dimension( this.cellLength * 10 + 3, 25 ) );

            cells[i].setFocusTraversalKeys( KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, backwardTab );

            // Each listener is given its cell's index i, matching the position of that cell in
            // getCells.
            cells[i].addKeyListener( new CellKeyListener( this, i ) );
        }

        JPanel codePanel = new JPanel();
        codePanel.setBorder( BorderFactory.createEtchedBorder( EtchedBorder.RAISED ) );

        GroupLayout layout = new GroupLayout( codePanel );
        codePanel.setLayout( layout );
        layout.setAutoCreateGaps( true );
        layout.setAutoCreateContainerGaps( true );

        GroupLayout.SequentialGroup codeHorizontalGroup = layout.createSequentialGroup();

        // Layout depends on the number of cells
        if ( cells.length == 2 ) {
            codeHorizontalGroup.addGroup( layout.createParallelGroup()
                                          .addComponent( cells[0] )
                                          .addComponent( cells[1] ) );
        } else if ( cells.length == 4 ) {
            codeHorizontalGroup.addGroup( layout.createParallelGroup()
                                          .addComponent( cells[0] )
                                          .addComponent( cells[1] )
                                          .addComponent( cells[2] )
                                          .addComponent( cells[3] ) );
        } else {
            GroupLayout.ParallelGroup cellColumn = layout.createParallelGroup()
                                          .addComponent( cells[0] )
                                          .addComponent( cells[1] )
                                          .addComponent( cells[2] )
                                          .addComponent( cells[3] )
                                          .addComponent( cells[4] )
                                          .addComponent( cells[5] );
            for ( int i = 6; i < cells.length; i++ )
                cellColumn.addComponent( cells[i] );
            codeHorizontalGroup.addGroup( cellColumn );
        }

        layout.setHorizontalGroup( codeHorizontalGroup );
    
        GroupLayout.SequentialGroup codeVerticalGroup = layout.createSequentialGroup();
        for ( int i = 0; i < cells.length; i++ ) {
            codeVerticalGroup.addGroup( layout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                                        .addComponent( cells[i] ) );
        }

        layout.setVerticalGroup( codeVerticalGroup );

        JPanel settingsPanel = new JPanel();
        settingsPanel.setBorder( BorderFactory.createEtchedBorder( EtchedBorder.RAISED ) );

        editButton = new JButton( StringDecoder.decode( -28006 ) );

        editButton.setMnemonic( KeyEvent.VK_E );

        JLabel jLabel4 = new JLabel( StringDecoder.decode( -27985 ) );

        SpinnerNumberModel spinnerModel = new SpinnerNumberModel( 5, 1, 60, 1 );
        lengthSpinner = new JSpinner( spinnerModel );

        setFixedSize( lengthSpinner, 40, 20 );

        JLabel jLabel5 = new JLabel( StringDecoder.decode( -27974 ) );

        // With two cells the edit button, both labels and the spinner are disabled, though
        // listeners can still be added to the edit button.
        if ( cellCount == 2 ) {
            editButton.setEnabled( false );
            jLabel4.setEnabled( false );
            jLabel5.setEnabled( false );
            lengthSpinner.setEnabled( false );
        }

        testButton = new JButton( StringDecoder.decode( -27969 ) );
        testButton.setMnemonic( KeyEvent.VK_T );

        actionButton = new JButton( StringDecoder.decode( -27957 ) );
        actionButton.setMnemonic( KeyEvent.VK_T );
        actionButton.addActionListener( new ActionButtonListener( this ) );

        okButton = new JButton( StringDecoder.decode( -27934 ) );
        okButton.setMnemonic( KeyEvent.VK_T );
        okButton.addActionListener( new OkListener( this ) );

        resetButton = new JButton( StringDecoder.decode( -27923 ) );
        resetButton.setMnemonic( KeyEvent.VK_G );

        // The action button's preferred size becomes the fixed size of the edit, reset, test and
        // OK buttons, so all five buttons in the settings column have the same width and height.
        int addButtonHeight = actionButton.getPreferredSize().height;
        int addButtonWidth = actionButton.getPreferredSize().width;

        setFixedSize( testButton, addButtonWidth, addButtonHeight );
        setFixedSize( okButton, addButtonWidth, addButtonHeight );
        setFixedSize( editButton, addButtonWidth, addButtonHeight );
        setFixedSize( resetButton, addButtonWidth, addButtonHeight );
    
        GroupLayout settingsLayout = new GroupLayout( settingsPanel );
        settingsPanel.setLayout( settingsLayout );
        settingsLayout.setAutoCreateGaps( true );
        settingsLayout.setAutoCreateContainerGaps( true );

        GroupLayout.SequentialGroup settingsHorizontalGroup = settingsLayout.createSequentialGroup();

        settingsHorizontalGroup.addGroup( settingsLayout.createParallelGroup()
                                          .addComponent( editButton )
                                          .addComponent( resetButton )
                                          .addComponent( testButton )
                                          .addComponent( actionButton )
                                          .addComponent( okButton ) );
        settingsHorizontalGroup.addGroup( settingsLayout.createParallelGroup()
                                          .addComponent( jLabel4 ) );
        settingsHorizontalGroup.addGroup( settingsLayout.createParallelGroup()
                                          .addComponent( lengthSpinner ) );
        settingsHorizontalGroup.addGroup( settingsLayout.createParallelGroup()
                                          .addComponent( jLabel5 ) );

        settingsLayout.setHorizontalGroup( settingsHorizontalGroup );

        GroupLayout.SequentialGroup optionsVerticalGroup = settingsLayout.createSequentialGroup();

        optionsVerticalGroup.addGroup( settingsLayout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                                       .addComponent( editButton )
                                       .addComponent( jLabel4 )
                                       .addComponent( lengthSpinner )
                                       .addComponent( jLabel5 ) );

        optionsVerticalGroup.addGroup( settingsLayout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                                       .addComponent( resetButton ) );

        optionsVerticalGroup.addGroup( settingsLayout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                                       .addComponent( testButton ) );

        optionsVerticalGroup.addGroup( settingsLayout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                                       .addComponent( actionButton ) );

        optionsVerticalGroup.addGroup( settingsLayout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                                       .addComponent( okButton ) );

        settingsLayout.setVerticalGroup( optionsVerticalGroup );

        // Place the close button in its own panel

        JPanel cancelPanel = new JPanel();
        cancelPanel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10) );
        closeButton = new JButton( StringDecoder.decode( -27903 ) );
        closeButton.setMnemonic( KeyEvent.VK_S );
        cancelPanel.add( closeButton );

        // Preferred sizes are read after both GroupLayouts are set, since those layouts compute
        // them from their groups. Both panels are then forced to the wider width, so widths of 120
        // and 150 give 150 for each and the panel edges align; each keeps its own preferred
        // height.
        int comboSpinnerHeight = codePanel.getPreferredSize().height;
        int labelSpinnerHeight = settingsPanel.getPreferredSize().height;
        int comboSpinnerWidth = codePanel.getPreferredSize().width;
        int labelSpinnerWidth = settingsPanel.getPreferredSize().width;
        int width = comboSpinnerWidth;
        if ( labelSpinnerWidth > comboSpinnerWidth )
            width = labelSpinnerWidth;

        setFixedSize( codePanel, width, comboSpinnerHeight );
        setFixedSize( settingsPanel, width, labelSpinnerHeight );

        JPanel outerPanel = new JPanel();
        outerPanel.setBorder(
                             BorderFactory
                             .createCompoundBorder(
                                                   BorderFactory.createEmptyBorder( 10, 10, 10, 10 ),
                                                   BorderFactory
                                                   .createCompoundBorder(
                                                                         BorderFactory.createLineBorder( Color.black ),
                                                                         BorderFactory.createEmptyBorder( 18, 18, 18, 18 )
                                                                 )
                                           )
                             )
            ;

        new BasePanel().layoutColumn( outerPanel, codePanel, settingsPanel, cancelPanel, true );

        // The decoded string is passed to the content pane's layout as the position constraint for
        // outerPanel.
        getContentPane().add( outerPanel, StringDecoder.decode( 2004 ) );

        // Puts the caret at the start of the first cell.
        setCaretOf( this, cells[0], 0 );
    }

    /**
     * Give a component a fixed size.
     * @param componentForResize - component to resize
     * @param newWidth - width of the component
     * @param newHeight - height of the component
     */
    protected final void setFixedSize( JComponent componentForResize, int newWidth, int newHeight ) {

        // With preferred, minimum and maximum all equal, GroupLayout keeps the component at
        // exactly this size.
        componentForResize.setPreferredSize( new Dimension( newWidth, newHeight ) );
        componentForResize.setMinimumSize( new Dimension( newWidth, newHeight ) );
        componentForResize.setMaximumSize( new Dimension( newWidth, newHeight ) );
    }

    /**
     * Return the spinner value
     */
    public final int getLength() {
        // The model was built from int arguments, so it holds Integer values and the cast holds.
        return ( ( Integer )lengthSpinner.getValue() ).intValue();
    }

    /** Setter method for setting the position of cursor in a cell */
    private void setCaretPosition( Object textField, int position ) {
        ( ( JTextField )textField ).getCaret().setDot( position );
    }

    /** Getter method for getting the position of cursor in a cell */
    public final int getCaretPosition( Object textField ) {

        // The argument must be a JTextField or the cast throws ClassCastException; the dot is the
        // caret's character offset from the start of the text.
        return ( ( JTextField )textField ).getCaret().getDot();
    }

    /**
     * Store values in the dialog
     */
    private void storeValues() {
        // Create array at first entry
        if ( savedValues == null ) {
            // The array is created once, filled with empty strings, and then overwritten below on
            // every call; savedValues stays null until the first store.
            savedValues = new String[cells.length];
            for ( int i = 0; i < cells.length; i++ )
                savedValues[i] = new String();
        }

        for ( int i = 0; i < cells.length; i++ ) {
            // Raw texts are kept as typed, without the padding or cutting that getValues applies.
            savedValues[i] = cells[i].getText();
        }
    }

    /**
     * Enter cell values in the dialog
     */
    public final void setValues( String[] s ) {

        // Only the first min(cells, s.length) cells are set. Extra entries in s are ignored, cells
        // beyond s keep their text, and a null array throws NullPointerException.
        for ( int i = 0; i < cells.length; i++ ) {
            if ( i < s.length )
                cells[i].setText( s[i] );
        }
    }

    /** Clear entered values */
    public final void clearCells() {
        for ( int i = 0; i < cells.length; i++ ) {
            cells[i].setText( "" );
        }
        // Focus and caret return to the first cell so that typing restarts there.
        cells[0].requestFocusInWindow();
        setCaretOf( this, cells[0], 0 );
    }

    /**
     * Return the cell values, padded or cut to the cell length
     */
    public final String[] getValues() {
        String[] s = new String[cells.length];

        for ( int i = 0; i < cells.length; i++ ) {
            // With cellLength 5, "ab" is padded up to five characters and "abcdefg" is cut to
            // "abcde"; a text of exactly five passes unchanged. Cutting is checked after padding,
            // so any overshoot from pad is removed too.
            s[i] = cells[i].getText();
            if ( s[i].length() < cellLength )
                s[i] = pad( s[i] );
            if ( s[i].length() > cellLength )
                s[i] = s[i].substring( 0, cellLength );
        }

        return s;
    }

    /**
     * Pad entries out to full length
     */
    private String pad( String entry ) {
        // Appends the decoded padding string repeatedly until the length is at least cellLength.
        StringBuffer padding = new StringBuffer( entry );
        while ( padding.length() < cellLength )
            padding.append( StringDecoder.decode( 3501 ) );
        return padding.toString();
    }

    /** Set listener for the close button */
    public final void addCloseListener( ActionListener listener ) {
        // These methods add listeners alongside any already present; the constructor registers
        // none on the close, test, reset or edit buttons.
        closeButton.addActionListener( listener );
    }

    /** Set listener for the test button */
    public final void addTestListener( ActionListener listener ) {
        testButton.addActionListener( listener );
    }

    /** Set listener for the reset button */
    public final void addResetListener( ActionListener listener ) {
        resetButton.addActionListener( listener );
    }

    /** Set listener for the edit button */
    public final void addEditListener( ActionListener listener ) {
        editButton.addActionListener( listener );
    }

    /** Save values entered in the input cells */
    static final void saveValuesFor( GridInputDialog dialog ) {
        // These static helpers take the dialog as an argument, so other classes in the package can
        // reach its private members through a reference to it.
        dialog.storeValues();
    }

    /**
     * Array of saved values
     */
    static final String[] getSavedValues( GridInputDialog dialog ) {
        // Returns the field itself, not a copy; it is null until storeValues has run once.
        return dialog.savedValues;
    }

    /**
     * Array of input cells
     */
    static final MaxLengthField[] getCells( GridInputDialog dialog ) {
        // Returns the cell array itself, so changes made by the caller affect the dialog.
        return dialog.cells;
    }

    /** Set the position of the cursor in a cell */
    static final void setCaretOf( GridInputDialog dialog, Object textField, int position ) {
        dialog.setCaretPosition( textField, position );
    }

    /** Return the length of each cell */
    static final int getCellLength( GridInputDialog dialog ) {
        // Fixed at construction; the length spinner does not change it.
        return dialog.cellLength;
    }
}
