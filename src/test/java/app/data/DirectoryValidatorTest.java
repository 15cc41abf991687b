package app.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DirectoryValidatorTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void fileIsValidOnlyInAnExistingFolder() throws IOException {
      DirectoryValidator validator = new DirectoryValidator();
      assertTrue(validator.isValid(folder.newFile("doc")));
      assertFalse(validator.isValid(new File(folder.getRoot(), "missing/doc")));
   }
}
