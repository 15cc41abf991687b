package app.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * Runs the command of a menu item through the controller; a check item also hands on whether it
 * is ticked now.
 */
public class MenuCommandListener implements ActionListener {
   final MainWindow owner;

   final int command;

   public MenuCommandListener(MainWindow owner, int command) {
      this.owner = owner;
      this.command = command;
   }

   public final void actionPerformed(ActionEvent e) {
      owner.runItem(command, ((AbstractButton) e.getSource()).isSelected());
   }
}
