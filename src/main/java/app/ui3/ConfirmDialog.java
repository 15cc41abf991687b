package app.ui3;

import app.text.StringDecoder;
import app.ui.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Asks to confirm the showing of an item. However it is left, by OK, by cancel or by its close
 * box (dismissed), the caller's action runs and reads how.
 */
class ConfirmDialog extends JDialog {
   private JButton okButton = new JButton(StringDecoder.decode(17389));
   private JButton cancelButton = new JButton(StringDecoder.decode(5466));
   private boolean cancelled;
   private boolean dismissed;
   private ActionListener action;

   ConfirmDialog(MainFrame frame, String title, ActionListener action) {
      super(frame, title, true);
      this.action = action;
      ActionListener buttons = new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            leave(e.getSource() == cancelButton, false, e);
         }
      };
      okButton.addActionListener(buttons);
      cancelButton.addActionListener(buttons);
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            leave(false, true, new ActionEvent(ConfirmDialog.this, ActionEvent.ACTION_PERFORMED, null));
         }
      });
      JPanel southPanel = new JPanel();
      southPanel.add(okButton);
      southPanel.add(cancelButton);
      getContentPane().add(southPanel, StringDecoder.decode(2011));
      pack();
   }

   private void leave(boolean cancel, boolean dismiss, ActionEvent e) {
      cancelled = cancel;
      dismissed = dismiss;
      action.actionPerformed(e);
   }

   final boolean wasCancelled() {
      return cancelled;
   }

   final boolean wasDismissed() {
      return dismissed;
   }
}
