package app.ui;

import static org.junit.Assert.assertEquals;

import javax.swing.JCheckBox;

import org.junit.Test;

import app.report.GlobalState;

public class MiscOptionsPanelTest {

   /** Each check box chooses one list of the duplicate search, in list order, then the pairs. */
   @Test
   public void theCheckBoxesChooseTheListsTheDuplicateSearchCollects() {
      MiscOptionsPanel panel = new MiscOptionsPanel();
      JCheckBox[] boxes = {MiscOptionsPanel.getFirstCheckBox(panel), MiscOptionsPanel.getSecondCheckBox(panel),
            panel.autoCheckBox, panel.flagCheckBox, MiscOptionsPanel.selectionToggleOf(panel),
            MiscOptionsPanel.secondToggleOf(panel)};
      for (int i = 0; i < boxes.length; i++) {
         boolean before = listFlag(i);
         assertEquals(before, boxes[i].isSelected());
         boxes[i].doClick();
         assertEquals(!before, listFlag(i));
         for (int j = 0; j < boxes.length; j++) {
            if (j != i) {
               assertEquals(boxes[j].isSelected(), listFlag(j));
            }
         }
         boxes[i].doClick();
         assertEquals(before, listFlag(i));
      }
   }

   private static boolean listFlag(int index) {
      switch (index) {
         case 0: return GlobalState.isList0Enabled();
         case 1: return GlobalState.isList1Enabled();
         case 2: return GlobalState.isList2Enabled();
         case 3: return GlobalState.isList3Enabled();
         case 4: return GlobalState.isList4Enabled();
         default: return GlobalState.isMatrixEnabled();
      }
   }
}
