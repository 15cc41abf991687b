package app.table;

import java.awt.Cursor;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingWorker;

import app.report.ValueParser;

/**
 * The job TableEditor.confirmAndRun starts after its confirm dialogs: the list the table shows,
 * the name lines or the configs, goes back to the state of a new list. Every row is removed the
 * way removeSelectedRows removes a selected one (a name line only when checkRowValid lets it go),
 * and a config list gets its one empty config again. The wait cursor set by the caller is put back
 * and the table refreshed when the job ends.
 * <p>
 * Low confidence: no line of the code names the job. The reading rests on the name restoreRows,
 * on the (table, isStudent) pair and the after-change steps it shares with removeSelectedRows, on
 * "restore one empty configuration row" there, and on the confirm dialog defaulting to cancel.
 */
public class ProgressTask extends SwingWorker<Void, Void> {

   private TableEditor editor;
   private JTable table;
   private boolean isStudent;

   public ProgressTask(TableEditor editor) {
      this.editor = editor;
   }

   static void configureTable(ProgressTask task, JTable table) {
      task.table = table;
   }

   /**
    * The register and signature choices of the primary dialog are taken but not used: nothing in
    * the code reads them, and the job is the same without them.
    */
   static void configureOptions(ProgressTask task, boolean isStudent, boolean loadServiceRegister,
         boolean notSignature) {
      task.isStudent = isStudent;
   }

   /** Bottom-up, like removeSelectedRows. Name lines that checkRowValid refuses stay. */
   @Override
   protected Void doInBackground() {
      ValueParser session = editor.getSession();
      Vector rows;
      if (isStudent) {
         rows = session.getNameLines();
      } else {
         rows = session.getRowsEI();
      }
      boolean removed = false;
      for (int i = rows.size() - 1; i >= 0; i--) {
         if (!isStudent || editor.checkRowValid(rows, i)) {
            rows.removeElementAt(i);
            removed = true;
         }
      }
      if (removed) {
         // restore one empty configuration row
         if (!isStudent) {
            rows.addElement(editor.newConfig());
         }
         session.setDirty(true);
         session.refreshPages();
      }
      return null;
   }

   @Override
   protected void done() {
      editor.getParentFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      editor.refreshTable(table);
   }
}
