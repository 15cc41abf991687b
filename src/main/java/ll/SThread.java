package ll;

import app.report.ReportConfig;
import app.table.ReportPanel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import printer.PagePrinter;

/**
 * Prints the heat sheet of a sprint system in the background: the rounds from the first one on,
 * filled up to the given round, scaled onto one page.
 */
public class SThread extends Thread implements Printable {

   private final ReportPanel sheet;
   private final boolean askPrinter;

   public SThread(Vector entries, String title, Sprint sprint, ReportConfig config, int firstRound,
         int filledRound, String date, boolean askPrinter, boolean flag) {
      sheet = new ReportPanel(entries, title, sprint, config, firstRound, filledRound, date);
      this.askPrinter = askPrinter;
   }

   public final void runThread() {
      start();
   }

   /** Prints to the printer; where no print service exists, to the printer's stand-in. */
   @Override
   public final void run() {
      PrinterJob job = PrinterJob.getPrinterJob();
      try {
         if (job.getPrintService() == null) {
            new PagePrinter().print(this, job.defaultPage());
            return;
         }
         job.setPrintable(this);
         if (!askPrinter || job.printDialog()) {
            job.print();
         }
      } catch (PrinterException e) {
         throw new IllegalStateException(e);
      }
   }

   public final int print(Graphics g, PageFormat format, int page) {
      if (page > 0) {
         return NO_SUCH_PAGE;
      }
      Dimension size = sheet.getPreferredSize();
      double scale = Math.min(format.getImageableWidth() / size.width,
            format.getImageableHeight() / size.height);
      Graphics2D g2 = (Graphics2D) g;
      g2.translate(format.getImageableX(), format.getImageableY());
      g2.scale(scale, scale);
      sheet.setSize(size);
      sheet.paint(g2);
      return PAGE_EXISTS;
   }
}
