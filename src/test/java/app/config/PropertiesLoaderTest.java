package app.config;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertiesLoaderTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void loadOfAMissingFileGivesNoEntries() {
      Properties read = new PropertiesLoader().load(new File(folder.getRoot(), "none").getPath());

      assertTrue(read.isEmpty());
   }
}
