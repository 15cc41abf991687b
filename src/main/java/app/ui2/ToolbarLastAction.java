package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui3.MainWindow;

import javax.swing.JTable;

/**
 * Selects the last row of the current table and scrolls to it.
 */
class ToolbarLastAction implements ActionListener {
   final TableWindow gui;

   ToolbarLastAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      JTable table = MainWindow.settings.getCurrentTable();
      MainWindow.settings.selectLastRow(table);
      MainWindow.settings.scrollSelectedRow(table, true);
   }
}
