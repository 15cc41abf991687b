package app.render;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cells of the wide columns (width kind 2 = SwingConstants.LEFT), left-aligned.
 */
public class DoubleRowRenderer extends DefaultTableCellRenderer {

   public DoubleRowRenderer() {
      setHorizontalAlignment(SwingConstants.LEFT);
   }
}
