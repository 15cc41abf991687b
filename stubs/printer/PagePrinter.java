package printer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Stand-in for the printer, used where no print service exists: it receives the pages of a print
 * job and renders each one, at twice the size in points of the page format, to a PNG file page1.png,
 * page2.png, ... in the folder named by the system property stubs.printer.dir, by default the
 * folder "printer" in the temporary folder.
 */
public class PagePrinter {

   public void print(Printable pages, PageFormat format) throws PrinterException {
      File folder = new File(System.getProperty("stubs.printer.dir",
            new File(System.getProperty("java.io.tmpdir"), "printer").getPath()));
      folder.mkdirs();
      for (int i = 0; ; i++) {
         BufferedImage image = new BufferedImage((int) (2 * format.getWidth()),
               (int) (2 * format.getHeight()), BufferedImage.TYPE_INT_RGB);
         Graphics2D g = image.createGraphics();
         g.setColor(Color.white);
         g.fillRect(0, 0, image.getWidth(), image.getHeight());
         g.setColor(Color.black);
         g.scale(2, 2);
         if (pages.print(g, format, i) == Printable.NO_SUCH_PAGE) {
            return;
         }
         try {
            ImageIO.write(image, "png", new File(folder, "page" + (i + 1) + ".png"));
         } catch (IOException e) {
            throw new PrinterException(e.toString());
         }
      }
   }
}
