/*
 * Builds one titled panel with two text fields prefilled from Settings, two rows of three buttons
 * under them, and an auto check box whose initial state also comes from Settings. The first four
 * buttons get no action here, so callers attach behaviour afterwards through the add-listener
 * methods. The fifth and sixth buttons and the check box are wired to listeners that are handed
 * this panel. Callers can overwrite the text fields through the two setters.
 */
package app.ui;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.report.Settings;
import app.text.StringDecoder;

public class TextFieldPanel extends BasePanel
{
    private JTextField inputField1;
    private JTextField inputField2;
    private JCheckBox autoCheck;
    private JButton firstButton;
    private JButton secondButton;
    private JButton thirdButton;
    private JButton fourthButton;
    private JButton fifthButton;
    private JButton sixthButton;
    protected JPanel panel = new JPanel();

    public TextFieldPanel()
    {
        buildFields();
        layoutPanel();

        int height = panel.getPreferredSize().height;
        setPanelSize(panel, getPanelWidth(), height);
    }

    protected final void buildFields()
    {
        inputField1 = new JTextField(Settings.getInitialText());
        setComponentWidth(inputField1, 317);
        inputField2 = new JTextField(Settings.getSecondaryText());
        setComponentWidth(inputField2, 317);

        // Only these two buttons are given a fixed 160 by 25 size here.
        secondButton = new JButton(StringDecoder.decode(29488));
        firstButton = new JButton(StringDecoder.decode(29510));
        setPanelSize(secondButton, 160, 25);
        setPanelSize(firstButton, 160, 25);

        autoCheck = new JCheckBox(StringDecoder.decode(29533));
        autoCheck.setSelected(Settings.isAutoCheck());
        autoCheck.addActionListener(new CheckActionListener(this));

        // Third and fourth share one label, as do fifth and sixth, so they are told apart only by
        // their row: row 1 holds first, third and fifth under field 1, and row 2 holds second,
        // fourth and sixth under field 2.
        thirdButton = new JButton(StringDecoder.decode(29584));
        fourthButton = new JButton(StringDecoder.decode(29584));

        fifthButton = new JButton(StringDecoder.decode(27759));
        sixthButton = new JButton(StringDecoder.decode(27759));
        fifthButton.addActionListener(new ClearActionListener(this));
        sixthButton.addActionListener(new BrowseActionListener(this));

        JPanel buttonRow1 = new JPanel();
        layoutRow(buttonRow1, firstButton, thirdButton, fifthButton, true);
        JPanel buttonRow2 = new JPanel();
        layoutRow(buttonRow2, secondButton, fourthButton, sixthButton, true);
        JPanel checkRow = new JPanel();
        layoutRow(checkRow, autoCheck, true);
        // The column order is field 1, its buttons, field 2, its buttons, then the check row.
        layoutColumn(panel, inputField1, buttonRow1, inputField2, buttonRow2, checkRow, true);
    }

    protected final void layoutPanel()
    {
        addTitledPanels(this, panel, StringDecoder.decode(29469));
    }

    /**
     * Each call adds another listener rather than replacing one, so registering the same listener
     * twice makes it run twice per click.
     */
    public final void addFirstListener(ActionListener listener)
    {
        firstButton.addActionListener(listener);
    }

    public final void addSecondListener(ActionListener listener)
    {
        secondButton.addActionListener(listener);
    }

    public final void setFirstText(String text)
    {
        inputField1.setText(text);
    }

    public final void setSecondText(String text)
    {
        inputField2.setText(text);
    }

    public final void addThirdListener(ActionListener listener)
    {
        thirdButton.addActionListener(listener);
    }

    public final void addFourthListener(ActionListener listener)
    {
        fourthButton.addActionListener(listener);
    }

    /**
     * Gives classes in the package the panel's private check box instance itself.
     */
    static final JCheckBox getAutoCheck(TextFieldPanel panel)
    {
        return panel.autoCheck;
    }
}
