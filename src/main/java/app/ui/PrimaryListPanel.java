package app.ui;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Editable list of texts, one element a line.
 */
public class PrimaryListPanel extends BasePanel {
   private JTextArea listArea = new JTextArea();

   public PrimaryListPanel(Vector values) {
      setValues(values);
      JScrollPane scroller = new JScrollPane(listArea);
      setPanelSize(scroller, getComboWidth(), 200);
      layoutColumn(this, scroller);
   }

   public final void setValues(Vector values) {
      StringBuffer text = new StringBuffer();
      for (int i = 0; i < values.size(); i++)
         text.append((String) values.elementAt(i)).append('\n');
      listArea.setText(text.toString());
   }

   /** Blank lines are not elements. */
   public final Vector getValues() {
      Vector values = new Vector();
      StringTokenizer lines = new StringTokenizer(listArea.getText(), "\n");
      while (lines.hasMoreTokens())
         values.addElement(lines.nextToken());
      return values;
   }
}
