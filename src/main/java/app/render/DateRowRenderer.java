package app.render;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Date cells, centred.
 */
public class DateRowRenderer extends DefaultTableCellRenderer {

   public DateRowRenderer() {
      setHorizontalAlignment(SwingConstants.CENTER);
   }
}
