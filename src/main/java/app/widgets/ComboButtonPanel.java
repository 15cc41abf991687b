/*
 * A toolbar row with four buttons and two labelled combo boxes: a PresetComboBox whose starting
 * entry comes from the caller, and a WideComboBox. The constructor sets up the buttons first, then
 * adds spacing, labels and both combos. Callers attach behaviour afterwards through the
 * add…Listener methods, each of which passes its listener to one button or combo. The two combos
 * are read back through getSelectedValue and hasWideSelection.
 */
package app.widgets;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;

import app.text.StringDecoder;
import app.ui.MainFrame;

public class ComboButtonPanel extends BaseToolBar {
   protected JButton actionButton;
   protected JButton secondaryButton;
   private JButton firstButton;
   private JButton secondButton;
   private PresetComboBox presetCombo;
   private WideComboBox wideCombo;

   public ComboButtonPanel(MainFrame frame, boolean buttonFlag, String selectedValue, boolean alternateLabel) {
      super(frame);
      this.actionButton = new JButton();
      this.secondaryButton = new JButton();
      this.firstButton = new JButton();
      this.secondButton = new JButton();
      this.presetCombo = new PresetComboBox();
      this.wideCombo = new WideComboBox();
      // initActionButton and initSecondaryButton are overridable and run from this constructor, so
      // a subclass override executes before that subclass's own field initializers have run.
      this.initActionButton(buttonFlag);
      // alternateLabel changes only the third string passed for firstButton; the text, the 'L'
      // mnemonic argument and the last string stay the same.
      if (alternateLabel) {
         this.configureButton(this.firstButton, StringDecoder.decode(27549), 'L', StringDecoder.decode(-26595), StringDecoder.decode(-25988));
      } else {
         this.configureButton(this.firstButton, StringDecoder.decode(27549), 'L', StringDecoder.decode(-27129), StringDecoder.decode(-25988));
      }

      this.configureButton(this.secondButton, StringDecoder.decode(27577), 'D', StringDecoder.decode(-25979), StringDecoder.decode(27759));
      this.initSecondaryButton(buttonFlag);
      this.add(Box.createHorizontalStrut(28));
      this.add(new JLabel(StringDecoder.decode(-25953)));
      this.add(Box.createHorizontalStrut(4));
      // This goes through PresetComboBox's override, which calls equals on the value, so
      // selectedValue must not be null here. A value that is not one of the box's entries leaves
      // its first entry selected.
      this.presetCombo.setSelectedItem(selectedValue);
      this.presetCombo.setToolTipText(StringDecoder.decode(-25942));
      this.add(this.presetCombo);
      this.add(Box.createHorizontalStrut(28));
      this.add(new JLabel(StringDecoder.decode(-29982)));
      this.add(Box.createHorizontalStrut(4));
      this.add(this.wideCombo);
   }

   protected void initActionButton(boolean flag) {
      this.configureButton(this.actionButton, StringDecoder.decode(27584), 'F', StringDecoder.decode(-25879), StringDecoder.decode(16125));
   }

   protected void initSecondaryButton(boolean flag) {
      this.configureButton(this.secondaryButton, StringDecoder.decode(27600), 'R', StringDecoder.decode(-27058), StringDecoder.decode(-25899));
   }

   public final void addActionButtonListener(ActionListener listener) {
      this.actionButton.addActionListener(listener);
   }

   public final void addWideComboListener(ItemListener listener) {
      this.wideCombo.addItemListener(listener);
   }

   public final void addComboListener(ItemListener listener) {
      this.presetCombo.addItemListener(listener);
   }

   /**
    * The cast holds because every item in the box is a String added by PresetComboBox.
    */
   public final String getSelectedValue() {
      return (String)this.presetCombo.getSelectedItem();
   }

   public final void addFirstButtonListener(ActionListener listener) {
      this.firstButton.addActionListener(listener);
   }

   public void addSecondaryButtonListener(ActionListener listener, boolean flag) {
      this.secondaryButton.addActionListener(listener);
   }

   public final void addSecondButtonListener(ActionListener listener) {
      this.secondButton.addActionListener(listener);
   }

   /**
    * WideComboBox starts with its first entry selected, so this is true only once the user picks
    * index 1, the second of its two entries.
    */
   public final boolean hasWideSelection() {
      return this.wideCombo.getSelectedIndex() != 0;
   }
}
