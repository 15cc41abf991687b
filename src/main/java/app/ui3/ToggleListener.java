/*
 * Shows the score view after retitling the window. On first use it creates the piece, queue and
 * result tables over new ItemTableModel, ScoreTableModel and AssignmentTableModel instances and
 * shows them with the list bar. Later uses show the existing tables and then refresh each one.
 */
package app.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.table.ItemTableModel;
import app.table.ScoreTableModel;
import app.table.AssignmentTableModel;
import app.text.StringDecoder;

class ToggleListener implements ActionListener {
   final MainWindow owner;

   ToggleListener(MainWindow owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent e) {
      MainWindow.window.setTitle(MainWindow.settings
            .formatTitle(StringDecoder.decode(12615)));

      // Only pieceTable is tested, so a null pieceTable means all three tables are built anew and
      // a non-null one means all three are reused.
      if (owner.pieceTable == null) {
         ItemTableModel pieceModel = new ItemTableModel(
               MainWindow.settings, false);
         owner.pieceTable = owner.createTable(pieceModel);

         ScoreTableModel scoreModel = new ScoreTableModel(
               MainWindow.settings, false);
         owner.queueTable = owner.createTable(scoreModel);

         AssignmentTableModel summaryModel = new AssignmentTableModel(
               MainWindow.settings);
         MainWindow.setResultTable(owner, owner
               .createTable(summaryModel));

         // showScores gets true only on this creation path; the reuse branch passes false.
         MainWindow.window.showScores(true,
               owner.queueTable, owner.pieceTable,
               MainWindow.getResultTable(owner),
               owner.getListBar());
      } else {
         MainWindow.window.showScores(false,
               owner.queueTable, owner.pieceTable,
               MainWindow.getResultTable(owner),
               owner.getListBar());
         // The refreshes run after showScores, in piece, result, queue order.
         MainWindow.settings
               .refreshTable(owner.pieceTable);
         MainWindow.settings
               .refreshTable(MainWindow.getResultTable(owner));
         MainWindow.settings
               .refreshTable(owner.queueTable);
      }
   }
}
