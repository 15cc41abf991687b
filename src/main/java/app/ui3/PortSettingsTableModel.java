/*
 * Backs a Swing table of 16 rows. Each row holds its 1-based number, a name from portNames, an
 * editable setting cell, the matching entry of baudRates and three values chosen by tests on the
 * name's start or end. rebuild fills the grid from these static tables and then writes the owner's
 * formatted screen sizes into the rows the owner looks up by name. Edits to the setting column go
 * back to the owner through applyEdit. An edit whose value has a certain prefix is made unique by
 * emptying equal cells both here and in the editor's secondary table.
 */
package app.ui3;

import javax.swing.table.AbstractTableModel;

import app.table.Refreshable;
import app.table.TableEditor;
import app.text.StringDecoder;

public class PortSettingsTableModel extends
      AbstractTableModel implements Refreshable {
   /**
    * Seven headers; rebuild sizes each row by this length, so a header added here needs a matching
    * cell filled in rebuild.
    */
   private String[] columnNames = {
         StringDecoder.decode(4913),
         StringDecoder.decode(-31971),
         StringDecoder.decode(-31986),
         StringDecoder.decode(12798),
         StringDecoder.decode(12827),
         StringDecoder.decode(12934),
         StringDecoder.decode(12892),
   };

   private Object data[][];

   protected TableEditor settings;

   protected MainWindow owner;

   /**
    * Sixteen names; their count sets rowCount, and baudRates is indexed by the same row, so both
    * arrays must keep the same length.
    */
   protected String[] portNames = {
         StringDecoder.decode(-31947),
         StringDecoder.decode(-31894),
         StringDecoder.decode(-31841),
         StringDecoder.decode(-31792),
         StringDecoder.decode(-31740),
         StringDecoder.decode(-31684),
         StringDecoder.decode(-31645),
         StringDecoder.decode(-31602),
         StringDecoder.decode(-31567),
         StringDecoder.decode(-31534),
         StringDecoder.decode(-31508),
         StringDecoder.decode(-31474),
         StringDecoder.decode(-31435),
         StringDecoder.decode(-31416),
         StringDecoder.decode(-31382),
         StringDecoder.decode(-31358),
   };

   protected static int[] baudRates = { 1200, 9600, 9600,
         9600, 9600, 9600, 9600, 2400, 2400, 2400, 2400,
         9600, 1200, 9600, 1200, 2400 };

   /**
    * Index of the only editable column, the one setValueAt, clearMatching and applySetting write
    * to.
    */
   private int settingColumn = 2;

   /** The port setting of the rows but 14 and 15: 1 (the board), 2 in the text display's table. */
   protected int setting = 1;

   /**
    * Set from portNames.length by the two-argument constructor; the no-argument constructor leaves
    * it 0.
    */
   protected int rowCount;

   public PortSettingsTableModel() {
   }

   public PortSettingsTableModel(TableEditor model,
         MainWindow owner) {
      this.settings = model;
      this.owner = owner;

      rowCount = portNames.length;
      // Must run after owner is assigned, because applySetting calls owner.lookupValue.
      rebuild();
   }

   @Override
   public final void clearColumns() {
   }

   @Override
   public final void addRow() {
   }

   /**
    * Any row outside the 16 entries, such as -1 or 16, gets 9600 instead of an index exception.
    */
   public static final int baudRateAt(int row) {
      if (row < 0 || row >= baudRates.length)
         return 9600;

      return baudRates[row];
   }

   @Override
   public final void rebuild() {
      // Replaces the whole grid, discarding setting cells entered earlier; the applySetting calls
      // at the end then write back the three values the owner supplies.
      data = new Object[rowCount][columnNames.length];

      for (int i = 0; i < rowCount; i++) {
         data[i][0] = new Integer(i + 1);
         data[i][1] = portNames[i];
         // Setting cells start as empty strings, so the equals calls in setValueAt and
         // clearMatching are never made on null.
         data[i][2] = new String();
         data[i][3] = new Integer(baudRates[i]);
         // Column 4 is 7 when the name ends with the decoded suffix, otherwise 8; column 5 is 2
         // for that suffix or a decoded prefix, otherwise 1.
         if (portNames[i]
               .endsWith(StringDecoder.decode(-31313)))
            data[i][4] = new Integer(7);
         else
            data[i][4] = new Integer(8);
         if (portNames[i]
               .endsWith(StringDecoder.decode(-31313))
               || portNames[i]
                     .startsWith(StringDecoder
                           .decode(-31289)))
            data[i][5] = new Integer(2);
         else
            data[i][5] = new Integer(1);
         if (portNames[i]
               .startsWith(StringDecoder.decode(-31279)))
            data[i][6] = StringDecoder
                  .decode(-31269);
         else
            data[i][6] = StringDecoder.decode(4210);
      }

      applySetting(
            StringDecoder.decode(-31267),
            1);

      applySetting(
            StringDecoder.decode(-31264),
            2);
      applySetting(
            StringDecoder.decode(-31261),
            3);
   }

   private void applySetting(String name, int setting) {
      // A negative row, or one at or past rowCount, leaves the grid unchanged, so a name the owner
      // does not know is ignored.
      int row = owner.lookupValue(name);
      if (row >= 0 && row < rowCount) {
         String portTxt = owner
               .formatScreenSize(setting);
         data[row][settingColumn] = portTxt;
      }
   }

   public final int getColumnCount() {
      return columnNames.length;
   }

   public final int getRowCount() {
      return data.length;
   }

   public final String getColumnName(int col) {
      return columnNames[col];
   }

   public final Object getValueAt(int row, int col) {
      return data[row][col];
   }

   /**
    * Takes the class from row 0, so at least one row is needed; after rebuild, columns 0, 3, 4 and
    * 5 report Integer.
    */
   public final Class getColumnClass(int col) {
      return getValueAt(0, col).getClass();
   }

   public final boolean isCellEditable(int row, int col) {
      if (col == settingColumn)
         return true;
      else
         return false;
   }

   /**
    * Empties every setting cell equal to value and reports each to the owner with an empty value
    * and editRow -1; setValueAt calls it on the secondary table's model.
    */
   public final void clearMatching(Object value) {
      for (int row = 0; row < rowCount; row++) {
         if (data[row][settingColumn].equals(value)) {
            data[row][settingColumn] = new String();
            applyEdit("", row, -1);
         }
      }
   }

   /**
    * Pushes one cell change to the owner in a fixed order: refreshItem, then
    * setScreenSizeFromText, then setStage, which receives editRow (the edited row, or -1 for a row
    * that was only cleared) and row.
    */
   private void applyEdit(Object value, int row,
         int editRow) {
      StringDecoder
            .decode(-31267);
      // Every row except 14 and 15 maps to the table's setting.
      int target = setting;
      // rows 14 and 15 belong to the third setting
      if (row == 14 || row == 15) {
         target = 3;
         StringDecoder
               .decode(-31261);
      }

      owner.refreshItem(target);
      owner.setScreenSizeFromText(value, target);
      owner.setStage(target, editRow, row);
   }

   public final void setValueAt(Object value, int row,
         int col) {
      // Null or unchanged values return here, so the owner is not told and no view refreshes.
      if (value == null
            || data[row][col].equals(value))
         return;

      data[row][col] = value;

      // The value must be a String because of this cast. A value with the decoded prefix is made
      // unique: equal cells in other rows and in the secondary table are emptied first, each with
      // editRow -1, and only then is the edited row applied with its own index. For example,
      // setting row 3 to a value row 7 already holds empties row 7, then applies row 3.
      if (((String) value)
            .startsWith(StringDecoder.decode(-31975))) {
         for (int i = 0; i < rowCount; i++) {
            if (i != row
                  && data[i][settingColumn]
                        .equals(value)) {
               data[i][settingColumn] = new String();
               applyEdit("", i, -1);
            }
         }

         ((PortSettingsTableModel) settings.getSecondaryTable()
               .getModel()).clearMatching(value);
         applyEdit(value, row, row);
      } else
         applyEdit(value, row, -1);

      // The secondary view refreshes as well, since clearMatching may have changed it.
      settings.refreshSecondaryView();
      settings.refreshMainView();
   }
}
