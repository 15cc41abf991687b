package app.dialog;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JList;

import org.junit.Test;

/**
 * The filter lists of the options dialogs when they are filled again for changed data.
 */
public class TabbedOptionsDialogTest {

   @Test
   public void refilledListKeepsTheChosenValuesThatAreStillOffered() {
      JList list = new JList();
      TabbedOptionsDialog.fillList(list, new Vector(Arrays.asList("a", "b", "c")));
      list.setSelectedIndices(new int[] {0, 1, 2});
      TabbedOptionsDialog.fillList(list, new Vector(Arrays.asList("c", "d", "a")));
      assertArrayEquals(new Object[] {"c", "a"}, list.getSelectedValues());
   }
}
