package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import app.ui3.MainWindow;

/**
 * Ends the program, from the last item of the file menu and from the window's close box: an open
 * document is saved first, then the settings, and the devices are closed.
 */
class ExitAction extends WindowAdapter implements ActionListener {
   final TableWindow gui;

   ExitAction(TableWindow owner) {
      this.gui = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      // The document is saved as by the save item, so one without a file asks for it; the
      // program waits until that job is done.
      if (MainWindow.settings.getModel() != null) {
         MainWindow.settings.checkFileChosen();
         gui.startJob(false, false, false, 0, MainWindow.settings.getCurrentTable(), false);
         while (TableWindow.getBackgroundJob(gui).getWorker() != null) {
            try {
               Thread.sleep(100L);
            } catch (InterruptedException e) {
            }
         }
      }
      gui.saveSettings();
      // The board, the text display and the timing device, as when their port settings change.
      for (int setting = 1; setting <= 3; setting++) {
         gui.refreshItem(setting);
      }
      MainWindow.window.dispose();
      System.exit(0);
   }

   public final void windowClosing(WindowEvent event) {
      actionPerformed(null);
   }
}
