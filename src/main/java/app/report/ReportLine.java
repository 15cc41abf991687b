/*
 * Keeps the state of a single line and turns it into display values. Identity text is read from
 * and written to Vectors, and the line also holds per-cell counts, indexes and amounts with
 * scoring methods over them, a grid of display rows, slot objects that fix a level, and copies of
 * earlier values taken by snapshot. Rows come in through the Vector constructor and the
 * from*Vector readers, each of which expects the element order its to*Vector partner writes.
 * getProperty and formatField dispatch first on a token's first character and then on exact token
 * texts, reading fields the other methods fill. Some arrays are shared by reference (setGridRow,
 * snapshot), and some results depend on call order: computeLineCount, then snapshot, then
 * computeSums and computeTotal, with snapshot before applyRounding.
 */
package app.report;

import app.text.StringDecoder;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * One report row: identity fields, count, amount and index arrays for types 0 (A), 1 (B) and 2
 * (C), a grid of display rows, slot objects and snapshot values. getProperty turns template
 * tokens into values. Most arrays have a fixed 20 elements, and index arguments are not
 * range-checked unless stated.
 */
public class ReportLine {
	/**
	 * Compared by equals in matchesText, and read by the 'J' tokens, which treat a four-digit
	 * value as a full year and pass any other through parseYear.
	 */
	protected Integer typeCode = new Integer(0);
	protected String surname = new String();
	protected String department = new String();
	protected String jobTitle = new String();
	protected String comment = new String();
	protected String forename = new String();
	protected String reference = new String();
	protected String notes = new String();
	private String extraA = new String();
	private String extraB = new String();
	private String extraC = new String();
	protected Integer secondaryType = new Integer(0);
	/**
	 * Taken from element 6 of the row Vector as a Double; the hours token shows it only when it is
	 * above zero, rounded to two places by toAmount.
	 */
	protected double hours = 0;
	protected double allowance = 0;
	protected double bonus = 0;
	private double weight = 0;
	/**
	 * Amounts, counts and indexes come in one triple per type; setAmountAt, setValueAt and
	 * setIndexValue pick the array by type, while toCountVector writes the triples in B, C, A
	 * order.
	 */
	private double[] amountsB = new double[20];
	private double[] amountsC = new double[20];
	private double[] amountsA = new double[20];
	private int[] countsB = new int[20];
	private int[] countsC = new int[20];
	private int[] countsA = new int[20];
	private int[] indexB = new int[20];
	private int[] indexC = new int[20];
	private int[] indexA = new int[20];
	/**
	 * flagsA, flagsB and flagsC mark cells left out by computeWeightedScore and computeWeightedAmount.
	 * flags[i] blanks cell i entirely in decorate.
	 */
	private boolean[] flagsA = new boolean[20];
	private boolean[] flagsB = new boolean[20];
	private boolean[] flagsC = new boolean[20];
	private boolean[] flags = new boolean[20];
	private int periodStart;
	private int periodEnd;
	private double totalDuration;
	/**
	 * Changed only by incrementHours and decrementHours and read back by getHours; it travels as
	 * element 0 of the count Vector.
	 */
	private int entryCount = 0;
	private boolean[] activeFlags = new boolean[20];
	protected Integer lineCount = new Integer(0);
	protected Integer startCode = new Integer(0);
	/**
	 * A pending slot code: getSlotCode moves it into the first empty slot it reads and then sets
	 * it back to 0. fromNameVector restores it from element 5.
	 */
	protected Integer endCode = new Integer(0);
	protected int[] slotCodes = new int[20];
	protected Boolean flagged = new Boolean(false);
	protected Boolean active = new Boolean(false);
	protected Integer referenceCode = new Integer(1);
	private String label = new String();
	private String ownerName = new String();
	private Integer ownerId = new Integer(0);
	private String deptName = new String();
	protected Integer rank = new Integer(1);
	private String notesText = new String();
	private String labelText = new String();
	private String[] zoneTexts = new String[4];
	private String[] cellTexts = new String[4];
	protected ReportConfig stringTable;
	private Integer startDate = new Integer(0);
	private Integer endDate = new Integer(0);
	private String summaryText = new String();
	private String statusText = new String();
	private String rankText = new String();
	private String noteText = new String();
	private String caption = new String();
	private String[] entryTexts = new String[20];
	private String[] slotTexts = new String[20];
	private String[] labelTexts = new String[20];
	private String[] codes = new String[20];
	private String[] nameTexts = new String[20];
	private String[] remarks = new String[20];
	private String[] extraTexts = new String[20];
	private String snapshotQ;
	private String snapshotR;
	private Integer snapshotT;
	private Integer snapshotU;
	private Integer snapshotV;
	private String snapshotW;
	private String snapshotX;
	private String snapshotY;
	/**
	 * The current display row. setGridRow stores this same array in the grid and snapshot points
	 * snapshotAt at it, so setDisplayAt writes show through both until resetSlots installs a new
	 * array.
	 */
	private String[] displays = new String[5];
	private String[] snapshotAt = new String[5];
	private String[] pendingTexts = new String[20];
	private BigDecimal amountValue = new BigDecimal(0);
	private String snapshotBI;
	private String snapshotDI;
	private int fieldCount;
	private int[] slotValues = {0, 0, 0, 0, 0};
	/**
	 * The highest non-null position, not the number of filled positions, decides the level in
	 * getSlotLevel.
	 */
	private Slot[] slotObjects = new Slot[5];
	/**
	 * Per-level values that getSlotTotal returns; resetSlotObjects sets each to -1, which
	 * getSlotTotal reports as 10.
	 */
	private int[] slotIndexes = new int[5];
	/**
	 * Cached by getSlotLevel and read by getSlotTotal, so getSlotLevel has to run first for the
	 * total to match the current slots.
	 */
	private int slotLevel;
	/**
	 * Written by buildSizeValues, buildIndexValues or buildCounts, whichever ran last, and read by
	 * getCellValue; it is null until one of them runs.
	 */
	private Integer[] cellValues;

	private Integer gridTotal = new Integer(0);
	private int[] indexed = new int[20];
	private int[] indexedB = new int[20];
	private boolean[] slotFlags = new boolean[4];
	/**
	 * Twenty rows of five display cells. Each row holds nulls until setGridRow stores a displays
	 * array there, and fromCountVector can replace the whole grid.
	 */
	private String[][] gridCells = new String[20][5];

	/**
	 * Stays -1 until computeLineStatus runs, and that method sets it to -1 again when it meets an
	 * empty row in all-or-nothing mode.
	 */
	private int lineStatus = -1;
	private String sequenceText = new String();
	private String rSourceText = new String();
	private BigDecimal hoursValue = new BigDecimal(0);
	private BigDecimal rateValue = new BigDecimal(0);
	private BigDecimal wageValue = new BigDecimal(0);
	private BigDecimal overtimeValue = new BigDecimal(0);
	private BigDecimal taxValue = new BigDecimal(0);
	private BigDecimal netValue = new BigDecimal(0);
	protected boolean verbose = false;
	protected Integer sequence = new Integer(0);
	private int pageSlot = 0;
	private int[] leftIds = new int[3];
	private int[] topIds = new int[3];
	private int[] bottomIds = new int[3];
	private String[] leftTexts = new String[3];
	private String[] rightTexts = new String[3];
	private Integer sequenceCount = new Integer(0);
	protected String remark = new String();
	/**
	 * resetEntries clears entryCounts, pairCounts and the sums derived from them, and resetPeriods
	 * clears shiftCounts, pairShifts, lineTotal and lineBase. prevCounts, lineCounts, totalStart
	 * and totalEnd are set only by snapshot.
	 */
	private int[] entryCounts = new int[10];
	private int[] pairCounts = new int[2];
	private int totalCount;
	private int sumCount;
	private int[] lineCounts = new int[2];
	private int[] prevCounts = new int[10];
	private int[] sumCounts = new int[10];
	private int[] shiftCounts = new int[10];
	private int[] pairShifts = new int[2];
	private int lineTotal;
	private int lineBase;
	private int totalStart;
	private int totalEnd;
	private int pageIndex = 0;

	public ReportLine() {
	}

	/**
	 * Reads a row in the layout toNameVector writes: seven fixed elements, a secondary type at 7
	 * only when hasType is set, then optional trailing elements read according to the size.
	 * Element 8 may be an Integer, stored as its decimal text, and element 9 must be a Double. A
	 * size of 12 reads extraA but not extraB, because elements 11 and 12 are taken together only
	 * once the size exceeds 12.
	 */
	public ReportLine(Vector row, boolean hasType) {
		surname = (String) row.elementAt(0);
		forename = (String) row.elementAt(1);
		department = (String) row.elementAt(2);
		jobTitle = (String) row.elementAt(3);
		reference = (String) row.elementAt(4);
		typeCode = (Integer) row.elementAt(5);
		hours = ((Double) row.elementAt(6)).doubleValue();
		if (hasType)
			secondaryType = (Integer) row.elementAt(7);
		if (row.size() > 8) {
			if (row.elementAt(8) instanceof Integer)
				comment = new String("" + ((Integer) row.elementAt(8)).intValue());
			else
				comment = (String) row.elementAt(8);
		}
		if (row.size() > 9) {
			bonus = ((Double) row.elementAt(9)).doubleValue();
		}

		if (row.size() > 10) {
			extraA = (String) row.elementAt(10);
		}
		if (row.size() > 12) {
			extraB = (String) row.elementAt(11);
			extraC = (String) row.elementAt(12);
		}
		if (row.size() > 13) {
			notes = (String) row.elementAt(13);
		}
	}

	public ReportLine(String surname, String forename, String department, String jobtitle, String reference) {
		this.surname = surname;
		this.forename = forename;
		this.department = department;
		jobTitle = jobtitle;
		this.reference = reference;
	}

	/**
	 * Two lines match only when both have a non-blank surname and forename, and each trimmed pair
	 * is either equal ignoring case or passes similarText. Smith against Smyth fails the first
	 * test and passes the second, as traced at similarText.
	 */
	public final boolean matchesRow(ReportLine ReportLine) {
		if (ReportLine.getSurname().trim().length() == 0 || surname.trim().length() == 0)
			return false;
		if (ReportLine.getForename().trim().length() == 0 || forename.trim().length() == 0)
			return false;
		if (!namesMatch(ReportLine.getSurname().trim(), surname.trim(), true))
			return false;
		if (!namesMatch(ReportLine.getForename().trim(), forename.trim(), false))
			return false;
		return true;
	}

	private boolean namesMatch(String s1, String s2, boolean useSurname) {
		if (!s1.equalsIgnoreCase(s2))
			if (!similarText(s1, s2))
				return false;

		return true;
	}

	// Fuzzy comparison: counts how many character runs of the shorter text occur in the longer one.
	private boolean similarText(String s1, String s2) {
		// Texts under three characters never match this way. s3 becomes the longer text and s4 the
		// shorter; when the lengths are equal, s1 counts as the longer.
		if (s1.length() < 3 || s2.length() < 3)
			return false;
		String s3 = null;
		String s4 = null;
		if (s1.length() >= s2.length()) {
			s3 = s1;
			s4 = s2;
		} else {
			s3 = s2;
			s4 = s1;
		}
		// When the longer text is more than two characters longer, a match needs the whole shorter
		// text inside it plus one of two fixed substrings. The run counting below is then skipped.
		if (s3.length() > s4.length() + 2) {
			if ((s3.contains(StringDecoder.decode(4214)) || s3.contains(StringDecoder.decode(3501))) && s3.contains(s4))
				return true;

			return false;
		}
		// Otherwise the first characters must agree exactly, and a shorter text of under five
		// characters may be at most one character shorter.
		if (s1.charAt(0) != s2.charAt(0))
			return false;
		int i = s4.length();
		if (i < 5 && s3.length() > s4.length() + 1)
			return false;
		// j, k and l count the 2-, 3- and 4-character runs of the shorter text found anywhere in
		// the longer one. Texts of 6 or more characters may miss at most 2 two-character runs and
		// 3 three-character runs, and from 8 characters on at most 4 four-character runs. Shorter
		// texts may miss one letter and two two-character runs. With Smyth as the shorter text and
		// Smith as the longer, 4 of 5 letters and 2 of 4 runs (Sm, th) are found, so they match.
		int j = countOverlaps(s3, s4, 2);
		int k = 0;
		if (i >= 6)
			k = countOverlaps(s3, s4, 3);
		if (i >= 8) {
			int l = countOverlaps(s3, s4, 4);
			if (j >= i - 3 && k >= i - 5 && l >= i - 7)
				return true;
		} else if (i >= 6) {
			if (j >= i - 3 && k >= i - 5)
				return true;
		} else {
			int i1 = countOverlaps(s3, s4, 1);
			if (i1 >= i - 1 && j >= i - 3)
				return true;
		}
		return false;
	}

	/**
	 * Slides a window of size characters over s2 and counts the windows that occur somewhere in
	 * s1. A text of length n gives n - size + 1 windows, and none when n is below size. Repeated
	 * windows are each counted: windows of aab checked against ab with size 1 count 3.
	 */
	private int countOverlaps(String s1, String s2, int size) {
		String s3 = null;
		int i = size - 1;
		int j = 0;
		for (int k = 0; k < s2.length() - i; k++) {
			String s4 = s2.substring(k, k + size);
			if (s1.contains(s4))
				j++;
		}
		return j;
	}

	/**
	 * Picks the texts to compare by i: 1 compares extraA, 2 extraB, 3 the remark, and any other
	 * value the comment. matchesText makes the decision.
	 */
	public final boolean matchesField(ReportLine ReportLine, int i) {
		String s1 = null;
		String s2 = null;
		if (i == 1) {
			s1 = ReportLine.getExtraA().trim();
			s2 = extraA.trim();
		} else if (i == 2) {
			s1 = ReportLine.getExtraB().trim();
			s2 = extraB.trim();
		} else if (i == 3) {
			s1 = ReportLine.getRemark().trim();
			s2 = remark.trim();
		} else {
			s1 = ReportLine.getComment().trim();
			s2 = comment.trim();
		}
		return matchesText(ReportLine, s1, s2);
	}

