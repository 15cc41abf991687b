package app.ui;

import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * A selected and a default value, a start and an end index, and two flags of a table.
 */
public class TablePanel extends BasePanel {
   private JTextField selectedField = new JTextField(), defaultField = new JTextField();
   private JSpinner startSpinner = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
   private JSpinner endSpinner = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
   private JCheckBox enabledCheck = new JCheckBox(), fixedCheck = new JCheckBox();

   public TablePanel() {
      setComponentWidth(selectedField, getComboWidth());
      setComponentWidth(defaultField, getComboWidth());
      setComponentWidth(startSpinner, getSpinnerWidth());
      setComponentWidth(endSpinner, getSpinnerWidth());
      layoutGrid(this, selectedField, defaultField, startSpinner, endSpinner, enabledCheck, fixedCheck, true);
   }

   public final Object getSelectedValue() {
      return selectedField.getText();
   }

   public final Object getDefaultValue() {
      return defaultField.getText();
   }

   public final int getStartIndex() {
      return ((Integer) startSpinner.getValue()).intValue();
   }

   public final int getEndIndex() {
      return ((Integer) endSpinner.getValue()).intValue();
   }

   public final boolean isEnabledFlag() {
      return enabledCheck.isSelected();
   }

   public final boolean isFixedFlag() {
      return fixedCheck.isSelected();
   }
}
