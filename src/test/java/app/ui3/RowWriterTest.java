package app.ui3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import device.TextDisplay;

public class RowWriterTest {
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void eachBlockOfRowsReachesTheDisplayAsItsLines() throws Exception {
      TextDisplay display = new TextDisplay(new File(folder.getRoot(), "port2"));
      RowWriter writer = new RowWriter(display.getPortName());

      writer.write(new String[] {"1 Anna", "2 Ben"});
      writer.write(new String[] {"3 Cleo"});

      String[][] blocks = display.blocks();
      assertEquals(2, blocks.length);
      assertArrayEquals(new String[] {"1 Anna", "2 Ben"}, blocks[0]);
      assertArrayEquals(new String[] {"3 Cleo"}, blocks[1]);
      writer.close();
   }
}
