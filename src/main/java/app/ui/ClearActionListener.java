package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Empties the first text field. */
class ClearActionListener implements ActionListener {
   final TextFieldPanel owner;

   ClearActionListener(TextFieldPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      owner.setFirstText(new String());
   }
}
