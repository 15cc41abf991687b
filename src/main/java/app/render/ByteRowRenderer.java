package app.render;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cells of the narrow columns (width kind 0 = SwingConstants.CENTER), centred.
 */
public class ByteRowRenderer extends DefaultTableCellRenderer {

   public ByteRowRenderer() {
      setHorizontalAlignment(SwingConstants.CENTER);
   }
}
