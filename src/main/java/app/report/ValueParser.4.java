package app.report;

import app.dialog.ResultState;
import app.dialog.TabbedOptionsDialog;
import app.text.StringDecoder;
import java.util.BitSet;
import java.util.Vector;

public class ValueParser {

	private BitSet seenIds = new BitSet();
	protected String baseTitle = StringDecoder.decode(10117);
	protected String[] headerLabels = 
			{ StringDecoder.decode(10122), 
				StringDecoder.decode(10127), 
				StringDecoder.decode(10154), 
				StringDecoder.decode(10175), 
				"", "", "", "", "", "", "", "" 
			};
	protected String[] captions = 
			{ StringDecoder.decode(10187),
				StringDecoder.decode(10204), 
				StringDecoder.decode(10220), 
				StringDecoder.decode(10243), 
				StringDecoder.decode(10263), 
				StringDecoder.decode(10284), 
				"", "", "", "", "", "" 
			};
	protected String[] bodyLabels = 
			{ StringDecoder.decode(10301), 
				StringDecoder.decode(10318), 
				"", "", "", "", "", "", "", "", "", "" 
			};
	protected String[] blanks = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
	protected Vector allRows = new Vector();
	protected int table;
	protected int align = 0;
	protected int mode;
	protected int count;
	protected int[] settings = { 1, 0, 1 };
	 
	protected int[] defaults = { 1, 0, 1 };
	protected String tblKeyCol = new String();
   protected String text = new String();
	protected Vector allCells = new Vector();
	protected Vector pgSet = new Vector();
	protected Vector pages = new Vector();
	protected Vector filtered = new Vector();
	protected Vector inner = new Vector();
	protected Vector stack = new Vector();
	protected Vector extras = new Vector();
	protected ReportConfig top, groups;
	protected DataSource parent = new DataSource();
	protected DataSource colTxt = new DataSource();
	private Vector[] vQuery = new Vector[4];
	private Vector vType = new Vector();
	private String innerString = new String();
	private boolean innerFloat = false;
	private int[] types = { 0 };
	private int current;
	protected boolean[] seqC = new boolean[20];
	protected int flagCount = 0;
	protected int[] levels = new int[4];
	protected int level = 0;

	// Clears the per-line positions, sizes each group's term tables and places every line in the first column.
	private void prepareBlocks() {
		for (int i = 0; i < allCells.size(); i++) {
			ReportLine m_ = (ReportLine) allCells.elementAt(i);
			for (int j = 0; j < 3; j++) {
				m_.setStartAt(0, j);
				m_.setEndAt(0, j);
				m_.setCountAt(0, j);
				m_.setTextAt("", j);
				m_.setLabelText("", j);
			}
		}
		Vector vt = getItems();
		RecordQuery rq = new RecordQuery();
		for (int i = 0; i < vt.size(); i++) {
			ReportConfig m_ = (ReportConfig) vt.elementAt(i);
			if (getSecondaryMode() == 0) {
				initLevelCounts();
			}
			int nCounter = m_.getCounter();
			int pSize = m_.getLineLimit();
			// A negative limit, or one at or above the counter, leaves the counter as it is.
			// Otherwise the limit caps it.
			if (pSize < 0 || pSize >= nCounter) {
			} else {
				nCounter = pSize;
			}
			int nBlocks = 0;
			nBlocks = parseLevel(m_.getHeader());
			int nRows;
			// Remainders of 0 to 2 round down and larger ones round up: 10 lines over 4 blocks
			// gives 2 rows, 11 over 4 gives 3. A zero from parseLevel makes the modulo throw
			// ArithmeticException.
			if ((nCounter % nBlocks) <= 2) {
				nRows = nCounter / nBlocks;
			} else {
				nRows = nCounter / nBlocks + 1;
			}
			int[][] iMatrix1 = new int[nBlocks + 2][nRows];
			int[][] iMatrix2 = new int[nBlocks + 2][nRows];
			m_.initLeftCounts(nBlocks + 2, nRows);
			m_.initLeftTerms(nBlocks + 2, nRows);
		}
		Vector vPages = rq.selectNested(pgSet, getMode(), 500);
		for (int i = 0; i < vPages.size(); i++) {
			Vector vSet = (Vector) vPages.elementAt(i);
			for (int j = 0; j < vSet.size(); j++) {
				ReportLine m_ = (ReportLine) vSet.elementAt(j);
				ReportConfig grp = resolveTable(m_);
				// Once a page passes its group's line limit, the rest of that page is skipped.
				// Those lines keep the zeroed positions set above.
				if (j < grp.getLineLimit()) {
				} else {
					break;
				}
				int bSize = parseLevel(grp.getHeader());
				// This local shadows the pages field for the rest of the loop.
				int pages = grp.getLeftCountWidth();
				// This is the 1-based block holding the ordinal, capped at the block count.
				// Ordinal 7 with block size 3 gives 3, or 2 if there are only 2 blocks.
				int nStart = clampBlocks(m_.getOrdinal(), bSize, pages);
				// This is the 1-based position inside the block. Ordinal 7 with size 3 gives 1,
				// and ordinal 6 gives 3. Past the last block it keeps growing: ordinal 14, size 3,
				// 4 blocks gives 5.
				int nEnd = computeRemainder(m_.getOrdinal().intValue(), bSize, nStart, pages);
				m_.setStartAt(nStart, 0);
				m_.setEndAt(nEnd, 0);
				DateFormatter d = new DateFormatter();
				// The text carries the blocks before the start (nStart - 1). The label carries the
				// blocks after it (pages - nStart).
				String szLine1 = d.formatRange(nStart - 1, grp.getColumnTitle(0), grp.getFooter());
				m_.setTextAt(szLine1, 0);
				String szLine2 = d.formatRange(pages - nStart, grp.getColumnTitle(0), grp.getFooter());
				m_.setLabelText(szLine2, 0);
			}
		}
	}

