package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertiesLoaderTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void loadReadsTheRecentFileEntriesOfAFile() throws Exception {
      File file = folder.newFile("settings.properties");
      Properties written = new Properties();
      written.setProperty("file1", "C:\\events\\spring.dat");
      written.setProperty("file2", "");
      try (OutputStream out = new FileOutputStream(file)) {
         written.store(out, null);
      }

      Properties read = new PropertiesLoader().load(file.getPath());

      assertEquals("C:\\events\\spring.dat", read.getProperty("file1"));
      assertEquals("", read.getProperty("file2"));
      assertEquals(null, read.getProperty("file3"));
   }

   @Test
   public void loadOfAMissingFileGivesNoEntries() {
      Properties read = new PropertiesLoader().load(new File(folder.getRoot(), "none").getPath());

      assertTrue(read.isEmpty());
   }
}
