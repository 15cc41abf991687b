package app.dialog;

import static app.BareObjects.allocate;
import static app.BareObjects.get;
import static app.BareObjects.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import app.report.Settings;
import app.report.ValueParser;
import app.table.TableEditor;
import app.table2.ResultTable;
import app.ui.EventOptionsPanel;
import app.ui.ListOptionsPanel;
import app.ui.ListPairPanel;
import app.ui.MultiRowFormPanel;
import app.ui.PairedFieldPanel;
import app.ui.SpinnerPanel;
import app.ui2.TableWindow;
import app.ui3.MainWindow;
import ui.options.TabbedExportDialog;
import ui.options.TextOptionsPanel;

/**
 * What the OK of the Data menu's options dialog (job 46) and competition settings dialog (job 48)
 * writes. Headless, neither the dialogs nor the controller can be constructed: they are allocated
 * bare and given the tab panels their constructors build, and the controller's OK method runs.
 */
public class ConfirmJobsTest {

   @After
   public void dropEditor() {
      MainWindow.settings = null;
   }

   /** The list tab sets the shading of the printed lists, the spinner tab the page margins. */
   @Test
   public void confirmingTheOptionsSetsTheShadingAndTheMargins() throws Exception {
      MainWindow.settings = new ResultTable(0, false);
      MainWindow.settings.setColumnsArray(new int[4]);
      MainWindow.settings.setRowsArray(new int[4]);
      OptionsTabDialog dialog = (OptionsTabDialog) allocate(OptionsTabDialog.class);
      set(dialog, OptionsTabDialog.class, "listPanel", new ListOptionsPanel(true, 180));
      set(dialog, OptionsTabDialog.class, "spinnerPanel",
            new SpinnerPanel(new int[] {1, 2, 3, 4}, new int[] {5, 6, 7, 8}));
      int shade = TableEditor.getShadeLevel();
      try {
         ((MainWindow) allocate(TableWindow.class)).confirmOptions(dialog);
         assertTrue(MainWindow.settings.isShaded());
         assertEquals(180, TableEditor.getShadeLevel());
         assertEquals(3, MainWindow.settings.getMargin(2));
         assertEquals(8, MainWindow.settings.getAltMargin(3));
      } finally {
         MainWindow.settings.setViewMode(shade);
      }
   }

   /** Lists, texts, names and event check boxes go back where the dialog read them. */
   @Test
   public void confirmingTheCompetitionSettingsWritesTheTabsBack() throws Exception {
      ResultTable doc = new ResultTable(0, false);
      doc.setSourceName("");
      doc.createSession(true, false);
      MainWindow.settings = doc;
      ValueParser data = doc.getData();
      // Every name decodes to "", so the result list's section is the first one here: give it
      // the fourteen slots the result list has.
      Vector sections = data.getColumns("");
      while (sections.size() < 14) {
         sections.addElement(new Vector());
      }
      SettingsTabDialog dialog = (SettingsTabDialog) allocate(TabbedExportDialog.class);
      Vector one = new Vector(Arrays.asList("x"));
      set(dialog, SettingsTabDialog.class, "firstPanel",
            new MultiRowFormPanel(one, one, one, one, one, "event", false));
      for (String tab : new String[] {"secondPanel", "thirdPanel", "fourthPanel", "fifthPanel"}) {
         set(dialog, SettingsTabDialog.class, tab, new ListPairPanel(one, new Vector(Arrays.asList(tab))));
      }
      set(dialog, SettingsTabDialog.class, "eventPanel",
            new EventOptionsPanel("a", "b", "c", "d", true, false, "e", "f", false, true));
      String[] titles = new String[24], names = new String[24];
      for (int i = 0; i < names.length; i++) {
         titles[i] = "t";
         names[i] = "n" + i;
      }
      for (String tab : new String[] {"fileTab", "archiveTab", "folderTab"}) {
         set(dialog, SettingsTabDialog.class, tab, new PairedFieldPanel(titles, names, false, false));
      }
      set(dialog, TabbedExportDialog.class, "extraFolderPanel", new PairedFieldPanel(titles, names, false, false));
      MainWindow gui = (MainWindow) allocate(TableWindow.class);

      gui.confirmFields(dialog);
      assertEquals(Arrays.asList("fifthPanel"), sections.elementAt(13));
      assertEquals(Arrays.asList("x"), sections.elementAt(9));
      assertEquals("event", data.getDisplayName());
      assertEquals("f", data.getNameSixth());
      assertTrue(gui.isShowHints() && !gui.isShowTimer() && gui.isShowNotes());
      assertEquals("n11", data.getShortNames()[11]);
      assertEquals("n3", data.getBlanks()[3]);
   }

   /** The search field of the dialog's first tab stores its text with the key just typed. */
   @Test
   public void typingIntoTheSearchFieldStoresTheTextWithTheTypedKey() throws Exception {
      Vector one = new Vector(Arrays.asList("x"));
      JTextField search = (JTextField) get(new TextOptionsPanel(one, one, one, one, one, "event", false),
            TextOptionsPanel.class, "textField");
      String stored = Settings.getSearchText();
      try {
         search.setText("ab");
         search.setCaretPosition(2);
         // The focus manager hands a key to the focused field; headless, no field has the focus.
         KeyboardFocusManager keys = KeyboardFocusManager.getCurrentKeyboardFocusManager();
         keys.redispatchEvent(search, new KeyEvent(search, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_C, 'c'));
         keys.redispatchEvent(search, new KeyEvent(search, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'c'));
         keys.redispatchEvent(search, new KeyEvent(search, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_C, 'c'));
         assertEquals("abc", search.getText());
         assertEquals("abc", Settings.getSearchText());
      } finally {
         Settings.setSearchText(stored);
      }
   }
}
