package app.ui;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import app.report.GlobalState;
import app.report.Settings;
import app.table.TableEditor;
import app.text.StringDecoder;

/**
 * Panel with four text fields, a choice box, two check boxes, a capture button and a
 * single-selection list of the editor's items. Building it also writes initial values into
 * GlobalState.
 */
public class ProjectPanel extends BasePanel {
   private JCheckBox firstCheckBox, secondCheckBox;
   protected JPanel fieldsPanel = new JPanel(), buttonPanel = new JPanel(), listPanel = new JPanel();
   private JList textList;
   private TableEditor tableEditor;
   private JComboBox choiceBox;
   private JTextField primaryField, secondaryField, tertiaryField, quaternaryField;
   
   public ProjectPanel(TableEditor tableEditor, boolean spreadsheetProject) {
      // initFields replaces these check boxes and the combo box. Only textList is kept and later
      // filled in initListPanel.
      this.firstCheckBox = new JCheckBox();
      this.secondCheckBox = new JCheckBox();
      this.textList = new JList();
      this.choiceBox = new JComboBox();

      // Must be set before initListPanel, which reads the item list from it.
      this.tableEditor = tableEditor;
      initFields(spreadsheetProject);
      initButtonPanel();
      initListPanel();
      layoutSections();
      int fieldsPanelHeight = fieldsPanel.getPreferredSize().height, 
            buttonPanelHeight = buttonPanel.getPreferredSize().height, listPanelHeight = listPanel.getPreferredSize().height;
      // Heights are taken after layoutSections so that they include every added component.
      setPanelSize(fieldsPanel, getPanelWidth(), fieldsPanelHeight);
      setPanelSize(buttonPanel, getPanelWidth(), buttonPanelHeight);
      setPanelSize(listPanel, getPanelWidth(), listPanelHeight);
   }
   
   private void styleButton(JButton button) {
      button.setBorder(BorderFactory.createRaisedSoftBevelBorder());
      // Preferred, minimum and maximum sizes are all 180x32, so no layout can resize the button.
      button.setPreferredSize(new Dimension(180, 32));
      button.setMaximumSize(new Dimension(180, 32));
      button.setMinimumSize(new Dimension(180, 32));
   }

   /**
    * The Settings getters must not return null, since length() is called on them. An empty stored
    * text falls back to a default. For the second and fourth fields that default depends on
    * spreadsheetProject, and the third defaults to empty.
    */
   protected final void initFields(boolean spreadsheetProject) {
      JLabel phaseNameLabel = new JLabel(StringDecoder.decode(32176)), phaseIdLabel = new JLabel(StringDecoder.decode(32182));
      JLabel contextLabel = new JLabel(StringDecoder.decode(32188)), idLabel = new JLabel(StringDecoder.decode(32198));

      // stored values take precedence over the defaults
      if (Settings.getFirstFieldText().length() > 0)
         this.primaryField = new JTextField(Settings.getFirstFieldText());
      else
         this.primaryField = new JTextField(StringDecoder.decode(32210));
      if (Settings.getSecondFieldText().length() > 0)
         this.secondaryField = new JTextField(Settings.getSecondFieldText());
      else if (spreadsheetProject)
         this.secondaryField = new JTextField(StringDecoder.decode(32226));
      else
         this.secondaryField = new JTextField(StringDecoder.decode(32231));
      if (Settings.getThirdFieldText().length() > 0)
         this.tertiaryField = new JTextField(Settings.getThirdFieldText());
      else
         this.tertiaryField = new JTextField("");
      if (Settings.getFourthFieldText().length() > 0)
         this.quaternaryField = new JTextField(Settings.getFourthFieldText());
      else if (spreadsheetProject)
         this.quaternaryField = new JTextField(StringDecoder.decode(32236));
      else
         this.quaternaryField = new JTextField(StringDecoder.decode(32241));

      JLabel emptyTxtLabel = new JLabel(StringDecoder.decode(32246));
      
      this.choiceBox = new JComboBox();
      if (spreadsheetProject) {
         this.choiceBox.addItem(StringDecoder.decode(7063));
         this.choiceBox.addItem(StringDecoder.decode(7078));
         this.choiceBox.addItem(StringDecoder.decode(7048));

         // The second field's text, stored or default, drives the preselection. Text matching
         // neither known value selects the third item.
         String id = secondaryField.getText();
         // preselect the combo box item matching the second field
         if (id.equals(StringDecoder.decode(32257)))
            this.choiceBox.setSelectedItem(StringDecoder.decode(7063));
         else if (id.equals(StringDecoder.decode(32262)))
            this.choiceBox.setSelectedItem(StringDecoder.decode(7078));
         else
            this.choiceBox.setSelectedItem(StringDecoder.decode(7048));
         // GlobalState is set directly because the listener is added only afterwards, so
         // setSelectedItem above sends it no event.
         GlobalState.setEmptyText((String) choiceBox.getSelectedItem());
         this.choiceBox.addItemListener(new ChoiceBoxListener(this));
      } else {
         this.choiceBox.addItem(StringDecoder.decode(7092));
         // Without a spreadsheet project the box has one item and no listener, so the empty text
         // stays fixed at that item.
         GlobalState.setEmptyText(StringDecoder.decode(7092));
      }
      firstCheckBox = new JCheckBox(StringDecoder.decode(32267));
      firstCheckBox.setSelected(false);
      // Both boxes always start unchecked and disabled, so isFirstSelected and isSecondSelected
      // return false until a box is enabled and checked.
      firstCheckBox.setEnabled(false);
      secondCheckBox = new JCheckBox(StringDecoder.decode(32290));
      secondCheckBox.setSelected(false);
      secondCheckBox.setEnabled(false);

      setComponentWidth(primaryField, 125);
      setComponentWidth(secondaryField, 125);
      setComponentWidth(tertiaryField, 125);
      setComponentWidth(quaternaryField, 125);

      layoutGrid(fieldsPanel, phaseNameLabel, primaryField, phaseIdLabel, secondaryField, contextLabel, tertiaryField, idLabel, quaternaryField,
            emptyTxtLabel, choiceBox, firstCheckBox, secondCheckBox, true, false);
   }

