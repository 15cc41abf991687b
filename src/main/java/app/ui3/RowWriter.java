package app.ui3;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The text display of port setting 2, next to the board, reached through the port that setting
 * names (opened by its name, as the board's). It is sent the rows the board shows as text, one
 * line per row, each block ended by an empty line.
 */
public class RowWriter {

   private OutputStream port;

   /** Opens the port; throws when it cannot be opened, so that no display is held. */
   public RowWriter(String portName) throws IOException {
      port = new FileOutputStream(portName);
   }

   /** Sends one block of rows; a display that went off line drops it. */
   public final synchronized void write(String[] rows) {
      StringBuffer block = new StringBuffer();
      for (int i = 0; i < rows.length; i++) {
         block.append(rows[i]).append('\n');
      }
      block.append('\n');
      try {
         port.write(block.toString().getBytes());
         port.flush();
      } catch (IOException e) {
      }
   }

   public final synchronized void close() {
      try {
         port.close();
      } catch (IOException e) {
      }
   }
}
