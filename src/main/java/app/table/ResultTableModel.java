package app.table;

import java.util.Vector;

import app.report.ReportLine;
import app.text.StringDecoder;

/**
 *
 * The <I> ResultTableModel </I> class is the underlying table model for an instance
 * of the table view. The model is responsible for making data available to the
 * column views and handling all the editing functions that affect data.
 *
 */
public class ResultTableModel extends RecordTableModel implements Refreshable
{

   /**
    * Column order is fixed. rebuild, isCellEditable and applyEdit all address cells by position,
    * so inserting or moving a heading shifts every index after it. Columns 7 to 15 keep these
    * headings in both modes even though rebuild fills them from different line fields.
    */
   private String [] headers =
   {
      StringDecoder.decode( 4913 ),
      StringDecoder.decode( 4841 ),
      StringDecoder.decode( 3489 ),
      StringDecoder.decode( 4048 ),
      StringDecoder.decode( 4754 ),
      StringDecoder.decode( 4770 ),
      StringDecoder.decode( 4916 ),
      StringDecoder.decode( 12655),
      StringDecoder.decode( 12667),
      StringDecoder.decode( 5104 ),
      StringDecoder.decode( 2581 ),
      StringDecoder.decode( 2586 ),
      StringDecoder.decode( 2590 ),
      StringDecoder.decode(-28432 ),
      StringDecoder.decode(-28428 ),
      StringDecoder.decode(-28424 )


   };

   /** The cell values. */
   private Object[][] cells;

   /**
    * Does nothing for this model.
    */
   @Override
   public final void clearColumns( )
   {
   }

   /**
    * Does nothing for this model.
    */
   @Override
   public final void addRow( )
   {
   }

   public ResultTableModel( )
   {
   }

   /**
    * Initialises the data model.
    *
    * @param editor The TableEditor instance.
    */
   public ResultTableModel( TableEditor editor, boolean primary )
   {
      // The controller must be set before rebuild runs, because rebuild reads the lines through
      // it.
      controller = editor;

      rebuild( );
   }

   /**
    * Rebuilds the report view model.
    */
   @Override
   public final void rebuild( )
   {
      // The model's lines are the source of truth. The cells array is only a snapshot taken here,
      // and applyEdit writes edits back line by line.
      Vector lines = controller.getModel( ).getLines( );

      // There is one array row per line and one slot per heading, so an empty line list gives zero
      // rows.
      cells = new Object[lines.size()][headers.length];

      ReportLine nextRow = null;

      for ( int row = 0; row < lines.size( ); row ++ )
      {
         ReportLine line = ( ReportLine )lines.elementAt( row );

         // Position is one-based, so the third line shows 3. It is renumbered on every rebuild,
         // which is why column 0 is read-only.
         cells[row] [0] = new Integer( row+1 );
         cells[row] [1] = line.getSecondaryType( );
         cells[row] [2] = line.getSurname( );
         cells[row] [3] = line.getForename( );
         cells[row] [4] = line.getJobTitle( );
         cells[row] [5] = line.getDepartment( );
         cells[row] [6] = line.getStringTable( ).getLabel( );

         // The mode decides whether columns 7 to 15 hold period, duration and entry values or
         // count, line-count and slot values. applyEdit tests the same flag, so edits reach the
         // matching fields.
         if ( controller.getModel( ).isExtendedMode( ) )
         {
            cells[row] [ 7] = line.getPairCount( 0 );
            cells[row] [ 8] = line.getPairCount( 1 );

            // The total must be recomputed before column 9 reads it, or the cell would show the
            // last computed value.
            line.computeDuration( );

            cells[row] [ 9] = line.getTotalDuration( );

            cells[row] [10] = line.getEntry( 0 );
            cells[row] [11] = line.getEntry( 1 );
            cells[row] [12] = line.getEntry( 2 );
            cells[row] [13] = line.getEntry( 3 );
            cells[row] [14] = line.getEntry( 4 );
            cells[row] [15] = line.getEntry( 5 );
         }
         else
         {
            cells[row] [ 7] = line.getPairShift( 0 );
            cells[row] [ 8] = line.getPairShift( 1 );

            // As in the other branch, compute first and read afterwards.
            line.computeLineCount( );

            cells[row] [ 9] = line.getLineTotal( );

            cells[row] [10] = line.getShiftCount( 0 );
            cells[row] [11] = line.getShiftCount( 1 );
            cells[row] [12] = line.getShiftCount( 2 );
            cells[row] [13] = line.getShiftCount( 3 );
            cells[row] [14] = line.getShiftCount( 4 );
            cells[row] [15] = line.getShiftCount( 5 );
         }
      }

      // The row count follows the line count, so listening views are told the whole table may have
      // changed.
      fireTableDataChanged( );
   }

