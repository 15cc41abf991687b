package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import org.junit.Test;

/**
 * The filter tab of FilterTabPanel: its nine values and the flags per filter field.
 */
public class FilterPanelTest {

   @Test
   public void valuesAndFieldFlagsComeBackPerRow() {
      FilterPanel panel = new FilterPanel(3, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
      assertEquals(1, panel.getFirstValue());
      assertEquals(9, panel.getNinthValue());
      panel.setSixthValue(60);
      assertEquals(60, panel.getSixthValue());

      // the two filter flags first, then three rows of one box per field
      List<JCheckBox> boxes = RulePanelTest.checkBoxes(panel, new ArrayList<JCheckBox>());
      assertEquals(2 + 3 * 3, boxes.size());
      boxes.get(1).doClick(0);
      boxes.get(2 + 3 + 2).doClick(0);
      assertTrue(panel.isSecondFlagSet());
      assertArrayEquals(new boolean[] { false, false, false }, panel.getFirstFlags());
      assertArrayEquals(new boolean[] { false, false, true }, panel.getSecondFlags());
      assertEquals(3, panel.getThirdFlags().length);
   }
}
