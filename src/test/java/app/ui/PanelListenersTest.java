package app.ui;

import static app.BareObjects.allocate;
import static app.BareObjects.set;
import static org.junit.Assert.assertEquals;

import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JList;

import org.junit.Test;

import app.report.GlobalState;
import app.report.ReportConfig;
import app.report.ReportLine;
import app.report.Settings;
import app.report.ValueParser;
import app.table2.ReportFormatter;
import app.table2.ResultTable;

/**
 * What the option panels the dialogs build hand on: the level of the mode tab (ComboPanel, in
 * TabbedOptionsDialog), the font of the lists (FontChooserPanel, in OptionsTabDialog) and the
 * entry the status tab chooses (ProjectPanel, in SizeSettingsPanel).
 */
public class PanelListenersTest {

   /** The first spinner of the mode tab sets the level the entries are split by. */
   @Test
   public void theModeTabsSpinnerSetsTheLevel() {
      int level = GlobalState.getLevel();
      try {
         ComboPanel panel = new ComboPanel(0, false, false, false, false, false);
         ComboPanel.getFirstSpinner(panel).setValue(new Integer(4));
         assertEquals(4, GlobalState.getLevel());
      } finally {
         GlobalState.setLevel(level);
      }
   }

   /**
    * The chosen family and the two style boxes go into Settings, where the lists take their fonts
    * from. The font tab's constructor reads a system property under a hidden name before it
    * attaches its listeners, so the panel is allocated bare and given its list and boxes with the
    * listeners that constructor attaches.
    */
   @Test
   public void theFontTabSetsTheFamilyAndStyleOfTheLists() throws Exception {
      String name = Settings.getFontName();
      int style = Settings.getFontStyle();
      try {
         FontChooserPanel panel = (FontChooserPanel) allocate(FontChooserPanel.class);
         JList list = new JList(new String[] {"Serif", "Monospaced"});
         JCheckBox bold = new JCheckBox(), italic = new JCheckBox();
         set(panel, FontChooserPanel.class, "fontList", list);
         set(panel, FontChooserPanel.class, "boldBox", bold);
         set(panel, FontChooserPanel.class, "italicBox", italic);
         list.addListSelectionListener(new FontListListener(panel));
         bold.addActionListener(new BoldToggleListener(panel));
         italic.addActionListener(new ItalicToggleListener(panel));

         list.setSelectedIndex(1);
         bold.doClick(0);
         italic.doClick(0);
         Font font = new ReportFormatter(new ResultTable(0, false)).getLargeFont();
         assertEquals("Monospaced", font.getName());
         assertEquals(Font.BOLD + Font.ITALIC, font.getStyle());

         bold.doClick(0);
         assertEquals(Font.ITALIC, Settings.getFontStyle());
      } finally {
         Settings.setFontName(name);
         Settings.setFontStyle(style);
      }
   }

   /**
    * The status tab keeps the entry chosen before, else chooses the first, as the current text
    * that the editor compares its lines' entries with.
    */
   @Test
   public void theStatusTabChoosesTheStoredEntryElseTheFirst() {
      String text = GlobalState.getCurrentText();
      try {
         ResultTable editor = new ResultTable(0, false);
         editor.setSourceName("A");
         editor.createSession(true, false);
         // An entry of the document's grouping with one line shown.
         ValueParser doc = editor.getModel();
         ReportConfig entry = doc.createConfig(false);
         entry.setLabel("K1");
         doc.getGroupsE().addElement(entry);
         ReportLine line = doc.newLine();
         line.setStringTable(entry);
         doc.getVisibleRowList().addElement(line);
         GlobalState.setCurrentText("");
         new ProjectPanel(editor, false);
         assertEquals("K1", GlobalState.getCurrentText());

         GlobalState.setCurrentText("K2");
         ProjectPanel panel = new ProjectPanel(editor, false);
         assertEquals(null, panel.getSelectedItemValue());
         assertEquals("K2", GlobalState.getCurrentText());
      } finally {
         GlobalState.setCurrentText(text);
      }
   }
}