	/**
	 * Mode 2 uses the parent of the line's table, mode 0 the first group, and any other mode the
	 * line's own table.
	 */
	private ReportConfig resolveTable(ReportLine m_) {
		int mode = getMode();
		if (mode == 2) {
			return m_.getStringTable().getParent();
		}
		else if (mode == 0) {
			return (ReportConfig) getGroupsG().elementAt(0);
		} else {
			return m_.getStringTable();
		}
	}

	// Moves lines listed in the secondary table (id, column) into the given column and recomputes their positions.
	private void applyOverflow() {
		ReportLine m_;
		Integer x, y;
		int blockId, colId;
		int blockSize;
		int indexInit, indexEnd;
		String szLine1, szLine2;
		Vector vRow = getSecondary();
		// The secondary table needs at least four vectors. Index 0 holds line ids and index 3
		// holds the target columns.
		if (vRow.size() < 4) {
			return;
		}
		Vector vG = (Vector) vRow.elementAt(0);
		Vector vI = (Vector) vRow.elementAt(3);
		if (vG.size() == 0) {
			return;
		}
		// The column list is padded with empty strings until it has one entry per id.
		if (vG.size() != vI.size()) {
			for (int i = 0; i < vG.size(); i++) {
				if (vG.size() > vI.size()) {
					vI.addElement(new String());
				} else {
					break;
				}
			}
		}
		for (int i = 0; i < vG.size(); i++) {
			x = toInteger(vG.elementAt(i));
			y = toInteger(vI.elementAt(i));
			if (x != null && y != null) {
				blockId = x.intValue();
				colId = y.intValue();
			} else {
				continue;
			}
			// Only positive ids and columns 1 to 3 are applied. Anything else is skipped silently.
			if (blockId <= 0 || colId <= 0) {
				continue;
			}
			if (colId > 3) {
				continue;
			}
			m_ = findById(x);
			if (m_ == null) {
				continue;
			}
			blockSize = m_.getSlotCount(colId - 1);
			if (blockSize <= 0) {
				continue;
			}
			ReportConfig m_inner = resolveTable(m_);
			int curPages = parseLevel(m_inner.getHeader());
			// The column is 1-based here. The count goes to slot colId - 1, while start, end and
			// the texts below go to slot colId.
			int tRow = m_inner.allocateTerm(blockSize, blockId, colId - 1);
			m_.setCountAt(tRow, colId - 1);
			// Column 3 only records its term count; no positions or texts are written for it.
			if (colId >= 3) {
				continue;
			}
			indexInit = computeShift(tRow, blockSize, curPages, m_inner.getLeftCountWidth(), m_inner.getScaleDigits());
			indexEnd = computeEnd(blockSize, indexInit, tRow, curPages, m_inner.getScaleDigits());
			m_.setStartAt(indexInit, colId);
			m_.setEndAt(indexEnd, colId);
			DateFormatter d = new DateFormatter();
			szLine1 = d.formatRange(indexInit - 1, m_inner.getColumnTitle(colId), m_inner.getFooter());
			m_.setTextAt(szLine1, colId);
			szLine2 = d.formatRange(m_inner.getLeftCountWidth() - indexInit, m_inner.getColumnTitle(colId), m_inner.getFooter());
			m_.setLabelText(szLine2, colId);
		}
	}

