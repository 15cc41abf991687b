package app.render;

import javax.swing.SwingConstants;

/**
 * Header of a narrow column, and of the first column, centred.
 */
public class GenericTableHeaderRenderer extends TableHeaderRenderer {

   public GenericTableHeaderRenderer() {
      super(SwingConstants.CENTER);
   }
}
