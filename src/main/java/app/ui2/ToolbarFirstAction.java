package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui3.MainWindow;

import javax.swing.JTable;

/**
 * Selects the first row of the current table and scrolls to it.
 */
class ToolbarFirstAction implements ActionListener {
   final TableWindow gui;

   ToolbarFirstAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      JTable table = MainWindow.settings.getCurrentTable();
      table.setRowSelectionInterval(0, 0);
      MainWindow.settings.scrollSelectedRow(table, false);
   }
}
