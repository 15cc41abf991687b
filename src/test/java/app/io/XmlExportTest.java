package app.io;

import static org.junit.Assert.assertEquals;

import app.report.ReportLine;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** The XML export of job 42: XmlBuilder.build and XmlWriter.write as the export joins them. */
public class XmlExportTest {
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void theWrittenFileHoldsEveryRecordOfEveryDepartment() throws Exception {
      Vector first = new Vector();
      first.addElement(new ReportLine("Alder", "Anna", "North", "Coach", "R1"));
      first.addElement(new ReportLine("Birch", "Ben", "North", "Judge", "R2"));
      Vector second = new Vector();
      second.addElement(new ReportLine("Cedar", "Cleo", "South", "Runner", "R3"));
      Vector departments = new Vector();
      departments.addElement(first);
      departments.addElement(second);
      File file = new File(folder.getRoot(), "export.xml");

      XmlWriter.write(XmlBuilder.build(departments, null), file.getPath());

      Document read = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
      Vector parts = new Vector();
      for (Node n = read.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
         if (n instanceof Element) {
            parts.addElement(n);
         }
      }
      assertEquals(2, parts.size());
      assertRecords((Element) parts.elementAt(0), new String[] {"Alder", "Birch"}, "R1");
      assertRecords((Element) parts.elementAt(1), new String[] {"Cedar"}, "R3");
   }

   private static void assertRecords(Element department, String[] surnames, String firstReference) {
      NodeList records = department.getElementsByTagName("record");
      assertEquals(surnames.length, records.getLength());
      for (int i = 0; i < surnames.length; i++) {
         Element record = (Element) records.item(i);
         assertEquals(surnames[i], record.getElementsByTagName("surname").item(0).getTextContent());
      }
      assertEquals(firstReference, ((Element) records.item(0)).getElementsByTagName("reference").item(0).getTextContent());
   }
}
