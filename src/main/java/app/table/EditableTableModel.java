package app.table;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JOptionPane;

import app.report.DateFormatter;
import app.report.PageSet;
import app.report.ReportConfig;
import app.report.TextFormatter;
import app.table2.RowData;
import app.text.StringDecoder;
import app.ui.MainFrame;

/**
 *
 * The <I> EditableTableModel </I> class is the underlying table model for an instance
 * of the table view. The model is responsible for making data available to the
 * column views and handling all the editing functions that affect data.
 *
 */
public class EditableTableModel extends RecordTableModel implements Refreshable
{

   /**
    * Detail-mode headings. rebuild, addRow and isCellEditable recognise columns by heading text,
    * not by position. setValueAt and setRowSelected still use fixed indexes (1, 7, 9, 10) into
    * this array.
    */
   private String [] headers =
   {
      StringDecoder.decode( 4913 ),
      StringDecoder.decode( 4939 ),
      StringDecoder.decode( 4841 ),
      StringDecoder.decode( 3867 ),
      StringDecoder.decode( 5070 ),
      StringDecoder.decode( 4194 ),
      StringDecoder.decode( 4944 ),
      StringDecoder.decode( 4978 ),
      StringDecoder.decode( 4929 ),
      StringDecoder.decode( 4754 ),
      StringDecoder.decode( 4770 ),
      StringDecoder.decode( 2939 ),
      StringDecoder.decode( 5066 ),
      StringDecoder.decode( 2719 ),
      StringDecoder.decode( 2725 )
   };

   /** The master mode column headings. */
   private String [] masterHeaders =
   {
      StringDecoder.decode( 4841 ),
      StringDecoder.decode( 5082 ),
      StringDecoder.decode( 3806 ),
      StringDecoder.decode( 3867 ),
      StringDecoder.decode( 5070 ),
      StringDecoder.decode( 4916 ),
      StringDecoder.decode( 4929 ),
      StringDecoder.decode( 4754 ),
      StringDecoder.decode( 4770 ),
      StringDecoder.decode( 2939 ),
      StringDecoder.decode( 5066 ),
      StringDecoder.decode( 2719 ),
      StringDecoder.decode( 2725 )
   };

   /** The append mode flag. */
   private boolean appendMode;

   /** The master flag. */
   protected boolean master;

   /** The current level. */
   protected int level = 2;

   /**
    * The reset method clears all the column vectors.
    */
   @Override
   public final void clearColumns( )
   {
      // Vectors may still be null if rebuild has not run, so those slots are skipped.
      for( int i = 0; i < columnNames.length; i ++ )
      {
         if( columnVectors[i] != null )
         {
            columnVectors[i].removeAllElements( );
         }
      }

      fireTableDataChanged( );
   }

   /**
    * Sets the capitalise word setting to the state of the specified parameter.
    *
    * @param capitalizeWords The new capitalise word state.
    */
   @Override
   public final void setCapitalizeWords( boolean capitalizeWords )
   {
      this.capitalizeWords = capitalizeWords;
   }
   /**
    * Sets the format names setting to the state of the specified parameter.
    *
    * @param formatNames The new format names state.
    */
   @Override
   public final void setFormatNames( boolean formatNames )
   {
      this.formatNames = formatNames;
   }

   public EditableTableModel( )
   {
   }

   /**
    * The non-append constructor initializes the data model.
    *
    * @param editor The TableEditor instance.
    */
   public EditableTableModel( TableEditor editor,
                              MainFrame  frame,
                              boolean    master,
                              boolean    formatNames,
                              boolean    capitalizeWords )
   {
      this.controller = editor;
      this.dialogParent = frame;
      this.master = master;

      this.formatNames = formatNames;
      this.capitalizeWords = capitalizeWords;
   }