	/**
	 * Equal non-empty texts match at once, and if either text is non-empty the lines differ. Only
	 * when both texts are empty does the decision fall back to the identity fields: surname and
	 * forename ignoring case, job title and department only when both sides have one, and the type
	 * code by equals.
	 */
	private boolean matchesText(ReportLine ReportLine, String s1, String s2) {
		if (s1.length() > 0 && s2.length() > 0)
			if (s1.equals(s2))
				return true;
		if (s1.length() > 0)
			return false;
		if (s2.length() > 0)
			return false;
		if (!ReportLine.getSurname().trim().equalsIgnoreCase(surname.trim()))
			return false;
		if (!ReportLine.getForename().trim().equalsIgnoreCase(forename.trim()))
			return false;
		if (ReportLine.getJobTitle().trim().length() > 0 && jobTitle.trim().length() > 0 && !ReportLine.getJobTitle().trim().equalsIgnoreCase(jobTitle.trim()))
			return false;
		if (ReportLine.getDepartment().trim().length() > 0 && department.trim().length() > 0 && !ReportLine.getDepartment().trim().equalsIgnoreCase(department.trim()))
			return false;
		if (!ReportLine.getTypeCode().equals(typeCode))
			return false;
		return true;
	}

	/**
	 * Writes the fourteen-element layout that the Vector constructor reads. Element 7 is the
	 * secondary type or an empty String, and the constructor skips it only when its hasType is
	 * false, so both sides need the same flag.
	 */
	protected final Vector toNameVector(boolean ifSecondary) {
		Vector vector = new Vector();
		vector.addElement(surname);
		vector.addElement(forename);
		vector.addElement(department);
		vector.addElement(jobTitle);
		vector.addElement(reference);
		vector.addElement(typeCode);
		vector.addElement(new Double(hours));

		if (ifSecondary)
			vector.addElement(secondaryType);
		else
			vector.addElement(new String());

		vector.addElement(comment);
		vector.addElement(new Double(bonus));
		vector.addElement(extraA);
		vector.addElement(extraB);
		vector.addElement(extraC);
		vector.addElement(notes);

		return vector;
	}

	/**
	 * The arrays go in by reference, so whoever holds the Vector shares them with this line. The
	 * order is entryCount, hours, the B, C and A triples of amounts, counts and indexes, the
	 * active flags, the grid and, only when asked, the slot codes; fromCountVector reads the same
	 * order.
	 */
	protected Vector toCountVector(boolean hasTypeCode) {
		Vector vector = new Vector();
		vector.addElement(new Integer(entryCount));
		vector.addElement(new Double(hours));
		vector.addElement(amountsB);
		vector.addElement(countsB);
		vector.addElement(indexB);
		vector.addElement(amountsC);
		vector.addElement(countsC);
		vector.addElement(indexC);
		vector.addElement(amountsA);
		vector.addElement(countsA);
		vector.addElement(indexA);
		vector.addElement(activeFlags);
		vector.addElement(gridCells);
		if (hasTypeCode)
			vector.addElement(slotCodes);
		return vector;
	}

	/**
	 * Writes the layout fromNameVector reads. The four count arrays are cloned, so a stored Vector
	 * keeps its values when this line's counts are later reset; the other elements are immutable
	 * wrappers or Strings.
	 */
	protected Vector toVector(boolean hasSequence) {
		Vector vector = new Vector();
		vector.addElement(startCode);
		vector.addElement(lineCount);
		vector.addElement(flagged);
		vector.addElement(referenceCode);
		vector.addElement(label);
		vector.addElement(endCode);
		vector.addElement(deptName);
		if (hasSequence) {
			vector.addElement(rank);
			vector.addElement(sequence);
			vector.addElement(remark);
			vector.addElement((int[]) shiftCounts.clone());
			vector.addElement((int[]) pairShifts.clone());
			vector.addElement((int[]) entryCounts.clone());
			vector.addElement((int[]) pairCounts.clone());
		}
		return vector;
	}

	/**
	 * Writes the layout fromOwnerVector reads: owner name, owner id, department name, sequence.
	 */
	protected final Vector toOwnerVector() {
		Vector vector = new Vector();
		vector.addElement(ownerName);
		vector.addElement(ownerId);
		vector.addElement(deptName);
		vector.addElement(sequence);
		return vector;
	}

	protected final void fromOwnerVector(Vector ownerVector) {
		if (ownerVector.elementAt(0) instanceof Integer);
		// Elements 0 and 1 are required. Department name and sequence are read only when the
		// Vector is long enough; otherwise the current values stay.
		ownerName = (String) ownerVector.elementAt(0);
		ownerId = (Integer) ownerVector.elementAt(1);
		if (ownerVector.size() > 2)
			deptName = (String) ownerVector.elementAt(2);
		if (ownerVector.size() > 3)
			sequence = (Integer) ownerVector.elementAt(3);
	}

	/**
	 * Reads the toVector layout and marks the line active whatever its previous state. The arrays
	 * in elements 10 to 13 are stored by reference and read only in pairs: a Vector of 11 elements
	 * gives no arrays, and one of 13 gives only the shift pair.
	 */
	protected void fromNameVector(Vector vector, boolean hasSequence) {
		if (vector.elementAt(0) instanceof String);
		startCode = (Integer) vector.elementAt(0);
		lineCount = (Integer) vector.elementAt(1);
		flagged = (Boolean) vector.elementAt(2);
		referenceCode = (Integer) vector.elementAt(3);
		label = (String) vector.elementAt(4);
		if (vector.size() > 5)
			endCode = (Integer) vector.elementAt(5);
		active = new Boolean(true);
		if (vector.size() > 6)
			deptName = (String) vector.elementAt(6);
		if (hasSequence) {
			if (vector.size() > 7)
				rank = (Integer) vector.elementAt(7);
			if (vector.size() > 8)
				sequence = (Integer) vector.elementAt(8);
			if (vector.size() > 9)
				remark = (String) vector.elementAt(9);
			if (vector.size() > 11) {
				shiftCounts = (int[]) vector.elementAt(10);
				pairShifts = (int[]) vector.elementAt(11);
			}
			if (vector.size() > 13) {
				entryCounts = (int[]) vector.elementAt(12);
				pairCounts = (int[]) vector.elementAt(13);
			}
		}
	}

	/**
	 * Element 1 may be a double array, whose first value becomes hours, or a Double. Only the B
	 * arrays are resized when their length is not 20; the C and A arrays, taken when the size
	 * exceeds 5, are stored as given.
	 */
	protected void fromCountVector(Vector vector) {
		entryCount = ((Integer) vector.elementAt(0)).intValue();
		if (vector.elementAt(1) instanceof double[])
			hours = ((double[]) vector.elementAt(1))[0];
		else
			hours = ((Double) vector.elementAt(1)).doubleValue();
		amountsB = (double[]) vector.elementAt(2);
		if (amountsB.length != 20)
			amountsB = resizeAmounts(amountsB);
		countsB = (int[]) vector.elementAt(3);
		if (countsB.length != 20)
			countsB = resizeCounts(countsB);
		indexB = (int[]) vector.elementAt(4);
		if (indexB.length != 20)
			indexB = resizeCounts(indexB);
		if (vector.size() > 5) {
			amountsC = (double[]) vector.elementAt(5);
			countsC = (int[]) vector.elementAt(6);
			indexC = (int[]) vector.elementAt(7);
			amountsA = (double[]) vector.elementAt(8);
			countsA = (int[]) vector.elementAt(9);
			indexA = (int[]) vector.elementAt(10);
		}
		if (vector.size() > 11)
			activeFlags = (boolean[]) vector.elementAt(11);
		if (vector.size() > 12)
			gridCells = (String[][]) vector.elementAt(12);
		if (vector.size() > 13)
			if (vector.elementAt(13) instanceof int[])
				slotCodes = (int[]) vector.elementAt(13);
	}

	/**
	 * Drops the first element and moves the rest down by one into a new 20-element array, padding
	 * with zeros. A 21-element array becomes its elements 1 to 20, and a 5-element one fills
	 * indexes 0 to 3.
	 */
	private int[] resizeCounts(int[] array) {
		int[] counts = new int[20];
		for (int i = 1; i < array.length; i++)
			counts[i - 1] = array[i];
		return counts;
	}

	private double[] resizeAmounts(double[] array) {
		double[] amounts = new double[20];
		for (int i = 1; i < array.length; i++)
			amounts[i - 1] = array[i];
		return amounts;
	}

	/**
	 * Puts the group, owner, date, note, zone and period fields back to their initial values and
	 * clears the string table, so setStringTable must run again before any token that reads the
	 * table. Identity fields, the amount, count and index arrays, the grid, flags and slot objects
	 * are left as they are.
	 */
	protected void resetAll() {
		startCode = new Integer(0);
		lineCount = new Integer(0);
		flagged = new Boolean(false);
		referenceCode = new Integer(1);
		label = new String();
		endCode = new Integer(0);
		deptName = new String();
		rank = new Integer(1);
		sequence = new Integer(0);
		pageSlot = 0;
		ownerName = new String();
		ownerId = new Integer(0);
		active = new Boolean(false);
		startDate = new Integer(0);
		endDate = new Integer(0);
		notesText = new String();
		for (int i = 0; i < zoneTexts.length; i++)
			zoneTexts[i] = null;
		zoneTexts = new String[4];
		stringTable = null;
		resetNotes();
		resetDates();
		for (int i = 0; i < 3; i++) {
			leftIds[i] = 0;
			topIds[i] = 0;
			bottomIds[i] = 0;
			leftTexts[i] = new String();
			rightTexts[i] = new String();
			sequenceCount = new Integer(0);
		}
		remark = new String();
		resetPeriods();
		resetEntries();
	}

	/**
	 * prevCounts is not cleared here, so computeSums after a reset still adds the counts copied by
	 * the last snapshot.
	 */
	public final void resetEntries() {
		for (int i = 0; i < 10; i++) {
			entryCounts[i] = 0;
			sumCounts[i] = 0;
		}
		for (int i = 0; i < 2; i++)
			pairCounts[i] = 0;
		totalCount = 0;
		sumCount = 0;
	}

	public final void resetPeriods() {
		for (int i = 0; i < 10; i++)
			shiftCounts[i] = 0;

		for (int i = 0; i < 2; i++)
			pairShifts[i] = 0;

		lineTotal = 0;
		lineBase = 0;
	}

	public final void resetNotes() {
		labelText = new String();
		for (int i = 0; i < cellTexts.length; i++)
			cellTexts[i] = null;
		cellTexts = new String[4];
	}

	/**
	 * Empties the status, rank, note and caption texts and the per-row text arrays read by
	 * getProperty, and sets the six BigDecimal values back to zero.
	 */
	protected final void resetDates() {
		summaryText = new String();
		statusText = new String();
		rankText = new String();
		noteText = new String();
		caption = new String();
		hoursValue = new BigDecimal(0);
		rateValue = new BigDecimal(0);
		wageValue = new BigDecimal(0);
		overtimeValue = new BigDecimal(0);
		taxValue = new BigDecimal(0);
		netValue = new BigDecimal(0);
		for (int i = 0; i < entryTexts.length; i++) {
			entryTexts[i] = null;
			slotTexts[i] = null;
			labelTexts[i] = null;
			codes[i] = null;
			extraTexts[i] = null;
			nameTexts[i] = null;
			remarks[i] = null;
			indexed[i] = 0;
			indexedB[i] = 0;
		}
		entryTexts = new String[20];
		slotTexts = new String[20];
		labelTexts = new String[20];
		codes = new String[20];
		extraTexts = new String[20];
		nameTexts = new String[20];
		remarks = new String[20];
		indexed = new int[20];
		indexedB = new int[20];
	}

	/**
	 * Gives the line a new displays array and at once stores it as grid row type, so the display
	 * writes that follow land in that row. A type outside 0 to 19 leaves the grid as it was. The
	 * previous array stays in its grid row and in snapshotAt.
	 */
	protected final void resetSlots(int type) {
		slotValues = new int[5];
		for (int i = 0; i < slotValues.length; i++)
			slotValues[i] = 0;
		fieldCount = 0;
		displays = new String[5];
		amountValue = new BigDecimal(0);
		setGridRow(type);
	}

