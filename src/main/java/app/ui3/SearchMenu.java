package app.ui3;

import app.dialog.DialogCloser;
import app.dialog.OptionPanel;
import app.dialog.ResultPanel;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The duplicate search of the document: its options dialog, whose OK lists the values that more
 * than one entry holds in each chosen field and the pairs of entries that match.
 */
class SearchMenu {
   final ResultBuilder resultBuilder = new ResultBuilder();

   private OptionPanel dialog;

   /** Opens the options dialog; it is built once. */
   final void open() {
      if (dialog == null) {
         dialog = new OptionPanel(MainWindow.window);
         dialog.addOkListener(new SearchActionListener(this, dialog));
         dialog.addCancelListener(new DialogCloser(dialog));
      }
      MainWindow.window.centerWindow(dialog);
   }

   /** Builds the window of a search: one list per searched field, then the matching pairs. */
   static final class ResultBuilder {
      /** The columns of a matching pair's row, as buildConflictTable fills them. */
      private static final int PAIR_COLUMNS = 5;

      /** A list or table that was not searched is null and left out. */
      final ResultPanel build(Vector gr, Vector sr, Vector qr, Vector pr, Vector nr, Vector qs,
            Object[][] matrix) {
         Vector[] lists = {gr, sr, qr, pr, nr, qs};
         JPanel results = new JPanel(new GridLayout(0, 1));
         for (int i = 0; i < lists.length; i++) {
            if (lists[i] != null) {
               results.add(new JScrollPane(new JList(lists[i])));
            }
         }
         if (matrix != null) {
            results.add(new JScrollPane(new JTable(new DefaultTableModel(matrix, new Object[PAIR_COLUMNS]))));
         }
         return new ResultPanel(MainWindow.window, results);
      }
   }
}
