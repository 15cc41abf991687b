package app.render;

import static org.junit.Assert.assertEquals;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import org.junit.Test;

/** Alignment of the cells and headers that MainFrame.configureColumns installs by width kind. */
public class RenderersTest {

   private final JTable table = new JTable(new Object[][] {{"1", "Name"}}, new Object[] {"A", "B"});

   private int alignment(TableCellRenderer renderer) {
      return ((JLabel) renderer.getTableCellRendererComponent(table, "x", false, false, 0, 1))
            .getHorizontalAlignment();
   }

   @Test
   public void wideColumnCellsAreLeftAlignedAndNarrowOnesCentred() {
      assertEquals(SwingConstants.LEFT, alignment(new StringRowRenderer()));
      assertEquals(SwingConstants.LEFT, alignment(new DoubleRowRenderer()));
      assertEquals(SwingConstants.CENTER, alignment(new ByteRowRenderer()));
      assertEquals(SwingConstants.CENTER, alignment(new DateRowRenderer()));
      assertEquals(SwingConstants.CENTER, alignment(new FirstColumnRenderer()));
   }

   @Test
   public void headersShowTheColumnTextAlignedByKindOnTheSharedHeaderRenderer() {
      TableCellRenderer wide = new TableHeaderRenderer();
      TableCellRenderer narrow = new GenericTableHeaderRenderer();

      JLabel label = (JLabel) wide.getTableCellRendererComponent(table, "Name", false, false, -1, 1);
      assertEquals("Name", label.getText());
      assertEquals(SwingConstants.LEFT, label.getHorizontalAlignment());
      // The header's own renderer is shared, so each call sets the alignment again.
      assertEquals(SwingConstants.CENTER, alignment(narrow));
      assertEquals(SwingConstants.LEFT, alignment(new DoubleTableHeaderRenderer()));
      assertEquals(SwingConstants.CENTER, alignment(new DualTableHeaderRenderer()));
   }
}
