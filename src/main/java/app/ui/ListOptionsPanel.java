package app.ui;

import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A check box that turns the list on and a spinner for its count.
 */
public class ListOptionsPanel extends BasePanel {
   private JCheckBox listCheck = new JCheckBox();
   private JSpinner countSpinner;

   public ListOptionsPanel(boolean listEnabled, int count) {
      listCheck.setSelected(listEnabled);
      countSpinner = new JSpinner(new SpinnerNumberModel(Integer.valueOf(count), Integer.valueOf(0), null, Integer.valueOf(1)));
      setComponentWidth(countSpinner, getSpinnerWidth());
      layoutRow(this, listCheck, countSpinner, true);
   }

   public final boolean isListEnabled() {
      return listCheck.isSelected();
   }

   public final int getListCount() {
      return ((Integer) countSpinner.getValue()).intValue();
   }
}
