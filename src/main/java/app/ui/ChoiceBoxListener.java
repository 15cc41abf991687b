package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.report.GlobalState;

/** Keeps GlobalState's empty text at the item chosen in ProjectPanel's choice box. */
class ChoiceBoxListener implements ItemListener {
   final ProjectPanel owner;

   ChoiceBoxListener(ProjectPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED)
         GlobalState.setEmptyText((String) ProjectPanel.getChoiceBox(owner).getSelectedItem());
   }
}
