package app.ui;

import javax.swing.JCheckBox;

/**
 * Shows the dialog's two option flags; they are read only.
 */
public class FlagPairPanel extends BasePanel {

   public FlagPairPanel(boolean firstFlag, boolean secondFlag) {
      JCheckBox firstCheck = new JCheckBox("", firstFlag), secondCheck = new JCheckBox("", secondFlag);
      firstCheck.setEnabled(false);
      secondCheck.setEnabled(false);
      layoutColumn(this, firstCheck, secondCheck, true);
   }
}
