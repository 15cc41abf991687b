package app.ui;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.Test;

/**
 * The list tabs of SettingsTabDialog and TabsDialog: the lists they are given and what the user
 * edits come back as the dialog's lists.
 */
public class ListPairPanelTest {

   private static JTextArea area(PrimaryListPanel panel) {
      return (JTextArea) ((JScrollPane) panel.getComponent(0)).getViewport().getView();
   }

   @Test
   public void editedLinesComeBackAsTheListAndBlankLinesAreDropped() {
      ListPairPanel pair = new ListPairPanel(new Vector(Arrays.asList("a", "b")), new Vector(Arrays.asList("c")));
      assertEquals(Arrays.asList("a", "b"), pair.getFirstList());
      assertEquals(Arrays.asList("c"), pair.getSecondList());

      PrimaryListPanel second = (PrimaryListPanel) pair.getComponent(1);
      area(second).setText("c\n\nd\n");
      assertEquals(Arrays.asList("c", "d"), pair.getSecondList());

      pair.setFirstList(new Vector());
      assertEquals(0, pair.getFirstList().size());
   }
}