	/**
	 * The call passes tRow as nPages and curPages as szPage, so go by position, not by name. A
	 * start equal to the block size ends at tRow. A smaller start ends at curPages, or one less
	 * when tRow is 1 and the scale is 2. A larger start ends at 1, or 2 when tRow equals curPages
	 * and the scale is 2.
	 */
	private int computeEnd(int blockSize, int nStart, int nPages, int szPage, int centiles) {
		if (blockSize == nStart) {
			return nPages;
		} else if (blockSize > nStart) {
			if (nPages == 1 && centiles == 2) {
				return szPage - 1;
			} else {
				return szPage;
			}
		} else {
			if (nPages == szPage && centiles == 2) {
				return 2;
			} else {
				return 1;
			}
		}
	}

	/**
	 * Callers pass tRow, blockSize, curPages, left-count width and scale digits in that order. The
	 * first `centiles` rows shift back by one and the last `centiles` rows shift forward by one.
	 * For block 5, scale 2, 10 pages: row 2 gives 4, row 9 gives 6 (5 if the width is 5), and row
	 * 5 gives 5.
	 */
	private int computeShift(int tRow, int blockSize, int nPages, int nSize, int centiles) {
		// For a block size of 1 in the first two rows, this returns 1 rather than dropping to 0.
		if (blockSize == 1 && tRow <= 2) {
			return blockSize;
		} else if (tRow <= centiles) {
			return blockSize - 1;
		} else if (tRow > nPages - centiles) {
			if (blockSize == nSize) {
				return blockSize;
			} else {
				return blockSize + 1;
			}
		} else {
			return blockSize;
		}
	}

	private int clampBlocks(int curRow, int blockSize, int setSize) {
		int nStart = 0;
		if (curRow <= blockSize) {
			nStart = 1;
		} else {
			if (curRow % blockSize == 0) {
				nStart = curRow / blockSize;
			} else {
				nStart = curRow / blockSize + 1;
			}
		}
		if (nStart > setSize) {
			return setSize;
		} else {
			return nStart;
		}
	}

	/**
	 * nStart is passed in but does not affect the result.
	 */
	private int computeRemainder(int jRow, int blockSize, int nStart, int nSize) {
		if (jRow <= blockSize) {
			return jRow;
		} else if (jRow > blockSize * nSize) {
			return blockSize + jRow % blockSize;
		} else {
			if (jRow % blockSize == 0) {
				return blockSize;
			} else {
				return jRow % blockSize;
			}
		}
	}

	public final Object[][] buildConflictTable() {
		Vector vData = null;
		Vector vResults = new Vector();
		Vector vt = new Vector();
		// Vector.clone is shallow. The query works on its own list, but the rows are shared.
		Vector vu = (Vector) allRows.clone();
		RecordQuery rq = new RecordQuery();
		Vector vGroups = rq.select(vu, 8);
		vData = (Vector) vGroups.elementAt(0);
		ReportLine m_1 = null;
		ReportLine m_2 = null;
		ReportLine m_3 = newRecord();
		// Matched indexes are recorded so later passes skip them. The outer row keeps scanning, so
		// it can pair with more than one row.
		for (int i = 0; i < vData.size(); i++) {
			m_1 = (ReportLine) vData.elementAt(i);
			if (vt.contains(new Integer(i))) {
				continue;
			}
			for (int j = 0; j < vData.size(); j++) {
				if (i == j) {
					continue;
				}
				if (vt.contains(new Integer(j))) {
					continue;
				}
				m_2 = (ReportLine) vData.elementAt(j);
				if (m_1.matchesRow(m_2)) {
					vResults.addElement(m_1);
					vResults.addElement(m_2);
					// The same blank record follows every matched pair as a separator row.
					vResults.addElement(m_3);
					vt.addElement(new Integer(i));
					vt.addElement(new Integer(j));
				}
			}
		}
		// The columns are forename, surname, job title, department and type code.
		Object[][] aRows = new Object[vResults.size()][5];
		m_1 = null;
		for (int i = 0; i < vResults.size(); i++) {
			m_1 = (ReportLine) vResults.elementAt(i);
			aRows[i][0] = m_1.getForename();
			aRows[i][1] = m_1.getSurname();
			aRows[i][2] = m_1.getJobTitle();
			aRows[i][3] = m_1.getDepartment();
			aRows[i][4] = m_1.getTypeCode();
		}
		return aRows;
	}

