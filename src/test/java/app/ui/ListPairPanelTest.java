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
   public void blankLinesOfAnEditedListAreDropped() {
      ListPairPanel pair = new ListPairPanel(new Vector(Arrays.asList("a")), new Vector(Arrays.asList("c")));
      area((PrimaryListPanel) pair.getComponent(1)).setText("c\n\nd\n");
      assertEquals(Arrays.asList("c", "d"), pair.getSecondList());
   }
}
