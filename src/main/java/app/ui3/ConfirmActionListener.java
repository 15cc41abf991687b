/*
 * Fills one row of the owner's display once its confirm dialog is answered, then hides that
 * dialog.
 */
package app.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.text.StringDecoder;

class ConfirmActionListener implements ActionListener {
   final int index;

   final String message;

   final MainWindow owner;

   ConfirmActionListener(MainWindow owner, int index, String encodedTitle) {
      this.owner = owner;
      this.index = index;
      this.message = encodedTitle;
   }

   public final void actionPerformed(ActionEvent e) {
      // A cancelled or dismissed dialog puts a fixed decoded text into row index instead of the
      // message given at construction.
      if (owner.confirmDialog.wasCancelled()
            || owner.confirmDialog.wasDismissed())
         owner.populateRow2(
               StringDecoder.decode(20443),
               index);
      else
         owner.populateRow2(message, index);
      owner.confirmDialog.setVisible(false);
   }
}
