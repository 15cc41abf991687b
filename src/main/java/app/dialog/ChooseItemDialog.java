/*
 * Shows a modal dialog in which the user picks a start entry and an end entry from the same list
 * of names taken from the table's source, then reports whether OK was pressed and which indices
 * were chosen. The constructor fills both combo boxes, places every component at fixed pixel
 * bounds and registers the dialog itself as the listener of both buttons. Callers show the dialog
 * and, once it hides, read isConfirmed, getFromIndex and getToIndex; the indices follow the order
 * returned by collectNames.
 */
package app.dialog;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;

import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui.MainFrame;

/**
 * Dialog for choosing two columns of a table.
 */
public final class ChooseItemDialog extends JDialog implements ActionListener {

    /**
     * Both combos get the same names in the same order, so an index from either one points to the
     * same entry of the collected list.
     */
    private JComboBox fromCombo = new JComboBox();
    private JComboBox toCombo = new JComboBox();

    private JButton okButton = new JButton();
    private JButton cancelButton = new JButton();

    private TableEditor table;

    /** Whether the dialog was confirmed */
    private boolean edit = false;

    /**
     * Construct the frame
     * @param table - the table whose columns are offered
     * @param edit - whether to show the alternative label text
     */
    public ChooseItemDialog( MainFrame frame, TableEditor table, boolean edit ) {

        super( frame );

        this.setTitle( StringDecoder.decode( 17082 ) );
        setResizable( false );
        this.getContentPane().setMinimumSize( new Dimension( 340, 290 ) );
        this.getContentPane().setPreferredSize( new Dimension( 340, 290 ) );
        // Being modal, setVisible(true) blocks the caller until a button hides the dialog, after
        // which the getters can be read.
        setModal( true );
        // With no layout manager each component needs explicit bounds; the 340 by 290 content size
        // fits the buttons, which sit at y 234 and are 25 pixels high.
        this.getContentPane().setLayout( null );
        this.table = table;

        JLabel info = new JLabel( StringDecoder.decode( -26193 ) );
        JLabel info2 = new JLabel( StringDecoder.decode( -26151 ) );
        // The parameter shadows the field edit, which stays false here. In edit mode the second
        // message moves into the first label and the second label is blanked, so only one line of
        // text shows.
        if ( edit ) {
            info.setText( StringDecoder.decode( -26151 ) );
            info2.setText( "" );
        }

        info.setBounds( new Rectangle( 40, 20, 250, 25 ) );
        info2.setBounds( new Rectangle( 40, 40, 250, 25 ) );

        info.setFont( new Font( null, Font.BOLD, 12 ) );
        info2.setFont( new Font( null, Font.BOLD, 12 ) );

        JLabel jLabel10 = new JLabel( StringDecoder.decode( -26122 ) );
        jLabel10.setBounds( new Rectangle( 40, 82, 180, 20 ) );
        jLabel10.setFont( new Font( null, Font.PLAIN, 12 ) );

        JLabel jLabel1 = new JLabel( StringDecoder.decode( -26100 ) );
        jLabel1.setBounds( new Rectangle( 40, 152, 180, 20 ) );
        jLabel1.setFont( new Font( null, Font.PLAIN, 12 ) );

        // Both flags passed to collectNames are false. The result is cast to String[], so the
        // source must return a String array here or a ClassCastException is thrown.
        String[] nonEmptyColumnNames = ( String[] )table.getSource().collectNames( false, false );

        for ( int i = 0; i < nonEmptyColumnNames.length; i++ ) {
            fromCombo.addItem( nonEmptyColumnNames[i] );
            toCombo.addItem( nonEmptyColumnNames[i] );
        }

        // Defaults are the first and last column, and with one column both combos pick it. With no
        // columns, both combos are left with nothing selected and OK stays disabled.
        if ( nonEmptyColumnNames.length > 0 ) {
            fromCombo.setSelectedIndex( 0 );
            toCombo.setSelectedIndex( nonEmptyColumnNames.length - 1 );
        }
        else okButton.setEnabled( false );

        fromCombo.setBounds( new Rectangle( 40, 105, 244, 25 ) );
        toCombo.setBounds( new Rectangle( 40, 175, 244, 25 ) );

        okButton.setBounds( new Rectangle( 40, 234, 115, 25 ) );
        okButton.setText( StringDecoder.decode( 17236 ) );
        // Enter in the dialog fires OK through the root pane's default button.
        this.getRootPane().setDefaultButton( okButton );

        okButton.addActionListener( this );

        cancelButton.setBounds( new Rectangle( 180, 234, 115, 25 ) );
        cancelButton.setText( StringDecoder.decode( 5466 ) );

        cancelButton.addActionListener( this );

        this.getContentPane().add( info, null );
        this.getContentPane().add( info2, null );
        this.getContentPane().add( jLabel10, null );
        this.getContentPane().add( fromCombo, null );
        this.getContentPane().add( jLabel1, null );
        this.getContentPane().add( toCombo, null );
        this.getContentPane().add( okButton, null );
        this.getContentPane().add( cancelButton, null );
    }

    /** Which button? */
    @Override
    public final void actionPerformed( ActionEvent evt ) {

        // A JButton's action command defaults to its text, so each comparison must use the same
        // decoded string that the constructor set as that button's label.
        String buttonText = evt.getActionCommand();

        if ( buttonText.equals( StringDecoder.decode( 17236 ) ) ) {
            edit = true;
            this.setVisible( false );
        }

        else if ( buttonText.equals( StringDecoder.decode( 5466 ) ) ) {
            // Cancel hides the dialog without confirming. Because edit starts false and only OK
            // sets it, closing the window without pressing a button also reads as not confirmed,
            // unless OK was pressed on an earlier showing.
            edit = false;
            this.setVisible( false );
        }
    }

    /** Return user response */
    public final boolean isConfirmed() {

        return edit;
    }

    /** Return the index selected in the first combo box */
    public final int getFromIndex()	{

        // Returns -1 when the table gave no names, since no item was ever selected.
        return fromCombo.getSelectedIndex();
    }

    /** Return the index selected in the second combo box */
    public final int getToIndex()	{

        return toCombo.getSelectedIndex();
    }
}
