package app.ui2;

import static app.BareObjects.allocate;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.config.PropertiesLoader;
import app.report.ValueParser;
import app.table.TableEditor;
import app.table2.ResultTable;
import app.ui.MainFrame;
import app.ui3.DataTransferThread;
import app.ui3.MainWindow;
import app.ui3.PortSettingsTableModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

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
      for (int setting = 1; setting <= 3; setting++) {
         MainWindow.setScreenSizeFromText("", setting);
      }
   }

   private static TableWindow bareController() throws Exception {
      TableWindow gui = (TableWindow) allocate(TableWindow.class);
      app.BareObjects.set(gui, MainWindow.class, "devices", new int[] {-1, -1, -1});
      return gui;
   }

   /** The frame allocated bare, with the lock its title's change notice takes. */
   private static MainFrame bareFrame() throws Exception {
      MainFrame frame = (MainFrame) allocate(ui.options.MainWindow.class);
      app.BareObjects.put(frame, java.awt.Component.class, "objectLock", new Object());
      return frame;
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
      MainWindow.window = bareFrame();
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

   /**
    * New (after Close): the job that the navigator's OK (ResetHandler) starts begins a document
    * without the closed one's file, so its first save asks. The new item's own listener stops at
    * the navigator, a dialog, and the job's refresh after the new document at the bare frame.
    */
   @Test
   public void newDocumentHasNoFile() throws Exception {
      TableWindow gui = bareController();
      MainWindow.window = bareFrame();
      MainWindow.settings = new ResultTable(0, false);
      MainWindow.settings.setSourceName("A");
      MainWindow.settings.setFile(folder.newFile());

      gui.startJob(true, true, true, 0, null, true);
      TableWindow.getBackgroundJob(gui).getWorker().join();

      assertNotNull(MainWindow.settings.getModel());
      assertNull(MainWindow.settings.getFile());
   }

   /**
    * In place (the save after each entry, saveSession): the job writes the document over its own
    * file, clears the pending flag and names the file in the title. With the blank strings the
    * sibling file it copies from is the file itself, which the job then deletes.
    */
   @Test
   public void inPlaceSaveClearsThePendingFlagAndTitlesTheFile() throws Exception {
      TableWindow gui = (TableWindow) allocate(TableWindow.class);
      MainWindow.window = bareFrame();
      MainWindow.settings = openEditor();
      File own = folder.newFile();
      MainWindow.settings.setFile(own);
      MainWindow.settings.setPending(true);

      gui.saveSession();
      Thread worker = TableWindow.getBackgroundJob(gui).getWorker();
      if (worker != null) {
         worker.join();
      }

      assertFalse(MainWindow.settings.isChosenFlag());
      assertTrue(MainWindow.window.getTitle().startsWith(own.getPath()));
   }

   /**
    * Exit (ExitAction) saves the open document and waits for that job before it writes the
    * settings, where it stops: the blank strings name their path by an empty property key.
    */
   @Test
   public void exitSavesTheDocumentBeforeTheSettings() throws Exception {
      TableWindow gui = bareController();
      MainWindow.window = bareFrame();
      MainWindow.settings = openEditor();
      MainWindow.settings.setFile(folder.newFile());
      gui.loadSettings(new Properties());

      assertThrows(IllegalArgumentException.class, () -> new ExitAction(gui).actionPerformed(null));
      assertNull(TableWindow.getBackgroundJob(gui).getWorker());
      assertFalse(MainWindow.settings.isChosenFlag());
   }

   /**
    * The settings file keeps the port settings and the page margins (the program's defaults when
    * none are saved) for the next start. With the blank string table the three port keys are one
    * key, so port setting 3, written last, comes back for all three.
    */
   @Test
   public void portsAndMarginsComeBackAtTheNextStart() throws Exception {
      TableWindow gui = bareController();
      MainWindow.settings = new ResultTable(0, false);
      gui.loadSettings(new Properties());
      assertArrayEquals(new int[] {20, 20, 10, 10}, MainWindow.settings.getSecondaryOption());
      MainWindow.setScreenSizeFromText("ttyT", 3);
      gui.setStage(3, 14, 14);
      MainWindow.settings.setColumnAt(15, 0);
      MainWindow.settings.setRowAt(25, 3);
      File file = folder.newFile();
      try (OutputStream out = new FileOutputStream(file)) {
         gui.collectSettings().store(out, null);
      }

      MainWindow.setScreenSizeFromText("", 3);
      MainWindow.settings = new ResultTable(0, false);
      TableWindow next = bareController();
      next.loadSettings(new PropertiesLoader().load(file.getPath()));

      assertEquals("ttyT", new PortSettingsTableModel(MainWindow.settings, next).getValueAt(14, 2));
      assertArrayEquals(new int[] {15, 10, 10, 10}, MainWindow.settings.getPrimaryOption());
      assertArrayEquals(new int[] {20, 20, 10, 25}, MainWindow.settings.getSecondaryOption());
   }
}
