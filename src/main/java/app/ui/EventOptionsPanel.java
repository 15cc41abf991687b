package app.ui;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.text.StringDecoder;

/**
 * Six file texts, each with a button that chooses its file, and four check boxes. Texts one to six
 * belong to the first open, save, export, file select, import and second open buttons.
 */
public class EventOptionsPanel extends BasePanel {
   private JTextField[] textFields = new JTextField[6];
   private JButton[] buttons = new JButton[6];
   private JCheckBox[] checkBoxes = new JCheckBox[4];
   private JPanel filePanel = new JPanel();
   private JPanel checkPanel = new JPanel();

   public EventOptionsPanel(String firstText, String secondText, String thirdText, String fourthText,
         boolean firstChecked, boolean secondChecked, String fifthText, String sixthText,
         boolean thirdChecked, boolean fourthChecked) {
      String[] texts = { firstText, secondText, thirdText, fourthText, fifthText, sixthText };
      Object[] cells = new Object[13];
      for (int i = 0; i < textFields.length; i++) {
         textFields[i] = new JTextField(texts[i]);
         setComponentWidth(textFields[i], getPanelWidth() - getSpinnerWidth());
         // Labelled as the file choosing button of TextFieldPanel.
         buttons[i] = new JButton(StringDecoder.decode(27759));
         cells[2 * i] = textFields[i];
         cells[2 * i + 1] = buttons[i];
      }
      cells[12] = Boolean.TRUE;
      layoutGrid(filePanel, cells);
      boolean[] states = { firstChecked, secondChecked, thirdChecked, fourthChecked };
      for (int i = 0; i < checkBoxes.length; i++)
         checkBoxes[i] = new JCheckBox("", states[i]);
      layoutColumn(checkPanel, checkBoxes[0], checkBoxes[1], checkBoxes[2], checkBoxes[3], true);
      layoutColumn(this, filePanel, checkPanel, true);
   }

   public final void setFirstOpenListener(ActionListener listener) {
      buttons[0].addActionListener(listener);
   }

   public final void setSaveListener(ActionListener listener) {
      buttons[1].addActionListener(listener);
   }

   public final void setExportListener(ActionListener listener) {
      buttons[2].addActionListener(listener);
   }

   public final void setFileSelectListener(ActionListener listener) {
      buttons[3].addActionListener(listener);
   }

   public final void setImportListener(ActionListener listener) {
      buttons[4].addActionListener(listener);
   }

   public final void setSecondOpenListener(ActionListener listener) {
      buttons[5].addActionListener(listener);
   }

   public final void setFirstText(String text) {
      textFields[0].setText(text);
   }

   public final void setSecondText(String text) {
      textFields[1].setText(text);
   }

   public final void setThirdText(String text) {
      textFields[2].setText(text);
   }

   public final void setPath(String path) {
      textFields[3].setText(path);
   }

   public final void setFifthText(String text) {
      textFields[4].setText(text);
   }

   public final void setFileName(String fileName) {
      textFields[5].setText(fileName);
   }

   public final String getFirstText() {
      return textFields[0].getText();
   }

   public final String getSecondText() {
      return textFields[1].getText();
   }

   public final String getThirdText() {
      return textFields[2].getText();
   }

   public final String getFourthText() {
      return textFields[3].getText();
   }

   public final String getFifthText() {
      return textFields[4].getText();
   }

   public final String getSixthText() {
      return textFields[5].getText();
   }

   public final boolean isFirstChecked() {
      return checkBoxes[0].isSelected();
   }

   public final boolean isSecondChecked() {
      return checkBoxes[1].isSelected();
   }

   public final boolean isThirdChecked() {
      return checkBoxes[2].isSelected();
   }

   public final boolean isFourthChecked() {
      return checkBoxes[3].isSelected();
   }
}
