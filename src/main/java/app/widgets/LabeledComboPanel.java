/*
 * A toolbar with five buttons and an optional labelled PresetComboBox. The constructor configures
 * the buttons in a fixed order and disables some of them according to its flags. Wider gaps are
 * made from several 28-pixel struts. The combo is added only when showCombo is true, with an
 * optional starting value. All later interaction goes through the listener and selection methods.
 */
package app.widgets;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;

import app.text.StringDecoder;
import app.ui.MainFrame;

public final class LabeledComboPanel extends BaseToolBar {
   private JButton secondButton;
   private JButton firstButton;
   private JButton thirdButton;
   private JButton fourthButton;
   private JButton fifthButton;
   private PresetComboBox presetCombo;

   /**
    * disableActions greys out the third, fifth and fourth buttons together; disableFirstButton
    * affects only firstButton.
    */
   public LabeledComboPanel(MainFrame frame, boolean showCombo, String selectedValue, boolean disableActions, boolean disableFirstButton) {
      super(frame);
      this.secondButton = new JButton();
      this.firstButton = new JButton();
      this.thirdButton = new JButton();
      this.fourthButton = new JButton();
      this.fifthButton = new JButton();
      this.presetCombo = new PresetComboBox();
      // firstButton is configured before secondButton, the reverse of their construction order.
      this.configureButton(this.firstButton, StringDecoder.decode(27595), 'L', StringDecoder.decode(-28818), StringDecoder.decode(12615));
      if (disableFirstButton) {
         this.firstButton.setEnabled(false);
      }

      this.configureButton(this.secondButton, StringDecoder.decode(27607), 'R', StringDecoder.decode(-28802), StringDecoder.decode(-28782));
      // Two 28-pixel struts in a row give a 56-pixel gap.
      this.add(Box.createHorizontalStrut(28));
      this.add(Box.createHorizontalStrut(28));
      // The third, fifth and fourth buttons share the first string argument and pass one identical
      // string for both trailing arguments; they differ only in mnemonic and that string.
      this.configureButton(this.thirdButton, StringDecoder.decode(27561), 'P', StringDecoder.decode(20383), StringDecoder.decode(20383));
      if (disableActions) {
         this.thirdButton.setEnabled(false);
      }

      this.configureButton(this.fifthButton, StringDecoder.decode(27561), 'D', StringDecoder.decode(-28773), StringDecoder.decode(-28773));
      if (disableActions) {
         this.fifthButton.setEnabled(false);
      }

      this.configureButton(this.fourthButton, StringDecoder.decode(27561), 'S', StringDecoder.decode(-28756), StringDecoder.decode(-28756));
      if (disableActions) {
         this.fourthButton.setEnabled(false);
      }

      this.add(Box.createHorizontalStrut(28));
      // With showCombo false, presetCombo still exists with its first entry selected, so
      // getSelectedValue keeps returning a value although nothing shows it.
      if (showCombo) {
         this.add(Box.createHorizontalStrut(28));
         this.add(new JLabel(StringDecoder.decode(27675)));
         this.add(Box.createHorizontalStrut(4));
         // The null check guards PresetComboBox.setSelectedItem, which calls equals on its
         // argument.
         if (selectedValue != null) {
            this.setSelectedValue(selectedValue);
         }

         this.add(this.presetCombo);
      }
   }

   public final String getSelectedValue() {
      return (String)this.presetCombo.getSelectedItem();
   }

   public final void addComboListener(ItemListener listener) {
      this.presetCombo.addItemListener(listener);
   }

   public final void setSelectedValue(String value) {
      this.presetCombo.setSelectedItem(value);
   }

   public final void addThirdButtonListener(ActionListener listener) {
      this.thirdButton.addActionListener(listener);
   }

   public final void addFirstButtonListener(ActionListener listener) {
      this.firstButton.addActionListener(listener);
   }

   public final void addSecondButtonListener(ActionListener listener) {
      this.secondButton.addActionListener(listener);
   }

   public final void addFourthButtonListener(ActionListener listener) {
      this.fourthButton.addActionListener(listener);
   }

   public final void addFifthButtonListener(ActionListener listener) {
      this.fifthButton.addActionListener(listener);
   }
}
