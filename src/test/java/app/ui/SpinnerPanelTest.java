package app.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;

import org.junit.Test;

/**
 * The minimum and maximum spinners: the values the panel starts from and the restore button.
 */
public class SpinnerPanelTest {

   private static JButton findButton(Container container) {
      for (Component c : container.getComponents()) {
         if (c.getClass() == JButton.class)
            return (JButton) c;
         if (c instanceof Container) {
            JButton b = findButton((Container) c);
            if (b != null)
               return b;
         }
      }
      return null;
   }

   @Test
   public void outOfRangeValuesFallBackToTheDefaults() {
      SpinnerPanel panel = new SpinnerPanel(new int[] { 5, -1, 101, 7 }, new int[] { 200, 30, -4, 40 });
      assertEquals(5, panel.getMinValue(0));
      assertEquals(10, panel.getMinValue(1));
      assertEquals(10, panel.getMinValue(2));
      assertEquals(20, panel.getMaxValue(0));
      assertEquals(30, panel.getMaxValue(1));
      assertEquals(10, panel.getMaxValue(2));
   }

   @Test
   public void restoreButtonPutsEverySpinnerBackToItsDefault() {
      SpinnerPanel panel = new SpinnerPanel(new int[] { 1, 2, 3, 4 }, new int[] { 5, 6, 7, 8 });
      findButton(panel).doClick(0);
      for (int i = 0; i < 4; i++) {
         assertEquals(10, panel.getMinValue(i));
         assertEquals(i < 2 ? 20 : 10, panel.getMaxValue(i));
      }
   }
}
