package app.ui2;

import static app.BareObjects.allocate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import app.report.ValueParser;
import app.table.TableEditor;
import app.table2.ResultTable;
import app.ui.MainFrame;
import app.ui3.MainWindow;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The File menu's jobs, run as the items run them, behind their dialogs. */
public class FileJobsTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @After
   public void dropController() {
      MainWindow.window = null;
      MainWindow.settings = null;
   }

   /** The editor the controller creates (createSettings), with an unrestricted document open. */
   private static TableEditor openEditor() {
      TableEditor editor = new ResultTable(0, false);
      editor.setSourceName("A");
      editor.createSession(true, false);
      return editor;
   }

   /** A recent file is taken without the open dialog and becomes the file the open job reads. */
   @Test
   public void recentFileIsChosenWithoutDialog() throws IOException {
      TableEditor editor = new ResultTable(0, false);
      File file = folder.newFile();

      assertSame(file, editor.chooseFileOrGet(false, file));
      assertSame(file, editor.getSelected());
   }

   /** The newest file comes first, a file already listed is not listed twice, the oldest drops. */
   @Test
   public void recentFilesKeepFiveNewestFirst() {
      TableEditor editor = new ResultTable(0, false);
      for (int i = 0; i < 6; i++) {
         editor.addRecentFile(new File("f" + i));
      }
      editor.addRecentFile(new File("f3"));

      assertEquals("f5", editor.getRecentFilePath(0));
      assertEquals("f1", editor.getRecentFilePath(4));
   }

   /**
    * Save copy: with the export file the item's dialog sets, the save job writes the document to it
    * and leaves the document's own file the current one.
    */
   @Test
   public void saveCopyWritesTheDocumentToTheExportFile() throws Exception {
      TableWindow gui = (TableWindow) allocate(TableWindow.class);
      MainWindow.window = (MainFrame) allocate(ui.options.MainWindow.class);
      TableEditor editor = openEditor();
      MainWindow.settings = editor;
      File own = folder.newFile();
      File copy = new File(folder.getRoot(), "copy");
      editor.setFile(own);
      editor.setExportFile(copy);
      editor.setChosenAltFlag(true);
      editor.setPending(true);

      gui.startJob(false, false, false, 0, null, false);
      Thread worker = TableWindow.getBackgroundJob(gui).getWorker();
      if (worker != null) {
         worker.join();
      }

      ValueParser opened = new app.table2.DataSource(false);
      opened.restoreState(copy);
      assertEquals("A", opened.getText());
      assertFalse(editor.isChosenAltFlag());
      assertSame(own, editor.getFile());
   }
}
