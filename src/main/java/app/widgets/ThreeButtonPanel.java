/*
 * A toolbar of three configured buttons, each exposed by its own addXListener. firstButton gets
 * the 'I' arguments that FiveButtonPanel gives its secondButton, and secondButton gets the 'D'
 * arguments of FiveButtonPanel's firstButton.
 */
package app.widgets;

import java.awt.event.ActionListener;

import javax.swing.JButton;

import app.text.StringDecoder;
import app.ui.MainFrame;

public final class ThreeButtonPanel extends BaseToolBar {
   private JButton secondButton;
   private JButton firstButton;
   private JButton thirdButton;

   public ThreeButtonPanel(MainFrame frame) {
      super(frame);
      this.secondButton = new JButton();
      this.firstButton = new JButton();
      this.thirdButton = new JButton();
      this.configureButton(this.firstButton, StringDecoder.decode(27506), 'I', StringDecoder.decode(-29767), StringDecoder.decode(-29750));
      this.configureButton(this.secondButton, StringDecoder.decode(27521), 'D', StringDecoder.decode(-29739), StringDecoder.decode(-29714));
      this.configureButton(this.thirdButton, StringDecoder.decode(27555), 'L', StringDecoder.decode(-29701), StringDecoder.decode(27703));
   }

   public final void addFirstListener(ActionListener listener) {
      this.firstButton.addActionListener(listener);
   }

   public final void addSecondListener(ActionListener listener) {
      this.secondButton.addActionListener(listener);
   }

   public final void addThirdListener(ActionListener listener) {
      this.thirdButton.addActionListener(listener);
   }
}
