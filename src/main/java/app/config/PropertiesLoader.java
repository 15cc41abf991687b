package app.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads a properties file, such as the one that keeps the recent-file list and the window
 * settings.
 */
public class PropertiesLoader {

   /**
    * Returns the properties held in the file at path. A file that cannot be read gives the
    * properties read up to that point, none if it could not be opened.
    */
   public Properties load(String path) {
      Properties properties = new Properties();
      try (InputStream in = new FileInputStream(path)) {
         properties.load(in);
      } catch (IOException e) {
      }
      return properties;
   }
}
