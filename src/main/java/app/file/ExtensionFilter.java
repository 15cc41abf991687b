package app.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and the files whose names end with one of the given extensions.
 */
public class ExtensionFilter extends FileFilter {

   private final String description;
   private final String[] extensions;

   public ExtensionFilter(String description, String[] extensions) {
      this.description = description;
      this.extensions = extensions;
   }

   @Override
   public boolean accept(File file) {
      if (file.isDirectory()) {
         return true;
      }
      for (int i = 0; i < extensions.length; i++) {
         if (file.getName().endsWith(extensions[i])) {
            return true;
         }
      }
      return false;
   }

   @Override
   public String getDescription() {
      return description;
   }
}
