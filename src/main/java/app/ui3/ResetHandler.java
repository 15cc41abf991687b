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
      MainWindow.settings.clearSelection();
      MainWindow.settings.setSourceName(owner.navigator.getSelectedChoice());
      // The new document is limited like the program, whose restricted mode is always on.
      MainWindow.settings.createSession(true, true);
      owner.refreshWindow();
   }
}
