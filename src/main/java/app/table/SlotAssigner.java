/*
 * Runs one slot-numbering action over the model's filtered rows on a background thread. process
 * first asks before overwriting, then branches on action. Action 2 zeroes unlocked slots. Any
 * other action first validates every enabled config's range (overflow, bounds, overlap, labels),
 * then either distributes by snapshot, runs the dialog-driven applyChanges, or randomly assigns
 * slots grouped by reference. Any dialog cancel clears committed, which makes process skip the
 * final save and refresh; otherwise prepareSave, setModified and refreshMainTable run in that
 * order.
 */
package app.table;

import java.awt.Cursor;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import app.dialog.DialogCloser;
import app.dialog.OptionDialog;
import app.report.RecordQuery;
import app.report.ReportConfig;
import app.report.ReportLine;
import app.text.StringDecoder;
import app.ui.MainFrame;

public class SlotAssigner extends Thread
{
    private Thread t;

    /**
     * Wraps this object in a new thread so run's loop sees t set. A second call while t is still
     * set does nothing.
     */
    public final void begin() {
        if (this.t == null) {
            this.t = new Thread(this);
            this.t.start();
        }
    }

    @Override
    public final void run() {
        // The loop body runs once: t is cleared after process, and the cursor is reset to the
        // default cursor even when process returned early.
        while (this.t != null) {
            process();
            this.t = null;
            this.frame.setCursor(Cursor.getPredefinedCursor(0));
        }
    }

	protected JFrame frame;
	protected TableEditor controller;
	/**
	 * 2 resets slots, 1 goes through applyChanges, and 0 distributes automatically when the model
	 * allows it; any other value falls through to random assignment.
	 */
	private int action;
	/**
	 * Starts true and is cleared only when the user cancels a dialog in applyChanges,
	 * applySelection or distributeAcross.
	 */
	protected boolean committed = true;

	public SlotAssigner(JFrame f, TableEditor c, int a) {
		this.frame = f;
		this.controller = c;
		this.action = a;
	}

