package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Writes the style the two check boxes now show into Settings. */
class BoldToggleListener implements ActionListener {
   final FontChooserPanel owner;

   BoldToggleListener(FontChooserPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      FontChooserPanel.applyStyle(owner);
   }
}