   /**
    * Returns the number of columns in the view.
    *
    * @return The number of columns in the view.
    */
   @Override
   public final int getColumnCount( )
   {
      return headers.length;
   }

   /**
    * Returns the number of rows in the model.
    *
    * @return The number of rows in the model.
    */
   @Override
   public final int getRowCount( )
   {
      return cells.length;
   }

   /**
    * Returns the name for a specified column.
    *
    * @param columnIndex The column to be tested.
    */
   @Override
   public final String getColumnName( int columnIndex )
   {
      return headers[columnIndex];
   }

   /**
    * Returns the cell value at the specified row and column.
    *
    * @param rowIndex The row of the cell.
    * @param columnIndex The column of the cell.
    * @return The cell value at the specified row and column.
    */
   @Override
   public final Object getValueAt( int rowIndex, int columnIndex )
   {
      return cells[ rowIndex] [ columnIndex];
   }

   /**
    * Returns the class of the column at a specified index.
    *
    * @param columnIndex The index of the column to be tested.
    * @return The class of the column at the specified index.
    */
   @Override
   public final Class getColumnClass( int columnIndex )
   {
       // The column type is taken from the first row, so this needs at least one row and assumes
       // every row holds the same type in that column.
       return getValueAt( 0, columnIndex ).getClass( );
   }

   /**
    * Returns a true value if the cell is editable otherwise a false value.
    *
    * @param rowIndex    The row of the cell to be tested.
    * @param columnIndex The column of the cell to be tested.
    * @return A true value if the cell is editable otherwise a false value.
    */
   @Override
   public final boolean isCellEditable( int rowIndex, int columnIndex )
   {
      // Column 0 is the generated position, 1 comes from getNumber, 6 is the config label and 9 is
      // derived from columns 7 and 8, so none of them accept typing.
      if( columnIndex == 0 ||
          columnIndex == 1 ||
          columnIndex == 6 ||
          columnIndex == 9  ) return false;

      return true;
   }

   /**
    * Sets the value of a cell.
    *
    * @param     aValue The new cell value.
    * @param rowIndex The row of the cell to be modified.
    * @param columnIndex The column of the cell to be modified.
    */
   @Override
   public final void setValueAt( Object aValue, int rowIndex, int columnIndex )
   {
      // Null values and rows past the end are ignored. Equal values are skipped so that merely
      // leaving a cell does not mark the model dirty.
      if( aValue != null && rowIndex < getRowCount( ) )
      {
         if( !cells[ rowIndex] [ columnIndex].equals( aValue ) )
         {
            cells[ rowIndex] [ columnIndex] = aValue;

            controller.getModel( ).setDirty( true );

            // Save the new value for an editable cell.
            applyEdit( aValue, rowIndex, columnIndex );

            fireTableCellUpdated( rowIndex, columnIndex );
         }
      }
   }

