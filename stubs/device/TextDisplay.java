package device;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * STAND-IN, not part of the program: the text display at the far end of port setting 2, beside
 * the board. The program opens that port by name (app.ui3.RowWriter); this device end takes the
 * port's place as a file of that name and reads back the blocks of rows it was sent, one line per
 * row, each block ended by an empty line.
 */
public class TextDisplay {

   private final File port;

   public TextDisplay(File port) {
      this.port = port;
   }

   /** The name to give the display as its port. */
   public String getPortName() {
      return port.getPath();
   }

   /** The blocks received so far, each as its rows. */
   public String[][] blocks() throws IOException {
      String text = new String(Files.readAllBytes(port.toPath()));
      String[] blocks = text.split("\n\n");
      String[][] rows = new String[text.length() == 0 ? 0 : blocks.length][];
      for (int i = 0; i < rows.length; i++) {
         rows[i] = blocks[i].split("\n");
      }
      return rows;
   }
}
