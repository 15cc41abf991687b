package app.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

/**
 * Refreshes a table after a choice in one of its combo editors, so the rebuilt cells and the
 * new editors show the value that was chosen.
 */
class ComboChangeListener implements ActionListener {

   final TableEditor editor;
   final JTable table;

   ComboChangeListener(TableEditor editor, JTable table) {
      this.editor = editor;
      this.table = table;
   }

   public final void actionPerformed(ActionEvent e) {
      editor.refreshTable(table);
   }
}
