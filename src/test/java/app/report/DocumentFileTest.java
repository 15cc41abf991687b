package app.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.table2.DataSource;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The competition file: what the save job writes (saveState) the open job reads (restoreState). */
public class DocumentFileTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void savedDocumentOpensWithItsKindAndSeason() {
      ValueParser saved = new ValueParser("A", 7, false);
      saved.prepare();
      File file = new File(folder.getRoot(), "doc");
      saved.saveState(file);

      ValueParser opened = new ValueParser(false);
      opened.restoreState(file);

      assertEquals("A", opened.getText());
      assertEquals(7, opened.getCategoryNumber());
      assertEquals(saved.getCurrentIndex(), opened.getCurrentIndex());
      assertArrayEquals(saved.getShortNames(), opened.getShortNames());
   }

   /** A sheet document saved with an entry and a team gives both back when opened again. */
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

      assertEquals("Alder", ((ReportLine) opened.getItemList().elementAt(0)).getSurname());
      assertEquals("Team", ((PageSet) opened.getLinks().elementAt(0)).getSurname());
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

   /** The open job reports a file that is no document by the exception restoreState throws. */
   @Test(expected = RuntimeException.class)
   public void fileThatIsNoDocumentDoesNotOpen() throws IOException {
      new ValueParser(false).restoreState(folder.newFile());
   }
}
