package app.ui;

import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui3.MainWindow;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The info panel under the edit table: the kind and the season of the document and, with counts,
 * its figures as the settings panel shows them (two in compact mode, three otherwise).
 */
public class InfoPanel extends BasePanel implements DetailPanel {

   public InfoPanel(MainWindow owner, TableEditor settings, MainFrame frame, boolean counts,
         boolean compact, boolean flag, boolean flag2) {
      setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(),
            BorderFactory.createEmptyBorder(8, 8, 8, 8)));
      int maxV = settings.getState().getMaxValue();
      if (!counts) {
         layoutGrid(this, new JLabel(StringDecoder.decode(6364)), new JLabel("" + settings.getState().getKind()),
               new JLabel(StringDecoder.decode(6374)),
               new JLabel((maxV - 1) + StringDecoder.decode(2260) + maxV));
      }
      else if (compact) {
         layoutGrid(this, new JLabel(StringDecoder.decode(5947)),
               new JLabel(settings.getState().getLinks().size() + ""),
               new JLabel(StringDecoder.decode(5968)),
               new JLabel(settings.getState().getDetailPages().size() + ""));
      }
      else {
         layoutGrid(this, new JLabel(StringDecoder.decode(5928)),
               new JLabel(settings.getState().getGroupsE().size() + ""),
               new JLabel(StringDecoder.decode(5947)), new JLabel(settings.getState().getItemList().size() + ""),
               new JLabel(StringDecoder.decode(5968)),
               new JLabel(settings.getState().getSelectedRows().size() + ""));
      }
   }

   public JComponent getFocusComponent() {
      return this;
   }
}