	/**
	 * This returns only values that occur at least twice, each listed once. Mode 1 compares the
	 * Integer end code untrimmed; the other modes compare trimmed strings.
	 */
	public final Vector collectDistinctValues(int mode) {
		Vector vGroups = null;
		ReportLine ml = null;
		RecordQuery rq = new RecordQuery();
		if (mode == 5) {
			vGroups = rq.select(allRows, 29);
		} else if (mode == 3) {
			vGroups = rq.select(allRows, 27);
		} else if (mode == 4) {
			vGroups = rq.select(allRows, 28);
		} else if (mode == 2) {
			vGroups = rq.select(allRows, 26);
		} else if (mode == 1) {
			vGroups = rq.select(allRows, 5);
		} else {
			vGroups = rq.select(allRows, 25);
		}
		Vector vt = new Vector();
		Vector vResults = new Vector();
		Object szData = null;
		ml = null;
		Vector vData = null;
		for (int i = 0; i < vGroups.size(); i++) {
			vData = (Vector) vGroups.elementAt(i);
			for (int j = 0; j < vData.size(); j++) {
				ml = (ReportLine) vData.elementAt(j);
				if (mode == 5) {
					szData = ml.getRemark().trim();
				} else if (mode == 3) {
					szData = ml.getExtraB().trim();
				} else if (mode == 4) {
					szData = ml.getPriority().trim();
				} else if (mode == 2) {
					szData = ml.getRegion().trim();
				} else if (mode == 1) {
					szData = ml.getEndCode();
				} else {
					szData = ml.getComment().trim();
				}
				if (vt.contains(szData)) {
					if (!vResults.contains(szData)) {
						vResults.addElement(szData);
					}
				} else {
					vt.addElement(szData);
				}
			}
		}
		return vResults;
	}

	public final ReportLine findByCode(String szCode) {
		ReportLine m_ = null;
		Vector vt = null;
		// Only codes of exactly 7 characters are searched. A null code throws.
		if (szCode.length() == 7) {
			vt = getItemList();
		} else {
			return null;
		}
		for (int i = 0; i < vt.size(); i++) {
			m_ = (ReportLine) vt.elementAt(i);
			if (m_.getComment().equals(szCode)) {
				return m_;
			} else {
				continue;
			}
		}
		return null;
	}

	public final Integer lookupIdByName(String name) {
		ReportLine m_ = null;
		Vector vt = null;
		// The name is not trimmed but the remark is, so a name with outer spaces never matches.
		// Both "blank" and "not found" return 0.
		if (name.trim().length() > 0) {
			vt = getVisibleRowList();
		} else {
			return new Integer(0);
		}
		for (int i = 0; i < vt.size(); i++) {
			m_ = (ReportLine) vt.elementAt(i);
			if (m_.getRemark().trim().equals(name)) {
				return m_.getEndCode();
			} else {
				continue;
			}
		}
		return new Integer(0);
	}

	public final ReportLine findById(Integer code) {
		ReportLine m_ = null;
		Vector vt = null;
		// A non-positive code returns null without searching.
		if (code.intValue() > 0) {
			vt = getVisibleRowList();
		} else {
			return null;
		}
		for (int i = 0; i < vt.size(); i++) {
			m_ = (ReportLine) vt.elementAt(i);
			if (m_.getEndCode().equals(code)) {
				return m_;
			} else {
				continue;
			}
		}
		return null;
	}

