package app.ui;

import javax.swing.JCheckBox;

/**
 * Six rule check boxes. Their states count only once {@link #apply()} has taken them over.
 */
public class RulePanel extends BasePanel {
   private JCheckBox[] ruleChecks = new JCheckBox[6];
   private boolean[] applied = new boolean[6];

   public RulePanel() {
      for (int i = 0; i < ruleChecks.length; i++)
         ruleChecks[i] = new JCheckBox();
      layoutColumn(this, ruleChecks[0], ruleChecks[1], ruleChecks[2], ruleChecks[3], ruleChecks[4], ruleChecks[5], true);
   }

   public final void apply() {
      for (int i = 0; i < ruleChecks.length; i++)
         applied[i] = ruleChecks[i].isSelected();
   }

   public final boolean isFirstChecked() {
      return applied[0];
   }

   public final boolean isSecondChecked() {
      return applied[1];
   }

   public final boolean isThirdChecked() {
      return applied[2];
   }

   public final boolean isFourthChecked() {
      return applied[3];
   }

   public final boolean isFifthChecked() {
      return applied[4];
   }

   public final boolean isSixthChecked() {
      return applied[5];
   }
}
