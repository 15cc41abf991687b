package app.report;

import app.text.StringDecoder;
import java.util.Hashtable;
import java.util.Vector;

public class ValueParser {
	protected String[] headerLabels = { StringDecoder.decode(10122),
			StringDecoder.decode(10127),
			StringDecoder.decode(10154),
			StringDecoder.decode(10175), "", "", "", "", "", "", "", "", };
	protected String[] bodyLabels = { StringDecoder.decode(10301),
			StringDecoder.decode(10318), "", "", "", "", "", "", "", "", "",
			"" };
	protected String[] footerLabels = { StringDecoder.decode(10333),
			StringDecoder.decode(10340),
			StringDecoder.decode(10357),
			StringDecoder.decode(10376), "", "", "", "", "", "", "", "", };
	protected String[] altLongHints = { StringDecoder.decode(10578),
			StringDecoder.decode(10586),
			StringDecoder.decode(10602),
			StringDecoder.decode(10619), "", "", "", "", "", "", "", "", };
	protected String[] captions2 = { StringDecoder.decode(10712), "", "", "",
			StringDecoder.decode(10715), "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "" };
	protected String[] blanks = { "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "" };

	protected Vector allRows = new Vector();

	protected int activeColumn;

	protected int counter = 0;

	protected int count;

	protected int lastIndex;

	protected int currentIndex;

	protected int[] slotIndex = { 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
			13, 14, 15, 16, 17, 18 };

	private int maxEntries = 800;

	protected String categoryKey = new String();

	protected Vector allCells = new Vector();

	protected Vector activeNodes = new Vector();

	protected Vector baseCells = new Vector();

	protected Vector blocks = new Vector();

	protected Vector activeGroups = new Vector();

	protected Vector extras = new Vector();

	protected Vector blocksByPage = new Vector();

	protected Vector auxRows = new Vector();

	protected Vector keys = new Vector();

	protected Vector numbers = new Vector();

	protected Vector columnsByPage = new Vector();

	protected Vector groupArrays = new Vector();

	protected Vector levelArrays = new Vector();

	protected Vector bordersByPage = new Vector();

	protected Vector tertiaryArrays = new Vector();

	protected Vector spareGroups = new Vector();

	protected ReportConfig columnConfig;

	private boolean dirty;

	protected boolean limited;

	protected int depth = 0;

	private String jumpTarget = new String();

	protected int pageCount;

	private Vector sizes = new Vector();

	private int[] thresholds = { 12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 17,
			17, 18, 18, 20, 20, 22, 22 };

	public final Vector resolveVector(String string, int i) {
		Object object = null;
		Vector vector = null;
		if (string.endsWith(StringDecoder.decode(2156))
				|| string.endsWith(StringDecoder.decode(2164)))
			i = 0;
		// Names ending in either of these two suffixes always live on page 0, whatever page was
		// asked for.
		if (!(columnsByPage.elementAt(i) instanceof Vector))
			ensureSlot(i);
		Vector page = (Vector) columnsByPage.elementAt(i);
		if (string.equals(StringDecoder.decode(1437)))
			vector = (Vector) page.elementAt(0);
		else if (string.equals(StringDecoder.decode(1455)))
			vector = (Vector) page.elementAt(1);
		else if (string.equals(StringDecoder.decode(1483))) {
			vector = (Vector) page.elementAt(2);
			// pad shorter sections with the entries later layouts expect
			if (vector.size() < 8) {
				vector.addElement(new Vector());
				vector.addElement(new Vector());
			}
			if (vector.size() < 10)
				vector.addElement(new Vector());
			if (vector.size() < 14) {
				vector.addElement(new Vector());
				vector.addElement(new Vector());
				vector.addElement(new Vector());
				vector.addElement(new Vector());
			}
		} else if (string.startsWith(StringDecoder.decode(2175))) {
			vector = (Vector) page.elementAt(3);
			// A section with fewer than 7 entries gets three more, so 4 becomes 7.
			if (vector.size() < 7) {
				vector.addElement(new Vector());
				vector.addElement(new Vector());
				vector.addElement(new Vector());
			}
		} else if (string.equals(StringDecoder.decode(2189))) {
			vector = (Vector) page.elementAt(4);
			if (vector.size() < 7) {
				vector.addElement(new Vector());
				vector.addElement(new Vector());
				vector.addElement(new Vector());
			}
		} else if (string.equals(StringDecoder.decode(1545))) {
			vector = (Vector) page.elementAt(5);
			if (vector.size() < 7) {
				vector.addElement(new Vector());
				vector.addElement(new Vector());
				vector.addElement(new Vector());
			}
		} else if (string.endsWith(StringDecoder.decode(2164))) {
			// the seventh section is created on first use
			if (page.size() <= 6) {
				Vector section = new Vector();
				Vector header = new Vector();
				header.addElement(StringDecoder.decode(1616));
				section.addElement(new Vector());
				section.addElement(new Vector());
				section.addElement(header);
				section.addElement(new Vector());
				section.addElement(new Vector());
				section.addElement(new Vector());
				section.addElement(new Vector());
				page.addElement(section);
				return section;
			}
			vector = (Vector) page.elementAt(6);
			if (vector.size() < 7) {
				vector.addElement(new Vector());
				vector.addElement(new Vector());
				vector.addElement(new Vector());
			}
		}
		return vector;
	}

	public final Vector lookupVector(String string, int i) {
		return getVectorAt(string, i, counter);
	}

	/**
	 * The entry index is not range-checked, so it must be below the section's size after padding.
	 */
	public final Vector getVectorAt(String string, int i, int page) {
		Vector vector = resolveVector(string, page);
		return (Vector) vector.elementAt(i);
	}

	private void setVectorAt(Vector vector, int i) {
		columnsByPage.setElementAt(vector, i);
	}

	private void storeVector(String string, Vector vector, int i) {
		Object object = null;
		if (string.endsWith(StringDecoder.decode(2156))
				|| string.endsWith(StringDecoder.decode(2164)))
			i = 0;
		if (!(columnsByPage.elementAt(i) instanceof Vector))
			ensureSlot(i);
		Vector page = (Vector) columnsByPage.elementAt(i);
		// A name matching none of the branches below writes to slot 0.
		int slot = 0;
		if (string.equals(StringDecoder.decode(1455)))
			slot = 1;
		else if (string.equals(StringDecoder.decode(1483)))
			slot = 2;
		else if (string.startsWith(StringDecoder.decode(2175)))
			slot = 3;
		else if (string.equals(StringDecoder.decode(2189)))
			slot = 4;
		else if (string.equals(StringDecoder.decode(1545)))
			slot = 5;
		else if (string.equals(StringDecoder.decode(1616))) {
			slot = 6;
			if (page.size() > 6)
				page.setElementAt(vector, slot);
			else
				page.addElement(vector);
		}
		page.setElementAt(vector, slot);
	}

	public final void setSection(String string, Vector vector, int i) {
		setSectionAt(string, vector, i, counter);
	}

	/**
	 * Any difference in length or in a single element sets the dirty flag; nothing here clears it.
	 * Elements of both vectors must be Strings.
	 */
	public final void setSectionAt(String string, Vector vector, int i, int page) {
		Vector sections = resolveVector(string, page);
		Vector current = (Vector) sections.elementAt(i);
		if (vector.size() != current.size())
			setDirty(true);
		else {
			for (int j = 0; j < vector.size(); j++) {
				if (!((String) vector.elementAt(j))
						.equals((String) current.elementAt(j)))
					setDirty(true);
			}
		}
		sections.setElementAt(vector, i);
	}

	/**
	 * Builds one label per page from 0 to counter, numbered from 1, so page index 0 yields "1"
	 * plus the separator and the page's first title, if it has one.
	 */
	public final void buildSectionLabels() {
		Object object = null;
		Vector vector = new Vector();
		Vector overflow = new Vector();
		Object otherObject = null;
		for (int i = 0; i < counter + 1; i++) {
			String string;
			Vector titles = getVectorAt(
					StringDecoder.decode(1455), 1, i);
			if (titles.size() > 0)
				string = (i + 1 + StringDecoder.decode(4262))
						+ (String) titles.elementAt(0);
			else
				string = i + 1 + StringDecoder.decode(4262);
			// The first ten labels go to entry 3 and the rest to entry 5, e.g. twelve pages give
			// ten and two.
			if (i < 10)
				vector.addElement(string);
			else
				overflow.addElement(string);
		}
		// The same two Vector instances are stored in all four sections, so a change made through
		// one shows in every section.
		setSectionAt(StringDecoder.decode(2175), vector, 3, 0);
		setSectionAt(StringDecoder.decode(2175), overflow, 5, 0);
		setSectionAt(StringDecoder.decode(2189), vector, 3, 0);
		setSectionAt(StringDecoder.decode(2189), overflow, 5, 0);
		setSectionAt(StringDecoder.decode(1545), vector, 3, 0);
		setSectionAt(StringDecoder.decode(1545), overflow, 5, 0);
		setSectionAt(StringDecoder.decode(1616), vector, 3, 0);
		setSectionAt(StringDecoder.decode(1616), overflow, 5, 0);
	}

	public final void setTitle(String string) {
		auxRows.setElementAt(string, counter);
	}

	public final String getTitle() {
		return (String) auxRows.elementAt(counter);
	}

	public final void setKey(String string) {
		keys.setElementAt(string, counter);
	}

	public final String getKey() {
		// Pads with the default key until there are counter + 1 entries, so the current page
		// always has a key.
		if (keys.size() == 0 || keys.size() < counter + 1) {
			for (int i = 0; i < counter + 1; i++) {
				if (keys.size() < counter + 1)
					keys.addElement(StringDecoder.decode(2030));
			}
		}
		return (String) keys.elementAt(counter);
	}

	public final String getText() {
		return categoryKey;
	}

	public final void setLabel(String string) {
		blocksByPage.setElementAt(string, counter);
	}

	public final String getLabel() {
		return (String) blocksByPage.elementAt(counter);
	}

	public final Vector getBucket() {
		// Padding runs only up to currentIndex, so counter must not exceed currentIndex or the
		// lookup below fails.
		if (levelArrays.size() == 0 || levelArrays.size() <= counter) {
			for (int i = levelArrays.size(); i < currentIndex + 1; i++) {
				Vector[] vectors = { new Vector(), new Vector(), new Vector() };
				levelArrays.addElement(vectors);
			}
		}
		if (levelArrays.elementAt(counter) instanceof Vector[]) {
			Vector[] vectors = (Vector[]) levelArrays
					.elementAt(counter);
			// An out-of-range column gets a fresh empty Vector that is not stored, so additions to
			// it are lost.
			if (activeColumn < vectors.length)
				return vectors[activeColumn];
			return new Vector();
		}
		return new Vector();
	}

	private void storeGroups(Vector vector) {
		Vector[] vectors = (Vector[]) levelArrays
				.elementAt(counter);
		if (activeColumn < vectors.length)
			vectors[activeColumn] = vector;
	}

	public final Vector getPrimary() {
		Vector[] vectors = (Vector[]) groupArrays
				.elementAt(counter);
		if (activeColumn < vectors.length)
			return vectors[activeColumn];
		return new Vector();
	}

	public final Vector getSecondary() {
		Vector[] vectors = (Vector[]) bordersByPage
				.elementAt(counter);
		if (activeColumn < vectors.length)
			return vectors[activeColumn];
		return new Vector();
	}

	public final Vector getTertiary() {
		Vector[] vectors = (Vector[]) tertiaryArrays
				.elementAt(counter);
		if (activeColumn < vectors.length)
			return vectors[activeColumn];
		return new Vector();
	}

	/**
	 * Out-of-range columns are ignored without notice.
	 */
	public final void setPrimary(Vector vector) {
		Vector[] vectors = (Vector[]) groupArrays
				.elementAt(counter);
		if (activeColumn < vectors.length)
			vectors[activeColumn] = vector;
	}

	public final void setSecondary(Vector vector) {
		Vector[] vectors = (Vector[]) bordersByPage
				.elementAt(counter);
		if (activeColumn < vectors.length)
			vectors[activeColumn] = vector;
	}

	/**
	 * Only columns 0 to 2 are merged. The source lists are parallel and their length comes from
	 * the first one. The target must hold at least three lists, or four when the source has a
	 * fourth.
	 */
	private void appendColumns(Vector vector, boolean fromLevels) {
		if (activeColumn < 3) {
			Object object = null;
			Vector[] vectors = null;
			if (fromLevels)
				vectors = (Vector[]) levelArrays
						.elementAt(counter);
			else
				vectors = (Vector[]) bordersByPage
						.elementAt(counter);
			Vector target = vectors[activeColumn];
			Vector targetFirst = (Vector) target.elementAt(0);
			Vector targetSecond = (Vector) target.elementAt(1);
			Vector targetThird = (Vector) target.elementAt(2);
			Vector sourceFirst = (Vector) vector.elementAt(0);
			Vector sourceSecond = (Vector) vector.elementAt(1);
			Vector sourceThird = (Vector) vector.elementAt(2);
			Vector targetFourth = null;
			Vector sourceFourth = null;
			if (vector.size() > 3) {
				targetFourth = (Vector) target.elementAt(3);
				sourceFourth = (Vector) vector.elementAt(3);
			}
			for (int i = 0; i < sourceFirst.size(); i++) {
				targetFirst.addElement(sourceFirst.elementAt(i));
				targetSecond.addElement(sourceSecond.elementAt(i));
				targetThird.addElement(sourceThird.elementAt(i));
				if (vector.size() > 3 && targetFourth != null
						&& sourceFourth != null)
					targetFourth.addElement(sourceFourth.elementAt(i));
			}
		}
	}

	private void storeTertiary(Vector vector) {
		Vector[] vectors = (Vector[]) tertiaryArrays
				.elementAt(counter);
		if (activeColumn < vectors.length)
			vectors[activeColumn] = vector;
	}

	private void mergeTertiary(Vector vector) {
		Vector[] vectors = (Vector[]) tertiaryArrays
				.elementAt(counter);
		if (activeColumn < vectors.length) {
			Vector current = vectors[activeColumn];
			// When the number of lists differs, the whole merge is skipped.
			if (vector.size() != current.size())
				return;
			for (int i = 0; i < vector.size(); i++) {
				Vector source = (Vector) vector.elementAt(i);
				Vector target = (Vector) current.elementAt(i);
				for (int j = 0; j < source.size(); j++)
					target.addElement(source.elementAt(j));
			}
		}
	}

	public final Integer getNumber() {
		return (Integer) numbers.elementAt(counter);
	}

	public final void setNumber(Integer integer) {
		numbers.setElementAt(integer, counter);
	}

	public final void updateJumpTarget(ReportLine reportline) {
		ReportConfig slotConfig = getSecondaryCell(reportline);
		jumpTarget = slotConfig.getLabel();
	}

	public final void setJumpTarget(String string) {
		jumpTarget = string;
	}

	public final String getJumpTarget() {
		return jumpTarget;
	}

	public final void setDepth(int i) {
		depth = i;
	}

	public final int getDepth2() {
		return depth;
	}

	public final void setDirty(boolean value) {
		dirty = value;
	}

	/**
	 * Keys are the group's page key, the separator and the 1-based page number. With reset, pages
	 * that have no key end at 0, and null pages are skipped.
	 */
	public final void applyGroupNumbers(Hashtable hashtable, boolean reset) {
		Object object = null;
		Object otherObject = null;
		int i = 0;
		for (int g = 0; g < activeGroups.size(); g++) {
			PageSet reportgroup = (PageSet) activeGroups.elementAt(g);
			int pages = reportgroup.getPageCount();
			for (int p = 0; p < pages; p++) {
				ReportLine reportline = reportgroup.getPage(p);
				if (reportline != null) {
					if (reset)
						reportline.setRankNumber(new Integer(0));
					String string = reportgroup.getPageKey()
							+ StringDecoder.decode(2260) + (p + 1);
					if (hashtable.get(string) != null)
						reportline.setRankNumber((Integer) hashtable
								.get(string));
				}
			}
		}
	}

	/**
	 * Nodes are looked up by their end code. With reset, nodes that have no entry end at 0.
	 */
	public final void applyNodeNumbers(Hashtable hashtable, boolean reset) {
		Object object = null;
		Object otherObject = null;
		for (int i = 0; i < activeNodes.size(); i++) {
			ReportLine reportline = (ReportLine) activeNodes
					.elementAt(i);
			if (reset)
				reportline.setRankNumber(new Integer(0));
			Integer integer = reportline.getEndCode();
			if (hashtable.get(integer) != null)
				reportline.setRankNumber((Integer) hashtable
						.get(integer));
		}
	}

	public void rebuild() {
		buildRankings();
		init();
		rebuildIndexes();
		addLevel(0);
	}

	public void updateNode(ReportLine reportline, boolean add,
			boolean group) {
		// in limited mode no more than 20 nodes or 10 groups may be added
		if (!limited || !add || activeNodes.size() < 20
				&& activeGroups.size() < 10) {
			if (add) {
				// Adding a line that is already active changes nothing.
				if (!reportline.isActive()) {
					reportline.setActive(add);
					reportline.setSlotIndex(new Integer(activeColumn));
					if (group) {
						activeGroups.addElement(reportline);
						extras.addElement(reportline);
					} else {
						baseCells.addElement(reportline);
						activeNodes.addElement(reportline);
						reportline.setActiveAt(true, counter);
						// Hours count the adds, so a line enters allCells only on its first add
						// and leaves it when the count drops back to 0.
						if (reportline.getHours() == 0)
							allCells.addElement(reportline);
						reportline.incrementHours();
					}
					// A secondary type of 0 means no number yet. Numbers are handed out from
					// count, starting at 1, and are never reused.
					if (reportline.getSecondaryType().intValue() == 0) {
						count++;
						reportline.setSecondaryType(new Integer(count));
					}
				}
			} else if (reportline.isConfigured(activeColumn)) {
				reportline.setActive(add);
				if (group) {
					activeGroups.removeElement(reportline);
					extras.removeElement(reportline);
				} else {
					reportline.decrementHours();
					if (reportline.getHours() == 0)
						allCells.removeElement(reportline);
					baseCells.removeElement(reportline);
					activeNodes.removeElement(reportline);
					reportline.setActiveAt(false, counter);
				}
			}
		}
	}

	protected void refreshActiveGroups() {
		Object object = null;
		activeGroups.removeAllElements();
		extras.removeAllElements();
		for (int i = 0; i < blocks.size(); i++) {
			PageSet reportgroup = (PageSet) blocks.elementAt(i);
			// extras gets every active block whatever the column, while activeGroups gets only
			// blocks active in the current column.
			if (reportgroup.isActive())
				extras.addElement(reportgroup);
			if (reportgroup.isActiveAt(activeColumn))
				activeGroups.addElement(reportgroup);
		}
	}

	protected final void refreshActiveNodes() {
		Object object = null;
		// Lines dropped from the list keep their active-at flags, because only the lines that are
		// added back get marked.
		activeNodes.removeAllElements();
		for (int i = 0; i < allCells.size(); i++) {
			ReportLine reportline = (ReportLine) allCells
					.elementAt(i);
			if (reportline.isConfigured(activeColumn)) {
				activeNodes.addElement(reportline);
				reportline.setActiveAt(true, counter);
			}
		}
	}

	protected final void refreshSelectedNodes() {
		Object object = null;
		baseCells.removeAllElements();
		for (int i = 0; i < allCells.size(); i++) {
			ReportLine reportline = (ReportLine) allCells
					.elementAt(i);
			if (reportline.isActive())
				baseCells.addElement(reportline);
		}
	}
}