   /**
    * The append mode constructor initializes the data model.
    *
    * @param editor The TableEditor instance.
    * @param master The master mode storage.
    * @param appendMode
    * @param formatNames
    * @param capitalizeWords
    */
   public EditableTableModel( TableEditor editor,
                              MainFrame dialog,
                              boolean master,
                              boolean appendMode,
                              boolean formatNames,
                              boolean capitalizeWords )
   {
      // Set the editor reference.
      this.controller = editor;

      // Set the parent frame for dialogs.
      this.dialogParent = dialog;

      this.master = master;

      this.appendMode = appendMode;

      this.formatNames = formatNames;
      this.capitalizeWords = capitalizeWords;

      // Set master or detail column headings.
      if( master )
      {
         // columnNames must be chosen before the vectors are sized and rebuild runs, because both
         // depend on its length.
         columnNames = masterHeaders;
      }
      else
      {
         columnNames = headers;
      }

      // Create vectors for each column.
      columnVectors = new Vector[ columnNames.length ];

      // Load the data.
      rebuild( );
   }

   /**
    * Sets the designated record selected state.
    *
    * @param selected    The selected state.
    * @param rowIndex The row to be modified.
    */
   public void setRowSelected( boolean selected,
                               boolean dataRecord,
                               boolean dataRefresh,
                               int     rowIndex )
   {
         // Get a reference to the page vector.
         Vector pages = controller.getModel( ).getDetailPages( );

         // Get the current content index.
         int index = controller.getModel( ).getCurrentIndex( );

         // Get a reference to the current page.
         PageSet nextSet = ( PageSet )pages.elementAt( rowIndex );

         // Set the page flag.
         if ( selected )
         {
            // A page that is already enabled is not flagged again. Deselecting always clears the
            // flag.
            if( !nextSet.isActive( ) )
            {
               controller.getModel( ).setPageFlag( nextSet, true, true );
            }
         }
         else
         {
            controller.getModel( ).setPageFlag( nextSet, false, true );
         }

         // Column 1 of the detail headings is the one rebuild fills from isCategory, so the cell
         // is reset to the page's real state rather than the requested one.
         columnVectors[ 1 ].
               setElementAt( new Boolean( nextSet.isCategory( index ) ),
                                          rowIndex );

         fireTableCellUpdated( rowIndex, 1 );
   }

   /**
    * Returns all mode flag.
    */
   @Override
   public final boolean isAllMode( )
   {
      // isSelectedMode always returns the opposite of this, so exactly one of the two is true.
      if( master )
      {
         return true;
      }

      return false;
   }

   /**
    * Returns selected mode flag.
    */
   @Override
   public final boolean isSelectedMode( )
   {
      if( master )
      {
         return false;
      }

      return true;
   }

   /**
    * Refreshes the number column from the master pages.
    */
   @Override
   public final void refreshRows( )
   {
      // This runs only in master mode, where column 0 holds the page number. The rows must still
      // line up one to one with the master pages.
      if( master )
      {
         // Load master mode data.
         Vector pages = controller.getModel( ).getMasterPages( );
         PageSet record = null;

         // Get the page list elements.
         for ( int row = 0; row < pages.size( ); row++ )
         {
            record = getRecord( pages, row );

            columnVectors[ 0 ].setElementAt( record.getEndCode( ), row );

            fireTableCellUpdated( row, 0 );
         }
      }
   }

   /**
    * Gets the record at the specified index.
    *
    * @param records
    * @param index The index of the record.
    */
   public PageSet getRecord( Vector records, int index )
   {
      return ( PageSet )records.elementAt( index );
   }

