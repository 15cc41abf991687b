package app.table2;

import static app.BareObjects.set;
import static org.junit.Assert.assertEquals;

import app.report.ReportConfig;
import app.report.ValueParser;
import app.report.WeightTable;
import app.table.PlayerTableModel;

import java.math.BigDecimal;
import java.util.Vector;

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

   /** formatItem (UpdateViewListener): the score table lists the point tables. */
   @Test
   public void theScoreTableListsThePointTables() {
      ValueParser model = document();

      ScoreTableModel scores = new ScoreTableModel(doc);

      assertEquals(model.getSourceLines1().size(), scores.getRowCount());
      assertEquals(((WeightTable) model.getSourceLines1().elementAt(0)).getName(),
            scores.getValueAt(0, 0));
   }

   /**
    * propertiesItem: an edited entry fee goes to its category, rounded to cents. The table's own
    * titles are built over no categories: with the blank strings only the fee's title is not
    * empty, and an empty title cannot be shown, so the table then keeps that column alone.
    */
   @Test
   public void anEditedFeeGoesToItsCategory() throws Exception {
      ValueParser model = document();
      Vector categories = new Vector(model.allEntries());
      model.allEntries().clear();
      FeeTableModel fees = new FeeTableModel(doc);
      model.allEntries().addAll(categories);
      set(fees, PlayerTableModel.class, "headers", new String[] {fees.getColumnName(1)});
      fees.rebuild();

      fees.setValueAt(new BigDecimal("7.555"), 2, 0);

      assertEquals(new BigDecimal("7.56"), ((ReportConfig) categories.elementAt(2)).getWidthValue());
   }
}
