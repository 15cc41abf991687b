package demospr;

import app.report.PageSet;
import app.report.ReportLine;
import app.report.ValueParser;
import app.table2.RowData;
import app.table2.SheetRow;

import demo.Datec;

import java.util.Vector;

/**
 * The import and export of the sheet edition, whose records are SheetRows and whose teams are
 * RowData.
 */
public class DatecSpr extends Datec {

   @Override
   protected ReportLine createLine(Vector row, boolean team) {
      if (team) {
         return new RowData(row, true);
      }
      return new SheetRow(row, true);
   }

   /**
    * Adds the team when the first answer was Yes (0), and shows it when the extra answer was Yes.
    */
   @Override
   protected void enter(ValueParser session, PageSet team, int pokalOption, int extraOption) {
      if (pokalOption == 0) {
         session.updateNode(team, true, true);
      }
      if (extraOption == 0) {
         ((SheetRow) team).setVisible(Boolean.valueOf(true));
      }
   }
}
