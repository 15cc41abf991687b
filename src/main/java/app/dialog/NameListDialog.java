/*
 * Builds a fixed-layout modal dialog for picking one name from the model's name list, editing
 * several short tag strings of the model and toggling a list option. For three model type names it
 * also offers a type choice. Initial values come from GlobalState and the model. The OK handler
 * writes the tags back to the model and stores the chosen name in GlobalState, while the check box
 * and type combo report through their own listener objects. Because the dialog is modal, a caller
 * shows it and then reads getSelectedName once it is hidden.
 */
package app.dialog;

import app.report.GlobalState;
import app.table.TableEditor;
import app.report.ValueParser;
import app.text.StringDecoder;
import app.ui.MainFrame;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/** Dialog offering a list of names, a set of tag fields and an
 * option check box; for some model types also a type selection.
 */
public final class NameListDialog
    extends JDialog
    implements ActionListener
{
    private JList nameList = new JList();
    private JTextField firstField = new JTextField();
    private JTextField secondField = new JTextField();
    private JTextField fourthField = new JTextField();
    private JTextField sixthField = new JTextField();
    private JTextField seventhField = new JTextField();
    private JButton okButton = new JButton();
    private JButton cancelButton = new JButton();
    private JComboBox typeCombo = new JComboBox();
    /**
     * Null until OK or Cancel is pressed. Cancel resets it to null, and OK also leaves it null
     * when the list has no selection.
     */
    private String selectedName;
    private TableEditor editor;

    public NameListDialog(MainFrame parent, TableEditor session) {
        super(parent);
        setTitle(StringDecoder.decode(26001));
        setResizable(false);
		// Extra height in pixels: 65 when the type row is shown, 0 otherwise. Every control below
		// the name list is shifted by it; for example the outer label moves from y=155 to y=220,
		// which frees y=155 to 200 for the type label and combo.
		int flag = 0;
		// The same three-name test is repeated below for the type row, so both must change
		// together or the layout and the type row will disagree.
		if ((session.getModel().getTypeName().equals(StringDecoder.decode(25420))) ||
			(session.getModel().getTypeName().equals(StringDecoder.decode(9103))) ||
			(session.getModel().getTypeName().startsWith(StringDecoder.decode(9111))))
			flag = 65;
		getContentPane().setMinimumSize(new Dimension(360,380+flag));
		getContentPane().setPreferredSize(new Dimension(360,380+flag));
        setModal(true);
        // With a null layout every component is placed by setBounds, so the content size above
        // must cover the lowest bound, 334+flag+25.
        getContentPane().setLayout(null);
        editor = session;
        JLabel nameLabel = new JLabel(StringDecoder.decode(20368));
        nameLabel.setBounds(new Rectangle(53, 10, 120, 20));
        nameLabel.setFont(new Font(null,Font.BOLD,12));
        // The cast needs getNames to return an actual String[]; any other array type throws
        // ClassCastException here.
        String[] nameArray = (String[]) session.getModel().getNames();
        nameList.setListData(nameArray);
        nameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane nameScrollPane = new JScrollPane(nameList);
        nameScrollPane.setBounds(new Rectangle(53,35,244,100));
        // An empty stored name selects the first entry. Otherwise the stored name is selected and
        // scrolled into view, and JList clears the selection when that name is not in the list.
        if (GlobalState.getSelectedName().equals("")) {
            nameList.setSelectedIndex(0);
        }   else    {
            nameList.setSelectedValue(GlobalState.getSelectedName(),true);
        }
        if ((session.getModel().getTypeName().equals(StringDecoder.decode(25420))) ||
  			(session.getModel().getTypeName().equals(StringDecoder.decode(9103))) ||
			(session.getModel().getTypeName().startsWith(StringDecoder.decode(9111)))) {
            JLabel typeLabel = new JLabel(StringDecoder.decode(26015));
            typeLabel.setBounds(new Rectangle(53, 155, 120, 20));
            typeLabel.setFont(new Font(null,Font.BOLD,12));
            // For the three type names above, the model must be a ValueParser, or this cast fails.
            ValueParser ds = (ValueParser) session.getModel();
			// The combo ends up with one or two items. In the first category the 25432 item is
			// added before the 7092 item, and only when the model is extended. In any other
			// category the 4269 item comes first, followed by the 25432 item only when the model
			// is not extended.
			if (ds.getCategoryName().equals(StringDecoder.decode(6830))) {
				if (ds.isExtended())
					typeCombo.addItem(StringDecoder.decode(25432));
				typeCombo.addItem(StringDecoder.decode(7092));
			}   else    {
				typeCombo.addItem(StringDecoder.decode(4269));
				if (!ds.isExtended())
					typeCombo.addItem(StringDecoder.decode(25432));
			}
            String typeValue = GlobalState.getTypeValue();
            typeCombo.setSelectedItem(typeValue);
            // When the stored type is missing from the combo, the stored value is replaced by the
            // first item. The combo's own selection is left as set above.
            if ((typeCombo.getSelectedIndex() == -1) ||
                (((String) typeCombo.getSelectedItem()).equals(typeValue)
                == false))
                GlobalState.setTypeValue((String) typeCombo.getItemAt(0));
            typeCombo.setBounds(new Rectangle(53, 180, 244, 20));
            typeCombo.addItemListener(new TypeComboListener(this));
            getContentPane().add(typeLabel, null);
            getContentPane().add(typeCombo, null);
         }
        JLabel outerLabel = new JLabel(StringDecoder.decode(26033));
        outerLabel.setBounds(new Rectangle(53,155+flag, 120, 20));
        outerLabel.setFont(new Font(null,Font.BOLD,12));
		JLabel innerLabel = new JLabel(StringDecoder.decode(26046));
        innerLabel.setBounds(new Rectangle(53,180+flag, 80, 20));
		JLabel innerLabel2 = new JLabel(StringDecoder.decode(26054));
        innerLabel2.setBounds(new Rectangle(53,200+flag, 80, 20));
		JLabel tableLabel = new JLabel(StringDecoder.decode(26062));
        tableLabel.setBounds(new Rectangle(53,220+flag, 80, 20));
		JLabel rowLabel = new JLabel(StringDecoder.decode(26069));
        rowLabel.setBounds(new Rectangle(53,240+flag, 80, 20));
		JLabel cellLabel = new JLabel(StringDecoder.decode(26081));
        cellLabel.setBounds(new Rectangle(53,260+flag, 80, 20));
        // Indices 0, 1, 3, 5 and 6 are read, so the array needs at least seven entries; slots 2
        // and 4 are not shown.
        String[] tagList = session.getModel().getShortNames();
        firstField.setText(tagList[0]);
        firstField.setBounds(new Rectangle(143, 180+flag, 154, 20));
        secondField.setText(tagList[1]);
        secondField.setBounds(new Rectangle(143, 200+flag, 154, 20));
        fourthField.setText(tagList[3]);
        fourthField.setBounds(new Rectangle(143, 220+flag, 154, 20));
        sixthField.setText(tagList[5]);
        sixthField.setBounds(new Rectangle(143, 240+flag, 154, 20));
		seventhField.setText(tagList[6]);
        seventhField.setBounds(new Rectangle(143, 260+flag, 154, 20));
        JCheckBox checkBox = new JCheckBox(StringDecoder.decode(26091));
        // The box starts from GlobalState, and its later changes go through ListCheckBoxListener
        // rather than through the OK handler.
        checkBox.setSelected(GlobalState.isListOptionSelected());
        checkBox.setBounds(new Rectangle(53,300+flag, 234, 20));
        checkBox.addActionListener(new ListCheckBoxListener(this,checkBox));
        okButton.setBounds(new Rectangle(53, 334+flag, 115, 25));
        okButton.setText(StringDecoder.decode(17236));
        // Pressing Enter in the dialog fires the OK button.
        getRootPane().setDefaultButton(okButton);
        okButton.addActionListener(this);
        cancelButton.setBounds(new Rectangle(193, 334+flag, 115, 25));
        cancelButton.setText(StringDecoder.decode(5466));
        cancelButton.addActionListener(this);
        getContentPane().add(nameLabel, null);
        getContentPane().add(nameScrollPane, null);
        getContentPane().add(outerLabel, null);
        getContentPane().add(innerLabel, null);
        getContentPane().add(firstField, null);
        getContentPane().add(innerLabel2, null);
        getContentPane().add(secondField, null);
		getContentPane().add(tableLabel, null);
        getContentPane().add(fourthField, null);
		getContentPane().add(rowLabel, null);
        getContentPane().add(sixthField, null);
		getContentPane().add(cellLabel, null);
        getContentPane().add(seventhField, null);
        getContentPane().add(checkBox,null);
        getContentPane().add(okButton, null);
        getContentPane().add(cancelButton, null);
    }

    /**
     * The two buttons are told apart by action command. A JButton without an explicit command uses
     * its text, so these comparisons must use the same decoded keys as the button labels, 17236
     * and 5466.
     */
    public final void actionPerformed(ActionEvent actionEvent) {
        String actionCommand = actionEvent.getActionCommand();
        if (actionCommand.equals(StringDecoder.decode(17236))) {
            // Each tag is written back to the slot its field was read from; the first field's slot
            // 0 is only displayed and never written.
            editor.getModel().setTag(secondField.getText(),1);
            editor.getModel().setTag(fourthField.getText(),3);
            editor.getModel().setTag(sixthField.getText(),5);
            editor.getModel().setTag(seventhField.getText(),6);
            selectedName = (String) nameList.getSelectedValue();
            // A null selection leaves the stored name unchanged.
            if (selectedName != null)
                GlobalState.setSelectedName(selectedName);
            // Hiding the dialog ends the modal wait of the caller that showed it.
            setVisible(false);
        }   else
        if (actionCommand.equals(StringDecoder.decode(5466))) {
            selectedName = null;
            setVisible(false);
        }
    }

    /**
     * Returns the name confirmed by OK, or null after Cancel or before either button is pressed.
     */
    public final String getSelectedName() {
        return selectedName;
    }

    /** Returns the type combo box of the given dialog. */
    static final JComboBox getTypeComboOf(NameListDialog obfuscate) {
        return obfuscate.typeCombo;
    }

}
