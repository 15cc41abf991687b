package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import org.junit.Test;

/**
 * The rule tab: ticked rules count only after apply, as FilterTabPanel.applyRules expects.
 */
public class RulePanelTest {

   static List<JCheckBox> checkBoxes(Container container, List<JCheckBox> found) {
      for (Component c : container.getComponents()) {
         if (c instanceof JCheckBox)
            found.add((JCheckBox) c);
         else if (c instanceof Container)
            checkBoxes((Container) c, found);
      }
      return found;
   }

   @Test
   public void tickedRulesCountOnlyOnceApplied() {
      RulePanel panel = new RulePanel();
      List<JCheckBox> boxes = checkBoxes(panel, new ArrayList<JCheckBox>());
      boxes.get(1).doClick(0);
      boxes.get(5).doClick(0);
      assertFalse(panel.isSecondChecked());

      panel.apply();
      assertFalse(panel.isFirstChecked());
      assertTrue(panel.isSecondChecked());
      assertTrue(panel.isSixthChecked());

      boxes.get(1).doClick(0);
      assertTrue(panel.isSecondChecked());
      panel.apply();
      assertFalse(panel.isSecondChecked());
   }
}
