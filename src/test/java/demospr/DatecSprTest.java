package demospr;

import static org.junit.Assert.assertTrue;

import app.report.ReportLine;
import app.table2.SheetRow;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The sheet edition's import reads SheetRows, which its merge relies on.
 */
public class DatecSprTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void importedEntriesAndTeamsAreSheetRows() throws IOException {
      String path = folder.newFile().getPath();
      Vector rows = new Vector();
      rows.addElement(new ReportLine("Alder", "Ann", "Club", "", ""));
      DatecSpr datec = new DatecSpr();
      datec.exportierenSimple(path, rows, null, false, 9999, false, false, false);

      assertTrue(datec.importieren(new File(path), null, false, false).elementAt(0) instanceof SheetRow);
      assertTrue(datec.importierenStaffel(new File(path), null, false).elementAt(0) instanceof SheetRow);
   }
}