   /**
    * Rebuilds the report view model.
    */
   @Override
   public final void rebuild( )
   {
      Vector pages;

      // Select the master or detail pages.
      if( master )
      {
         pages = controller.getModel( ).getMasterPages( );
      }
      else
      {
         pages = controller.getModel( ).getDetailPages( );
      }

      // Create vectors for each column.
      for( int column = 0; column < columnNames.length; column ++ )
      {
         // The capacity is one more than the page count to leave room for the blank row that
         // detail mode appends.
         columnVectors[ column ] = new Vector( pages.size( ) + 1 );
      }

      RowData nextSet = null;
      PageSet nextPage = null;

      for( int row = 0; row < pages.size( ); row ++ )
      {
         nextPage = getRecord( pages, row );

         // Every heading must match one branch below so that each column vector ends up as long as
         // column 0, which getRowCount counts.
         for( int column = 0; column < columnNames.length; column ++ )
         {
            if( columnNames[ column ].equals( StringDecoder.decode( 5063) ))
            {
               nextSet = ( RowData )nextPage;

               columnVectors[ column ].addElement(
                                    new Boolean( nextSet.isVisible( ).
                                                                   booleanValue( ) ) );
            }
            else
            if( columnNames[ column ].equals( StringDecoder.decode( 4913 ) ) )
            {
               columnVectors[ column ].addElement( new Integer( row + 1 ) );
            }
            else
            if( columnNames[ column ].equals( StringDecoder.decode( 3806 ) ) )
            {
               columnVectors[ column ].addElement( nextPage.getRankValue( ) );
            }
            else
            if( columnNames[ column ].equals( StringDecoder.decode( 5082 ) ) )
            {
               columnVectors[ column ].addElement(
                                          new Boolean( nextPage.getFlagged( ).
                                                                booleanValue( ) ) );
            }
            else
            if( columnNames[ column ].equals( StringDecoder.decode( 4939 ) ) )
            {
               columnVectors[ column ].addElement(
                                          new Boolean( nextPage.
                                                           isCategory(
                                      controller.getModel( ).getCurrentIndex() ) )
                                                           );
            }
            else
            if( columnNames[ column ].equals( StringDecoder.decode( 4841 ) ) )
            {
               columnVectors[ column ].addElement( nextPage.getEndCode( ) );
            }
            else
            if( columnNames[ column ].equals( StringDecoder.decode( 3867 ) ) ||
                columnNames[ column ].equals( StringDecoder.decode( 5090 ) ) )
            {
               columnVectors[ column ].addElement( nextPage.getSurname( ) );
            }
            else
            if( columnNames[ column ].equals( StringDecoder.decode( 5070 ) ) ||
                columnNames[ column ].equals( StringDecoder.decode( 4256 ) ) )
            {
               columnVectors[ column ].addElement( nextPage.joinTitles( ) );
            }
            else
            if( columnNames[ column ].equals( StringDecoder.decode( 4194 ) ) )
            {
               columnVectors[ column ].addElement( nextPage.getTypeCode( ) );
            }
            else
            if( columnNames[ column ].equals( StringDecoder.decode( 4944 ) ) )
            {
               columnVectors[ column ].addElement(
                                                nextPage.getExtraB( ) );
            }
            else
            if( columnNames[ column ].startsWith( StringDecoder.decode( 4916 ) ) )
            {
               columnVectors[ column ].addElement(
                                                nextPage.getStringTable( ).getLabel( ) );

               // Building the table also writes the config label back into the page.
               nextPage.setLabel2( nextPage.getStringTable( ).getLabel( ) );
            }
            else
            if( columnNames[ column ].equals( StringDecoder.decode( 4929 ) ) )
            {
               columnVectors[ column ].addElement(
                                 nextPage.getStringTable( ).getParent( ).getLabel( ) );
            }
            else
            if( columnNames[ column ].equals( StringDecoder.decode( 4754 ) ) ||
                columnNames[ column ].equals( StringDecoder.decode( 5027 ) ) )
            {
               columnVectors[ column ].addElement( nextPage.getJobTitle( ) );
            }
            else
            if( columnNames[ column ].equals( StringDecoder.decode( 4770 ) ) ||
                columnNames[ column ].equals( StringDecoder.decode( 5021 ) ) )
            {
               columnVectors[ column ].addElement( nextPage.getDepartment( ) );
            }
            else
            if( columnNames[ column ].equals( StringDecoder.decode( 2939 ) ) )
            {
               columnVectors[ column ].addElement( nextPage.getReference( ) );
            }
            else
            if( columnNames[ column ].equals( StringDecoder.decode( 5066 ) ) ||
                columnNames[ column ].equals( StringDecoder.decode( 5095 ) ) )
            {
               columnVectors[ column ].addElement(
                                       new Integer( nextPage.getPageCount( ) ) );
            }
            else
            if( columnNames[ column ].equals( StringDecoder.decode( 2719 ) ) )
            {
               // Weights are shown with two decimals rounded half up, so 7.125 becomes 7.13.
               BigDecimal standardWeight =
                     new BigDecimal( nextPage.totalWeight( false ) ).
                                         setScale( 2, BigDecimal.ROUND_HALF_UP );

               columnVectors[ column ].addElement( standardWeight );
            }
            else
            if( columnNames[ column ].equals( StringDecoder.decode( 2725 ) ) )
            {
               BigDecimal totalWeight =
                     new BigDecimal( nextPage.totalWeight( true ) ).
                                         setScale( 2, BigDecimal.ROUND_HALF_UP );

               columnVectors[ column ].addElement( totalWeight );
            }
         }
      }

      // The last page's page count becomes the default for new rows. With no pages, level keeps
      // its previous value, initially 2.
      if( nextPage != null )
      {
         level = nextPage.getPageCount( );
      }

      // Add a blank line.
      if( !master ) addRow( );
   }

