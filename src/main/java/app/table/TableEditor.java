package app.table;

import app.data.DirectoryValidator;
import app.dialog.ChooseItemDialog;
import app.dialog.DialogCloser;
import app.dialog.SpinnerDialog;
import app.file.ExtensionFilter;
import app.report.DateFormatter;
import app.report.WeightTable;
import app.report.GlobalState;
import app.report.PageSet;
import app.report.RecordQuery;
import app.report.ReportConfig;
import app.report.ReportLine;
import app.report.Settings;
import app.report.Sorter;
import app.report.TextFormatter;
import app.report.ValueParser;
import app.text.StringDecoder;
import app.ui.MainFrame;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.BitSet;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.TableColumn;

/**
 * This class contains utility methods of general use for the table editors.
 */
public class TableEditor {

	// view mode for an application session of the program
	private static int viewMode = 224;

	// current editable text file
	protected File currentFile;
	/**
	 * Target of the export save dialog (chooseSaveFile in export mode); it is preselected the next
	 * time that dialog opens, and getChosenFile returns it.
	 */
	private File exportFile;
	/**
	 * Last non-null text given to formatTitle, which appends it at the end of every title it
	 * builds; it starts as an empty string.
	 */
	protected String lastPath;

	/**
	 * Session holding the report data; it is null until createSession and again after
	 * clearSelection, and most methods here read it without checking, so they need a running
	 * session.
	 */
	protected ValueParser tableSession;

	// flag for file choice
	private boolean chosenFlag;
	/**
	 * Set only by chooseReportFile, and only for a file that passed the extension and directory
	 * checks; getSelected reads it and resetFile replaces it.
	 */
	private File chosenFile;

	/**
	 * Becomes true when the export save dialog is approved; within this class only
	 * setChosenAltFlag sets it back to false.
	 */
	private boolean chosenFlagAlt;

	private File chosenFileAlt2;

	private String fileLabel;

	private String sourceName;
	
	/**
	 * Kept for callers through getMaxValue and setMaxValue; no other method here reads it.
	 */
	private int maxValue;
	
	/**
	 * Read back through isShaded.
	 */
	private boolean checkEnabled;
	private boolean enabled;

	/**
	 * Five entries indexed by chooser slot. setChooserDirectory treats an entry equal to one
	 * particular decoded text as a request to use the remembered directory in slotDirs, and any
	 * other non-empty entry as the start directory itself.
	 */
	private String[] slotNames;
	/**
	 * Remembered directory per slot, written by setRecentDir after an approved dialog: slot 0 for
	 * report and save files, 1 for input files, 2 for register files and 3 for source and target
	 * files.
	 */
	private String[] slotDirs;
	
	/**
	 * The five most recent files, newest first, kept by addRecentFile; unused slots stay null.
	 */
	private File[] recentFiles;
	
	protected JFrame parentFrame;
	
	/**
	 * Table that selectRecord, selectLine and refreshRowCount position; those methods cast its
	 * model straight to RecordTableModel2, so for them it must carry that model without a wrapper.
	 */
	protected JTable mainTable;
	private JTable secondaryTable;
	/**
	 * Refreshed by refreshSecondaryTable and refreshTertiaryView and returned by getPendingItem.
	 */
	private JTable tertiaryTable;
	private JTable summaryTable;
	
	/**
	 * Set to a decoded text by the constructor; getFooterText returns it.
	 */
	private String optionText;

	/**
	 * Built on first use by applyBatchEdit and reused across batch edits; resetPageDialog drops
	 * it, so the next batch edit creates a new dialog.
	 */
	protected ChooseItemDialog pageDialog;

	// start constructor
	public TableEditor(int maxValue, boolean checkEnabled) {

		enabled = true;
		chosenFlag = false;
		chosenFlagAlt = false;
		// The recent-file list and both slot arrays have five entries, so slot and list indexes
		// run from 0 to 4, and a larger index throws ArrayIndexOutOfBoundsException.
		recentFiles = new File[5];
		slotNames = new String[5];
		slotDirs = new String[5];
		lastPath = new String();
		optionText = StringDecoder.decode( 330);
		this.maxValue = maxValue;
		this.checkEnabled = checkEnabled;
		
	} // end constructor

	public final void resetPageDialog() {
		
		pageDialog = null;
		
	}

	public final void setEnabled( boolean enabled) {
		this.enabled = enabled;
	}

	/** Whether the document may be written: the jobs save it only then. */
	public final boolean isEditable() {
		return enabled;
	}

	/**
	 * viewMode is static, so this change is seen by every TableEditor instance and by
	 * getShadeLevel, not only by this editor.
	 */
	public final void setViewMode( int viewMode) {
		TableEditor.viewMode = viewMode;
	}

	public final static int getShadeLevel() {
		return viewMode;
	}
	
	public final void setSlotName( String slotNames, int index) {
		this.slotNames[ index] = slotNames;
	}

	public final String getSlotName( int index) {
		return slotNames[ index];
	}

	public final String[] getSlotNames() {
		return slotNames;
	}

	public final void setSlotDir( String slotDirs, int index) {
		this.slotDirs[ index] = slotDirs;
	}

	public final String getSlotDir( int index) {
		return slotDirs[ index];
	}

	/**
	 * No array exists until setColumnsArray runs, and setColumnAt and getMargin index it directly,
	 * so they need that call first. The getter returns the stored array itself, so writes through
	 * either side are shared.
	 */
	private int[] columnValues;

	public final void setColumnsArray( int[] columnValues) {
		this.columnValues = columnValues;
	}

	public final int[] getPrimaryOption() {
		return columnValues;
	}

	public final void setColumnAt( int value, int index) {
		this.columnValues[ index] = value;
	}

	public final int getMargin( int index) {
		return columnValues[ index];
	}

	/**
	 * Same contract as columnValues: setRowsArray must run before setRowAt or getAltMargin, and
	 * the stored array is the one the caller passed.
	 */
	private int[] rowValues;

	public final void setRowsArray( int[] rowValues) {
		this.rowValues = rowValues;
	}

	public final int[] getSecondaryOption() {
		return rowValues;
	}

	public final void setRowAt( int value, int index) {
		this.rowValues[ index] = value;
	}

	public final int getAltMargin( int index) {
		return rowValues[ index];
	}

	public final void setCheckEnabled( boolean checkEnabled) {

		this.checkEnabled = checkEnabled;

	}

	public final boolean isShaded() {

		return checkEnabled;

	}

	public final void setOptionText( String optionText) {
		this.optionText =  optionText;
	}

	public final String getFooterText() {
		return optionText;
	}

	public final void setMaxValue( int maxValue) {

		this.maxValue = maxValue;

	}

	public final int getMaxValue() {

		return maxValue;

	}

	public final void setSourceName( String sourceName) {
		this.sourceName =  sourceName;
	}

	public final String getSourceName() {
		return sourceName;
	}

	public final ValueParser getSession() {
		return tableSession;
	}

	// The session under the other names its callers use.
	public final ValueParser getModel() { return tableSession; }
	public final ValueParser getData() { return tableSession; }
	public final ValueParser model() { return tableSession; }
	public final ValueParser getFormat() { return tableSession; }
	public final ValueParser getState() { return tableSession; }
	public final ValueParser getReportTable() { return tableSession; }
	public final ValueParser getGlobalState() { return tableSession; }
	public final ValueParser getSource() { return tableSession; }
	public final ValueParser getContext() { return tableSession; }
	public final ValueParser getReport() { return tableSession; }
	public final ValueParser dataSource() { return tableSession; }
	public final ValueParser getDataSource() { return tableSession; }

	// Other names its callers use for the frame, the dialogs and the main table.
	public final JFrame getFrame() { return parentFrame; }
	/**
	 * Both shortcuts go through createDialog with isRegister false, so each call gets a new,
	 * centred SpinnerDialog.
	 */
	public final SpinnerDialog createSpinner( int value, String text, boolean showCount) { return createDialog( value, text, showCount); }
	public final SpinnerDialog showSpinnerDialog( int value, String text, boolean showCount) { return createDialog( value, text, showCount); }
	public final void updateTable( JTable table) { refreshTable( table); }
	/**
	 * setTable and selectTable replace the main table and refresh it at once through setMainTable.
	 */
	public final void setTable( JTable table) { setMainTable( table); }
	public final void selectTable( JTable table) { setMainTable( table); }

	/**
	 * Builds a session only when none exists; while one is running, later calls change nothing,
	 * whatever flags they pass, until clearSelection drops it. With initialize the session is
	 * built from the source name and the year DateFormatter.currentYear returns, and then
	 * prepare() is called on it. Without initialize only the isTable flag is passed and prepare is
	 * not called.
	 */
	public void createSession( boolean initialize, boolean isTable) {
	
		if( tableSession == null) {
	
			if( initialize) {
	
				DateFormatter f = new DateFormatter();
				int pageCount = f.currentYear();
	
				tableSession = new ValueParser( getSourceName(), pageCount, isTable);
				tableSession.prepare();
	
			} else tableSession = new ValueParser( isTable);
	
		}
	
	} // end createSession

	/*
	 * close session
	 */
	public final void clearSelection() {
	
		// The session is emptied with clearAll before the reference is dropped, so isRunning turns
		// false afterwards; with no session this does nothing.
		if( tableSession != null) {
	
			tableSession.clearAll();
			tableSession = null;
	
		}
		
	} // end closeSession

	/**
	 * An unused slot yields an empty string rather than null, so callers can show the result
	 * directly.
	 */
	public final String getRecentFilePath( int index) {

		if( recentFiles[ index] != null) {
			return recentFiles[ index].getPath();
		} else return new String();

	}

	/**
	 * Overwrites the slot directly, with no duplicate check and no shifting, unlike addRecentFile.
	 */
	public final void setRecentFilePath( String filePath, int index) {

		recentFiles[ index] = new File( filePath);

	} // end setRecentFilePath

	/**
	 * Puts f at the head of the five-entry list. A null file and a file already listed
	 * (File.equals compares the abstract paths) are ignored; otherwise the entries move down one
	 * place and the last one falls off. Example: [a, b, c, d, e] plus f gives [f, a, b, c, d]; [a,
	 * b, null, null, null] plus f gives [f, a, b, null, null].
	 */
	public final void addRecentFile( File f) {

		if( f == null) return;

		for( int i = 0; i < recentFiles.length; i++) {

			if( recentFiles[ i] != null && recentFiles[ i].equals( f)) {

				// it's already on the list!
				return;

			}

		} // end for i

		// The shift starts at the second-to-last index so that i + 1 stays in range. It walks
		// backwards so each entry is copied before the slot above it is overwritten.
		int e = recentFiles.length - 2;
		if( e >= 0) {

			for( int i = e; i >= 0; i--) {

				if( recentFiles[ i] != null) {

					recentFiles[ i + 1] = recentFiles[ i];

				}

			} // end for i

		}

		recentFiles[ 0] = f;

	} // end addRecentFile

	/*
	 * set the parent frame for this editor
	 */
	public final void setParentFrame( JFrame parentFrame) {

		this.parentFrame = parentFrame;

	} // end setParentFrame

	/*
	 * get the parent frame for this editor
	 */
	public final JFrame getParentFrame() {

		return parentFrame;

	} // end getParentFrame

	// get current Document file
	public final File getFile() {

		return currentFile;

	} // end getFile

	// set current Document file
	public final void setFile( File currentFile) {

		this.currentFile = currentFile;

	} // end setFile

	/*
	 * get flag for whether the current file has been chosen
	 */
	public final boolean isChosenFlag() {

		return chosenFlag;

	}

	/*
	 * set flag for whether the current file has been chosen
	 */
	public final void setPending( boolean chosenFlag) {

		this.chosenFlag = chosenFlag;

	}

	/*
	 * get chosen File for export
	 */
	public final File getChosenFile() {

		return exportFile;
		
	}

	/*
	 * set chosen File for export
	 */
	public final void setExportFile( File exportFile) {

		this.exportFile = exportFile;

	}

	/*
	 * get flag for whether the file has been chosen
	 */
	public final boolean isChosenAltFlag() {

		return chosenFlagAlt;

	}

	/*
	 * set flag for whether the file has been chosen
	 */
	public final void setChosenAltFlag( boolean chosenFlagAlt) {

		this.chosenFlagAlt = chosenFlagAlt;

	}

	/*
	 * get chosen File Alternative 1
	 */
	public final File getSelected() {

		return chosenFile;

	}

	/*
	 * set chosen File Alternative 1
	 */
	public final void resetFile( File chosenFile) {

		this.chosenFile = chosenFile;

	}

	/*
	 * get chosen File Alternative 2
	 */
	public final File getOriginal() {

		return chosenFileAlt2;
		
	}

	public final void setChosenFileAlt2( File chosenFileAlt2) {
		this.chosenFileAlt2 = chosenFileAlt2;
	}
	
	/*
	 * get element label
	 */
	public final String getFileLabel() {

		return fileLabel;

	}

	/*
	 * set element label
	 */
	public final void setFileLabel( String fileLabel) {

		this.fileLabel = fileLabel;

	}

	public final String getDefaultTitle() {
		
		return StringDecoder.decode( 15410);
		
	}

	/**
	 * Builds the window title from the current file path (only when a file is set), the session's
	 * current index and group count, both shown 1-based, and lastPath; a null text keeps the
	 * previous lastPath. Example: index 0 and group count 2 appear as 1 and 3. The session must be
	 * running.
	 */
	public String formatTitle( String text) {

		if( text != null) {
			lastPath = text;
		}
		StringBuffer largeBuffer = new StringBuffer();
		if( currentFile != null) {
			largeBuffer.append( currentFile.getPath());
			largeBuffer.append( StringDecoder.decode( 2262));
		}
		largeBuffer.append( StringDecoder.decode( 9625));
		largeBuffer.append( tableSession.getCurrentIndex() + 1);
		largeBuffer.append( StringDecoder.decode( 9640));
		largeBuffer.append( tableSession.getGroupCount() + 1);
		largeBuffer.append( StringDecoder.decode( 2262));
		largeBuffer.append( lastPath);
		return largeBuffer.toString();

	}

	/**
	 * Refreshes right away, but refreshTable skips a table that is not showing yet, so a table set
	 * before it is on screen is only rebuilt by a later refresh.
	 */
	public final void setMainTable( JTable mainTable) {

		this.mainTable = mainTable;
		refreshTable( this.mainTable);

	}

	/**
	 * Unlike setSecondaryTableAndRefresh, this only stores the reference and leaves the table as
	 * it is.
	 */
	public final void setSecondaryTable( JTable secondaryTable) {

		this.secondaryTable = secondaryTable;

	}

	public final void setSecondaryTableAndRefresh( JTable secondaryTable) {

		this.secondaryTable = secondaryTable;
		refreshTable( this.secondaryTable);

	}

	public final JTable getCurrentTable() {

		return mainTable;

	}

	public final JTable getSecondaryTable() {

		return secondaryTable;

	}

	public final void setTertiaryTable( JTable tertiaryTable) {
		this.tertiaryTable = tertiaryTable;
	}

	public final JTable getPendingItem() {
		return tertiaryTable;
	}

	public final void setSummaryTableAndRefresh( JTable summaryTable) {

		this.summaryTable = summaryTable;
		refreshTable( this.summaryTable);

	}

	public final void refreshSummaryTable() {

		refreshTable( summaryTable);
	
	}

	public final void refreshMainView() {
	
		refreshTable( mainTable);
	
	}

	public final void refreshSecondaryView() {
	
		refreshTable( secondaryTable);
	
	}

	public final void refreshTertiaryView() {
	
		refreshTable( tertiaryTable);
	
	}

	/**
	 * Refreshes only a visible main table, and only its rows. The model is cast by session mode,
	 * to EditableTableModel in level mode and RecordTableModel2 otherwise, so the table must carry
	 * the matching model. Unlike refreshTable it neither rebuilds the model nor puts back cell
	 * editors.
	 */
	public final void refreshMainTable() {
		
		if( mainTable != null && mainTable.isShowing()) {
			
			BaseTableModel model = modelOf( mainTable);
			
			if( tableSession.isLevelMode()) (( EditableTableModel) model).refreshRows();
			else (( RecordTableModel2) model).refreshRows();
			
			mainTable.revalidate();
			mainTable.repaint();
			
		}
		
	}

	/**
	 * Works on the tertiary table, not the secondary one. Only a RecordTableModel2 gets its
	 * selected rows refreshed; other models are just revalidated and repainted.
	 */
	public final void refreshSecondaryTable() {
		
		if( tertiaryTable != null && tertiaryTable.isShowing()) {
			
			BaseTableModel model = modelOf( tertiaryTable);

			if( model instanceof RecordTableModel2) (( RecordTableModel2) model).refreshSelectedRows();

			tertiaryTable.revalidate();
			tertiaryTable.repaint();
			
		}
		
	}

	/**
	 * Central refresh. A null or hidden table is skipped; otherwise the data model is rebuilt,
	 * combo-box editors are put back on the columns that the model type uses, and the view is
	 * revalidated and repainted. A model may match several of the type tests, and each matching
	 * branch runs.
	 */
	public final void refreshTable( JTable table) {

		if( table != null && table.isShowing()) {
			BaseTableModel model = modelOf( table);

			model.rebuild();

			// Here checkDuplicateRows installs a combo editor of configuration labels; for this
			// model it lists the rows from getRowsEI with no leading empty choice.
			if( model instanceof EditableTableModel) checkDuplicateRows( table, false, false);
			// A CodeTableModel gets two label editors, each on its own column found by name:
			// header-row labels with an empty first choice, and group labels from getGroupsG.
			if( model instanceof CodeTableModel) {
				checkDuplicateRows( table, true, false);
				checkDuplicateRows( table, true, true);
			}
			// The name column gets the choices that getNameChoices builds from surname and label.
			if( model instanceof ParticipantTableModel) checkDuplicateKeys( table);
			if( model instanceof ParticipantTableModel ||
					model instanceof RecordTableModel2 ||
					model instanceof CodeTableModel) {
				setChoiceEditors( table);
			}

			table.revalidate();
			table.repaint();
		}

	}

	/**
	 * Rebuilds the data model even when the table is hidden, but without the editor setup or
	 * repaint that refreshTable adds; the row methods call it after changing session vectors
	 * directly.
	 */
	public final void commitEdits( JTable table) {

		if( table == null) return;

		BaseTableModel model = modelOf( table);

		model.rebuild();

	} // end commitEdits

	/*
	 * clear line values from current editor display
	 */
	public final void clearEditor( JTable table) {
	
		// A null table is ignored. Otherwise the columns are cleared on the inner model when the
		// table shows a WrapperTableModel, the same unwrapping modelOf does.
		if( table != null) {
	
			BaseTableModel model;
	
			if (table.getModel() instanceof WrapperTableModel) {
	
				model = ((WrapperTableModel) table.getModel ()).getInner();
				model.clearColumns();
	
			} else {
	
				model = (BaseTableModel) table.getModel();
				model.clearColumns();
			
			}
		
		} // end model not null
	
	} // end clearEditor( table)

	public final void applyPending( JTable table) {
		
		// The model must be a ParticipantTableModel set directly on the table, with no wrapper, or
		// the cast throws; its filter is then set with null and the view is redrawn.
		ParticipantTableModel model = (ParticipantTableModel)( table.getModel());
		model.applyFilter( null);

		table.revalidate();
		table.repaint();
		
	}

	/**
	 * Tables here carry either a WrapperTableModel around a BaseTableModel or a BaseTableModel
	 * itself. This returns the underlying BaseTableModel so that edits and rebuilds reach the data
	 * model; any other model type makes the cast throw ClassCastException.
	 */
	protected final BaseTableModel modelOf( JTable table) {

		BaseTableModel model = null;
		
		if( table.getModel() instanceof WrapperTableModel) {
			
			WrapperTableModel wrapper = (WrapperTableModel)( table.getModel());
			model = wrapper.getInner();
			
		} else {
			
			model = (BaseTableModel)( table.getModel());
			
		}

		return model;
		
	}

	/*
	 * Toggle a value of a checkbox (Boolean)
	 */
	public final void toggleCell( JTable table) {
	
		// Only column 1 of the selected row is toggled, and only when it holds a Boolean; other
		// values are left as they are, and the table is refreshed in every case.
		int row = table.getSelectedRow();
		int column = 1;
		BaseTableModel model = modelOf( table);
	
		Object currentValue = model.getValueAt( row, column);
	
		if( currentValue instanceof Boolean) {
	
			if(( ( Boolean) currentValue).booleanValue()) {
	
				model.setValueAt( new Boolean( false), row, column);
	
			} else model.setValueAt( new Boolean( true), row, column);
	
		}
		
		refreshTable( table);
	
	} // end toggleCell

