package app.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * Reads and writes the document file: the Vector of parts that the session builds (Vectors,
 * Hashtables, arrays, Strings and numbers), stored with Java serialization.
 */
public class FileSerializer {

   public void write(Vector parts, File file) {
      try (ObjectOutputStream out = new ObjectOutputStream(
            new BufferedOutputStream(new FileOutputStream(file)))) {
         out.writeObject(parts);
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   /**
    * All parts of the file, or an empty Vector when it cannot be read.
    */
   public Vector read(File file) {
      try (ObjectInputStream in = new ObjectInputStream(
            new BufferedInputStream(new FileInputStream(file)))) {
         return (Vector) in.readObject();
      } catch (IOException | ClassNotFoundException | ClassCastException e) {
         return new Vector();
      }
   }

   /**
    * One entry per flag: the part at that index where the flag is 1 and the file holds it, else
    * null.
    */
   public Vector read(File file, int[] wanted) {
      Vector parts = read(file);
      Vector result = new Vector();
      for (int i = 0; i < wanted.length; i++) {
         result.addElement(wanted[i] == 1 && i < parts.size() ? parts.elementAt(i) : null);
      }
      return result;
   }

   public Vector readParts(File file, int[] wanted) {
      return read(file, wanted);
   }
}
