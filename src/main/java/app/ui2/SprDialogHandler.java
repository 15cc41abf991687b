/*
 * Fills in the hooks of DataTransferThread for one data format. It handles action codes above 50
 * itself and passes lower codes to the superclass. Codes 51 and 52 import a sheet from a chosen
 * file and differ only in the last import flag, and 53 needs an option dialog and clears the
 * sheet. After any code above 50, the model is marked modified and afterAction applies a pending
 * item and refreshes the lists and the summary table. changePosition changes the level at the
 * current index, moves to another index, or, in one model mode, runs a difficulty choice instead.
 */
package app.ui2;

import app.report.ReportLine;
import app.table2.FilteredTableModel;
import app.report.ValueParser;
import app.table2.SheetRow;
import app.dialog.SpinnerDialog;
import app.text.StringDecoder;
import app.ui3.DataTransferThread;
import ui.options.SelectionPanel;

import demospr.DatecSpr;

import java.awt.Cursor;
import java.io.File;
import java.util.Vector;

import javax.swing.JOptionPane;
import app.ui3.MainWindow;

public final class SprDialogHandler extends DataTransferThread {

	public SprDialogHandler(boolean display) {
		super(display);
	}
	
	@Override
	protected final Object createDatec() {
		return new DatecSpr();
	}

	@Override
	public final Vector newVector() {
		Vector  keys = new Vector();
		// Builds the vector by running a FilteredTableModel query over the listener's last rows.
		return new FilteredTableModel().query(listener.getLastRows(), 51, 0, 52, 53);
	}

