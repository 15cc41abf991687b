package ui.options;

import static app.BareObjects.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.OptionsPanel;

import javax.swing.JCheckBox;

import org.junit.Test;

/**
 * The column labels the standard result list gets from its mode panel.
 */
public class ModeOptionsPanelTest {

   @Test
   public void firstModeGivesTwoHalvesUnlessOneColumnIsAskedFor() {
      ModeOptionsPanel panel = new ModeOptionsPanel(true, false);
      assertEquals(24, panel.buildLabels(false, false, 0, null, false).length);
      assertTrue(panel.isTwoColumn());
      // the unticked option drops the last label in one column only
      assertEquals(13, panel.buildLabels(true, false, 0, null, false).length);
      assertFalse(panel.isTwoColumn());
      ModeOptionsPanel.getOptionCheckBox(panel).setSelected(true);
      assertEquals(14, panel.buildLabels(true, false, 0, null, false).length);
      assertEquals(24, panel.buildLabels(false, false, 0, null, false).length);
   }

   @Test
   public void otherModeIsOneColumnAndAddsTheTypeLabelOnlyWhileOptionTwoIsEnabled() {
      ModeOptionsPanel panel = new ModeOptionsPanel(false, false);
      ModeOptionsPanel.getModeCombo(panel).setSelectedIndex(-1);
      assertEquals(8, panel.buildLabels(false, false, 1, null, false).length);
      assertFalse(panel.isTwoColumn());
      ModeOptionsPanel.getFirstCheckBox(panel).setSelected(true);
      assertEquals(8, panel.buildLabels(false, false, 1, null, false).length);
      ModeOptionsPanel.getFirstCheckBox(panel).setEnabled(true);
      assertEquals(9, panel.buildLabels(false, false, 1, null, false).length);
   }

   /** The trailing check adds its label once to a one-column list and to each half of two. */
   @Test
   public void theTrailingCheckAddsItsLabelToEachHalf() throws Exception {
      ModeOptionsPanel panel = new ModeOptionsPanel(false, false);
      ((JCheckBox) get(panel, OptionsPanel.class, "trailingCheck")).setSelected(true);
      assertEquals(14, panel.buildLabels(true, false, 1, null, false).length);
      assertEquals(26, panel.buildLabels(false, false, 1, null, false).length);
   }
}
