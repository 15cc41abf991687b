package app.ui;

import java.awt.event.ActionListener;

import javax.swing.JButton;

import app.text.StringDecoder;

/**
 * One button that starts the transfer; it bears the title of the dialog's import and export tab.
 */
public class ImportExportPanel extends BasePanel {
   private JButton transferButton = new JButton(StringDecoder.decode(-28882));

   public ImportExportPanel() {
      layoutRow(this, transferButton);
   }

   public final void setTransferListener(ActionListener listener) {
      transferButton.addActionListener(listener);
   }
}
