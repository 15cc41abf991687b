package demospr;

import static org.junit.Assert.assertEquals;

import app.report.ReportLine;
import app.table.TableEditor;
import app.table2.ReportFormatter;

import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A printed list reaches the printer (here its stand-in, which writes one image a page) page by
 * page, from the page asked for on. With the blank string table every list key is the framed
 * form list, which takes three entries a page.
 */
public class PrintThreadSprTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private int printedPages(int firstPage) throws InterruptedException {
      System.setProperty("stubs.printer.dir", folder.newFolder().getPath());
      TableEditor editor = new TableEditor(0, false);
      editor.createSession(false, false);
      Vector entries = new Vector();
      for (int i = 0; i < 7; i++) {
         entries.addElement(new ReportLine("Runner" + i, "Ann", "Club", "", ""));
      }
      ReportFormatter layout = new ReportFormatter(editor);
      layout.fill(entries, 0, 0, 0, 8, "", new String[] {""}, "", null, new int[] {0}, 1, false,
            null);
      PrintThreadSpr thread = new PrintThreadSpr(editor, layout, "", "", "", "", "", false, false,
            false, false, "", "", false, false, 0, 0, firstPage);
      thread.runThread();
      thread.join();
      return new java.io.File(System.getProperty("stubs.printer.dir")).list().length;
   }

   @Test
   public void aStartListIsPrintedWithAPageForEveryThreeEntriesFromThePageAsked()
         throws Exception {
      assertEquals(3, printedPages(1));
      assertEquals(2, printedPages(2));
   }
}
