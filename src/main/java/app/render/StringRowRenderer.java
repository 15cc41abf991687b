package app.render;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Text cells, left-aligned.
 */
public class StringRowRenderer extends DefaultTableCellRenderer {

   public StringRowRenderer() {
      setHorizontalAlignment(SwingConstants.LEFT);
   }
}
