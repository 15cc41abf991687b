package app.io;

import app.report.ReportLine;
import app.table.TableEditor;

import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds the XML export of a list of departments, each a Vector of lines.
 */
public class XmlBuilder {

   /**
    * Null when no XML document can be created.
    */
   public static Document build(Vector departments, TableEditor document) {
      Document xml;
      try {
         xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      } catch (ParserConfigurationException e) {
         return null;
      }
      Element root = xml.createElement("export");
      xml.appendChild(root);
      for (int i = 0; i < departments.size(); i++) {
         Element department = xml.createElement("department");
         root.appendChild(department);
         Vector lines = (Vector) departments.elementAt(i);
         for (int k = 0; k < lines.size(); k++) {
            ReportLine line = (ReportLine) lines.elementAt(k);
            Element record = xml.createElement("record");
            addField(xml, record, "surname", line.getSurname());
            addField(xml, record, "forename", line.getForename());
            addField(xml, record, "department", line.getDepartment());
            addField(xml, record, "jobtitle", line.getJobTitle());
            addField(xml, record, "reference", line.getReferenceValue());
            addField(xml, record, "comment", line.getComment());
            addField(xml, record, "notes", line.getNotes());
            department.appendChild(record);
         }
      }
      return xml;
   }

   private static void addField(Document xml, Element record, String name, String value) {
      Element field = xml.createElement(name);
      field.setTextContent(value);
      record.appendChild(field);
   }
}
