package app.data;

import java.io.File;

/**
 * Checks that a document file lies in a folder where it can be saved: the save writes a sibling
 * file there first.
 */
public class DirectoryValidator {

   public boolean isValid(File file) {
      File folder = file.getAbsoluteFile().getParentFile();
      return folder != null && folder.isDirectory() && folder.canWrite();
   }
}
