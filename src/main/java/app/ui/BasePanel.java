package app.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Base of the option panels: common widths, size setters and the row, column and grid layouts
 * they build their sections with. In the layout helpers a Boolean item is a flag, not a
 * component: a true flag aligns the components to the leading edge, otherwise they are centred.
 * In a column or grid an Integer item is the gap in pixels left before each column but the first.
 */
public class BasePanel extends JPanel {
   private static final int PANEL_WIDTH = 360, COMBO_WIDTH = 150, LABEL_WIDTH = 110, SPINNER_WIDTH = 50;

   /** Width of a titled section. */
   protected int getPanelWidth() {
      return PANEL_WIDTH;
   }

   protected int getComboWidth() {
      return COMBO_WIDTH;
   }

   protected int getLabelWidth() {
      return LABEL_WIDTH;
   }

   protected int getSpinnerWidth() {
      return SPINNER_WIDTH;
   }

   /** Fixes the component's preferred, minimum and maximum size. */
   public final void setPanelSize(JComponent component, int width, int height) {
      Dimension size = new Dimension(width, height);
      component.setPreferredSize(size);
      component.setMinimumSize(size);
      component.setMaximumSize(size);
   }

   /** Fixes the component's width and keeps its preferred height. */
   public final void setComponentWidth(JComponent component, int width) {
      setPanelSize(component, width, component.getPreferredSize().height);
   }

   public final void setupCheck(JCheckBox check, String text, int mnemonic) {
      check.setText(text);
      check.setMnemonic(mnemonic);
   }

   /** Places the components side by side. */
   public final void layoutRow(JPanel panel, Object... items) {
      panel.setLayout(new FlowLayout(isLeading(items) ? FlowLayout.LEADING : FlowLayout.CENTER));
      for (Object item : items)
         if (!(item instanceof Boolean))
            panel.add((Component) item);
   }

   /** Stacks the components from top to bottom. */
   public final void layoutColumn(JPanel panel, Object... items) {
      layoutCells(panel, 1, items);
   }

   /** Places the components two to a row, as label and control pairs. */
   public final void layoutGrid(JPanel panel, Object... items) {
      layoutCells(panel, 2, items);
   }

   /**
    * Gives each panel a titled border from the string after it and stacks the panels in owner.
    * Items are panel, title, panel, title, ...
    */
   public final void addTitledPanels(JPanel owner, Object... panelsAndTitles) {
      for (int i = 0; i < panelsAndTitles.length; i += 2)
         ((JComponent) panelsAndTitles[i]).setBorder(BorderFactory.createTitledBorder((String) panelsAndTitles[i + 1]));
      layoutCells(owner, 1, panelsAndTitles);
   }

   private void layoutCells(JPanel panel, int columns, Object[] items) {
      panel.setLayout(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      c.anchor = isLeading(items) ? GridBagConstraints.LINE_START : GridBagConstraints.CENTER;
      int cell = 0, gap = 2;
      for (Object item : items)
         if (item instanceof Integer)
            gap = ((Integer) item).intValue();
      for (Object item : items) {
         if (item instanceof Boolean || item instanceof String || item instanceof Integer)
            continue;
         c.gridx = cell % columns;
         c.gridy = cell / columns;
         c.insets = new Insets(2, c.gridx == 0 ? 2 : gap, 2, 2);
         panel.add((Component) item, c);
         cell++;
      }
   }

   private static boolean isLeading(Object[] items) {
      for (Object item : items)
         if (Boolean.TRUE.equals(item))
            return true;
      return false;
   }
}
