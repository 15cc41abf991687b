package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.report.Settings;

/** Stores the auto check box's state, which TextFieldPanel reads from Settings.isAutoCheck. */
class CheckActionListener implements ActionListener {
   final TextFieldPanel owner;

   CheckActionListener(TextFieldPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      Settings.setAutoCheck(TextFieldPanel.getAutoCheck(owner).isSelected());
   }
}