	private void process() {
		Vector matchSet = this.controller.model().getRows();
		// Returning from confirmOverwrite with false means the user declined, and nothing changes.
		matchSet = this.controller.model().identityFilter(matchSet);
		if (confirmOverwrite(matchSet)) {
			if (this.action == 2) {
				resetSelected(matchSet);
				this.controller.model().prepareSave();
				this.controller.model().setModified(true);
				this.controller.refreshMainTable();
				return;
			}
			String displayLabel = findOverflowLabel(matchSet, false);
			if (displayLabel.length() > 0) {
				JOptionPane.showMessageDialog(this.frame, StringDecoder.decode(-27485) + displayLabel);
				return;
			}
			displayLabel = findOverflowLabel(matchSet, true);
			if (displayLabel.length() > 0) {
				JOptionPane.showMessageDialog(this.frame, StringDecoder.decode(-27446) + displayLabel);
				return;
			}
			int fieldStart = 0, fieldEnd = 0;
			ReportConfig f = null;
			// End codes of already flagged records; assignSlots skips these slots so locked
			// records keep their numbers.
			Vector lockedLevels = new Vector();
			for (int i = 0; i < matchSet.size(); i++) {
				ReportLine p = (ReportLine)matchSet.elementAt(i);
				if (p.getFlagged()) {
					lockedLevels.addElement(p.getEndCode());
				}
			}
			String fieldAction = this.controller.model().getTitle();
			Vector assignments = this.controller.model().visibleEntries();
			// In this mode only the first visible config is checked. For example, start 5 and end
			// 14 give 10 slots, so a count of 12 is rejected.
			if (fieldAction.equals(StringDecoder.decode(2126))) {
				f = (ReportConfig)assignments.elementAt(0);
				if (f.getFlagEnabled()) {
					fieldStart = getStart(f);
					fieldEnd = getEnd(f);
					int availableSlots = fieldEnd - fieldStart + 1;
					if (getEnd(f) <= 0 || getStart(f) <= 0) {
						JOptionPane.showMessageDialog(this.frame, StringDecoder.decode(-27399));
						return;
					}
					if (availableSlots < f.getCount()) {
						JOptionPane.showMessageDialog(this.frame, StringDecoder.decode(-27363));
						return;
					}
				}
			}
			else {
				// The check runs once per record, so an empty match set skips every range check.
				String level = "";
				String context = StringDecoder.decode(16631);
				String contextPlural = StringDecoder.decode(4929);
				if (fieldAction.equals(StringDecoder.decode(2030))) {
					level = StringDecoder.decode(8984);
					context = StringDecoder.decode(-27332);
					contextPlural = StringDecoder.decode(310);
				}
				for (int p = 0; p < matchSet.size(); p++) {
					ReportLine record = (ReportLine)matchSet.elementAt(p);
					for (int q = 0; q < assignments.size(); q++) {
						f = (ReportConfig)assignments.elementAt(q);
						if (f.getFlagEnabled()) {
							if (getEnd(f) <= 0 || getStart(f) <= 0) {
								JOptionPane.showMessageDialog(this.frame, StringDecoder.decode(-27324) + level + f.getLabel() + StringDecoder.decode(-27298));
								return;
							}
							if (getEnd(f) - getStart(f) + 1 < f.getCount()) {
								JOptionPane.showMessageDialog(this.frame, StringDecoder.decode(-27324) + level + f.getLabel() + StringDecoder.decode(-27282));
								return;
							}
							for (int i = 0; i < assignments.size(); i++) {
								if (q != i) {
									ReportConfig f2 = (ReportConfig)assignments.elementAt(i);
									// Inclusive ranges overlap when each starts before the other
									// ends, e.g. 1–10 and 8–15. The other config is compared
									// whether or not its flag is enabled.
									if (getStart(f) <= getEnd(f2) && getEnd(f) >= getStart(f2)) {
										JOptionPane.showMessageDialog(this.frame, StringDecoder.decode(-27271) + context + StringDecoder.decode(3501) + f.getLabel() + StringDecoder.decode(-29391) + f2.getLabel() + StringDecoder.decode(6497));
										return;
									}
								}
							}
						}
					}
					ReportConfig r = this.controller.model().configOf(record);
					if (r.getLabel().length() == 0) {
						JOptionPane.showMessageDialog(this.frame, StringDecoder.decode(-27230) + record.getSurname() + StringDecoder.decode(-27216) + contextPlural + StringDecoder.decode(-27199));
						return;
					}
				}
			}
			if (this.controller.model().isAutoDistribute() && this.action == 0) {
				distributeAcross(matchSet, this.controller.model().getSumDisplay());
			}
			else if (this.action == 1) {
				// f is the last config touched by the checks above, and fieldStart and fieldEnd
				// stay 0 unless the single-config branch ran.
				applyChanges(matchSet, lockedLevels, assignments, f, fieldStart, fieldEnd);
			}
			else {
				if (assignments.size() > 0) {
					Object[] options = {StringDecoder.decode(29652), StringDecoder.decode(5466)};
					if (JOptionPane.showOptionDialog(this.frame, StringDecoder.decode(-27186), StringDecoder.decode(-27129), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]) != 0) {
						return;
					}
				}
				boolean descending = false;
				Object assignMode = chooseOption(new String[] { StringDecoder.decode(-27107), StringDecoder.decode(-27083) }, true);
				if (assignMode == null) {
					return;
				}
				if (assignMode.equals(StringDecoder.decode(-27083))) {
					descending = true;
				}
				for (int q = 0; q < assignments.size(); q++) {
					ReportConfig f2 = (ReportConfig)assignments.elementAt(q);
					// pools[i] counts unflagged records of this config whose reference is i + 1.
					// References outside 1–100 are not counted.
					int[] pools = new int[100];
					boolean pooled = false;
					if (f2.getFlagEnabled()) {
						for (int p = 0; p < matchSet.size(); p++) {
							ReportLine record = (ReportLine)matchSet.elementAt(p);
							ReportConfig r = this.controller.model().configOf(record);
							if (r.equals(f2) && !record.getFlagged()) {
								for (int i = 0; i < pools.length; i++) {
									if (record.getReference().intValue() == i + 1) {
										pools[i]++;
										break;
									}
								}
							}
						}
						// Starts at index 1, so records with only reference 1 leave pooled false
						// and take the single pass below, which assigns only reference-1 records.
						for (int i = 1; i < pools.length; i++) {
							if (pools[i] > 0) {
								pooled = true;
							}
						}
						int start = getStart(f2);
						int end = getEnd(f2);
						if (pooled == false) {
							assignSlots(matchSet, f2, start, end + 1, lockedLevels, 1, end + 1 - start);
						}
						else if (descending) {
							int counter = start;
							for (int i = pools.length - 1; i >= 0; i--) {
								if (pools[i] > 0) {
									// Each reference group starts where the previous scan stopped.
									// Ascending with start 1, two records of reference 1 and three
									// of reference 3 gives slots 1–2 and 3–5, random within each
									// group, if none are locked.
									counter += assignSlots(matchSet, f2, counter, end + 1, lockedLevels, i + 1, pools[i]);
								}
							}
						}
						else {
							int counter = start;
							int i = 0;
							for (i = 0; i < pools.length; i++) {
								if (pools[i] > 0) {
									counter += assignSlots(matchSet, f2, counter, end + 1, lockedLevels, i + 1, pools[i]);
								}
							}
						}
					}
				}
			}
			if (this.committed) {
				this.controller.model().prepareSave();
				this.controller.model().setModified(true);
				this.controller.refreshMainTable();
			}
			return;
		}
	}

	protected void applyChanges(Vector records, Vector lockedLevels, Vector assignments, ReportConfig f, int fieldStart, int fieldEnd) {
		String selectedAction = null;
		String[] allOptions = new String[] {
			StringDecoder.decode(-27020),
			StringDecoder.decode(-27001),
			StringDecoder.decode(-26983),
			StringDecoder.decode(-26969),
			StringDecoder.decode(-26947),
			StringDecoder.decode(-26927),
			StringDecoder.decode(-26903)
		};
		String[] withoutPageOptions = new String[] {
			StringDecoder.decode(-27020),
			StringDecoder.decode(-27001),
			StringDecoder.decode(-26983),
			StringDecoder.decode(-26969),
			StringDecoder.decode(-26947)
		};
		String[] splitOptions = new String[] {
			StringDecoder.decode(-26864),
			StringDecoder.decode(-26840)
		};
		String[] options = allOptions;
		// The five-option list drops the last two entries of allOptions, which are the actions
		// that ask for a page.
		if (this.controller.model().isSplitCategory()) {
			options = splitOptions;
		}
		else if (!this.controller.model().getPageMode()) {
			options = withoutPageOptions;
		}
		else if (this.controller.model().getChoiceCount() == 0) {
			options = withoutPageOptions;
		}
		OptionDialog d = showDialog(
			StringDecoder.decode(-27058),
			StringDecoder.decode(-26817),
			options[0],
			options
		);
		selectedAction = d.getResult();
		boolean refreshGrid = false;
		Vector matchSet = new Vector();
		if (selectedAction == null) {
			this.committed = false;
			return;
		}
		if (selectedAction.equals(StringDecoder.decode(-26927)) || selectedAction.equals(StringDecoder.decode(-26903))) {
			if (this.controller.model().getChoiceCount() > 1) {
				// The page prompt offers choiceCount − 1 choices. A non-Integer value is treated
				// as a cancel.
				JOptionPane d2 = (JOptionPane)this.controller.createDialog(
					this.controller.model().getChoiceCount() - 1,
					StringDecoder.decode(-27058),
					false
				).getContentPane();
				Object response = d2.getValue();
				if ((response instanceof Integer)) {
					int chosenPageNum = ((Integer)response).intValue();
					// The chosen number is one-based, so it is reduced by one before recalcLevel
					// or updateCounts.
					chosenPageNum--;
					if (selectedAction.equals(StringDecoder.decode(-26903))) {
						this.controller.model().recalcLevel(new Integer(chosenPageNum));
						// distributeAcross may clear committed when the user declines, which stops
						// the save here.
						distributeAcross(records, chosenPageNum);
						if (!this.committed) {
							return;
						}
						refreshGrid = true;
					}
					else {
						this.controller.model().updateCounts(chosenPageNum);
					}
				}
				else {
					this.committed = false;
					return;
				}
			}
			else if (selectedAction.equals(StringDecoder.decode(-26903))) {
				this.controller.model().recalcLevel(new Integer(0));
				distributeAcross(records, 0);
				if (!this.committed) {
					return;
				}
				refreshGrid = true;
			}
			else {
				this.controller.model().updateCounts(0);
			}
			this.controller.model().prepareSave();
			this.controller.model().setModified(true);
			if (refreshGrid) {
				this.controller.refreshMainView();
			}
			else {
				this.controller.refreshMainTable();
			}
			return;
		}
		// Unflags every record of an enabled config so that the query result, not earlier locks,
		// decides which records get fixed numbers.
		for (int p = 0; p < records.size(); p++) {
			ReportLine record = (ReportLine)records.elementAt(p);
			f = this.controller.model().configOf(record);
			if (f.getFlagEnabled()) {
				record.setFlagged(new Boolean(false));
			}
		}
		RecordQuery query = new RecordQuery();
		int reportKey = this.controller.model().getCurrentIndex();
		int mode = -1;
		if (selectedAction.equals(StringDecoder.decode(-27020))) {
			mode = 19;
		}
		else if (selectedAction.equals(StringDecoder.decode(-27001))) {
			mode = 199;
		}
		else if (selectedAction.equals(StringDecoder.decode(-26864))) {
			mode = 21;
		}
		else if (selectedAction.equals(StringDecoder.decode(-26840))) {
			mode = 22;
		}
		else {
			if (selectedAction.equals(StringDecoder.decode(-26983))) {
				mode = 16;
			}
			else if (selectedAction.equals(StringDecoder.decode(-26969))) {
				mode = 16;
			}
			else if (selectedAction.equals(StringDecoder.decode(-26947))) {
				mode = 16;
			}
			else {
				// An unrecognised action returns here with committed still true, so process still
				// saves.
				return;
			}
			Object[] options2 = {
				StringDecoder.decode(5458),
				StringDecoder.decode(5466)
			};
			// The default button is the second option, and any answer other than the first one
			// cancels.
			if (JOptionPane.showOptionDialog(this.frame, StringDecoder.decode(-26789), StringDecoder.decode(-27058), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options2, options2[1]) != 0) {
				this.committed = false;
				return;
			}
		}
		matchSet = query.selectNested(records, reportKey, mode);
		applySelection(records, lockedLevels, assignments, f, fieldStart, fieldEnd, matchSet, selectedAction);
	}

	private Object chooseOption(Object[] items, boolean leftSide) {
		String title = StringDecoder.decode(-27058);
		if (leftSide) {
			title = StringDecoder.decode(-27129);
		}
		return showDialog(
			title,
			StringDecoder.decode(-27034),
			(String)items[0],
			(String[])items
		).getResult();
	}

	protected final void applySelection(Vector records, Vector lockedLevels, Vector assignments, ReportConfig f, int fieldStart, int fieldEnd, Vector matchSet, Object descending) {
		boolean descending2 = true;
		// descending holds the chosen action text. One action forces ascending, one keeps
		// descending, and the others ask the user.
		if (descending.equals(StringDecoder.decode(9188))) {
			descending2 = false;
		}
		else if (!descending.equals(StringDecoder.decode(-26749))) {
			Object receivedData = chooseOption(new String[] {
				StringDecoder.decode(-26720),
				StringDecoder.decode(-26693)
			}, false);
			if (receivedData == null) {
				this.committed = false;
				return;
			}
			if (receivedData.equals(StringDecoder.decode(-26693))) {
				descending2 = false;
			}
		}
		Vector list = null;
		ReportLine record = null;
		// matchSet is a Vector of groups, and index restarts at each group. With start 10, end 19
		// and a group of three, descending gives 19, 18, 17 and ascending gives 10, 11, 12.
		for (int unvisitedKey = 0; unvisitedKey < matchSet.size(); unvisitedKey++) {
			list = (Vector)matchSet.elementAt(unvisitedKey);
			for (int index = 0; index < list.size(); index++) {
				record = (ReportLine)list.elementAt(index);
				f = this.controller.model().configOf(record);
				if (f.getFlagEnabled()) {
					int start = getStart(f);
					int end = getEnd(f);
					if (descending2) {
						record.setLineCount(new Integer(end - index));
					}
					else {
						record.setLineCount(new Integer(start + index));
					}
					record.setFlagged(new Boolean(true));
				}
			}
		}
		// Rebuilt from the now flagged records so that the random pass below leaves their slots
		// alone.
		lockedLevels.removeAllElements();
		for (int i = 0; i < records.size(); i++) {
			record = (ReportLine)records.elementAt(i);
			if (record.getFlagged()) {
				lockedLevels.addElement(record.getEndCode());
			}
		}
		for (int i = 0; i < assignments.size(); i++) {
			f = (ReportConfig)assignments.elementAt(i);
			if (f.getFlagEnabled()) {
				int start = getStart(f);
				int end = getEnd(f);
				// targetKey 0 makes assignSlots ignore the reference, so every remaining unflagged
				// record of the config competes for the free slots.
				assignSlots(records, f, start, end + 1, lockedLevels, 0, end + 1 - start);
			}
		}
		// Clears the flags again for enabled configs, so the flags act as locks only during this
		// method.
		for (int i = 0; i < records.size(); i++) {
			ReportLine p = (ReportLine)records.elementAt(i);
			ReportConfig n = this.controller.model().configOf(p);
			if (n.getFlagEnabled()) {
				p.setFlagged(new Boolean(false));
			}
		}
	}

	/**
	 * Collects up to availableSlots free slots from [start, upper), skipping locked ones. Each
	 * matching unflagged record then takes a random slot from that list, and the slot is removed
	 * so no two records share it. Once no free slot is left, the remaining matching records keep
	 * the slot they had. Returns the number of slots scanned.
	 */
	private int assignSlots(Vector records, ReportConfig config, int start, int upper, Vector lockedLevels, int targetKey, int availableSlots) {
		Vector availableList = new Vector();
		ReportConfig assignedConfig = null;
		int counter = 0;
		for (int slot = start; slot < upper; slot++) {
			// Counts locked slots too. For example, start 1 with slot 2 locked and two slots
			// wanted scans 1, 2, 3 and returns 3, with the free list holding 1 and 3.
			counter++;
			if (!lockedLevels.contains(new Integer(slot))) {
				availableList.addElement(new Integer(slot));
				if (availableList.size() == availableSlots) {
					break;
				}
			}
		}
		for (int index = 0; index < records.size(); index++) {
			ReportLine p = (ReportLine)records.elementAt(index);
			assignedConfig = this.controller.model().configOf(p);
			if (assignedConfig.equals(config) && !p.getFlagged() && (targetKey == 0 || p.getReference().intValue() == targetKey)) {
				if (availableList.size() == 0) {
					break;
				}
				// The modulo maps the scaled random value into 0 to size − 1. For example, 0.4567
				// × 1000 = 456.7, and 456.7 % 3 gives index 0.
				int i = (int)(Math.random() * 1000 % availableList.size());
				Integer slotValue = (Integer)availableList.elementAt(i);
				availableList.removeElementAt(i);
				p.setLineCount(slotValue);
			}
		}
		return counter;
	}

	private boolean confirmOverwrite(Vector records) {
		ReportLine record = null;
		ReportConfig f = null;
		for (int i = 0; i < records.size(); i++) {
			record = (ReportLine)records.elementAt(i);
			f = this.controller.model().configOf(record);
			// Only a record of an enabled config with a non-zero end code and some slot or status
			// text triggers the warning. The first such record decides the answer for all, and
			// with none the method returns true without asking.
			if (!f.getFlagEnabled() || record.getEndCode().intValue() == 0 || (record.getSlotText(0).length() <= 0 && record.getStatusText().length() <= 0)) {
				continue;
			}
			Object[] options = {
				StringDecoder.decode(29652),
				StringDecoder.decode(5466)
			};
			if (JOptionPane.showOptionDialog(
				this.frame,
				StringDecoder.decode(-26573),
				StringDecoder.decode(-26483),
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE,
				null,
				options,
				options[1]
			) == 0)
				return true;
			return false;
		}
		return true;
	}

	private void resetSelected(Vector records) {
		ReportLine record = null;
		ReportConfig f = null;
		for (int p = 0; p < records.size(); p++) {
			record = (ReportLine)records.elementAt(p);
			f = this.controller.model().configOf(record);
			if (f.getFlagEnabled() && !record.getFlagged()) {
				record.setLineCount(new Integer(0));
			}
		}
	}

	/**
	 * g false counts flagged records of other configs whose end code lies in f's range. g true
	 * counts records whose config is disabled. The label of the first config whose count plus
	 * those records exceeds its width is returned. For example, range 10–19 holds 10 slots, so
	 * count 8 plus 3 records is 11, which overflows.
	 */
	private String findOverflowLabel(Vector records, boolean g) {
		String hopeless = "";
		String fieldVersion = this.controller.model().getTitle();
		Vector assignments = null;
		ReportConfig f = null;
		ReportConfig zone = null;
		ReportLine record = null;
		int fr = 0;
		// The single-config mode is checked separately in process, so it is exempt here.
		if (fieldVersion.equals(StringDecoder.decode(2126))) {
			return hopeless;
		}
		assignments = this.controller.model().visibleEntries();
		for (int i = 0; i < assignments.size(); i++) {
			f = (ReportConfig)assignments.elementAt(i);
			if (!f.getFlagEnabled()) {
				continue;
			}
			fr = 0;
			for (int p = 0; p < records.size(); p++) {
				record = (ReportLine)records.elementAt(p);
				zone = this.controller.model().configOf(record);
				if (record.getEndCode().intValue() != 0) {
					if (!g) {
						if (record.getFlagged() && !zone.equals(f) && record.getEndCode().intValue() >= getStart(f) && record.getEndCode().intValue() <= getEnd(f)) {
							fr++;
						}
					}
					else if (!zone.getFlagEnabled() && !zone.equals(f) && record.getEndCode().intValue() >= getStart(f) && record.getEndCode().intValue() <= getEnd(f)) {
						fr++;
					}
				}
			}
			if (fr > 0 && f.getCount() + fr > getEnd(f) - getStart(f) + 1) {
				return f.getLabel();
			}
		}
		return hopeless;
	}

	private void distributeAcross(Vector records, int chosenPageNum) {
		Object[] options2 = {
			StringDecoder.decode(29652),
			StringDecoder.decode(5466)
		};
		// chosenPageNum is used only in this prompt, shown one-based.
		if (JOptionPane.showOptionDialog(
			this.frame,
			StringDecoder.decode(-26667) + (chosenPageNum + 1) + StringDecoder.decode(-26615),
			StringDecoder.decode(-26595),
			JOptionPane.OK_CANCEL_OPTION,
			JOptionPane.PLAIN_MESSAGE,
			null,
			options2,
			options2[0]
		) != 0) {
			this.committed = false;
			return;
		}
		int mode = 0;
		Vector matchSet2 = new Vector();
		RecordQuery query = new RecordQuery();
		int reportKey = this.controller.model().getCurrentIndex();
		// The locked flag selects query mode 1616 with result type 7. Otherwise team or
		// alternate-source models use mode 15, and the rest use mode 11, both with type 1.
		if (this.controller.model().getLockedFlag()) {
			mode = 1616;
			matchSet2 = query.selectNested(records, reportKey, mode);
			this.controller.model().applyResults(matchSet2, 7, "", 0);
		}
		else if (this.controller.model().isTeam() || this.controller.model().isAltSource()) {
			mode = 15;
			matchSet2 = query.selectNested(records, reportKey, mode);
			this.controller.model().applyResults(matchSet2, 1, "", 0);
		}
		else {
			mode = 11;
			matchSet2 = query.selectNested(records, reportKey, mode);
			this.controller.model().applyResults(matchSet2, 1, "", 0);
		}
		ReportLine record = null;
		ReportConfig f = null;
		int snapshot = 0;
		for (int i = 0; i < records.size(); i++) {
			record = (ReportLine)records.elementAt(i);
			snapshot = 0;
			if (this.controller.model().getLockedFlag()) {
				snapshot = record.getSnapshotV();
			}
			else {
				snapshot = record.getSnapshotT();
			}
			// A zero snapshot clears the slot. Otherwise the slot is one-based from the range
			// start, so start 20 and snapshot 3 give 22. Records of disabled configs with a
			// non-zero snapshot are left as they were.
			if (snapshot == 0) {
				record.setLineCount(new Integer(0));
			}
			else {
				f = this.controller.model().configOf(record);
				if (f.getFlagEnabled()) {
					int startCode = getStart(f);
					record.setLineCount(new Integer(startCode + snapshot - 1));
				}
			}
		}
	}

	/**
	 * Every range check and assignment in this class reads bounds through these two methods, so
	 * overriding them changes all of the checks and assignments together. The range is inclusive.
	 */
	protected int getStart(ReportConfig f) {
		return f.getPages();
	}

	protected int getEnd(ReportConfig f) {
		return f.getEndPage();
	}

	protected final OptionDialog showDialog(String title, String text, String cancelText, String[] options) {
		// The frame must be a MainFrame, because both the constructor and centerWindow cast to it.
		OptionDialog m = new OptionDialog((MainFrame)this.frame, title, text, cancelText, options);
		m.addOkListener(new DialogOkListener(this, m));
		m.addApplyListener(new DialogCloser(m));
		((MainFrame)this.frame).centerWindow(m);
		return m;
	}
}
