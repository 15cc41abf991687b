package app.render;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cells of the first (row number) column, centred.
 */
public class FirstColumnRenderer extends DefaultTableCellRenderer {

   public FirstColumnRenderer() {
      setHorizontalAlignment(SwingConstants.CENTER);
   }
}
