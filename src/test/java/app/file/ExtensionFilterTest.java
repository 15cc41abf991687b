package app.file;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExtensionFilterTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void acceptsFoldersAndFilesEndingWithAnyExtension() throws IOException {
      ExtensionFilter filter = new ExtensionFilter("", new String[] {".abc", ".de"});
      assertTrue(filter.accept(folder.newFolder("sub")));
      assertTrue(filter.accept(folder.newFile("a.abc")));
      assertTrue(filter.accept(folder.newFile("b.de")));
      assertFalse(filter.accept(folder.newFile("c.abcx")));
      assertFalse(filter.accept(folder.newFile("d.ABC")));
   }
}
