package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.report.PageSet;
import app.report.ReportLine;
import app.report.ValueParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each export writes the records it is given in the form the import of the same kind reads back.
 */
public class DatecTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private final Datec datec = new Datec();

   private static ReportLine line(String surname, String comment, int number) {
      ReportLine line = new ReportLine(surname, "Ann", "Club", "Coach", "R1");
      line.setTypeCode(Integer.valueOf(2));
      line.setHours(1.5);
      line.setSecondaryType(Integer.valueOf(4));
      line.setComment(comment);
      line.setBonus(0.25);
      line.setExtraA("A");
      line.setCategoryName("B");
      line.setExtraC("C");
      line.setNotes("N");
      line.setLineCount(Integer.valueOf(number));
      line.setRemark("R");
      return line;
   }

   private static void assertSame(ReportLine expected, ReportLine read) {
      assertEquals(expected.getSurname(), read.getSurname());
      assertEquals(expected.getForename(), read.getForename());
      assertEquals(expected.getDepartment(), read.getDepartment());
      assertEquals(expected.getJobTitle(), read.getJobTitle());
      assertEquals(expected.getReferenceValue(), read.getReferenceValue());
      assertEquals(expected.getTypeCode(), read.getTypeCode());
      assertEquals(expected.getHoursWorked(), read.getHoursWorked(), 0.0);
      assertEquals(expected.getSecondaryType(), read.getSecondaryType());
      assertEquals(expected.getComment(), read.getComment());
      assertEquals(expected.getBonus(), read.getBonus(), 0.0);
      assertEquals(expected.getExtraA(), read.getExtraA());
      assertEquals(expected.getExtraB(), read.getExtraB());
      assertEquals(expected.getExtraC(), read.getExtraC());
      assertEquals(expected.getNotes(), read.getNotes());
      assertEquals(expected.getEndCode(), read.getEndCode());
      assertEquals(expected.getRemark(), read.getRemark());
   }

   private static Vector rows(Object... elements) {
      Vector rows = new Vector();
      for (Object element : elements) {
         rows.addElement(element);
      }
      return rows;
   }

   private String path() throws IOException {
      return folder.newFile().getPath();
   }

   @Test
   public void entriesExportedGroupByGroupImportBackUpToTheCountOfEachGroupSkippingABadLine() throws IOException {
      ReportLine a = line("Alder", "11", 1);
      ReportLine b = line("Birch", "12", 2);
      ReportLine c = line("Cedar", "13", 3);
      String path = path();
      datec.exportierenSimple(path, rows(rows(a, b), rows(c)), null, false, 1, false, true, false);
      // a line with a letter in its type code, between the two, is skipped
      List<String> lines = Files.readAllLines(Paths.get(path));
      lines.add(1, lines.get(0).replaceFirst("\t2\t", "\tx\t"));
      Files.write(Paths.get(path), lines);

      Vector read = datec.importieren(new File(path), null, false, false);
      assertEquals(2, read.size());
      assertSame(a, (ReportLine) read.elementAt(0));
      assertSame(c, (ReportLine) read.elementAt(1));
   }

   @Test
   public void pointsListsOfCupAndClubCupReadBackWithTheirPoints() throws IOException {
      ReportLine a = line("Alder", "11", 40);
      String cup = path();
      datec.exportierenPokalSimple(cup, rows(rows(a)), null, Integer.valueOf(10));
      assertSame(a, (ReportLine) datec.importierenPokalpunkte(new File(cup), null, false).elementAt(0));

      String club = path();
      datec.exportierenVereinspokal(club, rows(a), null, Integer.valueOf(10));
      assertSame(a, (ReportLine) datec.importierenFIS(new File(club), null, false).elementAt(0));
   }

   @Test
   public void teamsExportedWithTheirMembersImportBackAsTeams() throws IOException {
      PageSet team = new PageSet("Relay", "", "Club", "", "");
      team.setPageCount(2);
      ReportLine first = line("Alder", "11", 1);
      ReportLine second = line("Birch", "12", 2);
      team.addPage(first);
      team.addPage(second);
      String path = path();
      datec.exportierenMannschaftSimple(null, path, rows(team), Integer.valueOf(9999), null);

      Vector read = datec.importierenStaffel(new File(path), null, false);
      assertEquals(1, read.size());
      PageSet teamRead = (PageSet) read.elementAt(0);
      assertSame(team, teamRead);
      assertEquals(2, teamRead.getPageCount());
      assertSame(first, teamRead.getPage(0));
      assertSame(second, teamRead.getPage(1));

      // a registration takes as many members as the relay has legs
      PageSet leg = (PageSet) datec.importierenStaffel_Rennmeldung(new File(path), null, 1, 1,
            true, false, 1).elementAt(0);
      assertEquals(1, leg.getPageCount());
      assertSame(first, leg.getPage(0));
      assertNull(leg.getPage(1));
   }

   @Test
   public void startNumbersGoToTheMatchingLinesOnlyOnTheSecondPass() throws IOException {
      ValueParser session = new ValueParser(false);
      ReportLine entered = line("Alder", "11", 0);
      ReportLine other = line("Birch", "12", 0);
      session.getLines().addElement(entered);
      session.getLines().addElement(other);
      String path = path();
      datec.exportierenSimple(path, rows(line("Alder", "11", 17)), null, false, 9999, false, false,
            false);

      assertEquals(1, datec.stnrTPIDimportieren(new File(path), session, true).size());
      assertEquals(Integer.valueOf(0), entered.getEndCode());
      datec.stnrTPIDimportieren(new File(path), session, false);
      assertEquals(Integer.valueOf(17), entered.getEndCode());
      assertEquals(Integer.valueOf(0), other.getEndCode());
   }

   @Test
   public void aFileThatCannotBeReadGivesNoRecords() {
      assertEquals(0, datec.importieren(new File(folder.getRoot(), "missing"), null, false, false).size());
   }
}
