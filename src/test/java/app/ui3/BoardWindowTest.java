package app.ui3;

import static org.junit.Assert.assertArrayEquals;

import app.table.TableEditor;
import device.BoardDevice;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Vector;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The board at the port of port setting 1 (the stand-in stubs/device/BoardDevice). */
public class BoardWindowTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @After
   public void clearPort() {
      MainWindow.setScreenSizeFromText("", 1);
   }

   /** Repainting the board sends its last message again. */
   @Test
   public void repaintSendsTheLastMessageAgain() throws Exception {
      BoardDevice device = new BoardDevice(new File(folder.getRoot(), "port"));
      MainWindow.setScreenSizeFromText(device.getPortName(), 1);
      TableEditor settings = new TableEditor(0, false);
      settings.createSession(false, true);
      BoardWindow board = new BoardWindow(null, null, settings, -1, 13, 0, -1, false);
      Vector row = settings.buildRowMessage("12", "12:34.5", "7", false, 0);
      Vector block = settings.buildBlockBytes(new String[] {"1 ANNA", "2 BERT"}, 4, 2);

      board.send(row);
      board.send(block);
      board.repaintBoard();
      board.close();

      ByteArrayOutputStream expected = new ByteArrayOutputStream();
      for (Vector message : new Vector[] {row, block, block}) {
         for (int i = 0; i < message.size(); i++) {
            expected.write((byte[]) message.elementAt(i));
         }
      }
      assertArrayEquals(expected.toByteArray(), device.received());
   }
}
