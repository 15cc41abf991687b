/*
 * Base Swing tool bar that lays controls out left to right, starting with a 2-pixel strut added by
 * the constructor. Subclasses build their bars by calling configureButton in the order the buttons
 * should appear; each call styles one button the same way, appends it and then a 1-pixel gap.
 * Icons come from the MainFrame passed to the constructor.
 */
package app.widgets;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JToolBar;

import app.text.StringDecoder;
import app.ui.MainFrame;

public class BaseToolBar extends JToolBar
{
    /**
     * Read only by configureButton, to look up icons by key.
     */
    private MainFrame homeFrame;

    public BaseToolBar(
        MainFrame newFrame)
    {
        super();

        homeFrame = newFrame;
        // Not floatable, so the bar cannot be dragged out of its container.
        setFloatable(false);
        add(Box.createHorizontalStrut(2));
    }

    /**
     * caption selects the icon through homeFrame.getIconByKey, and null means no icon; tooltipText
     * becomes the visible button text, while the actual tooltip is built from actionLabel and
     * shortcutChar.
     */
    public final void configureButton(
        JButton buttonObj,
        String caption,
        char shortcutChar,
        String actionLabel,
        String tooltipText)
    {
        // Text is padded on both sides when there is no icon
        if (caption != null)
        {
            buttonObj.setText(
                tooltipText + StringDecoder.decode(3501));
        } else
        {
            buttonObj.setText(
                StringDecoder.decode(3501) +
                tooltipText +
                StringDecoder.decode(3501));
        }

        buttonObj.setRolloverEnabled(true);
        buttonObj.setFocusable(false);

        if (caption != null)
        {
            buttonObj.setIcon(
            		homeFrame.getIconByKey(caption));
        }

        buttonObj.setBorder(
            BorderFactory.createRaisedSoftBevelBorder());

        // Preferred and minimum size are both 80 by 32; no maximum is set here.
        buttonObj.setPreferredSize(new Dimension(80, 32));
        buttonObj.setMinimumSize(new Dimension(80, 32));

        // The same char is the mnemonic and part of the tooltip text, so the two always agree.
        buttonObj.setMnemonic(shortcutChar);

        buttonObj.setToolTipText(
            StringDecoder.decode(27442) + actionLabel +
            StringDecoder.decode(27463) + StringDecoder.decode(27485) + shortcutChar +
            StringDecoder.decode(27491));

        // Add button and following gap
        add(buttonObj);
        add(Box.createHorizontalStrut(1));
    }
}
