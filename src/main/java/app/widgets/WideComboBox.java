/*
 * A 250×28 combo with a tooltip and two fixed entries. Index 0 is selected by default, which
 * ComboButtonPanel.hasWideSelection relies on.
 */
package app.widgets;

import java.awt.Dimension;

import javax.swing.JComboBox;

import app.text.StringDecoder;

public class WideComboBox extends JComboBox {
   public WideComboBox() {
      this.setPreferredSize(new Dimension(250, 28));
      this.setMaximumSize(new Dimension(250, 28));
      this.addItem(StringDecoder.decode(-30087));
      this.addItem(StringDecoder.decode(-30049));
      this.setToolTipText(StringDecoder.decode(-30026));
   }
}
