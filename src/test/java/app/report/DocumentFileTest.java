package app.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import app.table.TableEditor;
import app.table2.DataSource;
import app.table2.ResultTable;
import app.ui.MainFrame;
import app.ui3.DataTransferThread;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The competition file: what the save job writes (saveState) the open job reads (restoreState). */
public class DocumentFileTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   /** A sheet document saved with an entry and a team gives them back, with its kind and season. */
   @Test
   public void sheetDocumentOpensWithItsEntriesAndTeams() {
      ValueParser saved = new DataSource("A", 7, false);
      saved.prepare();
      ReportLine entry = saved.newLine();
      entry.setSurname("Alder");
      saved.getItemList().addElement(entry);
      PageSet team = saved.newSegment(true);
      team.setSurname("Team");
      saved.getLinks().addElement(team);
      File file = new File(folder.getRoot(), "doc");
      saved.saveState(file);

      ValueParser opened = new DataSource(false);
      opened.restoreState(file);

      assertEquals("A", opened.getText());
      assertEquals(7, opened.getCategoryNumber());
      assertEquals(saved.getCurrentIndex(), opened.getCurrentIndex());
      assertArrayEquals(saved.getShortNames(), opened.getShortNames());
      assertEquals("Alder", ((ReportLine) opened.getItemList().elementAt(0)).getSurname());
      assertEquals("Team", ((PageSet) opened.getLinks().elementAt(0)).getSurname());
   }

   /** A category's row and column slot texts are saved with the document and open as saved. */
   @Test
   public void categorySlotTextsOpenAsSaved() {
      ValueParser saved = new ValueParser("A", 7, false);
      saved.prepare();
      ReportConfig category = (ReportConfig) saved.getGroupsG().elementAt(0);
      category.setRowSlot("Heat", 0);
      category.setColumnSlot("Lane", 1);
      File file = new File(folder.getRoot(), "doc");
      saved.saveState(file);

      ValueParser opened = new ValueParser(false);
      opened.restoreState(file);

      ReportConfig read = (ReportConfig) opened.getGroupsG().elementAt(0);
      assertEquals("Heat Lane", read.getRowSlot(0) + " " + read.getColumnSlot(1));
   }

   /** The restricted mode's documents are limited: saving them writes nothing. */
   @Test
   public void limitedDocumentIsNotWritten() {
      ValueParser limited = new ValueParser("A", 7, true);
      limited.prepare();
      File file = new File(folder.getRoot(), "doc");
      limited.saveState(file);

      assertFalse(file.exists());
   }

   /**
    * The open job, with the flags the open item gives it, does not make a file that is no
    * document the current file; it stops at the message that names the file, over the frame that
    * cannot be built here.
    */
   @Test
   public void fileThatIsNoDocumentDoesNotOpen() throws Exception {
      TableEditor editor = new ResultTable(0, false);
      editor.chooseFileOrGet(false, folder.newFile());
      DataTransferThread job = new DataTransferThread(false);
      job.configure((MainFrame) app.BareObjects.allocate(ui.options.MainWindow.class), editor, true, true, false, 0);

      job.startWorker();
      job.getWorker().join();

      assertNull(editor.getFile());
   }
}
