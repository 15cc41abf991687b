/*
 * Runs the search behind a SearchMenu's option panel. It hides the panel, gathers lists from the
 * settings data, has the menu's result builder turn them into a ResultPanel and shows it. The main
 * window shows a wait cursor during this work and the default cursor afterwards.
 */
package app.ui3;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import app.dialog.DialogCloser;
import app.dialog.OptionPanel;
import app.dialog.ResultPanel;
import app.report.GlobalState;

class SearchActionListener implements ActionListener {
   final OptionPanel dialog;

   final SearchMenu owner;

   SearchActionListener(SearchMenu owner, OptionPanel dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e) {
      MainWindow.window.setCursor(Cursor
            .getPredefinedCursor(Cursor.WAIT_CURSOR));
      dialog.setVisible(false);

      Vector sr = null;
      Vector gr = null;
      Vector qr = null;
      Vector pr = null;
      Vector nr = null;
      Vector qs = null;

      // only the lists enabled in the global state are collected
      Object[][] matrix = null;
      // Lists left out stay null and reach build as null; with only list 0 enabled, gr holds list
      // 0 while sr, qr, pr and nr are null.
      if (GlobalState.isList2Enabled())
         sr = MainWindow.settings.getData().getList(2);
      if (GlobalState.isList0Enabled())
         gr = MainWindow.settings.getData().getList(0);
      if (GlobalState.isList1Enabled())
         qr = MainWindow.settings.getData().getList(1);
      if (GlobalState.isList3Enabled())
         pr = MainWindow.settings.getData()
               .getList(3);
      // List 4 needs the extended data mode as well as its own global flag.
      if (MainWindow.settings.getData().isExtended()
            && GlobalState.isList4Enabled())
         nr = MainWindow.settings.getData().getList(4);
      if (GlobalState.isMatrixEnabled())
         matrix = MainWindow.settings.getData().buildConflictTable();
      // List 5 is fetched whatever the flags say, so qs is the only list build always receives.
      qs = MainWindow.settings.getData().getList(5);

      // Arguments go in the order gr, sr, qr, pr, nr, qs, which is lists 0, 2, 1, 3, 4, 5, not the
      // order in which they were fetched.
      ResultPanel results = owner.resultBuilder.build(gr, sr, qr, pr, nr, qs,
            matrix);
      // The panel gets a DialogCloser for itself before showResults displays it with the false
      // flag.
      results.setCloseHandler(new DialogCloser(results));
      MainWindow.window.showResults(results, false);

      MainWindow.window.setCursor(Cursor
            .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }
}
