package app.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The copy with which the save job puts the written file over the document. */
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
}
