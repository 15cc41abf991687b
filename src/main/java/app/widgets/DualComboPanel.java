/*
 * Builds a toolbar with one or two labelled two-entry combo boxes, each fixed at 150×28 pixels.
 * The boolean flags pick which entry starts out selected. hideSecondCombo leaves the second combo
 * out of the layout. isChecked and isSecondOptionSelected report whether index 1 is chosen in the
 * matching combo.
 */
package app.widgets;

import java.awt.Dimension;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import app.text.StringDecoder;
import app.ui.MainFrame;

public final class DualComboPanel extends BaseToolBar {
   private JComboBox firstCombo;
   private JComboBox secondCombo;

   /**
    * When hideSecondCombo is true, secondCombo is still created but stays empty and off the bar.
    * Its listeners are still accepted but never hear user choices.
    */
   public DualComboPanel(MainFrame frame, boolean firstOptionSelected, boolean secondOptionSelected, boolean hideSecondCombo) {
      super(frame);
      this.firstCombo = new JComboBox();
      this.secondCombo = new JComboBox();
      this.add(Box.createHorizontalStrut(6));
      this.add(new JLabel(StringDecoder.decode(-32042)));
      this.add(Box.createHorizontalStrut(4));
      this.firstCombo.setPreferredSize(new Dimension(150, 28));
      this.firstCombo.setMaximumSize(new Dimension(150, 28));
      this.firstCombo.addItem(StringDecoder.decode(-32026));
      this.firstCombo.addItem(StringDecoder.decode(3343));
      // Selecting by the decoded text works because that same string was just added as entry 1.
      // setChecked(true) reaches the same state by index.
      if (firstOptionSelected) {
         this.firstCombo.setSelectedItem(StringDecoder.decode(3343));
      }

      this.add(this.firstCombo);
      if (!hideSecondCombo) {
         this.add(Box.createHorizontalStrut(28));
         this.add(new JLabel(StringDecoder.decode(-32014)));
         this.add(Box.createHorizontalStrut(4));
         this.secondCombo.setPreferredSize(new Dimension(150, 28));
         this.secondCombo.setMaximumSize(new Dimension(150, 28));
         this.secondCombo.addItem(StringDecoder.decode(317));
         this.secondCombo.addItem(StringDecoder.decode(15604));
         if (secondOptionSelected) {
            this.secondCombo.setSelectedItem(StringDecoder.decode(15604));
         }

         this.add(this.secondCombo);
      }
   }

   public final boolean isChecked() {
      if (this.firstCombo == null) {
         return false;
      } else {
         return this.firstCombo.getSelectedIndex() == 1;
      }
   }

   /** Selects the first combo's second entry, or its first. */
   public final void setChecked(boolean checked) {
      this.firstCombo.setSelectedIndex(checked ? 1 : 0);
   }

   /**
    * For a hidden, empty secondCombo the selected index is -1, so this returns false rather than
    * throwing.
    */
   public final boolean isSecondOptionSelected() {
      if (this.secondCombo == null) {
         return false;
      } else {
         return this.secondCombo.getSelectedIndex() == 1;
      }
   }

   public final void addFirstComboListener(ItemListener listener) {
      this.firstCombo.addItemListener(listener);
   }

   public final void addSecondComboListener(ItemListener listener) {
      this.secondCombo.addItemListener(listener);
   }
}
