package app.ui;

import javax.swing.JCheckBox;

/**
 * Shows five flags of the document and the dialog; they are read only.
 */
public class FlagOptionsPanel extends BasePanel {

   public FlagOptionsPanel(boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag) {
      boolean[] flags = { firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag };
      JCheckBox[] checks = new JCheckBox[flags.length];
      for (int i = 0; i < flags.length; i++) {
         checks[i] = new JCheckBox("", flags[i]);
         checks[i].setEnabled(false);
      }
      layoutColumn(this, checks[0], checks[1], checks[2], checks[3], checks[4], true);
   }
}
