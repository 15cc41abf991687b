package app.ui;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Two buttons whose actions the dialog supplies.
 */
public class ExtraOptionsPanel extends BasePanel {
   private JButton firstButton = new JButton(), secondButton = new JButton();

   public ExtraOptionsPanel() {
      layoutColumn(this, firstButton, secondButton);
   }

   public final void setFirstListener(ActionListener listener) {
      firstButton.addActionListener(listener);
   }

   public final void setSecondListener(ActionListener listener) {
      secondButton.addActionListener(listener);
   }
}
