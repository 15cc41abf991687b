package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.report.GlobalState;

public class MiscOptionsPanelTest {

   /** A click stores the option at once, and the next panel shows the stored state. */
   @Test
   public void clickStoresOptionAndNextPanelShowsIt() {
      GlobalState.setFirstOption(false);
      MiscOptionsPanel panel = new MiscOptionsPanel();
      MiscOptionsPanel.getFirstCheckBox(panel).doClick();
      assertTrue(GlobalState.isFirstOption());
      assertTrue(MiscOptionsPanel.getFirstCheckBox(new MiscOptionsPanel()).isSelected());
      MiscOptionsPanel.selectionToggleOf(panel).setSelected(true);
      MiscOptionsPanel.selectionToggleOf(panel).doClick();
      assertFalse(GlobalState.isSelectionMode());
   }
}
