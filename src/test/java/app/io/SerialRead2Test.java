package app.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.report.ReportLine;
import app.table.TableEditor;
import app.table2.ResultTable;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The copy with which the save job puts the written file over the document, and the serial export
 * and import of the data jobs (ops 40 and 30).
 */
public class SerialRead2Test {
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void aCopyReplacesTheTargetWithTheSameBytes() throws Exception {
      File source = folder.newFile("doc.tmp");
      File target = folder.newFile("doc");
      byte[] bytes = {1, 0, 2, 0, 3, (byte) 255};
      Files.write(source.toPath(), bytes);
      Files.write(target.toPath(), new byte[] {9, 9, 9, 9, 9, 9, 9, 9, 9});

      assertTrue(new SerialRead2().copyFile(source.getPath(), target.getPath()));
      assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
   }

   @Test
   public void aMissingSourceIsNoCopy() throws Exception {
      File target = folder.newFile("doc");
      Files.write(target.toPath(), new byte[] {7});

      assertFalse(new SerialRead2().copyFile(new File(folder.getRoot(), "gone").getPath(), target.getPath()));
      assertArrayEquals(new byte[] {7}, Files.readAllBytes(target.toPath()));
   }

   @Test
   public void theLinesOfASerialExportAreReadBackByTheImport() throws Exception {
      TableEditor document = new ResultTable(0, false);
      document.setSourceName("Cup");
      document.createSession(true, false);
      ReportLine line = new ReportLine("Alder", "Anna", "North", "Coach", "R1");
      line.setComment("7");
      document.getModel().getItemList().addElement(line);
      SerialRead2 serial = new SerialRead2();

      serial.exportSerial(folder.getRoot().getPath() + File.separator, document.getModel(), document);
      Vector read = serial.readVector(new File(folder.getRoot(), "Cup" + document.getExtension()), document.getModel());

      assertEquals(1, read.size());
      ReportLine back = (ReportLine) read.elementAt(0);
      assertEquals("Alder", back.getSurname());
      assertEquals("R1", back.getReferenceValue());
      assertEquals("7", back.getComment());
   }
}
