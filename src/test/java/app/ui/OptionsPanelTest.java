package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBox;

import org.junit.Test;

import app.report.GlobalState;

/**
 * The list labels an options panel hands on, and the mode combo switching its option controls.
 */
public class OptionsPanelTest {

   @Test
   public void checkedColumnsKeepBothHalvesOfATwoColumnListEqual() {
      OptionsPanel panel = new OptionsPanel(0, false, 0, 0, 0);
      assertEquals(14, panel.buildLabels(false, false, 1, null, false).length);
      assertTrue(panel.isTwoColumn());
      panel.leadingCheck.setSelected(true);
      assertEquals(16, panel.buildLabels(false, false, 1, null, false).length);
      panel.middleCheck.setSelected(true);
      panel.trailingCheck.setSelected(true);
      assertEquals(20, panel.buildLabels(false, false, 1, null, false).length);
   }

   @Test
   public void choosingAModeSwitchesTheOptionControlsAndModeThreeSparesTheSpaceBox() {
      OptionsPanel panel = new OptionsPanel(3, false, 2, 0, 0);
      assertEquals(7, panel.modeCombo.getItemCount());
      // with the blank string table every item is equal, so the change is made from no selection
      panel.modeCombo.setSelectedIndex(-1);
      panel.modeCombo.setSelectedIndex(1);
      JCheckBox[] switched = { panel.optionOne, panel.optionThree, panel.leadingCheck, panel.trailingCheck,
            OptionsPanel.getLowerCheck(panel), OptionsPanel.getSymbolCheck(panel) };
      for (JCheckBox check : switched)
         assertFalse(check.isEnabled());
      assertTrue(OptionsPanel.getSpaceCheck(panel).isEnabled());

      OptionsPanel plain = new OptionsPanel(0, false, 0, 0, 0);
      assertEquals(5, plain.modeCombo.getItemCount());
      plain.modeCombo.setSelectedIndex(-1);
      plain.modeCombo.setSelectedIndex(1);
      assertFalse(OptionsPanel.getSpaceCheck(plain).isEnabled());
      assertFalse(plain.optionThree.isEnabled());
   }

   @Test
   public void theFirstModeLeavesTheAddElementAndDChecksOnlyAndClearsBusy() {
      // EnableListener tells first and ComboSelectionListener over it, whatever the string table
      OptionsPanel panel = new OptionsPanel(0, false, 0, 0, 0);
      GlobalState.setBusy(true);
      panel.modeCombo.setSelectedIndex(-1);
      panel.modeCombo.setSelectedIndex(0);
      assertFalse(OptionsPanel.getMainCheckBox(panel).isEnabled());
      assertTrue(OptionsPanel.getAddElementCheckBox(panel).isEnabled());
      assertTrue(OptionsPanel.getDCheckBox(panel).isEnabled());
      assertFalse(GlobalState.isBusy());
   }
}
