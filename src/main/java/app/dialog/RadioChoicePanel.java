/*
 * Builds a dialog on GridFormDialog that shows a bold two-line header, with the second line built
 * around the numbers size minus one and size, and can add six mutually exclusive radio choices.
 * The two constructors differ in the value 3 or 11 passed to the superclass and in whether
 * addChoices runs. getSelectedChoice returns the text of the chosen button.
 */
package app.dialog;

import java.awt.Font;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import app.text.StringDecoder;
import app.ui.MainFrame;

/**
 * Panel with a header and a group of radio button choices
 */
public class RadioChoicePanel extends app.dialog.GridFormDialog {

    /** Group of radio buttons */
    protected JRadioButton[] radioButtons = new JRadioButton[6];

    /** Size shown in the header */
    private int size;

    /** Create a new instance showing only the header */
    public RadioChoicePanel( MainFrame frame, int size,
                             boolean duplicate ) {

        super( frame, StringDecoder.decode( -22177 ), true, 3, 0, 0, 4, 4, true );

        addHeader( size );
    }

    /** Create a new instance showing the header and the choices */
    public RadioChoicePanel( MainFrame frame, int size ) {

        super( frame, StringDecoder.decode( -22177 ), true, 11, 0, 0, 4, 4, true );

        addHeader( size );

        addChoices();
    }

    /** Add the title and instructions */
    private void addHeader( int size ) {

        // The size is stored before the text is built; for size 8 the second line is the decoded
        // prefix, then 7, a decoded middle string, then 8.
        this.size = size;

        JLabel title = new JLabel( StringDecoder.decode( -22122 ) );
        title.setFont( new Font( null, Font.BOLD, 14 ) );
        addComponent( title, 0, 0, 2, 1, false );

        StringBuffer titlePhrase = new StringBuffer();
        titlePhrase.append( StringDecoder.decode( -22088 ) );
        titlePhrase.append( this.size - 1 );
        titlePhrase.append( StringDecoder.decode( 4265 ) );
        titlePhrase.append( this.size );
        title = new JLabel( titlePhrase.toString() );
        title.setFont( new Font( null, Font.BOLD, 14 ) );
        addComponent( title, 0, 1, 2, 1, false );

        addComponent( new JLabel( StringDecoder.decode( 3501 ) ), 0, 2, 4, 1, false );
    }

    /** Add the button choices */
    protected void addChoices() {

        JLabel phrase = new JLabel( StringDecoder.decode( -22161 ) );
        phrase.setFont( new Font( null, Font.PLAIN, 14 ) );

        addComponent( phrase, 0, 3, 4, 1, false );

        ButtonGroup group = new ButtonGroup();

        // The first button starts selected and all six share one ButtonGroup, so at most one is
        // selected at a time.
        radioButtons[0] = new JRadioButton( StringDecoder.decode( 6327 ), true );

        radioButtons[1] = new JRadioButton( StringDecoder.decode( 4296 ), false );

        radioButtons[2] = new JRadioButton( StringDecoder.decode( 3867 ), false );

        radioButtons[3] = new JRadioButton( StringDecoder.decode( -22138 ), false );

        radioButtons[4] = new JRadioButton( StringDecoder.decode( 16583 ), false );

        radioButtons[5] = new JRadioButton( StringDecoder.decode( 16597 ), false );

        for ( int i = 0; i < radioButtons.length; i++ ) {

            radioButtons[i].setFont( new Font( null, Font.PLAIN, 14 ) );

            group.add( radioButtons[i] );

            // The position argument 4 + i follows the prompt's 3, so the six buttons take
            // positions 4 to 9.
            addComponent( radioButtons[i], 0, 4 + i, 2, 1, false );
        }
    }

    /**
     * Return the radio button choice
     */
    public String getSelectedChoice() {

        // With the header-only constructor the array still holds nulls, so this throws
        // NullPointerException. After addChoices it returns the text of the first selected button,
        // or an empty string if none is selected.
        for ( int i = 0; i < radioButtons.length; i++ ) {
            if ( radioButtons[i].isSelected() )
                return radioButtons[i].getText();
        }
        return new String();
    }
}
