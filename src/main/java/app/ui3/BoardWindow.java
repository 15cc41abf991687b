package app.ui3;

import app.table.TableEditor;
import app.ui.MainFrame;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * The display board. It is the device of port setting 1 (its row of the port tables is mode),
 * reached through the port that setting names; the port is opened by its name, as the system
 * names its serial ports. A message is a Vector of byte arrays as TableEditor builds them, sent
 * one array after the other.
 */
public class BoardWindow {

   private OutputStream port;

   /** Rows and columns of the board, which the owner's board messages take. */
   int rows;
   int columns;

   /** The last message sent, shown again by {@link #repaintBoard}. */
   private Vector shown;

   /**
    * Opens the board's port; throws when it cannot be opened, so that no board is held. The
    * board has the rows and columns that the builders of its device row (mode) shape:
    * buildRowBytes's two-line form (buildBlockBytes), of lines of 16 as splitIntoLines builds its
    * two; splitIntoLines's four lines of 8; buildRowBytes's 4 x 22 and 6 x 32 forms, and 4 x 27,
    * whose first row buildChecksumBytes frames; 6 of formatRecord's records of 80 columns, the
    * window getVisibleRows gives 80 columns as a board of 6 rows, under buildFrameBytes's header.
    * Other device rows have none (0).
    */
   public BoardWindow(MainWindow owner, MainFrame frame, TableEditor settings, int level, int mode,
         int stageType, int stage, boolean confirmed) throws IOException {
      port = new FileOutputStream(MainWindow.formatScreenSize(1));
      switch (mode) {
         case 2:
            rows = 2;
            columns = 16;
            break;
         case 3:
            rows = 4;
            columns = 8;
            break;
         case 4:
            rows = 4;
            columns = 22;
            break;
         case 5:
            rows = 4;
            columns = 27;
            break;
         case 6:
            rows = 6;
            columns = 32;
            break;
         case 11:
            rows = 6;
            columns = 80;
            break;
      }
   }

   /** Sends one message; a board that went off line drops it. */
   public final synchronized void send(Vector message) {
      try {
         for (int i = 0; i < message.size(); i++) {
            port.write((byte[]) message.elementAt(i));
         }
         port.flush();
      } catch (IOException e) {
      }
      shown = message;
   }

   /** Shows message in place of what the board shows (a delayed update). */
   public final void update(Vector message) {
      send(message);
   }

   /** Sends the last message again, so the board shows it after the entry form has changed. */
   public final void repaintBoard() {
      if (shown != null) {
         send(shown);
      }
   }

   /** Closes the port. */
   public final synchronized void close() {
      try {
         port.close();
      } catch (IOException e) {
      }
   }
}
