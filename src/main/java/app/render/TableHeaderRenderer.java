package app.render;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Column header drawn by the table header's own renderer, with the column's text left-aligned.
 */
public class TableHeaderRenderer implements TableCellRenderer {
   private final int alignment;

   public TableHeaderRenderer() {
      this(SwingConstants.LEFT);
   }

   protected TableHeaderRenderer(int alignment) {
      this.alignment = alignment;
   }

   @Override
   public Component getTableCellRendererComponent(JTable table, Object value,
         boolean isSelected, boolean hasFocus, int row, int column) {
      Component c = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(
            table, value, isSelected, hasFocus, row, column);
      ((JLabel) c).setHorizontalAlignment(alignment);
      return c;
   }
}