   /**
    * Adds a default row at the end of the table.
    */
   @Override
   public final void addRow( )
   {
      // The defaults mirror the types rebuild stores (Boolean, Integer, BigDecimal, String), so
      // getColumnClass is the same for the blank row.
      for( int column = 0; column < columnNames.length; column ++ )
      {
         // Add the default value for each column.
         if( columnNames[ column ].equals( StringDecoder.decode( 5063) ) )
         {
            columnVectors[ column ].addElement( new Boolean( false ) );
         }
         else
            if( columnNames[ column ].equals( StringDecoder.decode( 4913 ) ) )
            {
               // This relies on the number column being column 0, so that getRowCount is read
               // before column 0 grows. With 3 pages the blank row shows 4.
               columnVectors[ column ].addElement( new Integer( getRowCount( ) + 1 ) );
            }
            else
               if( columnNames[ column ].equals( StringDecoder.decode( 4939 ) ) )
               {
                  columnVectors[ column ].addElement( new Boolean( false ) );
               }
               else
                  if( columnNames[ column ].
                        equals( StringDecoder.decode( 2939 ) ) )
                  {
                     columnVectors[ column ].addElement( new Integer( 1 ) );
                  }
                  else
                     if( columnNames[ column ].
                           equals( StringDecoder.decode( 5066 ) ) )
                     {
                        columnVectors[ column ].addElement( new Integer( level ) );
                     }
                     else if( columnNames[ column ].equals( StringDecoder.decode( 2719 ) ) )
                     {
                        BigDecimal standardWeight =
                              new BigDecimal( 0.00D ).
                                         setScale( 2, BigDecimal.ROUND_HALF_UP );

                        columnVectors[ column ].addElement( standardWeight );
                     }
                     else if( columnNames[ column ].equals( StringDecoder.decode( 2725 ) ) )
                     {
                        BigDecimal totalWeight =
                              new BigDecimal( 0.00D ).
                                         setScale( 2, BigDecimal.ROUND_HALF_UP );

                        columnVectors[ column ].addElement( totalWeight );
                     }
                     else
                     {
                        columnVectors[ column ].addElement( new String( ) );
                     }
      }
   }

   /**
    * Returns the number of columns in the view.
    *
    * @return The number of columns in the view.
    */
   @Override
   public final int getColumnCount( )
   {
      return columnNames.length;
   }

   /**
    * Returns the number of rows in the model.
    *
    * @return The number of rows in the model.
    */
   @Override
   public final int getRowCount( )
   {
      // Column 0 defines the row count, so all column vectors must stay the same length.
      return columnVectors[0].size( ) ;
   }

