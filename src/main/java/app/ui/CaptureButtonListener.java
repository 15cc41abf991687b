package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.report.Settings;

/** Stores the four field texts, which ProjectPanel starts from when it is built again. */
class CaptureButtonListener implements ActionListener {
   final ProjectPanel owner;

   CaptureButtonListener(ProjectPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      Settings.setFirstFieldText(owner.getPrimaryText());
      Settings.setSecondFieldText(ProjectPanel.getSecondaryField(owner).getText());
      Settings.setThirdFieldText(ProjectPanel.getTertiaryField(owner).getText());
      Settings.setFourthFieldText(ProjectPanel.getQuaternaryField(owner).getText());
   }
}
