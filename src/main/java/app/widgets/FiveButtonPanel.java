/*
 * A toolbar of five buttons whose listeners map to row actions. Each setXAction and addXListener
 * call registers its listener on one button. Move-down is routed to the overridable
 * addPlaceholderListener, so only a subclass can give it a button.
 */
package app.widgets;

import java.awt.event.ActionListener;

import javax.swing.JButton;

import app.text.StringDecoder;
import app.ui.MainFrame;

public class FiveButtonPanel extends BaseToolBar {
   private JButton firstButton;
   private JButton secondButton;
   private JButton thirdButton;
   private JButton fourthButton;
   private JButton fifthButton;

   public FiveButtonPanel(MainFrame frame) {
      super(frame);
      this.firstButton = new JButton();
      this.secondButton = new JButton();
      this.thirdButton = new JButton();
      this.fourthButton = new JButton();
      this.fifthButton = new JButton();
      // secondButton is configured before firstButton, and the setXAction methods follow this
      // order of configuration rather than the field names.
      this.configureButton(this.secondButton, StringDecoder.decode(27506), 'I', StringDecoder.decode(-25209), StringDecoder.decode(-29750));
      this.configureButton(this.firstButton, StringDecoder.decode(27521), 'D', StringDecoder.decode(-29739), StringDecoder.decode(-29714));
      this.configureButton(this.thirdButton, StringDecoder.decode(27555), 'L', StringDecoder.decode(-25178), StringDecoder.decode(27703));
      this.configureButton(this.fourthButton, StringDecoder.decode(27567), 'S', StringDecoder.decode(-25153), StringDecoder.decode(-25110));
      this.configureButton(this.fifthButton, StringDecoder.decode(27615), 'Z', StringDecoder.decode(-25103), StringDecoder.decode(-25054));
   }

   /**
    * Empty here, so a listener given to setMoveDownAction is dropped unless a subclass overrides
    * this.
    */
   public void addPlaceholderListener(ActionListener listener) {
   }

   /**
    * The row actions: add, edit, remove, copy and move up on the buttons in the order they are
    * configured; move down on the extra button of a subclass (addPlaceholderListener), whose
    * tooltip (24460) is the title of data operation 100, which that action starts.
    */
   public final void setAddAction(ActionListener listener) {
      this.secondButton.addActionListener(listener);
   }

   public final void setEditAction(ActionListener listener) {
      this.firstButton.addActionListener(listener);
   }

   public final void setRemoveAction(ActionListener listener) {
      this.thirdButton.addActionListener(listener);
   }

   public final void setCopyAction(ActionListener listener) {
      this.fourthButton.addActionListener(listener);
   }

   public final void setMoveUpAction(ActionListener listener) {
      this.fifthButton.addActionListener(listener);
   }

   public final void setMoveDownAction(ActionListener listener) {
      this.addPlaceholderListener(listener);
   }

   /**
    * Each addXListener duplicates a setXAction registration, and Swing keeps both. The same
    * listener passed to setCopyAction and addFourthListener therefore runs twice per click.
    */
   public final void addFourthListener(ActionListener listener) {
      this.fourthButton.addActionListener(listener);
   }

   public final void addFifthListener(ActionListener listener) {
      this.fifthButton.addActionListener(listener);
   }

   public final void addThirdListener(ActionListener listener) {
      this.thirdButton.addActionListener(listener);
   }

   public final void addSecondListener(ActionListener listener) {
      this.secondButton.addActionListener(listener);
   }

   public final void addFirstListener(ActionListener listener) {
      this.firstButton.addActionListener(listener);
   }
}