	public final void setPageIndex(int i) {
		pageIndex = i;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	/**
	 * When set, some rank, status and line-total tokens come out wrapped in a fixed opening and
	 * closing marker.
	 */
	public final void setVerbose(boolean val) {
		verbose = val;
	}

	public final void setSecondaryType(Integer integer) {
		secondaryType = integer;
	}

	public final Integer getSecondaryType() {
		return secondaryType;
	}

	public final void incrementHours() {
		entryCount++;
	}

	public final void decrementHours() {
		entryCount--;
	}

	/**
	 * Returns the entry counter changed by incrementHours and decrementHours, not the hours value.
	 */
	public final int getHours() {
		return entryCount;
	}

	public final void setActiveAt(boolean flag, int type) {
		activeFlags[type] = flag;
	}

	public void setActive(boolean flag) {
		active = new Boolean(flag);
	}

	public final boolean isActive() {
		return active.booleanValue();
	}

	/**
	 * True only when startCode equals i and the line is active, so an inactive line never belongs
	 * to a category.
	 */
	public boolean isCategory(int i) {
		if (startCode.intValue() == i)
			return active.booleanValue();
		return false;
	}

	/**
	 * Ids of 10 or more get a fixed prefix and smaller ones are printed bare: 7 gives 7, while 12
	 * gives the prefix followed by 12. topLabel and bottomLabel apply the same rule.
	 */
	private String leftLabel(int i) {
		String leftLabel = "";
		if (leftIds[i] >= 10)
			leftLabel = StringDecoder.decode(4138) + leftIds[i];
		else
			leftLabel = "" + leftIds[i];
		return leftLabel;
	}

	protected final String topLabel(int i) {
		String topLabel = "";
		if (topIds[i] >= 10)
			topLabel = StringDecoder.decode(4138) + topIds[i];
		else
			topLabel = "" + topIds[i];
		return topLabel;
	}

	protected final String bottomLabel(int i) {
		String bottomLabel = "";
		if (bottomIds[i] >= 10)
			bottomLabel = StringDecoder.decode(4138) + bottomIds[i];
		else
			bottomLabel = "" + bottomIds[i];
		return bottomLabel;
	}

	protected final void setStartAt(int i, int ID) {
		leftIds[ID] = i;
	}

	protected final int getLeftId(int ID) {
		return leftIds[ID];
	}

	protected final void setEndAt(int i, int ID) {
		topIds[ID] = i;
	}

	protected final int getTopId(int ID) {
		return topIds[ID];
	}

	protected final void setCountAt(int i, int ID) {
		bottomIds[ID] = i;
	}

	protected final int getBottomId(int ID) {
		return bottomIds[ID];
	}

	protected final void setTextAt(String a1, int i) {
		leftTexts[i] = a1;
	}

	public final String getLeftText(int i) {
		return leftTexts[i];
	}

	protected final void setLabelText(String a1, int i) {
		rightTexts[i] = a1;
	}

	public final String getRightText(int i) {
		return rightTexts[i];
	}

	public final void setSequenceCount(Integer integer) {
		sequenceCount = integer;
	}

	public final Integer getSequenceCount() {
		if (sequenceCount == null)
			return new Integer(0);
		return sequenceCount;
	}

	/**
	 * The group (1 to 100) the line is entered in: its reference code, which the tables' group
	 * column edits and the slot assignment sets.
	 */
	public final void setGroupNumber(Integer integer) {
		referenceCode = integer;
	}

	public final Integer getGroupNumber() {
		return referenceCode;
	}

	public final void setExtraC(String str) {
		extraC = str;
	}

	public final String getExtraC() {
		return extraC;
	}

	public final void setCategoryName(String str) {
		extraB = str;
	}

	public final String getExtraB() {
		return extraB;
	}

	public final void setExtraA(String str) {
		extraA = str;
	}

	public final String getExtraA() {
		return extraA;
	}

	public final void setComment(String str) {
		comment = str;
	}

	public final String getComment() {
		return comment;
	}

	public final void setTypeCode(Integer integer) {
		typeCode = integer;
	}

	public final Integer getTypeCode() {
		return typeCode;
	}

	public final void setReference(String str) {
		reference = str;
	}

	public final String getReferenceValue() {
		return reference;
	}

	public final void setSurname(String str) {
		surname = str;
	}

	public final String getSurname() {
		return surname;
	}

	public final void setForename(String str) {
		forename = str;
	}

	public final String getForename() {
		return forename;
	}

	public final void setJobTitle(String str) {
		jobTitle = str;
	}

	public final String getJobTitle() {
		return jobTitle;
	}

	/**
	 * Department and job title are joined only when both are non-blank. Otherwise the trimmed job
	 * title alone is returned, so a line with a department but no title yields empty text.
	 */
	public final String fullName() {
		if (department.trim().length() > 0 && jobTitle.trim().length() > 0)
			return department.trim() + StringDecoder.decode(2262) + jobTitle.trim();

		return jobTitle.trim();
	}

	public final void setDepartment(String str) {
		department = str;
	}

	public final String getDepartment() {
		return department;
	}

	public final String getNotes() {
		return notes;
	}

	public final void setNotes(String s) {
		notes = s;
	}

	public final void setFlagged(Boolean boolean1) {
		flagged = boolean1;
	}

	public final Boolean getFlagged() {
		return flagged;
	}

	public final void setStartCode(Integer integer) {
		startCode = integer;
	}

	public final Integer getStartCode() {
		return startCode;
	}

	public void setLineCount(Integer integer) {
		lineCount = integer;
	}

	public Integer getEndCode() {
		return lineCount;
	}

	public final void setReferenceCode(Integer integer) {
		referenceCode = integer;
	}

	public final Integer getReference() {
		return referenceCode;
	}

	/**
	 * Writes code into every slot from startIndex through 19; a startIndex of 20 or more writes
	 * nothing.
	 */
	public final void fillCodes(int code, int startIndex) {
		for (int i = startIndex; i < 20; i++)
			slotCodes[i] = code;
	}

	public final void setCodeAt(int code, int index) {
		slotCodes[index] = code;
	}

	// A pending end code is moved into the first empty slot that is read.
	public final Integer getSlotCode(int index) {
		if (endCode.intValue() != 0)
			if (slotCodes[index] == 0) {
				slotCodes[index] = endCode.intValue();
				// Clearing endCode means only one slot receives it. With endCode 7 and slots 0 and
				// 1 empty, reading slot 0 gives 7, and reading slot 1 afterwards gives 0.
				endCode = new Integer(0);
			}
		return new Integer(slotCodes[index]);
	}

	public final void setDeptName(String str) {
		deptName = str;
	}

	public final String getDeptName() {
		return deptName;
	}

	public final void setRemark(String str) {
		remark = str;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setEntry(int i, int j) {
		entryCounts[j] = i;
	}

	public final int getEntry(int i) {
		return entryCounts[i];
	}

	public final void setPairCount(int i, int j) {
		pairCounts[j] = i;
	}

	public final int getPairCount(int i) {
		return pairCounts[i];
	}

	public final int getTotalDuration() {
		return totalCount;
	}

	/**
	 * totalCount is the two pair counts added together, so 2 and 5 give 7. computeTotal reads it,
	 * so this has to run first.
	 */
	public final void computeDuration() {
		totalCount = pairCounts[0] + pairCounts[1];
	}

	/**
	 * Each sum adds the entry count to the shift count that snapshot copied into prevCounts, so
	 * snapshot must run before the entries for the period are summed.
	 */
	public final void computeSums() {
		for (int i = 0; i < sumCounts.length; i++)
			sumCounts[i] = prevCounts[i] + entryCounts[i];
	}

	public final int getSumCount(int i) {
		return sumCounts[i];
	}

	/**
	 * Returns sumCount, the value computeTotal sets.
	 */
	public final int getPeriodStart() {
		return sumCount;
	}

	/**
	 * totalStart is the lineTotal copied by the last snapshot. With pair shifts 3 and 4 summed by
	 * computeLineCount before the snapshot, and pair counts 2 and 5 summed by computeDuration, the
	 * result is 7 + 7 = 14.
	 */
	public final void computeTotal() {
		sumCount = totalStart + totalCount;
	}

	public final int getLineCountAt(int i) {
		return lineCounts[i];
	}

	public final void setShiftCount(int i, int j) {
		shiftCounts[j] = i;
	}

	public final int getShiftCount(int i) {
		return shiftCounts[i];
	}

	public final void setPairShift(int i, int j) {
		pairShifts[j] = i;
	}

	public final int getPairShift(int i) {
		return pairShifts[i];
	}

	public final void setLineTotal(int i) {
		lineTotal = i;
	}

	public final int getLineTotal() {
		return lineTotal;
	}

	/**
	 * Has to run before snapshot for the snapshot to carry the new total into totalStart.
	 */
	public final void computeLineCount() {
		lineTotal = pairShifts[0] + pairShifts[1];
	}

	public final void setLineBase(int i) {
		lineBase = i;
	}

	public final int getLineBase() {
		return lineBase;
	}

	/**
	 * Returns totalStart, the lineTotal captured by snapshot.
	 */
	public final int getPeriodEnd() {
		return totalStart;
	}

	/**
	 * Returns the lineBase captured by snapshot.
	 */
	public final int getTotalEnd() {
		return totalEnd;
	}

	public final void setRankNumber(Integer integer) {
		rank = integer;
	}

	public final Integer getRankValue() {
		return rank;
	}

	public final void setStartDate(Integer integer) {
		startDate = integer;
	}

	public final Integer getStartDate() {
		if (startDate == null)
			return new Integer(0);
		return startDate;
	}

	public final void setEndDate(Integer integer) {
		endDate = integer;
	}

	public final Integer getEndDate() {
		if (endDate == null)
			return new Integer(0);
		return endDate;
	}

	public final void setStringTable(ReportConfig stringtbl) {
		stringTable = stringtbl;
	}

	public final ReportConfig getStringTable() {
		return stringTable;
	}

	public final void setOwnerName(String s) {
		ownerName = s;
	}

	public final String getOwnerName() {
		return ownerName;
	}

	public final void setOwnerId(Integer integer) {
		ownerId = integer;
	}

	public final Integer getOwnerId() {
		return ownerId;
	}

	public final void setHoursValue(BigDecimal bigdecimal) {
		hoursValue = bigdecimal;
	}

	/**
	 * Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so 2.25 becomes 2.3. The rounded value is
	 * stored back, and the other value getters do the same. Values compared with equals in
	 * getProperty therefore share a scale; BigDecimal.equals treats 2.3 and 2.30 as different.
	 */
	public final BigDecimal getHoursValue() {
		hoursValue = hoursValue.setScale(1, 4);
		return hoursValue;
	}

	public final void setRateValue(BigDecimal bigdecimal) {
		rateValue = bigdecimal;
	}

	public final BigDecimal getRateValue() {
		rateValue = rateValue.setScale(1, 4);
		return rateValue;
	}

	public final void setWageValue(BigDecimal bigdecimal) {
		wageValue = bigdecimal;
	}

	public final BigDecimal getWageValue() {
		wageValue = wageValue.setScale(1, 4);
		return wageValue;
	}

	public final void setTaxValue(BigDecimal bigdecimal) {
		taxValue = bigdecimal;
	}

	public final BigDecimal getTaxValue() {
		taxValue = taxValue.setScale(1, 4);
		return taxValue;
	}

	public final void setOvertimeValue(BigDecimal bigdecimal) {
		overtimeValue = bigdecimal;
	}

	public final BigDecimal getOvertimeValue() {
		overtimeValue = overtimeValue.setScale(1, 4);
		return overtimeValue;
	}

	public final void setNetValue(BigDecimal bigdecimal) {
		netValue = bigdecimal;
	}

	public final BigDecimal getNetValue() {
		netValue = netValue.setScale(1, 4);
		return netValue;
	}

	public final void setHours(double d) {
		hours = d;
	}

	public final double getHoursWorked() {
		return hours;
	}

	private BigDecimal hoursAmount() {
		return toAmount(getHoursWorked());
	}

	public final void setBonus(double d) {
		bonus = d;
	}

	public final double getBonus() {
		return bonus;
	}

	/**
	 * The weight of the line's config, stored by the session when it recalculates a level.
	 */
	public final void setScore(double d) {
		weight = d;
	}

	public final double getWeight() {
		return weight;
	}

	private BigDecimal bonusAmount() {
		return toAmount(getBonus());
	}

	protected final void setAllowance(double d) {
		allowance = d;
	}

	protected final double getAllowance() {
		return allowance;
	}

	/**
	 * Converts through the exact binary value of d and rounds half up to two places, so 1.005,
	 * which is stored as slightly less than that, becomes 1.00. A NaN or infinite value makes the
	 * BigDecimal constructor throw NumberFormatException, and the result is then zero at scale 0.
	 */
	private BigDecimal toAmount(double d) {
		BigDecimal bigdecimal = new BigDecimal(0);
		try {
			bigdecimal = new BigDecimal(d);
			bigdecimal = bigdecimal.setScale(2, 4);
		} catch (NumberFormatException numberformatexception) {
		}
		return bigdecimal;
	}

	public final BigDecimal allowanceAmount() {
		return toAmount(getAllowance());
	}

	/**
	 * A type other than 0, 1 or 2 writes nothing.
	 */
	protected final void setAmountAt(int i, double d, int type) {
		switch (type) {
			case 0:
				amountsA[i] = d;
				break;
			case 1:
				amountsB[i] = d;
				break;
			case 2:
				amountsC[i] = d;
				break;
		}
	}

	public final double getAmountAt(int i, int type) {
		switch (type) {
			case 0:
				return amountsA[i];
			case 1:
				return amountsB[i];
			case 2:
				return amountsC[i];
		}
		return 0.0D;
	}

	private double getAmountB(int i) {
		return amountsB[i];
	}

	private double getAmountC(int i) {
		return amountsC[i];
	}

	private double getAmountA(int i) {
		return amountsA[i];
	}

	/**
	 * Blanks one fixed text form of the amount and returns any other form as BigDecimal.toString
	 * gives it.
	 */
	private String formatAmount(BigDecimal bigdecimal) {
		String str = bigdecimal.toString();
		if (str.equals(StringDecoder.decode(4129)))
			return "";

		return str;
	}

	private BigDecimal amountBValue(int i) {
		return toAmount(getAmountB(i));
	}

	private BigDecimal amountCValue(int i) {
		return toAmount(getAmountC(i));
	}

	private BigDecimal amountAValue(int i) {
		return toAmount(getAmountA(i));
	}

	public final void setValueAt(int i, int j, int k) {
		switch (k) {
			case 0:
				countsA[i] = j;
				break;
			case 1:
				countsB[i] = j;
				break;
			case 2:
				countsC[i] = j;
				break;
		}
	}

	/**
	 * An unknown type falls back to the B counts, whereas getAmountAt returns 0 for one.
	 */
	public final int getValueAt(int i, int type) {
		switch (type) {
			case 0:
				return countsA[i];
			case 1:
				return countsB[i];
			case 2:
				return countsC[i];
		}
		return countsB[i];
	}

	private int countBAt(int i) {
		return countsB[i];
	}

	private int countCAt(int i) {
		return countsC[i];
	}

	private int countAAt(int i) {
		return countsA[i];
	}

	public final void setIndexValue(int i, int j, int k) {
		switch (k) {
			case 0:
				indexA[i] = j;
				break;
			case 1:
				indexB[i] = j;
				break;
			case 2:
				indexC[i] = j;
				break;
		}
	}

	public final int getIndexB(int i) {
		return indexB[i];
	}

	public final int getIndexC(int i) {
		return indexC[i];
	}

	public final int getIndexA(int i) {
		return indexA[i];
	}

	/**
	 * Replaces the blanking array by reference. decorate indexes it with the cell number, so it
	 * needs an entry for every cell that is formatted.
	 */
	protected final void setFlags(boolean flag[]) {
		flags = flag;
	}

	/**
	 * One 'B' token shows this value when it is positive and nothing otherwise.
	 */
	public final void setPageSlot(int i) {
		pageSlot = i;
	}

	/**
	 * Returns the part of count above start, capped at limit, times mult: count 4, start 1, limit
	 * 2 and mult 3 give min(3, 2) * 3 = 6. A count below start gives a negative result; the
	 * weighted methods call it only after checking matched against minCount.
	 */
	private int scaleShare(int count, int start, int limit, int mult) {
		int result = 0;
		int remaining = count - start;
		if (remaining >= limit)
			result = limit * mult;
		else
			result = remaining * mult;
		return result;
	}

	/**
	 * Sums the selected non-zero cells among the first count cells of the count array (sortKey 0)
	 * or the index array (any other key); selected needs at least count entries. With sortKey 2
	 * nothing is summed and the result is 0. Cells 5, 0 and 3, all selected, give 8 with minCount
	 * 2 but 0 with minCount 3, since only two cells are non-zero.
	 */
	protected final int computeScore(int type, int sortKey, int count, boolean[] selected, int minCount) {
		int sum = 0;
		int matched = 0;

		if (sortKey != 2) {
			int[] counts = getCountArray(type, sortKey);
			for (int i = 0; i < count; i++)
				if (selected[i])
					if (counts[i] != 0) {
						sum += counts[i];
						matched++;
					}
		}
		if (matched >= minCount)
			return sum;
		return 0;
	}

	/**
	 * Same as computeScore for amounts; sortKey does not change which array is read.
	 */
	protected final double computeAmount(int type, int count, boolean[] selected, int sortKey, int minCount) {
		int matched = 0;
		double[] amounts = getAmountArray(type, sortKey);
		double sum = 0.0D;
		// The test is only for non-zero, so negative amounts count as matched and reduce the sum.
		for (int i = 0; i < count; i++) {
			if (selected[i])
				if (amounts[i] != 0.0D) {
					sum += amounts[i];
					matched++;
				}
		}
		if (matched >= minCount)
			return sum;
		return 0.0D;
	}

	/**
	 * Here only positive selected cells count toward minCount, while computeScore also counts
	 * negative ones. After the sort, the first selectedCount - threshold entries are summed. The
	 * rest, up to the first zero, are flagged as left out, and the bonus from scaleShare is added.
	 * Selected values ordered 9, 7, 4, 2, 0 with threshold 2, minCount 1 and multiplier 3 give
	 * matched 4, bonus 6, startIdx 3 and total 20. The cell holding 2 is flagged, and 26 is
	 * returned.
	 */
	protected final int computeWeightedScore(int type, int sortKey, int count, boolean[] selected, int threshold, int minCount, int multiplier) {
		int matched = 0;
		int[] counts = getCountArray(type, sortKey);

		int selectedCount = 0;
		for (int i = 0; i < count; i++)
			if (selected[i])
				selectedCount++;

		Integer[] filtered = new Integer[selectedCount];
		// indices[k] records the cell that filtered[k] came from. It goes to the sort together
		// with filtered so that the flagging loop can map sorted positions back to cells.
		int[] indices = new int[selectedCount];

		int idx = 0;
		for (int i = 0; i < count; i++) {
			if (selected[i]) {
				filtered[idx] = new Integer(counts[i]);
				indices[idx] = i;
				idx++;
				if (counts[i] > 0)
					matched++;
			}
		}

		if (matched < minCount)
			return 0;

		int extraCount = scaleShare(matched, minCount, threshold, multiplier);

		Sorter sorter = new Sorter();
		sorter.sortDescending(filtered, indices);

		// When threshold is at least the number of selected cells, nothing is summed and 0 is
		// returned, with no bonus.
		int startIdx = selectedCount - threshold;
		if (startIdx <= 0)
			return 0;

		int total = 0;
		for (int i = 0; i < startIdx; i++)
			total += filtered[i].intValue();

		// the remaining non-zero entries are marked as not counted
		for (int i = startIdx; i < filtered.length && filtered[i].intValue() != 0; i++) {
			// sortKey 1 flags index cells in flagsB; any other key flags flagsA. These are the
			// arrays the index and count formatters read.
			if (sortKey == 1)
				flagsB[indices[i]] = true;
			else
				flagsA[indices[i]] = true;
		}

		return total + extraCount;
	}

	/**
	 * Same rule as computeWeightedScore, applied to amounts. The amount array does not depend on
	 * sortKey, and flags are set through markFlag.
	 */
	protected final double computeWeightedAmount(int type, int count, boolean[] selected, int threshold, int sortKey, int minCount, int multiplier) {
		int matched = 0;
		double[] amounts = getAmountArray(type, sortKey);

		int selectedCount = 0;
		for (int i = 0; i < count; i++)
			if (selected[i])
				selectedCount++;

		Double[] filtered = new Double[selectedCount];
		int[] indices = new int[selectedCount];

		int idx = 0;
		for (int i = 0; i < count; i++) {
			if (selected[i]) {
				filtered[idx] = new Double(amounts[i]);
				indices[idx] = i;
				idx++;
				if (amounts[i] > 0.0D)
					matched++;
			}
		}

		if (matched < minCount)
			return 0.0D;

		int extraCount = scaleShare(matched, minCount, threshold, multiplier);

		Sorter sorter = new Sorter();
		sorter.sortDescending(filtered, indices);

		int startIdx = selectedCount - threshold;
		if (startIdx <= 0)
			return 0.0D;

		double total = 0.0D;
		for (int i = 0; i < startIdx; i++)
			total += filtered[i].doubleValue();

		for (int i = startIdx; i < filtered.length && filtered[i].doubleValue() != 0.0D; i++) {
			// markFlag is protected and receives sortKey, so a subclass may send the flag
			// elsewhere; the version here always sets flagsC.
			markFlag(sortKey, indices, i);
		}

		return total + extraCount;
	}

	protected void markFlag(int type, int[] indices, int i) {
		flagsC[indices[i]] = true;
	}

	/**
	 * Replaces the chosen flag array with a new all-false one; any type other than 1 or 2 clears
	 * flagsA. The weighted computations only ever set flags, so stale marks stay until this runs.
	 */
	protected void resetFlags(int type) {
		if (type == 1)
			flagsB = new boolean[20];
		else if (type == 2)
			flagsC = new boolean[20];
		else
			flagsA = new boolean[20];
	}

	/**
	 * Stores the caller's array itself, so later changes by either side are shared. Any type other
	 * than 0 or 1 replaces countsC.
	 */
	public final void setCounts(int counts[], int type) {
		if (type == 0)
			countsA = counts;
		else if (type == 1)
			countsB = counts;
		else
			countsC = counts;
	}

	/**
	 * sortKey 0 chooses the counts and any other key the indexes; type 0 is A, 1 is B and anything
	 * else C. The array is returned by reference, so writes to it change this line.
	 */
	public final int[] getCountArray(int type, int sortKey) {
		if (sortKey == 0) {
			if (type == 0)
				return countsA;
			if (type == 1)
				return countsB;
			return countsC;
		}
		if (type == 0)
			return indexA;
		if (type == 1)
			return indexB;
		return indexC;
	}

	protected double[] getAmountArray(int type, int sortKey) {
		if (type == 0)
			return amountsA;
		if (type == 1)
			return amountsB;
		return amountsC;
	}

	public final int getMinutes() {
		return periodStart;
	}

	public final void setMinutes(int i) {
		periodStart = i;
	}

	public final int getStatus() {
		return periodEnd;
	}

	public final void setStatus(int i) {
		periodEnd = i;
	}

	public final double getDuration() {
		return totalDuration;
	}

	public final BigDecimal getTotalDurationValue() {
		return toAmount(getDuration());
	}

	public final void setTotalDuration(double d) {
		totalDuration = d;
	}

	/**
	 * Count cells read flagsA, index cells flagsB and amount cells flagsC, matching what
	 * computeWeightedScore and computeWeightedAmount set.
	 */
	private String formatCountB(int i) {
		return decorate(flagsA[i], "" + countBAt(i), i);
	}

	private String formatCountC(int i) {
		return decorate(flagsA[i], "" + countCAt(i), i);
	}

	private String formatCountA(int i) {
		return decorate(flagsA[i], "" + countAAt(i), i);
	}

	private String formatIndexB(int i) {
		return decorate(flagsB[i], "" + getIndexB(i), i);
	}

	private String formatIndexC(int i) {
		return decorate(flagsB[i], "" + getIndexC(i), i);
	}

	private String formatIndexA(int i) {
		return decorate(flagsB[i], "" + getIndexA(i), i);
	}

	private String formatAmountB(int i) {
		return decorate(flagsC[i], amountBValue(i).toString(), i);
	}

	private String formatAmountC(int i) {
		return decorate(flagsC[i], amountCValue(i).toString(), i);
	}

	private String formatAmountA(int i) {
		return decorate(flagsC[i], amountAValue(i).toString(), i);
	}

	/**
	 * The slot is blanked when its name text s2 equals one of three fixed values. Otherwise s is
	 * decorated with index 0, so flags[0] controls the blanking of every slot.
	 */
	private String formatSlot(boolean flag, String s, String s2) {
		if (s2.equals(StringDecoder.decode(4210)) || s2.equals(StringDecoder.decode(4138)) || s2.equals(StringDecoder.decode(4212)))
			return "";
		return decorate(flag, s, 0);
	}

	/**
	 * flags[i] takes precedence and blanks the cell. Otherwise the text is trimmed, and an empty
	 * text or one of three fixed values becomes empty. Any other text is returned trimmed, wrapped
	 * in a fixed opening and closing marker when flag is set.
	 */
	protected final String decorate(boolean flag, String s, int i) {
		if (flags[i])
			return "";

		String checkEmpty = s.trim();
		if (checkEmpty.length() == 0)
			return checkEmpty;

		if (checkEmpty.equals(StringDecoder.decode(2460)) || checkEmpty.equals(StringDecoder.decode(4129)) || checkEmpty.equals(StringDecoder.decode(4134)))
			return "";

		StringBuffer buff = new StringBuffer();
		if (flag)
			buff.append(StringDecoder.decode(2774));

		if (!checkEmpty.equals(StringDecoder.decode(2460)) && !checkEmpty.equals(StringDecoder.decode(4129)) && !checkEmpty.equals(StringDecoder.decode(4134)))
			buff.append(checkEmpty);
		if (flag)
			buff.append(StringDecoder.decode(2776));

		return buff.toString();
	}

	/**
	 * When flagA is false, each of the first count cells is copied. When it is true, a cell keeps
	 * its value only if one of the three boolean arrays marks it, and reads as 0 otherwise. The
	 * parameter flagsC hides the field of that name, so the field is not read here. The values are
	 * sorted and left in cellValues for getCellValue.
	 */
	protected final void buildSizeValues(int type, int count, boolean flagA, boolean[] flagsC, boolean[] dimFlagsA, boolean[] dimFlagsB) {
		int[] values = null;
		switch (type) {
			case 0:
				values = countsA;
				break;
			case 1:
				values = countsB;
				break;
			case 2:
				values = countsC;
				break;
		}

		Integer[] integers = new Integer[count];
		for (int j = 0; j < count; j++)
			if (!flagA || flagsC[j] || dimFlagsA[j] || dimFlagsB[j])
				integers[j] = new Integer(values[j]);
			else
				integers[j] = new Integer(0);

		Sorter sorter = new Sorter();
		sorter.sortDescending(integers);
		cellValues = integers;
	}

	/**
	 * Uses the same selection as buildSizeValues, over the index arrays instead of the counts.
	 */
	protected final void buildIndexValues(int type, int count, boolean flagA, boolean[] flagsC, boolean[] dimFlagsA, boolean[] dimFlagsB) {
		int[] values = null;
		switch (type) {
			case 0:
				values = indexA;
				break;
			case 1:
				values = indexB;
				break;
			case 2:
				values = indexC;
				break;
		}

		Integer[] integers = new Integer[count];
		for (int j = 0; j < count; j++)
			if (!flagA || flagsC[j] || dimFlagsA[j] || dimFlagsB[j])
				integers[j] = new Integer(values[j]);
			else
				integers[j] = new Integer(0);

		Sorter sorter = new Sorter();
		sorter.sortDescending(integers);
		cellValues = integers;
	}

	/**
	 * A null entry reads as 0. Which indexes are valid depends on the last build: below count for
	 * the two sorted builds, and 0 to 5 after buildCounts.
	 */
	protected final Integer getCellValue(int i) {
		if (cellValues[i] != null)
			return cellValues[i];

		return new Integer(0);
	}

	protected final void setGridTotal(Integer integer) {
		gridTotal = integer;
	}

	protected final Integer getGridTotal() {
		return gridTotal;
	}

	public final void setNotesText(String s) {
		notesText = s;
	}

	public final String getNotesText() {
		return notesText;
	}

	public final void setLabel(String s) {
		labelText = s;
	}

	public final String getLabel() {
		return labelText;
	}

	/**
	 * The zone and cell text setters ignore an index outside their four positions, and their
	 * getters return empty text for such an index or an unset position.
	 */
	public final void setZoneText(String a1, int i) {
		if (i >= 0 && i < zoneTexts.length)
			zoneTexts[i] = a1;
	}

	public final String getZoneText(int i) {
		if (i >= 0 && i < zoneTexts.length)
			if (zoneTexts[i] != null)
				return zoneTexts[i];
		return new String();
	}

	public final void setCellText(String s, int i) {
		if (i >= 0 && i < cellTexts.length)
			cellTexts[i] = s;
	}

	public final String getCellText(int i) {
		if (i >= 0 && i < cellTexts.length)
			if (cellTexts[i] != null)
				return cellTexts[i];
		return new String();
	}

	/**
	 * Parses each text in s into a Date and passes the dates with j to the sorter, then reads the
	 * first i entries of j as slot numbers 0 to 3. Each of those slots has its flag cleared and
	 * its name joined into the rank text. Slots not among them keep their flag set, which makes
	 * formatSlot wrap their text in markers.
	 */
	protected final void buildDateText(String s[], int i, int j[], int start, int highest[]) {
		DateFormatter formatter = new DateFormatter();
		Date dates[] = new Date[s.length];
		for (int idx = 0; idx < s.length; idx++)
			dates[idx] = formatter.parseDate(s[idx]);

		Sorter sorter = new Sorter();
		sorter.sort(dates, j);
		slotFlags = new boolean[4];
		for (int k = 0; k < 4; k++)
			slotFlags[k] = true;

		String str = new String();
		for (int l = 0; l < i; l++) {
			String str2 = getNameAt(j[l]);
			slotFlags[j[l]] = false;
			if (l != 0 && str2.length() > 0)
				str = formatter.combine(str2, str);
			else
				str = str2;
		}

		setRank(str);
	}

	protected final void clearSlots() {
		slotFlags = new boolean[4];
	}

	/**
	 * Sorts the filled prefix of entryTexts, up to the entry before the first null, and writes it
	 * back in place. addEntryText calls it after each insertion, so the prefix stays in sorted
	 * order.
	 */
	private void growEntryTexts() {
		String[] entriesCopy = new String[lastEntryIndex() + 1];
		for (int i = 0; i < entriesCopy.length; i++)
			entriesCopy[i] = entryTexts[i];

		Sorter sorter = new Sorter();
		sorter.sort(entriesCopy);
		for (int i = 0; i < entriesCopy.length; i++)
			entryTexts[i] = entriesCopy[i];
	}

	/**
	 * Returns -1 when the array is empty and 19 when it is full.
	 */
	private int lastEntryIndex() {
		for (int i = 0; i < entryTexts.length; i++)
			if (entryTexts[i] == null)
				return i - 1;

		return entryTexts.length - 1;
	}

	protected final void setSummaryText(String s) {
		summaryText = s;
	}

	public final String getTypeText() {
		return summaryText;
	}

	public final void setStatusText(String s) {
		statusText = s;
	}

	public final String getStatusText() {
		return statusText;
	}

	protected final void setNoteText(String s) {
		noteText = s;
	}

	public final String getNoteText() {
		return noteText;
	}

	public final void setEntryText(String s, int i) {
		if (i >= 0 && i < entryTexts.length)
			entryTexts[i] = s;
	}

	public final String getEntryText(int i) {
		if (i < entryTexts.length)
			if (entryTexts[i] != null)
				return entryTexts[i];
		return new String();
	}

	/**
	 * Takes the first null position and then sorts the prefix again. When all 20 positions are
	 * used, the text is dropped without notice.
	 */
	public final void addEntryText(String s) {
		for (int i = 0; i < entryTexts.length; i++) {
			if (entryTexts[i] == null) {
				entryTexts[i] = s;
				growEntryTexts();
				break;
			}
		}
	}

	/**
	 * The search stops at the first null, so an entry that setEntryText placed after a gap is
	 * never found.
	 */
	public final int indexOfEntry(String s) {
		for (int i = 0; i < entryTexts.length; i++) {
			if (entryTexts[i] == null)
				return -1;
			if (entryTexts[i].equals(s))
				return i;
		}
		return -1;
	}

	protected final void setSlotText(String a1, int i) {
		if (i >= 0 && i < slotTexts.length)
			slotTexts[i] = a1;
	}

	/**
	 * Unlike addEntryText, this keeps insertion order and does not sort.
	 */
	protected final void addSlotText(String s) {
		for (int i = 0; i < slotTexts.length; i++) {
			if (slotTexts[i] == null) {
				slotTexts[i] = s;
				break;
			}
		}
	}

	public final int indexOfSlot(String s) {
		for (int i = 0; i < slotTexts.length; i++) {
			if (slotTexts[i] == null)
				return -1;
			if (slotTexts[i].equals(s))
				return i;
		}
		return -1;
	}

	protected final void setSlotTextIndexAt(String a1, int i) {
		if (i >= 0 && i < slotTexts.length)
			slotTexts[i] = a1;
	}

	public final String getSlotText(int i) {
		if (i < 0 || ((i < slotTexts.length) && (slotTexts[i] != null)))
			return slotTexts[i];
		else
			return new String();
	}

	protected final void setLabelTextAt(String a1, int i) {
		if (i >= 0 && i < labelTexts.length)
			labelTexts[i] = a1;
	}

	public final String getLabelAt(int i) {
		if (i < labelTexts.length)
			if (labelTexts[i] != null)
				return labelTexts[i];
		return new String();
	}

	protected final void setCodeTextAt(String a1, int i) {
		if (i >= 0 && i < codes.length)
			codes[i] = a1;
	}

	public final String getCodeAt(int i) {
		if (i < codes.length)
			if (codes[i] != null)
				return codes[i];
		return new String();
	}

	protected final void setExtraTextAt(String a1, int i) {
		if (i >= 0 && i < extraTexts.length)
			extraTexts[i] = a1;
	}

	protected final void setNameTextAt(String a1, int i) {
		if (i >= 0 && i < nameTexts.length)
			nameTexts[i] = a1;
	}

	public final String getNameAt(int i) {
		if (i < nameTexts.length)
			if (nameTexts[i] != null)
				return nameTexts[i];
		return new String();
	}

	public final void setRemarkAt(String a1, int i) {
		if (i >= 0 && i < remarks.length)
			remarks[i] = a1;
	}

	public final String getRemarkAt(int i) {
		if (i < remarks.length)
			if (remarks[i] != null)
				return remarks[i];
		return new String();
	}

	public final void setRank(String s) {
		rankText = s;
	}

	public final String getRankText() {
		return rankText;
	}

	protected final void setCaption(String s) {
		caption = s;
	}

	public final String getCaption() {
		return caption;
	}

	public final void setFieldCount(int i) {
		fieldCount = i;
	}

	public final int getFieldCount() {
		return fieldCount;
	}

	protected final void setSlotValue(int i, int j) {
		if (j >= 0 && j < slotValues.length)
			slotValues[j] = i;
	}

	protected final int getSlotValue(int i) {
		return slotValues[i];
	}

	/**
	 * fieldCount is taken as minutes: 125 gives hours 2 and minutes 5, which formatHoursMinutes
	 * then pads.
	 */
	private String formatDuration() {
		int h = fieldCount / 60;
		int m = fieldCount % 60;
		return formatHoursMinutes(h, m, "");
	}

	/**
	 * Collects each non-null cell in the first i grid rows, parses it with parseCount, and tallies
	 * how many equal each of 0 to 5 into a six-entry cellValues. Values above 5 or below 0 are not
	 * tallied. Cells 2, 2, 5 and a non-number give a tally of 1 for 0, 2 for 2 and 1 for 5.
	 */
	protected final void buildCounts(int i) {
		int j = 0;
		for (int k = 0; k < i; k++)
			for (int l = 0; l < gridCells[k].length; l++)
				if (gridCells[k][l] != null)
					j++;

		Integer[] integers = new Integer[j];
		int i1 = 0;
		for (int j1 = 0; j1 < i; j1++)
			for (int k1 = 0; k1 < gridCells[j1].length; k1++)
				if (gridCells[j1][k1] != null) {
					integers[i1] = parseCount(gridCells[j1][k1]);
					i1++;
				}

		Sorter sorter = new Sorter();
		sorter.sort(integers);
		cellValues = new Integer[6];
		int cnt = 0;
		for (int k2 = 0; k2 < 6; k2++) {
			cnt = 0;
			for (int l2 = 0; l2 < i1; l2++)
				if (integers[l2].intValue() == k2)
					cnt++;
			cellValues[k2] = new Integer(cnt);
		}
	}

	/**
	 * Stores a reference to the current displays array, not a copy, so later setDisplayAt calls
	 * change this row until resetSlots installs a new array.
	 */
	protected final void setGridRow(int i) {
		if (i >= 0 && i < gridCells.length)
			gridCells[i] = displays;
	}

	/**
	 * Null cells are skipped, and the fixed separator goes before each non-null cell past position
	 * 0. The joined text is trimmed.
	 */
	private String joinGridRow(int i) {
		StringBuffer buff = new StringBuffer();
		for (int j = 0; j < gridCells[i].length; j++)
			if (gridCells[i][j] != null) {
				if (j != 0)
					buff.append(StringDecoder.decode(3501));
				buff.append(gridCells[i][j]);
			}

		return (new String(buff)).trim();
	}

	/**
	 * Removes the marker that computeLineStatus writes into empty rows, putting null back in their
	 * first cell so a later all-or-nothing check sees them as empty again.
	 */
	protected final void clearGridMarks(int i) {
		for (int j = 0; j < i; j++) {
			String[] zeroCheckVal = gridCells[j];
			if (zeroCheckVal[0] != null && zeroCheckVal[0].equals(StringDecoder.decode(5116)))
				zeroCheckVal[0] = null;
		}

	}

	/**
	 * Adds up the parsed cells of the first maxLines rows. A row whose first cell is null either
	 * gets a marker in that cell and adds nothing, or, when allOrNothing is set, makes the status
	 * -1 and ends the scan. A row with cells 1 and 2 followed by an empty row gives 3 and marks
	 * the empty row, or -1 with allOrNothing.
	 */
	protected final void computeLineStatus(int maxLines, boolean allOrNothing) {
		int total = 0;
		for (int i = 0; i < maxLines; i++) {
			String[] s = gridCells[i];
			if (s[0] != null) {
				for (int j = 0; j < s.length; j++)
					total += parseCount(s[j]).intValue();

			} else {
				if (s[0] == null && !allOrNothing)
					s[0] = StringDecoder.decode(5116);
				else {
					total = -1;
					break;
				}
			}
		}

		lineStatus = total;
	}

	protected final int getLineStatus() {
		return lineStatus;
	}

	/**
	 * Trims a String and parses it as a decimal integer; a non-String or unparsable text gives 0.
	 * So " 4 " gives 4 and "4a" gives 0.
	 */
	private Integer parseCount(Object obj) {
		Integer result = new Integer(0);
		if (obj instanceof String) {
			String strVal = ((String) obj).trim();
			try {
				result = new Integer(strVal);
			} catch (NumberFormatException numberformatexception) {
			}
			return result;
		}

		return result;
	}

	public final void setDisplayAt(int i, String s) {
		if (i >= 0 && i < displays.length)
			displays[i] = s;
	}

	public final String getDisplayAt(int i) {
		if (displays[i] == null)
			return new String();
		return displays[i];
	}

	/**
	 * Adds only the first four display cells and leaves out the fifth. Cells 3, 4 and a non-number
	 * give 7.
	 */
	public final int sumDisplay() {
		int sum = 0;
		for (int i = 0; i < 4; i++)
			sum += parseCount(getDisplayAt(i)).intValue();

		return sum;
	}

	public final Integer getSequenceObject() {
		return sequence;
	}

	public final void setSequence(Integer integer) {
		sequence = integer;
	}

	/**
	 * With sequence 10 and displays summing to 7 this gives 3; it goes negative once the displays
	 * exceed the sequence.
	 */
	public final int remainingCount() {
		return getSequenceObject().intValue() - sumDisplay();
	}

	protected final void setAmountValue(BigDecimal amount) {
		amountValue = amount;
	}

	protected final BigDecimal getOffset() {
		amountValue = amountValue.setScale(1, 4);
		return amountValue;
	}

	/**
	 * amountValue is taken as minutes. val - 2 * val turns a negative value positive, and the
	 * fixed prefix carries the sign instead. The int cast applies before the division, so -135.5
	 * gives the prefix, hours 2 and minutes 15.
	 */
	private String formatTotalDuration() {
		String prefix = new String();
		double val = amountValue.doubleValue();
		if (val < 0) {
			val = val - 2 * val;
			prefix = StringDecoder.decode(4214);
		}
		int h = (int)val / 60;
		int m = (int)(val % 60.0D);
		return formatHoursMinutes(h, m, prefix);
	}

	/**
	 * Minutes under 10 get a fixed leading text so that they fill two places; hours are never
	 * padded.
	 */
	private String formatHoursMinutes(int h, int m, String prefix) {
		StringBuffer buff = new StringBuffer();
		buff.append(prefix);
		buff.append(h);
		buff.append(StringDecoder.decode(4127));
		if (m < 10)
			buff.append(StringDecoder.decode(2460));
		buff.append(m);
		return buff.toString();
	}

	/**
	 * Copies the current values into the snapshot fields. snapshotAt takes the displays array by
	 * reference, so it follows later setDisplayAt calls until resetSlots replaces displays. The
	 * caption and note texts are queued for applyRounding only when the rank text and status text,
	 * respectively, are non-empty.
	 */
	protected final void snapshot() {
		snapshotT = new Integer(0);
		snapshotQ = new String();
		snapshotR = new String();
		snapshotAt = new String[5];
		snapshotBI = new String();
		snapshotDI = new String();
		sequenceText = new String();

		rSourceText = new String();
		snapshotT = startDate;
		snapshotQ = getStatusText();
		totalStart = lineTotal;
		totalEnd = lineBase;
		lineCounts[0] = pairShifts[0];
		lineCounts[1] = pairShifts[1];
		for (int i = 0; i < 10; i++)
			prevCounts[i] = shiftCounts[i];

		snapshotAt = displays;
		snapshotBI = getRankText();
		new DateFormatter();
		if (snapshotBI != null && snapshotBI.length() > 0)
			sequenceText = getCaption();
		if (snapshotQ != null && snapshotQ.length() > 0)
			rSourceText = getNoteText();
	}

	/**
	 * Needs snapshot first, which empties snapshotR and snapshotDI and sets the two source texts.
	 * A source left empty leaves its snapshot value empty.
	 */
	protected final void applyRounding(double r) {
		DateFormatter formatter = new DateFormatter();
		if (rSourceText != null && rSourceText.length() > 0)
			snapshotR = formatter.formatValue(rSourceText, r);
		if (sequenceText != null && sequenceText.length() > 0)
			snapshotDI = formatter.formatValue(sequenceText, r);
	}

	protected final String getSnapshotQ() {
		if (snapshotQ == null)
			return new String();
		return snapshotQ;
	}

	protected final String getSnapshotR() {
		if (snapshotR == null)
			return new String();
		return snapshotR;
	}

	protected final String getSnapshotAt(int i) {
		if (snapshotAt[i] == null)
			return new String();
		return snapshotAt[i];
	}

	protected final String getSnapshotBI() {
		if (snapshotBI == null)
			return new String();
		return snapshotBI;
	}

	protected final String getSnapshotDI() {
		if (snapshotDI == null)
			return new String();
		return snapshotDI;
	}

	protected final void setSnapshotT(Integer integer) {
		snapshotT = integer;
	}

	public final Integer getSnapshotT() {
		if (snapshotT == null)
			return new Integer(0);
		return snapshotT;
	}

	protected final void setSnapshotV(Integer integer) {
		snapshotV = integer;
	}

	public final Integer getSnapshotV() {
		if (snapshotV == null)
			return new Integer(0);
		return snapshotV;
	}

	protected final void setSnapshotU(Integer integer) {
		snapshotU = integer;
	}

	protected final Integer getSnapshotU() {
		if (snapshotU == null)
			return new Integer(0);
		return snapshotU;
	}

	protected final void setSnapshotW(String s) {
		snapshotW = s;
	}

	public final String getSnapshotW() {
		if (snapshotW == null)
			return new String();
		return snapshotW;
	}

	protected final void setSnapshotX(String s) {
		snapshotX = s;
	}

	public final String getSnapshotX() {
		if (snapshotX == null)
			return new String();
		return snapshotX;
	}

	protected final void setSnapshotY(String s) {
		snapshotY = s;
	}

	public final String getSnapshotY() {
		if (snapshotY == null)
			return new String();
		return snapshotY;
	}

	protected final void setIndexed(int i, int j) {
		if (j >= 0 && j < indexed.length)
			indexed[j] = i;
	}

	private int getIndexed(int i) {
		return indexed[i];
	}

	protected final void setIndexedB(int i, int j) {
		if (j >= 0 && j < indexedB.length)
			indexedB[j] = i;
	}

	private int getIndexedB(int i) {
		return indexedB[i];
	}

	/**
	 * Splits s with a fixed pattern and formats each trimmed part with formatField. Each part
	 * after the first gets a fixed separator in front, unless its result is empty or starts with a
	 * comma; such a result follows the previous text directly. A single part is formatted without
	 * trimming.
	 */
	public Object formatForDisplay(String s) {
		if (s.length() == 0)
			return new String();

		String components[] = s.split(StringDecoder.decode(5563));
		if (components.length > 1) {
			StringBuffer buff = new StringBuffer();
			String str = null;
			for (int j = 0; j < components.length; j++) {
				str = formatField(components[j].trim());
				if (j != 0 && str.length() > 0 && str.charAt(0) != ',')
					buff.append(StringDecoder.decode(5035));
				buff.append(str);
			}
			return buff.toString();
		}
		return formatField(s);
	}

	/**
	 * Chooses by the token's first character: 'A' and 'K' give the string table's label or its
	 * parent's. The 'S', 'k' and 'F' branches read the table, its parent and Settings, so these
	 * tokens need a string table set. Any character not listed returns the token itself.
	 */
	protected String formatField(String s) {
		if (s.length() == 0)
			return new String();

		switch (s.charAt(0)) {
			case 65:
				return getStringTable().getLabel();
			case 75:
				return getStringTable().getParent().getLabel();
			case 83:
				if (s.equals(StringDecoder.decode(3867)))
					return getSurname();
				if (s.equals(StringDecoder.decode(15922)))
					return StringDecoder.decode(15933) + getStringTable().getSuffix() + StringDecoder.decode(15943);
				else
					return StringDecoder.decode(15933) + getStringTable().getParent().getSuffix() + StringDecoder.decode(15943);
			case 107:
				if (s.equals(StringDecoder.decode(15905))) {
					// The height is shown only when Settings does not hide it and the value is
					// above zero; otherwise the text is empty.
					if (Settings.isHeightHidden())
						return new String();
					if (getStringTable().getHeightValue().doubleValue() > 0.0D)
						return StringDecoder.decode(9036) + getStringTable().getHeightValue() + StringDecoder.decode(15909);
					else
						return new String();
				}
				if (s.equals(StringDecoder.decode(15913))) {
					if (Settings.isHeightHidden())
						return new String();
					if (getStringTable().getParent().getHeightValue().doubleValue() > 0.0D)
						return StringDecoder.decode(9036) + getStringTable().getParent().getHeightValue() + StringDecoder.decode(15909);
					else
						return new String();
				}
				if (s.equals(StringDecoder.decode(15917))) {
					if (getStringTable().getFooter().length() == 0)
						return new String();
					else
						return StringDecoder.decode(9036) + getStringTable().getFooter();
				}
				if (getStringTable().getParent().getFooter().length() == 0)
					return new String();
				else
					return StringDecoder.decode(9036) + getStringTable().getParent().getFooter();
			case 86:
				if (s.equals(StringDecoder.decode(15897)))
					return getDepartment().trim();
				if (s.equals(StringDecoder.decode(303)))
					return getJobTitle().trim();
				else
					return fullName();
			case 78:
				if (s.equals(StringDecoder.decode(3494)))
					return getNotes();
				else
					return getSurname();
			case 71:
				return StringDecoder.decode(15888) + getReference();
			case 70:
				if (Settings.isTitleHidden())
					return new String();
				if (s.equals(StringDecoder.decode(6641)))
					return StringDecoder.decode(9036) + Settings.getSeparator() + StringDecoder.decode(15885) + getStringTable().getTitle();
				else
					return StringDecoder.decode(9036) + Settings.getSeparator() + StringDecoder.decode(15885) + getStringTable().getParent().getTitle();
			case 82:
				return StringDecoder.decode(15860) + s;
			case 114:
				return getOwnerId().intValue() + StringDecoder.decode(15863);
			default:
				return s;
		}
	}

	// Resolves a report template token to its value, using i as the row index where one is needed.
	public Object getProperty(String s, int i) {
		// An empty token gives a plain Object rather than a String. The switch uses the first
		// character's code, for example 37 for '%' and 49 to 57 for digits, and then matches exact
		// token texts. A first character with no case yields an empty String.
		if (s.length() == 0)
			return new Object();
		switch (s.charAt(0)) {
			case 37:
				// Each '%' value appears only when it is above zero. A rate equal to the hours, an
				// overtime equal to the wage, or a net value equal to the tax is hidden. The
				// getters round both sides to one place first, so BigDecimal.equals compares
				// values of the same scale.
				if (s.equals(StringDecoder.decode(2475))) {
					if (hoursValue.doubleValue() > 0.0D)
						return getHoursValue();
					return new String();
				}
				if (s.equals(StringDecoder.decode(2480))) {
					if (wageValue.doubleValue() > 0.0D)
						return getWageValue();
					return new String();
				}
				if (s.equals(StringDecoder.decode(2488))) {
					if (taxValue.doubleValue() > 0.0D)
						return getTaxValue();
					return new String();
				}
				if (s.equals(StringDecoder.decode(2496))) {
					if (rateValue.doubleValue() > 0.0D) {
						if (getHoursValue().equals(getRateValue()))
							return new String();
						return getRateValue();
					}
					return new String();
				}
				if (s.equals(StringDecoder.decode(2501))) {
					if (overtimeValue.doubleValue() > 0.0D) {
						if (getWageValue().equals(getOvertimeValue()))
							return new String();
						return getOvertimeValue();
					}
					return new String();
				}
				if (s.equals(StringDecoder.decode(2509))) {
					if (netValue.doubleValue() > 0.0D) {
						if (getTaxValue().equals(getNetValue()))
							return new String();
						return getNetValue();
					}
					return new String();
				}
				return new String();
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 56:
			case 57:
				if (s.equals(StringDecoder.decode(2517)))
					return getLineCountAt(0);
				if (s.equals(StringDecoder.decode(2526)))
					return getLineCountAt(1);
				// Tokens without any of the four suffixes name a row by their first digit, 1
				// giving index 0. They read the label texts when their fourth character is R and
				// the slot texts otherwise, and a text equal to the status text is blanked. Such
				// tokens need at least four characters.
				if (!s.endsWith(StringDecoder.decode(2535)) && !s.endsWith(StringDecoder.decode(2538))
						&& !s.endsWith(StringDecoder.decode(2541)) && !s.endsWith(StringDecoder.decode(2545))) {
					int index = TextFormatter.parseIndex(s.substring(0, 1)) - 1;
					if (s.charAt(3) == 'R') {
						if (getLabelAt(index).equals(getStatusText()))
							return "";
						return trimLeading(getLabelAt(index));
					}
					if (getSlotText(index).equals(getStatusText()))
						return "";
					return trimLeading(getSlotText(index));
				}
				// Suffixed tokens read entry and pair counts or shift counts and pair shifts. Any
				// token that matches none of them falls through to the string-table label, cut to
				// the 15 characters maxLength gives digit tokens.
				if (s.endsWith(StringDecoder.decode(2549))) {
					if (s.equals(StringDecoder.decode(2551)))
						return getEntry(0);
					if (s.equals(StringDecoder.decode(2557)))
						return getEntry(1);
					if (s.equals(StringDecoder.decode(2562)))
						return getEntry(2);
					if (s.charAt(3) == 'D') {
						if (s.equals(StringDecoder.decode(2567)))
							return getPairCount(0);
						if (s.equals(StringDecoder.decode(2574)))
							return getPairCount(1);
					}
				} else {
					if (s.equals(StringDecoder.decode(2581)))
						return getShiftCount(0);
					if (s.equals(StringDecoder.decode(2586)))
						return getShiftCount(1);
					if (s.equals(StringDecoder.decode(2590)))
						return getShiftCount(2);
					if (s.charAt(3) == 'D') {
						if (s.equals(StringDecoder.decode(2594)))
							return getPairShift(0);
						if (s.equals(StringDecoder.decode(2600)))
							return getPairShift(1);
					}
				}
				if (getStringTable().getLabel().length() > maxLength(s))
					return getStringTable().getLabel().substring(0, maxLength(s));
				else
					return getStringTable().getLabel();
			case 65:
				// The label is cut to 40 characters, the limit maxLength sets for 'A' tokens.
				if (getStringTable().getLabel().length() > maxLength(s))
					return getStringTable().getLabel().substring(0, maxLength(s));
				else
					return getStringTable().getLabel();
			case 66:
				if (s.equals(StringDecoder.decode(2606)))
					return trimLeading(getRankText());
				// parseIndex gets the token without its last three characters, and the result
				// minus one picks the zone; an index outside 0 to 3 gives empty text.
				if (s.startsWith(StringDecoder.decode(2615)))
					return getZoneText(TextFormatter.parseIndex(s.substring(0, s.length() - 3)) - 1);
				if (s.startsWith(StringDecoder.decode(2621))) {
					int activeRows = TextFormatter.parseIndex(s.substring(0, s.length() - 3)) - 1;
					if (getCellText(activeRows).length() == 0)
						return getZoneText(activeRows);
					return getCellText(activeRows);
				}
				// These two tokens carry a page number and give text only on the line whose page
				// index matches it; other lines get empty text.
				if (s.startsWith(StringDecoder.decode(2628))) {
					if (s.equals(StringDecoder.decode(2628) + getPageIndex()))
						return getNotesText();
					return new String();
				}
				if (s.startsWith(StringDecoder.decode(2633))) {
					if (s.equals(StringDecoder.decode(2633) + getPageIndex())) {
						if (getLabel().length() == 0)
							return getNotesText();
						return getLabel();
					}
					return new String();
				}
				if (s.equals(StringDecoder.decode(2639)))
					return formatDialogText(getTotalEnd());
				if (s.equals(StringDecoder.decode(2644)))
					return trimLeadingShort(getSnapshotR());
				if (s.equals(StringDecoder.decode(2654)))
					return trimLeadingShort(getSnapshotDI());
				// Any 'B' token not matched above shows amountValue as hours and minutes.
				if (s.equals(StringDecoder.decode(2667))) {
					if (pageSlot > 0)
						return "" + pageSlot;
					else
						return new String();
				} else
					return formatTotalDuration();
			case 68:
				// A positive remainder gets a fixed prefix and zero or a negative one does not;
				// both get the same suffix.
				if (s.equals(StringDecoder.decode(2678))) {
					if (remainingCount() > 0)
						return StringDecoder.decode(2688) + remainingCount() + StringDecoder.decode(2690);
					return remainingCount() + StringDecoder.decode(2690);
				}
				return getExtraA();
			case 70:
				if (s.equals(StringDecoder.decode(2694)))
					return getDisplayAt(0);
				// Slots 0 to 3 use the flags set by buildDateText, so a slot left out of its first
				// entries is wrapped in markers.
				if (s.equals(StringDecoder.decode(2697)))
					return formatSlot(slotFlags[0], getDisplayAt(0), getNameAt(0));
				if (s.equals(StringDecoder.decode(2701)))
					return formatSlot(slotFlags[1], getDisplayAt(1), getNameAt(1));
				if (s.equals(StringDecoder.decode(2705)))
					return formatSlot(slotFlags[2], getDisplayAt(2), getNameAt(2));
				if (s.equals(StringDecoder.decode(2709)))
					return formatSlot(slotFlags[3], getDisplayAt(3), getNameAt(3));
				// The allowance is blanked when its two-place text equals one fixed value; the
				// hours and bonus tokens below instead blank any value of zero or less.
				if (s.equals(StringDecoder.decode(2713))) {
					if (allowanceAmount().toString().equals(StringDecoder.decode(2460)))
						return "";
					return allowanceAmount();
				}
				if (s.equals(StringDecoder.decode(2719))) {
					if (getHoursWorked() <= 0.0D)
						return new String();
					return hoursAmount();
				}
				if (s.equals(StringDecoder.decode(2725))) {
					if (getBonus() <= 0.0D)
						return new String();
					return bonusAmount();
				}
				return getComment();
			case 71:
				if (s.equals(StringDecoder.decode(2743)))
					return getPeriodStart();
				if (s.equals(StringDecoder.decode(2751)))
					return trimLeading(getRankText());
				if (s.equals(StringDecoder.decode(2762)))
					if (verbose)
						return StringDecoder.decode(2774) + trimLeading(getRankText()).trim() + StringDecoder.decode(2776);
					else
						return trimLeading(getRankText());
				if (s.equals(StringDecoder.decode(2778)))
					return getRankText();
				if (s.equals(StringDecoder.decode(2792)))
					return trimLeading(getNameAt(i));
				if (s.equals(StringDecoder.decode(2806)))
					return getNameAt(i);
				// Level 1 or 2 arises only when the fifth slot is filled, and this token then
				// returns that Slot object itself rather than text.
				if (s.equals(StringDecoder.decode(2819)))
					if (getSlotLevel() != 1 && getSlotLevel() != 2)
						return getRankText();
					else
						return getSlotObject(4);
				if (s.equals(StringDecoder.decode(2832)))
					if (getStatusText().equals(getRankText()))
						return "";
					else
						return trimLeading(getRankText());
				if (s.equals(StringDecoder.decode(2844)))
					return trimLeading(getSnapshotW());
				if (s.equals(StringDecoder.decode(2857)))
					return trimLeading(getSnapshotX());
				if (s.equals(StringDecoder.decode(2870)))
					return trimLeading(getSnapshotBI());
				if (s.equals(StringDecoder.decode(2885)))
					if (getSnapshotQ().equals(getSnapshotBI()))
						return "";
					else
						return trimLeading(getSnapshotBI());
				if (s.equals(StringDecoder.decode(2899)))
					return getSnapshotBI();
				if (s.equals(StringDecoder.decode(2915)))
					return trimLeading(getStatusText());
				if (s.equals(StringDecoder.decode(2936)))
					return getReference();
				if (s.equals(StringDecoder.decode(2939)))
					return getReference() + StringDecoder.decode(2260)
						+ getReferenceValue();
				if (s.equals(StringDecoder.decode(2943)))
					return getReferenceValue();
				else
					return new String();
			case 72:
				// The number in the token, minus one, selects one of the three id slots; the first
				// of these tokens also indexes the four slot flags with it. The pair tokens need
				// both ids positive and otherwise return a fixed placeholder.
				if (s.startsWith(StringDecoder.decode(2954))) {
					int slot = TextFormatter.parseIndex(s) - 1;
					return formatSlot(slotFlags[slot], trimLeading(getNameAt(slot)), getNameAt(slot));
				}
				if (s.startsWith(StringDecoder.decode(2960))) {
					int slot = TextFormatter.parseIndex(s) - 1;
					if (getBottomId(slot) > 0 && getLeftId(slot) > 0)
						return leftLabel(slot) + StringDecoder.decode(2260) + bottomLabel(slot);
					return new String(StringDecoder.decode(2963));
				}
				if (s.startsWith(StringDecoder.decode(2965))) {
					int slot = TextFormatter.parseIndex(s) - 1;
					if (getBottomId(slot) > 0 && getLeftId(slot) > 0)
						return getBottomId(slot) + StringDecoder.decode(2260) + getLeftId(slot);
					return new String(StringDecoder.decode(2967));
				}
				return new String();
			case 74:
				// For this token a four-digit type code is returned as is and a shorter one goes
				// through parseYear. Every other 'J' token gives the last two digits of a
				// four-digit code, or the code unchanged.
				if (s.equals(StringDecoder.decode(2971))) {
					if (getTypeCode().toString().length() == 4)
						return getTypeCode();
					return parseYear(getTypeCode());
				} else {
					String rdS = getTypeCode().toString();
					if (rdS.length() == 4)
						return rdS.substring(2);
					return getTypeCode();
				}
			case 75:
				if (getStringTable().getParent().getLabel().length() > maxLength(s))
					return getStringTable().getParent().getLabel().substring(0, maxLength(s));
				return getStringTable().getParent().getLabel();
			case 76:
				if (s.equals(StringDecoder.decode(3343)))
					return new String();
				if (s.equals(StringDecoder.decode(3354)))
					return trimLeading(getStatusText());
				if (s.equals(StringDecoder.decode(3363)))
					if (verbose)
						return StringDecoder.decode(2774) + trimLeading(getStatusText()).trim() + StringDecoder.decode(2776);
					else
						return trimLeading(getStatusText());
				// getSlotLevel runs in the condition before getSlotTotal, which relies on the
				// level it caches.
				if (s.equals(StringDecoder.decode(3373)))
					if (getSlotLevel() != 1 && getSlotLevel() != 2)
						return getStatusText();
					else
						return new Integer(getSlotTotal());
				if (s.equals(StringDecoder.decode(3384)))
					return getStatusText();
				if (s.equals(StringDecoder.decode(3396)))
					return trimLeading(getSlotText(i));
				if (s.equals(StringDecoder.decode(3408)))
					return getSlotText(i);
				if (s.equals(StringDecoder.decode(3419)))
					return trimLeading(getSnapshotQ());
				// These tokens cast this line to PageSet, so they may only reach an object of that
				// type; on any other the cast throws ClassCastException. The same holds for the
				// 'V' token handled further down.
				if (s.startsWith(StringDecoder.decode(3431)))
					return ((PageSet) this).getFormattedValue(s, i);
				if (s.startsWith(StringDecoder.decode(3438))) {
					int slot = TextFormatter.parseIndex(s) - 1;
					return formatSlot(slotFlags[slot], trimLeading(getSlotText(slot)), getNameAt(slot));
				} else
					return new String();
			case 77:
				if (s.equals(StringDecoder.decode(3448)))
					return trimLeading(getSnapshotW());
				if (s.equals(StringDecoder.decode(3463)))
					return trimLeading(getSnapshotX());
				if (s.equals(StringDecoder.decode(3478)))
					return getSurname();
				else
					return new String();
			case 78:
				if (s.equals(StringDecoder.decode(3489)))
					return getSurname();
				if (s.startsWith(StringDecoder.decode(3494))) {
					if (getNotes().length() > maxLength(s))
						return getNotes().substring(0, maxLength(s));
					return getNotes();
				}
				// Surname and forename are joined by a fixed separator. One token cuts the result
				// to 18 characters when it exceeds 19; otherwise the limit is maxLength, which is
				// 40 for every token reaching here. A 25-character name gives 18 characters with
				// that token, and a 19-character one is kept whole.
				String rds = getSurname() + StringDecoder.decode(3501) + getForename();
				if (s.equals(StringDecoder.decode(3503)))
					if (rds.length() > 19)
						return rds.substring(0, 18);
				if (rds.length() > maxLength(s))
					return rds.substring(0, maxLength(s));
				else
					return rds;
			case 80:
				// Counts are returned as Integers and amounts as two-place texts for row i; the
				// last branch covers every other 'P' token with the A amount.
				if (s.equals(StringDecoder.decode(3512)))
					return new Integer(countBAt(i));
				if (s.equals(StringDecoder.decode(3516)))
					return new Integer(countCAt(i));
				if (s.equals(StringDecoder.decode(3520)))
					return new Integer(countAAt(i));
				if (s.equals(StringDecoder.decode(3524)))
					return formatAmount(amountBValue(i));
				if (s.equals(StringDecoder.decode(3534)))
					return formatAmount(amountCValue(i));
				else
					return formatAmount(amountAValue(i));
			case 82:
				if (s.equals(StringDecoder.decode(3550)))
					return getLineTotal();
				if (s.equals(StringDecoder.decode(3563)))
					if (verbose)
						return StringDecoder.decode(2774) + getLineTotal() + StringDecoder.decode(2776);
					else
						return getLineTotal();
				if (s.equals(StringDecoder.decode(3570)))
					return getPeriodEnd();
				if (s.equals(StringDecoder.decode(3579)))
					return getLineTotal();
				if (s.equals(StringDecoder.decode(3585)))
					return getTotalDuration();
				if (s.equals(StringDecoder.decode(3592)))
					return getSequenceCount();
				if (s.equals(StringDecoder.decode(3595)))
					return getEndDate();
				// Tokens with this prefix read the indexed value of row i, the start date or
				// snapshot values; any other token with the prefix gives the grid total.
				if (s.startsWith(StringDecoder.decode(3600))) {
					if (s.equals(StringDecoder.decode(3605)))
						return "" + getIndexed(i);
					if (s.equals(StringDecoder.decode(3600)))
						return getStartDate();
					if (s.equals(StringDecoder.decode(3616)))
						return getSnapshotT();
					if (s.equals(StringDecoder.decode(3624)))
						return getSnapshotU();
					else
						return getGridTotal();
				}
				if (s.startsWith(StringDecoder.decode(3632))) {
					if (s.equals(StringDecoder.decode(3637)))
						return formatDialogText(getLineBase());
					if (s.equals(StringDecoder.decode(3645)))
						return trimLeading(getNoteText());
					if (s.equals(StringDecoder.decode(3655)))
						return trimLeading(getCodeAt(i));
					if (s.equals(StringDecoder.decode(3667)) || s.equals(StringDecoder.decode(3679)) || s.equals(StringDecoder.decode(3696)))
						return trimLeading(getCaption());
					if (s.equals(StringDecoder.decode(3711)))
						return trimLeading(getRemarkAt(i));
					if (s.equals(StringDecoder.decode(3724)))
						if (getNoteText().equals(getCaption()))
							return "";
						else
							return trimLeading(getCaption());
					if (s.equals(StringDecoder.decode(3737)))
						return trimLeading(getSnapshotY());
					else
						return trimLeading(getNoteText());
				}
				if (s.startsWith(StringDecoder.decode(3749))) {
					if (s.equals(StringDecoder.decode(3755)))
						return trimLeading(getLabelAt(i));
					if (s.equals(StringDecoder.decode(3766)))
						return trimLeading(getLabelAt(i)) + StringDecoder.decode(2774) + getIndexed(i) + StringDecoder.decode(2776);
					if (s.equals(StringDecoder.decode(3778)))
						return trimLeading(getLabelAt(0));
					if (s.equals(StringDecoder.decode(3786)))
						return trimLeading(getLabelAt(2));
					else
						return new String();
				}
				if (s.equals(StringDecoder.decode(3794))) {
					if (getLabelAt(i).length() == 0)
						return "";
					else
						return StringDecoder.decode(2774) + getIndexed(i) + StringDecoder.decode(2776);
				}
				// The number parsed from these tokens is used as the index as it is, without
				// subtracting one.
				if (s.startsWith(StringDecoder.decode(3799))) {
					int index = TextFormatter.parseIndex(s);
					if (s.startsWith(StringDecoder.decode(3802)))
						if (getLabelAt(index).length() == 0 || getIndexed(index) == 0)
							return "";
						else
							return StringDecoder.decode(2774) + getIndexed(index) + StringDecoder.decode(2776);
					if (getSlotText(index).length() == 0 || getSlotText(index).equals(getStatusText()))
						return "";
					else
						return StringDecoder.decode(2774) + getIndexedB(index) + StringDecoder.decode(2776);
				}
				if (s.equals(StringDecoder.decode(3806)))
					return getRankValue();
				else
					return new String();
			case 83:
				if (s.equals(StringDecoder.decode(2731)))
					return getLineTotal();
				if (s.equals(StringDecoder.decode(3812)))
					return getExtraB();
				if (s.equals(StringDecoder.decode(3822)))
					return getSurname();
				if (s.startsWith(StringDecoder.decode(3829))) {
					int slot = TextFormatter.parseIndex(s) - 1;
					if (getTopId(slot) > 0 && getLeftId(slot) > 0)
						return leftLabel(slot) + StringDecoder.decode(2260) + topLabel(slot);
					return new String();
				}
				if (s.startsWith(StringDecoder.decode(3836))) {
					int slot = TextFormatter.parseIndex(s) - 1;
					if (getTopId(slot) > 0 && getLeftId(slot) > 0)
						return getTopId(slot) + StringDecoder.decode(2260) + getLeftId(slot);
					return new String();
				}
				if (s.startsWith(StringDecoder.decode(3842))) {
					if (s.equals(StringDecoder.decode(3845))) {
						if (getLabel().length() == 0)
							return getNotesText();
						return getLabel();
					}
					if (s.equals(StringDecoder.decode(3855)))
						return getNotesText();
					if (s.startsWith(StringDecoder.decode(3867)))
						return getSurname();
					if (s.startsWith(StringDecoder.decode(3875))) {
						int activeRows = TextFormatter.parseIndex(s) - 1;
						if (getCellText(activeRows).length() == 0)
							return getZoneText(activeRows);
						return getCellText(activeRows);
					}
					if (s.startsWith(StringDecoder.decode(3890)))
						return getZoneText(TextFormatter.parseIndex(s) - 1);
					if (s.startsWith(StringDecoder.decode(3907)))
						return getLeftText(TextFormatter.parseIndex(s) - 1);
					if (s.startsWith(StringDecoder.decode(3921)))
						return getRightText(TextFormatter.parseIndex(s) - 1);
					if (s.equals(StringDecoder.decode(3938)))
						return getSequenceObject() + StringDecoder.decode(2690);
					if (s.equals(StringDecoder.decode(3950)))
						return getOwnerId() + "";
					if (s.equals(StringDecoder.decode(3959)))
						return new String();
					else
						return getEndCode();
				}
				if (s.equals(StringDecoder.decode(3966)))
					return sumDisplay() + StringDecoder.decode(2690);
				// Two tokens join the five current display cells with a fixed separator, one of
				// them adding a suffix; any other 'S' token joins the five cells captured by
				// snapshot.
				if (s.equals(StringDecoder.decode(3976)))
					return getDisplayAt(0) + StringDecoder.decode(3501)
							+ getDisplayAt(1) + StringDecoder.decode(3501)
							+ getDisplayAt(2) + StringDecoder.decode(3501)
							+ getDisplayAt(3) + StringDecoder.decode(3501)
							+ getDisplayAt(4);
				if (s.equals(StringDecoder.decode(3985)))
					return getDisplayAt(0) + StringDecoder.decode(3501)
							+ getDisplayAt(1) + StringDecoder.decode(3501)
							+ getDisplayAt(2) + StringDecoder.decode(3501)
							+ getDisplayAt(3) + StringDecoder.decode(3501)
							+ getDisplayAt(4) + StringDecoder.decode(2690);
				else
					return getSnapshotAt(0) + StringDecoder.decode(3501)
							+ getSnapshotAt(1) + StringDecoder.decode(3501)
							+ getSnapshotAt(2) + StringDecoder.decode(3501)
							+ getSnapshotAt(3) + StringDecoder.decode(3501)
							+ getSnapshotAt(4);
			case 84:
				if (s.equals(StringDecoder.decode(4011)))
					return getDeptName();
				if (s.equals(StringDecoder.decode(4018)))
					return trimLeading(getSnapshotW());
				if (s.equals(StringDecoder.decode(4030)))
					return trimLeading(getSnapshotX());
				if (s.equals(StringDecoder.decode(4042)))
					return getRemark();
				else
					return new String();
			case 86:
				if (s.equals(StringDecoder.decode(4048)))
					return getForename();
				if (s.startsWith(StringDecoder.decode(4056))) {
					if (getDepartment().length() > maxLength(s))
						return getDepartment().substring(0, maxLength(s));
					return getDepartment();
				}
				if (s.equals(StringDecoder.decode(4060)))
					return new Integer(getMinutes());
				if (s.equals(StringDecoder.decode(303))) {
					if (getJobTitle().length() > maxLength(s))
						return getJobTitle().substring(0, maxLength(s));
					return getJobTitle();
				}
				if (s.startsWith(StringDecoder.decode(4081)))
					return ((PageSet) this).getFormattedValue(s, i);
				if (s.equals(StringDecoder.decode(4094)))
					return new Integer(getIndexB(i));
				if (s.equals(StringDecoder.decode(4098)))
					return new Integer(getIndexC(i));
				else
					return new Integer(getIndexA(i));
			case 87:
				if (s.equals(StringDecoder.decode(4108)))
					return getExtraC();
				if (s.equals(StringDecoder.decode(4119)))
					return trimLeading(getLabelAt(1));
				else
					return new String();
			case 90:
				return formatDuration();
			// A token with a fixed ending gives the total duration as a two-place amount. The
			// others give the B, C or A amount of row i through the flagsC decoration.
			case 102:
				if (s.endsWith(StringDecoder.decode(2731)))
					return getTotalDurationValue();
				if (s.startsWith(StringDecoder.decode(2737)))
					return formatAmountB(i);
				if (s.startsWith(StringDecoder.decode(2740)))
					return formatAmountC(i);
				else
					return formatAmountA(i);
			// Each 'k' token maps to a fixed text, several of them to the same one; unknown ones
			// give empty text.
			case 107:
				if (s.equals(StringDecoder.decode(2980)))
					return StringDecoder.decode(2994);
				if (s.equals(StringDecoder.decode(3001)))
					return StringDecoder.decode(3014);
				if (s.equals(StringDecoder.decode(3045)))
					return StringDecoder.decode(3061);
				if (s.equals(StringDecoder.decode(3083)))
					return StringDecoder.decode(3097);
				if (s.equals(StringDecoder.decode(3142)))
					return StringDecoder.decode(3159);
				if (s.equals(StringDecoder.decode(3166)))
					return StringDecoder.decode(3159);
				if (s.equals(StringDecoder.decode(3181)))
					return StringDecoder.decode(3195);
				if (s.equals(StringDecoder.decode(3226)))
					return StringDecoder.decode(3243);
				if (s.equals(StringDecoder.decode(3265)))
					return StringDecoder.decode(3280);
				if (s.equals(StringDecoder.decode(3325)))
					return StringDecoder.decode(3159);
				else
					return new String();
			case 112:
				if (s.endsWith(StringDecoder.decode(2731)))
					return new Integer(getMinutes());
				if (s.startsWith(StringDecoder.decode(3544)))
					return formatCountB(i);
				if (s.startsWith(StringDecoder.decode(3547)))
					return formatCountC(i);
				else
					return formatCountA(i);
			case 115:
				if (s.endsWith(StringDecoder.decode(3998)))
					return new Integer(getLineStatus());
				else
					return joinGridRow(i);
			case 118:
				if (s.endsWith(StringDecoder.decode(2731)))
					return new Integer(getStatus());
				if (s.startsWith(StringDecoder.decode(4102)))
					return formatIndexB(i);
				if (s.startsWith(StringDecoder.decode(4105)))
					return formatIndexC(i);
				else
					return formatIndexA(i);
			default:
				return new String();
		}
	}

	private String formatDialogText(int id) {
		String str = new DateFormatter().format(id);
		if (str.equals(StringDecoder.decode(4221)))
			return new String();

		return str;
	}

	/**
	 * Turns a two-digit year into a year in the 1900s or 2000s, using the current year from the
	 * default calendar. The value lands in the 2000s when the current year minus the value is at
	 * least 2000, that is for values up to the current year minus 2000, and in the 1900s
	 * otherwise. The same input can therefore give a different result as the clock moves on.
	 */
	private Integer parseYear(Integer year) {
		GregorianCalendar greg = new GregorianCalendar();
		int yr = greg.get(Calendar.YEAR);
		int newYear = 0;
		if (yr - year.intValue() >= 2000) {
			newYear = 2000 + year.intValue();
		} else
			newYear = 1900 + year.intValue();
		return new Integer(newYear);
	}

	/**
	 * After blanking six fixed values, this overwrites leading '0' and ':' characters with spaces,
	 * at most seven of them and stopping at the first other character, so the length stays the
	 * same. For example, 00:05 becomes four spaces followed by 5.
	 */
	protected final String trimLeading(String s) {
		if (s.equals(StringDecoder.decode(4216))
				|| s.equals(StringDecoder.decode(4221))
				|| s.equals(StringDecoder.decode(4227))
				|| s.equals(StringDecoder.decode(2279))
				|| s.equals(StringDecoder.decode(4238))
				|| s.equals(StringDecoder.decode(4197)))
			return "";
		StringBuffer buff = new StringBuffer(s);
		for (int i = 0; i < buff.length() && i < 7; i++)
			if (buff.charAt(i) == '0' || buff.charAt(i) == ':')
				buff.setCharAt(i, ' ');
			else
				break;

		return buff.toString();
	}

	/**
	 * Follows the same rule, but the last four characters are never touched: 000.50 has only
	 * positions 0 and 1 checked and becomes two spaces followed by 0.50.
	 */
	protected final String trimLeadingShort(String s) {
		if (s.equals(StringDecoder.decode(4216))
				|| s.equals(StringDecoder.decode(4221))
				|| s.equals(StringDecoder.decode(4227))
				|| s.equals(StringDecoder.decode(2279))
				|| s.equals(StringDecoder.decode(4238))
				|| s.equals(StringDecoder.decode(4197)))
			return "";
		StringBuffer buff = new StringBuffer(s);
		for (int i = 0; i < buff.length() - 4 && i < 7; i++)
			if (buff.charAt(i) == '0' || buff.charAt(i) == ':')
				buff.setCharAt(i, ' ');
			else
				break;

		return buff.toString();
	}

	/**
	 * Truncation limits by first character: 40 for 'A' and 'K' tokens, for 'N' tokens other than
	 * notes, and for the job title token. Notes, department and everything else, including an
	 * empty token, get 15.
	 */
	private int maxLength(String s) {
		if (s.length() == 0)
			return 15;
		switch (s.charAt(0)) {
			case 65:
				return 40;
			case 75:
				return 40;
			case 86:
				if (s.startsWith(StringDecoder.decode(4056)))
					return 15;
				if (s.startsWith(StringDecoder.decode(303)))
					return 40;
				else
					return 15;
			case 78:
				if (s.startsWith(StringDecoder.decode(3494)))
					return 15;
				else
					return 40;
		}
		return 15;
	}

	protected final Slot getSlotObject(int i) {
		if (slotObjects[i] != null)
			return slotObjects[i];
		return null;
	}

	protected final void setSlotObject(Slot slot, int i) {
		if (i >= 0 && i < slotObjects.length)
			slotObjects[i] = slot;
	}

	protected final int getSlotValueOf(int i) {
		if (slotObjects[i] != null)
			return slotObjects[i].getValue();
		return 0;
	}

	/**
	 * Scans down from the last slot; the first filled one, at index i, gives levelFor(i + 1), so
	 * empty slots below it do not change the level. No filled slot gives 7. Slots 0 to 2 filled
	 * give level 4, while a filled slot 4 gives 1 or 2 whatever else is set.
	 */
	protected final int getSlotLevel() {
		for (int i = slotObjects.length - 1; i >= 0; i--)
			if (slotObjects[i] != null) {
				slotLevel = levelFor(i + 1);
				return slotLevel;
			}

		slotLevel = 7;
		return slotLevel;
	}

	// Maps the number of filled slots to a level; fewer slots give a higher level.
	private int levelFor(int level) {
		int result = 7;
		switch (level) {
			case 5:
				// An input of 5 splits on the fifth slot's value, 1 giving level 1 and anything
				// else 2. That slot is non-null here, because getSlotLevel passes 5 only when it
				// found it filled.
				if (slotObjects[4].getValue() == 1)
					result = 1;
				else
					result = 2;
				break;
			case 4:
				result = 3;
				break;
			case 3:
				result = 4;
				break;
			case 2:
				result = 5;
				break;
			case 1:
				result = 6;
				break;
			case 0:
				result = 7;
				break;
		}

		return result;
	}

	/**
	 * The slot at j must already be set; an empty position throws NullPointerException.
	 */
	protected final void setSlotObjectValue(int i, int j) {
		slotObjects[j].setValue(i);
	}

	/**
	 * getGroup and getSlotValueOrNone give -1 for an empty slot, while getSlotValueOf gives 0.
	 */
	protected final int getGroup(int i) {
		if (slotObjects[i] != null)
			return slotObjects[i].getCode();
		return -1;
	}

	protected final int getSlotValueOrNone(int i) {
		if (slotObjects[i] != null)
			return slotObjects[i].getValue();
		return -1;
	}

	protected final void setSlotIndex(int i, int j) {
		if (j >= 0 && j < slotIndexes.length)
			slotIndexes[j] = i;
	}

	protected final int getOrdinal(int i) {
		return slotIndexes[i];
	}

	/**
	 * Reads the level cached by the last getSlotLevel call. Levels 6 down to 3 read slot indexes 0
	 * to 3, and levels 2 and 1 both read index 4. Level 7, and any negative stored index such as
	 * the -1 left by resetSlotObjects, give 10. Level 4 with slotIndexes[2] set to 3 returns 3.
	 */
	protected final int getSlotTotal() {
		int total = -1;
		switch (slotLevel) {
			default:
				break;
			case 6:
				total = slotIndexes[0];
				break;
			case 5:
				total = slotIndexes[1];
				break;
			case 4:
				total = slotIndexes[2];
				break;
			case 3:
				total = slotIndexes[3];
				break;
			case 2:
				total = slotIndexes[4];
				break;
			case 1:
				total = slotIndexes[4];
				break;
		}
		if (total < 0)
			return 10;
		return total;
	}

	/**
	 * Sets every slot index to -1, which getSlotTotal reports as 10, and replaces the slot array
	 * after nulling it; the next getSlotLevel then returns 7.
	 */
	protected final void resetSlotObjects() {
		for (int i = 0; i < slotIndexes.length; i++) {
			slotObjects[i] = null;
			slotIndexes[i] = -1;
		}

		slotObjects = new Slot[5];
	}
}