	public final void refreshOrdering() {
		ReportLine m_ = null;
		PageSet m_p = null;
		ReportConfig m_inner = null;
		for (int i = 0; i < allRows.size(); i++) {
			m_ = (ReportLine) allRows.elementAt(i);
			applyFormat(m_);
		}
		for (int i = 0; i < pgSet.size(); i++) {
			m_ = (ReportLine) pgSet.elementAt(i);
			applyFormat(m_);
		}
		if (isSplitCategory()) {
			for (int i = 0; i < pages.size(); i++) {
				m_p = (PageSet) pages.elementAt(i);
				applyFormat(m_p);
			}
		}
		// Cleared so each parent is collected once per refresh. BitSet.set throws on a negative
		// group id.
		seenIds.clear();
		Vector v = new Vector();
		Vector vExt = new Vector();
		for (int i = 0; i < getGroupsE().size(); i++) {
			bindEntry((ReportConfig) getGroupsE().elementAt(i), v);
		}
		// Sort the collected parent entries by their group id.
		Integer[] tmp = new Integer[v.size()];
		int[] idx = new int[v.size()];
		for (int i = 0; i < v.size(); i++) {
			m_inner = (ReportConfig) v.elementAt(i);
			tmp[i] = new Integer(m_inner.getGroupId());
			idx[i] = i;
		}
		Sorter q = new Sorter();
		q.sort(tmp, idx);
		for (int i = 0; i < v.size(); i++) {
			vExt.addElement((ReportConfig) v.elementAt(idx[i]));
		}
		vExt = (Vector) vExt.clone();
		storeEntries(vExt, align);
	}

	/**
	 * This links to the first header row with the same group id. A parent with id 0 is linked but
	 * never collected. Passing null for vt only links. With no match, the entry falls back to
	 * groups with column count 0.
	 */
	public final void bindEntry(ReportConfig m_inner, Vector vt) {
		ReportConfig m_outer = null;
		for (int i = 0; i < headerRows().size(); i++) {
			m_outer = (ReportConfig) headerRows().elementAt(i);
			if (m_inner.getParentGroupId() == m_outer.getGroupId()) {
				m_inner.setParent(m_outer);
				if (m_outer.getGroupId() != 0 && !seenIds.get(m_outer.getGroupId()) && vt != null) {
					seenIds.set(m_outer.getGroupId());
					vt.addElement(m_outer);
				}
				return;
			}
		}
		m_inner.setParent(groups);
		m_inner.setColumnCount(0);
	}

	public final void applyFormat(ReportLine m_) {
		// Example: count 10, type code 4, type index 2 gives 8. A type code of 0 uses the index
		// alone. A non-positive result falls back to top.
		int test = count - m_.getTypeCode().intValue() + m_.getTypeIndex(getCurrentIndex()).intValue();
		if (m_.getTypeCode().intValue() == 0) {
			test = m_.getTypeIndex(getCurrentIndex()).intValue();
		}
		if (test > 0) {
			m_.setStringTable(matchEntry(test, m_.getOwnerCode()));
		} else {
			m_.setStringTable(top);
		}
	}

	/**
	 * The first entry in list order whose inclusive start..end range holds the value wins. Entries
	 * with a prefix also need the owner code to equal it. Reordering the entries changes which one
	 * matches.
	 */
	private ReportConfig matchEntry(int test, String szCode) {
		ReportConfig ml = null;
		for (int i = 0; i < getGroupsE().size(); i++) {
			ml = (ReportConfig) getGroupsE().elementAt(i);
			if (ml.getPrefix().length() <= 0) {
				if (test >= ml.getStartIndex() && test <= ml.getEndIndex()) {
					return ml;
				}
			} else {
				if (test >= ml.getStartIndex() && test <= ml.getEndIndex() && ml.getPrefix().equals(szCode)) {
					return ml;
				}
			}
		}
		return top;
	}

	public Vector identityFilter(Vector vt) {
		return vt;
	}

	// Recounts the visible lines per entry and returns the entries that have any, numbered in order.
	public final Vector collectVisible(Vector vRecords, boolean isParent) {
		ReportConfig m_ = null;
		// This local shadows the count field.
		int count = 0;
		for (int i = 0; i < vRecords.size(); i++) {
			m_ = (ReportConfig) vRecords.elementAt(i);
			m_.setCount(0);
			m_.setCounter(0);
		}
		ReportLine ml = null;
		Vector vt = identityFilter(getVisibleRowList());
		for (int i = 0; i < vt.size(); i++) {
			ml = (ReportLine) vt.elementAt(i);
			if (isParent) {
				m_ = ml.getStringTable().getParent();
			} else {
				m_ = ml.getStringTable();
			}
			if (ml.getGroupText().length() > 1) {
				m_.incrementCounter();
			}
			m_.incrementCount();
		}
		Vector vGroupsTmp = new Vector();
		for (int i = 0; i < vRecords.size(); i++) {
			m_ = (ReportConfig) vRecords.elementAt(i);
			if (m_.getCount() != 0) {
				m_.setPosition(new Integer(count));
				count++;
				vGroupsTmp.addElement(m_);
			}
		}
		return vGroupsTmp;
	}

