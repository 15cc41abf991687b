package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.Test;

/**
 * The choice an OptionDialog hands back to its caller.
 */
public class OptionChoiceTest {

   @Test
   public void okHandsBackTheSelectedOptionAnyOtherButtonNone() {
      JComboBox options = new JComboBox(new String[] {"first", "second", "third"});
      JButton ok = new JButton();
      JButton cancel = new JButton();
      OptionChoice choice = new OptionChoice(options, ok);
      ok.addActionListener(choice);
      cancel.addActionListener(choice);
      // closed without a button: cancelled
      assertNull(choice.getResult());
      options.setSelectedIndex(2);
      ok.doClick();
      assertEquals("third", choice.getResult());
      cancel.doClick();
      assertNull(choice.getResult());
   }
}
