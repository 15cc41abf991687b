package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

/** Lets the user choose a file and puts its path into the second text field. */
class BrowseActionListener implements ActionListener {
   final TextFieldPanel owner;

   BrowseActionListener(TextFieldPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      JFileChooser chooser = new JFileChooser();
      if (chooser.showOpenDialog(owner) == JFileChooser.APPROVE_OPTION)
         owner.setSecondText(chooser.getSelectedFile().getPath());
   }
}
