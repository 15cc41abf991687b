package app.table2;

import app.report.PageSet;
import app.report.ReportLine;
import app.report.ValueParser;

import java.util.Vector;

/**
 * The document of the sheet edition: a ValueParser whose lines are SheetRows and whose blocks
 * (entries with their pages) are RowData, as its tables, lists and score calculation read them.
 */
public class DataSource extends ValueParser {

   public DataSource(boolean limited) {
      super(limited);
   }

   public DataSource(String key, int index, boolean limited) {
      super(key, index, limited);
   }

   @Override
   public ReportLine newLine() {
      return new SheetRow();
   }

   @Override
   protected ReportLine lineFromVector(Vector values, boolean complete) {
      return new SheetRow(values, complete);
   }

   @Override
   public PageSet newSegment(boolean ensureContinuity) {
      return new RowData(ensureContinuity);
   }

   @Override
   protected PageSet newSegmentFrom(Vector values, boolean dataRow, boolean isItem) {
      return new RowData(values, dataRow, isItem);
   }
}
