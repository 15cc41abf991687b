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

/**
 * The board sends the messages the controller builds, unchanged and in order, to the device at
 * the port of port setting 1 (the stand-in stubs/device/BoardDevice).
 */
public class BoardWindowTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @After
   public void clearPort() {
      MainWindow.setScreenSizeFromText("", 1);
   }

   private static byte[] bytes(Vector... messages) throws Exception {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      for (Vector message : messages) {
         for (int i = 0; i < message.size(); i++) {
            out.write((byte[]) message.elementAt(i));
         }
      }
      return out.toByteArray();
   }

   @Test
   public void resultRowAndListBlockReachTheDeviceAsBuilt() throws Exception {
      BoardDevice device = new BoardDevice(new File(folder.getRoot(), "port"));
      MainWindow.setScreenSizeFromText(device.getPortName(), 1);
      TableEditor settings = new TableEditor(0, false);
      settings.createSession(false, true);
      // The board of device row 13 shows results, the rows 7 to 10 rows, every board list blocks.
      BoardWindow board = new BoardWindow(null, null, settings, -1, 13, 0, -1, false);

      Vector result = settings.collectLabels(false, "12", "12345", null, false);
      Vector row = settings.buildRowMessage("12", "12:34.5", "7", false, 0);
      Vector block = settings.buildBlockBytes(new String[] {"1 ANNA", "2 BERT"}, 4, 2);
      board.send(result);
      board.send(row);
      board.send(block);
      // Repainting shows the last message again.
      board.repaintBoard();
      board.close();

      assertArrayEquals(bytes(result, row, block, block), device.received());
      assertArrayEquals(new byte[] {0x23, 0x53}, (byte[]) result.firstElement());
      assertArrayEquals(new byte[] {0x04, 13, 10}, (byte[]) block.lastElement());
   }
}
