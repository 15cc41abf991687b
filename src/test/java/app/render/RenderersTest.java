package app.render;

import static org.junit.Assert.assertEquals;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import org.junit.Test;

/** Alignment of the headers that MainFrame.configureColumns installs by width kind. */
public class RenderersTest {

   private final JTable table = new JTable(new Object[][] {{"1", "Name"}}, new Object[] {"A", "B"});

   private int alignment(TableCellRenderer renderer) {
      return ((JLabel) renderer.getTableCellRendererComponent(table, "x", false, false, -1, 1))
            .getHorizontalAlignment();
   }

   /** The header's own renderer is shared, so each kind sets its alignment again on every call. */
   @Test
   public void eachHeaderKindRealignsTheSharedHeaderRenderer() {
      assertEquals(SwingConstants.LEFT, alignment(new TableHeaderRenderer()));
      assertEquals(SwingConstants.CENTER, alignment(new GenericTableHeaderRenderer()));
      assertEquals(SwingConstants.LEFT, alignment(new TableHeaderRenderer()));
   }
}
