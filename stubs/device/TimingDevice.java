package device;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * STAND-IN, not part of the program: the timing device at the far end of port setting 3. The
 * program opens that port by name (app.ui3.TimingWindow); this device end takes the port's place
 * as a file of that name and reads back what it was sent: DC2 starts its clock, DC4 stops it, and
 * a line ended by CR names the entry being timed. What it sends (a record ended by CR) it writes
 * into the same file, after what is there.
 */
public class TimingDevice {

   private final File port;

   public TimingDevice(File port) {
      this.port = port;
   }

   /** The name to give the device as its port. */
   public String getPortName() {
      return port.getPath();
   }

   /** Sends one record to the program. */
   public void send(String record) throws IOException {
      try (FileOutputStream out = new FileOutputStream(port, true)) {
         out.write((record + '\r').getBytes());
      }
   }

   /** Whether the clock runs after everything sent so far. */
   public boolean isRunning() throws IOException {
      boolean running = false;
      for (byte b : Files.readAllBytes(port.toPath())) {
         if (b == 0x12) {
            running = true;
         } else if (b == 0x14) {
            running = false;
         }
      }
      return running;
   }

   /** The last entry number handed over; empty when none was. */
   public String lastNumber() throws IOException {
      String text = new String(Files.readAllBytes(port.toPath())).replaceAll("[\\x12\\x14]", "");
      String[] numbers = text.split("\r");
      return text.indexOf('\r') < 0 ? "" : numbers[numbers.length - 1];
   }
}