	/*
	 * Move the selection one length page up or down
	 */
	public final void moveSelection( JTable table, boolean isForwards) {
	
		// use the viewport, not the table, for the correct scrolling
		int rowsPerPage = (( JViewport) table.getParent()).getExtentSize().height / table.getRowHeight();
	
		// The page size comes from the viewport, so the table must sit in a JViewport, as inside a
		// JScrollPane. Example: a 200-pixel viewport with 16-pixel rows gives 12 rows per page by
		// integer division; from row 5 the forward target is 17 and the backward target is -7,
		// which the clamp below turns into 0.
		int newSelection;
	
		if( isForwards) {
	
			newSelection = table.getSelectedRow() + rowsPerPage;
	
		} else {
	
			newSelection = table.getSelectedRow() - rowsPerPage;
	
		}
	
		int y = 0;
		
		// Targets before the first row select row 0, and targets past the end select the last row,
		// so on a table with rows a page move lands on an existing row.
		if( newSelection < 0) {
			
			y = 0;
			
		} else if( newSelection > table.getRowCount() - 1) {
			
			y = ( int) table.getRowCount() - 1;
			
		} else {
			
			y = newSelection;
			
		}
		
		table.setRowSelectionInterval( y, y);
	
		// The direction is passed on so scrollToRow knows whether to bring the row in at the
		// bottom or at the top of the viewport.
		scrollSelectedRow( table, isForwards);
	
	} // end moveSelection
	
	/*
	 * Scroll selected row into view
	 */
	public final void scrollSelectedRow( JTable table, boolean isForwards) {
	
		scrollToRow( table.getSelectedRow(), table, isForwards);
	
	} // end scrollSelectedRow
	
	/*
	 * Scroll row to viewport
	 */
	private void scrollToRow( int row, JTable table, boolean isForwards) {
	
		// Pixel top of the row, which assumes the same row height for every row.
		int y = row * table.getRowHeight();
		
		Point viewport = (( JViewport) table.getParent()).getViewPosition();
		Dimension actualSize = (( JViewport) table.getParent()).getExtentSize();
	
		int vY = ( int) viewport.getY();
		// offset1 is the view position that shows the row as the last visible one, and offset2 the
		// position that shows it as the first. Example: row 30 with 16-pixel rows in a 200-pixel
		// viewport gives y = 480, offset1 = 480 - 200 + 16 = 296 and offset2 = 480.
		int offset1 = ( int)( y - ( int) actualSize.getHeight() + table.getRowHeight());
		int offset2 = ( int)( y);
	
		int rowsInPage = ( int) actualSize.getHeight() / table.getRowHeight();
	
		// A forward move scrolls only when the row lies below the visible area, that is when
		// offset1 is beyond the current top; a row that is already visible leaves the view where
		// it is.
		if( isForwards && offset1 > vY) {
	
			(( JViewport) table.getParent()).setViewPosition( new Point( 0, offset1));
	
			// set again if the viewport did not follow
			if( offset1 > ( int)(( JViewport) table.getParent()).getViewPosition().getY()) {
	
				(( JViewport) table.getParent()).setViewPosition( new Point( 0, offset1));
	
			}
	
		} else {
	
			// A backward move scrolls only when the row's top is at or above the current top, and
			// it then puts that row at the top; forward moves never scroll in this branch.
			if( offset2 <= vY && ! isForwards)
			{
	
				(( JViewport) table.getParent()).setViewPosition( new Point( 0, offset2));
	
			}
	
		}
	
	} // end scrollToRow

	/*
	 * Move the selection one row (up or down)
	 */
	public final void stepSelection( JTable table, boolean isForwards) {
	
		// At the last row going forward, or at row 0 going back, nothing changes; with no
		// selection (-1) a forward step selects row 0.
		int newSelection = table.getSelectedRow();
	
		if( isForwards) {
	
			if( newSelection != table.getRowCount() - 1) {
				table.setRowSelectionInterval( newSelection + 1, newSelection + 1);
				scrollSelectedRow( table, isForwards);
			}
	
		} else {
	
			if( newSelection != 0) {
				table.setRowSelectionInterval( newSelection - 1, newSelection - 1);
				scrollSelectedRow( table, isForwards);
			}
	
		}
		
	} // end stepSelection

	/**
	 * Selects the last row alone, clearing any earlier selection first; the table must have at
	 * least one row.
	 */
	public final void selectLastRow (JTable table) {
	
		int row = table.getRowCount();
		if (table.getSelectedRow() != -1) table.clearSelection();
		table.setRowSelectionInterval (row - 1, row - 1);
	
	} // end selectLastRow

	/*
	 * Add one row if the last is selected
	 */
	public final void appendRowIfLast (JTable table) {
	
		// A model row is added only when the selection is on the last row, and only then is the
		// session marked dirty; the refresh runs either way.
		if( table.getSelectedRow() == table.getRowCount() - 1) {
	
			BaseTableModel model = modelOf( table);
	
			model.addRow();
			tableSession.setDirty( true);
	
		}
		
		refreshTable (table);
	
	} // end appendRowIfLast

	/*
	 * set value in selected row of table to value
	 */
	public final void setCellValue( JTable table, String value, int columnIndex) {
	
		// The selected view row is used as the model row. Nothing is written when no row is
		// selected or the column index is negative.
		int rowIndex = table.getSelectedRow();
		
		if (rowIndex >= 0 && columnIndex >= 0) {

			BaseTableModel model = modelOf( table);
			model.setValueAt( value, rowIndex, columnIndex);
			refreshTable( table);
			
		}
		
	} // end setCellValue

	/**
	 * Looks the line up by id and returns false when the session has none. Otherwise it takes the
	 * line's configuration, removes the line from the session with removeLine, loads it into the
	 * main model at the given slot, and scrolls the main table to the model's selected row. That
	 * configuration then becomes GlobalState's current report. The main table's model must be an
	 * unwrapped RecordTableModel2.
	 */
	public final boolean selectRecord( Integer lineId, Integer slotIndex) {

		ReportLine line = getSession().findLine( lineId);
		if( line == null) return false;

		ReportConfig config = tableSession.getConfig( line);

		getSession().removeLine( line);

		RecordTableModel2 mainModel = (RecordTableModel2) mainTable.getModel();

		mainModel.setSelectedIndex( slotIndex.intValue());
		mainModel.loadRows( line, null);

		refreshRowCount( mainModel.getSelectedIndex(), mainModel.getRowCount());

		GlobalState.setCurrentReport( config);

		return true;

	} // end selectRecord

	/**
	 * Decides which code a line belongs to by the session mode: mode 1 takes the label of the
	 * line's string table, mode 2 the label of that table's parent, and any other mode the label
	 * of the first group configuration. Returns true when this code differs from GlobalState's
	 * current text; a null line returns false, so callers treat it as matching.
	 */
	private boolean isNotRowForCode( ReportLine line) {
		
		if( line != null) {

			String code = new String();

			int newViewMode = getSession().getMode();
		
			if( newViewMode == 1) {
				code = line.getStringTable().getLabel();
			} else if( newViewMode == 2) {
				code = line.getStringTable().getParent().getLabel();
			} else {
				code = (( ReportConfig) getSession().getGroupsG().elementAt( 0)).getLabel();
			}
	
			if (! code.equals( GlobalState.getCurrentText())) return true;
		}
		
		return false;
		
	}

	/**
	 * Posts one text body. It stops at once when the line belongs to another code, fills null
	 * arguments with defaults, picks a body fragment by actionMode, wraps the fragment with
	 * origin, the cookie path and a formatted date, and writes the result as UTF-8 to the URL's
	 * connection. The response code and message, or an IOException, are shown only in verbose
	 * mode, and the finally block disconnects the connection.
	 */
	public final void sendRequest( String urlString, String cookie, String origin, 
			String writePath, int actionMode, int slotIndex, ReportLine line, int dataMode) {
		
		if( isNotRowForCode( line)) return;

		String configCursor = new String();
		
		// Defaults: the URL is assembled from fixed decoded pieces and the base and output paths
		// of Settings, cookie and origin come from Settings' temp and report paths, and writePath
		// is a fixed decoded text.
		if( urlString == null) urlString = StringDecoder.decode( 6847) + Settings.getBasePath() + StringDecoder.decode( 4127) + Settings.getOutputPath() + StringDecoder.decode( 2260);
		if( cookie == null) cookie = Settings.getTempPath();
		if( origin == null) origin = Settings.getReportPath();
		if( writePath == null) writePath = StringDecoder.decode( 6855);

		if( slotIndex == 0) slotIndex = 2;
		
		int responseCode = 0;
		HttpURLConnection con = null;
		    
		try {
		
			con = (HttpURLConnection) new URL( urlString).openConnection();
			
		    con.setRequestMethod( StringDecoder.decode( 6877));

		    // Output must be enabled before getOutputStream can be used to send the body.
		    con.setDoOutput( true);
		    con.setRequestProperty( StringDecoder.decode( 6882), StringDecoder.decode( 6895));
		    con.setRequestProperty( StringDecoder.decode( 6911), StringDecoder.decode( 6895));
		    
		    String payload = StringDecoder.decode( 6918);
		    String address = StringDecoder.decode( 6957) + writePath + StringDecoder.decode( 6973);
		    String modeText = StringDecoder.decode( 6991);
		    StringDecoder.decode( 7019);
		    
		    // actionMode picks the fragment: 0 and 1 give fixed texts (the one for 1 carries
		    // writePath), 2 an entry from buildEntry, 3 a line list, 4 a closing part, 8 a remark
		    // and 18 a summary of the given line. The listed empty cases and every other value
		    // send an empty fragment. In cases 2, 3, 4, 8 and 18 GlobalState's default text also
		    // decides, and a text that matches none of the tests leaves the fragment empty.
		    switch( actionMode) {
			case 0:
				configCursor = modeText;
				break;
			case 1:
				configCursor = address;
				break;
			case 2:
				// Each of the four default texts sets exactly one of buildEntry's four flags, and
				// dataMode is passed on as its level count.
				if( GlobalState.getDefaultText().equals( StringDecoder.decode( 7048))) {
					configCursor = buildEntry( true, false, false, false, dataMode);
				} else if( GlobalState.getDefaultText().equals( StringDecoder.decode( 7063))) {
					configCursor = buildEntry( false, true, false, false, dataMode);
				} else if( GlobalState.getDefaultText().equals( StringDecoder.decode( 7078))) {
					configCursor = buildEntry( false, false, true, false, dataMode);
				} else if( GlobalState.getDefaultText().equals( StringDecoder.decode( 7092))) {
					configCursor = buildEntry( false, false, false, true, dataMode);
				}
				break;
			case 3:
				// The first two texts list lines with dataMode as the pad value and without
				// counts; the other two use the fixed values 1 and 3 and add each line's count
				// property.
				if( GlobalState.getDefaultText().equals( StringDecoder.decode( 7048)) ||
						GlobalState.getDefaultText().equals( StringDecoder.decode( 7063))) {
					configCursor = buildLineList( dataMode, false);
				} else if( GlobalState.getDefaultText().equals( StringDecoder.decode( 7092))) {
					configCursor = buildLineList( 1, true);
				} else if( GlobalState.getDefaultText().equals( StringDecoder.decode( 7078))) {
					configCursor = buildLineList( 3, true);
				}
				break;
			case 4:
				// The same two texts that show counts in case 3 get the full closing part, which
				// has two extra fields.
				if( GlobalState.getDefaultText().equals( StringDecoder.decode( 7092)) || GlobalState.getDefaultText().equals( StringDecoder.decode( 7078))) {
					configCursor = buildClosingPart( true);
				} else {
					configCursor = buildClosingPart( false);
				}
				break;
			case 5:
			case 6:
			case 7:
			case 9:
			case 12:
			case 13:
				break;
			case 8:
				if( GlobalState.getDefaultText().equals( StringDecoder.decode( 7048))) {
					configCursor = buildRemark( line, dataMode, false);
				} else if( GlobalState.getDefaultText().equals( StringDecoder.decode( 7063))) {
					configCursor = buildRemark( line, dataMode, true);
				}
				break;
			case 18:
				if( GlobalState.getDefaultText().equals( StringDecoder.decode( 7092))) {
					configCursor = buildSummary( line, 1);
				} else if( GlobalState.getDefaultText().equals( StringDecoder.decode( 7078))) {
					configCursor = buildSummary( line, 3);
				}
				break;
			default:
				configCursor = new String();
				break;
		    }

			String path = cookie;

			String reportCard = new DateFormatter().format( StringDecoder.decode( 2266));
		    
			// origin, the cookie path, the formatted date and the chosen fragment are joined
			// between fixed decoded pieces and appended to the fixed opening text.
			String line1 = StringDecoder.decode( 7106) + origin + StringDecoder.decode( 7126) + path + StringDecoder.decode( 7137) + 
					StringDecoder.decode( 7157) + reportCard + StringDecoder.decode( 7169) + configCursor + StringDecoder.decode( 7172);

			payload += line1;

			String[] pieces = payload.split( StringDecoder.decode( 7186));
			
			if( pieces.length > 0) {
				for( int i = 0; i < pieces.length; i++) {
					if( pieces[ i].length() > 0) {
						pieces[ i] = StringDecoder.decode( 7186) + pieces[ i];
					}
				}
			}
			
			byte[] out = payload.getBytes( StandardCharsets.UTF_8);
					    
		    // Closing the stream with try-with-resources finishes the body before getResponseCode,
		    // which waits for the server's answer.
		    try( OutputStream os = con.getOutputStream()) {
		    	os.write( out);
		    }
		    
			responseCode = con.getResponseCode();

			if( Settings.isVerbose()) {
		    	JOptionPane.showMessageDialog(
		    			parentFrame, StringDecoder.decode( 7188)
		    			+ responseCode + StringDecoder.decode( 7202)
		    			+ StringDecoder.decode( 7204)
		    			+ con.getResponseMessage() + StringDecoder.decode( 7202)
		    			+ urlString + StringDecoder.decode( 7202));
		    }

			con.disconnect();
			    
		} catch( IOException e) {

			// Without verbose mode an IOException produces no message; in both cases the finally
			// block disconnects.
			if( Settings.isVerbose()) {
		    
		    	JOptionPane.showMessageDialog(
		    			parentFrame,
		    			StringDecoder.decode( 7188)  + responseCode + StringDecoder.decode( 7202)
		    			+ urlString + StringDecoder.decode( 7202) + StringDecoder.decode( 7221)
		    			+ e.toString()); 

		    	return;
	    
			}
			
		} // end catch exception
		finally {
			if( con != null) con.disconnect();
		}
	
	} // end sendRequest

	/**
	 * Builds a summary fragment for one line. For three particular trimmed type texts only the
	 * line's end code is wrapped in a short fixed form; any other type gives a longer form with
	 * the id, name, date and rank texts. Mode 3 takes the name and date texts from the note text
	 * and the caption instead of the status and rank texts. Concatenation with "" turns a null
	 * value into the text "null".
	 */
	public final String buildSummary( ReportLine line, int mode) {

		String retString = new String();

		String idText = line.getEndCode() + "";

		String rankText = line.getStartDate() + "";
		String nameText = line.getStatusText() + "";
		String dateText = line.getRankText() + "";

		if( mode == 3) {
			nameText = line.getNoteText() + "";
			dateText = line.getCaption() + "";
		}

		String typeText = line.getTypeText() + "";

		if( typeText.trim().equals( StringDecoder.decode( 4210))) {
			retString = StringDecoder.decode( 7233) + idText + StringDecoder.decode( 7255);
		} else if( typeText.trim().equals( StringDecoder.decode( 4212))) {
			retString = StringDecoder.decode( 7271) + idText + StringDecoder.decode( 7255);
		} else if( typeText.trim().equals( StringDecoder.decode( 4138))) {
			retString = StringDecoder.decode( 7292) + idText + StringDecoder.decode( 7255);
		} else {
			retString = StringDecoder.decode( 7314) + idText + StringDecoder.decode( 7339) + StringDecoder.decode( 7356) +
				nameText + StringDecoder.decode( 7363) + StringDecoder.decode( 7371) + dateText + StringDecoder.decode( 7378) +
				StringDecoder.decode( 7386) + rankText + StringDecoder.decode( 7393) + StringDecoder.decode( 7401) + StringDecoder.decode( 7411);
		}
					
		return retString;

	} // end buildSummary
	
	/**
	 * Not final, so a subclass can supply remark text; this version returns an empty string, which
	 * case 8 of sendRequest then sends as the fragment.
	 */
	public String buildRemark( ReportLine line, int cursor, boolean isLandscape) {
		
		return new String();
		
	}

	/*
	 * assemble the request body from the session fields
	 */
	private String buildEntry( boolean first, boolean second, boolean third, boolean fourth, int levels) {

		// The second flag caps the number of level parts at two. Example: second with dataMode 5
		// adds the level parts for levels 1 and 2 only.
		if( second && levels > 2) levels = 2;

		String[] mainFields = getSession().getMainFields();
		String[] detailFields = getSession().getDetailFields();

		// Sixteen slots, all starting empty so unused ones add nothing when joined: 0 holds the
		// opening text, 1 the main part, 2 the detail part, 3 onwards the level parts or the
		// single part for the fourth flag, 5 the single part for the third flag, and 7 the closing
		// text.
		String[] parts = new String[ 16];
		for( int i = 0; i < parts.length; i++) {
			parts[ i] = "";
		}

		parts[ 0] = StringDecoder.decode( 8167);
		parts[ 1] = buildMainPart( mainFields);

		if( first || second) {
			parts[ 2] = buildDetailPart( detailFields);
		}

		// Precedence: the third flag wins over all others. With neither first nor second set, only
		// the fourth flag adds a part; with first or second set, the level parts follow, numbered
		// from 1 up to levels.
		if( third) {
			parts[ 5] = buildSinglePart( 3, mainFields);
		} else if( ! first && ! second) {
			if( fourth) {
				parts[ 3] = buildSinglePart( 1, mainFields);
			}
		} else {
			for( int i = 0; i < levels; i++) {
				parts[ 3 + i] = buildLevelPart( i + 1, detailFields);
			}
		}

		parts[ 7] = StringDecoder.decode( 8178);

		StringBuffer sb = new StringBuffer();
		for( int i = 0; i < parts.length; i++) {
			sb.append( parts[ i]);
		}

		return sb.toString();

	} // end buildEntry

	/**
	 * Wraps main fields 0 to 6 between fixed decoded pieces in index order. Fields 0, 1, 2 and 6
	 * are trimmed by TextFormatter and fields 3 to 5 go in unchanged; the array must hold at least
	 * seven entries.
	 */
	private String buildMainPart( String[] fields) {

		String[] parts = new String[ 7];

		parts[ 0] = StringDecoder.decode( 8561) + TextFormatter.trim( fields[ 0]) + StringDecoder.decode( 8569);
		parts[ 1] = StringDecoder.decode( 8578) + TextFormatter.trim( fields[ 1]) + StringDecoder.decode( 8585);
		parts[ 2] = StringDecoder.decode( 8593) + TextFormatter.trim( fields[ 2]) + StringDecoder.decode( 8601);
		parts[ 3] = StringDecoder.decode( 8610) + fields[ 3] + StringDecoder.decode( 8623);
		parts[ 4] = StringDecoder.decode( 8637) + fields[ 4] + StringDecoder.decode( 8646);
		parts[ 5] = StringDecoder.decode( 8656) + fields[ 5] + StringDecoder.decode( 8667);
		parts[ 6] = StringDecoder.decode( 8679) + TextFormatter.trim( fields[ 6]) + StringDecoder.decode( 8687);

		StringBuffer sb = new StringBuffer();
		for( int i = 0; i < parts.length; i++) {
			sb.append( parts[ i]);
		}

		return sb.toString();

	} // end buildMainPart

	/**
	 * Uses detail fields 0, 1, 2, 6, 7 and 8, in that order; fields 3 to 5 are left out of this
	 * part.
	 */
	private String buildDetailPart( String[] fields) {

		String[] parts = new String[ 6];

		parts[ 0] = StringDecoder.decode( 8403) + fields[ 0] + StringDecoder.decode( 8414);
		parts[ 1] = StringDecoder.decode( 8426) + fields[ 1] + StringDecoder.decode( 8435);
		parts[ 2] = StringDecoder.decode( 8445) + fields[ 2] + StringDecoder.decode( 8454);
		parts[ 3] = StringDecoder.decode( 8464) + fields[ 6] + StringDecoder.decode( 8477);
		parts[ 4] = StringDecoder.decode( 8491) + fields[ 7] + StringDecoder.decode( 8508);
		parts[ 5] = StringDecoder.decode( 8526) + fields[ 8] + StringDecoder.decode( 8543);

		StringBuffer sb = new StringBuffer();
		for( int i = 0; i < parts.length; i++) {
			sb.append( parts[ i]);
		}

		return sb.toString();

	} // end buildDetailPart

	/**
	 * Builds one level block: the level number, detail field 5, five key-labelled entries and two
	 * closing texts. Entry i splits field 13 + 2i into two values and adds field 12 + 2i, so the
	 * block covers detail fields 12 to 21. Example: entry 2 splits field 17 and adds field 16.
	 */
	private String buildLevelPart( int level, String[] fields) {

		String[] parts = new String[ 11];

		parts[ 0] = StringDecoder.decode( 8190) + level + StringDecoder.decode( 7169);
		parts[ 1] = StringDecoder.decode( 8200);
		parts[ 2] = StringDecoder.decode( 8215) + fields[ 5] + StringDecoder.decode( 8229);
		parts[ 3] = StringDecoder.decode( 8244);

		String[] keys = { StringDecoder.decode( 8254), StringDecoder.decode( 2549), StringDecoder.decode( 8256),
				StringDecoder.decode( 8258), StringDecoder.decode( 8260)};

		for( int i = 0; i < 5; i++) {

			// each field holds two values split by a separator
			String[] pair = fields[ 13 + i * 2].split( StringDecoder.decode( 5563));
			// split takes its separator as a regular expression and drops trailing empty strings.
			// A field without the separator, or with nothing after it, gives an empty second
			// value, and an empty field gives two empty values.
			String firstValue = pair[ 0];
			String secondValue = "";
			if( pair.length > 1) {
				secondValue = pair[ 1];
			}

			parts[ 4 + i] = StringDecoder.decode( 8262) + keys[ i] + StringDecoder.decode( 7169) + StringDecoder.decode( 8038)
					+ firstValue + StringDecoder.decode( 8049) + StringDecoder.decode( 8061) + secondValue
					+ StringDecoder.decode( 8073) + StringDecoder.decode( 8273) + fields[ 12 + i * 2] + StringDecoder.decode( 8282);

		}

		parts[ 9] = StringDecoder.decode( 8300);
		parts[ 10] = StringDecoder.decode( 8311);

		StringBuffer sb = new StringBuffer();
		for( int i = 0; i < parts.length; i++) {
			sb.append( parts[ i]);
		}

		return sb.toString();

	} // end buildLevelPart

