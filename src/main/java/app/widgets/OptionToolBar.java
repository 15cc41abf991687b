/*
 * Tool bar of up to seven buttons built by one constructor: ok and browse always, then extra
 * unless compactMode, then cancel and help, then more and last unless compactMode. Buttons left
 * out in compact mode are still created, so their listener methods still attach to them, but those
 * buttons never appear on the bar. Each button has its own listener method and no other state is
 * shared.
 */
package app.widgets;

import javax.swing.JButton;

import app.text.StringDecoder;
import app.ui.MainFrame;

public class OptionToolBar extends BaseToolBar
{
    private JButton browseButton;
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    /**
     * The only protected button; in compact mode it exists but is not on the bar.
     */
    protected JButton extraButton;
    private JButton moreButton;
    private JButton lastButton;

    public OptionToolBar(
    		MainFrame newFrame,
        boolean compactMode)
    {
        super(newFrame);

        browseButton = new JButton();
        okButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();
        extraButton = new JButton();
        moreButton = new JButton();
        lastButton = new JButton();

        // In full mode the mnemonics run I, D, V, L, C, M, Z, all distinct, so a new button needs
        // a char not in this set.
        configureButton(
        		okButton,
            StringDecoder.decode(27506),
            'I',
            StringDecoder.decode(-25209),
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
            // Sits between browse and cancel, so full mode shows ok, browse, extra, cancel, help,
            // more, last.
            configureButton(
                extraButton,
                StringDecoder.decode(27590),
                'V',
                StringDecoder.decode(24460),
                StringDecoder.decode(-25045));
        }

        configureButton(
        		cancelButton,
            StringDecoder.decode(27555),
            'L',
            StringDecoder.decode(23946),
            StringDecoder.decode(27703));
        configureButton(
        		helpButton,
            StringDecoder.decode(27525),
            'C',
            StringDecoder.decode(-22676),
            StringDecoder.decode(-22389));

        // Added in full mode only
        if (!compactMode)
        {
            configureButton(
                moreButton,
                StringDecoder.decode(27567),
                'M',
                StringDecoder.decode(-25153),
                StringDecoder.decode(-25110));
            configureButton(
                lastButton,
                StringDecoder.decode(27615),
                'Z',
                StringDecoder.decode(-25103),
                StringDecoder.decode(-25054));
        }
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
     * Works in compact mode too, but the button is then not on the bar, so a user cannot click it.
     */
    public final void addExtraListener(
        java.awt.event.ActionListener listener)
    {
        extraButton.addActionListener(listener);
    }

    public final void addCancelListener(
        java.awt.event.ActionListener listener)
    {
        cancelButton.addActionListener(listener);
    }

    public final void addHelpListener(
        java.awt.event.ActionListener listener)
    {
        helpButton.addActionListener(listener);
    }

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
}