   protected final void initButtonPanel() {
      JButton capture = new JButton(StringDecoder.decode(27759));
      // A disabled button fires no action events, so the listener acts only once the button has
      // been enabled.
      capture.setEnabled(false);
      styleButton(capture);
      capture.addActionListener(new CaptureButtonListener(this));
      layoutRow(buttonPanel, capture, true);
   }


   protected final void initListPanel() {
      JLabel selectText = new JLabel(StringDecoder.decode(20368));
      selectText.setFont(new Font(null, Font.BOLD, 12));

      String[] items = (String[]) tableEditor.getItemList().toArray(new String[0]);
      textList.setListData(items);
      textList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      JScrollPane textScrollPane = new JScrollPane(textList);
      setPanelSize(textScrollPane, 240, 120);
      // reselect the stored text, or the first item if none is stored
      if (GlobalState.getCurrentText().equals(""))
         textList.setSelectedIndex(0);
      else
         textList.setSelectedValue(GlobalState.getCurrentText(), true);
      
      // GlobalState.getCurrentText must not be null. With an empty list, or a stored text that is
      // not in the list, nothing is selected. The value here is then null and GlobalState keeps
      // its old text.
      String selectedText = (String)this.textList.getSelectedValue();
      if (selectedText != null)
         GlobalState.setCurrentText(selectedText);
      
      layoutColumn(listPanel, selectText, textScrollPane, true);
   }


   /**
    * Joins decoded fragments around the current primary and secondary field texts, read fresh on
    * each call.
    */
   final String buildSummary() {
    return StringDecoder.decode(6847) + this.primaryField.getText() + 
          StringDecoder.decode(4127) + this.secondaryField.getText() +
          StringDecoder.decode(2260);
   }

   
   protected final void layoutSections() {
      addTitledPanels(this, this.fieldsPanel, StringDecoder.decode(32150), this.buttonPanel, StringDecoder.decode(13171), this.listPanel, StringDecoder.decode(32164));
   }

   
   public final String getPrimaryText() {
      return this.primaryField.getText();
   }

   
   public final String getSecondaryText() {
      return this.secondaryField.getText();
   }

   
   public final String getTertiaryText() {
      return this.tertiaryField.getText();
   }

   
   public final String getQuaternaryText() {
      return this.quaternaryField.getText();
   }

   
   public final boolean isFirstSelected() {
      return firstCheckBox.isSelected();
   }

   
   public final boolean isSecondSelected() {
      return secondCheckBox.isSelected();
   }

   
   public final String getSelectedItemValue() {
      // Null when nothing is selected in the list.
      return (String) this.textList.getSelectedValue();
   }


   /**
    * Static accessors for package code that holds a panel reference.
    */
   static final JComboBox getChoiceBox(ProjectPanel iz) {
      return iz.choiceBox;
   }
   
   
   static final JTextField getSecondaryField(ProjectPanel iz) {
      return iz.secondaryField;
   }
   

   static final JTextField getTertiaryField(ProjectPanel iz) {
      return iz.tertiaryField;
   }


   static final JTextField getQuaternaryField(ProjectPanel iz) {
      return iz.quaternaryField;
   }
   

   static final TableEditor getSource(ProjectPanel iz) {
      return iz.tableEditor;
   }
}
