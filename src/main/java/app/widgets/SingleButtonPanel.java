/*
 * A toolbar holding one configured button after a 10-pixel strut. addButtonListener attaches
 * callers' handlers to it.
 */
package app.widgets;

import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;

import app.text.StringDecoder;
import app.ui.MainFrame;

public final class SingleButtonPanel extends BaseToolBar {
   private JButton button;

   public SingleButtonPanel(MainFrame frame) {
      super(frame);
      this.button = new JButton();
      this.add(Box.createHorizontalStrut(10));
      this.configureButton(this.button, StringDecoder.decode(27555), 'L', StringDecoder.decode(-28282), StringDecoder.decode(27687));
   }

   public final void addButtonListener(ActionListener listener) {
      this.button.addActionListener(listener);
   }
}
