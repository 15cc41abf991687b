package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.report.PageSet;
import app.report.ReportLine;
import app.report.WeightTable;
import app.table.TableEditor;
import app.table2.ResultTable;
import app.table2.RowData;

import java.io.File;
import java.math.BigDecimal;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Data menu jobs DataTransferThread runs, from the point its dialogs hand on: the chosen op,
 * file and numbers go to dispatchAction as performAction passes them.
 */
public class DataJobsTest {
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private static TableEditor document(String name) {
      TableEditor editor = new ResultTable(0, false);
      editor.setSourceName(name);
      editor.createSession(true, false);
      return editor;
   }

   private static DataTransferThread job(TableEditor document, int op) {
      DataTransferThread job = new DataTransferThread(false);
      job.configure(null, document, false, false, true, op);
      return job;
   }

   /** Job 44, op 7 (dataTailItemA): another competition file's point tables replace the document's. */
   @Test
   public void takingOverPointTablesReplacesTheDocumentsTables() throws Exception {
      TableEditor other = document("B");
      WeightTable points = new WeightTable("Cup");
      points.setValue(0, 100);
      points.setValue(1, 80);
      other.getModel().getSourceLines1().addElement(points);
      File file = new File(folder.getRoot(), "B.dat");
      other.getModel().saveState(file);
      TableEditor doc = document("A");
      doc.getModel().getSourceLines1().addElement(new WeightTable("Old"));

      job(doc, 7).dispatchAction(7, file, 0, 0, false);

      Vector tables = doc.getModel().getSourceLines1();
      assertEquals(other.getModel().getSourceLines1().size(), tables.size());
      WeightTable taken = (WeightTable) tables.lastElement();
      assertEquals("Cup", taken.getName());
      assertEquals(80, taken.valueAt(1));
   }

   /** Job 44, op 21 (dataTailItemT): the teams of another file join the document's teams. */
   @Test
   public void takingOverTeamsAddsTheOtherFilesTeams() throws Exception {
      TableEditor other = document("B");
      PageSet team = other.getModel().newSegment(false);
      team.setSurname("Relay");
      other.getModel().getRowVector().addElement(team);
      File file = new File(folder.getRoot(), "B.dat");
      other.getModel().saveState(file);
      TableEditor doc = document("A");

      job(doc, 21).dispatchAction(21, file, 0, 0, false);

      Vector teams = doc.getModel().getRowVector();
      assertEquals(1, teams.size());
      assertEquals("Relay", ((RowData) teams.elementAt(0)).getSurname());
   }

   /** Data operation 20: another file's lines, taken into a document with none, come in their order. */
   @Test
   public void takingOverLinesIntoAnEmptyDocumentKeepsTheirOrder() throws Exception {
      TableEditor other = document("B");
      Vector source = other.getModel().getItemList();
      source.addElement(line(other, "Alder", "7"));
      source.addElement(other.getModel().newLine());
      source.addElement(line(other, "Birch", "8"));
      File file = new File(folder.getRoot(), "B.dat");
      other.getModel().saveState(file);
      TableEditor doc = document("A");

      job(doc, 20).dispatchAction(20, file, 0, 0, false);

      Vector lines = doc.getModel().getItemList();
      assertEquals(2, lines.size());
      assertEquals("Alder 7", name((ReportLine) lines.elementAt(0)));
      assertEquals("Birch 8", name((ReportLine) lines.elementAt(1)));
   }

   private static ReportLine line(TableEditor document, String surname, String code) {
      ReportLine line = document.getModel().newLine();
      line.setSurname(surname);
      line.setComment(code);
      return line;
   }

   private static String name(ReportLine line) {
      return line.getSurname() + " " + line.getComment();
   }

   /**
    * The score tables as formatItem's UpdateViewListener builds them: an edit of a points cell of
    * a row it leaves open goes to the document's point table rounded to three places; a negative
    * value is dropped.
    */
   @Test
   public void anEditInTheScoreTableSetsThePointsOfThatPlace() {
      TableEditor doc = document("A");
      app.table.ScoreTableModel scores = new app.table.ScoreTableModel(doc, true);
      WeightTable table = (WeightTable) doc.getModel().getSourceLines1().elementAt(2);
      double kept = table.scaleAt(3);

      scores.setValueAt(new BigDecimal("12.3456"), 2, 4);
      scores.setValueAt(new BigDecimal("-1"), 2, 5);

      assertEquals(12.346, table.scaleAt(2), 0.0);
      assertEquals(new BigDecimal("12.346"), scores.getValueAt(2, 4));
      assertEquals(kept, table.scaleAt(3), 0.0);
   }

   /**
    * The questions performAction asks before the jobs the Data items start (file, record count,
    * range): the resets (1, 2, 3, 22) take no file, the takeovers (7, 21) do.
    */
   @Test
   public void eachJobAsksForTheFileAndRangeItUses() {
      DataTransferThread job = new DataTransferThread(false);
      assertEquals("--- --- --- --- F-- F--", flow(job, new int[] {1, 2, 3, 22, 7, 21}));
   }

   /** The sheet jobs: 51 and 52 import a range of a file, 53 clears the sheet after a warning. */
   @Test
   public void theSheetImportsAskForAFileAndARangeAndClearingWarns() {
      DataTransferThread job = new app.ui2.SprDialogHandler(false);
      assertEquals("FCR FCR ---", flow(job, new int[] {51, 52, 53}));
      assertTrue(job.needsOptionDialog(53) && !job.needsOptionDialog(51));
   }

   private static String flow(DataTransferThread job, int[] ops) {
      StringBuffer flow = new StringBuffer();
      for (int i = 0; i < ops.length; i++) {
         flow.append(i == 0 ? "" : " ");
         flow.append(job.requiresFileChoice(ops[i]) ? 'F' : '-');
         flow.append(job.isCountAction(ops[i]) ? 'C' : '-');
         flow.append(job.isRangeAction(ops[i]) ? 'R' : '-');
      }
      return flow.toString();
   }
}
