package app;

import app.ui2.TableWindow;

import javax.swing.SwingUtilities;

/** Starts the program: builds the controller on the event thread. */
public final class Main {

   public static void main(String[] args) {
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            new TableWindow();
         }
      });
   }
}
