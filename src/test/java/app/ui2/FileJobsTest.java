package app.ui2;

import static app.BareObjects.allocate;
import static app.BareObjects.get;
import static app.BareObjects.set;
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

import java.awt.HeadlessException;
import java.awt.Point;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Properties;

import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;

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

   /**
    * The frame variant with its menus and tool bar built (buildMenus, buildToolBar), reading its
    * settings file at path.
    */
   private static MainFrame builtFrame(String path) throws Exception {
      MainFrame frame = (MainFrame) allocate(ui.options.MainWindow.class);
      set(frame, MainFrame.class, "menuBar", new JMenuBar());
      set(frame, MainFrame.class, "recentFileItems", new JMenuItem[5]);
      set(frame, MainFrame.class, "filePath", path);
      set(frame, MainFrame.class, "mainToolBar", new JToolBar());
      for (String builder : new String[] {"buildMenus", "buildToolBar"}) {
         Method build = MainFrame.class.getDeclaredMethod(builder);
         build.setAccessible(true);
         build.invoke(frame);
      }
      return frame;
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

   /**
    * Open, through recent item 1 as the start binds it, from an empty window: the file is read and
    * becomes the current one, and the item's label names it. The start read an empty settings
    * file and the editor's list is given the file afterwards, so the label, which the frame reads
    * from the settings file, names it only when the open writes the settings. The file's path is
    * short: a label over 32 characters is shortened with the separator, whose key is blank. The
    * views the job builds last (refreshWindow) need the built frame, and stop there.
    */
   @Test
   public void recentItemOpensTheFileAndItsLabelNamesIt() throws Exception {
      File file = folder.newFile("o");
      openEditor().getModel().saveState(file);
      String settingsFile = folder.newFile().getPath();
      TableWindow gui = bareController();
      set(gui, MainWindow.class, "ownerWindow", gui);
      MainWindow.settings = new ResultTable(0, false);
      gui.loadSettings(new PropertiesLoader().load(settingsFile));
      MainWindow.window = builtFrame(settingsFile);
      MainWindow.settings.setRecentFilePath(file.getPath(), 0);
      Method bind = MainWindow.class.getDeclaredMethod("bindItems");
      bind.setAccessible(true);
      bind.invoke(gui);

      JMenuItem recent = (JMenuItem) get(MainWindow.window, MainFrame.class, "recentItem");
      recent.doClick();
      TableWindow.getBackgroundJob(gui).getWorker().join();

      assertEquals(file, MainWindow.settings.getFile());
      assertEquals("A", MainWindow.settings.getModel().getText());
      assertEquals("1" + file.getPath(), recent.getText());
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

   /** A file dialog opened at a slot's recorded folder or file leaves that folder or file in place. */
   @Test
   public void fileDialogKeepsTheExistingFolderAndFileOfItsSlot() throws Exception {
      // With the blank string table the placeholder the dialog makes and removes there is the
      // folder (or file) itself; the dialog stops at its showing, headless.
      TableEditor editor = new ResultTable(0, false);
      File dir = folder.newFolder();
      File file = folder.newFile();
      editor.setSlotName(dir.getPath(), 2);
      editor.setSlotName(file.getPath(), 3);

      assertThrows(HeadlessException.class, () -> editor.chooseFile("", 2, ""));
      assertThrows(HeadlessException.class, () -> editor.chooseFile("", 3, ""));

      assertTrue(dir.isDirectory());
      assertTrue(file.isFile());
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
    * settings, where it stops: the frame, allocated bare, names no settings file (closing a bare
    * frame would hang, and the program's end would end the tests).
    */
   @Test
   public void exitSavesTheDocumentBeforeTheSettings() throws Exception {
      TableWindow gui = bareController();
      MainWindow.window = bareFrame();
      MainWindow.settings = openEditor();
      MainWindow.settings.setFile(folder.newFile());
      gui.loadSettings(new Properties());

      assertThrows(NullPointerException.class, () -> new ExitAction(gui).actionPerformed(null));
      assertNull(TableWindow.getBackgroundJob(gui).getWorker());
      assertFalse(MainWindow.settings.isChosenFlag());
   }

   /**
    * The settings file keeps the port settings, the page margins and the frame's size, place and
    * full-screen flag (the program's defaults when none are saved) for the next start. With the
    * blank string table the three port keys are one key, so port setting 3, written last, comes
    * back for all three. The frame's values are set as its component listener keeps them.
    */
   @Test
   public void portsMarginsAndWindowComeBackAtTheNextStart() throws Exception {
      TableWindow gui = bareController();
      MainWindow.settings = new ResultTable(0, false);
      gui.loadSettings(new Properties());
      assertArrayEquals(new int[] {20, 20, 10, 10}, MainWindow.settings.getSecondaryOption());
      assertEquals(920, get(gui, MainWindow.class, "frameWidth"));
      assertEquals(690, get(gui, MainWindow.class, "frameHeight"));
      MainWindow.setScreenSizeFromText("ttyT", 3);
      gui.setStage(3, 14, 14);
      MainWindow.settings.setColumnAt(15, 0);
      MainWindow.settings.setRowAt(25, 3);
      MainWindow.window = (MainFrame) allocate(ui.options.MainWindow.class);
      set(MainWindow.window, MainFrame.class, "windowWidth", 1024);
      set(MainWindow.window, MainFrame.class, "windowHeight", 700);
      set(MainWindow.window, MainFrame.class, "windowX", 30);
      set(MainWindow.window, MainFrame.class, "windowY", 40);
      set(MainWindow.window, MainFrame.class, "fullScreen", true);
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
      assertEquals(1024, get(next, MainWindow.class, "frameWidth"));
      assertEquals(700, get(next, MainWindow.class, "frameHeight"));
      assertEquals(new Point(30, 40), get(next, MainWindow.class, "framePlace"));
      assertEquals(true, get(next, MainWindow.class, "fullScreen"));
   }
}
