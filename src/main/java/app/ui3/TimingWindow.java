package app.ui3;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The timing device of port setting 3, reached through the port that setting names (opened by
 * its name, as the board's). While the time field of the entry form has the focus its clock runs;
 * the number of the entry being timed is handed to it as a line of text. It sends its records
 * back, each ended by CR.
 */
public class TimingWindow {

   /** Device control codes: the clock starts (DC2) and stops (DC4); a number ends with CR. */
   static final int START = 0x12;
   static final int STOP = 0x14;
   static final int END = '\r';

   private OutputStream port;
   private InputStream input;
   private volatile boolean closed;

   /**
    * Opens the port both ways; throws when it cannot be opened, so that no device is held. What
    * the port held before is not read, and what is sent is added after it.
    */
   public TimingWindow(String portName) throws IOException {
      port = new FileOutputStream(portName, true);
      input = new FileInputStream(portName);
      input.skip(input.available());
   }

   /**
    * The next record the device sends, without its CR and the clock's control codes; waits for
    * it. Null once the device is closed or its port fails.
    */
   public final String readRecord() {
      StringBuffer record = new StringBuffer();
      try {
         while (!closed) {
            int b = input.read();
            if (b < 0) {
               Thread.sleep(50);
            } else if (b == END) {
               return record.toString();
            } else if (b != START && b != STOP) {
               record.append((char) b);
            }
         }
      } catch (IOException | InterruptedException e) {
      }
      return null;
   }

   public final void start() {
      send(new byte[] {START});
   }

   public final void stop() {
      send(new byte[] {STOP});
   }

   /** Hands the device the number of the entry being timed. */
   public final void attach(String number) {
      send((number + (char) END).getBytes());
   }

   /** A device that went off line drops the message. */
   private synchronized void send(byte[] message) {
      try {
         port.write(message);
         port.flush();
      } catch (IOException e) {
      }
   }

   public final synchronized void close() {
      closed = true;
      try {
         port.close();
         input.close();
      } catch (IOException e) {
      }
   }
}
