package demospr;

import static org.junit.Assert.assertEquals;

import app.report.PageSet;
import app.report.ValueParser;
import app.table2.ReportFormatter;
import app.table2.ResultTable;
import app.text.StringDecoder;

import java.io.File;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A printed list reaches the printer (here its stand-in, which writes one image a page) page by
 * page, from the page asked for on. The list is the start list of the controller's document (the
 * sheet edition's, whose entries are RowData), filled as the list menu fills it.
 */
public class PrintThreadSprTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private int printedPages(int firstPage) throws Exception {
      File dir = folder.newFolder();
      System.setProperty("stubs.printer.dir", dir.getPath());
      ResultTable editor = new ResultTable(0, false);
      editor.setSourceName("A");
      editor.createSession(true, false);
      ValueParser doc = editor.getSession();
      for (int i = 0; i < 7; i++) {
         PageSet entry = doc.createPage(false);
         entry.setStringTable(doc.createConfig(false));
         entry.setSurname("Runner" + i);
         entry.setLineCount(Integer.valueOf(7 - i));
         // Single entries: no member pages below them.
         entry.setPageCount(0);
         doc.updateNode(entry, true, true);
      }
      // With the blank string table the result-list name the page panel reads (1483) reaches
      // the first list section: it gets the entries the result-list section is padded to.
      Vector section = doc.resolveVector(StringDecoder.decode(1483), doc.getCurrentIndex());
      while (section.size() < 14) {
         section.addElement(new Vector());
      }
      Vector rows = doc.getRows(null, false);
      // ... and the name of the list itself equals 1483's, whose page reads the groups the
      // result list's fill prepares.
      doc.init(rows);
      String key = StringDecoder.decode(1455);
      ReportFormatter layout = new ReportFormatter(editor);
      layout.fill(rows, 0, 0, 0, 5, key, new String[] {"", ""}, "", null,
            new int[] {0, 0}, 1, false, null);
      PrintThreadSpr thread = new PrintThreadSpr(editor, layout, key, "", "", "", "", false,
            false, false, false, "", "", false, false, 0, 0, firstPage);
      thread.runThread();
      thread.join();
      return dir.list().length;
   }

   @Test
   public void aStartListIsPrintedFromThePageAsked() throws Exception {
      int all = printedPages(1);
      assertEquals(all - 1, printedPages(2));
   }
}