   /**
    * Saves any cell change that occurs in edit mode.
    *
    * @param     aValue The new cell value.
    * @param rowIndex The row of the cell to be updated.
    * @param columnIndex The column of the cell to be updated.
    */
   @Override
   public final void applyEdit( Object aValue, int rowIndex, int columnIndex )
   {
      Vector lines = controller.getModel( ).getLines( );

      ReportLine line = null;

      if( rowIndex < lines.size( ) )
      {
         line = ( ReportLine )lines.elementAt( rowIndex );
      }

      if( line == null ) return;

      Integer value;

      switch ( columnIndex )
      {
         case  2:  line.setSurname( ( ( String )aValue ).trim( ) );
                 break;

         case  3:  line.setForename( ( ( String )aValue ).trim( ) );
                 break;

         case  4:  line.setJobTitle( ( ( String )aValue ).trim( ) );
                 break;

         // The department is trimmed and cut to its first 7 characters, for example " Research Lab
         // " becomes "Researc".
         case  5:  if( ( ( String )aValue ).trim( ).length( ) > 7 )
                   {
                      line.setDepartment( ( ( String )aValue
                                              ).trim( ).substring( 0, 7 ) );
                   }
                   else
                   {
                      line.setDepartment( ( ( String )aValue ).trim( ) );
                   }
                 break;

         case  7:  value = ( Integer )aValue;

                   if( controller.getModel( ).isExtendedMode( ) )
                   {
                      line.setPairCount( value.intValue( ), 0 );

                      line.computeDuration( );

                      // A new period or count value changes the derived total, so the total goes
                      // into column 9 through setValueAt, which marks it dirty and notifies the
                      // view. Column 9 falls to the default case, so the nested call does not
                      // recurse again.
                      setValueAt( line.getTotalDuration( ), rowIndex, 9 );
                   }
                   else
                   {
                      line.setPairShift( value.intValue( ), 0 );

                      line.computeLineCount( );

                      setValueAt( line.getLineTotal( ), rowIndex, 9 );
                   }
                   break;

         case  8:  value = ( Integer )aValue;

                   if( controller.getModel( ).isExtendedMode( ) )
                   {
                      line.setPairCount( value.intValue( ), 1 );

                      line.computeDuration( );

                      setValueAt( line.getTotalDuration( ), rowIndex, 9 );
                   }
                   else
                   {
                      line.setPairShift( value.intValue( ), 1 );

                      line.computeLineCount( );

                      setValueAt( line.getLineTotal( ), rowIndex, 9 );
                   }
                   break;

         case 10:
         case 11:
         case 12:
         case 13:
         case 14:
         // Columns 10 to 15 map to indexes 0 to 5, so column 12 sets index 2.
         case 15:  if( controller.getModel( ).isExtendedMode( ) )
                   {
                      line.setEntry( ( ( Integer )aValue ).intValue( ),
                                               ( columnIndex - 10 ) );
                   }
                   else
                   {
                      line.setShiftCount( ( ( Integer )aValue ).intValue( ),
                                               ( columnIndex - 10 ) );
                   }
                 break;

         default: break;
      }
   }


   /**
    * Applies the reordering of the rows in the view.
    */
   private void applyOrder( )
   {
      // Get the current lines.
      Vector lines = controller.getModel( ).getLines( );

      // Loop through the lines creating a new line list.
      Vector newOrder = new Vector( lines.size( ) );

      ReportLine line = null;

      for( int i = 0; i <lines.size( ); i ++ )
      {
         // rowOrder[i] names the old position of the line that moves to position i. With lines A,
         // B, C and rowOrder {2, 0, 1} the new order is C, A, B. rowOrder needs at least as many
         // entries as there are lines.
         newOrder.addElement( ( ReportLine ) lines.elementAt( rowOrder[ i ] ) );
      }

      // Set the new lines vector in the model.
      controller.getModel( ).setLines( newOrder );
   };

   /**
    * Sets the view row order to the order specified in the passed parameter.
    *
    * @param rowOrder The required view row order.
    */
   @Override
   public final void setRowOrder( int[ ] rowOrder )
   {
       // The order is applied to the lines first and then rebuilt, so the cells and the row
       // numbers follow the new order.
       this.rowOrder = rowOrder;

       applyOrder( );

       rebuild( );
   }

} // End of class.
