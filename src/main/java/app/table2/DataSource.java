package app.table2;

import app.report.PageSet;
import app.report.ReportConfig;
import app.report.ReportLine;
import app.report.ValueParser;

import java.util.Vector;

/**
 * The document of the result table: a ValueParser whose lines are SheetRows and whose configs
 * are ScoreSettings, as the score calculation and the result table read them.
 */
public class DataSource extends ValueParser {

   public DataSource(boolean limited) {
      super(limited);
   }

   public DataSource(String key, int index, boolean limited) {
      super(key, index, limited);
   }

   public ReportConfig createConfig(boolean enabled) {
      ReportConfig config = new ScoreSettings(enabled);
      if (isSplitCategory()) {
         config.setLevel(1);
      }
      return config;
   }

   protected ReportConfig createIndexedConfig(int index, boolean enabled) {
      ReportConfig config = new ScoreSettings(index, enabled);
      if (isSplitCategory()) {
         config.setLevel(1);
      }
      return config;
   }

   protected ReportConfig configFromVector(Vector row) {
      return new ScoreSettings(row);
   }

   public ReportLine newLine() {
      return new SheetRow();
   }

   protected ReportLine lineFromVector(Vector values, boolean complete) {
      return new SheetRow(values, complete);
   }

   public ReportLine lineFromFields(String first, String second, String third, String fourth, String fifth) {
      return new SheetRow(first, second, third, fourth, fifth);
   }

   public PageSet newSegment(boolean ensureContinuity) {
      return new SheetRow(ensureContinuity);
   }

   protected PageSet newSegmentFrom(Vector fallbackWeight, boolean dataRow, boolean isItem) {
      return new SheetRow(fallbackWeight, dataRow, isItem);
   }
}
