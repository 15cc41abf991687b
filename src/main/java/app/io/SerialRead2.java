package app.io;

import app.report.ReportLine;
import app.report.ValueParser;
import app.table.TableEditor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

/**
 * Copies document files and moves a session's data between document files.
 */
public class SerialRead2 {

   /** Index of the lines part in a document file, as the session writes it. */
   private static final int LINES_PART = 24;

   /**
    * Replaces the target with a copy of the source; false when the copy fails.
    */
   public boolean copyFile(String source, String target) {
      try {
         Files.copy(Paths.get(source), Paths.get(target), StandardCopyOption.REPLACE_EXISTING);
         return true;
      } catch (IOException e) {
         return false;
      }
   }

   /**
    * Saves the session as a document file in the given folder, named after the document.
    */
   public void exportSerial(String folder, ValueParser session, TableEditor document) {
      session.saveState(new File(folder + document.getSourceName() + document.getExtension()));
   }

   /**
    * The lines stored in a document file, each row read by the line constructor; empty when the
    * file holds none.
    */
   public Vector readVector(File file, ValueParser session) {
      int[] wanted = new int[LINES_PART + 1];
      wanted[LINES_PART] = 1;
      Vector rows = (Vector) new FileSerializer().readParts(file, wanted).elementAt(LINES_PART);
      Vector lines = new Vector();
      for (int i = 0; rows != null && i < rows.size(); i++) {
         lines.addElement(new ReportLine((Vector) rows.elementAt(i), true));
      }
      return lines;
   }

   /**
    * Fills the session from a document file.
    */
   public void copyInto(File file, ValueParser session) {
      session.restoreState(file);
   }
}
