package app.ui;

import java.util.Vector;

/**
 * Two editable lists side by side.
 */
public class ListPairPanel extends BasePanel {
   private PrimaryListPanel firstList, secondList;

   public ListPairPanel(Vector first, Vector second) {
      firstList = new PrimaryListPanel(first);
      secondList = new PrimaryListPanel(second);
      layoutRow(this, firstList, secondList);
   }

   public final Vector getFirstList() {
      return firstList.getValues();
   }

   public final void setFirstList(Vector values) {
      firstList.setValues(values);
   }

   public final Vector getSecondList() {
      return secondList.getValues();
   }

   public final void setSecondList(Vector values) {
      secondList.setValues(values);
   }
}
