package app.table2;

import static app.BareObjects.allocate;
import static app.BareObjects.set;
import static org.junit.Assert.assertEquals;

import app.report.ReportConfig;
import app.report.ValueParser;
import app.report.WeightTable;
import app.table.PlayerTableModel;

import java.math.BigDecimal;

import org.junit.Test;

/** The Data menu's tables of a new sheet document with an entry. */
public class SheetTablesTest {

   private final ResultTable doc = new ResultTable(0, false);

   private ValueParser document() {
      doc.setSourceName("A");
      doc.createSession(true, false);
      ValueParser model = doc.getModel();
      RowData team = (RowData) model.newSegment(false);
      team.setStringTable(model.createConfig(false));
      model.getVisibleRowList().addElement(team);
      return model;
   }

   /** Job 38 (dataHeadItemK, UpdateViewListener): the score table lists the point tables. */
   @Test
   public void theScoreTableListsThePointTables() {
      ValueParser model = document();

      ScoreTableModel scores = new ScoreTableModel(doc);

      assertEquals(model.getSourceLines1().size(), scores.getRowCount());
      assertEquals(((WeightTable) model.getSourceLines1().elementAt(0)).getName(),
            scores.getValueAt(0, 0));
   }

   /**
    * Job 39: an edited entry fee goes to its category, rounded to cents. With the blank strings
    * only the fee's title can be told apart, so the table is given that column alone.
    */
   @Test
   public void anEditedFeeGoesToItsCategory() throws Exception {
      ValueParser model = document();
      FeeTableModel fees = (FeeTableModel) allocate(FeeTableModel.class);
      set(fees, PlayerTableModel.class, "controller", doc);
      set(fees, PlayerTableModel.class, "headers", new String[] {"Startgeld [ \u20ac ]"});
      fees.rebuild();

      fees.setValueAt(new BigDecimal("7.555"), 2, 0);

      assertEquals(new BigDecimal("7.56"), ((ReportConfig) model.allEntries().elementAt(2)).getWidthValue());
   }
}