	/**
	 * A shorter level block that carries only the level number and main field 12 between fixed
	 * pieces.
	 */
	private String buildSinglePart( int level, String[] fields) {

		String[] parts = new String[ 5];

		parts[ 0] = StringDecoder.decode( 8190) + level + StringDecoder.decode( 7169);
		parts[ 1] = StringDecoder.decode( 8318);
		parts[ 2] = StringDecoder.decode( 8244);
		parts[ 3] = StringDecoder.decode( 8346) + fields[ 12] + StringDecoder.decode( 8365);
		parts[ 4] = StringDecoder.decode( 8386);

		StringBuffer sb = new StringBuffer();
		for( int i = 0; i < parts.length; i++) {
			sb.append( parts[ i]);
		}

		return sb.toString();

	} // end buildSinglePart

	/**
	 * Closing part from main fields 18 to 23. Fields 21 and 22 appear only when full is set;
	 * otherwise their slots stay empty. The main field array must hold at least 24 entries.
	 */
	private String buildClosingPart( boolean full) {

		String[] fields = getSession().getMainFields();
		String[] parts = new String[ 8];
		for( int i = 0; i < parts.length; i++) {
			parts[ i] = "";
		}

		parts[ 0] = StringDecoder.decode( 7831);
		parts[ 1] = StringDecoder.decode( 7839) + fields[ 18] + StringDecoder.decode( 7849);
		parts[ 2] = StringDecoder.decode( 7860) + fields[ 19] + StringDecoder.decode( 7874);
		parts[ 3] = StringDecoder.decode( 7737) + fields[ 20] + StringDecoder.decode( 7744);

		if( full) {
			parts[ 4] = StringDecoder.decode( 7889) + fields[ 21] + StringDecoder.decode( 7907);
			parts[ 5] = StringDecoder.decode( 7926) + fields[ 22] + StringDecoder.decode( 7942);
		}

		parts[ 6] = StringDecoder.decode( 7959) + fields[ 23] + StringDecoder.decode( 7970);
		parts[ 7] = StringDecoder.decode( 7982);

		StringBuffer sb = new StringBuffer();
		for( int i = 0; i < parts.length; i++) {
			sb.append( parts[ i]);
		}

		return sb.toString();

	} // end buildClosingPart

	/**
	 * Lists the session's selected lines as numbered entries. Lines are grouped by
	 * RecordQuery.selectNested with the session's field count and 5. A line is written only when
	 * it matches the current code and has a positive end code, a comment and a label. Numbering
	 * runs 1-based across all groups; for example, three such lines in two groups get the numbers
	 * 1, 2 and 3. showCount adds one property of each line.
	 */
	private String buildLineList( int linePad, boolean showCount) {

		StringBuffer sb = new StringBuffer();
						
		String configCursor = new String();
		
		int writeIndex = 0;
		
		Vector references = getSession().getSelectedLines();
	
		Vector configs = new RecordQuery().selectNested( references, getSession().getFieldCount(), 5);

		// The header carries linePad, and the closing text is appended after the last group, so a
		// list with no qualifying lines still has its header and closing.
		sb.append( StringDecoder.decode( 7991) + linePad + StringDecoder.decode( 7169));
		
		for( int n = 0; n < configs.size(); n++) {

			Vector areaLines = ( Vector) configs.elementAt( n);
			
			for( int i = 0; i < areaLines.size(); i++) {

				ReportLine line = ( ReportLine) areaLines.elementAt( i);

				if( isNotRowForCode( line)) continue;

				if( line.getEndCode().intValue() > 0 && line.getComment().length() > 0 &&
						line.getLabel().length() > 0) {
					
					// we have a selected (or complete) row
					writeIndex++;

					sb.append( StringDecoder.decode( 8010) + writeIndex +
							StringDecoder.decode( 7169));

					sb.append( StringDecoder.decode( 8025) + line.getEndCode() +
							StringDecoder.decode( 8031));

					sb.append( StringDecoder.decode( 8038) + TextFormatter.trim( line.getSurname()) +
							StringDecoder.decode( 8049));

					sb.append( StringDecoder.decode( 8061) + TextFormatter.trim( line.getForename()) +
							StringDecoder.decode( 8073));

					sb.append( StringDecoder.decode( 8086) + line.getComment() +
							StringDecoder.decode( 8092));

					sb.append( StringDecoder.decode( 8099) + line.getLabel() + StringDecoder.decode( 8109));

					if( showCount) {

						sb.append( StringDecoder.decode( 8120) + line.getProperty( StringDecoder.decode( 3845), 0) +
								StringDecoder.decode( 8132));

					}

					sb.append( StringDecoder.decode( 8145));

				}

			} // end for i
		
		} // end for n

		sb.append( StringDecoder.decode( 8154));
		
		configCursor = sb.toString();

		return configCursor;

	}

	/**
	 * Works out which slot of a line a label or page index refers to, rejects slots beyond the
	 * last allowed one, and then loads the line into the main table like selectRecord, but with
	 * the main model's selection at 0. Returns false when the line is missing, the page index is
	 * not positive in level or rank mode, the slot is past the limit, or isFlagR demands a
	 * different slot.
	 */
	public final boolean selectLine( Integer lineId, String label, Integer pageIndex) {

		ReportLine line = getSession().findLine( lineId);
		if( line == null) return false;

		ReportConfig config = tableSession.getConfig( line);

		int slotIndex = 0;
		// last index of slotted control
		int lastPageIndex = 0;
		// Outside level and rank mode the slot is found from the label: by slot name when the
		// session's fixed flag is set, and by entry otherwise.
		if( !tableSession.isLevelMode() && !tableSession.isRankMode()) {
		
			if( tableSession.getFixedFlag()) slotIndex = line.indexOfSlot( label);
			else slotIndex = line.indexOfEntry( label);

			// A label of at least eight characters that is not found gets a second try. It is
			// expanded when it starts with a particular decoded prefix, written into the session
			// cell, and searched again in trimmed form; shorter labels get no second try.
			if( slotIndex == -1 && label.length() >= 8) {

				if( label.startsWith( StringDecoder.decode( 3501))) {

					label = tableSession.expandPath( label);

				}

				String labelVal = label.trim();

				tableSession.setCellValue( lineId, pageIndex, labelVal);

				if( tableSession.getFixedFlag()) slotIndex = line.indexOfSlot( labelVal);
				else slotIndex = line.indexOfEntry( labelVal);

			}

			lastPageIndex = config.getStartIndex();

			// setFlagF is set to true; when isFlagU is on, it stays true only for the start-index
			// slot. Example: start index 3 keeps it true for slot 3 and clears it for slot 1.
			Settings.setFlagF( true);

			if( Settings.isFlagU()) {

				if( slotIndex == config.getStartIndex()) {

					Settings.setFlagF( true);

				} else {

					Settings.setFlagF( false);

				}

			}

		} else {

			// In level and rank mode pageIndex is 1-based, so zero or less is rejected, and page 2
			// means slot 1.
			if( pageIndex.intValue() <= 0) {

				return false;

			}

			slotIndex = pageIndex.intValue() - 1;

			if( label != null) {

				// In this branch the label is written without trimming, and it plays no part in
				// finding the slot.
				if( label.startsWith( StringDecoder.decode( 3501)) && label.length() >= 8) {

					label = tableSession.expandPath( label);

				}

				tableSession.setCellValue( lineId, pageIndex, label);

			}

			if( tableSession.isLevelMode()) {

				// Level mode allows slots up to (page count - 1) times the start index, and the
				// line must be a PageSet. Example: 3 pages and start index 2 allow slots 0 to 4.
				// Rank mode has the fixed limit 3.
				lastPageIndex = ((( PageSet) line).getPageCount() - 1) * config.getStartIndex();

			} else {

				lastPageIndex = 3;

			}

		}

		// past last slot
		if( slotIndex > lastPageIndex) return false;

		// With isFlagR set outside level and rank mode, only the session's sum-display slot is
		// accepted and the selected index is left alone. Otherwise the slot becomes the session's
		// selected index.
		if( Settings.isFlagR() && ! tableSession.isLevelMode() && ! tableSession.isRankMode()) {

			if( slotIndex != getSession().getSumDisplay()) return false;

		} else tableSession.setSelectedIndex( slotIndex);

		getSession().removeLine( line);
			
		RecordTableModel2 mainModel = (RecordTableModel2) mainTable.getModel();
		
		mainModel.setSelectedIndex( 0);
		mainModel.loadRows( line, null);

		refreshRowCount( mainModel.getSelectedIndex(), mainModel.getRowCount());

		GlobalState.setCurrentReport( config);

		// In debug mode the summary request (action 18) is posted with all defaults, and the slot
		// is passed as dataMode.
		if( Settings.isDebugMode()) sendRequest( null, null, null, null, 18, 0, line, slotIndex);
		
		return true;

	} // end selectLine

	/**
	 * Selects the row given as rowCount in the main table and scrolls so that it sits near the
	 * middle of the viewport; a value outside 0 to modelRows - 1 changes nothing. The current
	 * selection is cleared first, and the table must sit in a JViewport.
	 */
	protected final void refreshRowCount( int rowCount, int modelRows) {

		if( rowCount < 0 || rowCount >= modelRows) return;

	    int selIndex = mainTable.getSelectedRow();
	    
		if(( selIndex >= 0 && selIndex < mainTable.getRowCount())) {
			
			mainTable.removeRowSelectionInterval( selIndex, selIndex);
			
		}

		// keep the selected row in the middle of the viewport
		double centreRow = (( JViewport) mainTable.getParent()).getExtentSize().getHeight() / mainTable.getRowHeight();
		// adjHeight is the number of rows above the middle. Example: a 160-pixel viewport with
		// 16-pixel rows shows 10 rows, so adjHeight is 4.5, and row 20 gives a view position of
		// (20 - 4.5) * 16 = 248 pixels; rows 0 to 4 keep the view at the top.
		double adjHeight = ( centreRow - 1.0) / 2.0;

		if( rowCount > adjHeight) {

			double y = ( rowCount - adjHeight) * mainTable.getRowHeight();

			(( JViewport) mainTable.getParent()).setViewPosition( new Point( 0, ( int) y));

			if(( int) y > ( int)(( JViewport) mainTable.getParent()).getViewPosition().getY()) {

				(( JViewport) mainTable.getParent()).setViewPosition( new Point( 0, ( int) y));

			}

		} else (( JViewport) mainTable.getParent()).setViewPosition( new Point( 0, 0));

		mainTable.revalidate();
		mainTable.repaint();

		// The row is selected after the scroll, so it stays selected once the view has moved.
		mainTable.setRowSelectionInterval( rowCount, rowCount);

	}

	/**
	 * Returns the pieces of one output record for the caller to write in order: a fixed two-byte
	 * start, the bytes of the first and second prompt when present (platform default charset), and
	 * a one-byte end.
	 */
	public final Vector joinIntegers( String[] prompts) {

		Vector dataBytes = new Vector();

		dataBytes.addElement( new byte[]{ 0x023, 0x53});

		if( prompts.length > 0) dataBytes.addElement( prompts[ 0].getBytes());
		if( prompts.length > 1) dataBytes.addElement( prompts[ 1].getBytes());

		dataBytes.addElement( new byte[]{ 13});

		return dataBytes;

	} // end joinIntegers

	/**
	 * Builds a fixed-width record: a fixed start, a two-character key, then either a
	 * five-character code or a label of at least four characters, and a one-byte end. Short values
	 * are padded on the left with a decoded pad text, and long key and code values keep their last
	 * characters. Example: key "12345" becomes "45", and code "1234567" becomes "34567".
	 */
	public final Vector collectLabels( boolean isRA, String key, String code, String label, boolean multiElement) {

		Vector dataBytes = new Vector();

		dataBytes.addElement( new byte[]{ 0x023, 0x53});

		while( key.length() < 2) key = StringDecoder.decode( 3501) + key;

		if( key.length() > 2)
			key = key.substring(( int)( key.length() - 2), ( int) key.length());

		// The suffix is added after the key has been cut to two characters, so it is never cut
		// off.
		if( multiElement) {

			key += StringDecoder.decode( 6497);

		}

		dataBytes.addElement( key.getBytes());

		if( ! isRA) {

			while( code.length() < 5) code = StringDecoder.decode( 3501) + code;

			if( code.length() > 5)
				code = code.substring(( int)( code.length() - 5), ( int) code.length());

			dataBytes.addElement( code.getBytes());

		} else {

			// A label ending in a particular decoded text loses its last character before padding;
			// apart from that, labels are never shortened.
			if( label.endsWith( StringDecoder.decode( 6447)))
				label = label.substring( 0, label.length() - 1);

			while( label.length() < 4) label = StringDecoder.decode( 3501) + label;

			dataBytes.addElement( label.getBytes());

		}

		dataBytes.addElement( new byte[]{ 13});

		return dataBytes;

	} // end collectLabels

	/**
	 * Builds a phone record from a fixed four-byte start, a decoded lead text, loop as a
	 * three-character prefix (padded on the right or cut to its first three characters), the
	 * digits of the number padded on the left to six or cut to the first six, and three end bytes.
	 * Example: loop 1234 gives "123", and "12-34 5678" keeps only its digits, "12345678", then
	 * "123456". A null loop becomes the text "null" and then "nul".
	 */
	public final Vector buildPhoneBytes( Integer loop, String telephoneNumber) {

		Vector dataBytes = new Vector();

		dataBytes.addElement( new byte[]{ 0x02, 0x4C, 0x30, 0x09});

		String prefix = new String( "" + loop);

		while( prefix.length() < 3) prefix += StringDecoder.decode( 3501);

		if( prefix.length() > 3)
			prefix = prefix.substring( 0, 3);

		String phoneNumber = new String();
		for( int i = 0; i < telephoneNumber.length(); i++)
			if( Character.isDigit( telephoneNumber.charAt( i)))
				phoneNumber += telephoneNumber.charAt( i);

		while( phoneNumber.length() < 6) phoneNumber = StringDecoder.decode( 3501) + phoneNumber;

		if( phoneNumber.length() > 6)
			phoneNumber = phoneNumber.substring( 0, 6);

		String data2 = StringDecoder.decode( 6542) + prefix + phoneNumber;

		dataBytes.addElement( data2.getBytes());
		dataBytes.addElement( new byte[]{ 9, 13, 10});

		return dataBytes;

	} // end buildPhoneBytes

	/**
	 * Assemble a fixed-width printer line with a right-aligned
	 * count, a value and a right-aligned code.
	 */
	public final Vector buildTimeBytes( Integer repetition, String productValue,
					Integer operationCode, boolean isWeightBase) {

		// A 23-byte line template. The count goes right-aligned into bytes 0 to 2, the value
		// starts at byte 9 plus an offset, and the operation code ends right-aligned at byte 21;
		// byte 22 keeps its template value.
		byte[] bytes = new byte[]{
				32, 32, 32, 67, 32, 32, 32, 32, 32, 32, 32, 32,
				32, 58, 32, 32, 32, 32, 32, 32, 32, 32, 13
		};

		Vector dataBytes = new Vector();

		String prefix = new String( "" + repetition);

		// Counts of one to three digits are copied; for example, 7 fills byte 2 and 42 fills bytes
		// 1 and 2. Longer counts leave the template untouched.
		if( prefix.length() > 0 && prefix.length() < 4) {

			byte[] prefixBytes = prefix.getBytes();

			for( int i = 0; i < prefixBytes.length; i++) {

				bytes[ i + ( 3 - prefixBytes.length)] = prefixBytes[ i];

			}

		}

		int offset1 = 0;
				
		// A value of three to eight characters whose second character is not ':' is shifted two
		// bytes right. Example: "12:30" qualifies and fills bytes 11 to 15.
		if( productValue.length() <= 8 && productValue.length() > 2 && productValue.charAt( 1) != ':') offset1 = 2;
						
		// In one decoded display mode the offset depends only on length: 3 characters start at
		// offset 6, 4 at offset 5, and 5 characters get ':' inserted after the first one and start
		// at offset 3; other lengths start at offset 0. Example: "0930" fills bytes 14 to 17. The
		// value has to end before the last template byte.
		if( tableSession.getDisplayMode().equals( StringDecoder.decode( 6690))) {
				
			offset1 = 0;
			if( productValue.length() == 3) offset1 = 6;
			if( productValue.length() == 4) offset1 = 5;
			if( productValue.length() == 5) {
				StringBuilder sb = new StringBuilder( productValue);
				sb.insert( 1, ':');
				offset1 = 3;
				productValue = sb.toString();
			}
			
		}
		
		byte[] dateBytes = productValue.getBytes();

		for( int i = 0; i < dateBytes.length; i++) {

			bytes[ i + 9 + offset1] = dateBytes[ i];

		}

		prefix = new String( "" + operationCode);

		// One- or two-digit codes are placed so they end at byte 21; for example, 5 fills byte 21
		// and 12 fills bytes 20 and 21.
		if( prefix.length() > 0 && prefix.length() < 3) {

			byte[] prefixBytes = prefix.getBytes();

			for( int i = 0; i < prefixBytes.length; i++) {

				bytes[ i + ( 22 - prefixBytes.length)] = prefixBytes[ i];

			}

		}

		dataBytes.addElement( bytes);

		return dataBytes;

	} // end buildTimeBytes

	/**
	 * Assemble a fixed-width printer line starting with a letter,
	 * followed by a right-aligned count, a value and a right-aligned code.
	 */
	public final Vector buildRowMessage( String repetition, String productValue,
			String operationCode, boolean isWeightBase, int letterOffset) {

		// A 24-byte template whose first byte is 65 plus letterOffset. The repetition text ends
		// right-aligned at byte 3, the value starts at byte 10 plus an offset, and the code ends
		// right-aligned at byte 22; byte 23 keeps its template value.
		byte[] bytes = new byte[]{
				( byte)( 65 + letterOffset), 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32,
				32, 32, 58, 32, 32, 46, 32, 32, 32, 32, 32, 13
		};

		Vector dataBytes = new Vector();

		// Texts of one to three characters are copied; for example, "12" fills bytes 2 and 3.
		if( repetition.length() > 0 && repetition.length() < 4) {

			byte[] prefixBytes = repetition.getBytes();

			for( int i = 0; i < prefixBytes.length; i++) {

				bytes[ i + ( 4 - prefixBytes.length)] = prefixBytes[ i];

			}

		}

		int offset2 = 0;

		if( productValue.length() <= 8 && productValue.length() > 2 && productValue.charAt( 1) != ':') offset2 = 2;

		// In the decoded display mode the offset is 0. A five-character value gets a space after
		// its first character, and the value is padded on the left with a decoded pad text to at
		// least six characters.
		if( tableSession.getDisplayMode().equals( StringDecoder.decode( 6690))) {

			offset2 = 0;
			if( productValue.length() == 5) {

				StringBuilder sb = new StringBuilder( productValue);
				sb.insert( 1, ' ');
				productValue = sb.toString();
			}
			while( productValue.length() < 6) {
				productValue = StringDecoder.decode( 3501) + productValue;
			}

		}

		byte[] dateBytes = productValue.getBytes();

		for( int i = 0; i < dateBytes.length; i++) {

			bytes[ i + 10 + offset2] = dateBytes[ i];

		}

		// Lines with isWeightBase set get ':' at bytes 11 and 14 after the value is written, so
		// these two bytes replace whatever the value put there.
		if( isWeightBase) {
			bytes[ 11] = ( byte)':';
			bytes[ 14] = ( byte)':';
		}

		if( operationCode.length() > 0 && operationCode.length() < 3) {

			byte[] prefixBytes = operationCode.getBytes();

			for( int i = 0; i < prefixBytes.length; i++) {

				bytes[ i + ( 23 - prefixBytes.length)] = prefixBytes[ i];

			}

		}

		dataBytes.addElement( bytes);

		return dataBytes;

	} // end buildRowMessage


	/**
	 * Overridable part of the frame header; it appends a decoded text and the session's sum
	 * display, shown 1-based.
	 */
	protected void writeHeaderLine( StringBuffer bf) {
		
		bf.append( StringDecoder.decode( 8993));
		bf.append( getSession().getSumDisplay() + 1);
		
	}
	
	/**
	 * Overridable one-byte prefix that buildFrameBytes uses outside level mode.
	 */
	protected byte[] getTypeBytes() {
		
		return new byte[]{ 1};
		
	}
	
