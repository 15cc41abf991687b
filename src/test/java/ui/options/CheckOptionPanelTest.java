package ui.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;

import org.junit.Test;

import app.text.StringDecoder;

/**
 * The include box of the column options tab: shown in the check row, and the list keeps its entry
 * until the box is cleared.
 */
public class CheckOptionPanelTest {

   private static void collect(Container container, List<JCheckBox> checks) {
      for (Component c : container.getComponents()) {
         if (c instanceof JCheckBox)
            checks.add((JCheckBox) c);
         else if (c instanceof Container)
            collect((Container) c, checks);
      }
   }

   @Test
   public void clearingTheIncludeBoxDropsItsEntryFromTheList() {
      CheckOptionPanel panel = new CheckOptionPanel(false, false);
      List<JCheckBox> shown = new ArrayList<>();
      collect(panel, shown);
      assertEquals(6, shown.size());
      JCheckBox include = shown.get(5);
      assertTrue(include.isSelected());

      Vector<String> labels = new Vector<>();
      labels.addElement(StringDecoder.decode(303));
      labels.addElement(StringDecoder.decode(303));
      panel.removeIfUnchecked(labels);
      assertEquals(2, labels.size());
      include.setSelected(false);
      panel.removeIfUnchecked(labels);
      assertEquals(1, labels.size());
   }
}
