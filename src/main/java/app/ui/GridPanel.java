package app.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel laid out on a grid: the constructor fixes the constraints every cell shares, addCell
 * places one component.
 */
public class GridPanel extends JPanel {
   private final GridBagConstraints constraints = new GridBagConstraints();

   /**
    * @param fill whether cells fill their area
    * @param padX internal horizontal padding of a cell
    * @param padY internal vertical padding of a cell
    * @param weight share of extra space each cell takes
    * @param top the cell insets, then left, bottom and right
    * @param leading whether cells sit at the leading edge of their area, else centred
    * @param opaque whether the panel paints its background
    */
   public GridPanel(boolean fill, int padX, int padY, int weight, int top, int left, int bottom, int right,
         boolean leading, boolean opaque) {
      setLayout(new GridBagLayout());
      setOpaque(opaque);
      constraints.fill = fill ? GridBagConstraints.BOTH : GridBagConstraints.NONE;
      constraints.ipadx = padX;
      constraints.ipady = padY;
      constraints.weightx = weight;
      constraints.weighty = weight;
      constraints.insets = new Insets(top, left, bottom, right);
      constraints.anchor = leading ? GridBagConstraints.LINE_START : GridBagConstraints.CENTER;
   }

   /** Places component at column x, row y, spanning width by height cells; stretch fills it across. */
   public final void addCell(JComponent component, int x, int y, int width, int height, boolean stretch) {
      GridBagConstraints c = (GridBagConstraints) constraints.clone();
      c.gridx = x;
      c.gridy = y;
      c.gridwidth = width;
      c.gridheight = height;
      if (stretch)
         c.fill = GridBagConstraints.HORIZONTAL;
      add(component, c);
   }
}