	/**
	 * A header row is added only when none has this group id yet. It uses the parent source for
	 * both primary and secondary.
	 */
	public final void ensureEntry(int mode) {
		ReportConfig m_ = null;
		for (int i = 0; i < headerRows().size(); i++) {
			m_ = (ReportConfig) headerRows().elementAt(i);
			if (m_.getGroupId() == mode) {
				return;
			}
		}
		ReportConfig m_inner = createCellAt(mode, false);
		m_inner.setPrimarySource(parent);
		m_inner.setSecondarySource(parent);
		m_inner.setTextSource(colTxt);
		headerRows().addElement(m_inner);
	}

	public final void renumberEntries() {
		ReportConfig m_ = null;
		for (int i = 0; i < getGroupsE().size(); i++) {
			m_ = (ReportConfig) getGroupsE().elementAt(i);
			// Ids are 1-based in list order.
			m_.setGroupId(i + 1);
		}
	}

	public final Vector visibleEntries() {
		ReportConfig m_ = null;
		// Mode 0 is a single group whose count is refreshed from the visible lines. Unknown modes
		// get an empty list.
		switch (getMode()) {
			case 0:
				m_ = (ReportConfig) getGroupsG().elementAt(0);
				m_.setCount(identityFilter(getVisibleRowList()).size());
				return getGroupsG();
			case 1:
				return collectVisible(getGroupsE(), false);
			case 2:
				return collectVisible(headerRows(), true);
			default:
				return new Vector();
		}

	}

	public final Vector allEntries() {
		ReportConfig m_ = null;
		switch (getMode()) {
			case 0:
				m_ = (ReportConfig) getGroupsG().elementAt(0);
				m_.setCount(getVisibleRowList().size());
				return getGroupsG();
			case 1:
				return getGroupsE();
			case 2:
				return headerRows();
			default:
				return new Vector();
		}

	}

	public final Object[] entryLabels() {
		return labelsFor(false, 0);
	}

	public final Object[] labelsFor(boolean isAll, int group) {
		ReportConfig m_ = null;
		Vector v = null;
		String[] tmp = null;
		if (group == 0) {
			if (isAll) {
				v = allEntries();
			} else {
				v = visibleEntries();
			}
		} else {
			if (isAll) {
				if (group == 1) {
					v = getGroupsE();
				} else {
					v = headerRows();
				}
			} else {
				if (group == 1) {
					v = collectVisible(getGroupsE(), false);
				} else {
					v = collectVisible(headerRows(), true);
				}
			}
		}
		tmp = new String[v.size()];
		for (int i = 0; i < v.size(); i++) {
			m_ = (ReportConfig) v.elementAt(i);
			tmp[i] = m_.getLabel();
		}
		return tmp;
	}

	public final Vector queryWithOutput(TabbedOptionsDialog o, Vector vLogs) {
		// vLogs replaces the visible rows as the rows to filter.
		return filterMatches(o.getGeneralValues(), o.getAdvancedValues(), o.getNetworkValues(), o.getSecurityValues(), o.getExtraValues(), false, 2000, false, vLogs);
	}

	public final Vector queryByColumns(Object[] oMisc, Object[] oDivision, boolean isList) {
		return filterMatches(oMisc, oDivision, null, null, null, isList, 2000, false, null);
	}

	public final Vector queryWithFlags(TabbedOptionsDialog o, boolean isList, boolean isPages) {
		if (o == null) {
			return filterMatches(null, null, null, null, null, isList, 2000, false, null);
		} else {
			return filterMatches(o.getGeneralValues(), o.getAdvancedValues(), o.getNetworkValues(), o.getSecurityValues(), o.getExtraValues(), isList, 2000, false, null);
		}
	}

