package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.report.Settings;

/**
 * Stores the four field texts as the upload's paths, which ProjectPanel starts from when it is
 * built again, and the two boxes: the upload on, and its answers shown.
 */
class CaptureButtonListener implements ActionListener {
   final ProjectPanel owner;

   CaptureButtonListener(ProjectPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      Settings.setBasePath(owner.getPrimaryText());
      Settings.setOutputPath(ProjectPanel.getSecondaryField(owner).getText());
      Settings.setTempPath(ProjectPanel.getTertiaryField(owner).getText());
      Settings.setReportPath(ProjectPanel.getQuaternaryField(owner).getText());
      Settings.setDebugMode(owner.isFirstSelected());
      Settings.setVerbose(owner.isSecondSelected());
   }
}
