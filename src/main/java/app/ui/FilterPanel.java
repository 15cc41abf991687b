package app.ui;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Nine filter values, two filter flags and three rows of one flag per filter field.
 */
public class FilterPanel extends BasePanel {
   private JSpinner[] valueSpinners = new JSpinner[9];
   private JCheckBox firstFlagCheck = new JCheckBox(), secondFlagCheck = new JCheckBox();
   private JCheckBox[][] fieldChecks;
   private JPanel valuePanel = new JPanel(), flagPanel = new JPanel();

   /** count is the number of filter fields; the dialog's mode is not read here. */
   public FilterPanel(int count, int mode, int firstValue, int secondValue, int thirdValue, int fourthValue,
         int fifthValue, int sixthValue, int seventhValue, int eighthValue, int ninthValue) {
      int[] values = { firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue, seventhValue, eighthValue, ninthValue };
      for (int i = 0; i < values.length; i++) {
         valueSpinners[i] = new JSpinner(new SpinnerNumberModel(Integer.valueOf(values[i]), null, null, Integer.valueOf(1)));
         setComponentWidth(valueSpinners[i], getSpinnerWidth());
      }
      layoutGrid(valuePanel, valueSpinners[0], valueSpinners[1], valueSpinners[2], valueSpinners[3], valueSpinners[4],
            valueSpinners[5], valueSpinners[6], valueSpinners[7], valueSpinners[8], true);
      // One row of check boxes per flag array, one column per filter field.
      fieldChecks = new JCheckBox[3][count];
      JPanel[] rows = new JPanel[3];
      for (int row = 0; row < 3; row++) {
         for (int i = 0; i < count; i++)
            fieldChecks[row][i] = new JCheckBox();
         rows[row] = new JPanel();
         layoutRow(rows[row], (Object[]) fieldChecks[row]);
      }
      layoutRow(flagPanel, firstFlagCheck, secondFlagCheck, true);
      JPanel fieldPanel = new JPanel();
      layoutColumn(fieldPanel, rows[0], rows[1], rows[2], true);
      layoutColumn(this, valuePanel, flagPanel, fieldPanel, true);
   }

   private int getValue(int index) {
      return ((Integer) valueSpinners[index].getValue()).intValue();
   }

   private void setValue(int index, int value) {
      valueSpinners[index].setValue(Integer.valueOf(value));
   }

   private boolean[] getFlags(int row) {
      boolean[] flags = new boolean[fieldChecks[row].length];
      for (int i = 0; i < flags.length; i++)
         flags[i] = fieldChecks[row][i].isSelected();
      return flags;
   }

   public final int getFirstValue() {
      return getValue(0);
   }

   public final int getSecondValue() {
      return getValue(1);
   }

   public final int getThirdValue() {
      return getValue(2);
   }

   public final int getFourthValue() {
      return getValue(3);
   }

   public final int getFifthValue() {
      return getValue(4);
   }

   public final int getSixthValue() {
      return getValue(5);
   }

   public final int getSeventhValue() {
      return getValue(6);
   }

   public final int getEighthValue() {
      return getValue(7);
   }

   public final int getNinthValue() {
      return getValue(8);
   }

   public final void setFirstValue(int value) {
      setValue(0, value);
   }

   public final void setSecondValue(int value) {
      setValue(1, value);
   }

   public final void setThirdValue(int value) {
      setValue(2, value);
   }

   public final void setFourthValue(int value) {
      setValue(3, value);
   }

   public final void setFifthValue(int value) {
      setValue(4, value);
   }

   public final void setSixthValue(int value) {
      setValue(5, value);
   }

   public final boolean isFirstFlagSet() {
      return firstFlagCheck.isSelected();
   }

   public final boolean isSecondFlagSet() {
      return secondFlagCheck.isSelected();
   }

   public final boolean[] getFirstFlags() {
      return getFlags(0);
   }

   public final boolean[] getSecondFlags() {
      return getFlags(1);
   }

   public final boolean[] getThirdFlags() {
      return getFlags(2);
   }
}
