/*
 * Tool bar of ok and browse, then more and last unless compactMode, then help, each set up through
 * configureButton in that order. All five buttons are created in both modes, and each gets its
 * listener through its own method.
 */
package app.widgets;

import javax.swing.JButton;

import app.text.StringDecoder;
import app.ui.MainFrame;

public final class PlainButtonToolBar extends BaseToolBar
{
    private JButton browseButton;
    private JButton okButton;
    private JButton moreButton;
    private JButton helpButton;
    private JButton lastButton;

    public PlainButtonToolBar(
        MainFrame newFrame,
        boolean compactMode)
    {
        super(newFrame);

        browseButton = new JButton();
        okButton = new JButton();
        moreButton = new JButton();
        helpButton = new JButton();
        lastButton = new JButton();

        // Mnemonics I, D, M, Z and F are distinct; help here uses icon key 27530 and F, unlike the
        // help button in OptionToolBar, which uses 27525 and C.
        configureButton(
        		okButton,
            StringDecoder.decode(27506),
            'I',
            StringDecoder.decode(-29767),
            StringDecoder.decode(-29750));
        configureButton(
        		browseButton,
            StringDecoder.decode(27521),
            'D',
            StringDecoder.decode(-29739),
            StringDecoder.decode(-29714));

        // Added in full mode only
        if (!compactMode)
        {
            configureButton(
                moreButton,
                StringDecoder.decode(27567),
                'M',
                StringDecoder.decode(-23796),
                StringDecoder.decode(-25110));
            configureButton(
                lastButton,
                StringDecoder.decode(27615),
                'Z',
                StringDecoder.decode(-23763),
                StringDecoder.decode(-25054));
        }

        // Added after the optional pair, so help ends the bar in both modes.
        configureButton(
        		helpButton,
            StringDecoder.decode(27530),
            'F',
            StringDecoder.decode(-23724),
            StringDecoder.decode(-23699));
    }

    public final void addOkListener(
        java.awt.event.ActionListener listener)
    {
        okButton.addActionListener(listener);
    }

    public final void addBrowseListener(
        java.awt.event.ActionListener listener)
    {
        browseButton.addActionListener(listener);
    }

    /**
     * In compact mode the more button is never added, so the listener is attached but the button
     * cannot be clicked.
     */
    public final void addMoreListener(
        java.awt.event.ActionListener listener)
    {
        moreButton.addActionListener(listener);
    }

    public final void addLastListener(
        java.awt.event.ActionListener listener)
    {
        lastButton.addActionListener(listener);
    }

    public final void addHelpListener(
        java.awt.event.ActionListener listener)
    {
        helpButton.addActionListener(listener);
    }
}
