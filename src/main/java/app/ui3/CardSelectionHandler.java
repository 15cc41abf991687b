package app.ui3;

import app.dialog.TabbedOptionsDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK of the card dialog: hides the dialog and shows the list of the token in its tab slot, built
 * with the choice the dialog now holds.
 */
public class CardSelectionHandler implements ActionListener {

   private final MainWindow owner;
   private final String token;
   private final int mode;
   private final TabbedOptionsDialog dialog;

   public CardSelectionHandler(MainWindow owner, String token, int mode, TabbedOptionsDialog dialog) {
      this.owner = owner;
      this.token = token;
      this.mode = mode;
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e) {
      dialog.setVisible(false);
      owner.populateRow2(token, mode);
   }
}
