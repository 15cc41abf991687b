package app.render;

import javax.swing.SwingConstants;

/**
 * Header of a narrow column in a table with the row editor, centred.
 */
public class DualTableHeaderRenderer extends TableHeaderRenderer {

   public DualTableHeaderRenderer() {
      super(SwingConstants.CENTER);
   }
}