   /**
    * Returns the name for a specified column.
    *
    * @param columnIndex The column to be tested.
    */
   @Override
   public final String getColumnName( int columnIndex )
   {
      return columnNames[ columnIndex ];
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
      return columnVectors[ columnIndex ].elementAt( rowIndex );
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
       // In detail mode the blank row guarantees a row 0. In master mode with no pages there is
       // none.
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
   public boolean isCellEditable( int rowIndex, int columnIndex )
   {
      if( getColumnName( columnIndex ).equals(
                          StringDecoder.decode( 4916 ) ) ){ return false; }

      if( getColumnName( columnIndex ).equals(
                          StringDecoder.decode( 4913 ) ) ){ return false; }

      if( getColumnName( columnIndex ).equals(
                          StringDecoder.decode( 5070 ) ) ){ return false; }

      // This is a prefix match, so any heading that starts with this text is read-only.
      if( getColumnName( columnIndex ).startsWith(
                          StringDecoder.decode( 4893 ) ) ){ return false; }

      if( getColumnName( columnIndex ).equals(
                          StringDecoder.decode( 4929 ) ) ){ return false; }

      // In append mode the page-count column is locked.
      if( appendMode && getColumnName( columnIndex ).equals(
                          StringDecoder.decode( 5066 ) ) ){ return false; }

      // The number column can be edited only in master mode.
      if( !master && getColumnName( columnIndex ).equals( StringDecoder.decode( 4841 ) ) ){ return false; }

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
      // Equal values are skipped so that unchanged cells do not mark the model dirty or trigger a
      // refresh.
      if( aValue != null && rowIndex < getRowCount( ) )
      {
         // Check for a value change in the selected cell.
         if( !columnVectors[columnIndex].elementAt( rowIndex ).equals( aValue ) )
         {
            // Save the new value.
            columnVectors[ columnIndex].setElementAt( aValue, rowIndex );

            // Flag as edited.
            controller.getModel( ).setDirty( true );

            Vector pages;

            // The cell is written before applyEdit, which may overwrite it with a clamped or
            // reverted value. The update event fires afterwards, so the view shows the final
            // value.
            if( master )
            {
               pages = controller.getModel( ).getMasterPages( );
            }
            else
            {
               pages = controller.getModel( ).getDetailPages( );
            }

            // Editing the blank last row creates a new page and adds
            // another blank row below it.
            if ( !master && rowIndex == pages.size( ) )
            {
               // Create an empty page set.
               PageSet pageSet = controller.getModel( ).createPage( appendMode );

               // Flag the new page.
               controller.getModel( ).setPageFlag(
                                             pageSet, true, true ) ;

               // The new page inherits three text columns from the row above. The first row has no
               // row above, so it inherits nothing.
               if( rowIndex >= 1 )
               {
                  pageSet.setLabel2(
                        ( String )getValueAt( rowIndex-1, 7 ) );

                  pageSet.setJobTitle(
                        ( String )getValueAt( rowIndex-1, 9 ) );

                  pageSet.setDepartment(
                        ( String )getValueAt( rowIndex-1, 10 ) );
               }

               pageSet.setPageCount( level );

               controller.getModel( ).attachLink( pageSet );

               // The page must be in the list before applyEdit runs, because applyEdit looks the
               // page up by rowIndex.
               pages.addElement( pageSet );

               // Add a blank line to the end of the list.
               addRow( );
            }

            // The edit is applied only after any new page exists, so editing the blank row both
            // creates the page and sets this field on it.
            applyEdit( aValue, rowIndex, columnIndex );

            fireTableCellUpdated( rowIndex, columnIndex );

            controller.refreshMainView( );
         }
      }
   }

   /**
    * Tests whether the new number is not already used by another page.
    *
    * @param number The new number.
    * @param originalPage
    * @return A true value if the new number is not used by another page.
    */
   private boolean isNumberUnique( Integer number, PageSet originalPage )
   {
      Vector pages;

      if( master )
      {
         pages = controller.getModel( ).getMasterPages( );
      }
      else
      {
         pages = controller.getModel( ).getDetailPages( );
      }

      PageSet pageSet = null;

      for ( int page = 0; page < pages.size( ); page++ )
      {
         pageSet = getRecord( pages, page );

         // The page being edited is skipped, so keeping its own number is allowed. An empty list
         // always counts as unique.
         if( !pageSet.equals( originalPage ) )
         {
            if( pageSet.getEndCode( ).intValue( ) == number.intValue( ) )
            {
               // Only the first clash is reported before returning false.
               JOptionPane.showMessageDialog( dialogParent,

                                  StringDecoder.decode( 4846 ) +
                                  number.intValue( ) +
                                  StringDecoder.decode( 4863 ) +
                                  pageSet.getProperty( StringDecoder.decode( 4162 ), 0 ) +
                                  StringDecoder.decode( 4882 ) );

               return false;
            }
         }
      }

      return true;
   }

   /**
    * Applies any edits that vary from the initial value.
    *
    * @param     aValue The edited value.
    * @param rowIndex The cell row.
    * @param columnIndex The cell column.
    */
   @Override
   public void applyEdit( Object aValue, int rowIndex, int columnIndex )
   {
      Vector pages;

      if( master )
      {
         pages = controller.getModel( ).getMasterPages( );
      }
      else
      {
         pages = controller.getModel( ).getDetailPages( );
      }

      // Get the page set values.
      PageSet pageSet = getRecord( pages, rowIndex );

      String name = getColumnName( columnIndex );

      // Edits are routed by the first character of the heading. Where one letter starts more than
      // one heading, the full-name comparisons inside a case choose the branch. First letters
      // without a case leave the page unchanged.
      switch ( name.charAt( 0 ) )
      {
         case  'g':   if( master )
                      {
                         pageSet.setFlagged( ( Boolean )aValue );
                      }
                      else
                      {
                         boolean reportPage = ( ( Boolean )aValue ).booleanValue( );

                         // A page that is already enabled for a different current index cannot be
                         // ticked here. The cell is reverted to false, and the message shows that
                         // index one-based.
                         if( pageSet.isActive( ) &&
                             reportPage &&
                             controller.getModel( ).getCurrentIndex( ) !=
                                               pageSet.getStartCode( ).intValue( ) )
                         {
                            JOptionPane.showMessageDialog( controller.getParentFrame( ),

                                               StringDecoder.decode( 5008 ) +
                                               pageSet.getSurname( ) +
                                               StringDecoder.decode( 4809 ) +
                                               ( pageSet.getStartCode().intValue() + 1 ) +
                                               StringDecoder.decode( 4830 ) );

                               columnVectors[ columnIndex ].
                               setElementAt( new Boolean( false ), rowIndex );
                         }
                         else
                         {
                            controller.getModel( ).setPageFlag( pageSet,
                                                reportPage, true );
                         }
                      }
                      break;

         case  'm':   pageSet.setCategoryName( ( ( String )aValue ).trim( ) );

                      // Save the page details.
                      controller.getModel( ).applyFormat( pageSet ) ;

                      break;

         case  'L':   if( name.equals(
                         StringDecoder.decode( 5021 ) ) )
                      {
                         // The code is trimmed and kept to at most 15 characters.
                         if( ( ( String )aValue ).trim( ).length( ) > 15 )
                         {
                            pageSet.setDepartment(
                               ( ( String )aValue ).trim( ).substring( 0, 15 ) );
                         }
                         else
                         {
                            pageSet.setDepartment( ( ( String )aValue ).trim( ) );
                         }
                         break;
                      }

                      int newLevel = ( ( Integer )aValue ).intValue( );

                      // Only values 2 to 4 are accepted. Anything else puts the page's own page
                      // count back into the cell.
                      if( newLevel < 2 || newLevel > 4 )
                      {
                         int defaultValue = pageSet.getPageCount( );

                         columnVectors[ columnIndex ].
                            setElementAt( new Integer( defaultValue ), rowIndex );

                         break;
                      }

                      pageSet.setPageCount( newLevel );

                      // Editing the first row sets the level for every page and moves the model's
                      // current level to one below it, so a level of 3 gives current level 2.
                      if( rowIndex == 0 )
                      {
                         for( int page = 0; page < pages.size( ); page ++ )
                         {
                            pageSet = getRecord( pages, page );

                            level = ( ( Integer )aValue ).intValue( );

                            pageSet.setPageCount( level );

                            controller.getModel( ).setDepth( level-1 );

                            controller.refreshMainView( );
                         }
                      }

                      break;

         case  'J':   pageSet.setTypeCode(
                         new DateFormatter( ).format( ( Integer )aValue ) );

                      // Save the page details.
                      controller.getModel( ).applyFormat( pageSet ) ;

                      break;

         case  'G':   Integer itemQuantity = ( Integer )aValue;

                      // The quantity is clamped to 1..100 and the cell is corrected to match, so 0
                      // becomes 1 and 250 becomes 100.
                      if( itemQuantity.intValue( ) >= 1  &&
                          itemQuantity.intValue( ) <= 100 )
                      {
                         pageSet.setReferenceCode( itemQuantity );
                      }
                      else
                      if( itemQuantity.intValue( ) < 1 )
                      {
                         pageSet.setReferenceCode( new Integer( 1 ) );

                         columnVectors[ columnIndex ].
                                          setElementAt( new Integer( 1 ), rowIndex );
                      }
                      else
                      {
                         pageSet.setReferenceCode( new Integer( 100 ) );

                         columnVectors[ columnIndex ].
                                      setElementAt( new Integer( 100 ), rowIndex );
                                    }
                      break;

         case  'A':   pageSet.setLabel2( ( String )aValue );
                      // Setting the label clears the page's config before saving. In master mode
                      // the secondary view is refreshed to reflect the change.
                      pageSet.setStringTable( ( ReportConfig )null );

                      // Save the page details.
                      controller.getModel( ).attachLink( pageSet ) ;

                      if( master )
                      {
                         controller.refreshSecondaryView( );
                      }

                      break;

         case  'R':   Integer priority = ( Integer )aValue;

                      // A priority of zero or less leaves the page's priority unchanged.
                      if( priority.intValue( ) > 0 )
                      {
                         pageSet.setRankNumber( priority );
                      }

                      break;

         case  'S':   if( name.equals( StringDecoder.decode( 5027 ) ) )
                      {
                         pageSet.setJobTitle( ( ( String)aValue ).trim( ) );

                         break;
                      }

                      if( name.equals( StringDecoder.decode( 3867 ) ) )
                      {
                         String title = ( ( String )aValue ).trim( );

                         // If capitalize words is set, capitalize the first character.
                         if( capitalizeWords )
                         {
                            // Only titles longer than one character get their first letter
                            // upper-cased. Name formatting then runs on the result.
                            if( title.length() > 1 )
                            {
                               char c = title.charAt( 0 );

                               char u = Character.toUpperCase( c );

                               StringBuffer sb = new StringBuffer( title );

                               sb.setCharAt( 0, u );

                               title = sb.substring( 0 );
                            }
                         }

                         // If name formatting has been specified, format the name.
                         if( formatNames )
                         {
                            title = TextFormatter.format( title );
                         }

                         pageSet.setSurname( title );

                         break;
                      }

                      // The slot number is set only in master mode. It must be positive and unused
                      // by other pages, otherwise both the page and the cell are set to 0.
                      if( master )
                      {
                         Integer slotNumber = ( Integer )aValue;

                         if( slotNumber.intValue( ) > 0 &&
                             isNumberUnique( slotNumber, pageSet ) )
                         {
                            pageSet.setLineCount( slotNumber );

                            controller.getModel( ).refreshTotals( );
                         }
                         else
                         {
                            pageSet.setLineCount( new Integer( 0 ) );

                            columnVectors[ columnIndex ].
                                                       setElementAt( new Integer( 0 ),
                                                                     rowIndex );
                         }
                      }

                      break;

         case  'V':   if( name.equals( StringDecoder.decode( 4754 ) ) )
                      {
                         pageSet.setJobTitle( ( ( String)aValue ).trim( ) );

                         break;
                      }

                      // As in the other code branch, the value is trimmed and cut to 15
                      // characters.
                      if( ( ( String)aValue ).trim( ).length( ) > 15 )
                      {
                         pageSet.setDepartment(
                               ( ( String )aValue ).trim( ).substring( 0, 15 ) );
                      }
                      else
                      {
                         pageSet.setDepartment( ( ( String )aValue ).trim( ) );
                      }
         break;
      }
   }

   /**
    * Applies the reordering of the rows in the view.
    */
   private void applyOrder( )
   {
      Vector pages;

      if( master )
      {
         pages = controller.getModel( ).getMasterPages( );
      }
      else
      {
         pages = controller.getModel( ).getDetailPages( );
      }

      // Loop through the pages creating a new page list.
      Vector newOrder = new Vector( pages.size( ) );

      Object dataVector = null;

      for( int i = 0; i < pages.size( ); i ++ )
      {
         // rowOrder[i] gives the old index of the page that moves to position i, so rowOrder {2,
         // 0, 1} on pages A, B, C gives C, A, B.
         dataVector = getRecord( pages, rowOrder[ i ] );

         newOrder.addElement( ( PageSet )dataVector );
      }

      // Set the new pages vector in the model.
      if( master )
      {
         controller.getModel( ).setMasterPages( newOrder );
      }
      else
      {
         controller.getModel( ).setDetailPages( newOrder );
      }
   };

   /**
    * Sets the view row order to the order specified in the passed parameter.
    *
    * @param rowOrder The required view row order.
    */
   @Override
   public final void setRowOrder( int[ ] rowOrder )
   {
       this.rowOrder = rowOrder;

       // The pages are reordered first. rebuild then recreates the columns, including the trailing
       // blank row in detail mode.
       applyOrder( );

       rebuild( );
   }

} // End of class.
