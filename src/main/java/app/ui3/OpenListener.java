/*
 * Opens the keyed display table after retitling the window. The table, its MappingTableModel and
 * the TableBinder are built only on the first open and reused afterwards. Both paths end by making
 * that table the selected one in the settings.
 */
package app.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.table.MappingTableModel;
import app.table.TableBinder;
import app.text.StringDecoder;

class OpenListener implements ActionListener {
   final MainWindow owner;

   OpenListener(MainWindow owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent e) {

      MainWindow.window.setTitle(MainWindow.settings
            .formatTitle(StringDecoder.decode(13147)));

      // A null display table marks the first open, and only this branch passes true to
      // showKeyedTable; the else branch shows the stored table with false.
      if (MainWindow.getDisplayTable(owner) == null) {
         MappingTableModel mappingModel = new MappingTableModel(
               MainWindow.settings, false,
               MainWindow.settings.getData().isCompact());
         TableBinder mappingHandler = new TableBinder(mappingModel);
         MainWindow.setDisplayTable(owner, owner
               .createTable(mappingHandler));
         // Binding comes after setDisplayTable, so the binder attaches to the same stored instance
         // that is shown and selected below.
         mappingHandler
               .bind(MainWindow.getDisplayTable(owner));
         MainWindow.window.showKeyedTable(true,
               MainWindow.getDisplayTable(owner),
               MainWindow.getNameBarFor(owner));
      } else
         MainWindow.window.showKeyedTable(false,
               MainWindow.getDisplayTable(owner),
               MainWindow.getNameBarFor(owner));
      MainWindow.settings
            .selectTable(MainWindow.getDisplayTable(owner));
   }
}
