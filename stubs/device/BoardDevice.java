package device;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * STAND-IN, not part of the program: the display board at the far end of the board's serial
 * line. The program opens its board port by name (app.ui3.BoardWindow); this device end takes the
 * port's place as a file of that name and keeps every byte that arrives, so that what the board
 * was sent can be read back.
 */
public class BoardDevice {

   private final File port;

   public BoardDevice(File port) {
      this.port = port;
   }

   /** The name to give the board as its port. */
   public String getPortName() {
      return port.getPath();
   }

   /** All bytes the board has been sent so far. */
   public byte[] received() throws IOException {
      return Files.readAllBytes(port.toPath());
   }
}
