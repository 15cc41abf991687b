package demospr;

import app.table.TableEditor;
import app.table.TableFormatter;
import app.ui2.ScorecardRowPainter;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import printer.PagePrinter;

/**
 * Prints a list on a thread of its own. Its pages, from page row on (1 for the first), are drawn
 * by the page panel that shows the list's preview, built with the same arguments, and go to the
 * printer; where no print service exists or the property stubs.printer.dir names the stand-in's
 * folder, to the printer's stand-in.
 */
public class PrintThreadSpr extends Thread implements Printable {

   private ScorecardRowPainter pages;
   private int first;
   /** Whether the printer and the page format are asked for before printing. */
   private boolean askPrinter;
   private boolean askPage;

   public PrintThreadSpr(TableEditor settings, TableFormatter layout, String key, String header,
         String subHeader, String font, String style, boolean showHints, boolean showTimer,
         boolean printFlag, boolean pageFlag, String orientation, String scale,
         boolean showErrors, boolean showNotes, int colWidth, int lines, int row) {
      pages = new ScorecardRowPainter(settings, layout, key, header, subHeader, font, style, true,
            showHints, showTimer, orientation, scale, showErrors, showNotes);
      first = row - 1;
      askPrinter = printFlag;
      askPage = pageFlag;
   }

   public void runThread() {
      start();
   }

   @Override
   public void run() {
      PrinterJob job = PrinterJob.getPrinterJob();
      PageFormat format = job.defaultPage();
      try {
         if (job.getPrintService() == null || System.getProperty("stubs.printer.dir") != null) {
            new PagePrinter().print(this, format);
            return;
         }
         if (askPage) {
            format = job.pageDialog(format);
         }
         job.setPrintable(this, format);
         if (!askPrinter || job.printDialog()) {
            job.print();
         }
      } catch (PrinterException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public int print(Graphics g, PageFormat format, int index) {
      if (first + index >= pages.getPageCount()) {
         return NO_SUCH_PAGE;
      }
      pages.printPage(g, format, first + index);
      return PAGE_EXISTS;
   }
}