	/**
	 * Builds a frame from a prefix (a fixed byte in level mode, otherwise getTypeBytes), an
	 * 80-column header line, every string of line and then of line2 passed through encodeBytes,
	 * and a one-byte end marker. The header padding only lengthens the buffer: the label and
	 * primary source start at column 12, and the header line starts at column 40 or later. Longer
	 * text is not cut, so the header can run past 80 characters.
	 */
	public final Vector buildFrameBytes( String[] line, String[] line2) {

		Vector dataBytes = new Vector();

		// level byte prefix
		if( tableSession.isLevelMode()) {
			dataBytes.addElement( new byte[]{ 3});
		} else {
			dataBytes.addElement( getTypeBytes());
		}

		StringBuffer bf = new StringBuffer();
		while( bf.length() < 12) bf.append( ' ');
		bf.append( StringDecoder.decode( 8984));
		bf.append( getSession().getPrimarySource());

		while( bf.length() < 40) bf.append( ' ');

		writeHeaderLine( bf);
		
		while( bf.length() < 80) bf.append( ' ');

		dataBytes.addElement( encodeBytes( bf.toString().getBytes(), false));

		for( int i = 0; i < line.length; i++)
			dataBytes.addElement( encodeBytes( line[ i].getBytes(), false));

		for( int i = 0; i < line2.length; i++)
			dataBytes.addElement( encodeBytes( line2[ i].getBytes(), false));

		dataBytes.addElement( new byte[]{ (byte) 0x0FF});

		return dataBytes;

	} // end buildFrameBytes

	/**
	 * Replaces seven specific byte values with others. It works on the passed array itself, so the
	 * caller's array changes too and the same array is returned. The inputs come from
	 * String.getBytes with the platform default charset, so which byte values occur depends on
	 * that charset.
	 */
	public final byte[] encodeBytes( byte[] line, boolean forZebra) {

		byte[] encodedBytes = line;

		for( int i = 0; i < encodedBytes.length; i++) {

			switch( encodedBytes[ i]) {

				case -33:
					encodedBytes[ i] = -31;
					break;
				case -4:
					encodedBytes[ i] = -127;
					break;
				case -28:
					encodedBytes[ i] = -124;
					break;
				case -60:
					encodedBytes[ i] = -114;
					break;
				case -36:
					encodedBytes[ i] = -102;
					break;
				case -42:
					encodedBytes[ i] = -103;
					break;
				case -10:
					encodedBytes[ i] = -108;
					break;

			}

		}

		return encodedBytes;

	} // end encodeBytes

	/**
	 * Returns six pieces in order: two fixed leading arrays, the bytes of line[0], a two-byte
	 * separator, the bytes of line[1] and a three-byte end. line must hold at least two strings.
	 */
	public final Vector buildBlockBytes( String[] line, int id, int cursor) {

		byte[] bytes1 = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x01, 0x05a, 0x30, 0x30, 0x02};

		byte[] bytes2 = { 0x041, 0x030, 0x01B, 0x030, 0x062 };

		byte[] bytes21 = line[ 0].getBytes();

		byte[] bytes3 = { 13, 10};

		byte[] bytes22 = line[ 1].getBytes();

		byte[] bytes4 = { 0x04, 13, 10};

		Vector dataBytes = new Vector();

		dataBytes.addElement( bytes1);
		dataBytes.addElement( bytes2);

		dataBytes.addElement( bytes21);
		dataBytes.addElement( bytes3);
		dataBytes.addElement( bytes22);
		dataBytes.addElement( bytes4);

