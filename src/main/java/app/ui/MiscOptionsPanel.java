package app.ui;

import javax.swing.JCheckBox;

import app.report.GlobalState;

/**
 * Six check boxes over options kept in GlobalState. Each shows the stored value and its listener
 * stores every click at once.
 */
public class MiscOptionsPanel extends BasePanel {
   private JCheckBox firstCheckBox, secondCheckBox, selectionToggle, secondToggle;
   JCheckBox autoCheckBox, flagCheckBox;

   public MiscOptionsPanel() {
      firstCheckBox = new JCheckBox("", GlobalState.isFlagA());
      firstCheckBox.addActionListener(new CheckBoxListener(this));
      secondCheckBox = new JCheckBox("", GlobalState.isFlagB());
      secondCheckBox.addActionListener(new AltCheckBoxListener(this));
      autoCheckBox = new JCheckBox("", GlobalState.isAutoFlag());
      autoCheckBox.addActionListener(new OptionToggleListener(this));
      flagCheckBox = new JCheckBox("", GlobalState.isFlagD());
      flagCheckBox.addActionListener(new FlagToggleListener(this));
      selectionToggle = new JCheckBox("", GlobalState.isFlagC());
      selectionToggle.addActionListener(new SelectionToggleListener(this));
      secondToggle = new JCheckBox("", GlobalState.isFlagE());
      secondToggle.addActionListener(new SecondToggleListener(this));
      layoutColumn(this, firstCheckBox, secondCheckBox, autoCheckBox, flagCheckBox, selectionToggle, secondToggle, true);
   }

   static final JCheckBox getFirstCheckBox(MiscOptionsPanel panel) {
      return panel.firstCheckBox;
   }

   static final JCheckBox getSecondCheckBox(MiscOptionsPanel panel) {
      return panel.secondCheckBox;
   }

   static final JCheckBox selectionToggleOf(MiscOptionsPanel panel) {
      return panel.selectionToggle;
   }

   static final JCheckBox secondToggleOf(MiscOptionsPanel panel) {
      return panel.secondToggle;
   }
}
