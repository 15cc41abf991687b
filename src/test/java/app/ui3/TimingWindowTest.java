package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import device.TimingDevice;

public class TimingWindowTest {
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void theFocusedTimeFieldRunsTheClockForTheEntryNumber() throws Exception {
      TimingDevice device = new TimingDevice(new File(folder.getRoot(), "port3"));
      TimingWindow timer = new TimingWindow(device.getPortName());

      timer.start();
      timer.attach("12");
      assertTrue(device.isRunning());
      assertEquals("12", device.lastNumber());

      timer.stop();
      assertFalse(device.isRunning());
      timer.close();
   }
}
