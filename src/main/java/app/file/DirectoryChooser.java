package app.file;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

/**
 * A file chooser that starts in the given folder and, when asked, offers folders only.
 */
public class DirectoryChooser extends JFileChooser {

   public DirectoryChooser(String folder, boolean foldersOnly, FileSystemView view) {
      super(folder, view);
      if (foldersOnly) {
         setFileSelectionMode(DIRECTORIES_ONLY);
      }
   }
}
