package app.render;

import javax.swing.SwingConstants;

/**
 * Header of a wide column in a table without the row editor, left-aligned.
 */
public class DoubleTableHeaderRenderer extends TableHeaderRenderer {

   public DoubleTableHeaderRenderer() {
      super(SwingConstants.LEFT);
   }
}
