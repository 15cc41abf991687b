package app.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK of the new-file navigator: starts a new document of the chosen kind for the current season
 * and shows it.
 */
class ResetHandler implements ActionListener {

   private final ResetListener listener;

   ResetHandler(ResetListener listener) {
      this.listener = listener;
   }

   public final void actionPerformed(ActionEvent e) {
      MainWindow owner = listener.owner;
      owner.navigator.setVisible(false);
      MainWindow.settings.setSourceName(owner.navigator.getSelectedChoice());
      // The job closes the open document, starts the new one and enables the menus for it.
      owner.startJob(true, true, true, 0, null, true);
   }
}
