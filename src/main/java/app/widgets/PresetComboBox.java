/*
 * A 150×28 combo with three fixed entries and a tooltip. Its setSelectedItem override maps two
 * other strings onto the first and second entries before selecting.
 */
package app.widgets;

import java.awt.Dimension;

import javax.swing.JComboBox;

import app.text.StringDecoder;

public class PresetComboBox extends JComboBox {
   public PresetComboBox() {
      this.setPreferredSize(new Dimension(150, 28));
      this.setMaximumSize(new Dimension(150, 28));
      this.setToolTipText(StringDecoder.decode(2082));
      this.addItem(StringDecoder.decode(2043));
      this.addItem(StringDecoder.decode(287));
      this.addItem(StringDecoder.decode(2126));
   }

   // Maps legacy values onto the entries offered by this box.
   @Override
   public final void setSelectedItem(Object item) {
      // Non-String items fail this cast, and null fails at equals. A value matching no entry
      // leaves the current selection unchanged.
      String value = (String)item;
      if (value.equals(StringDecoder.decode(2030))) {
         value = StringDecoder.decode(2043);
      }

      if (value.equals(StringDecoder.decode(2062))) {
         value = StringDecoder.decode(287);
      }

      super.setSelectedItem(value);
   }
}
