package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The formatting check boxes: which boxes start selected and which ones the panel shows.
 */
public class OptionPanelTest {

   @Test
   public void defaultBoxIsShownAndSelectedOnlyWithTheDefaultFlag() {
      OptionPanel withDefault = new OptionPanel(true, false, false, false);
      assertTrue(withDefault.isDefaultChecked());
      assertTrue(withDefault.isBoldChecked());
      assertSame(withDefault.topPanel, withDefault.defaultCheck.getParent());

      OptionPanel plain = new OptionPanel(false, false, false, false);
      assertFalse(plain.isDefaultChecked());
      assertSame(plain.topPanel, plain.readOnlyCheck.getParent());
      assertTrue(plain.isFirstRadioSelected());
   }

   @Test
   public void compactPanelLeavesOutTheRadioSection() {
      assertSame(null, new OptionPanel(false, false, false, true).bottomPanel.getParent());
      OptionPanel full = new OptionPanel(false, false, false, false);
      assertSame(full, full.bottomPanel.getParent());
   }
}