	public Vector queryByModel(TabbedOptionsDialog o, boolean isList) {
		if (o == null) {
			return filterMatches(null, null, null, null, null, isList, 2000, false, null);
		} else if (o instanceof ResultState) {
			// The dialog's own limit replaces the default 2000.
			return filterMatches(o.getGeneralValues(), o.getAdvancedValues(), o.getNetworkValues(), o.getSecurityValues(), o.getExtraValues(), isList, ((ResultState) o).getLimit(), false, null);
		} else {
			return filterMatches(o.getGeneralValues(), o.getAdvancedValues(), o.getNetworkValues(), o.getSecurityValues(), o.getExtraValues(), isList, 2000, false, null);
		}
	}

	// An empty or null filter array accepts every value of its column.
	public final Vector filterMatches(Object[] oMisc, Object[] oEmail, Object[] oDepartment, Object[] oTitle, Object[] oRegion, boolean isList, int lMax, boolean isExport, Vector vOverride) {
		Vector vRows = null, vApply = null;
		boolean modeLabels = false;
		boolean modeCats = false;
		boolean modeOwners = false;
		boolean modeRemark = false;
		boolean modePrediction = false;
		ReportLine m_ = null;
		if (vOverride == null) {
			if (isList) {
				vRows = getGroupsI();
			} else {
				vRows = getVisibleRows(isExport);
			}
		} else {
			vRows = vOverride;
		}
		vApply = new Vector();
		for (int i = 0; i < vRows.size(); i++) {
			m_ = (ReportLine) vRows.elementAt(i);
			modeLabels = false;
			modeCats = false;
			modeOwners = false;
			modeRemark = false;
			modePrediction = false;
			String szMisc = m_.getStringTable().getLabel();
			String szEmail = null;
			if (m_.getStringTable().getParent() != null) {
				szEmail = m_.getStringTable().getParent().getLabel();
			} else {
				szEmail = new String();
			}
			String szDepartment = m_.getDepartment();
			String szTitle = m_.getJobTitle();
			String szRegion = m_.getNotes();
			if (oMisc == null || oMisc.length == 0) {
				modeLabels = true;
			} else {
				for (int j = 0; j < oMisc.length; j++) {
					if (((String) oMisc[j]).equals(szMisc)) {
						modeLabels = true;
						break;
					}
				}
			}
			if (oEmail == null || oEmail.length == 0) {
				modeOwners = true;
			} else {
				for (int j = 0; j < oEmail.length; j++) {
					if (((String) oEmail[j]).equals(szEmail)) {
						modeOwners = true;
						break;
					}
				}
			}
			if (oDepartment == null || oDepartment.length == 0) {
				modeCats = true;
			} else {
				for (int j = 0; j < oDepartment.length; j++) {
					if (((String) oDepartment[j]).equals(szDepartment)) {
						modeCats = true;
						break;
					}
				}
			}
			if (oTitle == null || oTitle.length == 0) {
				modeRemark = true;
			} else {
				for (int j = 0; j < oTitle.length; j++) {
					if (((String) oTitle[j]).equals(szTitle)) {
						modeRemark = true;
						break;
					}
				}
			}
			if (oRegion == null || oRegion.length == 0) {
				modePrediction = true;
			} else {
				for (int j = 0; j < oRegion.length; j++) {
					if (((String) oRegion[j]).equals(szRegion)) {
						modePrediction = true;
						break;
					}
				}
			}
			if (modeLabels && modeCats && modeRemark && modeOwners && modePrediction && m_.getRowLimit().intValue() <= lMax) {
				vApply.addElement(m_);
			} else {
				continue;
			}
		}
		return vApply;
	}

	public final Vector recordsWithKey(String szCode) {
		Vector vRows = visibleEntries();
		Vector vRowsNew = new Vector();
		ReportConfig m_inner = null;
		for (int i = 0; i < vRows.size(); i++) {
			m_inner = (ReportConfig) vRows.elementAt(i);
			if (m_inner.getLabel().equals(szCode)) {
				break;
			} else {
				// When nothing matches, m_inner ends the loop as null and an empty list is
				// returned.
				m_inner = null;
			}
		}
		if (m_inner != null) {
			ReportLine m_ = null;
			Vector vUsers = getVisibleRowList();
			for (int i = 0; i < vUsers.size(); i++) {
				m_ = (ReportLine) vUsers.elementAt(i);
				if (getSecondaryCell(m_).equals(m_inner)) {
					vRowsNew.addElement(m_);
				}
			}
		}
		return vRowsNew;
	}
}
