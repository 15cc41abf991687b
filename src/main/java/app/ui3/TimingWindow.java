package app.ui3;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The timing device of port setting 3, reached through the port that setting names (opened by
 * its name, as the board's). While the time field of the entry form has the focus its clock runs;
 * the number of the entry being timed is handed to it as a line of text.
 */
public class TimingWindow {

   /** Device control codes: the clock starts (DC2) and stops (DC4); a number ends with CR. */
   static final int START = 0x12;
   static final int STOP = 0x14;
   static final int END = '\r';

   private OutputStream port;

   /** Opens the port; throws when it cannot be opened, so that no device is held. */
   public TimingWindow(String portName) throws IOException {
      port = new FileOutputStream(portName);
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
      try {
         port.close();
      } catch (IOException e) {
      }
   }
}