	@Override
	protected final int getExtraOption() {
		Object[]  options = {StringDecoder.decode(5458), StringDecoder.decode(5461), StringDecoder.decode(5466)};
		// Returns the index of the chosen button, 0 to 2, with the second button preselected;
		// closing the dialog returns JOptionPane.CLOSED_OPTION, which is -1.
		int  result = JOptionPane.showOptionDialog(owner, StringDecoder.decode(26829), StringDecoder.decode(26150), JOptionPane.YES_NO_CANCEL_OPTION,
				   JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
		return result;
	}

	@Override
	protected final void applyMatchEntry(ReportLine entry, int referee, int date, boolean applyScore) {
		// A zero referee updates the entry's node and passes applyScore on, and a zero date makes
		// the entry visible; both can apply to one entry, and nonzero values do nothing.
		if (referee == 0)
			document.getModel().updateNode(entry, true, applyScore);
		if (date == 0)
			((SheetRow)entry).setVisible(Boolean.valueOf(true));
	}

	@Override
	protected final String getSeasonLabel() {
		return StringDecoder.decode(5090);
	}

	@Override
	protected final String getPokalLabel() {
		return StringDecoder.decode(26799);
	}

	@Override
	protected final String[] getDialogTexts(int action) {
		// Every code above 50 gets a pair of texts; a code such as 54 matches no branch and gets
		// two empty strings.
		if (action > 50) {
			String  gameDisplay = new String();
			String  resultDisplay = new String();
			if (action == 51) {
				gameDisplay = StringDecoder.decode(24097);
				resultDisplay = StringDecoder.decode(24173);
			} else if (action == 52) {
				gameDisplay = StringDecoder.decode(24207);
				resultDisplay = StringDecoder.decode(24276);
			} else if (action == 53) {
				gameDisplay = StringDecoder.decode(24312);
				resultDisplay = StringDecoder.decode(24369);
			}
			return new String[] {gameDisplay, resultDisplay};
		} else {
			return super.getDialogTexts(action);
		}
	}

	@Override
	protected final boolean needsOptionDialog(int action) {
		if (action > 50) {
			// Among codes above 50, only 53 and higher need the option dialog.
			if (action >= 53)
				return true;
			else
				return false;
		} else {
			return super.needsOptionDialog(action);
		}
	}

	@Override
	protected final boolean requiresFileChoice(int action) {
		if (action > 50) {
			// Among codes above 50, only 51 and 52 need a file; 53 clears the sheet without one.
			if (action < 53)
				return true;
			else
				return false;
		} else {
			return super.requiresFileChoice(action);
		}
	}

	@Override
	protected final boolean isCountAction(int action) {
		// Does not defer to the superclass: codes 10 to 19 plus 51 and 52 answer true, and every
		// other code answers false.
		if ((action >= 10) && (action < 20))
			return true;
		if ((action == 51) || (action == 52))
			return true;
		return false;
	}

	@Override
	protected final boolean isRangeAction(int action) {
		// Codes 12 to 16 plus 51 and 52 answer true and all others false; 12 to 16 lies inside the
		// count range 10 to 19.
		if ((action >= 12) && (action <= 16))
			return true;
		if ((action == 51) || (action == 52))
			return true;
		return false;
	}

	@Override
	protected final void dispatchAction(int action, File sort, int board, int opponent, boolean random) {
		if (action > 50) {
			// 51 and 52 pass the same file, board and opponent to importSheet and differ only in
			// the last flag, which is false for 51 and true for 52.
			if (action == 51) {
				((ValueParser)document.getModel()).importSheet(sort, board, opponent, false);
			} else if (action == 52) {
				((ValueParser)document.getModel()).importSheet(sort, board, opponent, true);
			} else if (action == 53) {
				((ValueParser)document.getModel()).clearSheet();
			}
			// Every code above 50 marks the model modified, including one that matched no branch.
			document.getModel().setModified(true);
			afterAction(action);
		} else {
			super.dispatchAction(action, sort, board, opponent, random);
		}
	}

	@Override
	protected final void afterAction(int action) {
		if (action > 50) {
			// The handler attach and the tertiary refresh happen only when a pending item exists
			// and has been applied.
			if (document.getPendingItem() != null) {
				document.applyPending(document.getPendingItem());
				if (listener != null)
					listener.attachHandler(15);
				document.refreshTertiaryView();
			}
			((MainWindow)listener).updateLists();
			document.refreshSummaryTable();
		} else {
			super.afterAction(action);
		}
	}

	/**
	 * Lets the user pick one of three difficulties, mapped in order to levels 30, 20 and 10; a
	 * cancelled choice returns with nothing changed.
	 */
	private void changeDifficulty() {
		String[]  difficulties = {StringDecoder.decode(17263), StringDecoder.decode(6791), StringDecoder.decode(6773)};

		String  newDifficulty = getChoice(StringDecoder.decode(24460), StringDecoder.decode(17283), difficulties[0], difficulties).getResult();
		if (newDifficulty == null)
			return;
		int  oldLevel = document.getModel().getLevel();
		int  newLevel = 0;
		// A result that matches none of the three leaves newLevel at 0.
		if (newDifficulty.equals(StringDecoder.decode(17263)))
			newLevel = 30;
		else if (newDifficulty.equals(StringDecoder.decode(6791)))
			newLevel = 20;
		else if (newDifficulty.equals(StringDecoder.decode(6773)))
			newLevel = 10;
		// Picking the current level changes nothing; for example, old level 20 and the second
		// choice give 20 and return.
		if (oldLevel == newLevel)
			return;

		boolean  relocate = showConfirmDialog(true);
		// The wait cursor is set before the level change runs.
		owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		document.getModel().changeLevel(0, newLevel, true, oldLevel, relocate, false, 0);
		document.refreshSecondaryTable();
		document.getModel().setModified(true);
	}

	@Override
	protected final void changePosition() {
		// The message appears when raw rows exist, but the method carries on either way.
		if (document.getModel().getRawRows().size() > 0)
			JOptionPane.showMessageDialog(document.getFrame(), StringDecoder.decode(24405));

		int  newPartnerID;
		// In this mode the difficulty choice takes the place of the position dialog.
		if (document.getModel().isGenderH()) {
			changeDifficulty();
			return;
		}

    	SpinnerDialog  dialog = document.openOptionsDialog(document.getModel().getDepth(), StringDecoder.decode(24645), false, false);
		Object  result = ((JOptionPane)dialog.getContentPane()).getValue();
		if (result instanceof Integer) {
			// The spinner counts from 1 and the index from 0, so a value of 3 selects index 2; a
			// non-Integer result skips the whole change.
			newPartnerID = ((Integer)result).intValue() - 1;
			int  oldLevel = document.getModel().getLevel();
			int  newLevel = ((SelectionPanel) dialog).getSelectedCode();
			// The same index means only the level changes, and if the level is also unchanged the
			// method returns with nothing done.
			if(newPartnerID == document.getModel().getCurrentIndex()) {
				if (oldLevel == newLevel)
					return;
				int  events = 0;
				boolean  eventBased = false;
				// going from level 30 to level 20 asks for an extra count first
				if ((oldLevel == 30) && (newLevel == 20)) {
					// A non-Integer count aborts before any change; otherwise the count is passed
					// to changeLevel with eventBased set.
					result = ((JOptionPane)document.showSpinnerDialog(0, StringDecoder.decode(16823), false).getContentPane()).getValue();
					if (!(result instanceof Integer))
						return;
					events = ((Integer)result).intValue();
					eventBased = true;
				}
				boolean  relocate = showConfirmDialog(true);
				owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				document.getModel().changeLevel(0, newLevel, true, oldLevel, relocate, eventBased, events);
			} else {
				// A different index calls changeLevel with that index, the same-index flag false,
				// and the answer of the confirm dialog asked with false.
				boolean  relocate = showConfirmDialog(false);
				owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				document.getModel().changeLevel(newPartnerID, newLevel, false, oldLevel, relocate, false, 0);
			} 
			// The handler is attached only when a listener exists; the refresh and the modified
			// flag follow in both branches.
			if (listener != null)
				listener.attachHandler(15);
			document.refreshSecondaryTable();
			document.getModel().setModified(true);
		} 
	}


}
