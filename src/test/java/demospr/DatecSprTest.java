package demospr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.report.PageSet;
import app.report.RecordQuery;
import app.report.ReportLine;
import app.report.ValueParser;
import app.table.TableEditor;
import app.table2.ResultTable;
import app.table2.RowData;
import app.table2.SheetRow;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The sheet edition's import (op 30) and export (op 40): entries are SheetRows, teams RowData.
 */
public class DatecSprTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   /**
    * Teams imported into a new sheet document (registration, added) export right after, as the
    * export's option that keeps every line groups them, as they were read; an empty line is none.
    */
   @Test
   public void teamsImportedIntoANewSheetExportAsRead() throws IOException {
      Vector teams = new Vector();
      for (int i = 0; i < 3; i++) {
         PageSet team = new PageSet("Team" + i, "", "Club", "", "");
         team.setPageCount(2);
         team.addPage(new ReportLine("Alder" + i, "Ann", "Club", "", ""));
         team.addPage(new ReportLine("Birch" + i, "Bob", "Club", "", ""));
         teams.addElement(team);
      }
      File in = folder.newFile();
      DatecSpr datec = new DatecSpr();
      datec.exportierenMannschaftSimple(null, in.getPath(), teams, Integer.valueOf(9999), null);
      Files.write(in.toPath(), System.lineSeparator().getBytes(), StandardOpenOption.APPEND);
      TableEditor doc = new ResultTable(0, false);
      doc.setSourceName("A");
      doc.createSession(true, false);
      ValueParser model = doc.getModel();

      datec.importierenStaffel_Rennmeldung(in, model, 2, 0, false, false, 1);
      String out = folder.newFile().getPath();
      datec.exportierenSimple(out, new RecordQuery().selectNested(model.getRecords(),
            model.getSeasonId(), 8), doc, true, 9999, model.hasRows(), false, false);

      Vector read = datec.importierenStaffel(new File(out), null, false);
      assertEquals(3, read.size());
      for (int i = 0; i < 3; i++) {
         RowData team = (RowData) read.elementAt(i);
         assertEquals("Team" + i, team.getSurname());
         assertEquals("Birch" + i, team.getPage(1).getSurname());
      }
      assertTrue(datec.importieren(in, null, false, false).elementAt(0) instanceof SheetRow);
   }
}
