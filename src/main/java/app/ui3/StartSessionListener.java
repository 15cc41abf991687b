/*
 * Builds and shows a fresh pair of tables on every event: a grid over a new ParticipantTableModel
 * and a TableHandler over a TableSource wrapping that grid. After the title is set and the pair is
 * shown with the menu bar, the settings select the grid and refresh the handler.
 */
package app.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.table.ParticipantTableModel;
import app.table.TableHandler;
import app.table.TableSource;
import app.text.StringDecoder;

class StartSessionListener implements ActionListener {
   final MainWindow owner;

   StartSessionListener(MainWindow owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent e) {
      MainWindow.window
            .setTitle(MainWindow.settings
                  .formatTitle(StringDecoder.decode(2017)));

      ParticipantTableModel participants = new ParticipantTableModel(
            MainWindow.settings,
            MainWindow.window,
            MainWindow.settings.getData().isCompact());
      // There is no null check here, so each event replaces owner.gridTable and owner.hintTable.
      owner.gridTable = owner.createTable(participants);

      TableSource source = new TableSource(
            owner.gridTable,
            MainWindow.settings.getData().isCompact(),
            MainWindow.settings.getData().isExtended());
      owner.hintTable = new TableHandler(source);

      MainWindow.window.showTablePair(owner.gridTable,
            owner.hintTable, owner.getMenuBar());
      MainWindow.settings
            .selectTable(owner.gridTable);
      MainWindow.settings
            .refreshTable(owner.hintTable);
   }
}
