package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The document file read part by part.
 */
public class FileSerializerTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private static Vector document() {
      Vector settings = new Vector();
      settings.addElement(Integer.valueOf(3));
      settings.addElement("key");
      settings.addElement(new int[] {1, 2});
      settings.addElement(new boolean[] {true, false});
      settings.addElement(new String[] {"a", "b"});
      Hashtable table = new Hashtable();
      table.put("x", new Vector());
      Vector tables = new Vector();
      tables.addElement(table);
      Vector parts = new Vector();
      parts.addElement(settings);
      parts.addElement(new Vector());
      parts.addElement(tables);
      return parts;
   }

   @Test
   public void unwantedPartsAndPartsPastTheEndComeBackNull() throws IOException {
      File file = folder.newFile();
      FileSerializer serializer = new FileSerializer();
      serializer.write(document(), file);

      Vector parts = serializer.readParts(file, new int[] {0, 0, 1, 1});
      assertEquals(4, parts.size());
      assertNull(parts.elementAt(0));
      assertEquals(document().elementAt(2), parts.elementAt(2));
      assertNull(parts.elementAt(3));
   }
}
