package app.io;

import static org.junit.Assert.assertEquals;

import app.report.RecordQuery;
import app.report.ReportConfig;
import app.report.ReportLine;
import app.report.ValueParser;
import app.table2.ResultTable;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.NodeList;

/**
 * Op 40's XML choice, from the entry chosen in its name list on (the choice and the list are
 * dialogs): the entry's lines, as the export groups them, written with the editor it passes.
 */
public class XmlExportTest {
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private static ReportConfig entry(ValueParser model, String label) {
      ReportConfig entry = model.createConfig(false);
      entry.setLabel(label);
      model.getGroupsE().addElement(entry);
      return entry;
   }

   private static void line(ValueParser model, ReportConfig entry, String surname) {
      ReportLine line = model.newLine();
      line.setSurname(surname);
      line.setStringTable(entry);
      model.getVisibleRowList().addElement(line);
   }

   @Test
   public void theWrittenFileHoldsTheLinesOfTheChosenEntry() throws Exception {
      ResultTable document = new ResultTable(0, false);
      document.setSourceName("A");
      document.createSession(true, false);
      ValueParser model = document.getModel();
      ReportConfig chosen = entry(model, "K1");
      line(model, chosen, "Alder");
      line(model, entry(model, "K2"), "Birch");
      line(model, chosen, "Cedar");
      File file = new File(folder.getRoot(), "export.xml");

      Vector rows = new Vector();
      rows.addElement(model.recordsWithKey("K1"));
      Vector departments = new RecordQuery().selectNested(rows, model.getSeasonId(), 16);
      XmlWriter.write(XmlBuilder.build(departments, document), file.getPath());

      NodeList surnames = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
            .getElementsByTagName("surname");
      assertEquals(2, surnames.getLength());
      assertEquals("Alder", surnames.item(0).getTextContent());
      assertEquals("Cedar", surnames.item(1).getTextContent());
   }
}
