/*
 * A toolbar with a 10-pixel strut and two configured buttons, each exposed through one listener
 * method. The first button can start disabled.
 */
package app.widgets;

import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;

import app.text.StringDecoder;
import app.ui.MainFrame;

public final class TwoButtonPanel extends BaseToolBar {
   private JButton firstButton;
   private JButton secondButton;

   public TwoButtonPanel(MainFrame frame, boolean disableFirstButton) {
      super(frame);
      this.firstButton = new JButton();
      this.secondButton = new JButton();
      this.add(Box.createHorizontalStrut(10));
      this.configureButton(this.firstButton, StringDecoder.decode(27555), 'L', StringDecoder.decode(-28602), StringDecoder.decode(27687));
      this.configureButton(this.secondButton, StringDecoder.decode(27577), 'D', StringDecoder.decode(-28684), StringDecoder.decode(27741));
      // Disabling happens after configureButton has run, so the button is set up fully and then
      // greyed out.
      if (disableFirstButton) {
         this.firstButton.setEnabled(false);
      }
   }

   public final void addFirstListener(ActionListener listener) {
      this.firstButton.addActionListener(listener);
   }

   public final void addSecondListener(ActionListener listener) {
      this.secondButton.addActionListener(listener);
   }
}
