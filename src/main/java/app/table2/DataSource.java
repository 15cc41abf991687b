package app.table2;

import app.report.PageSet;
import app.report.ReportConfig;
import app.report.ReportLine;
import app.report.ValueParser;

import java.util.Vector;

/**
 * The document of the sheet edition, built by ResultTable: a ValueParser whose lines are
 * SheetRows, whose blocks (entries with their pages) are RowData and whose configs are
 * ScoreSettings, as its tables, lists and score calculation read them.
 */
public class DataSource extends ValueParser {

   public DataSource(boolean limited) {
      super(limited);
   }

   public DataSource(String key, int index, boolean limited) {
      super(key, index, limited);
   }

   @Override
   public ReportConfig createConfig(boolean enabled) {
      ReportConfig config = new ScoreSettings(enabled);
      if (isSplitCategory()) {
         config.setLevel(1);
      }
      return config;
   }

   @Override
   protected ReportConfig createIndexedConfig(int index, boolean enabled) {
      ReportConfig config = new ScoreSettings(index, enabled);
      if (isSplitCategory()) {
         config.setLevel(1);
      }
      return config;
   }

   @Override
   protected ReportConfig configFromVector(Vector row) {
      return new ScoreSettings(row);
   }

   @Override
   protected ReportConfig cellConfig(Vector values, int index) {
      return new ScoreSettings(values, index, columnConfig, fallbackWeights, colFormat);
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