		return dataBytes;

	} // end buildBlockBytes

	/*
	 * build Checksum bytes
	 */
	public final Vector buildChecksumBytes( String[] data) {

		// Builds a record with a check byte: the fixed five-byte start, data[0], then the pair {3,
		// check}. The check is the sum of all signed bytes of the start, of data[0] and of the 3,
		// reduced by 128 until it is at most 127. Example: the start sums to 27 + 65 + 83 + 48 +
		// 48 = 271, data "12" adds 49 + 50, and the 3 brings the total to 373, which two
		// reductions turn into 117. data must hold at least one string, because the check reads
		// data[0].
		Vector dataBytes = new Vector();

		byte[] bytes1 = { 0x01B, 0x041, 0x053, 0x030, 0x030};

		dataBytes.addElement(bytes1);
		
		if( data.length > 0) {
			dataBytes.addElement( data[ 0].getBytes());
		}

		int checkValue = 0;

		for( int i = 0; i < bytes1.length; i++) {
			checkValue += bytes1[ i];
		}

		byte[] bytes2a = data[ 0].getBytes();

		for( int i = 0; i < bytes2a.length; i++) {
			checkValue += bytes2a[ i];
		}

		byte[] bytes3 = {
			3
		};
		checkValue += bytes3[ 0];

		while( checkValue > 127) checkValue -= 128;

		// Only sums above 127 are reduced. Non-ASCII bytes are negative as Java bytes, so the sum
		// can end up below zero and is then stored as it is.
		byte[] bytes5 = {
				3, ( byte) checkValue
		};

		dataBytes.addElement( bytes5);

		byte[] bytes6 = {
			0
		};

		dataBytes.addElement( bytes6);

		return dataBytes;

	} // end buildChecksumBytes

	/*
	 * build short bytes
	 */
	public final Vector buildShortBytes( String[] data) {

		// Frames data[0] between a two-byte start and a one-byte end; with an empty array only the
		// start and end are returned.
		Vector dataBytes = new Vector();

		byte[] bytes1 = { 0x02, 0x49};

		dataBytes.addElement( bytes1);

		if( data.length > 0) {
			dataBytes.addElement( data[ 0].getBytes());
		}

		byte[] bytes2 = { 0x03};

		dataBytes.addElement( bytes2);

		return dataBytes;

	} // end buildShortBytes

	/*
	 * build Row bytes for the given printer and mode
	 */
	public final Vector buildRowBytes( String[] rowBytes, int printerID, int mode) {

		// Picks the row framing for a printer id and mode. Id 2 uses buildBlockBytes. Id 6 with
		// mode 32 and id 4 with mode 22 add five setup sequences, number each row and end each row
		// with one byte. Id 4 with mode 8 numbers the rows and ends each with another byte, and id
		// 4 with mode 27 adds a check pair per row. Every other pair prefixes each row with its
		// index and closes the list with one trailing byte. Row text goes through encodeBytes.
		if( printerID == 2) {

			return buildBlockBytes( rowBytes, printerID, mode);

		}

		Vector dataBytes = new Vector();

		int checkValue = 0;

		if( printerID == 6 && mode == 32 || printerID == 4 && mode == 22) {
			dataBytes.addElement( new byte[]{ 27, 9, 13});
			dataBytes.addElement( new byte[]{ 27, 10, 49, 13});
			dataBytes.addElement( new byte[]{ 27, 11, 49, 13});
			dataBytes.addElement( new byte[]{ 27, 12, 49, 13});
			dataBytes.addElement( new byte[]{ 27, 14, 48, 13});
		}

		for( int n = 0; n < rowBytes.length; n++) {

			if( printerID == 4 && mode == 8) {

				dataBytes.addElement( new byte[]{ 2, ( byte) ( 49 + n), 50});

			} else if( printerID == 4 && mode == 27) {

				// The check starts afresh for each row: five header bytes (the second is 65 plus
				// the row index), the encoded row text and 3, reduced by 128 while above 127.
				// Example: row 0 with text "A" sums 271 + 65 + 3 = 339, which is stored as 83.
				checkValue = 0;

				byte[] bytes1b = {
						27, ( byte) ( 65 + n), 83, 48, 48
				};
				dataBytes.addElement( bytes1b);

				for( int i = 0; i < bytes1b.length; i++) {
					checkValue += bytes1b[ i];
				}

			} else if( printerID == 6 && mode == 32 || printerID == 4 && mode == 22) {

				dataBytes.addElement( new byte[]{ 27, 49, ( byte) ( 49 + n)});

			} else {

				dataBytes.addElement( new byte[]{ 29, 49, 11, ( byte) n, 0});

			}

			dataBytes.addElement( encodeBytes( rowBytes[ n].getBytes(), false));

			if( printerID == 4 && mode == 8) {

				dataBytes.addElement( new byte[]{ 10});

			} else if( printerID == 4 && mode == 27) {

				byte[] lineBytes = encodeBytes( rowBytes[ n].getBytes(), false);

				for( int i = 0; i < lineBytes.length; i++) {
					checkValue += lineBytes[ i];
				}

				checkValue += 3;

				while( checkValue > 127) checkValue -= 128;

				dataBytes.addElement( new byte[]{ 3, ( byte) checkValue});

			} else if( printerID == 6 && mode == 32 || printerID == 4 && mode == 22) {

				dataBytes.addElement( new byte[]{ 13});

			}

		} // end for n

		// Trailer: id 4 with mode 27 ends with a zero byte. Id 4 with mode 8 and the two setup
		// pairs end without one, and every other pair ends with the fixed trailing byte.
		if( printerID != 4 || mode != 8) {

			if( printerID == 4 && mode == 27) {

				dataBytes.addElement( new byte[]{ 0});

			} else if(( printerID != 6 || mode != 32) && ( printerID != 4 || mode != 22)) {

				dataBytes.addElement( new byte[]{ 30});

			}

		}

		return dataBytes;

	} // end buildRowBytes

	/**
	 * Matches view column names exactly and returns the view index of the first match, or -1;
	 * setColumnEditor uses the same view index with the column model.
	 */
	public final int findColumnIndex( String columnName, JTable table) {
		
		for( int i = 0; i < table.getColumnCount(); i++) {
		
			if(table.getColumnName( i).equals( columnName)) return i;
			
		}
		
		return -1;
		
	}

	/**
	 * Collects the distinct trimmed values of one property for a combo editor: 0 department, 1
	 * department name, 2 job title, 3 surname and 4 comment. They are read from the secondary
	 * lines when useAlt is set and from the primary lines otherwise. An empty choice comes first,
	 * and in level mode without useAlt, columns 0 and 1 also take values from all lines. Any other
	 * index yields just the empty choice, and Sorter sorts the result.
	 */
	public final String[] collectValues( int columnIndex, boolean useAlt) {

		String[] result;

		Vector<String> choices = new Vector<String>();

		Vector sourceLines = null;

		if( useAlt) sourceLines = tableSession.getSecondaryLines();
		else sourceLines = tableSession.getPrimaryLines();

		choices.addElement( "");

		if( tableSession.isLevelMode() && ! useAlt) {

			Vector sourceLines2 = tableSession.getAllLines();

			for( int i = 0; i < sourceLines2.size(); i++) {

				ReportLine r = ( ReportLine) sourceLines2.elementAt( i);
				if( columnIndex == 0)
					if( ! choices.contains( r.getDepartment().trim())) {
						choices.addElement( r.getDepartment().trim());
					}
				if( columnIndex == 1)
					if( ! choices.contains( r.getDeptName().trim())) {
						choices.addElement( r.getDeptName().trim());
					}

			} // end for i

		}

		for( int i = 0; i < sourceLines.size(); i++) {

			ReportLine r = ( ReportLine) sourceLines.elementAt( i);
			if( columnIndex == 0) {

				if( ! choices.contains( r.getDepartment().trim())) {

					choices.addElement( r.getDepartment().trim());

				}

			} else if( columnIndex == 1) {

				if( ! choices.contains( r.getDeptName().trim()))
					choices.addElement( r.getDeptName().trim());

			} else if( columnIndex == 2) {

				if( ! choices.contains( r.getJobTitle().trim())) {

					choices.addElement( r.getJobTitle().trim());

				}

			} else if( columnIndex == 3) {

				if( ! choices.contains( r.getSurname().trim())) {

					choices.addElement( r.getSurname().trim());

				}

			} else if( columnIndex == 4) {

				if( ! choices.contains( r.getComment().trim())) {

					choices.addElement( r.getComment().trim());

				}

			}

		} // end for i

		result = toSortedArray( choices);

		return result;

	} // end collectValues

	/**
	 * Puts editable combos on the column of column-0 values and, outside level mode, on the column
	 * of comment values, plus a department-name combo through setDeptEditor. Columns not found by
	 * name are skipped.
	 */
	private void setChoiceEditors( JTable table) {

		int modelColumn = findColumnIndex( StringDecoder.decode( 4754), table);
		
		if( modelColumn >= 0) {

			String[] choices = new String[]{};

			choices = collectValues( 0, false);
			setColumnEditor( table, choices, modelColumn, true);

		}

		setDeptEditor( table);

		if( ! tableSession.isLevelMode()) {

			modelColumn = findColumnIndex( StringDecoder.decode( 4762), table);

			if( modelColumn >= 0) {

				String[] choices = new String[]{};

				choices = collectValues( 4, false);
				setColumnEditor( table, choices, modelColumn, true);

			}

		} // end not Level mode

	} // end setChoiceEditors

	/**
	 * Works like collectValues for column 1, but blank names are left out, and besides all lines
	 * in level mode only the primary lines are read.
	 */
	private void setDeptEditor( JTable table) {
		
		int modelColumn = findColumnIndex( StringDecoder.decode( 4770), table);
		
		if( modelColumn >= 0) {

			String[] choices = new String[]{};

			Vector<String> choices2 = new Vector<String>();

			choices2.addElement( "");

			Vector sourceLines = tableSession.getPrimaryLines();

			if( tableSession.isLevelMode()) {

				Vector sourceLines2 = tableSession.getAllLines();

				for( int i = 0; i < sourceLines2.size(); i++) {

					ReportLine r = ( ReportLine) sourceLines2.elementAt( i);
					if( r.getDeptName().trim().length() > 0) {
						if( ! choices2.contains( r.getDeptName().trim())) {
							choices2.addElement( r.getDeptName().trim());
						}
					}

				} // end for i

			}

			for( int i = 0; i < sourceLines.size(); i++) {

				ReportLine r = ( ReportLine) sourceLines.elementAt( i);
				if( r.getDeptName().trim().length() > 0) {
					if( ! choices2.contains( r.getDeptName().trim())) {
						choices2.addElement( r.getDeptName().trim());
					}
				}

			} // end for i

			choices = toSortedArray( choices2);

			setColumnEditor( table, choices, modelColumn, true);

		}
		
	} // end setDeptEditor

	/**
	 * isAlt 1 reads the first source list, 2 the alternative primary list, and any other value all
	 * sources; each entry must be a WeightTable. Non-blank names are deduplicated as written,
	 * without trimming, and shown sorted in a non-editable combo on the given column.
	 */
	public final void setColumnEditorFromSources( JTable table, int columnIndex, int isAlt) {
	
		Vector sourceVector;
		
		if( isAlt == 1) {
			sourceVector = tableSession.getSourceLines1();
		} else if( isAlt == 2) {
			sourceVector = tableSession.getPrimaryLinesAlt();
		} else {
			sourceVector = tableSession.getSourceLinesAll();
		}
		
		Vector<String> choices2 = new Vector<String>();

		choices2.addElement( "");
		
		for( int i = 0; i < sourceVector.size(); i++) {

			String s = ( ( WeightTable) sourceVector.elementAt( i)).getName();

			if( s.trim().length() > 0) {

				if( ! choices2.contains( s)) {

					choices2.addElement( s);

				}

			}

		} // end for

		String[] choices = toSortedArray( choices2);

		setColumnEditor( table, choices, columnIndex, false);

	} // end setColumnEditorFromSources

	/**
	 * Thirteen choices: an empty one, then a decoded text followed by each of 1 to 12. The table
	 * needs the column with that name, because an index of -1 makes getColumn throw.
	 */
	public final void setMonthEditor( JTable table) {

		int columnIndex = findColumnIndex( StringDecoder.decode( -31986), table);
		String[] months = new String[ 13];
		months[ 0] = "";

		for( int i = 1; i < months.length; i++) {
			months[ i] = StringDecoder.decode( -31975) + i;
		}

		setColumnEditor( table, months, columnIndex, false);

	} // end setMonthEditor

	/**
	 * Puts fixed choices on columns 1 and 3 by index, not by name.
	 */
	public final void setTypeEditors( JTable table) {

		String[] types2 = { StringDecoder.decode( 2300), StringDecoder.decode( 2312), StringDecoder.decode( -27789)};

		setColumnEditor( table, types2, 1, false);

		String[] rowTypes = { StringDecoder.decode( 8254), StringDecoder.decode( 2549)};

		setColumnEditor( table, rowTypes, 3, false);

	} // end setTypeEditors

	/**
	 * Fills column 1 with number choices. With neither flag, the 23 slots hold three fixed texts,
	 * then 3 to 20 with the suffix, then 30 and 50. In wide mode the 24 slots add one extra text
	 * at index 3 and shift 3 to 20 one place down. With only isGenderA, the 23 slots hold the
	 * extra text and 3 to 19, then 30 and 50.
	 */
	public void setNumberEditor( JTable table) {
		
		String[] numberSet = new String[ tableSession.isWideMode() ? 24 : 23];

		String FF = StringDecoder.decode( -27777);
		int offset1 = 0;

		numberSet[ 0] = StringDecoder.decode( 2324);
		numberSet[ 1] = StringDecoder.decode( 6623);
		numberSet[ 2] = StringDecoder.decode( -27766);

		if( tableSession.isWideMode() || tableSession.isGenderA()) {

			offset1 = 1;
			numberSet[ 2 + offset1] = StringDecoder.decode( 4286);

		}

		for( int i = 3 + offset1; i < numberSet.length - 2; i++) {
			numberSet[ i] = ( i - offset1) + FF;
		}
		numberSet[ numberSet.length - 2] = 30 + FF;
		numberSet[ numberSet.length - 1] = 50 + FF;

		setColumnEditor( table, numberSet, 1, false);
		
	} // end setNumberEditor

	/**
	 * Offers a choice of surname, separator, label and closing text for each name line whose
	 * surname and string-table label are both non-blank. The surname goes in untrimmed, duplicates
	 * are dropped, and an empty choice leads the sorted list.
	 */
	public final String[] getNameChoices() {

		String nameText;
		String sign;
		String choiceText2;

		String[] choices;

		Vector key = tableSession.getNameLines();
		Vector<String> choices2 = new Vector<String>();

		choices2.addElement( "");

		ReportLine line;

		for( int i = 0; i < key.size(); i++) {

			line = ( ReportLine) key.elementAt( i);
			nameText = line.getSurname();
			sign = line.getStringTable().getLabel();

			choiceText2 = line.getSurname() + StringDecoder.decode( 4790) + sign +
					 StringDecoder.decode( 2776);

			if( nameText.trim().length() > 0 && sign.trim().length() > 0) {
				if( ! choices2.contains( choiceText2)) {
					choices2.addElement( choiceText2);
				}
			}
			
		} // end for i

		choices = toSortedArray( choices2);

		return choices;

	} // end getNameChoices

	/**
	 * Installs a non-editable combo of configuration labels. With useKeys it goes on the column
	 * named by one decoded text and is filled from the groups; otherwise it goes on another column
	 * and is filled from the header rows, or from getRowsEI without isHeaderRow. Header-row lists
	 * start with an empty choice; labels keep the vector's order and duplicates stay.
	 */
	private void checkDuplicateRows( JTable table, boolean isHeaderRow, boolean useKeys) {

		String headerColumnID = StringDecoder.decode( 4992);
		if( ! useKeys) {
			headerColumnID = StringDecoder.decode( 4978);
		}

		int columnIndex = findColumnIndex( headerColumnID, table);
		
		if( columnIndex >= 0) {

			String[] choices;

			Vector arrayKey;
			if( useKeys) {
				arrayKey = tableSession.getGroupsG();
			} else if( isHeaderRow) {
				arrayKey = tableSession.getRowsHI();
			} else {
				arrayKey = tableSession.getRowsEI();
			}

			int offset1 = 0;

			// leading empty choice for header rows
			if( isHeaderRow) offset1 = 1;

			choices = new String[ arrayKey.size() + offset1];
			if( isHeaderRow) {
				choices[ 0] = "";
			}

			for( int i = 0; i < arrayKey.size(); i++) {
				choices[ i + offset1] = ( ( ReportConfig) arrayKey.elementAt( i)).getLabel();
			}

			setColumnEditor( table, choices, columnIndex, false);

		}

	} // end checkDuplicateRows

	/**
	 * Looks for the name column under one decoded name and falls back to a second one; when
	 * neither is present, no editor is set.
	 */
	private void checkDuplicateKeys( JTable table) {

		int columnIndex = findColumnIndex( StringDecoder.decode( 4775), table);

		if( columnIndex < 0) {

			columnIndex = findColumnIndex( StringDecoder.decode( 4784), table);

		}

		if( columnIndex >= 0) {
			setColumnEditor( table, getNameChoices(), columnIndex, false);
		}

	} // end checkDuplicateKeys

	/**
	 * Each element must be a String. Sorter sorts the copied array, so the vector keeps its order.
	 */
	private String[] toSortedArray( Vector r1) {

		// convert vector to string array

		String[] r2 = new String[ r1.size()];
		for( int i = 0; i < r2.length; i++) {
			r2[ i] = ( String) r1.elementAt( i);
		}

		new Sorter().sort( r2);

		return r2;

	} // end toSortedArray

	/**
	 * Creates a new combo on each call and replaces the column's previous editor; isEditable lets
	 * the user type values that are not in the list. A ComboChangeListener bound to this editor
	 * and table receives the combo's action events.
	 */
	protected final void setColumnEditor( JTable table, String[] choices, int columnIndex,
			boolean isEditable) {
		
		TableColumn column = table.getColumnModel().getColumn( columnIndex);

		JComboBox comboBox = new JComboBox();
		comboBox.setEditable( isEditable);

		for( int i = 0; i < choices.length; i++) {
			comboBox.addItem( choices[ i]);
		}

		comboBox.addActionListener( new ComboChangeListener( this, table));

		column.setCellEditor( new DefaultCellEditor( comboBox));

	} // end setColumnEditor

	public final int getOne() {
		return 1;
	}

	// check that an editable text file has been chosen
	public final void checkFileChosen() {

		// Without a current file the save dialog opens in normal mode, and only an approved choice
		// sets currentFile and chosenFlag; a cancelled one leaves chosenFlag as it was.
		if( currentFile == null) {

			chooseSourceFileFlag( false);

		} else chosenFlag = true;

	} // end checkFileChosen

	/**
	 * Overridable extension, used as the dialog filter, added to save names that lack it and
	 * required by chooseReportFile.
	 */
	public String getExtension() {
		return StringDecoder.decode( 10097);
	}
	
	protected String getDialogName() {
		return StringDecoder.decode( 21243);
	}

	/**
	 * Runs the save dialog for the document (mode false) or for an export (mode true), each with
	 * its own button text and title.
	 */
	private void chooseSaveFile( boolean mode) {
		
		String buttonText = StringDecoder.decode( -22285);
		String dialogTitle = StringDecoder.decode( -22259);
		if( mode) {
			buttonText = StringDecoder.decode( -22245);
			dialogTitle = StringDecoder.decode( -22206);
		}

		JFileChooser fileChooser =	createChooser(  buttonText + getExtension(), 0,
										StringDecoder.decode( 21159) +
										getExtension() + StringDecoder.decode( 2776),
										getDialogName());

		// Export mode preselects the previous export file, or else a name made of a decoded prefix
		// and the current file's name; when neither file exists, the dialog is not shown at all.
		if( mode) {

			if( exportFile != null) fileChooser.setSelectedFile( exportFile);
			else if( currentFile == null) return;
			else fileChooser.setSelectedFile( new File(
					StringDecoder.decode( -22184) + currentFile.getName()));

		} else if( currentFile != null) fileChooser.setSelectedFile( currentFile);
		// set to initial current file to save by default

		int returnVal = fileChooser.showSaveDialog( parentFrame);

		File f = null;

		if( returnVal == JFileChooser.APPROVE_OPTION) {

			f = fileChooser.getSelectedFile();
			if( f != null) {
				// The chosen folder is remembered in slot 0.
				setRecentDir( f.getParent(), 0);
			}

			String fileName = f.getName();

			// A missing extension is appended in the same folder, so "report" becomes "report"
			// plus getExtension(), and the overwrite question is asked for that final name.
			if( ! fileName.endsWith( getExtension())) {

				fileName = fileName + getExtension();

				f = new File( f.getParent(), fileName);

			}

			if( f.exists()) {

				Object[] message2 = { StringDecoder.decode( 5458), StringDecoder.decode( 5461)};

				// Only the first option goes on. The second option and closing the dialog (which
				// returns -1) both abort, and the warning opens with the second option focused.
				if( JOptionPane.showOptionDialog(
						parentFrame, StringDecoder.decode( 25916) +
						f.getPath() + StringDecoder.decode( 25927),
						dialogTitle,
						JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE,
						null, message2, message2[1]) != 0) return;

			}

			if( f != null) {

				// Export sets exportFile and chosenFlagAlt, and normal mode sets currentFile;
				// chosenFlag is set either way.
				if( mode) {
					
					exportFile = f;
					chosenFlagAlt = true;
					
				} else currentFile = f;

				chosenFlag = true;

			}

		}
	}

	public final File chooseFileNamed( String fileLabel) {
	
		return chooseFile( fileLabel, false);
	}

	/**
	 * Save-style chooser in slot 2 with the given name preselected, so the file need not exist
	 * yet. An existing file has to be confirmed with the first option, otherwise null is returned,
	 * as it is on cancel.
	 */
	private File chooseRegisterFile( String fileLabel, boolean isStudent) {
	
		JFileChooser fileChooser;
	
		if( isStudent) {
	
			fileChooser = createChooser(
					StringDecoder.decode( 24706),
					2,
					StringDecoder.decode( 25806),
					StringDecoder.decode( 25370));
	
		} else {
	
			fileChooser =
					createChooser(
							StringDecoder.decode( 25825),
							2,
							StringDecoder.decode( 25853),
							StringDecoder.decode( 25899),
							StringDecoder.decode( 25903),
							StringDecoder.decode( 25907),
							StringDecoder.decode( 25912));
	
		}
	
		fileChooser.setSelectedFile( new File( fileLabel));
	
		int returnVal = fileChooser.showSaveDialog( parentFrame);
		File finalFile = null;
	
		if( returnVal == JFileChooser.APPROVE_OPTION) {
	
			finalFile = fileChooser.getSelectedFile();
	
			setRecentDir( finalFile.getParent(), 2);
	
			if( finalFile.exists()) {
	
				Object[] message2 = { StringDecoder.decode( 5458), StringDecoder.decode( 5461)};
	
				if( JOptionPane.showOptionDialog(
					parentFrame, StringDecoder.decode( 25916) + finalFile.getPath() + StringDecoder.decode( 25927),
					StringDecoder.decode( 25989),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE,
					null, message2, message2[1]) != 0) {
	
					return null;
	
				}
	
			}
	
		}
	
		return finalFile;
	
	} // end chooseRegisterFile

	/**
	 * The test is case sensitive; a mismatch shows a message naming the expected extension and
	 * returns false.
	 */
	public final boolean checkEndsWith( String fileName, String extension) {
	
		if( fileName.endsWith( extension)) {
	
			return true;
	
		} else {
	
			JOptionPane.showMessageDialog(
					parentFrame,
					StringDecoder.decode( 10080)
					+ extension + StringDecoder.decode( 10088)
				);
	
			return false;
	
		} // end else
	
	} // end checkEndsWith

	public final boolean checkEndsWithEither( String fileName, String extension, String extension2) {
	
		if( fileName.endsWith( extension) || fileName.endsWith( extension2)) {
	
			return true;
	
		} else {
	
			JOptionPane.showMessageDialog(
				parentFrame,
				StringDecoder.decode( 10080)
				+ extension + StringDecoder.decode( 26899)
				+ extension2 + StringDecoder.decode( 10088)
			);
	
			return false;
	
		} // end if ends with ..
	
	} // end checkEndsWithEither

	/*
	 * this method handles the input of a local file using a dialog
	 */
	private File chooseInputFile( int id) {
	
		// The texts depend on id: 0 and 3 add the details filter, 1 and 2 use other button texts
		// and a different type with no details, and 3 has a different title. Only a readable
		// regular file is returned, and its folder is then remembered in slot 1; cancel or an
		// unreadable choice returns null.
		String buttonLabel = StringDecoder.decode( 26906);
		String type = StringDecoder.decode( 25903);
		String details = StringDecoder.decode( 25907);
	
		if( id == 1) {
			buttonLabel = StringDecoder.decode( 26934);
			type = StringDecoder.decode( 25912);
		}
	
		if( id == 2) {
			buttonLabel = StringDecoder.decode( 26964);
			type = StringDecoder.decode( 25912);
		}
	
		JFileChooser fileChooser = null;
	
		if( id == 0) {
			fileChooser = createChooser( StringDecoder.decode( 26987), 1, buttonLabel, type, details);
		} else if( id == 3) {
			fileChooser = createChooser( StringDecoder.decode( 16695), 1, buttonLabel, type, details);
		} else {
			fileChooser = createChooser( StringDecoder.decode( 26987), 1, buttonLabel, type);
		}
	
		File finalFile = null;
	
		int returnVal = fileChooser.showOpenDialog( parentFrame);
	
		if( returnVal == JFileChooser.APPROVE_OPTION) {
	
			finalFile = fileChooser.getSelectedFile();
	
			if( ! finalFile.isFile() || ! finalFile.canRead()) {
				
				return null;
			}
	
			setRecentDir( finalFile.getParent(), 1);
	
		} 
		
		return finalFile;
	
	} // end chooseInputFile


	/*
	 * this method handles the input of a local file using a dialog
	 */
	public final File chooseSourceFile() {
	
		// Opens in slot 3 with five filters; the folder is remembered in slot 3 only when a
		// readable file was chosen.
		File finalFile = chooseFile( StringDecoder.decode( 29388),
			3,
			StringDecoder.decode( 29405),
			StringDecoder.decode( 29449),
			StringDecoder.decode( 29453),
			StringDecoder.decode( 29457),
			StringDecoder.decode( 29460),
			StringDecoder.decode( 29465));
	
		if( finalFile == null) return null;
		setRecentDir( finalFile.getParent(), 3);
		return finalFile;
	
	}

	/*
	 * this method handles the input of a local file using a dialog
	 */
	public final File chooseTargetFile() {
	
		// Works like chooseSourceFile, with other texts and four filters.
		File finalFile = chooseFile( StringDecoder.decode( -24737),
			3,
			StringDecoder.decode( -24721),
			StringDecoder.decode( -24682),
			StringDecoder.decode( -24678),
			StringDecoder.decode( -24674),
			StringDecoder.decode( -24669));
	
		if( finalFile == null) return null;
		setRecentDir( finalFile.getParent(), 3);
		return finalFile;
	
	} // end chooseTargetFile

	/*
	 * choose the report file, unless one is given
	 */
	private File chooseReportFile( boolean isNew, File f) {

		// Uses the given file when there is one; otherwise it asks, with a plain open dialog when
		// isNew is set and through chooseFile otherwise, both starting in slot 0. The folder is
		// remembered before the checks, so a rejected file still updates slot 0. The name must end
		// with getExtension() and the DirectoryValidator must accept the file before it is stored
		// in chosenFile. Any exception during these checks yields null without a message.
		if( f == null) {
			
			if( isNew) {
	
				JFileChooser fileChooser =
						createChooser(
								StringDecoder.decode( 21139),
								0,
								StringDecoder.decode( 21159) +
								getExtension() + StringDecoder.decode( 2776),
								getDialogName());
	
				int returnVal = fileChooser.showOpenDialog( parentFrame);
	
				if( returnVal == JFileChooser.APPROVE_OPTION) {
	
					f = fileChooser.getSelectedFile();
	
					if( ! f.isFile() || ! f.canRead()) {
	
						return null;
	
					}
	
				} // end if report file chosen
	
			} else {
	
				f = chooseFile( StringDecoder.decode( 21178),
					0,
					StringDecoder.decode( 21159) +
					getExtension() + StringDecoder.decode( 2776),
					new String[]{ getDialogName()});
	
			}
	
		}
		
		if( f == null) return null;
		
		String extension = getExtension();
		String fileName = f.getName();
		
		setRecentDir( f.getParent(), 0);
	
		try {
	
			if( ! checkEndsWith( fileName, extension)) {
				
				return null;
			}
	
			DirectoryValidator v = new DirectoryValidator();
	
			if( ! v.isValid( f)) {
	
				JOptionPane.showMessageDialog(
					parentFrame,
					StringDecoder.decode( 1947) +
					fileName + StringDecoder.decode( 1959)
				);
	
				return null;
	
			}
	
			chosenFile = f;
	
		} catch( Exception e) {
	
			return null;
	
		}
	
		return f;
	
	} // end chooseReportFile

	/**
	 * Returns null on cancel and for anything that is not a readable regular file. The folder is
	 * not remembered here; callers do that.
	 */
	public final File chooseFile( String description, int mode, String extension, String... filter) {
	
		JFileChooser fileChooser =
				createChooser(
						description,
						mode,
						extension,
						filter);
	
		File finalFile;
		int returnVal = fileChooser.showOpenDialog( parentFrame);
	
		if( returnVal == JFileChooser.APPROVE_OPTION) {
	
			finalFile = fileChooser.getSelectedFile();
	
			if( ! finalFile.isFile() || ! finalFile.canRead()) {
	
				return null;
	
			}
	
		} else return null;
	
		return finalFile;
	
	}

	/**
	 * One ExtensionFilter carries the description and all the given extensions, and slot selects
	 * the start directory.
	 */
	private JFileChooser createChooser( String title, int slot, String typeText, String... types) {
		
		JFileChooser fileChooser = new JFileChooser();
	
		fileChooser.setDialogTitle( title);
	
		fileChooser.addChoosableFileFilter( new ExtensionFilter( typeText, types));
		setChooserDirectory( fileChooser, slot);
	
		return fileChooser;
	
	}

	public final void setRecentDir( String recentDir, int isSource) {
	
		slotDirs[ isSource] = recentDir;
	
	}

	/**
	 * Joins directory, name and a decoded text without inserting a separator; subclasses can
	 * override it.
	 */
	protected String joinPath( String directory, String fileName2) {
		
		return directory + fileName2 + StringDecoder.decode( 21213);
		
	}

	/**
	 * Picks the start folder for a slot: the remembered directory when the slot name is the
	 * particular marker text, otherwise the slot name itself. When that is empty, the two system
	 * properties joined by joinPath are tried, falling back to the second property alone if that
	 * path does not exist.
	 */
	public final void setChooserDirectory( JFileChooser fileChooser, int isSource) {
	
		String dirStr = null;
		if( slotNames[ isSource] != null && slotNames[ isSource].equals( StringDecoder.decode( 336))) {
			dirStr = slotDirs[ isSource];
		} else dirStr = slotNames[ isSource];
	
		if( dirStr == null || dirStr.length() == 0) {
	
			String folderPath = System.getProperty( StringDecoder.decode(  9651));
			String rootDir = System.getProperty( StringDecoder.decode(  21195));
			dirStr = joinPath( rootDir, folderPath);
	
			File dirFile = new File( dirStr);
			if( ! dirFile.exists()) {
				dirStr = rootDir;
			}
	
		}
		
		File dir = null;
	
		// placeholder file in the folder, removed again below
		File placeholder = new File( dirStr, StringDecoder.decode( 21205));
	
		// An IOException from createNewFile is ignored; created then stays false, and nothing is
		// deleted afterwards.
		boolean created = false;
		try {
			created = placeholder.createNewFile();
		} catch( IOException e) {
		}
	
		if( placeholder != null) {
			// Given a file that is not a directory, JFileChooser opens the file's parent, so the
			// chooser starts in dirStr.
			dir = new File( dirStr, placeholder.getName());
		} else dir = new File( dirStr);
	
		fileChooser.setCurrentDirectory( dir);
		// Only a file that this call created is deleted, so an existing file with the same name is
		// left alone.
		if( created) placeholder.delete();
	
	} // end setChooserDirectory

	/**
	 * Inserts a new row in front of the selected row: in the primary list a new PageSet, built
	 * with the session's isGenderD flag and linked with attachLink, and otherwise a new line added
	 * to the session.
	 */
	public final void chooseFileFlag( JTable table, boolean primary) {
		
		boolean isSelectedRow = false;
		Vector orgVector;
		if( primary) {
			orgVector = tableSession.getNameLines();
		} else {
			orgVector = tableSession.getAllLines();
		}
		
		for( int j = table.getRowCount() - 1; j >= 0; j--) {
			if( table.isCellSelected( j, 0)) {
				// Scanning upward, a selected row inside the list with another selected row below
				// it stops the action with a message, so an insert happens only when a data row is
				// the single selected row.
				if( orgVector.size() > j && isSelectedRow) {
					JOptionPane.showMessageDialog( parentFrame, StringDecoder.decode( -25241));
					return;
				}
				isSelectedRow = true;
			} // end reverse order
		} // end for j
		
		if( isSelectedRow) {
					
			for( int j = table.getRowCount() - 1; j >= 0; j--) {

				if( table.isCellSelected( j, 0)) {

					// Nothing is inserted once the list holds 2000 entries. The new row takes
					// index j, and the selected row moves one place down.
					if( orgVector.size() > j && orgVector.size() < 2000) {

						if( primary) {
							PageSet student = tableSession.createPage( tableSession.isGenderD());
							tableSession.attachLink( student);
							orgVector.insertElementAt( student, j);
						} else {
							ReportLine student = tableSession.newLine();
							tableSession.addLine( student);
							orgVector.insertElementAt( student, j);
						}
					
					}

				} // end reverse order

			} // end for j

			tableSession.setDirty( true);
			if( ! primary) commitEdits( table);

			// stepSelection then moves the selection one row forward. Only the non-primary list
			// needs commitEdits; the primary one is brought up to date by refreshTable.
			stepSelection( table, true);
			refreshTable( table);

		} // selection exists
		
	} // end chooseFileFlag

	/**
	 * A decoded prefix followed by the start code, shown 1-based.
	 */
	protected String getPageLabel( ReportLine line) {

		return StringDecoder.decode( -29296) +
			(( line.getStartCode().intValue() + 1));

	} // end getPageLabel

	protected String getCommandName() {

		return StringDecoder.decode( -23856);

	}

	/**
	 * Removes the selected data rows after a confirmation: the ParticipantTableModel's rows in the
	 * primary case, all session lines otherwise. Rows are checked from the bottom so that removals
	 * do not shift rows still to be visited. A line that is active, has a non-zero total duration
	 * or has notes stops the loop with a message, while rows already removed before it stay
	 * removed.
	 */
	public final void removeRows( JTable table, boolean primary) {
	
		boolean isSelectedRows = false;
		int count = 0;
		Vector linesVector = tableSession.getAllLines();
		Vector pageVector = new Vector();
		Vector releaseVector;
		
		if( primary) {
	
			pageVector = ( ( ParticipantTableModel) table.getModel()).getRows();
			releaseVector = pageVector;
	
		} else releaseVector = linesVector;
	
		// The last table row is normally not a list entry, so the last data row is rowCount - 2.
		// In the primary case, with fewer rows than all lines, the last table row counts as well.
		int lastRow = table.getRowCount() - 2;
		
		if( primary && releaseVector.size() < linesVector.size()) {
			lastRow = table.getRowCount() - 1;
		}
		
		// A selected row right after the data rows is cleared in place from column 1 on: texts
		// become "", Booleans false, and Integers and Doubles 0. Other value types and column 0
		// stay as they are.
		if( table.isRowSelected( lastRow + 1)) {
	
			// clear last row
			for( int j = 1; j < table.getColumnCount(); j++) {
	
				Object o1 = table.getValueAt( lastRow + 1, j);
	
				if( o1 instanceof String) {
					table.setValueAt( "", lastRow + 1, j);
				} else if( o1 instanceof Boolean) {
					table.setValueAt( new Boolean( false), lastRow + 1, j);
				} else if( o1 instanceof Integer) {
					table.setValueAt( new Integer( 0), lastRow + 1, j);
				} else if( o1 instanceof Double) {
					table.setValueAt( new Double( 0), lastRow + 1, j);
				}
	
			} // end for j
	
		} // end if last row
	
		for( int i = lastRow; i >= 0; i--) {
	
			if( table.isCellSelected( i, 0)) {
	
				if( releaseVector.size() > i) {
	
					count++;
					isSelectedRows = true;
	
				}
	
			} // end reverse order
	
		} // end for i
		
		if( isSelectedRows) {
	
			Object[] options = { StringDecoder.decode( 5458), StringDecoder.decode( 5461)};
	
			String text = StringDecoder.decode( -24016);
			if( count > 1) {
				text = StringDecoder.decode( -24000);
			}
			if( JOptionPane.showOptionDialog(
					parentFrame, StringDecoder.decode( -29333) + text + StringDecoder.decode( -23982),
							StringDecoder.decode( 27759),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE,
							null, options, options[ 0]) != 0) {
				return;
			}
	
			ReportLine rLine;
	
			for( int i = lastRow; i >= 0; i--) {
	
				if( table.isCellSelected( i, 0)) {
	
					if( releaseVector.size() > i) {
	
						rLine = ( ReportLine) releaseVector.elementAt( i);
	
						if( rLine.isActive()) {
	
							JOptionPane.showMessageDialog(
								parentFrame, StringDecoder.decode( 26805)
								+ rLine.getSurname() + StringDecoder.decode( 15860) + rLine.getForename() +
								getPageLabel( rLine)
								+ StringDecoder.decode( -29281));
	
							break;
	
						} else if( rLine.getTotalDuration() != 0) {
							
							JOptionPane.showMessageDialog(
								parentFrame,
								StringDecoder.decode( 26805)
								+ rLine.getSurname() + StringDecoder.decode( 15860)
								+ rLine.getForename() + StringDecoder.decode( -23931)
							);
							
							break;
	
						} else if( rLine.getNotesText().length() > 0) {
	
							JOptionPane.showMessageDialog(
								parentFrame,
								StringDecoder.decode( 26805)
								+ rLine.getSurname() + StringDecoder.decode( 15860)
								+ rLine.getForename() + StringDecoder.decode( -23878)
								+ getCommandName() + StringDecoder.decode( -23869)
							);
	
							break;
	
						}
	
						// A team member leaves its team block too.
						tableSession.assignPageSet( rLine, "");

						// In the primary case the line leaves both lists, matched by equals;
						// otherwise it is removed by index from the list of all lines.
						if( primary) {
	
							linesVector.removeElement( rLine);
							pageVector.removeElement( rLine);
	
						} else linesVector.removeElementAt( i);
	
					} // end for if row selected
	
				} // end reverse order
	
			} // end for i
	
			if( ! primary) commitEdits( table);
			// Reselects the current selected row as a single-row selection before the refresh.
			table.setRowSelectionInterval( table.getSelectedRow(), table.getSelectedRow());
	
			tableSession.setDirty( true);
	
			refreshTable( table);
		
		}
		
	} // end removeRows

	/*
	 * appendRow into the current table
	 */
	public final void addRowAtEnd( JTable table) {
	
		// At most 2000 lines. The new line is added to the session and to the model rows, and
		// inserted in front of the last entry of all lines, so that entry stays last. Example:
		// with 5 entries the new line takes index 4 and the old last entry moves to index 5.
		Vector linesVector = tableSession.getAllLines();
		Vector pageVector = ( ( ParticipantTableModel) table.getModel()).getRows();
	
		if( linesVector.size() < 2000) {
	
			ReportLine student = tableSession.newLine();
	
			tableSession.addLine( student);
			pageVector.addElement( student);
	
			linesVector.insertElementAt( student, linesVector.size() - 1);
			tableSession.setDirty( true);
	
			commitEdits( table);
			selectLastRow( table);
			scrollSelectedRow( table, true);
	
			refreshTable( table);
			
		}
		
	} // end addRowAtEnd

	/**
	 * Overridable; runs confirmAndRun without the question that forPrimary adds.
	 */
	public void restoreRows( JTable table, boolean isStudent) {
	
		confirmAndRun( table, isStudent, false);

	}

	/**
	 * Asks for confirmation, where only OK goes on. The texts depend on isStudent, and an extra
	 * decoded text is added when the table's model is a WrapperTableModel. A ProgressTask is then
	 * started with the table and the chosen options. This method sets the wait cursor but does not
	 * reset it.
	 */
	public final void confirmAndRun( JTable table, boolean isStudent, boolean forPrimary) {

		String db1 = StringDecoder.decode( 5082);
		String recordType = StringDecoder.decode( -27572);
		String tableName2 = new String();

		if( table.getModel() instanceof WrapperTableModel)
			tableName2 = StringDecoder.decode( -25386);

		if( ! isStudent) {

			db1 = StringDecoder.decode( -25375);
			recordType = StringDecoder.decode( -25366);

		}

		Object[] message = { StringDecoder.decode( 29652), StringDecoder.decode( 5466)};

		if( JOptionPane.showOptionDialog(
				parentFrame, StringDecoder.decode( -25358)
				+ tableName2 + StringDecoder.decode( -25334)
				+ db1 + StringDecoder.decode( -25318),
						StringDecoder.decode( -25304)
						+ tableName2 + StringDecoder.decode( -25285) + recordType,
						JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.QUESTION_MESSAGE,
						null, message, message[ 1]) != 0) {
			return;
		}

		boolean loadServiceRegister = false;
		boolean notSignature = false;

		if( forPrimary) {

			Object[] message2 = { StringDecoder.decode( 5458), StringDecoder.decode( 5461), StringDecoder.decode( 5466)};
			int action = JOptionPane.showOptionDialog(
				parentFrame, StringDecoder.decode( -25276)
				+ recordType + StringDecoder.decode( -25258),
						StringDecoder.decode( -25256)
						+ recordType, 
						JOptionPane.YES_NO_CANCEL_OPTION,
						JOptionPane.QUESTION_MESSAGE,
						null, message2, message2[ 1]);
			// The cancel button is the third option, index 2, which equals CANCEL_OPTION. Closing
			// the dialog returns -1, so the run continues with loadServiceRegister false.
			if( action == JOptionPane.CANCEL_OPTION) return;
			if( action == JOptionPane.YES_OPTION) loadServiceRegister = true;
			// recordType keeps this text only when isStudent is set, so notSignature is true
			// exactly when forPrimary and isStudent are both set.
			if( recordType.equals( StringDecoder.decode( -27572))) {
				notSignature = true;
			}

		} // end if forPrimary

		parentFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR));

		ProgressTask task = new ProgressTask( this);

		ProgressTask.configureTable( task, table);
		ProgressTask.configureOptions( task, isStudent, loadServiceRegister, notSignature);

		task.execute();
		
	} // end confirmAndRun

	/**
	 * Inserts, after each selected configuration row, either a copy of it or a new default
	 * configuration. Rows are visited from the bottom so that the indexes of rows above stay
	 * valid, and lastSel ends one past the topmost selected row. Example: with rows 2 and 5
	 * selected, new rows go to 6 and then 3, and row 3 is selected.
	 */
	public final void commitRows( JTable table, boolean copyValues) {

		int lastSel = 0;

		Vector linesVector = tableSession.getRowsEI();

		for( int j = table.getRowCount() - 1; j >= 0; j--) {

			if( table.isRowSelected( j)) {

				if( linesVector.size() > j) {

					if( copyValues) {

						ReportConfig newConfig = copyConfig(( ReportConfig) linesVector.elementAt( j));

						linesVector.insertElementAt( newConfig, j + 1);
						lastSel = j + 1;

					} else {

						ReportConfig newElement = newConfig();
						linesVector.insertElementAt( newElement, j + 1);
						lastSel = j + 1;

					}

				}

			}

		}

		tableSession.updateIndexes();
		tableSession.setDirty( true);
		refreshTable( table);

		// not for selecting last row
		if( lastSel == table.getRowCount()) lastSel = lastSel - 1;

		if( lastSel < table.getRowCount())
			table.setRowSelectionInterval( lastSel, lastSel);

	} // end commitRows

	/**
	 * Takes its defaults from the session: parent source, base value and first page from the
	 * default start, and last page from the default end.
	 */
	final ReportConfig newConfig() {

		ReportConfig newElement = tableSession.createConfig( false);
		newElement.setParent( tableSession.getDefaultSource());
		newElement.setBaseValue( tableSession.getDefaultFrom());
		newElement.setPages( tableSession.getDefaultFrom());
		newElement.setEndPage( tableSession.getDefaultTo());
		return newElement;

	}

	/**
	 * Copies parent, page range, pattern, dimension and enabled state, and adds a decoded suffix
	 * to the label. The base value keeps the session default, and the default page range set first
	 * is overwritten by the original's range.
	 */
	private ReportConfig copyConfig( ReportConfig object) {

		ReportConfig newConfig = tableSession.createConfig( false);
		newConfig.setParent( object.getParent());
		newConfig.setBaseValue( tableSession.getDefaultFrom());
		newConfig.setPages( tableSession.getDefaultFrom());
		newConfig.setEndPage( tableSession.getDefaultTo());

		newConfig.setPages( object.getPages());
		newConfig.setEndPage( object.getEndPage());

		newConfig.setPattern( object.getPattern());
		newConfig.setDimension( object.getDimension());

		newConfig.setEnabled( object.isEnabled());

		newConfig.setLabel( object.getLabel() +
				StringDecoder.decode( -29168));

		return newConfig;

	} // end copyConfig

	/**
	 * The row must be a PageSet. An active row shows a message and is kept; otherwise its notes
	 * are reset and true is returned, so the reset happens before the caller removes the row.
	 */
	protected boolean checkRowValid( Vector pageVector, int table2ModelRow) {

		PageSet line = ( PageSet) pageVector.elementAt( table2ModelRow);
		if( line.isActive()) {
			JOptionPane.showMessageDialog(
				parentFrame, StringDecoder.decode( -29305)
				+ line.getSurname() + StringDecoder.decode( -29296)
				+ ( line.getStartCode().intValue() + 1)
				+ StringDecoder.decode( -29281)
			);
			return false;
		}

		line.resetNotes();

		return true;

	} // end checkRowValid

	/**
	 * Singular and plural texts, with separate pairs depending on isParticipant.
	 */
	protected String getRowLabel( int count, boolean isParticipant) {

		if( isParticipant) {
			if( count > 1) return StringDecoder.decode( -29220); 
			return StringDecoder.decode( -29209);
		}

		if( count > 1) return StringDecoder.decode( 17400);
		return StringDecoder.decode( -29199);

	} // end getRowLabel

	/**
	 * Deletes the selected rows after a confirmation: name lines when isStudent is set,
	 * configuration rows otherwise; name lines must pass checkRowValid. Removal runs from the
	 * bottom, and lastIndex ends at the topmost removed index. Afterwards the row that followed it
	 * is selected, or the new last row when the removed rows were at the end.
	 */
	public final void removeSelectedRows( JTable table, boolean isStudent) {
	
		boolean isSelectedRows = false;
		boolean isSelectedLast = false;
		int lastIndex = 0;
	
		Vector rowsVector;
		
		if( isStudent) {
	
			rowsVector = tableSession.getNameLines();
	
		} else rowsVector = tableSession.getRowsEI();
	
		int count;
	
		count = 0;
	
		for( int i = table.getRowCount() - 1; i >= 0; i--) {
	
			if( table.isCellSelected( i, 0)) {
	
				if( rowsVector.size() > i) {
	
					isSelectedRows = true;
					count++;
	
				}
	
			} // end reverse order
	
		} // end for i
	
		if( isSelectedRows) {
	
			Object[] options = { StringDecoder.decode( 5458), StringDecoder.decode( 5461)};
	
			if( JOptionPane.showOptionDialog( parentFrame,
			StringDecoder.decode( -29333) + getRowLabel( count, isStudent) +
					StringDecoder.decode( -29323), StringDecoder.decode( 27759),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, options, options[ 0]) != 0) {
						return;
			} // end if cancelled
	
			for( int i = table.getRowCount() - 1; i >= 0; i--) {
	
				if( table.isCellSelected( i, 0)) {
	
					if( rowsVector.size() > i) {
	
						if( isStudent) {
	
							if( checkRowValid( rowsVector, i)) {
	
								rowsVector.removeElementAt( i);
								isSelectedLast = true;
								lastIndex = i;
	
							} // end if valid row
	
						} else {
	
							rowsVector.removeElementAt( i);
							isSelectedLast = true;
	
							lastIndex = i;
	
						}
	
					} // end reverse order
	
				}
	
			} // end for i
	
			if( isSelectedLast) {
	
				// Configuration indexes are renumbered after a removal; name lines are not
				// renumbered.
				if( ! isStudent) tableSession.updateIndexes();
	
				// restore one empty configuration row
				if( ! isStudent && rowsVector.size() == 0) {
	
					rowsVector.addElement( newConfig());
	
				}
	
				tableSession.setDirty( true);
	
				tableSession.refreshPages();
	
				refreshTable( table);
	
				if( lastIndex == table.getRowCount()) lastIndex = lastIndex - 1;
	
				if( lastIndex < table.getRowCount())
					table.setRowSelectionInterval( lastIndex, lastIndex);
	
			} // selection exists
		}

	} // end removeSelectedRows

	/**
	 * Stops at the first problem it finds and shows it: a configuration whose end page is below 1
	 * or whose start page is above its end, or two configurations with the same pattern whose
	 * inclusive page ranges overlap. Positions are shown 1-based, and the success message appears
	 * only when every check passed.
	 */
	public final void checkConfigs() {

		Vector rowVector = tableSession.getRowsEI();

		ReportConfig config;
		ReportConfig config2;

		for( int i = 0; i < rowVector.size(); i++) {

			config = ( ReportConfig) rowVector.elementAt( i);

			if( config.getEndPage() < 1 || config.getPages() > config.getEndPage()) {

				JOptionPane.showMessageDialog(
					parentFrame, StringDecoder.decode( -29509)
						+ config.getLabel() + StringDecoder.decode( -29450)
						+ ( i + 1) + StringDecoder.decode( -29443));
						return;

			} // end if from is invalid

			for( int j = 0; j < rowVector.size(); j++) {

				config2 = ( ReportConfig) rowVector.elementAt( j);

				if( i != j && config.getPattern().equals( config2.getPattern())) {

					// Two ranges overlap when each starts no later than the other ends. Example:
					// 1-10 and 10-20 overlap at page 10, while 1-10 and 11-20 do not.
					if( config.getPages() <= config2.getEndPage()
						&& config.getEndPage() >= config2.getPages()) {

						JOptionPane.showMessageDialog(
							parentFrame,
							StringDecoder.decode( -29440)
								+ config.getLabel() +
								StringDecoder.decode( -29450)
								+ ( i + 1) + StringDecoder.decode( 2776) +
								StringDecoder.decode( -29391)
								+ config2.getLabel() + StringDecoder.decode( -29450) +
								( j + 1) + StringDecoder.decode( 2776) +
								StringDecoder.decode( 6497));

						return;

					} // end if overlapping with config

				}

			} // end for j

		} // end for i

		JOptionPane.showMessageDialog(
			parentFrame,
			StringDecoder.decode( -29385));

	} // end checkConfigs

	/**
	 * Removes the selected entries of one of three WeightTable lists after a confirmation; the
	 * first rows of each list are fixed and are never removed. Rows are visited from the bottom so
	 * that lower indexes stay valid, and each visited row is deselected.
	 */
	public final void removeConfigRows( JTable table, boolean isOrgs, int configID) {

		boolean isSelectedRows = false;

		Vector rowVector;

		// The isOrgs list shows four table rows per entry, so its valid row range is four times
		// the list size.
		int columnMax = 1;

		if( configID == 12) rowVector = tableSession.getSourceLinesAll();
		else if( isOrgs) {
			rowVector = tableSession.getPrimaryLinesAlt();
			columnMax = 4;
		} else rowVector = tableSession.getSourceLines1();

		int count = 0;

		for( int i = table.getRowCount() - 1; i >= 0; i--) {

			if( table.isCellSelected( i, 0)) {

				if( rowVector.size() * columnMax > i) {

					isSelectedRows = true;
					count++;

				}

			} // end reverse order

		} // end for i

		if( isSelectedRows) {

			Object[] options = { StringDecoder.decode( 5458), StringDecoder.decode( 5461)};

			String replacement = "";

			if( count > 1) replacement = StringDecoder.decode( 16036);

			if( JOptionPane.showOptionDialog(
					parentFrame, StringDecoder.decode( -29809)
					+ replacement +
							StringDecoder.decode( -29786),
									StringDecoder.decode( 27759),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE, null, options, 
								options[ 0]) == 0) {

					for( int i = table.getRowCount() - 1; i >= 0; i--) {
	
						if( table.isCellSelected( i, 0)) {
	
							if( rowVector.size() * columnMax > i) {
	
								if( isOrgs) {
	
									// four table rows per entry
									if( i % 4 == 0 && i / 4 > 1) {
	
										// An entry is removed only through its first row, and
										// entries 0 and 1 are fixed. Example: row 12 removes entry
										// 3, row 13 is ignored, and row 4 keeps entry 1.
										rowVector.removeElementAt( i / 4);
	
									}
	
								} else {
	
									// Number of fixed rows: for configID 12 it is 2 in one decoded
									// rank mode and 1 otherwise; for the other lists it is 8 in
									// that rank mode, 3 in tall mode and 7 otherwise.
									int max = 1;
	
									if( configID == 12) {
	
										if( tableSession.getRankMode().equals( StringDecoder.decode( 25420)))
											max = 2;
	
									} else {
	
										if( tableSession.getRankMode().equals( StringDecoder.decode( 25420))) max = 8;
										else if( tableSession.isTallMode()) {
	
											max = 3;
	
										} else max = 7;
	
									}
	
									// the first rows are fixed
									if( i >= max) rowVector.removeElementAt( i);
	
								}
	
								table.removeRowSelectionInterval( i, i);
	
							} // end for if row selected
	
						} // end reverse order
	
					} // end for i
	
					// The session is marked dirty and the table refreshed after any confirmed run,
					// even when every selected row was fixed.
					tableSession.setDirty( true);
					refreshTable( table);
	
				}
	
			} // selection exists

	} // end removeConfigRows

	/**
	 * The list is chosen as in removeConfigRows, and a blank WeightTable is appended.
	 */
	public final void addConfigRow( JTable table, boolean isOrgs, int configID) {
	
		Vector rowVector;
	
		if( configID == 12) rowVector = tableSession.getSourceLinesAll();
		else if( isOrgs) rowVector = tableSession.getPrimaryLinesAlt();
		else rowVector = tableSession.getSourceLines1();
	
		rowVector.addElement( new WeightTable());
		tableSession.setDirty( true);
	
		refreshTable( table);
		
	} // end addConfigRow

	/**
	 * Returns true only when the name changed. Three particular decoded names also make the
	 * session refresh its indexes.
	 */
	public final boolean setNameIfChanged( String newName) {
	
		if( ! newName.equals( tableSession.getLabel())) {
	
			tableSession.setLabel( newName);
			tableSession.setDirty( true);
			if( newName.equals( StringDecoder.decode( 4374))
				|| newName.equals( StringDecoder.decode( 4316))
				|| newName.equals( StringDecoder.decode( 4424))) {
				tableSession.refreshIndexes();
			}
	
			return true;
	
		} else return false;
		
	} // end setNameIfChanged

	/*
	 * change marking identification if necessary
	 */
	public final void setCodeIfChanged( String repetition) {
	
		// Two particular inputs are replaced by other decoded texts before the comparison, so they
		// are stored in their replaced form.
		if( repetition.equals( StringDecoder.decode( 2043))) {
			repetition = StringDecoder.decode( 2030);
		}
		if( repetition.equals( StringDecoder.decode( 287))) {
			repetition = StringDecoder.decode( 2062);
		}
		if( ! repetition.equals( tableSession.getTitle())) {
	
			tableSession.setTitle( repetition);
			tableSession.setDirty( true);
	
		}
		
	} // end setCodeIfChanged

	/*
	 * change marking identification if necessary
	 */
	public final void setTitleIfChanged( String text) {
	
		// Uses the same replacements as setCodeIfChanged, applied to the session key instead of
		// the title.
		if( text.equals( StringDecoder.decode( 2043))) {
			text = StringDecoder.decode( 2030);
		}
		if( text.equals( StringDecoder.decode( 287))) {
			text = StringDecoder.decode( 2062);
		}
	
		if( ! text.equals( tableSession.getKey())) {
	
			tableSession.setKey( text);
			tableSession.setDirty( true);
	
		}
		
	} // end setTitleIfChanged

	/**
	 * A change clears GlobalState's flag V, sets the level with false as second argument, marks
	 * the session dirty, and refreshes indexes in wide, isGenderA or page mode. An unchanged index
	 * returns false.
	 */
	public final boolean setViewModeIfChanged( int currentModeIndex) {
	
		if( currentModeIndex != tableSession.getCurrentIndex()) {
	
			GlobalState.setFlagV( false);
	
			tableSession.setLevel( currentModeIndex, false);
	
			tableSession.setDirty( true);
	
			if( tableSession.isWideMode() || tableSession.isGenderA()
					 || tableSession.isPageMode()) {
				tableSession.refreshIndexes();
			}
	
			return true;
	
		} else return false;
		
	} // end setViewModeIfChanged

	public final boolean setAltIfChanged( int currentAltIndex) {
	
		if( currentAltIndex != tableSession.getLevelCode()) {
	
			tableSession.setLevelCode( currentAltIndex);
			tableSession.setDirty( true);
	
			return true;
	
		} else return false;
		
	} // end setAltIfChanged

	public final boolean setCountIfChanged( int currentAltIndex) {
	
		// A changed count also sets the session's state flag.
		if( currentAltIndex != tableSession.getGroupCount()) {
	
			tableSession.setGroupCount( currentAltIndex);
			tableSession.setStateFlag( true);
			tableSession.setDirty( true);
	
			return true;
	
		} else return false;
		
	} // end setCountIfChanged

	/** The subtype chosen in the hint panel. */
	public final void select( String code) {
		setCodeIfChanged( code);
	}

	/** The count (the level) chosen in the hint panel. */
	public final void select( int mode) {
		setViewModeIfChanged( mode);
	}

	public final void setIntegerIfChanged( Integer newValue) {
	
		// Compares int values, so an equal number in a new Integer object changes nothing; both
		// values must be non-null.
		if( newValue.intValue() != tableSession.getNumber().intValue()) {
	
			tableSession.setNumber( newValue);
			tableSession.setDirty( true);
	
		}
		
	} // end setIntegerIfChanged

	public final boolean setLevelIfChanged( int newValue) {
	
		// Compares against the session's kind but writes through setLevel.
		if( newValue != tableSession.getKind()) {
	
			tableSession.setLevel( newValue);
			tableSession.setDirty( true);
	
			return true;
	
		} else return false;
	
	} // end setLevelIfChanged

	/**
	 * Sorts the Integer ids, joins them with a decoded separator, and starts a new line after
	 * every fifth number. Example: seven ids give five on the first line, each followed by the
	 * separator, and two on the second; no separator follows the last one.
	 */
	protected final String joinVector( Vector errorVector) {

		StringBuffer largeBuffer = new StringBuffer();

		Integer[] lineNumbers = new Integer[ errorVector.size()];

		for ( int i = errorVector.size(); --i >= 0;)
			lineNumbers[ i] = ( Integer) errorVector.elementAt( i);

		// sort
		new Sorter().sort( lineNumbers);

		for ( int i = 0; i < lineNumbers.length; i ++) {

			largeBuffer.append( lineNumbers[ i].intValue());
			if( i < ( lineNumbers.length - 1))
				largeBuffer.append( StringDecoder.decode( 5035));

			// five numbers per line
			if( i != 0 && ( i + 1) % 5 == 0) {
				largeBuffer.append( '\n');
			}

		}

		return largeBuffer.toString();

	} // end joinVector

	/**
	 * Checks the register table's columns against the session and reports each kind of problem in
	 * its own dialog. A BitSet marks every id already handled, so each id is checked once, at its
	 * first row. Ids must not be negative, since BitSet rejects negative indexes.
	 */
	public final void checkInvalidRows() {
	
		BitSet key = new BitSet();
	
		boolean noError = true;
		int from;
		int column;
		int cursor;
	
		Vector zeroNotInRegister = new Vector();
		Vector nonZeroLinesNotAvailable = new Vector();
		Vector notAssigned = new Vector();
		Vector partialData = new Vector();
	
		Vector columnVectors = tableSession.getColumnVectors();
	
		Vector labelVector = ( Vector) columnVectors.elementAt( 0);
	
		// The first column holds the ids, and the five columns checked below follow it, one place
		// further right in level mode.
		Vector[] fixedVectors = new Vector[ 5];
	
		for( int i = 0; i < 5; i++) {
	
			if( tableSession.isLevelMode()) fixedVectors[ i] = ( Vector) columnVectors.elementAt( i + 2);
			else fixedVectors[ i] = ( Vector) columnVectors.elementAt( i + 1);
	
		}
	
		String labelText;
		Integer labelValue;
	
		String cursorText;
	
		for( int i = 0; i < labelVector.size(); i++) {
	
			from = 0;
			column = 5;
			cursor = 0;
	
			labelText = ( ( String) labelVector.elementAt( i));
			labelValue = tableSession.parseNumber( labelVector.elementAt( i));
	
			// first empty column and number of filled columns
			for( int j = 0; j < 5; j++) {
	
				if((( String)( fixedVectors[ j].elementAt( i))).trim().length() == 0) {
	
					if( column == 5) {
	
						column = j;
	
					}
	
				} else {
	
					cursor ++;
	
				}
	
			}
	
			// Only the first row of a non-empty, non-zero id is checked; later rows with the same
			// id text are counted from this row.
			if( labelText.trim().length() > 0 && labelValue.intValue() != 0 && ! key.get( labelValue.intValue())) {
	
				key.set( labelValue.intValue());
	
				ReportLine student = tableSession.findLine( labelValue);
	
				for( int j = i + 1; j < labelVector.size(); j++) {
	
					if( labelVector.elementAt( i).equals( labelVector.elementAt( j))) {
	
						// In level mode each repeat is counted, and its fill pattern is checked
						// against the title length like the first row's; in other modes any repeat
						// is reported.
						if( tableSession.isLevelMode()) {
							
							from++;
	
							if( student != null) {
	
								cursorText = tableSession.getConfig( student).getTitle();
	
								int column2 = 5;
								int cursor2 = 0;
	
								for( int k = 0; k < 5; k++) {
	
									if((( String)( fixedVectors[ k].elementAt( j))).trim().length() == 0) {
	
										if( column2 == 5) {
											column2 = k;
										}
	
									} else {
	
										cursor2 ++;
	
									}
	
								}
	
								if( cursorText.length() != column2 || column2 != cursor2) {
	
									partialData.addElement( labelValue);
	
								}
	
							}
	
						} else {
	
							zeroNotInRegister.addElement( labelValue);
	
						}
	
					}
	
				}
	
				if( student != null) {
	
					ReportConfig config = tableSession.getConfig( student);
	
			        cursorText = config.getTitle();
	
					if( tableSession.isLevelMode()) {
	
			        	// Level mode expects the number of repeats to equal the start index; more
			        	// repeats go to one list and fewer to the other.
			        	if( from > config.getStartIndex()) {
	
							zeroNotInRegister.addElement( labelValue);
	
						}
	
						if( from < config.getStartIndex()) {
	
							nonZeroLinesNotAvailable.addElement( labelValue);
	
						}
	
					}
	
					// The filled cells must be exactly the first n of the five, where n is the
					// length of the configuration title. Example: title length 3 with columns 0, 1
					// and 2 filled passes; with columns 0, 2 and 3 filled, the first empty column
					// is 1 and the id is reported.
					if( cursorText.length() != column || column != cursor) {
	
						partialData.addElement( labelValue);
	
					}
	
				} else notAssigned.addElement( labelValue);
	
			}
	
		} // all rows
	
		Vector mlV = tableSession.getSecondaryLines();
		ReportLine line;
		Integer id;
	
		// Secondary lines with a non-zero end code that no table row mentioned are reported,
		// except for two particular type texts.
		for( int i = 0; i < mlV.size(); i++) {
			
			line = ( ReportLine) mlV.elementAt( i);
			id = line.getEndCode();
			
			if( id.intValue() != 0 && ! key.get( id.intValue())
					&& !line.getTypeText().equals( StringDecoder.decode( 4210)) && !line.getTypeText().equals( StringDecoder.decode( 4138))) {
				nonZeroLinesNotAvailable.addElement( id);
			}
		}
	
		// Missing lines and partial data are not reported in rank mode or when isFlagI is set; the
		// other lists are reported in every mode.
		if( nonZeroLinesNotAvailable.size() > 0 && !tableSession.isRankMode() && !tableSession.isFlagI()) {
			JOptionPane.showMessageDialog(
				parentFrame, StringDecoder.decode( 28066)
				+ joinVector( nonZeroLinesNotAvailable));
			noError = false;
		}
	
		if( zeroNotInRegister.size() > 0) {
	
			if( tableSession.isLevelMode()) {
	
				JOptionPane.showMessageDialog(
					parentFrame,
					StringDecoder.decode( 28086)
					+ joinVector( zeroNotInRegister));
	
			} else {
	
				JOptionPane.showMessageDialog(
					parentFrame, StringDecoder.decode( 28106)
					+ joinVector( zeroNotInRegister));
	
			}
	
			noError = false;
	
		}
	
		if( notAssigned.size() > 0) {
	
			JOptionPane.showMessageDialog(
				parentFrame, StringDecoder.decode( 27114)
					+ joinVector( notAssigned));
			noError = false;
	
		} // end not assigned
	
		if( partialData.size() > 0 && ! tableSession.isRankMode() && ! tableSession.isFlagI()) {
			
			JOptionPane.showMessageDialog(
				parentFrame,
				StringDecoder.decode( 28125)
				+ joinVector( partialData));
			noError = false;
	
		} // end partial data
	
		if( noError) {
			if( tableSession.isFlagI()) {
				JOptionPane.showMessageDialog(
					parentFrame,
					StringDecoder.decode( 28146));
	
			} else if( tableSession.isRankMode()) {
				JOptionPane.showMessageDialog(
					parentFrame,
					StringDecoder.decode( 28180));
			} else {
				JOptionPane.showMessageDialog(
					parentFrame,
					StringDecoder.decode( 28220));
			}
		} // end no errors
	
	} // end checkInvalidRows

	/**
	 * Checks one data table, with isCross picking the alternative columns, against the session's
	 * lines. It looks for dates that cannot be parsed, ids not assigned to a line, ids whose
	 * number of repeats does not fit the configuration's start index, ids of special types, and
	 * session lines that are missing from the table or mapped without a status. Each list that is
	 * not empty gets its own dialog, and a success message comes only when all are empty.
	 */
	public final void checkDuplicateRowsAll( boolean isCross) {

		BitSet key = new BitSet();

		Vector duplicateRows = new Vector();
		Vector invalidPageRows = new Vector();
		Vector notAssignedRows = new Vector();
		Vector invalidLabels = new Vector();
		Vector invalidStrings = new Vector();
		Vector invalidWeekside = new Vector();
		Vector invalidDimRows = new Vector();
		Vector mappedRows = new Vector();
		Vector invalidLabels2 = new Vector();
		Vector weeksideErrors = new Vector();

		DateFormatter d = new DateFormatter();

		Vector columnVector = tableSession.getDataColumns();
		if( isCross) columnVector = tableSession.getAltDataColumns();

		Vector rowVector = ( Vector) columnVector.elementAt( 0);
		Vector pageVector = ( Vector) columnVector.elementAt( 1);
		Vector nameVector = null;
		String sign = null;
		if( getSession().hasNames()) nameVector = ( Vector) columnVector.elementAt( 3);

		// date checks
		for( int i = 0; i < pageVector.size(); i++) {

			String text2 = ( String) rowVector.elementAt( i);

			Integer key2;
			
			if( getSession().isCodeMode()) key2 = getSession().codeOf( text2);
			else key2 = tableSession.parseNumber( rowVector.elementAt( i));

			// Dates are checked only for rows with an id above zero, and only when the trimmed
			// text is longer than two characters; shorter texts pass unchecked. The loop follows
			// the length of the date column.
			if( text2.trim().length() > 0 && key2.intValue() > 0) {

				String text = ( String) pageVector.elementAt( i);

				if( text.trim().length() > 2 && d.parse( text) == null) {
					invalidDimRows.addElement( key2);
				}

			}

		} // end i

		// The repeat checks run only when there is no name column or the name column is at least
		// as long as the id column.
		if( !getSession().hasNames() || nameVector.size() >= rowVector.size()) {

			for( int i = 0; i < rowVector.size(); i++) {

				String text2 = ( String) rowVector.elementAt( i);

				Integer key2;

				if( getSession().isCodeMode()) key2 = getSession().codeOf( text2);
				else key2 = tableSession.parseNumber( rowVector.elementAt( i));

				if( getSession().hasNames()) sign = ( String) nameVector.elementAt( i);

				if( text2.trim().length() > 0 && key2.intValue() != 0 && ! key.get( key2.intValue())) {

					// With names, an id is marked as seen only on a row without a name. Rows with
					// names therefore leave the id open for later rows and for the missing-line
					// check.
					if( tableSession.hasNames()) {
						if( sign.trim().length() == 0) key.set( key2.intValue());
					} else key.set( key2.intValue());

					int loop = 0;

					for( int j = i + 1; j < rowVector.size(); j ++) {

						if( rowVector.elementAt( i).equals( rowVector.elementAt( j))) {

							if( tableSession.hasNames()) {
								sign = ( String) nameVector.elementAt( j);
							}

							// Which repeats are counted: every one in level mode, only the
							// nameless ones when there are names, and otherwise those whose date
							// text is not exactly two characters long.
							if( tableSession.isLevelMode()) {
								loop ++;
							} else if( tableSession.hasNames()) {

								if( sign.trim().length() == 0) loop ++;

							} else if((( String) pageVector.elementAt( j)).length() != 2) {

								loop ++;

							}

						}

					} // end for j

					ReportLine student = tableSession.findLine( key2);

					if( student != null) {

						ReportConfig config = tableSession.getConfig( student);

						// For ordinary types outside rank mode the repeat count is compared with
						// the start index. Example with start index 2: without isCross, 0 or 1
						// repeats go to duplicateRows, 2 passes, and 3 or more are invalid; with
						// isCross, 2 or more are invalid.
						if( student.getTypeText().length() != 1 && ! tableSession.isRankMode()) {

							if( loop < config.getStartIndex()) {

								if( ! isCross)
									duplicateRows.addElement( key2);

							} else if( ! isCross && loop > config.getStartIndex()) {

								invalidPageRows.addElement( key2);

							} else if( isCross && loop > config.getStartIndex() - 1) {

								invalidPageRows.addElement( key2);

							}

						} else if( isCross) {

							invalidPageRows.addElement( key2);

						} else if( tableSession.isRankMode()) {

							// In rank mode each of the four names is compared with three
							// particular texts. A match on the second text also reports the id in
							// a second list when that slot has text.
							for ( int i2 = 0; i2 < 4; i2 ++) {

								if( student.getNameAt( i2).equals( StringDecoder.decode( 4138))) {
									invalidStrings.addElement( key2);
								} else if( student.getNameAt( i2).equals( StringDecoder.decode( 4210))) {
									invalidLabels.addElement( key2);

									if( student.getSlotText( i2).length() > 0) {
										invalidLabels2.addElement( key2);
									}

								} else if( student.getNameAt( i2).equals( StringDecoder.decode( 4212))) {
									invalidWeekside.addElement( key2);
								}

							}

						} else if( student.getTypeText().equals( StringDecoder.decode( 4210))) {

							invalidLabels.addElement( key2);

							if( student.getSlotText( 0).length() > 0) {
								invalidLabels2.addElement( key2);
							}

						} else if( student.getTypeText().equals( StringDecoder.decode( 4138))) {
							invalidStrings.addElement( key2);
						} else if( student.getTypeText().equals( StringDecoder.decode( 4212))) {
							invalidWeekside.addElement( key2);
						} else invalidPageRows.addElement( key2);

					} else notAssignedRows.addElement( key2);

				}

			} // end for i

		}

		Vector linesVector2 = tableSession.getSecondaryLines();

		Integer key2;
		ReportLine line;
		
		for( int i = 0; i < linesVector2.size(); i++) {
			
			line = ( ReportLine) linesVector2.elementAt( i);
			key2 = line.getEndCode();

			// Lines with a positive end code that no row marked as seen are reported; with
			// isCross, only when their configuration has a start index above 0. Seen lines with no
			// status text, a type longer than one character and no duplicate report are reported
			// as mapped.
			if( key2.intValue() > 0) {

				if( ! key.get( key2.intValue())) {

					if( ! isCross) {

						weeksideErrors.addElement( key2);

					} else if ( tableSession.getConfig( line).getStartIndex() > 0) {

						weeksideErrors.addElement( key2);

					}

				} else if( line.getStatusText().length() == 0 &&
					line.getTypeText().length() > 1 && ! duplicateRows.contains( key2)) {

					mappedRows.addElement( key2);

				}

			}

		} // end i

		boolean noError = true;

		if( duplicateRows.size() > 0) {
			JOptionPane.showMessageDialog(
				parentFrame,
				StringDecoder.decode( 28330)
				+ joinVector( duplicateRows));
			noError = false;
		}

		if( weeksideErrors.size() > 0) {
			JOptionPane.showMessageDialog(
				parentFrame,
				StringDecoder.decode( 27152)
				+ joinVector( weeksideErrors));
			noError = false;
		}

		if( invalidPageRows.size() > 0 && ! tableSession.isRankMode()) {
			JOptionPane.showMessageDialog(
				parentFrame,
				getInvalidPageText() + StringDecoder.decode( 7202)
				+ joinVector( invalidPageRows));
			noError = false;
		}

		if( notAssignedRows.size() > 0) {
			JOptionPane.showMessageDialog(
				parentFrame, StringDecoder.decode( 27114)
					+ joinVector( notAssignedRows));
			noError = false;
		}

		if( invalidLabels.size() > 0 || invalidStrings.size() > 0 ||
				invalidWeekside.size() > 0) {

			// Labels, strings and weekside entries are shown together in one message, each list
			// after its own decoded heading, even when some of them are empty.
			JOptionPane.showMessageDialog(
					parentFrame,
					StringDecoder.decode( 27230) +
							joinVector( invalidLabels) +
							StringDecoder.decode( 28351) +
							joinVector( invalidStrings) +
							StringDecoder.decode( 27247) +
							joinVector( invalidWeekside ) );
			noError = false;

		} // end invalid labels or slots

		if( invalidDimRows.size() > 0) {
			JOptionPane.showMessageDialog(
					parentFrame,
					StringDecoder.decode( 28262)
					+ joinVector( invalidDimRows));
			noError = false;
		}

		if( mappedRows.size() > 0) {
			JOptionPane.showMessageDialog(
					parentFrame,
					StringDecoder.decode( 28365)
					+ joinVector( mappedRows));
			noError = false;
		}

		if( invalidLabels2.size() > 0) {
			JOptionPane.showMessageDialog( parentFrame,
					StringDecoder.decode( 28382)
						+ joinVector( invalidLabels2));
			noError = false;
		}

		if( noError) {
			JOptionPane.showMessageDialog( parentFrame, StringDecoder.decode( 28420));
		} // end complete

	} // end checkDuplicateRowsAll

	/**
	 * Checks the key table for unparsable dates in the second column, ids without a session line,
	 * and ids that occur more than once. Each id is handled once, at its first row, and every
	 * later repeat adds the id again, so an id that occurs three times is listed twice.
	 */
	public final void checkDuplicateKeysAll() {

		Vector duplicateKey = new Vector();
		Vector notAssigned = new Vector();
		Vector invalidName = new Vector();
		BitSet key = new BitSet();

		DateFormatter d = new DateFormatter();

		Vector columnVector = tableSession.getKeyColumns();

		Vector sourceVector = ( Vector) columnVector.elementAt( 0);
		Vector pageVector = ( Vector) columnVector.elementAt( 1);

		String text;

		// date checks
		for( int i = 0; i < pageVector.size(); i++) {

			String text2 = ( String) sourceVector.elementAt( i);

			Integer key2;

			if( getSession().isCodeMode()) key2 = getSession().codeOf( text2);
			else key2 = tableSession.parseNumber( sourceVector.elementAt( i));

			if( text2.trim().length() > 0 && key2.intValue() > 0) {

				text = ( String) pageVector.elementAt( i);

				if( text.trim().length() > 2 && d.parse( text) == null) {

					invalidName.addElement( key2);

				}

			}

		} // end for i

		for( int i = 0; i < sourceVector.size(); i++) {

			String text2 = ( String) sourceVector.elementAt( i);

			Integer key2;

			if( getSession().isCodeMode()) key2 = getSession().codeOf( text2);
			else key2 = tableSession.parseNumber( sourceVector.elementAt( i));

			if( text2.trim().length() > 0 && key2.intValue() != 0 && ! key.get( key2.intValue())) {

				key.set( key2.intValue());

				if( tableSession.findLine( key2) != null) {

					for( int j = i + 1; j < sourceVector.size(); j ++) {

						if( sourceVector.elementAt( i).equals( sourceVector.elementAt( j)))
							duplicateKey.addElement( key2);
					}

				} else notAssigned.addElement( key2);
				
			}
			
		} // end for i

		boolean noError = true;
			
		if( duplicateKey.size() > 0) {
			JOptionPane.showMessageDialog(
					parentFrame,
					StringDecoder.decode( 28106)
					+ joinVector( duplicateKey));
			noError = false;
		}
			
		if( notAssigned.size() > 0) {
			JOptionPane.showMessageDialog(
					parentFrame,
					StringDecoder.decode( 27114)
					+ joinVector( notAssigned));
			noError = false;
		}

		if( invalidName.size() > 0) {
			JOptionPane.showMessageDialog(
				parentFrame,
				StringDecoder.decode( 28262)
				+ joinVector( invalidName));
			noError = false;
		}

		if( noError) {
			JOptionPane.showMessageDialog(
				parentFrame, StringDecoder.decode( 28289));
		} // end complete

	} // end checkDuplicateKeysAll

	private String getInvalidPageText() {

		return StringDecoder.decode( 28460);

	}

	/**
	 * Renumbers and reformats a range of visible configurations chosen in the page dialog. It
	 * works pairwise, so each configuration's values are derived from the one before it. In rank
	 * mode a spinner first picks which field receives the new format; otherwise the format itself
	 * is written.
	 */
	public void applyBatchEdit( JTable table) {

		Vector rows = tableSession.getVisibleRows( GlobalState.isReady());
		if( rows.size() <= 0) return;

		DateFormatter d = new DateFormatter();
		Object o = null;
		ReportConfig config;
		ReportConfig config2;

		boolean isInterval = false;

		int modelColumn = 0;

		if( tableSession.isRankMode()) {

			// The spinner's content pane is read as a JOptionPane, and any value other than an
			// Integer stops the edit.
			o = (( JOptionPane) createDialog( 3, StringDecoder.decode( 17082), false).getContentPane()).getValue();
			if(( o instanceof Integer) == false) return;
			modelColumn = (( Integer) o).intValue();

		}

		if( pageDialog == null) {
			pageDialog = new ChooseItemDialog( ( MainFrame) parentFrame, this, false);
		}
		
		(( MainFrame) parentFrame).centerWindow(( Window) pageDialog);

		// The dialog is centred through MainFrame, so parentFrame must be a MainFrame; an
		// unconfirmed dialog stops the edit.
		if( ! pageDialog.isConfirmed()) {

			return;

		}

		int from = pageDialog.getFromIndex();
		int to = pageDialog.getToIndex();

		// from must not exceed to, and to must be a valid row index; otherwise nothing changes.
		if( from > to) {
			return;
		}

		if( to >= rows.size()) {
			return;
		}

		ReportConfig config1 = ( ReportConfig) rows.elementAt( from);
		config2 = ( ReportConfig) rows.elementAt( to);

		Object[] message2 = { StringDecoder.decode( 29652), StringDecoder.decode( 5466)};
		if( JOptionPane.showOptionDialog(
				parentFrame, StringDecoder.decode( -26432)
				+ config1.getLabel() + StringDecoder.decode( -26394)
				+ config2.getLabel() + StringDecoder.decode( -26382)
				+ StringDecoder.decode( -26355)
				+ config1.getLabel() + StringDecoder.decode( -26306),
				StringDecoder.decode( 17082),
						JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.INFORMATION_MESSAGE,
						null, message2, message2[ 0]) != 0) {
						return;
		}
							
		Object[] message3 = { StringDecoder.decode( 5458), StringDecoder.decode( 5461), StringDecoder.decode( 5466)};
		int chosenNumber = JOptionPane.showOptionDialog(
			parentFrame, StringDecoder.decode( -26293),
					StringDecoder.decode( 17082),
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					null, message3, message3[ 1]);
		// Yes selects interval mode and cancel stops; no, or closing the dialog (-1), keeps the
		// existing start pages.
		if( chosenNumber == 0) isInterval = true;
		if( chosenNumber == 2) return;

		String prefixString = config1.getPrefix();
		String suffixString = config1.getSuffix();

		int selectedPage = config1.getPages();

		// A first configuration without a start page starts at page 1, and that value is stored.
		if( selectedPage == 0) {
			selectedPage = 1;
			config1.setPages( selectedPage);
		}

		// In interval mode the first configuration ends at its start plus its row count minus 1,
		// and the next one starts right after. Example: start 1 with 25 rows gives end 25, and the
		// next configuration starts at 26.
		if( isInterval) {

			selectedPage = selectedPage + config1.getRowCount() - 1;
			config1.setEndPage( selectedPage);
			selectedPage ++;

		}

		for( int i = from; i < to; i ++) {

			config = ( ReportConfig) rows.elementAt( i);
			config2 = ( ReportConfig) rows.elementAt( i + 1);

			int numberOfPages;

			// numberOfPages is 0 when the prefix length is 0. In interval mode it is the row count
			// divided by the prefix length, rounded up; for example, 25 rows and length 10 give 3.
			if( d.length( prefixString) == 0) {
				numberOfPages = 0;
			} else if( isInterval) {
				numberOfPages = config.getRowCount() / d.length( prefixString);
				if( config.getRowCount() % d.length( prefixString) != 0) numberOfPages ++;
			} else {
				// Without interval mode the gap between the two start pages is used. The loop
				// stops when the next start is not positive, or when the gap is smaller than the
				// row count, and configurations changed before that stay changed. Example: starts
				// 1 and 31 with 25 rows and length 10 give a gap of 30 and 3 pages.
				if( config2.getPages() <= 0) {
					break;
				}
				int runinPages = config2.getPages() - config.getPages();
				if( runinPages < config.getRowCount()) {
					JOptionPane.showMessageDialog(
						parentFrame, StringDecoder.decode( -26247)
							+ config2.getLabel() + StringDecoder.decode( -26233)
							+ StringDecoder.decode( -26229));
					break;
				} // end if more pages are needed for next
				numberOfPages = runinPages / d.length( prefixString);
				if( runinPages % d.length( prefixString) != 0) numberOfPages ++;
			}

			String formatString;

			// allow variable column label
			if( tableSession.isRankMode()) {

				// In rank mode the source text is the format when modelColumn is 1, and name field
				// modelColumn - 2 for higher values.
				String tempString = new String();

				if( modelColumn == 1) {
					tempString = config.getFormat();
				} else tempString = config.getNameAt( modelColumn - 2);

				formatString = d.formatRange( numberOfPages, tempString, suffixString);

			} else if( !config2.getFormat().equals( StringDecoder.decode( 2279))) {

				String tempString = new String();

				// When the next format differs from a particular text, it is merged with a fixed
				// text (or with that text plus the suffix) and combined with this configuration's
				// format before the range is formatted.
				if( config.getPrefix().equals( StringDecoder.decode( 6623))
					|| suffixString.trim().equals( StringDecoder.decode( 4214))) {

					tempString = d.merge(
						StringDecoder.decode( 2279),
						config2.getFormat());

				} else {

					tempString = d.merge(
						StringDecoder.decode( 2275) + suffixString,
						config2.getFormat());

				}

				formatString = d.formatRange( numberOfPages,
					d.combine( config.getFormat(), tempString), suffixString);

			} else {

				formatString = d.formatRange( numberOfPages, config.getFormat(), suffixString);

			}

			config2.setPrefix( prefixString);
			config2.setSuffix( suffixString);

			// Fields 0 and 1 receive the format, and higher fields the name at modelColumn - 2;
			// outside rank mode modelColumn stays 0.
			if( modelColumn == 0 || modelColumn == 1) {

				config2.setFormat( formatString);

			} else {

				config2.setNameAt( formatString, modelColumn - 2);

			}

			// The running page number hands out consecutive ranges. Example: after an end page of
			// 25, a configuration with 10 rows gets pages 26 to 35, and the next one starts at 36.
			if( isInterval) {

				config2.setPages( selectedPage);
				selectedPage = selectedPage + config2.getRowCount() - 1;
				config2.setEndPage( selectedPage);
				selectedPage ++;

			}

		} // end for i

		tableSession.refreshOrdering();

		tableSession.setDirty( true);
		refreshTable( table);

	} // end applyBatchEdit

	/**
	 * Groups the lines with RecordQuery.selectNested (childMode, 6). For each group whose
	 * configuration has a start index above 0, it builds one row vector per slot from 0 to the
	 * start index inclusive. A slot takes the lines with text in that slot (primary column) or
	 * with a remark there, sorts them with the slot as language index, numbers them through
	 * assignRowNumbers, and adds the first vector of the result; slots with no such lines add
	 * nothing.
	 */
	public final Vector buildRowsForIndex(
		int childMode, boolean primaryColumn, Vector linesVector1) {

		Vector resultVector = new Vector();
		int classStartIndex = 0;

		RecordQuery query = new RecordQuery();
		Vector orgVector = query.selectNested( linesVector1, childMode, 6);

		for( int n = 0; n < orgVector.size(); n++) {

			Vector line6A = ( Vector) orgVector.elementAt( n);

			if( line6A.size() > 0) {

				ReportLine line1 = ( ReportLine) line6A.elementAt( 0);
				classStartIndex = getSession().getConfig( line1).getStartIndex();

				if( classStartIndex > 0) {

					for( int i = 0; i < classStartIndex + 1; i++) {

						Vector line8A = new Vector();

						for( int j = 0; j < line6A.size(); j++) {

							ReportLine line = ( ReportLine) line6A.elementAt( j);

							if( primaryColumn) {
								if( line.getSlotText( i).length() > 0) line8A.addElement( line);
							} else if( line.getRemarkAt( i).length() > 0) {
								line8A.addElement( line);
							}

						} // end for j

						if( line8A.size() > 0) {

							query.setLanguageIndex( i);

							Vector orgVector2;

							if( primaryColumn) {
								orgVector2 = query.select( line8A, 7);
							} else {
								orgVector2 = query.select( line8A, 66);
							}
							
							if( primaryColumn) {
								tableSession.assignRowNumbers( orgVector2, 3, StringDecoder.decode( 3755), i);
							} else {
								tableSession.assignRowNumbers( orgVector2, 4, StringDecoder.decode( 3408), i);
							}

							line8A = ( Vector) orgVector2.elementAt( 0);

							for( int j = 0; j < line8A.size(); j++) {

								ReportLine line = ( ReportLine) line8A.elementAt( j);

							}

							resultVector.addElement( line8A);

						}

					}

				}

			}

		} // end for n

		return resultVector;

	} // end buildRowsForIndex

	/**
	 * Lists the slot numbers 0 to the start index for each group of the secondary lines whose
	 * start index is above 0, in group order. Example: start indexes 2 and 1 give [0, 1, 2, 0, 1].
	 */
	public final int[] getIndexArray( int mode) {
		
		Vector g = new Vector();
		int level = 0;
		
		Vector linesForConfig = new RecordQuery().selectNested( getSession().getSecondaryLines(), mode, 6);
		
		for( int i = 0; i < linesForConfig.size(); i++) {
			
			Vector recordsForConfig = ( Vector) linesForConfig.elementAt( i);
			
			if( recordsForConfig.size() > 0) {
				
				ReportLine line = ( ReportLine) recordsForConfig.elementAt( 0);
				
				level = getSession().getConfig( line).getStartIndex();
				
				if( level > 0) {
					
					for ( int j = 0; j < level + 1; j++) {
						g.addElement( new Integer( j));
					}
					
				}
				
			}
			
		} // end for i

		int[] g2 = new int[ g.size()];
		for ( int i = 0; i < g.size(); i++)
			g2[ i] = (( Integer) g.elementAt( i)).intValue();

		return g2;

	} // end getIndexArray

	/**
	 * Accumulates a page value over its lines. In numeric mode it is a running sum of field
	 * counts, or of total durations in page mode; for example, 3, 4 and 5 give 3, 7 and 12.
	 * Otherwise the note or status texts are combined by DateFormatter. A count of 0 or a null
	 * previous value starts afresh.
	 */
	protected Object getCellValue(
		ReportLine line, int count, Object previousValue, boolean isAlt) {
		
		if( tableSession.isNumeric()) {
			
			int value = 0;

			value = line.getFieldCount();

			if( tableSession.isPageMode()) {
				value = line.getTotalDuration();
			}
			
			int totalColumn = 0;

			if( count != 0 && previousValue != null)
				totalColumn = (( Integer) previousValue).intValue();
					
			totalColumn += value;

			return new Integer( totalColumn);

		} 
		
		String payload = null;
		Object scorePair = null;
		
		DateFormatter dataParser = new DateFormatter();
		
		if( isAlt) {
			payload = line.getNoteText();
		} else payload = line.getStatusText();

		if( count != 0 && previousValue != null) {

			scorePair = dataParser.combine( ( String) previousValue, payload);

		} else scorePair = payload;

		return scorePair;

	} // end getCellValue

	/**
	 * Stores the accumulated value on the page: as field count (an Integer) in numeric mode,
	 * otherwise as status text (a String).
	 */
	protected void setCellTextValue( PageSet line, Object o) {

		if( tableSession.isNumeric()) {

			line.setFieldCount((( Integer) o).intValue());

		} else {

			line.setStatusText(( String) o);

		}

	} // end setCellTextValue

	/**
	 * Turns grouped lines into PageSet pages. First every selected line loses its active flag, so
	 * only the overflow marks from this run remain.
	 */
	public final Vector buildLines(
			Vector linesVector, int parentChildMode,
			int maxRowsPerPage, boolean isAlt, boolean isPartial,
			int spareRows, boolean isContinued, boolean isSplit) {

		Vector resultVector = new Vector();

		Object rx = null;

		Vector source = tableSession.getSelectedLines();

		for ( int g = 0; g < source.size(); g++) {

			(( ReportLine) source.elementAt( g)).setActive( false);

		}

		for( int j = 0; j < linesVector.size(); j ++) {

			Vector inputLines = ( Vector) linesVector.elementAt( j);

			int firstCount = 0;
			int secondCount = 0;

			if( ! isPartial && ! isContinued && ! isSplit) {

				// only full pages
				int nLines = inputLines.size() / maxRowsPerPage;

				for( int count = 0; inputLines.size() >= ( maxRowsPerPage * ( count + 1)); count ++) {

					ReportLine student = ( ReportLine) inputLines.elementAt( 0);

					PageSet k = tableSession.createPage( false);

					if( parentChildMode == 45) {
						k.setLabel2( student.getComment());
					} else if( parentChildMode == 4) {
						if( nLines > 1) k.setLabel2( student.getDeptName() + StringDecoder.decode( 3501) + ( count + 1));
						else k.setLabel2( student.getDeptName());
					} else if( nLines > 1) {
						k.setLabel2( student.getDepartment() + StringDecoder.decode( 3501) + ( count + 1));
					} else {
						k.setLabel2( student.getDepartment());
					}

					k.setPageCount( maxRowsPerPage);

					rx = null;
					for( int i = maxRowsPerPage * count; i < maxRowsPerPage * ( count + 1); i ++) {

						student = ( ReportLine) inputLines.elementAt( i);
						k.addPage( student);
						rx = getCellValue( student, i, rx, isAlt);

					}

					setCellTextValue( k, rx);
					// The secondary type comes from the last line added to the page.
					k.setSecondaryType( student.getSecondaryType());

					resultVector.addElement( k);
				}

			} else if( inputLines.size() >= maxRowsPerPage - spareRows) {

				// The other modes make at most one page per group, and only when the group holds
				// at least maxRowsPerPage - spareRows lines.
				ReportLine student = ( ReportLine) inputLines.elementAt( 0);

				PageSet k = tableSession.createPage( false);

				if( parentChildMode == 45) {
					k.setLabel2( student.getComment());
				} else if( parentChildMode == 4) {
					k.setLabel2( student.getDeptName());
				} else {
					k.setLabel2( student.getDepartment());
				}

				k.setPageCount( maxRowsPerPage);
				k.setSecondaryType( student.getSecondaryType());

				rx = null;

				// Split mode takes up to half of the non-spare rows from each of two groups,
				// chosen by the line's extra B value; lines with none of the four tested values
				// are left out. Past half, lines are added as active overflow when there are spare
				// rows. Example: 12 rows with 2 spare allow 5 counted lines per group, and the
				// page is kept only when both groups reach 5.
				if( isSplit) {

					// half of the rows from each of the two groups
					for ( int i = 0; i < inputLines.size(); i ++) {

						if( inputLines.size() > i) {
							student = ( ReportLine) inputLines.elementAt( i);
						}

						if( student != null) {

							if( ! student.getExtraB().equals( StringDecoder.decode( 12597))
									&& ! student.getExtraB().equals( StringDecoder.decode( 20158))) {

								if( student.getExtraB().equals( StringDecoder.decode( 12595))
										|| student.getExtraB().equals( StringDecoder.decode( 20160))) {

									firstCount ++;

									if( firstCount <= ( maxRowsPerPage - spareRows) / 2) {
										k.addPage( student);
										rx = getCellValue( student, i, rx, isAlt);
									} else if( spareRows > 0) {
										student.setActive( true);
										k.addPage( student);
									}

								}

							} else {

								secondCount ++;

								if( secondCount <= ( maxRowsPerPage - spareRows) / 2) {
									k.addPage( student);
									rx = getCellValue( student, i, rx, isAlt);
								} else if( spareRows > 0) {
									student.setActive( true);
									k.addPage( student);
								}

							}

						}

					}

					setCellTextValue( k, rx);

					if( secondCount >= ( maxRowsPerPage - spareRows) / 2
							&& firstCount >= ( maxRowsPerPage - spareRows) / 2) {

						resultVector.addElement( k);

					}

				} else {

					// fill the page with new lines where needed
					for( int i = 0; i < maxRowsPerPage; i ++) {

						ReportLine pageLine;

						if( inputLines.size() > i) {
							pageLine = ( ReportLine) inputLines.elementAt( i);
						} else {
							pageLine = tableSession.newLine();
							tableSession.addLine( pageLine);
						}

						k.addPage( pageLine);

						if( i < inputLines.size()) {

							if( i >= maxRowsPerPage - spareRows) {
								pageLine.setActive( true);
							} else {
								rx = getCellValue( pageLine, i, rx, isAlt);
							}

						}

					}

					setCellTextValue( k, rx);
					resultVector.addElement( k);

				}

			} // end if lines for partial page

		} // end for j

		return resultVector;

	} // end buildLines

	/**
	 * Before the slot assignment runs, asks once for confirmation when any secondary line of a
	 * configuration with the flag enabled already has an end code without being flagged. Answering
	 * no or closing the dialog stops; the texts depend on the mode and on wide mode.
	 */
	public final void setStateValues( int mode) {

		Vector key = tableSession.getSecondaryLines();

		ReportLine line;

		String source = StringDecoder.decode( -27591);
		String clear = StringDecoder.decode( -27581);

		if( tableSession.isWideMode() || mode == 1) {
			source = StringDecoder.decode( 5082);
			clear = StringDecoder.decode( -27572);
		}

		if( mode == 2) {

			clear = StringDecoder.decode( -27565);

		}

		for( int j = 0; j < key.size(); j ++) {

			line = ( ReportLine) key.elementAt( j);

			if( tableSession.getConfig( line).getFlagEnabled()) {

				if( line.getEndCode().intValue() != 0 && ! line.getFlagged()) {

					Object[] message2 = { StringDecoder.decode( 5458), StringDecoder.decode( 5461)};
					int retval =
						JOptionPane.showOptionDialog(
							parentFrame, StringDecoder.decode( -27543)
							+ source +
							StringDecoder.decode( -27514)
									+ StringDecoder.decode( -27511),
									StringDecoder.decode( -27499)
									+ clear,
								JOptionPane.YES_NO_OPTION,
								JOptionPane.WARNING_MESSAGE,
								null, message2, message2[ 1]);
								if( retval != JOptionPane.YES_OPTION)
									return;
									
					break;

				}

			}

		} // end for j

		runWithCursor( mode);

	} // end setStateValues

	/**
	 * Sets the wait cursor and starts a SlotAssigner for the mode; the cursor is not reset here.
	 */
	protected void runWithCursor( int mode) {

		parentFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR));
		SlotAssigner assigner = new SlotAssigner( parentFrame, this, mode);

		assigner.begin();

	} // runWithCursor

	public SpinnerDialog createDialog( int columnIndex, String property, boolean showCount) {

		return createDialog( columnIndex, property, showCount, false);
		
	}

	/** The base's options dialog, the spinner; ResultTable shows its selection panel instead. */
	public SpinnerDialog openOptionsDialog( int columnIndex, String property, boolean showCount,
			boolean isRegister) {
		return createDialog( columnIndex, property, showCount, isRegister);
	}

	/**
	 * Overridable. This version builds a new SpinnerDialog on each call, whose OK button runs an
	 * OkListener for this editor and whose apply button closes the dialog; parentFrame must be a
	 * MainFrame for the centring.
	 */
	public SpinnerDialog createDialog( int columnIndex, String property, boolean showCount, 
			boolean isRegister) {
		
		SpinnerDialog dialog =
			new SpinnerDialog( parentFrame, columnIndex, property, showCount);

		dialog.addOkListener( new OkListener( this, dialog));
		dialog.addApplyListener( new DialogCloser( dialog));

		(( MainFrame) parentFrame).centerWindow( dialog);
		
		return dialog;
		
	}

	/**
	 * Normalizes a text made of three or four number pieces, and isFlagN forces the short form. A
	 * text that already splits into several pieces on the 4127 separator is returned unchanged. So
	 * is one with fewer than three pieces after splitting on the pad text and then on the 5563
	 * separator.
	 */
	public final String setDecodedText( String line, boolean alt) {

		if( Settings.isFlagN()) alt = false;

		if( line.split( StringDecoder.decode( 4127)).length > 1)
			return line;

		line = line.replaceAll( StringDecoder.decode( 2690), StringDecoder.decode( 3501));
		line = line.replaceAll( StringDecoder.decode( 5035), StringDecoder.decode( 3501));
		
		String[] pieces = line.split( StringDecoder.decode( 3501));
		if( pieces.length < 3) {
			pieces = line.split( StringDecoder.decode( 5563));
		}
		
		if( pieces.length < 3) return line;

		int offset1 = 0;
		
		// offset1 skips the first piece when there are four pieces or alt is off.
		if( pieces.length > 3 || ! alt) {
			offset1 = 1;
		}

		int a;

		for( int i = 0; i < pieces.length; i ++) {

			// A piece read as 0 is replaced. Every piece except the one at 2 + offset1 whose value
			// is below 10 gets the 2460 text in front. replaceAll and split treat their texts as
			// regular expressions.
			a = tableSession.parseNumber( ( Object) pieces[ i].trim()).intValue();
			if( a == 0) pieces[ i] = StringDecoder.decode( 2460);

			if( i != 2 + offset1 && a < 10) {
				pieces[ i] = StringDecoder.decode( 2460)
					+ pieces[ i];
			}

		}

		StringBuffer largeBuffer = new StringBuffer();

		// Output with three pieces and alt: a fixed lead, pieces 0 and 1 joined by the separator,
		// then the 6497 text and piece 2. With four pieces and alt: pieces 0, 1 and 2 joined by
		// the separator, then the 6497 text and piece 3. Without alt: pieces 0, 1 and 2 joined by
		// the separator.
		if( pieces.length <= 3 && alt)
			largeBuffer.append( StringDecoder.decode( 2275));
		else largeBuffer.append( pieces[ 0]).append( StringDecoder.decode( 4127));

		largeBuffer.append( pieces[ 0 + offset1])
			.append( StringDecoder.decode( 4127))
			.append( pieces[ 1 + offset1]);

		if( alt) {
			largeBuffer.append( StringDecoder.decode( 6497))
				.append( pieces[ 2 + offset1]);
		}

		line = largeBuffer.toString();

		return line;

	} // end setDecodedText

	/**
	 * checkSource is passed on as isNew, choosing the plain open dialog over chooseFile.
	 */
	public final File chooseFileOrGet( boolean checkSource, File selectedFile) {

		return chooseReportFile( checkSource, selectedFile);

	}

	public final File chooseFileByIndex( int isSource) {
		return chooseInputFile( isSource);
	}

	/**
	 * btnAlt true runs the save dialog in export mode.
	 */
	public final void chooseSourceFileFlag( boolean btnAlt) {
		chooseSaveFile( btnAlt);
	}

	/**
	 * Two-argument overload for register files; chooseFileNamed calls it with isRA false.
	 */
	public final File chooseFile( String labelArray, boolean isRA) {
		return chooseRegisterFile( labelArray, isRA);
	}

	/** A session runs from createSession until clearSelection closes it. */
	public final boolean isRunning() {
		return tableSession != null;
	}

	/** The item list shows the entries, so its tables are refreshed with the secondary view. */
	public final void refreshItems() {
		refreshSecondaryView();
	}

	/**
	 * Header changes use the same refresh of the secondary table as refreshItems.
	 */
	public final void refreshHeaders() {
		refreshSecondaryView();
	}
	
} // end class TableEditor
