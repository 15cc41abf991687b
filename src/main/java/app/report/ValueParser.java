/*
 * Holds one report document split into levels and computes, ranks and lays out its lines for
 * display, lists and files. Each per-level vector (labels, titles, keys, numbers, column tables,
 * group arrays, config lists, lookup tables) gets one entry from addLevel and is read at counter,
 * the current level, while activeColumn picks one of three entry slots within a level. prepare
 * builds the root configs, weight tables, sprints and level 0; setLevel stores the outgoing
 * level's lookup table, switches counter, reads the new one back and renders. render and
 * rebuildLayout rank the visible lines through RecordQuery partitions and assignRowNumbers, then
 * write texts and scores onto each ReportLine. saveState and restoreState move the whole state
 * through FileSerializer in a fixed slot order that the load methods also read piece by piece.
 */
package app.report;

import app.dialog.ResultState;
import app.dialog.TabbedOptionsDialog;
import app.io.FileSerializer;
import app.text.StringDecoder;
import java.io.File;
import java.math.BigDecimal;
import java.util.BitSet;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import ll.Sprint;

/**
 * Most behaviour branches on the category predicates (isSplitCategory and the isGender methods),
 * which read either categoryKey or the current level's label, so the same call can take a
 * different path after a level switch.
 */
public class ValueParser
{
	/**
	 * Static, so every ValueParser shares one value; applyFontSize overwrites it from the current
	 * level's type code and getFontSize reads it without an instance.
	 */
	private static int fontSize = 10;

	private BitSet flagBits = new BitSet();

	/**
	 * Each new level starts with this text as its label, since addLevel appends it to
	 * blocksByPage.
	 */
	protected String headerText			= StringDecoder.decode( 6309 );
	/**
	 * getSuffixText returns this text and getLabelText the one below, both unchanged.
	 */
	protected String appendText			= StringDecoder.decode( 10107 );
	protected String labelText			= StringDecoder.decode( 10117 );

	protected String headerLabels[]		= {
		StringDecoder.decode( 10122 ),StringDecoder.decode( 10127 ),StringDecoder.decode( 10154 ),
		StringDecoder.decode( 10175 ),"","","","","","","",""
	};

	protected String captions[]			= {
		StringDecoder.decode( 10187 ), StringDecoder.decode( 10204 ), StringDecoder.decode( 10220 ),
		StringDecoder.decode( 10243 ), StringDecoder.decode( 10263 ), StringDecoder.decode( 10284 ),
		"","","","","",""
	};

	protected String bodyLabels[]		= {
		StringDecoder.decode( 10301 ),
		StringDecoder.decode( 10318 ),"","","","","","","","","",""
	};

	protected String footerLabels[]		= {
		StringDecoder.decode( 10333 ), StringDecoder.decode( 10340 ), StringDecoder.decode( 10357 ),
		StringDecoder.decode( 10376 ),"","","","","","","",""
	};

	protected String altNamesB[]			= {
		StringDecoder.decode( 10122 ), StringDecoder.decode( 10395 ), StringDecoder.decode( 10414 ),
		StringDecoder.decode( 10435 ),"","","","","","","",""
	};

	/**
	 * Read by buildColumnDefs in place of ageGroupLabels when it builds alternate definitions or
	 * Settings.isFlagQ is set; like the other label arrays it holds twelve entries, the unused
	 * places empty.
	 */
	protected String ageGroupNames[]			= {
		StringDecoder.decode( 10457 ), StringDecoder.decode( 10472 ), StringDecoder.decode( 10495 ),
		StringDecoder.decode( 10514 ), StringDecoder.decode( 10531 ),"","","","","","",""
	};
	
	/**
	 * The alternate counterpart of longs in buildColumnDefs; it must hold at least as many entries
	 * as abbrevs, whose length drives that loop.
	 */
	protected String altShortHints[]		= {
		StringDecoder.decode( 10545 ), StringDecoder.decode( 10558 ), StringDecoder.decode( 10569 ),
		"","","","","","","","",""
	};

	/**
	 * The alternate counterpart of ageGroupNotes; buildColumnDefs indexes it up to the length of
	 * ageGroupLabels.
	 */
	protected String altLongHints[]		= {
		StringDecoder.decode( 10578 ), StringDecoder.decode( 10586 ), StringDecoder.decode( 10602 ),
		StringDecoder.decode( 10619 ),"","","","","","","",""
	};

	/**
	 * getLabelNames hands out this array itself, not a copy, so a caller that writes into it
	 * changes these labels.
	 */
	protected String clearLabels[]	= {
		StringDecoder.decode( 10634 ), StringDecoder.decode( 10641 ), StringDecoder.decode( 10648 ),
		StringDecoder.decode( 10655 ), StringDecoder.decode( 3494 ), StringDecoder.decode( 10661 ),
		StringDecoder.decode( 10672 ), StringDecoder.decode( 10681 ), StringDecoder.decode( 10685 ),
		StringDecoder.decode( 10691 ), StringDecoder.decode( 10696 ), StringDecoder.decode( 10706 )
	};

	/**
	 * Twenty-four captions; the constructor with a key writes the category number as text into
	 * entry 2, restoreState fills that entry the same way when a file leaves it empty, and
	 * saveState stores the array as settings entry 21.
	 */
	protected String captions2[]		= {
		StringDecoder.decode( 10712 ),"","","",StringDecoder.decode( 10715 ),
		"","","","","","","","","","",
		"","","","","","","","",""
	};

	/**
	 * Replaced wholesale by setBlanks and stored as settings entry 35; getBlanks and
	 * getDetailFields return the array itself.
	 */
	protected String blanks[]			= {
		"","","","","","","","","","","","",
		"","","","","","","","","","","",""
	};

	/**
	 * getLongNames returns this array itself, so its 24 entries are shared with the caller.
	 */
	protected String cloneLabels[]	= {
		StringDecoder.decode( 10719 ), StringDecoder.decode( 10730 ), StringDecoder.decode( 10747 ),
		StringDecoder.decode( 10754 ), StringDecoder.decode( 10641 ), StringDecoder.decode( 10672 ),
		StringDecoder.decode( 10766 ),"","","","","", StringDecoder.decode( 10775 ),
		StringDecoder.decode( 10691 ), StringDecoder.decode( 10685 ), StringDecoder.decode( 10681 ),
		StringDecoder.decode( 10784 ), StringDecoder.decode( 10789 ), StringDecoder.decode( 10796 ),
		StringDecoder.decode( 10814 ), StringDecoder.decode( 5408 ), StringDecoder.decode( 10830 ),
		StringDecoder.decode( 10619 ), StringDecoder.decode( 10847 )
	};

	/**
	 * Every line of the document, selected or not; lineVectors saves it as file slot 24,
	 * findByCode searches it and mergeLines inserts into it.
	 */
	protected Vector allRows = new Vector();
	/**
	 * The entry slot (0, 1 or 2) that selection, the group arrays and the list settings work on;
	 * each per-level Vector[] holds three slots, and the getters fall back to a fresh empty Vector
	 * when it is 3 or more.
	 */
	protected int activeColumn;
	/**
	 * The current level: every per-level vector and per-level array is read and written at this
	 * index, so it must stay below their common size, and below 20 for the per-level arrays.
	 */
	protected int counter = 0;

	/**
	 * Running number handed out to lines and page sets whose secondary type or page id is still 0,
	 * by updateNode and assignPageSet; saved as settings entry 6 so numbers keep growing across
	 * sessions.
	 */
	protected int count;
	/**
	 * The category number; applyFormat subtracts a line's type code from it to find the cell the
	 * line belongs to.
	 */
	protected int lastIndex;
	/**
	 * Index of the last level added, so levels 0 to currentIndex exist; loops over all levels,
	 * saveState's per-level tables and the all-levels load methods run up to it inclusive.
	 */
	protected int currentIndex;
	/**
	 * Three list settings each, one per entry slot, read at activeColumn by getFirstList,
	 * getSecondList and getThirdList and saved as settings entries 7 to 9.
	 */
	protected int flagsP[] 		= {1,0,1};
	protected int sortFlags[]		= {1,0,1};
	protected int defaultWeights[]		= {1,0,1};

	/**
	 * Level code per level, read and written at counter by getLevelCode and setLevelCode, used by
	 * recalcLevel and saved as settings entry 10.
	 */
	protected int indexMap[]		= {0,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18};

	/**
	 * The six name texts behind the print getters: nameFirst and nameSecond are saved as settings
	 * entries 11 and 12, keyText as 22, nameFifth and nameSixth as 24 and 25, creator as 29.
	 */
	protected String nameFirst				= new String();
	protected String nameSecond				= new String();
	protected String keyText				= new String();
	protected String creator				= new String();
	protected String nameFifth				= new String();
	protected String nameSixth				= new String();
	/**
	 * Starts at getDefaultLimit (800); restoreState reads a saved value, applyTokenRules rewrites
	 * one extra code only when it is 100 or less, and computeElementLevels resets it to 800.
	 */
	private int defaultLimit			= getDefaultLimit();

	/**
	 * The category text; isSplitCategory, isYearCategory, isGenderD and isGenderF test its start
	 * or end, and saveState stores it as settings entry 5, where isSpecialFile reads it back from
	 * a file.
	 */
	protected String categoryKey				= new String();

	/**
	 * Lines active in at least one entry slot; updateNode adds a line on its first activation and
	 * removes it when its hours count drops back to 0.
	 */
	protected Vector allCells 		= new Vector();
	/**
	 * Lines active in the current entry slot; refreshActiveNodes rebuilds it from allCells
	 * whenever the slot or level changes.
	 */
	protected Vector activeNodes				= new Vector();
	/**
	 * Lines of allCells whose overall active flag is set; lineTable turns these into the current
	 * level's lookup table when the level is left or the file saved.
	 */
	protected Vector baseCells 		= new Vector();
	/**
	 * The page sets (links) of a split category, rebuilt from file slot 13 and attached to cells
	 * by key.
	 */
	protected Vector blocks 				= new Vector();

	/**
	 * Page sets active in the current entry slot; in a split category getVisibleRowList returns
	 * this instead of activeNodes.
	 */
	protected Vector activeGroups 		= new Vector();
	/**
	 * Page sets active in any slot; refreshActiveGroups fills it beside activeGroups.
	 */
	protected Vector extras			= new Vector();

	/**
	 * One label text per level, read through getLabel; the label decides the label-based kind
	 * predicates, and computeElementLevels derives the type codes from it.
	 */
	protected Vector blocksByPage 		= new Vector();
	/**
	 * One title per level; getMode maps the current title to mode 0, 1 or 2.
	 */
	protected Vector auxRows 	= new Vector();

	/**
	 * One key per level; getSecondaryMode maps it to mode 0, 1 or 2 and getKey pads the vector
	 * when it is short.
	 */
	protected Vector keys     	= new Vector();
	/**
	 * One column table per level, normally the Vector of blocks from buildColumnDefs; older files
	 * may hold a String[] there, which addStoredColumns converts, and resolveVector rebuilds any
	 * entry that is not a Vector.
	 */
	protected Vector columnsByPage  = new Vector();

	/**
	 * Per level a Vector[3] of primary columns, one per entry slot, read by getPrimary and
	 * getKeyColumns.
	 */
	protected Vector groupArrays   		= new Vector();
	/**
	 * Per level a Vector[3] of secondary columns (getSecondary); applyOverflow and applyPositions
	 * read ids and qualifiers from it.
	 */
	protected Vector bordersByPage   	= new Vector();

	/**
	 * Per level a Vector holding one summary config at index 0 (getGroupsG), created by addLevel
	 * and replaced by loadBlockAt.
	 */
	protected Vector groupsK 			= new Vector();
	/**
	 * Per level the list of cell configs (getGroupsE), built by buildDefaultCells.
	 */
	protected Vector cache 		= new Vector();
	/**
	 * Per level the list of parent configs (headerRows), rebuilt by refreshOrdering from the
	 * parents the cells refer to.
	 */
	protected Vector centerItems 				= new Vector();

	/**
	 * Weight tables matched by name against a config's prefix in assignWeights; init fills it when
	 * short and the load methods replace it from a file.
	 */
	protected Vector extraRows 			= new Vector();

	/**
	 * Tertiary tables matched against a config's third text in assignExtras; ensureDoubleTable
	 * adds the default one.
	 */
	protected Vector groupsO 	= new Vector();

	/**
	 * One Hashtable per level mapping a line's secondary type to its stored values; setLevel,
	 * commitChanges and saveState write the current level's entry, and setLevel, applyCellState
	 * and restoreState read entries back.
	 */
	protected Vector extraTables 		= new Vector();
	
	/**
	 * Root config: parent of blankEntry, of each level's summary config and of every cell whose
	 * parent is not found.
	 */
	protected ReportConfig columnConfig;
	/**
	 * Fallback config for lines whose number matches no cell; applyFormat and matchEntry return it
	 * and attachLink gives it to unmatched page sets.
	 */
	protected ReportConfig blankEntry;

	/**
	 * Default primary and secondary source of the configs, and the table assignSizes falls back
	 * to.
	 */
	protected WeightTable fallbackWeights = new WeightTable();
	/**
	 * Default tertiary source; assignExtras falls back to it when no table in groupsO matches.
	 */
	protected WeightTable colFormat = new WeightTable();

	/**
	 * Written by setStateFlag and read back by isAutoDistribute; nothing else here looks at it.
	 */
	private boolean pendingFlag;

	/**
	 * Set by the constructor; when true updateNode stops adding beyond 20 lines or 10 groups and
	 * saveState writes nothing.
	 */
	protected boolean limited;
	protected int getBez = 0;

	protected Vector cachedFile;

	protected Vector gridLayouts;

	protected Vector dataRows;

	protected Vector getErsteFRLNr = new Vector();

	private Vector[] getFrlUndPos = new Vector[4];
	private Vector[] insertLists = new Vector[4];
	private Vector[] intLists = new Vector[4];
	private Vector lengthList = new Vector();
	private String longText = new String();
	private boolean moveFlag = false;
	/**
	 * Indexes of the name columns layoutSplits shows; setPutArray replaces it and saveState stores
	 * it as settings entry 13.
	 */
	private int[] putIndex = {0};
	/**
	 * How many of the putIndex columns may be empty: layoutSplits shows putIndex.length minus this
	 * many, and 0 means every selected column must hold a value.
	 */
	private int removeCount;

	/**
	 * Per-slot flags of three groups that computeScores scores separately when charFlag is set; a
	 * slot set in several arrays is counted only in the first of enabledFlags, colFlags,
	 * enabledFlagsRemove.
	 */
	protected boolean[] enabledFlags = new boolean[20];
	protected boolean[] colFlags = new boolean[20];
	protected boolean[] enabledFlagsRemove = new boolean[20];
	/**
	 * Weight counts of the three flag groups for computeScores (firstCap for enabledFlags,
	 * annotationCount for colFlags, replaceCount for enabledFlagsRemove); 0 there means the plain
	 * score without weighting.
	 */
	protected int firstCap = 0;
	protected int annotationCount = 0;
	protected int replaceCount = 0;
	/**
	 * Minimum score thresholds: entry 0 for the level mask and entries 1 to 3 for the three flag
	 * groups; a group whose threshold is positive and whose score is 0 zeroes the whole score.
	 */
	protected int[] replaceCounts = new int[4];
	/**
	 * Weight count of the level-mask score in computeScores, and the cap computeAdjustedValues
	 * puts on each value through getMaxValue.
	 */
	protected int setCount = 0;

	/**
	 * Extended mode: init builds the base weight tables instead of the standard set, computeScores
	 * scores the three flag groups, and rowTable adds a fifth column.
	 */
	protected boolean charFlag = false;
	/**
	 * Per-level fixed flag; when set, setCellValue and the layout steps treat entered values as
	 * times (slot texts) instead of entry texts.
	 */
	protected boolean fixedFlags[] = new boolean[20];

	/**
	 * Per-level type code, 1 unless setTypeCode or computeElementLevels changes it; font size,
	 * wide mode and the text cut in applyValues follow it.
	 */
	private int[] elementLevels =		{1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};

	/**
	 * Per-level display names, saved as settings entry 23.
	 */
	protected String displayNames[]	= {"","","","","","","","","","","","","","","","","","","",""};

	/**
	 * Count of lines holding a result, set by countValid and read by getValidCount and
	 * getSlotCount.
	 */
	protected int pageCount;
	protected int scaleLevel;
	/**
	 * Per-level locked flag; when set, ids in the column vectors are names that lookupIdByName
	 * resolves to line numbers.
	 */
	protected boolean hiddenFlags[] 	= new boolean[20];

	private Vector sizeList = new Vector();

	/**
	 * Eighteen cell names for a split category; buildCells pairs entry i with lowerBounds[i] and
	 * upperBounds[i].
	 */
	private String cellNames[] 	=
	{
		StringDecoder.decode( 10856 ),
		StringDecoder.decode( 10876 ),
		StringDecoder.decode( 10896 ),
		StringDecoder.decode( 10916 ),
		StringDecoder.decode( 10936 ),
		StringDecoder.decode( 10956 ),
		StringDecoder.decode( 10976 ),
		StringDecoder.decode( 10996 ),
		"Jugend I – AK 16 männlich",
		"Jugend I – AK 16 weiblich",
		"Jugend I – AK 17 männlich",
		"Jugend I – AK 17 weiblich",
		"Jugend II männlich – AK 18/19",
		"Jugend II weiblich – AK 18/19 ",
		StringDecoder.decode( 11016 ),
		StringDecoder.decode( 11025 ),
		StringDecoder.decode( 11037 ),
		StringDecoder.decode( 11044 )
	};

	/**
	 * Same 18 values as lowerBounds, which is the array buildCells reads for the split-category
	 * cells.
	 */
	private int startLimits[] =
	{
		12,12,
		13,13,
		14,14,
		15,15,
		16,16,
		17,17,
		18,18,
		20,20,
		22,22
	};

	/**
	 * Each value is at least the startLimits value at the same index, and each startLimits pair
	 * begins one above the previous pair here. Entries 12 and 13 span 18 to 19, 14 and 15 span 20
	 * to 21, and the last pair spans 22 to 99. The first six pairs are single values. Both arrays
	 * hold 18 entries, as many as cellNames.
	 */
	private int substringLimits[] =
	{
		12,12,
		13,13,
		14,14,
		15,15,
		16,16,
		17,17,
		19,19,
		21,21,
		99,99
	};

	/**
	 * Fifty cell names used outside a split category; buildCells pairs entry i with
	 * fullLowerBounds[i] and fullUpperBounds[i], and the odd entries get the alternate marker.
	 */
	private String fullCellNames[] 	=
	{
		StringDecoder.decode( 11051 ),
		StringDecoder.decode( 11064 ),
		StringDecoder.decode( 11077 ),
		StringDecoder.decode( 11090 ),
		StringDecoder.decode( 11103 ),
		StringDecoder.decode( 11117 ),
		StringDecoder.decode( 11131 ),
		StringDecoder.decode( 11145 ),
		StringDecoder.decode( 11159 ),
		StringDecoder.decode( 11173 ),
		StringDecoder.decode( 11187 ),
		StringDecoder.decode( 11201 ),
		StringDecoder.decode( 11215 ),
		StringDecoder.decode( 11229 ),
		StringDecoder.decode( 11243 ),
		StringDecoder.decode( 11257 ),
		StringDecoder.decode( 11271 ),
		StringDecoder.decode( 11284 ),
		StringDecoder.decode( 11297 ),
		StringDecoder.decode( 11310 ),
		StringDecoder.decode( 11323 ),
		StringDecoder.decode( 11336 ),
		StringDecoder.decode( 11352 ),
		StringDecoder.decode( 11362 ),
		StringDecoder.decode( 11371 ),
		StringDecoder.decode( 11381 ),
		StringDecoder.decode( 11390 ),
		StringDecoder.decode( 11400 ),
		StringDecoder.decode( 11409 ),
		StringDecoder.decode( 11419 ),
		StringDecoder.decode( 11428 ),
		StringDecoder.decode( 11438 ),
		StringDecoder.decode( 11447 ),
		StringDecoder.decode( 11457 ),
		StringDecoder.decode( 11466 ),
		StringDecoder.decode( 11476 ),
		StringDecoder.decode( 11485 ),
		StringDecoder.decode( 11495 ),
		StringDecoder.decode( 11504 ),
		StringDecoder.decode( 11514 ),
		StringDecoder.decode( 11523 ),
		StringDecoder.decode( 11533 ),
		StringDecoder.decode( 11542 ),
		StringDecoder.decode( 11552 ),
		StringDecoder.decode( 11561 ),
		StringDecoder.decode( 11571 ),
		StringDecoder.decode( 11580 ),
		StringDecoder.decode( 11590 ),
		StringDecoder.decode( 11599 ),
		StringDecoder.decode( 11609 )
	};

	private int fullLowerBounds[] =
	{
		8,8,
		9,9,
		10,10,
		11,11,
		12,12,
		13,13,
		14,14,
		15,15,
		16,16,
		17,17,
		19,19,
		21,21,
		31,31,
		36,36,
		41,41,
		46,46,
		51,51,
		56,56,
		61,61,
		66,66,
		71,71,
		76,76,
		81,81,
		86,86,
		91,91
	};

	/**
	 * Each pair in fullLowerBounds and fullUpperBounds bounds one closed range. Each lower value is one
	 * above the previous pair's upper value, so the 25 ranges run from 8 to 95 with no gap or
	 * overlap. For example, entries 22 and 23 cover 21 to 30, and entries 24 and 25 cover 31 to
	 * 35. Both arrays hold 50 entries, as many as fullCellNames.
	 */
	private int fullUpperBounds[] =
	{
		8,8,
		9,9,
		10,10,
		11,11,
		12,12,
		13,13,
		14,14,
		15,15,
		16,16,
		18,18,
		20,20,
		30,30,
		35,35,
		40,40,
		45,45,
		50,50,
		55,55,
		60,60,
		65,65,
		70,70,
		75,75,
		80,80,
		85,85,
		90,90,
		95,95
	};

	/**
	 * Fixed at 800 and final, so a subclass cannot change it; addLevel stores it as each new
	 * level's number, which computeAdjustedValues multiplies in.
	 */
	protected final int getDefaultLimit()
	{
		return 800;
	}
	
	/**
	 * restoreState switches the print flag off when this returns false.
	 */
	public final boolean isValid()
	{
		// Split, E and F categories are never valid, whatever Settings reports.
		if( isSplitCategory() || isGenderE() || isGenderF() )
		{
			return false;
		}
		return Settings.isEnabled();
	}

	/**
	 * Valid for levels 0 to 19, the length of displayNames.
	 */
	public final String getDisplayName()
	{
		return displayNames[counter];
	}

	public final void setDisplayName( String value )
	{
		displayNames[counter] = value;
	}

	public final String[] getLabelNames()
	{
		return clearLabels;
	}

	public final String[] getShortNames()
	{
		return captions2;
	}

	public final String[] getLongNames()
	{
		return cloneLabels;
	}

	/**
	 * Not final, unlike most accessors here, so a subclass can supply these names; this class has
	 * none and returns null, as getExtraNamesB, C and D do.
	 */
	public String[] getExtraNamesA()
	{
		return null;
	}

	public final void setBlanks( String values[] )
	{
		blanks = values;
	}

	public final String[] getBlanks()
	{
		return blanks;
	}

	public String[] getExtraNamesB()
	{
		return null;
	}

	/**
	 * Empty here; a subclass that keeps its own names overrides it.
	 */
	public void setExtraNamesA( String values[] )
	{}

	public String[] getExtraNamesC()
	{
		return null;
	}

	public String[] getExtraNamesD()
	{
		return null;
	}

	public void setExtraNamesB( String values[] )
	{}

	public final void setShortNames( String values[] )
	{
		captions2 = values;
	}

	/**
	 * Writes one caption in place; index runs from 0 to 23.
	 */
	public final void setTag( String value, int index )
	{
		captions2[index] = value;
	}

	/**
	 * Changes only the current level's code; the shared font size is not updated here, so callers
	 * that want it to follow call refreshFontSize afterwards.
	 */
	public final void setTypeCode( int code )
	{
		elementLevels[counter] = code;
	}

	public final int getTypeCode()
	{
		return elementLevels[counter];
	}

	// Derives each level's type code from the label stored for that level
	private void computeElementLevels()
	{
		// Only levels that exist are visited; codes at higher indexes keep their earlier value.
		for( int i = 0; i < blocksByPage.size(); i++ )
		{
			String s = (String) blocksByPage.elementAt( i );
			// These two labels give code 4, so isWide holds and fontSizeForType gives 12 for such
			// a level.
			if( s.equals( StringDecoder.decode( 6336 ) ) || s.equals( StringDecoder.decode( 5819 ) ) )
			{
				elementLevels[i] = 4;
			}
			else if( s.equals( StringDecoder.decode( 5837 ) ) )
			{
				// Code 2: fontSizeForType gives 11 for it, applyFontSize 10.
				elementLevels[i] = 2;
			}
			else
			{
				elementLevels[i] = 1;
			}
		}
		// The limit goes back to 800 here, after restoreState has used the saved value for its
		// sprint check.
		defaultLimit = getDefaultLimit();
	}

	/**
	 * Static: returns the size last set by applyFontSize on any instance.
	 */
	public static final int getFontSize()
	{
		return fontSize;
	}

	/**
	 * Maps the code to the shared size with another table than fontSizeForType: code 2 gives 10
	 * here but 11 there, code 4 gives 11 here but 12 there, and codes above 5 leave the size as it
	 * was.
	 */
	public final void applyFontSize()
	{
		if( elementLevels[counter] == 0 )
		{
			fontSize = 8;
		}
		else if( elementLevels[counter] == 1 || elementLevels[counter] == 2 )
		{
			fontSize = 10;
		}
		else if( elementLevels[counter] == 3 || elementLevels[counter] == 4 )
		{
			fontSize = 11;
		}
		else if( elementLevels[counter] == 5 )
		{
			fontSize = 12;
		}
	}

	/**
	 * Also the length applyValues cuts entered texts to: with code 1 a 14-character text keeps its
	 * first 10 characters; negative codes fall through to 10.
	 */
	public final int fontSizeForType()
	{
		if( elementLevels[counter] == 0 )
		{
			return 8;
		}
		if( elementLevels[counter] == 1 )
		{
			return 10;
		}
		if( elementLevels[counter] == 2 || elementLevels[counter] == 3 )
		{
			return 11;
		}
		if( elementLevels[counter] >= 4 )
		{
			return 12;
		}
		return 10;
	}

	/**
	 * True for codes 3 and above, so it also holds for every wide level.
	 */
	public final boolean isTypeAboveTwo()
	{
		return elementLevels[counter] > 2;
	}

	public final boolean isWide()
	{
		return elementLevels[counter] >= 4;
	}

	public final boolean isTypeZero()
	{
		return elementLevels[counter] == 0;
	}

	public final void refreshFontSize()
	{
		applyFontSize();
	}

	/**
	 * Marks the document dirty whenever called, even when the flag does not change, unlike the
	 * number setters below, which compare first.
	 */
	public final void setFixedFlag( boolean flag )
	{
		fixedFlags[counter] = flag;
		setDirty( true );
	}

	public final boolean getFixedFlag()
	{
		return fixedFlags[counter];
	}

	/**
	 * Backed by hiddenFlags; the locked flag makes applyValues and applyPositions read ids as
	 * names.
	 */
	public final void setLockedFlag( boolean flag )
	{
		hiddenFlags[counter] = flag;
		setDirty( true );
	}

	public final boolean getLockedFlag()
	{
		return hiddenFlags[counter];
	}

	/**
	 * Three label sets, tested in this order: split category (4 labels), E kind (7) and the rest
	 * (10); the longer sets share their first entries.
	 */
	public String[] getRecordLabels()
	{
		String columnLabels[] = { StringDecoder.decode( 24827 ), StringDecoder.decode( 24909 ),
				StringDecoder.decode( 25100 ), StringDecoder.decode( 24845 ), StringDecoder.decode( 24792 ),
				StringDecoder.decode( 24863 ), StringDecoder.decode( 26118 ), StringDecoder.decode( 24706 ),
				StringDecoder.decode( 24731 ), StringDecoder.decode( 24939 ) };
		String cL2[] = { StringDecoder.decode( 24827 ), StringDecoder.decode( 24909 ),
				StringDecoder.decode( 25100 ), StringDecoder.decode( 24845 ), StringDecoder.decode( 24792 ),
				StringDecoder.decode( 24863 ), StringDecoder.decode( 26118 ) };
		String splitColumnLabels[] = { StringDecoder.decode( 24827 ), StringDecoder.decode( 24909 ),
				StringDecoder.decode( 24924 ), StringDecoder.decode( 24706 ) };
		String[] result;

		if( isSplitCategory() )
		{
			result = splitColumnLabels;
		}
		else if( isGenderE() )
		{
			result = cL2;
		}
		else
		{
			result = columnLabels;
		}
		return result;
	}

	/**
	 * Both sets have six labels; only a split category gets the second set.
	 */
	public String[] getColumnLabels()
	{
		String columnLabels[] = { StringDecoder.decode( 26267 ), StringDecoder.decode( 26336 ),
				StringDecoder.decode( 26223 ), StringDecoder.decode( 26162 ), StringDecoder.decode( 26196 ),
				StringDecoder.decode( 26447 ) };
		String splitColumnLabels[] = { StringDecoder.decode( 26267 ), StringDecoder.decode(
				27015 ), StringDecoder.decode( 26647 ), StringDecoder.decode( 26608 ), StringDecoder.decode(
				26336 ), StringDecoder.decode( 26162 ) };
		String[] result = null;

		if( isSplitCategory() )
		{
			result = splitColumnLabels;
		}
		else
		{
			result = columnLabels;
		}
		return result;
	}

	public String getFirstLabel()
	{
		return StringDecoder.decode( -24314 );
	}
	
	public String getSecondLabel()
	{
		return StringDecoder.decode( -24349 );
	}

	public String getThirdLabel()
	{
		return StringDecoder.decode( -24382 );
	}
	
	public String getFourthLabel()
	{
		return StringDecoder.decode( -24399 );
	}

	public String getSuffixText()
	{
		return appendText;
	}

	public String getLabelText()
	{
		return labelText;
	}

	/**
	 * Not final, so a subclass can declare its values numeric; this class returns false.
	 */
	public boolean isNumeric()
	{
		return false;
	}

	public final boolean[] getEnabledFlags()
	{
		return enabledFlags;
	}

	/**
	 * Copies value by value rather than keeping the caller's array, marking dirty only on a
	 * change; flags must not be longer than 20, and a shorter array leaves the remaining entries
	 * as they were.
	 */
	public final void setEnabledFlags( boolean flags[] )
	{
		for( int i = 0; i < flags.length; i++ )
		{
			if( enabledFlags[i] != flags[i] )
			{
				enabledFlags[i] = flags[i];
				setDirty( true );
			}
		}
	}

	public final boolean[] getEnabledFlagsII()
	{
		return colFlags;
	}
	
	/**
	 * Same copying rule as setEnabledFlags, for the colFlags group.
	 */
	public final void setEnabledFlagsII( boolean flags[] )
	{
		for( int i = 0; i < flags.length; i++ )
		{
			if( colFlags[i] != flags[i] )
			{
				colFlags[i] = flags[i];
				setDirty( true );
			}
		}
	}

	public final boolean[] getEnabledFlagsRemove()
	{
		return enabledFlagsRemove;
	}

	/**
	 * Same copying rule as setEnabledFlags, for the enabledFlagsRemove group.
	 */
	public final void setEnabledFlagsRemove( boolean flags[] )
	{
		for( int i = 0; i < flags.length; i++ )
		{
			if( enabledFlagsRemove[i] != flags[i] )
			{
				enabledFlagsRemove[i] = flags[i];
				setDirty( true );
			}
		}
	}

	/**
	 * Backed by replaceCount, the weight count computeScores uses for the enabledFlagsRemove
	 * group; the setter marks dirty only when the value changes.
	 */
	public final int getMinValue()
	{
		return replaceCount;
	}

	public final void setMinValue( int minValue )
	{
		if( replaceCount != minValue )
		{
			replaceCount = minValue;
			setDirty( true );
		}
	}

	/**
	 * Returns replaceCounts itself; setBoundaryAt changes one threshold with an index from 0 to 3.
	 */
	public final int[] getBoundaries()
	{
		return replaceCounts;
	}

	public final void setBoundaryAt( int value, int index )
	{
		if( replaceCounts[index] != value )
		{
			replaceCounts[index] = value;
			setDirty( true );
		}
	}

	/**
	 * Backed by setCount, which computeScores uses as the level-mask weight count and
	 * computeAdjustedValues as the cap on each value.
	 */
	public final int getMaxValue()
	{
		return setCount;
	}

	public final void setMaxValue( int maxValue )
	{
		if( setCount != maxValue )
		{
			setCount = maxValue;
			setDirty( true );
		}
	}

	/**
	 * Unlike the other setters this one does not mark the document dirty.
	 */
	public final void setExtended( boolean value )
	{
		if( charFlag != value )
		{
			charFlag = value;
		}
	}

	public final boolean isExtended()
	{
		return charFlag;
	}

	/**
	 * Backed by firstCap, the weight count of the enabledFlags group; getDefaultFrom hands it to a
	 * new config.
	 */
	public final int getMinAge()
	{
		return firstCap;
	}

	public final void setMinAge( int value )
	{
		if( firstCap != value )
		{
			firstCap = value;
			setDirty( true );
		}
	}

	/**
	 * Backed by annotationCount, the weight count of the colFlags group; getDefaultTo hands it
	 * out.
	 */
	public final int getMaxAge()
	{
		return annotationCount;
	}

	public final void setMaxAge( int value )
	{
		if( annotationCount != value )
		{
			annotationCount = value;
			setDirty( true );
		}
	}

	/**
	 * Backed by removeCount, the number of selected columns layoutSplits lets stay empty.
	 */
	public final void setMaxLevel( int maxLevel )
	{
		if( removeCount != maxLevel )
		{
			removeCount = maxLevel;
			setDirty( true );
		}
	}

	public final int getMaxLevel()
	{
		return removeCount;
	}

	/**
	 * An empty array is ignored, an array of another length replaces the current one, and one of
	 * the same length replaces it only when some entry differs; the caller's array is kept, not
	 * copied. For example {0} after {0} changes nothing, {2} after {0} replaces it and marks
	 * dirty.
	 */
	public final void setPutArray( int values[] )
	{
		if( values.length == 0 )
		{
			return;
		}
		else if( values.length != putIndex.length )
		{
			putIndex = values;
			setDirty( true );
		}
		else
		{
			for( int i = 0; i < values.length; i++ )
			{
				if( values[i] != putIndex[i] )
				{
					putIndex = values;
					setDirty( true );
					break;
				}
			}
		}
	}

	/**
	 * Returns putIndex itself, not a copy.
	 */
	public final int[] isExpanded()
	{
		return putIndex;
	}

	/**
	 * Marks the global state not ready; prepare or restoreState must still run before the
	 * per-level vectors hold anything.
	 */
	public ValueParser( boolean limited )
	{
		GlobalState.setReady( false );
		this.limited = limited;
	}

	/**
	 * Also writes index as text into caption 2, so category number 7 shows as "7".
	 */
	public ValueParser( String key, int index, boolean limited )
	{
		GlobalState.setReady( false );
		categoryKey = key;
		lastIndex = index;
		this.limited = limited;
		captions2[2] = "" + index;
	}

	/**
	 * A split category is recognised by the category key or by the current level's label ending in
	 * the same text; the size check keeps getLabel from reading an empty label vector before
	 * addLevel has run.
	 */
	public boolean isSplitCategory()
	{
		if( categoryKey.endsWith( StringDecoder.decode( 6001 ) ) )
		{
			return true;
		}
		if( blocksByPage.size() > 0 && getLabel().endsWith( StringDecoder.decode( 6001 ) ) )
		{
			return true;
		}
		return false;
	}

	/**
	 * Reads only the category key, so unlike isSplitCategory it ignores the level label;
	 * restoreState skips the all-cells table for such a category.
	 */
	public final boolean isYearCategory()
	{
		return categoryKey.endsWith( StringDecoder.decode( 6001 ) );
	}

	/**
	 * The label-based predicates compare the current level's label, so their answers can change
	 * with setLevel; isGenderB and isGenderI test a prefix, the others the whole label.
	 */
	public final boolean isGenderA()
	{
		if( getLabel().equals( StringDecoder.decode( 4316 ) ) )
		{
			return true;
		}

		return false;
	}

	public final boolean isGenderB()
	{
		if( getLabel().startsWith( StringDecoder.decode( 4335 ) ) )
		{
			return true;
		}

		return false;
	}

	public final boolean isGenderC()
	{
		if( getLabel().equals( StringDecoder.decode( 4424 ) ) )
		{
			return true;
		}

		return false;
	}

	/**
	 * Reads the category key, not the level label, so the answer is the same at every level; it
	 * marks the pair kind (isCompact) and fixes getMaxSpan at 2.
	 */
	public final boolean isGenderD()
	{
		if( categoryKey.equals( StringDecoder.decode( 16583 ) )
				|| categoryKey.equals( StringDecoder.decode( 16597 ) ) )
		{
			return true;
		}

		return false;
	}

	/**
	 * True for either of two labels; computeElementLevels maps the first of them to code 4 and the
	 * second to code 2.
	 */
	public final boolean isGenderE()
	{
		if( getLabel().equals( StringDecoder.decode( 5819 ))
			|| getLabel().equals( StringDecoder.decode( 5837 ) ) )
		{
			return true;
		}

		return false;
	}

	/**
	 * A category key prefix test, shared by every level; isValid returns false for it.
	 */
	public final boolean isGenderF()
	{
		return categoryKey.startsWith( StringDecoder.decode( 4296 ) );
	}

	public final boolean isGenderG()
	{
		return getLabel().equals( StringDecoder.decode( 6336 ) );
	}

	public final boolean isGenderH()
	{
		return getLabel().equals( StringDecoder.decode( 4374 ) );
	}

	public final boolean isGenderI()
	{
		return getLabel().startsWith( StringDecoder.decode( 5808 ) );
	}

	public final boolean isGenderJ()
	{
		return getLabel().equals( StringDecoder.decode( 6346 ) );
	}

	public final String getNamePrefix()
	{
		return nameFirst;
	}

	public final void setNamePrefix( String value )
	{
		nameFirst = value;
	}

	public final String getNameSecond()
	{
		return nameSecond;
	}

	public final void setNameSecond( String value )
	{
		nameSecond = value;
	}

	/**
	 * Backed by keyText and returned by getPrintFont.
	 */
	public final String getNameThird()
	{
		return keyText;
	}

	public final void setNameThird( String value )
	{
		keyText = value;
	}

	/**
	 * Backed by creator, saved as settings entry 29 and returned by getPrintStyle and
	 * getDisplayMode.
	 */
	public final String getNameFourth()
	{
		return creator;
	}

	public final void setNameFourth( String value )
	{
		creator = value;
	}

	public final String getNameFifth()
	{
		return nameFifth;
	}

	public final void setNameFifth( String value )
	{
		nameFifth = value;
	}

	public final String getNameSixth()
	{
		return nameSixth;
	}

	public final void setNameSixth( String value )
	{
		nameSixth = value;
	}

	/**
	 * Builds the root configs: columnConfig (index 0) becomes the parent of blankEntry, and both
	 * take fallbackWeights as primary and secondary source and colFormat as tertiary source;
	 * prepare runs this first because addLevel parents each level's summary config to
	 * columnConfig.
	 */
	protected final void buildRankings()
	{
		columnConfig = createIndexedConfig( 0, true );
		blankEntry = createConfig( true );
		
		blankEntry.setParent( columnConfig );
		
		blankEntry.setPrimarySource( fallbackWeights );
		blankEntry.setSecondarySource( fallbackWeights );
		blankEntry.setTertiarySource( colFormat );
		
		columnConfig.setPrimarySource( fallbackWeights );
		columnConfig.setSecondarySource( fallbackWeights );
		columnConfig.setTertiarySource( colFormat );
	}

	public final ReportConfig getRankingQ()
	{
		return columnConfig;
	}
	
	public final WeightTable getRankingR()
	{
		return fallbackWeights;
	}
	
	public final WeightTable getRankingT()
	{
		return colFormat;
	}

	/**
	 * The current level's cell configs; cache must already hold an entry at counter.
	 */
	public final Vector getGroupsE()
	{
		return (Vector) cache.elementAt( counter );
	}

	/**
	 * A one-element Vector whose config at index 0 is the level's summary config; key or title
	 * mode 0 uses it for every line.
	 */
	public final Vector getGroupsG()
	{
		return (Vector) groupsK.elementAt( counter );
	}

	/**
	 * The current level's parent configs, as refreshOrdering last stored them.
	 */
	private Vector headerRows()
	{
		return (Vector) centerItems.elementAt( counter );
	}

	public final Vector getFilteredGroupsE()
	{
		return collectVisible( getGroupsE(), false );
	}

	public final Vector getFilteredGroupsM()
	{
		return collectVisible( headerRows(), true );
	}

	/**
	 * setElementAt only replaces, so index must already exist in groupsK; the same holds for
	 * setCache and setCenterItems.
	 */
	private void setGroupsK( Vector groups, int index )
	{
		groupsK.setElementAt( groups, index );
	}

	private void setCache( Vector groups, int index )
	{
		cache.setElementAt( groups, index );
	}

	private void setCenterItems( Vector groups, int index )
	{
		centerItems.setElementAt( groups, index );
	}

	public final Vector getSelectedRows()
	{
		return activeNodes;
	}

	public final Vector getItemList()
	{
		return allRows;
	}

	/**
	 * Replaces the list reference, so later calls see the caller's Vector; setSelectedRows and
	 * setGroupsI do the same.
	 */
	public final void setAllRows( Vector items )
	{
		this.allRows = items;
	}

	public final void setSelectedRows( Vector groups )
	{
		this.activeNodes = groups;
	}

	public final void setGroupsI( Vector groups )
	{
		allCells = groups;
	}

	public final Vector getGroupsI()
	{
		return allCells;
	}

	/**
	 * Returns activeColumn; setGroupCount writes it without refreshing the active lists.
	 */
	public final int getGroupCount()
	{
		return activeColumn;
	}

	public void setGroupCount( int count )
	{
		activeColumn = count;
	}

	/**
	 * Number of selected lines (baseCells).
	 */
	public final int getCombinedCount()
	{
		return baseCells.size();
	}

	/**
	 * getDepth, setDepth and setDepth2 all work on currentIndex, the last level index; getDepth2
	 * reads the separate depth field.
	 */
	public final int getDepth()
	{
		return currentIndex;
	}

	protected final void setDepth2( int depth )
	{
		currentIndex = depth;
	}

	public final int getCategoryNumber()
	{
		return lastIndex;
	}

	public final int getCurrentIndex()
	{
		return counter;
	}

	public final int getLevelCode()
	{
		return indexMap[counter];
	}

	public final void setLevelCode( int code )
	{
		indexMap[counter] = code;
	}

	/**
	 * The named section of the current page; resolveVector may still redirect it to level 0.
	 */
	public final Vector findLevelGroup( String key )
	{
		return resolveVector( key, counter );
	}

	/**
	 * Holds the same mapping values as indexMap.
	 */
	protected int[] slotIndex = { 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
			13, 14, 15, 16, 17, 18 };

	/**
	 * Written together with setting by setRange.
	 */
	private int maxEntries = 800;

	/**
	 * Per-level numbers, addLevel appending the default limit; computeAdjustedValues multiplies
	 * its ratio term by the current one.
	 */
	protected Vector numbers = new Vector();

	/**
	 * Per-level Vector[3] of extra columns, read by getBucket and saved as file slot 16.
	 */
	protected Vector levelArrays = new Vector();

	/**
	 * Per-level Vector[3] of tertiary columns (getTertiary): ids, optional serials, five entry
	 * columns and label texts, as layoutExtras reads them.
	 */
	protected Vector tertiaryArrays = new Vector();


	/**
	 * Set by setDirty and its aliases, cleared by restoreState.
	 */
	private boolean dirty;

	protected int depth = 0;

	private String jumpTarget = new String();

	private Vector sizes = new Vector();

	private int[] thresholds = { 12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 17,
			17, 18, 18, 20, 20, 22, 22 };

	/**
	 * Resolves a section name to the section Vector of page i: names with either of two suffixes
	 * are looked up on page 0, where the extra level-0 sections live. Names are tested in the
	 * order shown and the first match wins; an unknown name returns null.
	 */
	public final Vector resolveVector(String string, int i) {
		Object object = null;
		Vector vector = null;
		if (string.endsWith(StringDecoder.decode(2156))
				|| string.endsWith(StringDecoder.decode(2164)))
			i = 0;
		// Any non-Vector entry, such as a String[] from an older file, is replaced by fresh
		// default definitions before it is read.
		if (!(columnsByPage.elementAt(i) instanceof Vector))
			ensureSlot(i);
		Vector page = (Vector) columnsByPage.elementAt(i);
		if (string.equals(StringDecoder.decode(1437)))
			vector = (Vector) page.elementAt(0);
		else if (string.equals(StringDecoder.decode(1455)))
			vector = (Vector) page.elementAt(1);
		else if (string.equals(StringDecoder.decode(1483))) {
			// Section 2 is built with 14 entries; the padding below lets older, shorter ones be
			// indexed the same way, so a 7-entry section grows to 9, then 10, then 14.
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
			// The four level-0 sections are built with 4 entries; adding three gives 7, so element
			// 5, which buildSectionLabels writes, exists.
			vector = (Vector) page.elementAt(3);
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
				// The new section has seven entries with its name at index 2, the same shape the
				// padded level-0 sections have, and is returned without the padding check.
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
		// Null when no branch matched.
		return vector;
	}

	/**
	 * The second argument selects an element within the section, on the current page.
	 */
	public final Vector lookupVector(String string, int i) {
		return getVectorAt(string, i, counter);
	}

	/**
	 * Element i of the named section of the given page; the name must resolve to a section, since
	 * a null section is dereferenced here.
	 */
	public final Vector getVectorAt(String string, int i, int page) {
		Vector vector = resolveVector(string, page);
		return (Vector) vector.elementAt(i);
	}

	private void setVectorAt(Vector vector, int i) {
		columnsByPage.setElementAt(vector, i);
	}

	// Gives a page slot that holds no column table yet the default column definitions of that level.
	private void ensureSlot(int i) {
		columnsByPage.setElementAt(buildColumnDefs(i, false), i);
	}

	/**
	 * Replaces a whole section of page i with vector, using the same page choice and name order as
	 * resolveVector; a name matching none of the branches, or the first section's name, writes
	 * slot 0.
	 */
	private void applyNamedAt(String string, Vector vector, int i) {
		Object object = null;
		if (string.endsWith(StringDecoder.decode(2156))
				|| string.endsWith(StringDecoder.decode(2164)))
			i = 0;
		if (!(columnsByPage.elementAt(i) instanceof Vector))
			ensureSlot(i);
		Vector page = (Vector) columnsByPage.elementAt(i);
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
			// When the page has only six sections the append creates slot 6, and the setElementAt
			// below then writes the same vector there again.
			if (page.size() > 6)
				page.setElementAt(vector, slot);
			else
				page.addElement(vector);
		}
		page.setElementAt(vector, slot);
	}

	/**
	 * Replaces element i of the named section on the current page.
	 */
	public final void setSection(String string, Vector vector, int i) {
		setSectionAt(string, vector, i, counter);
	}

	/**
	 * Marks the document dirty when the new element differs in size or in any string from the one
	 * it replaces, then stores it; when sizes match both vectors must hold Strings, since each
	 * element is cast for the comparison. Replacing [a, b] with [a, c] marks dirty, an equal copy
	 * does not.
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
	 * Writes a numbered label for each level 0 to counter into elements 3 and 5 of four level-0
	 * sections: the first ten labels go to element 3, the rest to element 5, so counter 11 gives
	 * labels 1 to 10 and 11 to 12. Each label is the 1-based level number, a separator and, when
	 * present, the first title of that level's second section.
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
			if (i < 10)
				vector.addElement(string);
			else
				overflow.addElement(string);
		}
		// The same two Vector objects go into all four sections, so a later change to one of them
		// shows in every section.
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

	/**
	 * Pads keys with the default key until the current level has one, so a level added without a
	 * key reads the default; with counter 2 and one key, two defaults are appended.
	 */
	public final String getKey() {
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

	/**
	 * When levelArrays has no entry for counter it is padded with empty Vector[3] entries up to
	 * currentIndex + 1; an entry that is not a Vector[], or a slot of 3 or more, yields a fresh
	 * empty Vector that is not stored.
	 */
	public final Vector getBucket() {
		if (levelArrays.size() == 0 || levelArrays.size() <= counter) {
			for (int i = levelArrays.size(); i < currentIndex + 1; i++) {
				Vector[] vectors = { new Vector(), new Vector(), new Vector() };
				levelArrays.addElement(vectors);
			}
		}
		if (levelArrays.elementAt(counter) instanceof Vector[]) {
			Vector[] vectors = (Vector[]) levelArrays
					.elementAt(counter);
			if (activeColumn < vectors.length)
				return vectors[activeColumn];
			return new Vector();
		}
		return new Vector();
	}

	/**
	 * Replaces the current slot's extra columns; does nothing for a slot of 3 or more.
	 */
	private void applyGroups(Vector vector) {
		Vector[] vectors = (Vector[]) levelArrays
				.elementAt(counter);
		if (activeColumn < vectors.length)
			vectors[activeColumn] = vector;
	}

	/**
	 * The fresh Vector returned for an out-of-range slot is not stored, so writes to it are lost;
	 * getSecondary and getTertiary behave the same.
	 */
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
	 * Appends the source's column entries row by row to the current slot's columns, from
	 * levelArrays when fromLevels is set and from bordersByPage otherwise. The target needs at
	 * least three columns (four when the source has four), and every source column needs as many
	 * entries as its first; for a slot of 3 or more nothing happens.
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

	private void setColumnGroups(Vector vector) {
		Vector[] vectors = (Vector[]) tertiaryArrays
				.elementAt(counter);
		if (activeColumn < vectors.length)
			vectors[activeColumn] = vector;
	}

	/**
	 * Appends each source column's entries to the matching current column, but only when both have
	 * the same number of columns; otherwise nothing changes.
	 */
	private void setColumnNames(Vector vector) {
		Vector[] vectors = (Vector[]) tertiaryArrays
				.elementAt(counter);
		if (activeColumn < vectors.length) {
			Vector current = vectors[activeColumn];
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

	/**
	 * The current level's number, an Integer stored by addLevel or read from a file.
	 */
	public final Integer getNumber() {
		return (Integer) numbers.elementAt(counter);
	}

	public final void setNumber(Integer integer) {
		numbers.setElementAt(integer, counter);
	}

	/**
	 * Takes the label of the line's cell as the title mode chooses it.
	 */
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
		currentIndex = i;
	}

	public final int getDepth2() {
		return depth;
	}

	public final void setDirty(boolean value) {
		dirty = value;
	}

	/**
	 * Gives each page of each active group the rank stored under its page key, a separator and its
	 * 1-based page number; with reset every page is first zeroed, so pages missing from the table
	 * end at 0, otherwise they keep their old rank.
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
	 * Same as applyGroupNumbers for the active lines, keyed by each line's end code.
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

	/**
	 * Order matters: the root configs must exist before addLevel parents level 0's summary config
	 * to them, and init must fill the weight tables that applyAllRules later matches by name.
	 */
	public void prepare() {
		buildRankings();
		init();
		initSprints();
		addLevel(0);
	}

	/**
	 * Adds the line to or removes it from the current entry slot. An add counts only for a line
	 * not yet active: it is stamped with the slot, numbered from count when its secondary type is
	 * 0, and joins the group lists or the line lists; a line joins allCells only while its hours
	 * count is 0, and the count records how many slots use it. A removal counts only for a line in
	 * the current slot. A line added in slots 0 and 1 has hours 2 and stays in allCells after one
	 * removal.
	 */
	public void updateNode(ReportLine reportline, boolean add,
			boolean group) {
		// in limited mode no more than 20 nodes or 10 groups may be added
		if (!limited || !add || activeNodes.size() < 20
				&& activeGroups.size() < 10) {
			if (add) {
				if (!reportline.isActive()) {
					reportline.setActive(add);
					reportline.setStartCode(new Integer(activeColumn));
					if (group) {
						activeGroups.addElement(reportline);
						extras.addElement(reportline);
					} else {
						baseCells.addElement(reportline);
						activeNodes.addElement(reportline);
						reportline.setActiveAt(true, counter);
						if (reportline.getHours() == 0)
							allCells.addElement(reportline);
						reportline.incrementHours();
					}
					// Numbering runs after the lists are updated, and groups and lines draw from
					// the same counter.
					if (reportline.getSecondaryType().intValue() == 0) {
						count++;
						reportline.setSecondaryType(new Integer(count));
					}
				}
			} else if (reportline.isCategory(activeColumn)) {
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

	/**
	 * Rebuilds both group lists from blocks: extras by the overall active flag, activeGroups by
	 * activity in the current slot.
	 */
	protected void refreshActiveGroups() {
		Object object = null;
		activeGroups.removeAllElements();
		extras.removeAllElements();
		for (int i = 0; i < blocks.size(); i++) {
			PageSet reportgroup = (PageSet) blocks.elementAt(i);
			if (reportgroup.isActive())
				extras.addElement(reportgroup);
			if (reportgroup.isActiveAt(activeColumn))
				activeGroups.addElement(reportgroup);
		}
	}

	/**
	 * Also marks each kept line active at the current level, so setActiveAt follows the slot
	 * filter.
	 */
	protected final void refreshActiveNodes() {
		Object object = null;
		activeNodes.removeAllElements();
		for (int i = 0; i < allCells.size(); i++) {
			ReportLine reportline = (ReportLine) allCells
					.elementAt(i);
			if (reportline.isCategory(activeColumn)) {
				activeNodes.addElement(reportline);
				reportline.setActiveAt(true, counter);
			}
		}
	}

	/**
	 * Selected lines are those of allCells whose overall active flag is set, regardless of slot.
	 */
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
    /**
     * buildColumnDefs reads this array and the four below for the standard labels; abbrevs.length
     * (12) bounds its name loop and ageGroupLabels.length its group loop.
     */
    protected String[] abbrevs = {StringDecoder.decode(10122), StringDecoder.decode(10127), StringDecoder.decode(10154),
            StringDecoder.decode(10175), "", "", "", "", "", "", "", ""};
    protected String[] ageGroupLabels = {StringDecoder.decode(10187), StringDecoder.decode(10204),
            StringDecoder.decode(10220), StringDecoder.decode(10243), StringDecoder.decode(10263),
            StringDecoder.decode(10284), "", "", "", "", "", ""};
    protected String[] longs = {StringDecoder.decode(10301), StringDecoder.decode(10318), "", "", "", "", "", "", "", "",
            "", ""};
    protected String[] ageGroupNotes = {StringDecoder.decode(10333), StringDecoder.decode(10340),
            StringDecoder.decode(10357), StringDecoder.decode(10376), "", "", "", "", "", "", "", ""};
    protected String[] altNames = {StringDecoder.decode(10122), StringDecoder.decode(10395), StringDecoder.decode(10414),
            StringDecoder.decode(10435), "", "", "", "", "", "", "", ""};
    protected String[] headerValues = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", ""};
    private boolean loaded;
    protected Vector primaryRows;
    protected Vector secondaryRows;
    protected Vector firstRows = new Vector();
    private Vector[] sideTables = new Vector[4];
    private Vector[] pageTables = new Vector[4];
    private Vector[] rowTables = new Vector[4];
    private Vector lengths = new Vector();
    /**
     * Chooses the alternate snapshot texts in updateLabels and assignLines; setLevel with
     * rendering sets it for the E kind and clears it otherwise.
     */
    private boolean altSource = false;
    private int[] counterRef = {0};

    // Builds the column definition blocks of one level; level 0 gets four extra blocks.
    private Vector buildColumnDefs(int level, boolean alternate) {
        // The first two blocks hold four entries each with the block name at index 2;
        // resolveVector finds them as sections 0 and 1.
        Vector abbrevBlock = new Vector();
        Vector abbrevValues = new Vector();
        abbrevValues.addElement(StringDecoder.decode(1437));
        abbrevBlock.addElement(new Vector());
        abbrevBlock.addElement(new Vector());
        abbrevBlock.addElement(abbrevValues);
        abbrevBlock.addElement(new Vector());
        Vector longBlock = new Vector();
        Vector longValues = new Vector();
        longValues.addElement(StringDecoder.decode(1455));
        longBlock.addElement(new Vector());
        longBlock.addElement(new Vector());
        longBlock.addElement(longValues);
        longBlock.addElement(new Vector());
        Vector subBlockDefs = new Vector();
        Vector valueRow = new Vector();
        // The value row holds one of two texts, the F kind taking the first.
        if (isGenderF()) {
            valueRow.addElement(StringDecoder.decode(2211));
        } else {
            valueRow.addElement(StringDecoder.decode(2235));
        }
        Vector nameRow = new Vector();
        Vector longRow = new Vector();
        Vector longTexts = new Vector();
        Vector noteRow = new Vector();
        Vector noteTexts = new Vector();
        // Each name and hint row gets one entry per abbrev, from the alternate arrays when
        // alternate is set or Settings.isFlagQ is on.
        for (int idx = 0; idx < abbrevs.length; idx++) {
            if (alternate || Settings.isFlagQ()) {
                nameRow.addElement(altNames[idx]);
            } else {
                nameRow.addElement(abbrevs[idx]);
            }
            if (alternate || Settings.isFlagQ()) {
                longRow.addElement(altShortHints[idx]);
            } else {
                longRow.addElement(longs[idx]);
            }
        }
        Vector nameTexts = new Vector();
        // The text rows start as empty strings, one per label, ready for entered values.
        for (int idx = 0; idx < abbrevs.length; idx++) {
            nameTexts.addElement(new String());
            longTexts.addElement(new String());
        }
        Vector groupRow = new Vector();
        for (int idx = 0; idx < ageGroupLabels.length; idx++) {
            if (alternate || Settings.isFlagQ()) {
                groupRow.addElement(ageGroupNames[idx]);
            } else {
                groupRow.addElement(ageGroupLabels[idx]);
            }
            if (alternate || Settings.isFlagQ()) {
                noteRow.addElement(altLongHints[idx]);
            } else {
                noteRow.addElement(ageGroupNotes[idx]);
            }
        }
        Vector groupTexts = new Vector();
        for (int idx = 0; idx < ageGroupLabels.length; idx++) {
            groupTexts.addElement(new String());
            noteTexts.addElement(new String());
        }
        // Fourteen entries: 0 and 1 empty, 2 the value row, 3 and 4 names and their texts, 5 and 6
        // groups and their texts, 7 to 9 empty, 10 and 11 hints and their texts, 12 and 13 notes
        // and their texts; resolveVector pads older files up to this size.
        subBlockDefs.addElement(new Vector());
        subBlockDefs.addElement(new Vector());
        subBlockDefs.addElement(valueRow);
        subBlockDefs.addElement(nameRow);
        subBlockDefs.addElement(nameTexts);
        subBlockDefs.addElement(groupRow);
        subBlockDefs.addElement(groupTexts);
        subBlockDefs.addElement(new Vector());
        subBlockDefs.addElement(new Vector());
        subBlockDefs.addElement(new Vector());
        subBlockDefs.addElement(longRow);
        subBlockDefs.addElement(longTexts);
        subBlockDefs.addElement(noteRow);
        subBlockDefs.addElement(noteTexts);
        Vector columnDefs = new Vector();
        columnDefs.addElement(abbrevBlock);
        columnDefs.addElement(longBlock);
        columnDefs.addElement(subBlockDefs);
        // Only level 0 gets the four extra blocks, each of four entries with its name at index 2.
        if (level == 0) {
            Vector numRow = new Vector();
            Vector numLabels = new Vector();
            numLabels.addElement(StringDecoder.decode(2175));
            numRow.addElement(new Vector());
            numRow.addElement(new Vector());
            numRow.addElement(numLabels);
            numRow.addElement(new Vector());
            Vector strRow = new Vector();
            Vector strLabels = new Vector();
            strLabels.addElement(StringDecoder.decode(2189));
            strRow.addElement(new Vector());
            strRow.addElement(new Vector());
            strRow.addElement(strLabels);
            strRow.addElement(new Vector());
            Vector qRow = new Vector();
            Vector qLabels = new Vector();
            qLabels.addElement(StringDecoder.decode(1545));
            qRow.addElement(new Vector());
            qRow.addElement(new Vector());
            qRow.addElement(qLabels);
            qRow.addElement(new Vector());
            Vector cpRow = new Vector();
            Vector cpLabels = new Vector();
            cpLabels.addElement(StringDecoder.decode(1616));
            cpRow.addElement(new Vector());
            cpRow.addElement(new Vector());
            cpRow.addElement(cpLabels);
            cpRow.addElement(new Vector());
            columnDefs.addElement(numRow);
            columnDefs.addElement(strRow);
            columnDefs.addElement(qRow);
            columnDefs.addElement(cpRow);
        }
        return columnDefs;
    }

    /**
     * Appends one entry to every per-level vector so they stay parallel, the new level taking the
     * last index. It starts with the header label, the default title and key (so getMode and
     * getSecondaryMode give 1), the default number, fresh column definitions, three empty slots in
     * each group array, a summary config under columnConfig, the default cells and no parents.
     */
    protected void addLevel(int depth) {
        this.blocksByPage.addElement(this.headerText);
        this.auxRows.addElement(StringDecoder.decode(2030));
        this.keys.addElement(StringDecoder.decode(2030));
        this.numbers.addElement(getDefaultLimit());
        // The extra level-0 blocks follow counter at call time, not depth.
        this.columnsByPage.addElement(buildColumnDefs(this.counter, false));
        Vector[] groups = new Vector[3];
        groups[0] = new Vector();
        groups[1] = new Vector();
        groups[2] = new Vector();
        Vector[] cells = new Vector[3];
        cells[0] = new Vector();
        cells[1] = new Vector();
        cells[2] = new Vector();
        Vector[] rows = new Vector[3];
        rows[0] = new Vector();
        rows[1] = new Vector();
        rows[2] = new Vector();
        this.groupArrays.addElement(groups);
        this.bordersByPage.addElement(cells);
        this.tertiaryArrays.addElement(rows);
        Vector[] extras = new Vector[3];
        extras[0] = new Vector();
        extras[1] = new Vector();
        extras[2] = new Vector();
        this.levelArrays.addElement(extras);
        // The summary config gets the same sources as the root configs and a fixed label.
        ReportConfig cell = createConfig(false);
        cell.setParent(this.columnConfig);
        cell.setPrimarySource(this.fallbackWeights);
        cell.setSecondarySource(this.fallbackWeights);
        cell.setTertiarySource(this.colFormat);
        cell.setLabel(StringDecoder.decode(12582));
        Vector colV = new Vector();
        colV.addElement(cell);
        this.groupsK.addElement(colV);
        this.cache.addElement(buildDefaultCells());
        this.centerItems.addElement(new Vector());
        // Extra tables are only added when missing, so a table already present for this depth is
        // kept.
        if (this.extraTables.size() < depth + 1) {
            for (int i = this.extraTables.size(); i < depth + 1; i++) {
                this.extraTables.addElement(new Hashtable());
            }
        }
    }

    /**
     * Called on every level switch before the new level's values are read, so no line carries over
     * values from the previous level.
     */
    protected final void notifyCells() {
        for (int i = 0; i < this.allRows.size(); i++) {
            ((ReportLine) this.allRows.elementAt(i)).resetAll();
        }
    }

    /**
     * Switches the current level. After the outgoing table is saved and counter changed, the new
     * level's stored values are read into allCells, the active and selected lists rebuilt, the
     * summary count taken, the weight tables reassigned, all slots laid out and the lines rendered
     * with default options; doRender only decides whether the alternate source is reset.
     */
    public void setLevel(int newLevel, boolean doRender) {
        if (isSplitCategory()) {
        }
        // Save the lookup for the outgoing level before counter changes, so it is stored
        // under the old index and not over the table of the level being entered.
        this.extraTables.setElementAt(lineTable(this.baseCells, false, true), this.counter);
        this.counter = newLevel;
        notifyCells();
        if (isSplitCategory()) {
        }
        // Reads name vectors with merge onto the lines already in allCells; lines missing from the
        // table keep their reset state.
        applyTableAt(this.counter, true);
        refreshActiveNodes();
        refreshSelectedNodes();
        refreshTotals();
        applyAllRules();
        updateAllLevels();
        if (doRender) {
            if (isGenderE()) {
                setAltSource(true);
            } else {
                setAltSource(false);
            }
        }
        render(true, false, false, false, false, false);
        System.gc();
    }

    /**
     * Refreshes the active lists of the current slot (groups in a split category), then lays the
     * slot out again if asked.
     */
    public void refresh(boolean rebuild) {
        if (!isSplitCategory()) {
            refreshActiveNodes();
        } else {
            refreshActiveGroups();
        }
        if (rebuild) {
            rebuildLayout();
        }
    }

    public final boolean isAltSource() {
        return this.altSource;
    }

    public final void setAltSource(boolean altSource) {
        this.altSource = altSource;
    }

    // Recomputes the two display labels of every cell from its texts.
    public final void updateLabels() {
        // The F kind pairs the rank text with snapshot BI; otherwise the alternate source picks
        // BI, else Q, and the second label likewise picks DI, else R.
        DateFormatter formatter = new DateFormatter();
        for (int i = 0; i < this.allCells.size(); i++) {
            ReportLine obj = (ReportLine) this.allCells.elementAt(i);
            String firstLabel;
            if (isGenderF()) {
                firstLabel = formatter.combine(obj.getRankText(), obj.getSnapshotBI());
            } else if (isAltSource()) {
                firstLabel = formatter.combine(obj.getStatusText(), obj.getSnapshotBI());
            } else {
                firstLabel = formatter.combine(obj.getStatusText(), obj.getSnapshotQ());
            }
            obj.setSnapshotW(firstLabel);
            String secondLabel;
            // For one category key with the A label the second label carries the line's formatted
            // secondary type number behind a prefix instead of a snapshot.
            if (this.categoryKey.equals(StringDecoder.decode(4296)) && isGenderA()) {
                int number = obj.getSecondaryType();
                String numberText = StringDecoder.decode(2275) + formatter.format(number);
                secondLabel = formatter.combine(obj.getRankText(), numberText);
            } else if (isGenderF()) {
                secondLabel = formatter.combine(obj.getRankText(), obj.getSnapshotDI());
            } else if (isAltSource()) {
                secondLabel = formatter.combine(obj.getStatusText(), obj.getSnapshotDI());
            } else {
                secondLabel = formatter.combine(obj.getStatusText(), obj.getSnapshotR());
            }
            obj.setSnapshotX(secondLabel);
        }
    }

    // Equal values share a rank; the next different value ranks by its position.
    public final void labelRows(Vector allRows, String parm) {
        // Within one row property values 10, 10, 8, 8, 5 give start dates 1, 1, 3, 3, 5, because
        // count jumps to the position j whenever the value changes.
        for (int i = 0; i < allRows.size(); i++) {
            Vector row = (Vector) allRows.elementAt(i);
            int count = 0;
            for (int j = 0; j < row.size(); j++) {
                ReportLine obj = (ReportLine) row.elementAt(j);
                if (j != 0) {
                    ReportLine prev = (ReportLine) row.elementAt(j - 1);
                    if (!obj.getProperty(parm, 0).equals(prev.getProperty(parm, 0))) {
                        count = j;
                    }
                }
                obj.setStartDate(new Integer(count + 1));
            }
        }
    }

    /**
     * Empty hook called with each start-date rank; a subclass can store the rank elsewhere.
     */
    protected void applyRank(ReportLine obj, int rank) {
    }

    /**
     * Ranks lines within each row (group) and writes the rank into the field masterGroupCount
     * chooses: 0 start date plus applyRank, 1 snapshot T, 2 snapshot U, 3 and 4 the indexed values
     * at keyIdx, 5 end date, 6 sequence count, 7 snapshot V. First every line's chosen field is
     * reset to 0 (page sets in a split category get the start-date reset), so lines in no row end
     * unranked; cases 3 and 4 are not reset.
     */
    public final void assignRowNumbers(Vector allRows, int masterGroupCount, String keyName, int keyIdx) {
        if (isSplitCategory()) {
            for (int j = 0; j < this.blocks.size(); j++) {
                ReportLine obj = (ReportLine) this.blocks.elementAt(j);
                applyRank(obj, 0);
                obj.setStartDate(new Integer(0));
            }
        } else {
            for (int j = 0; j < this.allCells.size(); j++) {
                ReportLine obj = (ReportLine) this.allCells.elementAt(j);
                switch (masterGroupCount) {
                    case 0:
                        applyRank(obj, 0);
                        obj.setStartDate(new Integer(0));
                        break;
                    case 1:
                        obj.setSnapshotT(new Integer(0));
                        break;
                    case 2:
                        obj.setSnapshotU(new Integer(0));
                        break;
                    case 5:
                        obj.setEndDate(new Integer(0));
                        break;
                    case 6:
                        obj.setSequenceCount(new Integer(0));
                        break;
                    case 7:
                        obj.setSnapshotV(new Integer(0));
                        break;
                    default:
                        break;
                }
            }
        }
        // A rank stays equal while the key property matches the previous line and jumps to the
        // 1-based position on a change, as in labelRows.
        for (int i = 0; i < allRows.size(); i++) {
            Vector row = (Vector) allRows.elementAt(i);
            int count = 0;
            for (int i2 = 0; i2 < row.size(); i2++) {
                ReportLine obj = (ReportLine) row.elementAt(i2);
                if (i2 != 0) {
                    ReportLine prev = (ReportLine) row.elementAt(i2 - 1);
                    // For keys with one suffix a change of group number also starts a new rank,
                    // even when the property values are equal.
                    if (keyName.endsWith(StringDecoder.decode(4421)) && obj.getGroupNumber().intValue() != prev.getGroupNumber().intValue()) {
                        count = i2;
                    }
                    if (!obj.getProperty(keyName, keyIdx).equals(prev.getProperty(keyName, keyIdx))) {
                        count = i2;
                    } else if (keyName.equals(StringDecoder.decode(3579))) {
                        // Ties on the key are broken by the first differing split value.
                        for (int j3 = 0; j3 < 10; j3++) {
                            // With keyIdx 2 the sum counts decide, in the C kind the entries,
                            // otherwise the shift counts; two lines tied on the key that first
                            // differ at split 3 get different ranks.
                            if (keyIdx == 2) {
                                if (obj.getSumCount(j3) != prev.getSumCount(j3)) {
                                    count = i2;
                                    break;
                                }
                            } else if (isGenderC()) {
                                if (obj.getEntry(j3) != prev.getEntry(j3)) {
                                    count = i2;
                                    break;
                                }
                            } else if (obj.getShiftCount(j3) != prev.getShiftCount(j3)) {
                                count = i2;
                                break;
                            }
                        }
                    }
                }
                switch (masterGroupCount) {
                    case 0:
                        applyRank(obj, count + 1);
                        obj.setStartDate(new Integer(count + 1));
                        break;
                    case 1:
                        obj.setSnapshotT(new Integer(count + 1));
                        break;
                    case 2:
                        obj.setSnapshotU(new Integer(count + 1));
                        break;
                    case 3:
                        obj.setIndexed(count + 1, keyIdx);
                        break;
                    case 4:
                        obj.setIndexedB(count + 1, keyIdx);
                        break;
                    case 5:
                        obj.setEndDate(new Integer(count + 1));
                        break;
                    case 6:
                        obj.setSequenceCount(new Integer(count + 1));
                        break;
                    case 7:
                        obj.setSnapshotV(new Integer(count + 1));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Ranks each row by the given property and, on ties, by a second fixed property, writing the
     * 1-based rank into the start date; all cells are first reset to 0 so lines outside the rows
     * stay unranked. Values (5,a), (5,a), (5,b), (4,c) give 1, 1, 3, 4.
     */
    private void insertLabel(Vector allRows, String parm, int colno) {
        for (int j = 0; j < this.allCells.size(); j++) {
            ((ReportLine) this.allCells.elementAt(j)).setStartDate(new Integer(0));
        }
        for (int i = 0; i < allRows.size(); i++) {
            Vector row = (Vector) allRows.elementAt(i);
            int count = 0;
            for (int j2 = 0; j2 < row.size(); j2++) {
                ReportLine obj = (ReportLine) row.elementAt(j2);
                if (j2 == 0) {
                    obj.setStartDate(new Integer(1));
                } else {
                    ReportLine prev = (ReportLine) row.elementAt(j2 - 1);
                    if (obj.getProperty(parm, colno).equals(prev.getProperty(parm, colno))) {
                        if (!obj.getProperty(StringDecoder.decode(16006), colno)
                                .equals(prev.getProperty(StringDecoder.decode(16006), colno))) {
                            count = j2;
                        }
                    } else {
                        count = j2;
                    }
                }
                obj.setStartDate(new Integer(count + 1));
            }
        }
    }

    public final void refreshAll() {
        recalcLevel((Integer) null);
    }

    /**
     * Recomputes the snapshots of one level and returns to the current one. For the pass the
     * chosen level's title is set to the current key, so that level is rendered in this level's
     * mode, and restored afterwards; every cell takes a snapshot while the chosen level is active,
     * and updateCellSizes then scores the cells under the current level.
     */
    public final void recalcLevel(Integer levelObj) {
        if (levelObj == null) {
            // With no level given, indexMap chooses it: counter 0 and 1 both give level 0,
            // and from 2 on each gives one less, so counter 3 gives level 2.
            levelObj = new Integer(this.indexMap[this.counter]);
        }
        String newKey = getKey();
        // elementAt unboxes the Integer, so levelObj must name an existing level.
        String origKey = (String) this.auxRows.elementAt(levelObj);
        if (!origKey.equals(newKey)) {
            this.auxRows.setElementAt(newKey, levelObj);
        }
        int origLevel = this.counter;
        if (levelObj == null) {
            setLevel(this.indexMap[this.counter], true);
        } else {
            setLevel(levelObj.intValue(), true);
        }
        for (int i = 0; i < this.allCells.size(); i++) {
            ((ReportLine) this.allCells.elementAt(i)).snapshot();
        }
        // Returning with doRender false keeps the alternate source as the chosen level left it.
        setLevel(origLevel, false);
        updateCellSizes();
        if (!origKey.equals(newKey)) {
            this.auxRows.setElementAt(origKey, levelObj);
        }
    }

    /**
     * getCell follows the key mode, so the ratio comes from the summary config, the cell or its
     * parent.
     */
    public final void updateCellSizes() {
        for (int i = 0; i < this.allCells.size(); i++) {
            ReportLine obj = (ReportLine) this.allCells.elementAt(i);
            // The score takes the ratio of the config returned by getCell for this cell.
            obj.setScore(getCell(obj).getRatio().doubleValue());
        }
    }

    /**
     * Takes the selection of the current slot over from the stored table of another level. Lines
     * found there whose stage (element 0 of the record) equals stage are selected, others
     * deselected; with orphanFlag only lines ranked 1 to orphanIdx are kept. Lines missing from
     * the table are deselected, and with isActive element 3 becomes the reference code of each
     * selected line. An empty table changes nothing, not even the refresh.
     */
    public void applyCellState(int level, int stage, boolean orphanFlag, int orphanIdx, boolean isActive,
            boolean isValue, int refreshCount) {
        Hashtable table = (Hashtable) this.extraTables.elementAt(level);
        if (table.size() > 0) {
            int i = this.allRows.size();
            // Walks allRows from the end; updateNode changes only the active lists, so allRows is
            // not altered while it is walked.
            while (--i >= 0) {
                ReportLine obj = (ReportLine) this.allRows.elementAt(i);
                if (table.containsKey(obj.getSecondaryType())) {
                    Vector pageRec = (Vector) table.get(obj.getSecondaryType());
                    Integer numObj1 = (Integer) pageRec.elementAt(0);
                    Integer numObj2 = (Integer) pageRec.elementAt(3);
                    if (numObj1.intValue() == stage) {
                        if (orphanFlag) {
                            int orphanCount = obj.getStartDate();
                            // With orphanIdx 3 a line ranked 2 is added, one ranked 4 or unranked
                            // (0) is removed.
                            if (!obj.isCategory(this.activeColumn) && orphanCount != 0 && orphanCount <= orphanIdx) {
                                updateNode(obj, true, false);
                            } else if (obj.isCategory(this.activeColumn) && (orphanCount == 0 || orphanCount > orphanIdx)) {
                                updateNode(obj, false, false);
                            }
                        } else if (!obj.isCategory(this.activeColumn)) {
                            updateNode(obj, true, false);
                        }
                    } else if (obj.isCategory(this.activeColumn)) {
                        updateNode(obj, false, false);
                    }
                    if (obj.isCategory(this.activeColumn) && isActive) {
                        obj.setReferenceCode(numObj2);
                    }
                    continue;
                }
                if (obj.isCategory(this.activeColumn)) {
                    updateNode(obj, false, false);
                }
            }
            refreshActiveNodes();
            refreshSelectedNodes();
            applyAllRules();
            updateAllLevels();
            System.gc();
        }
    }

    /**
     * Adds the missing levels getDepth() + 1 to level - 1 and makes level - 1 the last one; with
     * depth 1 and level 4, levels 2 and 3 are added and depth becomes 3. A level below the current
     * depth only lowers the depth.
     */
    public void fillLevelsUpTo(int level) {
        int tmpLevel = this.counter;
        for (int i = getDepth() + 1; i < level; i++) {
            addLevel(i);
        }
        setDepth(level - 1);
    }

    /**
     * When selected and active counts differ, the other two slots are laid out first, each with
     * activeColumn set to it, and the original slot last so the lists end in its state; from slot
     * 1 the order is 0, 2, then 1.
     */
    public void updateAllLevels() {
        int originalLevel = this.activeColumn;
        if (this.activeNodes.size() != this.baseCells.size()) {
            for (int i = 0; i < 3; i++) {
                this.activeColumn = i;
                if (i != originalLevel) {
                    rebuildLayout();
                }
            }
        }
        this.activeColumn = originalLevel;
        rebuildLayout();
    }

    /**
     * Rebuilds the current slot in a fixed order: configs bound and parents sorted, page sets
     * relinked in a split category, texts formatted, notes then dates reset and the column values
     * applied, extras for some kinds, forward layout, splits for E, summary texts, backward
     * layout, and block positions for I. Each step reads what the earlier ones wrote.
     */
    protected void rebuildLayout() {
        refreshOrdering();
        if (isSplitCategory()) {
            relinkPages();
            attachAllLinks();
        }
        runLayout();
        // The complete pass resets notes and applies the primary columns as labels; the second
        // resets dates and applies the bucket and secondary columns as cell values.
        setAllFlags(true);
        setAllFlags(false);
        if (isGenderF() || isGenderE() || isGenderJ() || GlobalState.isFlagF()) {
            layoutExtras();
        }
        layoutRowsForward();
        if (isGenderE()) {
            layoutSplits();
        }
        replaceText(0, false);
        replaceText(0, true);
        if (isGenderF() || isGenderE() || isGenderJ()) {
            replaceText(1, false);
            replaceText(1, true);
        }
        if (!isGenderE()) {
            layoutRowsBackward();
        }
        if (isGenderI()) {
            prepareBlocks();
            applyOverflow();
        }
    }

    /**
     * Block count for a config header: 2, 4 or 6 for three known headers and 8 for any other.
     */
    private int parseLevel(String s) {
        if (s.equals(StringDecoder.decode(2288))) {
            return 2;
        }
        if (s.equals(StringDecoder.decode(2300))) {
            return 4;
        }
        if (s.equals(StringDecoder.decode(2312))) {
            return 6;
        }
        return 8;
    }

    // Counts the active nodes whose group text is longer than one character.
    private void countLongTexts() {
        // The count lands on the summary config at index 0 of getGroupsG, starting from 0.
        ReportConfig summary = (ReportConfig) getGroupsG().elementAt(0);
        summary.setCounter(0);
        for (int i = 0; i < this.activeNodes.size(); i++) {
            if (((ReportLine) this.activeNodes.elementAt(i)).getStatusText().length() > 1) {
                summary.incrementCounter();
            }
        }
    }

	/**
	 * Group ids of parents already collected during one refreshOrdering pass; bindEntry sets a bit
	 * the first time it reaches a parent so each parent is collected once.
	 */
	private BitSet seenIds = new BitSet();
	protected String baseTitle = StringDecoder.decode(10117);
	protected int table;
	protected int mode;
	protected int[] settings = { 1, 0, 1 };
	 
	protected int[] defaults = { 1, 0, 1 };
	protected String tblKeyCol = new String();
   protected String text = new String();
	protected Vector filtered = new Vector();
	protected Vector inner = new Vector();
	protected Vector stack = new Vector();
	private Vector[] vQuery = new Vector[4];
	private Vector vType = new Vector();
	private String innerString = new String();
	private boolean innerFloat = false;
	private int[] types = { 0 };
	private int current;
	protected boolean[] seqC = new boolean[20];
	protected int flagCount = 0;
	protected int[] levels = new int[4];
	/**
	 * Extension level 0, 10, 20 or 30 of the views, read by getLevel and written by the
	 * one-argument setLevel; saveState does not store it.
	 */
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
		// Each config gets term tables of blocks + 2 columns and one row per block line; rows
		// round up only when the remainder is above 2, so 21 lines in 4 blocks give 5 rows and 23
		// lines give 6. The line count is first capped by the line limit when that is 0 or more
		// and below the count.
		for (int i = 0; i < vt.size(); i++) {
			ReportConfig m_ = (ReportConfig) vt.elementAt(i);
			// In key mode 0 the summary config's count is refreshed for each config visited, since
			// all lines share it.
			if (getSecondaryMode() == 0) {
				countLongTexts();
			}
			int nCounter = m_.getCounter();
			int pSize = m_.getLineLimit();
			if (pSize < 0 || pSize >= nCounter) {
			} else {
				nCounter = pSize;
			}
			int nBlocks = 0;
			nBlocks = parseLevel(m_.getHeader());
			int nRows;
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
		// Groups the active lines by title mode with selector 500 and positions each line by its
		// sequence number: lines past the group's line limit end the group, the block comes from
		// clampBlocks and the place within it from computeRemainder, and the two texts are
		// formatted ranges before and after that block.
		Vector vPages = rq.selectNested(activeNodes, getMode(), 500);
		for (int i = 0; i < vPages.size(); i++) {
			Vector vSet = (Vector) vPages.elementAt(i);
			for (int j = 0; j < vSet.size(); j++) {
				ReportLine m_ = (ReportLine) vSet.elementAt(j);
				ReportConfig grp = resolveTable(m_);
				if (j < grp.getLineLimit()) {
				} else {
					break;
				}
				int bSize = parseLevel(grp.getHeader());
				int pages = grp.getLeftCountWidth();
				int nStart = clampBlocks(m_.getSequenceObject(), bSize, pages);
				int nEnd = computeRemainder(m_.getSequenceObject().intValue(), bSize, nStart, pages);
				m_.setStartAt(nStart, 0);
				m_.setEndAt(nEnd, 0);
				DateFormatter d = new DateFormatter();
				String szLine1 = d.formatRange(nStart - 1, grp.getColumnTitle(0), grp.getFooter());
				m_.setTextAt(szLine1, 0);
				String szLine2 = d.formatRange(pages - nStart, grp.getColumnTitle(0), grp.getFooter());
				m_.setLabelText(szLine2, 0);
			}
		}
	}

	/**
	 * The config a line is positioned and counted by, chosen by title mode: 2 the parent of the
	 * line's config, 0 the summary config, otherwise the line's own config.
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
		// The secondary columns hold line ids at element 0 and target columns at element 3; a
		// short column list is padded with empty strings, which toInteger reads as 0 and the loop
		// then skips.
		Vector vRow = getSecondary();
		if (vRow.size() < 4) {
			return;
		}
		Vector vG = (Vector) vRow.elementAt(0);
		Vector vI = (Vector) vRow.elementAt(3);
		if (vG.size() == 0) {
			return;
		}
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
			// Only positive ids and columns 1 to 3 count; column 3 only records the term row,
			// while 1 and 2 also get new start and end positions and texts.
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
			blockSize = m_.getLeftId(colId - 1);
			if (blockSize <= 0) {
				continue;
			}
			ReportConfig m_inner = resolveTable(m_);
			int curPages = parseLevel(m_inner.getHeader());
			// allocateTerm gives the term row this line takes in the block for the 0-based column.
			int tRow = m_inner.allocateTerm(blockSize, blockId, colId - 1);
			m_.setCountAt(tRow, colId - 1);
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
	 * End position for a shifted block, called with the block size, the shifted start, the term
	 * row, the page count and the scale digits. An unshifted start gives the term row; a start
	 * shifted down gives the page count, one less for term row 1 with two digits; a start shifted
	 * up gives 1, or 2 for the last row with two digits. Block size 5, start 4, term row 1, 8
	 * pages and two digits give 7.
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
	 * Start for a term row: a row within the first centiles rows moves one down, a row within the
	 * last centiles rows one up unless the block size equals the width, and block size 1 with row
	 * 1 or 2 stays. With centiles 2, block size 5, 8 pages and width 10: row 1 gives 4, row 7
	 * gives 6, row 4 gives 5.
	 */
	private int computeShift(int tRow, int blockSize, int nPages, int nSize, int centiles) {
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

	/**
	 * Block a 1-based row falls in, rounding up and capped at setSize: row 9 with block size 4 is
	 * block 3, or 2 when only two blocks exist; rows up to the block size are block 1.
	 */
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
	 * Place of a row within its block, 1 to blockSize; past the last full block the remainder is
	 * added to blockSize. With block size 4 and 3 blocks, row 9 gives 1, row 8 gives 4 and row 14
	 * gives 4 + 2 = 6.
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

	/**
	 * Lists pairs that matchesRow reports alike among the first group of the selector-8 partition
	 * of a copy of allRows; each pair is followed by one blank line, the same object each time. An
	 * index once paired is skipped as a partner and as a later outer line, but the outer line
	 * keeps scanning after a match, so it can head several pairs. Rows hold forename, surname, job
	 * title, department and type code.
	 */
	public final Object[][] buildConflictTable() {
		Vector vData = null;
		Vector vResults = new Vector();
		Vector vt = new Vector();
		Vector vu = (Vector) allRows.clone();
		RecordQuery rq = new RecordQuery();
		Vector vGroups = rq.select(vu, 8);
		vData = (Vector) vGroups.elementAt(0);
		ReportLine m_1 = null;
		ReportLine m_2 = null;
		ReportLine m_3 = newLine();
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
					vResults.addElement(m_3);
					vt.addElement(new Integer(i));
					vt.addElement(new Integer(j));
				}
			}
		}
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
	 * Returns each value that occurs more than once in the chosen field, once, in order of its
	 * second occurrence. Mode 1 compares end codes, 2 to 5 the extra fields or remark, others the
	 * comment, each over the groups of the matching selector; comments A, B, A, A give [A].
	 */
	public final Vector getList(int mode) {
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
					szData = ml.getExtraC().trim();
				} else if (mode == 2) {
					szData = ml.getExtraA().trim();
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

	/**
	 * Only seven-character codes are searched; the first line in allRows whose comment equals it
	 * wins.
	 */
	public final ReportLine findByCode(String szCode) {
		ReportLine m_ = null;
		Vector vt = null;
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

	/**
	 * Compares each visible line's trimmed remark with name as given, so name should come trimmed;
	 * a blank name or no match gives 0, not null.
	 */
	public final Integer lookupIdByName(String name) {
		ReportLine m_ = null;
		Vector vt = null;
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

	/**
	 * Searches only the visible lines (groups in a split category), so a line of another slot is
	 * not found; non-positive codes give null.
	 */
	public final ReportLine findById(Integer code) {
		ReportLine m_ = null;
		Vector vt = null;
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

	/**
	 * Gives every line, then each active line and, in a split category, each page set its config,
	 * then collects the parents the current cells point to. The collected parents, sorted by group
	 * id, replace the level's parent list, so a parent no cell refers to, or one with group id 0,
	 * is dropped from it.
	 */
	public final void refreshOrdering() {
		ReportLine m_ = null;
		PageSet m_p = null;
		ReportConfig m_inner = null;
		for (int i = 0; i < allRows.size(); i++) {
			m_ = (ReportLine) allRows.elementAt(i);
			applyFormat(m_);
		}
		for (int i = 0; i < activeNodes.size(); i++) {
			m_ = (ReportLine) activeNodes.elementAt(i);
			applyFormat(m_);
		}
		if (isSplitCategory()) {
			for (int i = 0; i < blocks.size(); i++) {
				m_p = (PageSet) blocks.elementAt(i);
				applyFormat(m_p);
			}
		}
		seenIds.clear();
		Vector v = new Vector();
		Vector vExt = new Vector();
		for (int i = 0; i < getGroupsE().size(); i++) {
			bindEntry((ReportConfig) getGroupsE().elementAt(i), v);
		}
		// Sort the collected parent entries by their group id.
		Integer[] tmp = new Integer[v.size()];
		// idx carries the original positions into Sorter.sort beside the keys, and the parents are
		// read back through it.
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
		setCenterItems(vExt, counter);
	}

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
		m_inner.setParent(columnConfig);
		m_inner.setColumnCount(0);
	}

	public final void applyFormat(ReportLine m_) {
		// Example: lastIndex 10, type code 4, type index 2 gives 8. A type code of 0 uses the index
		// alone. A non-positive result falls back to top.
		int test = lastIndex - m_.getTypeCode().intValue() + m_.getSlotCode(getCurrentIndex()).intValue();
		if (m_.getTypeCode().intValue() == 0) {
			test = m_.getSlotCode(getCurrentIndex()).intValue();
		}
		if (test > 0) {
			m_.setStringTable(matchEntry(test, m_.getExtraB()));
		} else {
			m_.setStringTable(blankEntry);
		}
	}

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
		return blankEntry;
	}

	public Vector identityFilter(Vector vt) {
		return vt;
	}

	// Recounts the visible lines per entry and returns the entries that have any, numbered in order.
	public final Vector collectVisible(Vector vRecords, boolean isParent) {
		ReportConfig m_ = null;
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
			if (ml.getStatusText().length() > 1) {
				m_.incrementCounter();
			}
			m_.incrementCount();
		}
		Vector vGroupsTmp = new Vector();
		for (int i = 0; i < vRecords.size(); i++) {
			m_ = (ReportConfig) vRecords.elementAt(i);
			if (m_.getCount() != 0) {
				m_.setMaxCount(new Integer(count));
				count++;
				vGroupsTmp.addElement(m_);
			}
		}
		return vGroupsTmp;
	}

	public final void ensureEntry(int mode) {
		ReportConfig m_ = null;
		for (int i = 0; i < headerRows().size(); i++) {
			m_ = (ReportConfig) headerRows().elementAt(i);
			if (m_.getGroupId() == mode) {
				return;
			}
		}
		ReportConfig m_inner = createIndexedConfig(mode, false);
		m_inner.setPrimarySource(fallbackWeights);
		m_inner.setSecondarySource(fallbackWeights);
		m_inner.setTextSource(colFormat);
		headerRows().addElement(m_inner);
	}

	public final void updateIndexes() {
		ReportConfig m_ = null;
		for (int i = 0; i < getGroupsE().size(); i++) {
			m_ = (ReportConfig) getGroupsE().elementAt(i);
			m_.setGroupId(i + 1);
		}
	}

	public final Vector visibleEntries() {
		ReportConfig m_ = null;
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

	public final Object[] getNames() {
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

	public final Vector selectRows(TabbedOptionsDialog o, Vector vLogs) {
		return filterMatches(o.getGeneralValues(), o.getAdvancedValues(), o.getNetworkValues(), o.getSecurityValues(), o.getExtraValues(), false, 2000, false, vLogs);
	}

	public final Vector getRowsFor(Object[] oMisc, Object[] oDivision, boolean isList) {
		return filterMatches(oMisc, oDivision, null, null, null, isList, 2000, false, null);
	}

	public final Vector queryWithFlags(TabbedOptionsDialog o, boolean isList, boolean isPages) {
		if (o == null) {
			return filterMatches(null, null, null, null, null, isList, 2000, false, null);
		} else {
			return filterMatches(o.getGeneralValues(), o.getAdvancedValues(), o.getNetworkValues(), o.getSecurityValues(), o.getExtraValues(), isList, 2000, false, null);
		}
	}

	public Vector getRows(TabbedOptionsDialog o, boolean isList) {
		if (o == null) {
			return filterMatches(null, null, null, null, null, isList, 2000, false, null);
		} else if (o instanceof ResultState) {
			return filterMatches(o.getGeneralValues(), o.getAdvancedValues(), o.getNetworkValues(), o.getSecurityValues(), o.getExtraValues(), isList, ((ResultState) o).getDelegateIndex(), false, null);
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
			if (modeLabels && modeCats && modeRemark && modeOwners && modePrediction && m_.getStartDate().intValue() <= lMax) {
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
    protected String booleanLabel = StringDecoder.decode(10117);
    protected int setting = 0;
    private Vector[] groupVectors = new Vector[4];
    private Vector pendingColumns = new Vector();
    private int[] defaultCounts = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
                                              1, 1, 1, 1, 1, 1, 1};
    protected int scaleMode;
    private Vector pendingSizes = new Vector();

    public final Object[] collectNames(boolean isItem, boolean forExport) {
        Vector filtered;
        if (isItem) {
            filtered = this.orderItems(false, true, forExport);
        } else {
            filtered = this.getOrderedItems(GlobalState.isReady());
        }

        String[] labels = new String[filtered.size()];
        for (int i = 0; i < filtered.size(); i++) {
            ReportConfig cell = (ReportConfig)filtered.elementAt(i);
            labels[i] = cell.getLabel();
        }
        return labels;
    }

    public final int[] getValues() {
        Vector visible = this.visibleEntries();
        int[] values = new int[visible.size()];
        for (int i = 0; i < visible.size(); i++) {
            ReportConfig item = (ReportConfig)visible.elementAt(i);
            values[i] = item.getStartIndex();
        }

        return values;
    }

    // Adds a new record for every row number in the covered ranges that has none yet.
    public Vector collectItems(boolean ensureContinuity, boolean isItem) {
        Vector result = new Vector();
        int start;
        if (isItem) {
            for (int i = 0; i < this.activeGroups.size(); ++i) {
                result.addElement((PageSet)this.activeGroups.elementAt(i));
            }
            if (this.activeGroups.size() <= 0) {
                return result;
            }
            // The first group's page count is given to every new segment.
            start = ((PageSet)this.activeGroups.elementAt(0)).getPageCount();
        } else {
            for (int i = 0; i < this.activeNodes.size(); ++i) {
                result.addElement((ReportLine)this.activeNodes.elementAt(i));
            }
            start = 2;
        }
        Vector items = this.getItems();
        ReportConfig previous = null;
        ReportConfig current = null;
        ReportConfig next = null;
        Object page = null;
        for (int i = 0; i < items.size(); ++i) {
            if (ensureContinuity && i != 0) {
                previous = (ReportConfig)items.elementAt(i - 1);
            }
            current = (ReportConfig)items.elementAt(i);
            if (!ensureContinuity && i < items.size() - 1) {
                next = (ReportConfig)items.elementAt(i + 1);
            }
            int startValue = 0;
            int endValue = 0;
            if (ensureContinuity) {
                if (i == 0) {
                    if (current.getPages() <= 20) {
                        startValue = 1;
                    } else {
                        startValue = current.getPages();
                    }
                } else {
                    startValue = previous.getEndPage() + 1;
                }
                endValue = current.getEndPage() + 1;
            } else {
                startValue = current.getPages();
                if (i == items.size() - 1) {
                    endValue = current.getEndPage() + 1;
                } else {
                    endValue = next.getPages();
                }
            }
            for (int j = startValue; j < endValue; ++j) {
                if (this.findById(new Integer(j)) != null) continue;
                if (isItem) {
                    page = this.newSegment(this.isGenderD());
                    ((PageSet)page).setPageCount(start);
                } else {
                    page = this.newLine();
                }
                if (this.getSecondaryMode() == 2) {
                    ReportConfig extra = this.createConfig(true);
                    extra.setParent(current);
                    extra.setPrimarySource(this.fallbackWeights);
                    extra.setSecondarySource(this.fallbackWeights);
                    extra.setTertiarySource(this.colFormat);
                    ((ReportLine)page).setStringTable(extra);
                } else {
                    ((ReportLine)page).setStringTable(current);
                }
                ((ReportLine)page).setLineCount(new Integer(j));
                result.addElement(page);
            }
        }
        return result;
    }

    public PageSet newSegment(boolean ensureContinuity) {
        return new PageSet(ensureContinuity);
    }

    protected PageSet newSegmentFrom(Vector fallbackWeight, boolean dataRow,
            boolean isItem) {
        return new PageSet(fallbackWeight, dataRow, isItem);
    }

    public final Vector getItems() {
        return this.getOrderedItems(false);
    }

    public final Vector getOrderedItems(boolean includeHidden) {
        return this.orderItems(includeHidden, false, false);
    }

    private Vector orderItems(boolean forExport, boolean isItem, boolean visibleOrHidden) {
        Vector vector = new Vector();
        int mode = this.getSecondaryMode();
        if (isItem) {
            mode = 1;
        }
        switch (mode) {
            case 0: {
                ReportConfig pageItem = (ReportConfig)this.getGroupsG().elementAt(0);
                pageItem.setCount(this.identityFilter(this.getVisibleRowList()).size());
                return this.getGroupsG();
            }
            case 1: {
                Vector visible = this.getGroupsE();
                vector = new Vector();
                Object item = null;
                Integer[] intItems = new Integer[visible.size()];
                int[] indices = new int[visible.size()];
                for (int i = 0; i < visible.size(); i++) {
                    item = (ReportConfig)visible.elementAt(i);
                    if (visibleOrHidden) {
                        intItems[i] = ((ReportConfig)item).getTotal();
                    } else {
                        intItems[i] = ((ReportConfig)item).getPageNumber();
                    }
                    indices[i] = i;
                }
                Sorter s = new Sorter();
                s.sort(intItems, indices);
                for (int i = 0; i < visible.size(); i++) {
                    item = (ReportConfig)visible.elementAt(indices[i]);
                    if (visibleOrHidden) {
                        ((ReportConfig)item).setSubtotal(new Integer(i + 1));
                    } else {
                        ((ReportConfig)item).setMinCount(new Integer(i + 1));
                    }
                    vector.addElement(item);
                }
                if (forExport) {
                    return vector;
                }
                return this.collectVisible(vector, false);
            }
        }
        if (mode == 2) {
            Vector vector2 = this.headerRows();
            vector = new Vector();
            Object value = null;
            Integer[] integers = new Integer[vector2.size()];
            int[] indices = new int[vector2.size()];
            for (int i = 0; i < vector2.size(); i++) {
                integers[i] = ((ReportConfig)vector2.elementAt(i)).getPageNumber();
                indices[i] = i;
            }
            Sorter s = new Sorter();
            s.sort(integers, indices);
            for (int i = 0; i < vector2.size(); i++) {
                value = (ReportConfig)vector2.elementAt(indices[i]);
                ((ReportConfig)value).setMinCount(new Integer(i + 1));
                vector.addElement(value);
            }
            if (forExport) {
                return vector;
            }
            return this.collectVisible(vector, true);
        }
        return vector;
    }

    public final void applyRows(int target, boolean flag, boolean withComment, boolean isFirst, boolean layout) {
        int startState = 0;
        int state = 6;
        if (this.isGenderJ()) {
            startState = 1;
            state = 14;
        }
        int counter = this.getMode();
        this.updateAllLevels();
        RecordQuery partitioner = new RecordQuery();
        Vector rows = null;
        if (target == 16) {
            rows = partitioner.selectNested(this.getVisibleRowList(),
                                            counter, state);
            if (this.isGenderJ()) {
                this.assignRowNumbers(rows, 6,
                                  StringDecoder.decode(2778), 0);
                this.assignRowNumbers(rows, 0,
                                  StringDecoder.decode(2778), 0);
            } else {
                this.assignRowNumbers(rows, 6,
                                  StringDecoder.decode(3384), 0);
                this.assignRowNumbers(rows, 0,
                                  StringDecoder.decode(3384), 0);
            }
            this.aggregateGroups(rows, 0, startState, true);
            this.replaceText(startState, true);
        } else {
            if (target == 511) {
                rows = partitioner.selectPath(this.getVisibleRowList(),
                                              counter, 0, 0, 511,
                                              state);
            } else if (target == 512) {
                rows = partitioner.selectPath(this.getVisibleRowList(),
                                              counter, 0, 512, 511,
                                              state);
            } else {
                rows = partitioner.selectPath(this.getVisibleRowList(),
                                              counter, 513, 512,
                                              511, state);
            }
            this.assignRowNumbers(rows, 0, "", 0);
        }
        this.applyToRows(rows, startState, layout, flag, withComment,
                         isFirst);
    }

    public final void refreshRows() {
        for (int i = 0; i < this.activeNodes.size(); i++) {
            ReportLine node2 = (ReportLine)this.activeNodes.elementAt(i);
            if (this.isGenderC()) {
                node2.resetEntries();
                continue;
            }
            node2.resetPeriods();
        }
    }

    private void resetPositions() {
        int counter = this.getMode();
        this.updateAllLevels();
        for (int i = 0; i < this.allRows.size(); i++) {
            ReportLine node2 = (ReportLine)this.allRows.elementAt(i);
            node2.setLineBase(0);
            node2.setPageSlot(0);
        }
        for (int i = 0; i < this.activeNodes.size(); i++) {
            ReportLine node2 = (ReportLine)this.activeNodes.elementAt(i);
            node2.computeLineCount();
        }
        RecordQuery partitioner = new RecordQuery();
        partitioner.setDescending(true);
        Vector rows = partitioner.selectCounts(this.getVisibleRowList(),
                                                   counter, false, false);
        this.assignRowNumbers(rows, 0, StringDecoder.decode(3579), 0);
        this.sizeGroups(rows);
    }

    private void rescale(boolean emptyable) {
        int counter = this.getMode();
        this.updateAllLevels();
        for (int i = 0; i < this.activeNodes.size(); i++) {
            ReportLine record = (ReportLine)this.activeNodes.elementAt(i);
            if (this.isGenderC()) {
                record.computeDuration();
            }
            record.computeLineCount();
            if (this.isGenderC()) {
                record.computeTotal();
                record.computeSums();
            }
        }
        RecordQuery partitioner = new RecordQuery();
        partitioner.setDescending(true);
        boolean counterValues = false;
        if (this.isGenderC()) {
            counterValues = true;
        }
        Vector rows = partitioner.selectCounts(this.getVisibleRowList(),
                                                   counter, counterValues,
                                                   emptyable);
        if (emptyable) {
            this.assignRowNumbers(rows, 0, StringDecoder.decode(3579), 2);
        } else {
            this.assignRowNumbers(rows, 0, StringDecoder.decode(3579), 0);
        }
        this.sizeGroups(rows);
    }

    // Offsets each row of a group by its distance from the group's first row.
    public final void sizeGroups(Vector perspective) {
        Object row = null;
        ReportConfig cell = null;
        for (int i = 0; i < perspective.size(); i++) {
            Vector node2 = (Vector)perspective.elementAt(i);
            if (node2.size() <= 0) continue;
            row = (ReportLine)node2.elementAt(0);
            int value;
            if (this.isGenderC()) {
                value = ((ReportLine)row).getTotalDuration();
            } else {
                value = ((ReportLine)row).getLineTotal();
            }
            cell = this.getSecondaryCell((ReportLine)row);
            for (int i2 = 0; i2 < node2.size(); i2++) {
                row = (ReportLine)node2.elementAt(i2);
                int delta;
                if (this.isGenderC()) {
                    delta = value - ((ReportLine)row).getTotalDuration();
                } else {
                    delta = value - ((ReportLine)row).getLineTotal();
                }
                ((ReportLine)row).setPageSlot(delta * cell.getEndIndex());
            }
        }
    }

    public void render(boolean showEmpty, boolean hasTitle, boolean skipDups,
                          boolean once, boolean layout, boolean useSpan) {
        if (this.isGenderI()) {
            this.applyRows(16, skipDups, once, layout,
                              useSpan);
            return;
        }
        if (this.isGenderB()) {
            boolean emptyable = false;
            if (!hasTitle) {
                emptyable = true;
            }
            if (this.getLabel().equals(
                    StringDecoder.decode(4335))) {
                this.resetPositions();
            } else {
                this.rescale(emptyable);
            }
            return;
        }
        int counter = this.getMode();
        boolean countries = false;
        if (this.isGenderF() || this.isGenderE()) {
            countries = true;
        }
        int startState = 0;
        Vector rows = null;
        int state = 0;
        int language = this.setting;
        this.updateAllLevels();
        RecordQuery row = new RecordQuery();
        row.setLanguageIndex(language);
        if (this.isGenderA()) {
            if (!hasTitle) {
                state = 4;
                Vector parameters = row.selectNested(this.activeNodes, counter, 14);
                this.assignRowNumbers(parameters, 2, StringDecoder.decode(2778), 0);
                rows = row.selectNested(this.activeNodes, counter, 13);
                this.assignRowNumbers(rows, 0, StringDecoder.decode(2857), 0);
                this.updateLabels();
            } else {
                rows = row.selectNested(this.activeNodes, counter, 6);
                if (showEmpty) {
                    this.assignRowNumbers(rows, 0, StringDecoder.decode(3384), 0);
                } else {
                    this.assignRowNumbers(rows, 0, StringDecoder.decode(3408), language);
                }
            }
            this.aggregateGroups(rows, language, state, showEmpty);
            this.replaceText(state, showEmpty);
            this.applyToRows(rows, state, useSpan, skipDups, once,
                             layout);
        } else {
            if (this.isGenderH()) {
                startState = 2;
                if (countries) {
                    this.assignRowNumbers(row.selectNested(this.activeNodes, counter, 14), 2, StringDecoder.decode(2778), 0);
                } else {
                    this.assignRowNumbers(row.selectNested(this.activeNodes, counter, 6), 2, StringDecoder.decode(3384), 0);
                }
                if (countries || this.isAltSource()) {
                    this.assignRowNumbers(row.selectNested(this.activeNodes, counter, 15), 1, StringDecoder.decode(2899), 0);
                } else {
                    this.assignRowNumbers(row.selectNested(this.activeNodes, counter, 11), 1, StringDecoder.decode(3419), 0);
                }
                this.updateLabels();
                if (hasTitle) {
                    rows = row.selectNested(this.activeNodes, counter, 12);
                    this.assignRowNumbers(rows, 0, StringDecoder.decode(2844), 0);
                } else {
                    startState = 4;
                    rows = row.selectNested(this.activeNodes, counter, 13);
                    this.assignRowNumbers(rows, 0, StringDecoder.decode(2857), 0);
                }
            } else {
                if (showEmpty) {
                    if (counter == 2 || counter == 0) {
                        this.assignRowNumbers(row.selectNested(this.getVisibleRowList(), 1, 6), 5, StringDecoder.decode(3384), 0);
                    }
                    rows = row.selectNested(this.getVisibleRowList(), counter,
                                            6);
                } else {
                    rows = row.selectNested(this.getVisibleRowList(), counter, 66);
                }
                if (this.isGenderG()) {
                    rows = row.selectPath(this.getVisibleRowList(),
                                          counter, 6, 199, 55, 8);
                    this.assignRowNumbers(rows, 0,
                                      "", 0);
                } else if (showEmpty) {
                    this.assignRowNumbers(rows, 0,
                                      StringDecoder.decode(3384), 0);
                } else {
                    this.assignRowNumbers(rows, 0,
                                      StringDecoder.decode(3408), language);
                }
            }
            this.aggregateGroups(rows, language, startState, showEmpty);
            this.replaceText(startState, showEmpty);
            if (countries && !this.isGenderH()) {
                if (showEmpty) {
                    if (counter == 2 || counter == 0) {
                        this.assignRowNumbers(row.selectNested(this.getVisibleRowList(), 1, 14), 5, StringDecoder.decode(2778), 0);
                    }
                    rows = row.selectNested(this.getVisibleRowList(), counter,
                                               14);
                } else {
                    rows = row.selectNested(this.getVisibleRowList(), counter, 144);
                }
                state = 1;
                if (this.isGenderG()) {
                    this.assignRowNumbers(rows, 0, "", 0);
                } else if (showEmpty) {
                    this.assignRowNumbers(rows, 0,
                                      StringDecoder.decode(2778), 0);
                } else {
                    this.assignRowNumbers(rows, 0,
                                      StringDecoder.decode(2806), language);
                }
                this.aggregateGroups(rows, language, state, showEmpty);
                this.replaceText(state, showEmpty);
            }
            if (this.isGenderH()) {
                this.applyToRows(rows, startState, useSpan, skipDups,
                                 once, layout);
            } else if (!this.getLabel().equals(
                    StringDecoder.decode(4352)) && showEmpty) {
                this.applyToRows(rows, state, useSpan, skipDups, once,
                                 layout);
            }
        }
    }

    protected RecordQuery newGroupBuilder() {
        return new RecordQuery();
    }

    public final void applyBreaks(int type, boolean styles, boolean format, int flags) {
        int mode = 0;
        if (styles) {
            mode = this.getSecondaryMode();
        } else {
            mode = this.getMode();
        }
        RecordQuery partitioner = this.newGroupBuilder();
        this.computeScores(type, mode, flags);
        partitioner.setDescending(true);
        Vector rows = null;
        if (type < 2) {
            for (int i2 = 0; i2 < this.allCells.size(); i2++) {
                ReportLine node = (ReportLine)this.allCells.elementAt(i2);
                if (type == 0) {
                    node.buildSizeValues(mode, this.counter + 1, this.charFlag, this.enabledFlags,
                                 this.colFlags, this.enabledFlagsRemove);
                    continue;
                }
                node.buildIndexValues(mode, this.counter + 1, this.charFlag, this.enabledFlags,
                            this.colFlags, this.enabledFlagsRemove);
            }
            rows = partitioner.iterate(this.allCells, mode, this.counter + 1);
            this.splitGroups(rows, true);
        }
        if (type == 0) {
            if (format) {
                this.assignRowNumbers(partitioner.selectNested(this.allCells, mode, 9), 0, StringDecoder.decode(15999), 0);
            } else {
                rows = partitioner.selectRange(this.allCells, mode, 9, 0, 17);
                this.insertLabel(this.splitGroups(rows, false),
                          StringDecoder.decode(15999),
                          0);
            }
        } else if (type == 1) {
            if (format) {
                this.assignRowNumbers(partitioner.selectNested(this.allCells, mode, 10), 0, StringDecoder.decode(15820), 0);
            } else {
                rows = partitioner.selectRange(this.allCells, mode, 10, 0, 17);
                this.insertLabel(this.splitGroups(rows, false),
                          StringDecoder.decode(15820),
                          0);
            }
        } else if (type == 2) {
            rows = partitioner.selectNested(this.allCells, mode, 30);
            this.assignRowNumbers(rows, 0, StringDecoder.decode(20868), 0);
        } else if (type == 3) {
            rows = partitioner.selectNested(this.allCells, mode, 31);
            this.assignRowNumbers(rows, 0, StringDecoder.decode(20875), 0);
        }
    }

    // Joins consecutive row groups whose first rows share the same cell.
    private Vector splitGroups(Vector perspective, boolean rankable) {
        Vector merged = new Vector();
        Vector group = new Vector();
        ReportLine clone2 = null;
        ReportLine clone3 = null;
        Vector node2 = null;
        ReportConfig localCell = null;
        for (int i = 0; i < perspective.size(); i++) {
            node2 = (Vector)perspective.elementAt(i);
            if (node2.size() > 0) {
                clone2 = (ReportLine)node2.elementAt(0);
                if (i == 0) {
                    localCell = this.getSecondaryCell(clone2);
                } else {
                    clone3 = (ReportLine)((Vector)perspective.elementAt(i - 1)).elementAt(0);
                    localCell = this.getSecondaryCell(clone3);
                }
                if (clone2 == null || !this.getSecondaryCell(clone2).equals(localCell)) {
                    merged.addElement(group);
                    group = new Vector();
                    for (int i2 = 0; i2 < node2.size(); i2++) {
                        clone2 = (ReportLine)node2.elementAt(i2);
                        if (rankable) {
                            clone2.setGroupNumber(new Integer(i + 1));
                        }
                        group.addElement(clone2);
                    }
                } else {
                    for (int i2 = 0; i2 < node2.size(); i2++) {
                        clone2 = (ReportLine)node2.elementAt(i2);
                        if (rankable) {
                            clone2.setGroupNumber(new Integer(i + 1));
                        }
                        group.addElement(clone2);
                    }
                }
            }
            if (i != perspective.size() - 1 || group.size() <= 0) continue;
            merged.addElement(group);
        }
        return merged;
    }

    public final void updateRows(boolean enable) {
        Object value = null;
        for (int i = 0; i < this.allCells.size(); i++) {
            value = (ReportLine)this.allCells.elementAt(i);
            ((ReportLine)value).buildCounts(this.counter + 1);
            ((ReportLine)value).computeLineStatus(this.counter + 1, enable);
        }
        if (enable) {
            Vector rows;
            int counter = this.getMode();
            RecordQuery partitioner = new RecordQuery();
            partitioner.setDescending(true);
            for (int i = 0; i < this.allCells.size(); i++) {
                value = (ReportLine)this.allCells.elementAt(i);
                ((ReportLine)value).clearGridMarks(this.counter + 1);
            }
            rows = partitioner.iterate(this.allCells, counter, 6);
            this.splitGroups(rows, true);
            partitioner = new RecordQuery();
            rows = partitioner.selectRange(this.allCells, counter, 50, 0, 17);
            rows = this.splitGroups(rows, false);
            this.insertLabel(rows, StringDecoder.decode(15871),
                          0);
        }
    }

    public final int getMode() {
        String type = this.getTitle();
        if (type.equals(StringDecoder.decode(2030))) {
            return 1;
        }
        if (type.equals(StringDecoder.decode(2062))) {
            return 2;
        }
        return 0;
    }

    public final int getSecondaryMode() {
        String value = this.getKey();
        if (value.equals(StringDecoder.decode(2030))) {
            return 1;
        }
        if (value.equals(StringDecoder.decode(2062))) {
            return 2;
        }
        return 0;
    }

    public final ReportConfig getCell(ReportLine record) {
        ReportConfig mine = null;
        int mode = this.getSecondaryMode();
        switch (mode) {
            case 0: {
                mine = (ReportConfig)this.getGroupsG().elementAt(0);
                return mine;
            }
            case 1: {
                return record.getStringTable();
            }
            case 2: {
                mine = record.getStringTable();
                return mine.getParent();
            }
        }
        return record.getStringTable();
    }

    public final ReportConfig getSecondaryCell(ReportLine record) {
        ReportConfig mine = null;
        int mode = this.getMode();
        switch (mode) {
            case 0: {
                mine = (ReportConfig)this.getGroupsG().elementAt(0);
                return mine;
            }
            case 1: {
                return record.getStringTable();
            }
            case 2: {
                mine = record.getStringTable();
                return mine.getParent();
            }
        }
        return record.getStringTable();
    }

    public void clearAll() {
        this.allRows.removeAllElements();
        this.allCells.removeAllElements();
        this.activeNodes.removeAllElements();
        this.baseCells.removeAllElements();
        this.blocksByPage.removeAllElements();
        this.auxRows.removeAllElements();
        this.keys.removeAllElements();
        this.numbers.removeAllElements();
        this.columnsByPage.removeAllElements();
        this.blocks.removeAllElements();
        this.activeGroups.removeAllElements();
        this.extras.removeAllElements();
        this.groupArrays.removeAllElements();
        this.levelArrays.removeAllElements();
        this.bordersByPage.removeAllElements();
        this.tertiaryArrays.removeAllElements();
        this.groupsK.removeAllElements();
        this.cache.removeAllElements();
        this.centerItems.removeAllElements();
        this.extraRows.removeAllElements();
        this.sizeTables.removeAllElements();
        this.groupsO.removeAllElements();
        this.pendingColumns.removeAllElements();
        this.extraTables.removeAllElements();
        this.flagBits = null;
        this.allRows = null;
        this.allCells = null;
        this.activeNodes = null;
        this.baseCells = null;
        this.blocksByPage = null;
        this.auxRows = null;
        this.keys = null;
        this.numbers = null;
        this.columnsByPage = null;
        this.blocks = null;
        this.activeGroups = null;
        this.extras = null;
        this.groupArrays = null;
        this.levelArrays = null;
        this.bordersByPage = null;
        this.tertiaryArrays = null;
        this.groupsK = null;
        this.cache = null;
        this.centerItems = null;
        this.extraRows = null;
        this.sizeTables = null;
        this.groupsO = null;
        this.pendingColumns = null;
        this.extraTables = null;
        this.columnConfig = null;
        this.blankEntry = null;
        this.fallbackWeights = null;
        this.colFormat = null;
    }

    protected String titleText =
            StringDecoder.decode(10117);

    protected String[] unitNames =
            {StringDecoder.decode(10634), StringDecoder.decode(10641), StringDecoder.decode(10648), StringDecoder.decode(10655), StringDecoder.decode(3494), StringDecoder.decode(10661),StringDecoder.decode(10672), StringDecoder.decode(10681), StringDecoder.decode(10685), StringDecoder.decode(10691), StringDecoder.decode(10696), StringDecoder.decode(10706)};

    protected int[] leftWeights = {1, 0, 1};

    protected int[] levelIndexes =
            {0,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18};

    protected Vector altGroups = new Vector();
    protected Vector endList = new Vector();
    protected Vector sizeTables = new Vector();

    private Vector[] cellSets = new Vector[4];

    private Vector sprints = new Vector();

    private int[]
            startSizes=
            {12,12,13,13,14,14,15,15,16,16,17,17,18,18,20,20,22,22};

    private int[]
            endSizes=
            {12,12,13,13,14,14,15,15,16,16,17,17,19,19,21,21,99,99};

    private void initSprints() {
        int[] f =
                { 32, 32, 32, 30, 30, 24, 20, 16, 16, 12, 8, 8, 6};

        int[] m =
                { 8, 4, 2, 6, 4, 4, 4, 4, 2, 6, 4, 2, 6};

        int[] h =
                { 2, 1, 0, 2, 2, 2, 2, 2, 1, 3, 3, 2, 4};

        if( sprints
                .size() == 0 )
            for( int c = 0; c < f.length; c++ ) {

                Sprint nS
                        = new Sprint
                        (
                                f[c],
                                m[c],
                                h[c],
                                false
                        );

                sprints.addElement( nS);
            }
    }

    public final Vector getSprints() {
        return sprints;
    }


    public final void applyTokenRules(
            ReportConfig rE )
    {
        if( rE.getExtra().length() ==
                0 ) {

            rE.setPrinter(
                    (
                            Sprint
                    )null );
        }
        else {

            Sprint nS = null;

            for(
                    int c = 0;
                    c < sprints.size();
                    c++ )
            {
                nS =
                        (
                                Sprint )

                                sprints.elementAt( c );

                if( rE.getExtra().
                        equals(
                                StringDecoder.decode(4447) ) )
                {

                    rE.setExtra(
                            StringDecoder.decode(4452) );
                }

                if( rE.getExtra().
                        equals(
                                StringDecoder.decode(4461) ) &&
                        defaultLimit <= 100 )
                {
                    rE.setExtra(
                            StringDecoder.decode(4466) );
                }

                if( nS.getBez().
                        equals(
                                rE.getExtra() ) ) {

                    rE.setPrinter(
                            nS );

                    break;
                }
            }
        }
    }

    private void applyAllTokenRules( Vector vec) {
        ReportConfig rE= null;

        for (int i = 0; i < vec.size(); i++) {
            rE = (ReportConfig) vec.elementAt(i);
            if (rE.getExtra()
                    .length() > 0)
                applyTokenRules(rE);
        }
    }
    public final void assignSprints() {

        applyAllTokenRules(getGroupsG());
        applyAllTokenRules(getGroupsE());
        applyAllTokenRules(headerRows());

    }


    protected void init()
    {

        if( isExtended() )
        {
            ensureBaseTables();
            ensureLevels(3);
        }
        else
        {
            ensureDefaultTable();
            ensureMediumTables();
            ensureSmallTables();
            ensureLargeTables();

            ensureLevels(7);
        }
        ensureSizes();
        ensureDoubleTable();
    }


    protected final void ensureLevels(int ind)

    {
        if( extraRows.size() < ind )
        {

            WeightTable util =
                    new WeightTable(StringDecoder.decode(9884));


            int[] vals =
                    { 25, 20, 15, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1};

            for( int c = 0; c < vals.length; c++ )
            {

                util.setValue( c, vals[c]);
            }

            extraRows.addElement( util);

            util = new WeightTable(
                    StringDecoder.decode(9908) );


            int[] wns = {30, 25, 22, 20, 18, 16, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1};

            for( int c = 0; c < wns.length; c++ )
            {

                util.setValue( c, wns[c]);
            }

            extraRows.addElement( util);
        }

    }


    private void ensureBaseTables()
    {
        if( extraRows.size() == 0 )
        {
            WeightTable rD =
                    new WeightTable( StringDecoder.decode(9935));


            int[] bz =
                    {30, 26, 24, 22, 21, 20, 19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1};

            for( int c = 0; c < bz.length; c++ )
            {
                rD.setValue( c, bz[c]);
            }

            extraRows.addElement( rD);

            rD = new WeightTable(
                    StringDecoder.decode(9948));


            int[]

                    dm =
                    {60, 54, 48, 43, 40, 38, 36, 34, 32, 31, 30, 29, 28, 27, 26,
                            25, 24, 23, 22, 21,

                            20, 19, 18, 17, 16, 15, 14, 13, 12,


                            11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1};

            for( int c = 0; c < dm.length; c++ )
            {
                rD.setValue( c, dm[c]);
            }

            extraRows.addElement( rD);
        }
    }


    protected final void ensureDefaultTable() {
        if (extraRows.size() == 0) {

            WeightTable table =
                    new WeightTable(StringDecoder.decode(9867));


            int[] vec =
                    {30, 26, 24, 22, 21, 20, 19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1};

            for (int c = 0; c < vec.length; c++)
                table.setValue(c, vec[c]);

            extraRows.addElement(table);

        }
    }

    private void ensureLargeTables()
    {

        if( extraRows.size() < 5 )
        {
            WeightTable userData =
                    new WeightTable( StringDecoder.decode(9751) );


            int[] levels =
                    { 300, 275, 265, 255, 245, 240, 238, 236, 234, 232};

            int save =
                    levels[levels.length - 1];

            // past the listed values each entry is one less than the previous
            for( int ct = 0; ct < 50; ct++ )
            {
                if( levels.length > ct )
                {
                    userData.setValue( ct, levels[ct]);
                }
                else
                {

                    save--;

                    userData.setValue( ct, save);
                }
            }
            extraRows.addElement( userData );

            userData = new WeightTable( StringDecoder.decode(9773) );


            levels = new int[] { 150, 140, 135, 132};

            save = levels[levels.length - 1];

            for( int ct = 0; ct < 50; ct++
            )
            {

                if( levels.length > ct )
                {
                    userData.setValue( ct, levels[ct]);
                }
                else
                {
                    save--;

                    userData.setValue( ct, save);
                }
            }
            extraRows.addElement( userData );
        }
    }


    private void ensureSmallTables()
    {

        if( extraRows.size() < 3 )
        {
            WeightTable cT =
                    new WeightTable( StringDecoder.decode(9795) );


            int[] vl = new int[] { 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
                    , 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

            for( int b = 0; b < vl.length; b++ )
            {

                cT.setValue( b, vl[b]);
            }

            extraRows.addElement( cT );
        }

    }

    private void ensureMediumTables()
    {


        if( extraRows.size() < 2 )
        {

            WeightTable mH =
                    new WeightTable
                            ( StringDecoder.decode(9833) );


            int[]

                    wfn =

                    {125, 113, 103, 94, 86, 78, 71, 65, 60, 56,


                            53, 51, 49, 47 };

            int numb = wfn[wfn.length - 1];

            for(
                    int zu=0; zu< 50; zu++ )
            {
                if( wfn.length > zu )
                {
                    mH.setValue( zu, wfn[zu]);
                }
                else
                {
                    numb--;
                    mH.setValue( zu, numb);
                }
            }
            extraRows.addElement( mH );
        }
    }


    private void ensureSizes()
    {

        if( sizeTables.size() == 0 )
        {

            WeightTable element =
                    new WeightTable( StringDecoder.decode(9701));


            int[]
                    n1={ 40, 33, 27, 23, 21, 19, 17, 15, 14, 13, 12, 11, 10, 9, 8};

            int[]
                    n2={ 32, 26, 22, 19, 17, 15, 13, 12, 11, 10, 9, 8, 5, 5, 5};

            int[]
                    n3={ 24, 20, 16, 13, 11, 10, 9, 8, 5, 5, 5, 5, 0, 0, 0};

            int[]
                    n4={ 16, 13, 10, 9, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};


            for( int c = 0; c < n4.length; c++ )
            {
                element.setValue( c, n1[c], 0);
                element.setValue( c, n2[c], 1);
                element.setValue( c, n3[c], 2);
                element.setValue( c, n4[c], 3);
            }

            for( int ct=15; ct < 50;ct++ )
            {
                element.setValue( ct, 5, 0);
            }

            sizeTables.addElement(
                    element);


            element = new WeightTable( StringDecoder.decode(9728));


            n1=new int[] { 30, 25, 20, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6};
            n2=new int[] { 24, 20, 16, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 5, 5};
            n3=new int[] { 18, 15, 12, 10, 9, 8, 7, 6, 5, 5, 5, 5, 0, 0, 0};
            n4=new int[] { 12, 10, 8, 7, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

            for( int c = 0; c < n4.length; c++ )
            {
                element.setValue( c, n1[c], 0);
                element.setValue( c, n2[c], 1);
                element.setValue( c, n3[c], 2);
                element.setValue( c, n4[c], 3);
            }

            for( int ct=15; ct < 50;ct++ )
            {
                element.setValue( ct, 5, 0);
            }

            sizeTables.addElement(
                    element );
        }
    }


    protected void ensureDoubleTable()
    {
        if( groupsO.size() == 0 )
        {
            WeightTable dW =
                    new WeightTable( StringDecoder.decode(9670));


            double[] gl = new double[]
                    {.075,.15,.2,.22,.24,.26,.28,.3,.35,.4,.5,.6};

            for( int c = 0; c < gl.length; c++ )
            {
                dW.setValue( c, gl[c]);
            }
            groupsO.addElement( dW );
        }
    }


    public final Vector getSourceLines1() {
        return extraRows;
    }

    public final Vector getPrimaryLinesAlt() {
        return sizeTables;
    }

    public final Vector getSourceLinesAll() {
        return groupsO;
    }

    protected final void applyAllRules() {
        assignAll(getGroupsG() );
        assignAll(getGroupsE());
        assignAll(headerRows());
    }

    private void assignAll( Vector toIteratee) {
        ReportConfig rE = null;
        for (int i = 0; i < toIteratee.size(); i++) {
            rE = (ReportConfig) toIteratee.elementAt(i);
            assignWeights(rE);
            assignSizes(rE);
            assignExtras(rE);
        }
    }


    public final void assignWeights( ReportConfig rN) {

        WeightTable nwt = null;
        for (int x = 0; x < extraRows.size(); x++) {
            nwt = (WeightTable) extraRows.elementAt(x);
            if (nwt.getName()
                    .equals(rN.getPrefix())) {
                rN.setFallbackWeights(nwt);
                return;
            }
        }
        rN.setFallbackWeights(
                fallbackWeights);
        rN.setFirstText("");
    }


    public final void assignSizes( ReportConfig rM) {
        WeightTable tC = null;
        for (int x = 0; x < sizeTables.size(); x++) {
            tC = (WeightTable) sizeTables.elementAt(x);
            if (tC.getName()
                    .equals(rM.getSuffix())) {
                rM.setSizeTable(tC);
                return;
            }
        }
        rM.setSizeTable(
                fallbackWeights);
        rM.setSecondText("");
    }


    public final void assignExtras( ReportConfig rO)
    {

        WeightTable tV = null;
        for (int x = 0; x < groupsO.size();
             x++)
        {
            tV = (WeightTable)
                    groupsO.elementAt(x);
            if (tV.getName()
                    .equals(rO.getThirdText()))
            {
                rO.setTertiarySource(tV);
                return;
            }
        }
        rO.setTertiarySource(
                colFormat);
        rO.setThirdText("");
    }



    public final Vector collectMatches()
    {
        Vector Ok = new Vector();
        Vector acc =
                new Vector();

        String
                helper =
                new String(),
                neue= new String();
        ReportLine[] bD =
                null;

        ReportLine rE = null;
        Vector vX =
                getVisibleRowList();
        String key =
                new String();
        for (int x = 0; x < vX.size(); x++)
        {
            key = ((ReportLine) vX
                    .elementAt(x))
                    .getJobTitle();
            if (key.trim()
                    .length() > 0
                    && !acc
                    .contains(key)) {
                acc.addElement(key);
                rE = newLine();
                rE.setJobTitle(key);
                Ok.addElement(rE);
            }
        }

        int vl = 0;

        for (int x = 0; x < Ok.size(); x++)
        {
            rE = (ReportLine)
                    Ok.elementAt(x);
            key = rE.getJobTitle();
            vl = 0;
            for (int t = 0; t < vX.size(); t++)
            {
                ReportLine q =
                        ((ReportLine) vX
                                .elementAt(t));
                if (q.getJobTitle()
                        .equals(key))
                    vl +=
                            q.getValueAt(this.counter,
                                    getMode());
            }
            rE.setMinutes(vl);
        }

        RecordQuery p =
                new RecordQuery();
        p.setDescending(true);
        Ok = p.select(Ok, 9);
        insertLabel(Ok,
                StringDecoder
                        .decode(15999),
                0);
        return (Vector) Ok
                .elementAt(0);
    }


    public final Vector collectMatchesByCount()
    {
        Vector p = new Vector();
        Vector acc =
                new Vector();

        String
                helper =
                new String(),
                neue= new String();
        ReportLine dpo =
                null;

        ReportLine rE = null;
        Vector vX =
                getGroupsI();
        String key =
                new String();
        for (int x = 0; x < vX.size(); x++) {
            key = ((ReportLine) vX
                    .elementAt(x))
                    .getJobTitle();
            if (key.trim()
                    .length() > 0
                    && !acc
                    .contains(key)) {
                acc.addElement(key);
                rE = newLine();
                rE.setJobTitle(key);
                p.addElement(rE);
            }
        }
        int[] q = null;
        ReportLine s = null;
        int ckl;
        int vl = 0;

        for (int x = 0; x < p.size(); x++) {
            rE = (ReportLine)
                    p.elementAt(x);
            key = rE.getJobTitle();
            q = new int[20];
            for (int t = 0; t < vX.size(); t++) {
                s = ((ReportLine)
                        vX.elementAt(t));
                if (s.getJobTitle()
                        .equals(key))
                    q = addCounts(q,
                            s.getCountArray(
                                    getMode(), 0
                            ));
            }
            vl = sumUpToLevel
                    (q);
            rE.setCounts(
                    q, getMode());
            rE.setMinutes(vl);
        }
        RecordQuery s2 =
                new RecordQuery();
        s2.setDescending(true);
        p = s2.select(p, 9);
        this.insertLabel(p,
                StringDecoder
                        .decode(15999),
                0);
        return (Vector) p
                .elementAt(0);
    }

    private int[]
    addCounts(
            int[] arg,
            int[] arg2)
    {

        for (int c = 0;
             c < arg.length;
             c++)
        {

            arg[c] += arg2[c];
        }

        return arg;
    }

    private int sumUpToLevel(int[] arg)
    {

        int tell = 0;
        for (int x = 0; x <= this.counter; x++)
        {
            tell += arg[x];
        }
        return tell;
    }



    public void runLayout() {
        assignLines((Vector) null);
    }



    public void assignLines(Vector vec) {
        DateFormatter format = new DateFormatter();
        RecordQuery partitioner = new RecordQuery();

        String id = null, help = null, tag = new String(),
                data = new String();
        ReportLine rE = null;
        int iF = getSecondaryMode();

        Vector Ak = null;
        if( vec != null )
            Ak = partitioner.selectNested( vec, iF,
                    5);

        else if( this.isSplitCategory() )
            Ak = partitioner.selectNested(
                    activeGroups, iF, 5 );
        else
            Ak = partitioner.selectNested( this
                    .activeNodes, iF, 5 );

        Vector si;
        ReportConfig rK = null;
        if( this.isGenderE() )
        {
            for (int d = 0; d < Ak.size(); d++) {
                si = (Vector) Ak.elementAt(d);
                for (int x = 0; x < si.size(); x++) {
                    rE = (ReportLine) si.elementAt(x);
                    rK = getCell(rE);
                    for (int i = 0; i < 4; i++) {
                        String eF;
                        if (i == 0)
                            eF = (rK.getColumnText());
                        else
                            eF = (rK.getNameAt(i - 1));

                        String sM = rK.getScaleMode(),
                                iE = rK.getPattern();

                        format.formatEntry(rE.getEndCode()
                                        .intValue() - rK.getPages(), rE,
                                eF, sM, iE, i);

                        setBreakLevel(rE, x);

                    }
                }
            }
        } else
            for (int d = 0; d < Ak.size(); d++) {
                si = (Vector)
                        Ak.elementAt(d);
                if (si.size() > 0) {
                    rK = getCell(
                            (ReportLine) si
                                    .elementAt(0));
                    String iK =
                            rK.getColumnText();

                    if (rK
                            .getPattern()
                            .equals(
                                    StringDecoder
                                            .decode(4286)))
                    {
                        for (int x = 0; x < si.size(); x++)
                        {
                            rE = (ReportLine)
                                    si.elementAt(x);
                            String zD;

                            if (this
                                    .categoryKey
                                    .equals(
                                            StringDecoder
                                                    .decode(4296))

                                    &&

                                    this
                                            .isGenderA())
                            {

                                int pX =
                                        rE.getSecondaryType();
                                zD =
                                        StringDecoder
                                                .decode(2275)
                                                + format.format(
                                                pX);
                            } else if (!this.categoryKey.equals(StringDecoder
                                    .decode(4296))
                                    && !this.isAltSource()) {
                                zD = rE
                                        .getSnapshotR();
                            } else {
                                zD = rE
                                        .getSnapshotDI();
                            }
                            format.formatText(rE, iK, zD);

                            setBreakLevel(
                                    rE, x);
                        }
                    } else {
                        String sM = rK
                                .getScaleMode(),
                                iE = rK.getPattern();


                        for (int x = 0; x < si.size(); x++) {

                            rE = (ReportLine)
                                    si.elementAt(x);

                            format.formatEntry(rE.getEndCode()

                                            .intValue() - rK.getPages(),
                                    rE, iK, sM, iE);

                            this.setBreakLevel(rE,
                                    x);
                        }
                    }
                }
            }
    }

    // first row gets page 1, the others cycle through the configured level count
    protected final void setBreakLevel(ReportLine rE3,
                                       int pKi)
    {

        if( GlobalState.getLevel() > 1 )
        {

            int r = 0;
            if( pKi != 0 ) {
                r = (pKi + 1) % GlobalState.getLevel();
            }

            if( pKi == 0 )
            {

                rE3.setPageIndex(1);

            }
            else if( r == 0 )
            {

                rE3.setPageIndex(GlobalState.getLevel());
            }
            else
            {

                rE3.setPageIndex( r);
            }
        }
        else rE3.setPageIndex(0);

    }

    protected final void setAllFlags(
            boolean complete )
    {


        ReportLine rE = null;
        Vector pK = getVisibleRowList();
        for (int x = 0; x < pK.size(); x++)
        {
            rE = (ReportLine)
                    pK.elementAt(x);
            if (complete)
                rE.resetNotes();
            else

                rE.resetDates();
        }

        if( complete )
            applyValues(getPrimary(), true );
        else {

            applyValues(getBucket(), false );
            applyValues(getSecondary(), false );
        }
    }

    // blanks become zeros; long values get a colon at position 2
    public final String formatTime(String time) {
        time = time.replace(' ', '0');
        if (time.length() >= 8) {
            StringBuffer withColon =
                    new StringBuffer(time);
            withColon.setCharAt(2, ':');
            time = withColon.toString();
        }
        return time;
    }


    private void applyValues(
            Vector values, boolean asLabels) {

        if (values.size() > 0) {
            Vector ids = null;

            Vector secondKeys = null, columns =
                    null;
            Vector texts = null;
            String text = null;

            Integer id = null, secondKey =
                    null, column = null;
            ReportLine line = null;
            int textOffset=0, hasColumns=0;
            // Layout of values: element 0 holds ids. In split-category mode without asLabels,
            // element 1 holds second keys and the texts move to element 2; otherwise the texts sit
            // at element 1. Otherwise, under isGenderE, element 3 is read as column numbers when
            // it exists.
            if( isSplitCategory() &&
                    !asLabels )
                textOffset=1;

            if( isGenderE() )
                hasColumns=1;

            // ids drives the loop, so texts, and secondKeys when used, must hold at least as many
            // entries as ids.
            ids = (Vector) values.elementAt(0);
            if( textOffset == 1 )
                secondKeys = (Vector ) values.elementAt(
                        1 );

            else if( hasColumns!=0 && values.size() > 3 )
                columns = (Vector) values.elementAt( 3);

            texts = (Vector) values.elementAt(1 +
                    textOffset);
            Vector t =
                    (Vector) values.elementAt(2
                            + textOffset);

            for (int x = 0; x < ids.size(); x++)
            {


                if( this.getLockedFlag() )
                    id = lookupIdByName( (String)ids.elementAt(x)
                    );
                else id = toInteger((
                        (String) ids.elementAt(
                                x)));

                column = null;
                if( textOffset ==1 )
                    secondKey = toInteger((String) secondKeys
                            .elementAt(x));

                else if( hasColumns!=0 && columns!=null && columns.size() >
                        x )

                    column = toInteger((
                            (String) columns.elementAt(
                                    x)));

                text = ((String) texts.elementAt(x));

                if( text.startsWith(StringDecoder.decode(3501))
                        && text.length() >= 8)
                    text = this.formatTime(text);

                if (text.length() > this.fontSizeForType())
                    text = text.substring(0,
                            this.fontSizeForType());

                if( asLabels )
                    appendLabel( id, text, column);

                else if( hasColumns!=0)
                    setCellValue( id, column, text );

                else setCellValue( id, secondKey, text );
            }
        }
    }

    private void appendLabel(
            Integer lineId, String label, Integer column)
    {
        if (label.length() != 0
                && lineId.intValue() != 0)
        {
            if( lineId != null )
            {

                ReportLine line =
                        findById(lineId);

                if( column != null )
                {
                    // column is 1-based, so 1 writes cell 0. An existing non-empty cell or
                    // label is never overwritten.
                    if( line!= null &&
                            line.getCellText(
                                    column.intValue() -
                                            1 )
                                    .length() == 0 )

                    {
                        line.setCellText( label,
                                column.intValue() -
                                        1 );
                    }
                }
                else if( line!= null && line.getLabel()
                        .length() == 0 )
                {
                    line.setLabel( label );
                }
            }
        }
    }

    private boolean get;
    private Vector[] insertElementAt = new Vector[4];

    private Vector[] intValue = new Vector[4];

    private Vector length = new Vector();
    private String longValue = new String();
    private boolean movePointRight = false;

    protected boolean[] removeElement = new boolean[20];

    public final void setCellValue(Integer lineId, Integer recordIndex, String value) {
        if (isSplitCategory() && recordIndex == null) return;
        if (isGenderE() && recordIndex == null) return;

        if (value == null) return;
        else if (lineId == null) return;
        else if (isSplitCategory() && recordIndex == 0) return;
        else if (isGenderE() && recordIndex == 0) return;
        else if (value.length() == 0) return;

        else if (lineId.intValue() == 0) return;

        if (value != null && value.length() > 0) value = value.trim();

        if (lineId != null) {
            ReportConfig line = null;

            ReportLine rreportline = null;
            rreportline = findById(lineId);

            if (rreportline != null) {

                if (value.length() == 1) {
                    if (isGenderE()) {
                        rreportline.setNameTextAt(value, recordIndex.intValue() - 1);
                    } else {
                        rreportline.setSummaryText(value);
                        if (getFixedFlag()) rreportline.setStatusText("");
                    }
                } else {

                    line = getSecondaryCell(rreportline);

                    if (isGenderE()) {

                        if (!getFixedFlag()) {
                            rreportline.setEntryText(value, recordIndex.intValue() - 1);
                        } else if (value.length() >= 8) {
                            rreportline.setSlotText(value, recordIndex.intValue() - 1);
                        }

                    } else {
                        if (!getFixedFlag()) {
                            if (isSplitCategory()) {
                                rreportline.setEntryText(value, recordIndex.intValue() - 1);
                            } else {
                                rreportline.addEntryText(value);
                            }
                            if ((line.getStartIndex() == rreportline.indexOfEntry(value)) && (rreportline
                                    .getTypeText().length() != 1))
                                rreportline.setSummaryText(value);
                            if (rreportline.getTypeText().length() == 0) {
                                String rangeText = rreportline
                                        .getEntryText(line.getStartIndex());

                                if (rangeText.length() > 0) rreportline.setSummaryText(rangeText);
                            }

                        } else if (value.length() >= 8) {
                            if (isSplitCategory()) {
                                rreportline.setSlotText(value, recordIndex.intValue() - 1);
                            } else {
                                if (GlobalState.isPrintFlag()) {
                                    DateFormatter rformater = new DateFormatter();
                                    value = rformater.adjust(value, 0,
                                            rreportline.getOffset().longValue() * 1000L);
                                }

                                rreportline.addSlotText(value);
                            }
                            if ((line.getStartIndex() == rreportline.indexOfSlot(value)) && (rreportline
                                    .getTypeText().length() != 1))
                                rreportline.setStatusText(value);
                        }
                    }
                }
            }
        }
    }

    protected final void layoutRowsForward() {
        if (isSplitCategory()) {
            getErsteFRLNr(true);
        } else if (isGenderE()) {
            fillGapsInRows();
        } else {
            getBez(true);
        }
    }

    protected final void layoutRowsBackward() {
        if (isSplitCategory()) {
            getErsteFRLNr(false);
        } else {
            getBez(false);
        }
    }

    private void fillGapsInRows() {
        int i;
        ReportLine line = null;
        DateFormatter formater = new DateFormatter();

        for (i = activeNodes.size(); --i >= 0; ) {
            line = (ReportLine) activeNodes.elementAt(i);

            for (int j = 0; j < 8 - 4; j++) {

                if (!getFixedFlag()) {
                    String sourceText;
                    if (line.getCellText(j).length() == 0)
                        sourceText = line.getZoneText(j);
                    else
                        sourceText = line.getCellText(j);
                    line.setSlotText(formater.span(sourceText, line
                            .getEntryText(j)), j);
                }

                if (line.getSlotText(j).length() <= 0) continue;
                longValue(line, formater, j, false);

            }
        }
    }

    private void layoutSplits() {

        DateFormatter formater = new DateFormatter();
        String labelText = null;

        if (removeCount > 0) {

            // anzahl anzuzeigender Spalten
            int displayCount = putIndex.length - removeCount;

            String[] displayTexts;
            int[] displayIdx;

            for (int nodeIdx = 0; nodeIdx < activeNodes.size(); ++nodeIdx) {

                ReportLine rowLine = (ReportLine) activeNodes.elementAt(nodeIdx);

                int columnCount = 0;

                // berechnet die anzahl der Nicht-Leerspalten einer Kennzahlzeile
                for (int selIdx = 0; selIdx < putIndex.length; ++selIdx) {

                    if (rowLine.getNameAt(putIndex[selIdx]).length() > 1) ++columnCount;

                }

                // feuellt nur jene zeilen ab der mindestanzahl an Nicht-Leerspalten auf

                if (columnCount >= displayCount) {

                    displayTexts = new String[columnCount];
                    displayIdx = new int[columnCount];

                    int col = 0;

                    for (int selIdx = 0; selIdx < putIndex.length; ++selIdx) {

                        if (rowLine.getNameAt(putIndex[selIdx]).length() > 1) {
                            displayTexts[col] = rowLine.getNameAt(putIndex[selIdx]);
                            displayIdx[col] = putIndex[selIdx];
                            ++col;
                        }

                    }

                    rowLine.buildDateText(displayTexts, displayCount, displayIdx, displayCount - (putIndex.length - columnCount), putIndex);

                }
            } // for

        } else { // wenn keine Leerspaltenabkuerzung

            for (int nodeIdx = 0; nodeIdx < activeNodes.size(); ++nodeIdx) {

                ReportLine rowLine = (ReportLine) activeNodes.elementAt(nodeIdx);

                rowLine.clearSlots();

                int columnCount = 0;

                for (int selIdx = 0; selIdx < putIndex.length; ++selIdx) {
                    if (rowLine.getNameAt(putIndex[selIdx]).length() > 1) ++columnCount;
                }

                // nur wenn alle ausgewaehlten Spalten Werte haben
                if (columnCount == putIndex.length)
                {
                    for (int selIdx = 0; selIdx < putIndex.length; ++selIdx) {
                        String zoneValue = rowLine.getNameAt(putIndex[selIdx]);

                        if (selIdx > 0) {
                            if (zoneValue.length() > 0) labelText = formater.merge(zoneValue, labelText);
                        } else {
                            labelText = zoneValue;
                        }

                    }

                    rowLine.setRank(labelText);

                }

            }
        }

        return;
    }

    private void getBez(boolean ascending) {

        ReportLine line;
        DateFormatter formater = new DateFormatter();

        for (int i = activeNodes.size(); --i >= 0; ) {

            line = (ReportLine) activeNodes.elementAt(i);

            getFrlUndPos(line, formater, ascending);
        }
    }

    private void getErsteFRLNr(boolean ascending) {

        ReportLine line;

        DateFormatter formater = new DateFormatter();

        for (int i = activeGroups.size(); --i >= 0; ) {

            line = (ReportLine) activeGroups.elementAt(i);

            getFrlUndPos(line, formater, ascending);
        }

    }

    private void getFrlUndPos(ReportLine line, DateFormatter formater, boolean ascending) {
        String entryText = null;
        String labelText = null;

        int tertIdx = 0; // pointer auf die ergebnisspalte

        int mode = getMode();

        if (mode == 1) {

            tertIdx = line.getStringTable().getStartIndex();

        } else if (mode == 2) {
            tertIdx = line.getStringTable().getParent().getStartIndex();
        } else {

            ReportConfig line1 = (ReportConfig) getGroupsG().elementAt(0);
            tertIdx = line1.getStartIndex();

        }

        if (line.getLabel().length() == 0) labelText = line.getNotesText();
        else
            labelText = line.getLabel();

        if (!getFixedFlag()) {

            for (int j = 0; j < tertIdx + 1; j++) // irgendwo muss anzahl der zu
            // bearbeitenden spalten herkommen
            {

                if (ascending) {

                    entryText = line.getEntryText(j);

                    if (entryText.length() > 0) {

                        entryText = formater.span(labelText, entryText);

                        if (GlobalState.isPrintFlag()) {
                            entryText = formater.adjust(entryText, 0,
                                    line.getOffset().longValue() * 1000L);
                        }

                        line.setSlotText(entryText, j);

                        if (isGenderF() || isGenderJ()) longValue(line, formater, j, false);
                        if (tertIdx == j && (isGenderF() || isGenderJ()))
                            longValue(line, formater, 0, true);

                    } else {
                        break;
                    }
                } else { // nach unten

                    if (j != 0) labelText = line.getEntryText(j - 1);

                    entryText = line.getEntryText(j);

                    if (entryText.length() <= 0) break;
                    line.setLabelTextAt(formater.span(labelText, entryText), j);
                }

            } // for ende

            if (ascending) {
                entryText = line.getTypeText();
                if (entryText.length() > 1) {
                    entryText = formater.span(labelText, entryText);

                    if (GlobalState.isPrintFlag()) {
                        entryText = formater.adjust(entryText, 0,
                                line.getOffset().longValue() * 1000L);
                    }

                    line.setStatusText(entryText);

                    if (isGenderF() || isGenderJ()) longValue(line, formater, 0, true);

                }
            }

        } else { // Zeitangaben

            for (int j = 0; j < tertIdx + 1; j++) // irgendwo muss anzahl der zu
            // bearbeitenden spalten herkommen
            {

                if (ascending) {

                    if (isGenderF() || isGenderJ()) {
                        if (line.getSlotText(j).length() > 0) {

                            longValue(line, formater, j, false);
                            if (tertIdx == j) longValue(line, formater, 0, true);

                        } else break;
                    }

                } else { // nach unten

                    if (line.getSlotText(j).length() > 0) {
                        if (j == 0) line.setLabelTextAt(line.getSlotText(j), j);
                        else
                            line.setLabelTextAt(formater.span(line.getSlotText(j - 1), line.getSlotText(j)), j);

                    } else
                        break;
                }

            } // for

        }

    }

    private void layoutExtras() {

        Vector rowIds;

        PageSet pages = null;
        ReportLine line = null;
        new DateFormatter();

        Integer rowId = null;
        Vector everyRow = getVisibleRowList();
        for (int i = 0; i < everyRow.size(); i++) {
            line = (ReportLine) everyRow.elementAt(i);
            line.resetSlots(counter);
        }

        Vector everyGroup = getGroupsI();
        for (int i = 0; i < everyGroup.size(); i++) {
            line = (ReportLine) everyGroup.elementAt(i);
            line.resetSlots(counter);
        }

        Vector freshSet = getTertiary();

        Vector serialNumbers = null;
        Vector labelTexts = null;
        Vector[] columnEntries = new Vector[5];
        String[] entryTexts = new String[5];
        BigDecimal configValue = null;

        int synOffset = 0;
        if (isSplitCategory()) synOffset = 1;

        if (freshSet.size() > 0) {

            rowIds = (Vector) freshSet.elementAt(0);

            if (isSplitCategory())
                serialNumbers = (Vector) freshSet.elementAt(1);

            for (int i = 0; i < columnEntries.length; i++) {
                columnEntries[i] = (Vector) freshSet.elementAt(i + 1 + synOffset);
            }

            if (!isGenderE())
                labelTexts = (Vector) freshSet.elementAt(5 + 1 + synOffset);

            Integer snoText = null;

            for (int i = 0; i < rowIds.size(); i++) {
                rowId = toInteger(rowIds.elementAt(i));

                if (isSplitCategory()) {
                    snoText = toInteger(serialNumbers.elementAt(i));
                    line = null;
                    pages = (PageSet) findById(rowId);

                    if (snoText != null && pages != null && snoText
                            .intValue() > 0 && snoText.intValue() <= pages
                            .getPageCount())
                        line = pages.getPage(snoText.intValue() - 1);
                } else {
                    line = findById(rowId);
                }

                if (line != null) {
                    if (!isGenderE())
                        configValue = toDecimal(labelTexts.elementAt(i), 0);

                    for (int j = 0; j < entryTexts.length; j++) {
                        entryTexts[j] = (String) columnEntries[j].elementAt(i);

                    }

                    intValue(line, entryTexts, configValue);

                    length(line, pages);
                }
            }

        }// freshSet>0
    }

    public final Integer toInteger(Object value) {
        String stringValue = null;
        Integer integer = new Integer(0);
        if (value instanceof String) {
            stringValue = ((String) value).trim();
            try {
                integer = new Integer(stringValue);
            } catch (NumberFormatException nfe) {
            }
            return integer;
        }
        return integer;
    }

    public final BigDecimal toDecimal(Object value, int scale) {
        String stringValue = null;
        BigDecimal decimal = new BigDecimal(0.0);
        if (value instanceof String) {
            stringValue = ((String) value).trim();
            try {
                decimal = new BigDecimal(stringValue);
                decimal = decimal.setScale(scale, 4);
            } catch (NumberFormatException nfe) {
            }
            return decimal;
        }
        return decimal;
    }

    private void intValue(ReportLine line, String[] values, BigDecimal primary) {
        if (line.getTypeText().length() == 1) return;

        int last = values.length;
        if (!isGenderE()) last = this.getSecondaryCell(line).getTitle()
                .length();

        for (int i = 0; i < last; i++) {

            line.setDisplayAt(i, values[i]);
        }

        if (primary != null) line.setAmountValue(primary);

        line.setGridRow(counter);
    }

    private void length(ReportLine line, PageSet pages) {
        int total = 0;
        ReportConfig line1 = null;
        if (pages != null) {
            line1 = getSecondaryCell(pages);
        } else {
            line1 = getSecondaryCell(line);
        }

        if (line1.getDimension() >= 0) {
            for (int slot = 0; slot < 5; slot++) {
                if (!isGenderE() && !isSplitCategory()) {
                    if (isGenderJ()) {
                        total = toInteger(line.getDisplayAt(0));
                    } else {
                        total += toInteger(line.getDisplayAt(slot)).intValue();
                    }
                    line.setSlotValue(line1.getDimension() * total, slot);
                } else {
                    int count = toInteger(line.getDisplayAt(slot));
                    if (count > 0) {
                        line.setSlotValue(line1.getDimension() * count, slot);
                    }
                    if (isSplitCategory()) {
                        total += count;
                    }
                }
            }

            if (!isGenderE()) {
                int score = line1.getDimension() * total;
                line.setFieldCount(score);
                if (!isSplitCategory()) {
                    for (int slot = 0; slot < 5; slot++) {
                        line.setSlotValue(score, slot);
                    }
                }
            }
        }
    }

    private void longValue(ReportLine line, DateFormatter formater, int slotIndex, boolean isSumArea) {
        long lValue = line.getOffset().movePointRight(1).longValue() * 100L;

        int fValue;

        fValue = 0;

        String labelText;

        if (isSplitCategory()) {

            PageSet pages = (PageSet) line;

            lValue = 0;

            if (isSumArea) {
                // gesammtfrequenz
                for (int i = 0; i < pages.getPageCount(); i++) {

                    if (pages.getPage(i) == null) continue;
                    fValue += pages.getPage(i).getFieldCount();
                    lValue += (pages.getPage(i).getOffset().longValue() * 1000L);
                }
            } else {

                int idx;
                for (int i = 0; i < slotIndex + 1; i++) {
                    idx = pages.pageSlot(i);

                    if (pages.getCount(i) == null || idx >= 5) continue;
                    fValue += pages.getCount(i).getSlotValue(idx);

                    if (idx == 0 && pages.getCount(i) != null)
                        lValue += (pages.getCount(i).getOffset().longValue() * 1000L);
                }

            }
        } else if (isSumArea) fValue = line.getFieldCount();
        else if (slotIndex < 5) fValue = line.getSlotValue(slotIndex);

        labelText = new String();

        if (isSumArea) {
            labelText = formater.adjust(line.getStatusText(), fValue, lValue);
            if (line.getTypeText().length() != 1) line.setRank(labelText);
        } else {
            labelText = formater.adjust(line.getSlotText(slotIndex), fValue, lValue);
            if (line.getNameAt(slotIndex).length() != 1) line.setNameTextAt(labelText, slotIndex);
        }

    }

    public final void applyToRows(Vector levelRows, int outerLoopIdx,
                                  boolean isCountPass, boolean isTermConfig, boolean isPercentPass,
                                  boolean isMultiFlag) {

        int mode = getMode();

        Vector groupRows;

        if (activeColumn == 0) {
            for (int i = 0; i < allCells.size(); i++) {
                ReportLine rowNode = (ReportLine) allCells.elementAt(i);

                if (isTermConfig) rowNode.setValueAt(counter, 0, mode);

                if (isPercentPass) rowNode.setIndexValue(counter, 0, mode);

                if (isCountPass) rowNode.setAllowance(0.0);

                if (isMultiFlag) rowNode.setAmountAt(counter, 0.0, mode);
            }

        }

        for (int i = 0; i < levelRows.size(); i++) {
            groupRows = (Vector) levelRows.elementAt(i);

            if (groupRows.size() <= 0) continue;

            computeTargets(groupRows, isTermConfig, isPercentPass);

            if (isCountPass) computeAdjustedValues(groupRows, outerLoopIdx);

            if (isMultiFlag) movePointRight(groupRows);
        }
    }

    private void movePointRight(Vector levelRows) {
        ReportLine line;
        double dblValue;
        String intValue = "";

        int last = 0;
        boolean pass;

        int mode = getMode();

        WeightTable esource = null;

        ReportConfig config = getSecondaryCell((ReportLine) levelRows
                .elementAt(0));

        if (config.getThirdText().length() == 0) return;

        BigDecimal decimal = config.getHeightValue();
        esource = config.getTertiarySource();

        pass = false;

        last = roundingDigits(decimal, pass);

        dblValue = esource.scaleAt(last);

        dblValue = adjustRounding(dblValue, last, decimal, esource,
                pass);

        intValue = new String();

        DateFormatter formater = new DateFormatter();

        for (int j = 0; j < levelRows.size(); j++) {

            line = (ReportLine) levelRows.elementAt(j);

            double target;

            double value = formater.toNumber(sourceText(line));

            target = 220 - ((double) value / 1000.0) * dblValue + 1.0E-6;

            line.setAmountAt(counter, target, mode);
        }

        return;
    }

    public String sourceText(ReportLine line) {
        String value = new String();
        if (isGenderH()) value = line.getSnapshotY();
        else if (isGenderF() || isGenderE()) value = line.getCaption();
        else value = line.getNoteText();

        return value;
    }

    //
    // bestimmt die stelle in der notenskala, bis zu der die zahlwerte hochgerechnet
    // werden
    // mit parameter decimal.intValue wird die stelle der notenskala bestimmt
    // parameter 999 bedeutet, dass bis zur unterstien notengrde hochgerechnet werden
    // soll

    protected final double adjustRounding(double dblValue, int last, BigDecimal decimal, WeightTable esource, boolean pass) {
        double value = dblValue;
        double eval = 0.0;
        double eval2 = 0.0;
        double diff1 = 0.0;
        double diff2 = 0.0;
        double divisor = 1.0;

        if (last > 0) {
            if (decimal.doubleValue() < 1.0) return value;

            if (pass) {
                if (decimal.doubleValue() > 20.0) return value;

            } else {
                if (decimal.doubleValue() > 30.0) return value;
            }

            eval = esource.scaleAt(last);

            eval2 = esource.scaleAt(last - 1);

            diff1 = decimal.doubleValue() - put(decimal, false, pass);

            diff2 = put(decimal, true, pass) - decimal.doubleValue();

            if (diff1 == 0.0 || diff2 == 0.0) return value;

            if (decimal.doubleValue() < 10.0) ;
            else if (decimal.doubleValue() < 15.0) divisor = 5.0;
            else if (pass && decimal.doubleValue() < 20.0) divisor = 5.0;
            else {
                if (!pass && decimal.doubleValue() < 30.0) divisor = 15.0;
            }

            value = ((eval2 * diff1) / divisor) + ((eval * diff2) / divisor);

        }

        return value;
    }

    protected final int roundingDigits(BigDecimal decimal, boolean pass) {
        int last = 0;
        switch (decimal.intValue()) {
            case 0:
            case 1:
                last = 11;
                break;
            case 2:
                last = 10;
                break;
            case 3:
                last = 9;
                break;
            case 4:
                last = 8;
                break;
            case 5:
                last = 7;
                break;
            case 6:
                last = 6;
                break;
            case 7:
                last = 5;
                break;
            case 8:
                last = 4;
                break;
            case 9:
                last = 3;
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                last = 2;
                break;
            case 15:
                last = 1;
                break;
            case 20:
                if (pass) last = 0;
                else last = 1;
                break;
            default:
                if (pass && decimal.intValue() < 20) last = 1;
                else if (!pass && decimal.intValue() < 30) last = 1;
                else
                    last = 0;
                break;
        }

        return last;
    }

    private int put(BigDecimal decimal, boolean upper, boolean pass) {
        int value = decimal.intValue();
        int lower = 0;
        int diff = 1;

        if (value < 10) lower = value;
        else if (value < 15) {
            lower = 10;
            diff = 5;
        } else {
            lower = 15;
            if (pass) diff = 5;
            else
                diff = 15;
        }

        if (upper) return lower + diff;
        else
            return lower;
    }

    protected void computeTargets(Vector levelRows, boolean termCount, boolean percentPass) {
        ReportConfig line = null;
        ReportLine rline;

        int target = 0;
        int source = 0;

        BigDecimal noten = new BigDecimal(100.0);

        int mode = getMode();

        String evalText = null;
        Date dateValue = null;
        Date evalDate = null;

        DateFormatter formater = new DateFormatter();

        line = getSecondaryCell((ReportLine) levelRows.elementAt(0));

        if (line.getFirstText().length() == 0 && line.getSecondText()
                .length() == 0) return;

        for (int j = 0; j < levelRows.size(); j++)
        {

            rline = ((ReportLine) levelRows.elementAt(j));

            target = 0;
            source = 0;

            if (line.getPrimarySource().getName().startsWith(StringDecoder.decode(4396))) {

                if (j == 0) target = 100;

                else {

                    BigDecimal percentAnswers;

                    if (isGenderF() || isGenderE() || isGenderH())
                        percentAnswers = rline.getRateValue();
                    else
                        percentAnswers = rline.getHoursValue();

                    target = (int) (noten.subtract(percentAnswers)).setScale(0,
                            4).doubleValue();
                    if (target > 0) ;
                    else target = 0;
                }

            } else target = line.getPrimarySource().valueAt(rline
                    .getGroupNumber().intValue() - 1);

            source = line.getSecondarySource().valueAt(rline
                    .getGroupNumber().intValue() - 1, line.getCount());

            if (termCount) {

                dateValue = formater.parseDate(line.getIdentifier());
                if (isGenderH() || isGenderA()) evalText = rline.getSnapshotY();
                else if (isGenderF() || isGenderE())
                    evalText = rline.getCaption();
                else
                    evalText = rline.getNoteText();

                evalDate = formater.parseDate(evalText);
                if (dateValue != null && evalDate != null && evalDate.compareTo(dateValue) <= 0) rline
                        .setValueAt(counter, target, mode);
                else
                    rline.setValueAt(counter, 0, mode);

            }
            if (percentPass) rline.setIndexValue(counter, source, mode);

        }// for

        return;
    }

    private double removeAllElements() {
        return 999.0;
    }
  protected Vector pendingTerms = new Vector();
  protected Vector ersteFrlNr = new Vector();
  private Vector[] frlUndPos = new Vector[4];
  private int threshold;
  protected int scaleCount;
  private int[] widthTable = { 12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 17, 17, 18, 18, 20, 20, 22, 22 };
  
  // Derives a baseline from the lowest capped values and stores an adjusted value on every line.
  private void computeAdjustedValues(Vector items, int index)
  {
    ReportLine rec = null;
    ReportConfig cfg = null;
    DateFormatter dates = new DateFormatter();
    
    double total = 0.0D;
    double spare = 0.0D;
    
    int count = 0;
    for (int k = 0; k < items.size(); k++)
    {
      rec = (ReportLine)items.elementAt(k);
      if (rec.getStartDate().intValue() <= 5) {
        count++;
      }
    }
    if (count >= 5)
    {
      double[] values = new double[count];
      for (int k = 0; k < values.length; k++)
      {
        rec = (ReportLine)items.elementAt(k);
        double value = 0.0D;
        if (isGenderG()) {
          value = rec.getBonus();
        } else {
          value = rec.getHoursWorked();
        }
        if (value > getMaxValue()) {
          values[k] = getMaxValue();
        } else {
          values[k] = value;
        }
      }
      new Sorter().sort(values);
      total = (values[0] + values[1] + values[2]) / 3.5D;
    }
    else
    {
      rec = (ReportLine)items.elementAt(0);
    }
    cfg = getSecondaryCell(rec);
    String text = cfg.getRowSlot(cfg.getStartIndex());
    
    int lo = cfg.getDimension1();
    int hi = cfg.getDimension2();
    double clamped;
    if (total < lo)
    {
      clamped = lo;
    }
    else
    {
      if (total > hi) {
        clamped = hi;
      } else {
        clamped = total;
      }
    }
    Integer base = getNumber();
    double sumDelta = 0.0D;
    for (int k = 0; k < items.size(); k++)
    {
      ReportLine rr = (ReportLine)items.elementAt(k);
      String other = getFieldText(rr, 0, index, true);
      double delta = base.intValue() * (dates.ratio(other, text) - 1.0D) + clamped;
      rr.setAllowance(delta);
    }
  }
  
  protected void applyExtraScore(ReportLine rec, double score) {}
  
  protected ReportLine lineAt(Vector rows, int index)
  {
    return (ReportLine)rows.elementAt(index);
  }
  
  private void computeScores(int kind, int mode, int extra)
  {
    for (int k = 0; k < allCells.size(); k++)
    {
      ReportLine rec = lineAt(allCells, k);
      switch (kind)
      {
      case 0: 
        rec.setMinutes(0);
        break;
      case 1: 
        rec.setStatus(0);
        break;
      case 2: 
        rec.setTotalDuration(0.0D);
        break;
      case 3: 
        applyExtraScore(rec, 0.0D);
        break;
      default: 
        break;
      }
    }
    boolean[] levels = new boolean[20];
    for (int k = 0; k < 20; k++) {
      if (k < counter + 1) {
        levels[k] = true;
      } else {
        levels[k] = false;
      }
    }
    int score = 0;
    double amount = 0.0D;
    // Slots that belong to none of the three flag groups
    boolean[] openFlags = new boolean[20];
    // All entries are false unless charFlag is set.
    for (int k = 0; k < openFlags.length; k++) {
      if ((charFlag) && (!enabledFlags[k]) && (!colFlags[k]) && (!enabledFlagsRemove[k])) {
        openFlags[k] = true;
      } else {
        openFlags[k] = false;
      }
    }
    int enabledCount = 0;
    int colCount = 0;
    int lockCount = 0;
    for (int k = 0; k < 20; k++) {
      if (enabledFlags[k]) {
        enabledCount++;
      } else if (colFlags[k]) {
        colCount++;
      } else if (enabledFlagsRemove[k]) {
        lockCount++;
      }
    }
    for (int k = 0; k < allCells.size(); k++)
    {
      ReportLine rec = lineAt(allCells, k);
      int enabledScore = 0;
      int colScore = 0;
      int lockScore = 0;
      int delta = 0;
      double enabledAmount = 0.0D;
      double colAmount = 0.0D;
      double lockAmount = 0.0D;
      rec.resetFlags(kind);
      rec.setFlags(openFlags);
      if (charFlag)
      {
        if ((kind != 2) && (kind != 3))
        {
          if (enabledCount > 0) {
            if (firstCap == 0)
            {
              enabledScore = rec.computeScore(mode, kind, counter + 1, enabledFlags, replaceCounts[1]);
            }
            else
            {
              enabledScore = rec.computeWeightedScore(mode, kind, counter + 1, enabledFlags, firstCap, replaceCounts[1], extra);
              delta += enabledScore - rec.computeWeightedScore(mode, kind, counter + 1, enabledFlags, firstCap, replaceCounts[1], 0);
            }
          }
          if (colCount > 0) {
            if (annotationCount == 0)
            {
              colScore = rec.computeScore(mode, kind, counter + 1, colFlags, replaceCounts[2]);
            }
            else
            {
              colScore = rec.computeWeightedScore(mode, kind, counter + 1, colFlags, annotationCount, replaceCounts[2], extra);
              delta += colScore - rec.computeWeightedScore(mode, kind, counter + 1, colFlags, annotationCount, replaceCounts[2], 0);
            }
          }
          if (lockCount > 0) {
            if (replaceCount == 0)
            {
              lockScore = rec.computeScore(mode, kind, counter + 1, enabledFlagsRemove, replaceCounts[3]);
            }
            else
            {
              lockScore = rec.computeWeightedScore(mode, kind, counter + 1, enabledFlagsRemove, replaceCount, replaceCounts[3], extra);
              delta += lockScore - rec.computeWeightedScore(mode, kind, counter + 1, enabledFlagsRemove, replaceCount, replaceCounts[3], 0);
            }
          }
          if ((enabledCount > 0) && (replaceCounts[1] > 0) && (enabledScore == 0)) {
            score = 0;
          } else if ((colCount > 0) && (replaceCounts[2] > 0) && (colScore == 0)) {
            score = 0;
          } else if ((lockCount > 0) && (replaceCounts[3] > 0) && (lockScore == 0)) {
            score = 0;
          } else {
            score = enabledScore + colScore + lockScore;
          }
        }
        else
        {
          if (enabledCount > 0) {
            if (firstCap == 0)
            {
              enabledAmount = rec.computeAmount(mode, counter + 1, enabledFlags, kind, replaceCounts[1]);
            }
            else
            {
              enabledAmount = rec.computeWeightedAmount(mode, counter + 1, enabledFlags, firstCap, kind, replaceCounts[1], extra);
              delta += (int)enabledAmount - (int)rec.computeWeightedAmount(mode, counter + 1, enabledFlags, firstCap, kind, replaceCounts[1], 0);
            }
          }
          if (colCount > 0) {
            if (annotationCount == 0)
            {
              colAmount = rec.computeAmount(mode, counter + 1, colFlags, kind, replaceCounts[2]);
            }
            else
            {
              colAmount = rec.computeWeightedAmount(mode, counter + 1, colFlags, annotationCount, kind, replaceCounts[2], extra);
              delta += (int)colAmount - (int)rec.computeWeightedAmount(mode, counter + 1, colFlags, annotationCount, kind, replaceCounts[2], 0);
            }
          }
          if (lockCount > 0) {
            if (replaceCount == 0)
            {
              lockAmount = rec.computeAmount(mode, counter + 1, enabledFlagsRemove, kind, replaceCounts[3]);
            }
            else
            {
              lockAmount = rec.computeWeightedAmount(mode, counter + 1, enabledFlagsRemove, replaceCount, kind, replaceCounts[3], extra);
              delta += (int)lockAmount - (int)rec.computeWeightedAmount(mode, counter + 1, enabledFlagsRemove, replaceCount, kind, replaceCounts[3], 0);
            }
          }
          if ((enabledCount > 0) && (replaceCounts[1] > 0) && (enabledAmount == 0.0D)) {
            amount = 0.0D;
          } else if ((colCount > 0) && (replaceCounts[2] > 0) && (colAmount == 0.0D)) {
            amount = 0.0D;
          } else if ((lockCount > 0) && (replaceCounts[3] > 0) && (lockAmount == 0.0D)) {
            amount = 0.0D;
          } else {
            amount = enabledAmount + colAmount + lockAmount;
          }
        }
      }
      else if ((kind != 2) && (kind != 3))
      {
        if (setCount == 0)
        {
          score = rec.computeScore(mode, kind, counter + 1, levels, replaceCounts[0]);
        }
        else
        {
          score = rec.computeWeightedScore(mode, kind, counter + 1, levels, setCount, replaceCounts[0], extra);
          delta += score - rec.computeWeightedScore(mode, kind, counter + 1, levels, setCount, replaceCounts[0], 0);
        }
      }
      else if (setCount == 0)
      {
        amount = rec.computeAmount(mode, counter + 1, levels, kind, replaceCounts[0]);
      }
      else
      {
        amount = rec.computeWeightedAmount(mode, counter + 1, levels, setCount, kind, replaceCounts[0], extra);
        delta += (int)amount - (int)rec.computeWeightedAmount(mode, counter + 1, levels, setCount, kind, replaceCounts[0], 0);
      }
      rec.setGridTotal(delta);
      switch (kind)
      {
      case 0: 
        rec.setMinutes(score);
        break;
      case 1: 
        rec.setStatus(score);
        break;
      case 2: 
        rec.setTotalDuration(amount);
        break;
      case 3: 
        applyExtraScore(rec, amount);
        break;
      default: 
        break;
      }
    }
  }
  
  private String getFieldText(ReportLine rec, int index, int kind, boolean flag)
  {
    switch (kind)
    {
    case 0: 
      if (flag) {
        return rec.getStatusText();
      }
      return rec.getSlotText(index);
    case 1: 
      if (flag) {
        return rec.getRankText();
      }
      if (rec.getNameAt(index).length() > 1) {
        return rec.getNameAt(index);
      }
      return new String();
    case 2: 
      return rec.getSnapshotW();
    case 3: 
      return rec.getLabelAt(index);
    case 4: 
      return rec.getSnapshotX();
    }
    return new String();
  }
  
  public final void aggregateGroups(Vector groups, int index, int kind, boolean flag)
  {
    Vector group = null;
    ReportLine first = null;
    ReportConfig cfg = null;
    DateFormatter dates = new DateFormatter();
    for (int k = 0; k < groups.size(); k++)
    {
      group = (Vector)groups.elementAt(k);
      if (group.size() > 0)
      {
        first = (ReportLine)group.elementAt(0);
        cfg = getSecondaryCell(first);
        if (flag) {
          index = cfg.getStartIndex();
        }
        String firstText = getFieldText(first, index, kind, flag);
        if (kind == 3)
        {
          cfg.setRowSlot(firstText, index);
        }
        else
        {
          if (group.size() > 1)
          {
            String other = getFieldText((ReportLine)group.elementAt(1), index, kind, flag);
            long avg = (long)dates.toLong(dates.merge(firstText, other)) / 2L;
            cfg.setHeaderSlot(dates.extract(other, 0, avg), index);
          }
          if (group.size() > 2)
          {
            String other = getFieldText((ReportLine)group.elementAt(2), index, kind, flag);
            long avg = (long)dates.toLong(dates.merge(firstText, other)) / 2L;
            cfg.setFooterSlot(dates.extract(other, 0, avg), index);
          }
          cfg.setColumnSlot(firstText, index);
        }
      }
    }
  }
  
  private void storePercentage(DateFormatter dates, ReportLine rec, String a, String b, int index, int kind)
  {
    try
    {
      double d = (dates.ratio(a, b) - 1.0D) * 100.0D;
      if (d >= 0.0D)
      {
        BigDecimal decimal = new BigDecimal(d).setScale(1, 4);
        if (index == 0)
        {
          if (kind == 3) {
            rec.setTaxValue(decimal);
          } else if (kind == 2) {
            rec.setWageValue(decimal);
          } else {
            rec.setHoursValue(decimal);
          }
        }
        else if (kind == 3) {
          rec.setNetValue(decimal);
        } else if (kind == 2) {
          rec.setOvertimeValue(decimal);
        } else {
          rec.setRateValue(decimal);
        }
      }
    }
    catch (NumberFormatException ex) {}
  }
  
  public final void replaceText(int kind, boolean flag)
  {
    DateFormatter dates = new DateFormatter();
    
    Vector rows = null;
    ReportConfig cfg = null;
    ReportLine rec = null;
    
    String baseText = new String();String cur = new String();String suffix = new String();String third = new String();String txt = new String();
    
    rows = getVisibleRowList();
    int remaining = rows.size();
    while (--remaining >= 0)
    {
      rec = (ReportLine)rows.elementAt(remaining);
      cfg = getSecondaryCell(rec);
      int width = cfg.getStartIndex();
      if (isGenderE()) {
        width = 3;
      }
      if (flag)
      {
        cur = getFieldText(rec, 0, kind, flag);
        baseText = cfg.getRowSlot(cfg.getStartIndex());
        suffix = cfg.getSuffix2(cfg.getStartIndex());
        third = cfg.getThirdSlot(cfg.getStartIndex());
        if ((baseText.length() > 0) && (cur.length() > 0))
        {
          String merged = dates.merge(baseText, cur);
          storePercentage(dates, rec, cur, baseText, kind, 1);
          storePercentage(dates, rec, cur, suffix, kind, 2);
          storePercentage(dates, rec, cur, third, kind, 3);
          if (kind == 0) {
            rec.setNoteText(merged);
          } else if (kind == 1) {
            rec.setCaption(merged);
          } else if ((kind == 2) || (kind == 4)) {
            rec.setSnapshotY(merged);
          }
        }
      }
      else
      {
        for (int col = 0; col < width + 1; col++)
        {
          if (kind == 3) {
            cur = cfg.getColumnSlot(col);
          } else {
            cur = cfg.getRowSlot(col);
          }
          txt = getFieldText(rec, col, kind, flag);
          if ((cur.length() > 0) && (txt.length() > 0))
          {
            String joined = dates.merge(cur, txt);
            if (joined.length() > 0)
            {
              if (kind == 0)
              {
                if ((!isGenderE()) && (col == cfg.getStartIndex())) {
                  rec.setNoteText(joined);
                }
                rec.setCodeTextAt(joined, col);
              }
              else if (kind == 1)
              {
                if ((!isGenderE()) && (col == cfg.getStartIndex())) {
                  rec.setCaption(joined);
                }
                rec.setRemarkAt(joined, col);
              }
              else if ((kind == 2) || (kind == 4))
              {
                rec.setSnapshotY(joined);
                break;
              }
              if (kind == 3) {
                rec.setSlotText(joined, col);
              }
            }
          }
        }
      }
    }
  }
  
  public final int getMaxRowCount()
  {
    PageSet layout = null;
    int best = 1;
    for (int idx = 0; idx < activeGroups.size(); idx++)
    {
      layout = (PageSet)activeGroups.elementAt(idx);
      int span = layout.getPageCount();
      int rowsNeeded = (layout.getConfig().getStartIndex() + 1) / span;
      if (rowsNeeded > best) {
        best = rowsNeeded;
      }
    }
    return best;
  }
  
  public final int getMaxGroupSize()
  {
    PageSet layout = null;
    int best = 1;
    for (int idx = 0; idx < activeGroups.size(); idx++)
    {
      layout = (PageSet)activeGroups.elementAt(idx);
      int span = layout.getPageCount();
      if (span > best) {
        best = span;
      }
    }
    return best;
  }
  
  public final int getMaxSpan()
  {
    if (isGenderD()) {
      return 2;
    }
    PageSet layout = null;
    
    int best = 2;
    for (int idx = 0; idx < activeGroups.size(); idx++)
    {
      layout = (PageSet)activeGroups.elementAt(idx);
      int span = layout.getPageCount();
      if (span > best) {
        best = span;
      }
    }
    return best;
  }
  
  public void prepare(Vector records) {}
  
  public final int getValidCount()
  {
    return pageCount;
  }
  
  public void countValid(Vector records)
  {
    ReportLine rec = null;
    int valid = 0;
    for (int idx = 0; idx < records.size(); idx++)
    {
      rec = (ReportLine)records.elementAt(idx);
      if (isGenderC()) {
        if ((rec.getTotalDuration() > 0) && (rec.getTypeText().length() != 1)) {
          valid++;
        }
      } else if (isGenderB()) {
        if ((rec.getWeight() > 0) && (rec.getTypeText().length() != 1)) {
          valid++;
        }
      } else if ((rec.getTypeText().length() != 1) && ((rec.getStatusText().length() > 0) || (rec.getRankText().length() > 0))) {
        valid++;
      }
    }
    pageCount = valid;
  }
  
  public final int getEntryCount()
  {
    return scaleCount;
  }
  
  public final void setEntryCount(Vector entries)
  {
    scaleCount = entries.size();
  }
  
  public void init(Vector records)
  {
    initGroups(null, records);
  }
  
  public final void initGroups(ReportConfig cfg, Vector records)
  {
    if (isGenderE()) {
      for (int idx = 0; idx < 4; idx++)
      {
        frlUndPos[idx] = new Vector();
        insertLists[idx] = new Vector();
        intLists[idx] = new Vector();
      }
    }
    cachedFile = new Vector();
    gridLayouts = new Vector();
    dataRows = new Vector();
    ersteFrlNr = new Vector();
    
    ReportLine rec = null;
    for (int idx = 0; idx < records.size(); idx++)
    {
      rec = (ReportLine)records.elementAt(idx);
      if ((cfg == null) || (getSecondaryCell(rec).equals(cfg)))
      {
        if (isGenderE()) {
          for (int slot = 0; slot < 4; slot++)
          {
            if (rec.getNameAt(slot).equals(StringDecoder.decode(4138)))
            {
              frlUndPos[slot].addElement(rec);
              cachedFile.addElement(rec);
            }
            else if (rec.getNameAt(slot).equals(StringDecoder.decode(4210)))
            {
              insertLists[slot].addElement(rec);
              gridLayouts.addElement(rec);
            }
            else if (rec.getNameAt(slot).equals(StringDecoder.decode(4212)))
            {
              intLists[slot].addElement(rec);
              dataRows.addElement(rec);
            }
          }
        } else if (rec.getTypeText().equals(StringDecoder.decode(4138))) {
          cachedFile.addElement(rec);
        } else if (rec.getTypeText().equals(StringDecoder.decode(4210))) {
          gridLayouts.addElement(rec);
        } else if (rec.getTypeText().equals(StringDecoder.decode(4212))) {
          dataRows.addElement(rec);
        } else if ((isGenderI()) && (rec.getRankValue().doubleValue() != 0.0D)) {
          ersteFrlNr.addElement(rec);
        }
      }
    }
    RecordQuery partitioner = new RecordQuery();
    if (isGenderE()) {
      for (int idx = 0; idx < 4; idx++)
      {
        frlUndPos[idx] = partitioner.select(frlUndPos[idx], 5);
        insertLists[idx] = partitioner.select(insertLists[idx], 5);
        intLists[idx] = partitioner.select(intLists[idx], 5);
      }
    }
    cachedFile = partitioner.select(cachedFile, 5);
    gridLayouts = partitioner.select(gridLayouts, 5);
    dataRows = partitioner.select(dataRows, 5);
    ersteFrlNr = partitioner.select(ersteFrlNr, 5);
  }
  
  public final Vector[] getFrlUndPos2()
  {
    return frlUndPos;
  }
  
  public final Vector[] getInsertElementAt()
  {
    return insertLists;
  }
  
  public final Vector[] getIntValue()
  {
    return intLists;
  }
  
  public final Vector getFrlEntries()
  {
    return cachedFile;
  }
  
  public final Vector getInsertEntries()
  {
    return gridLayouts;
  }
  
  public final Vector getIntEntries()
  {
    return dataRows;
  }
  
  public final Vector getErsteFRLNr2()
  {
    return ersteFrlNr;
  }
  
  public final boolean isSpecialFile(File file)
  {
    FileSerializer st = new FileSerializer();
    Vector obarray = st.read(file, new int[] { 1 });
    if ((Vector)obarray.elementAt(0) != null)
    {
      if (((String)((Vector)obarray.elementAt(0)).elementAt(5)).endsWith(StringDecoder.decode(6001))) {
        return true;
      }
      return false;
    }
    return false;
  }
  
  public final Vector getRawRows()
  {
    return rawRows;
  }
  
  public final int getFileCount(File file)
  {
    int count = 0;
    FileSerializer st = new FileSerializer();
    Vector obarray = st.read(file, new int[] { 1 });
    if ((Vector)obarray.elementAt(0) != null) {
      count = ((Integer)((Vector)obarray.elementAt(0)).elementAt(1)).intValue();
    }
    return count;
  }
  
  private void addStoredColumns()
  {
    for (int k = 0; k < columnsByPage.size(); k++) {
      if ((columnsByPage.elementAt(k) instanceof String[])) {
        addColumnTexts((String[])(String[])columnsByPage.elementAt(k), k);
      }
    }
  }
  
  private void addColumnTexts(String[] parts, int index)
  {
    Vector left = new Vector();
    left.addElement(parts[0]);
    Vector right = new Vector();
    right.addElement(parts[1]);
    right.addElement(parts[2]);
    right.addElement(parts[3]);
    
    ensureSlot(index);
    setSectionAt(StringDecoder.decode(1455), left, 0, index);
    setSectionAt(StringDecoder.decode(1455), right, 1, index);
    setSectionAt(StringDecoder.decode(1483), left, 0, index);
    setSectionAt(StringDecoder.decode(1483), right, 1, index);
  }
    protected String defaultTitle = StringDecoder.decode(10117);
    protected String[] primaryLabels = {StringDecoder.decode(10122), StringDecoder.decode(10127),
            StringDecoder.decode(10154), StringDecoder.decode(10175), "", "", "", "", "", "", "", ""};
    protected String[] secondaryLabels = {StringDecoder.decode(10187), StringDecoder.decode(10204),
            StringDecoder.decode(10220), StringDecoder.decode(10243), StringDecoder.decode(10263),
            StringDecoder.decode(10284), "", "", "", "", "", ""};
    protected String[] blockLabels = {StringDecoder.decode(10301), StringDecoder.decode(10318), "", "", "", "", "",
            "", "", "", "", ""};
    protected String[] detailLabels = {StringDecoder.decode(10333), StringDecoder.decode(10340),
            StringDecoder.decode(10357), StringDecoder.decode(10376), "", "", "", "", "", "", "", ""};
    protected String[] groupLabels = {StringDecoder.decode(10457), StringDecoder.decode(10472),
            StringDecoder.decode(10495), StringDecoder.decode(10514), StringDecoder.decode(10531), "", "", "", "", "",
            "", ""};
    protected String[] sortLabels = {StringDecoder.decode(10545), StringDecoder.decode(10558),
            StringDecoder.decode(10569), "", "", "", "", "", "", "", "", ""};
    protected String[] filterLabels = {StringDecoder.decode(10578), StringDecoder.decode(10586),
            StringDecoder.decode(10602), StringDecoder.decode(10619), "", "", "", "", "", "", "", ""};
    protected String[] fullLabels = {StringDecoder.decode(10634), StringDecoder.decode(10641),
            StringDecoder.decode(10648), StringDecoder.decode(10655), StringDecoder.decode(3494),
            StringDecoder.decode(10661), StringDecoder.decode(10672), StringDecoder.decode(10681),
            StringDecoder.decode(10685), StringDecoder.decode(10691), StringDecoder.decode(10696),
            StringDecoder.decode(10706)};
    protected ReportConfig activeConfig;
    protected int selectedIndex = 0;
    protected Vector values;
    protected int extraCount;
    protected int scaleValue;
    private Vector spareRows = new Vector<>();
    /**
     * The entered result rows, one String[] of fields per row, in the order they were entered.
     */
    protected Vector rawRows = new Vector();
    private int[] lowerBounds = {12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 17, 17, 18, 18, 20, 20, 22, 22};
    private int[] upperBounds = {12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 17, 17, 19, 19, 21, 21, 99, 99};

    public final void loadElement(File f, int i, boolean all) {

        Vector ster = new FileSerializer().readParts(f, new int[]{0, 0, 0, 0, 1});
        Vector a = (Vector) ster.elementAt(4);


        if ((Vector) ster.elementAt(4) != null) {

            if (a.elementAt(i) instanceof String[]) {

                addColumnTexts((String[]) a.elementAt(i), counter);

                if (all) {

                    for (int row = counter + 1; row < currentIndex + 1; row++) {
                        addColumnTexts((String[]) a.elementAt(i), row);
                    }
                }

            } else if (a.elementAt(i) instanceof Vector) {

                Vector store = (Vector) a.elementAt(i);
                Vector data = (Vector) store.elementAt(1);

                Vector info2 = (Vector) store.elementAt(2);

                applyNamedAt(StringDecoder.decode(1483), (Vector) info2.clone(), counter);
                applyNamedAt(StringDecoder.decode(1455), (Vector) data.clone(), counter);

                if (all) {

                    for (int row = counter + 1; row < currentIndex + 1; row++) {
                        applyNamedAt(StringDecoder.decode(1483), (Vector) info2.clone(), row);
                        applyNamedAt(StringDecoder.decode(1455), (Vector) data.clone(), row);
                    }
                }

            } else {
                reloadPageAt(counter);

                if (all) {

                    for (int row = counter + 1; row < currentIndex + 1; row++) {
                        reloadPageAt(row);
                    }
                }
            }

        }

    }

    public final void reloadLeadPage() {
        reloadLeadPageAt(counter);
    }

    public final void reloadLeadPageAt(int page) {
        setVectorAt(buildColumnDefs(page, true), page);
    }

    public final void reloadCurrentPage() {
        reloadPageAt(counter);
    }

    public final void reloadPageAt(int page) {
        setVectorAt(buildColumnDefs(page, false), page);
    }

    public final void setRule(boolean setstandard, int size, boolean doGroupsO) {


        Vector in = new Vector();

        Vector g;

        for (int i = 0; i < size; i++) {
            g = new Vector();

            in.addElement(g);
        }

        if (isSplitCategory() && !setstandard) {
            g = new Vector();

            in.addElement(g);
        }

        if (size == 7) {
            setColumnGroups(in);
        } else {

            if (doGroupsO) {
                applyGroups(in);
            } else {

                if (setstandard) {
                    setPrimary(in);
                } else {
                    setSecondary(in);
                }
            }
        }

        updateAllLevels();
    }

    public final void loadSegment(File f, int i, int i2) {

        Vector ster = new FileSerializer().readParts(f, new int[]{0, 0, 0, 0, 0, 1});
        Vector a = (Vector) ster.elementAt(5);


        if ((Vector) ster.elementAt(5) != null) {
            Vector[] r = (Vector[]) a.elementAt(i);

            setPrimary((Vector) r[i2]);

        }

        updateAllLevels();

    }

    public final void loadRangeEx(File f, int i, int i1, boolean newlayout) {

        Vector ster = new FileSerializer().readParts(f, new int[]{0, 0, 0, 0, 0, 0, 1});
        Vector a = (Vector) ster.elementAt(6);


        if ((Vector) ster.elementAt(6) != null) {
            Vector[] r = (Vector[]) a.elementAt(i);
            Vector in = r[i1];


            if (!newlayout) {
                setSecondary(in);
            } else {
                appendColumns(in, false);
            }


        }

        updateAllLevels();

    }

    public final void loadRangeTwo(File f, int x, int y, boolean b) {

        Vector ster = new FileSerializer().readParts(f, new int[]{0, 0, 0, 0, 0, 0, 0, 1});
        Vector a = (Vector) ster.elementAt(7);


        if ((Vector) ster.elementAt(7) != null) {
            Vector[] r = (Vector[]) a.elementAt(x);
            Vector g = r[y];


            if (b) {
                setColumnNames(g);
            } else {
                setColumnGroups(g);
            }

        }

        updateAllLevels();

    }

    public final void loadRangeThree(File f, int x, int y, boolean b) {

        Vector ster = new FileSerializer().readParts(f,
                new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1});
        Vector a = (Vector) ster.elementAt(16);


        if ((Vector) ster.elementAt(16) != null) {
            Vector[] r = (Vector[]) a.elementAt(x);
            Vector in = r[y];


            if (b) {
                appendColumns(in, true);
            } else {
                applyGroups(in);
            }


        }

        updateAllLevels();

    }

    public final void loadNotes(File f) {

        Vector ster = new FileSerializer().readParts(f, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1});


        if ((Vector) ster.elementAt(8) != null) {

            if (((Vector) ster.elementAt(8)).size() > 0) {

                extraRows = (Vector) toWeightTables((Vector) ster.elementAt(8));


            } else {
                init();
            }

            applyAllRules();

        }

    }

    public final void loadFooter(File f) {

        Vector ster = new FileSerializer().readParts(f, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 1});


        if ((Vector) ster.elementAt(9) != null) {

            if (((Vector) ster.elementAt(9)).size() > 0) {

                sizeTables = (Vector) toWeightTables((Vector) ster.elementAt(9));


            } else {
                init();
            }

            applyAllRules();

        }

    }

    public final void loadHeader(File f) {

        Vector ster = new FileSerializer().readParts(f,
                new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1});


        if ((Vector) ster.elementAt(15) != null) {

            if (((Vector) ster.elementAt(15)).size() > 0) {

                groupsO = (Vector) toWeightTables((Vector) ster.elementAt(15));


            } else {
                init();
            }

            applyAllRules();

        }

    }

    public final void loadBlock(File f, int i, boolean all) {

        loadBlockAt(f, i, counter);

        if (all) {

            for (int row = counter + 1; row < currentIndex + 1; row++) {
                loadBlockAt(f, i, row);
            }
        }


    }

    public final void loadBlockAt(File f, int i, int record) {

        Vector ster = new FileSerializer().readParts(f,
                new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1});


        if ((Vector) ster.elementAt(12) != null) {
            Vector a = toConfigGroups((Vector) ster.elementAt(10));
            Vector b = toConfigGroups((Vector) ster.elementAt(11));
            Vector c = toConfigGroups((Vector) ster.elementAt(12));
            Vector block = (Vector) a.elementAt(i);
            Vector cols = (Vector) b.elementAt(i);
            Vector margins = (Vector) c.elementAt(i);

            resetConfigs(block);
            resetConfigs(cols);
            resetConfigs(margins);

            setGroupsK(block, record);

            setCache(cols, record);

            setCenterItems(margins, record);

            applyAllRules();

            updateAllLevels();

        }

    }

    // Puts every loaded entry back to its default pages, texts and titles.
    private void resetConfigs(Vector block) {

        ReportConfig g = null;

        for (int k = 0; k < block.size(); k++) {
            g = (ReportConfig) block.elementAt(k);


            g.setPages(0);
            g.setEndPage(0);
            g.setSuffix(StringDecoder.decode(2342));
            g.setFormat(StringDecoder.decode(2279));


            g.setNameAt(StringDecoder.decode(2384), 0);
            g.setNameAt(StringDecoder.decode(2357), 1);
            g.setNameAt(StringDecoder.decode(2393), 2);

            g.setColumnTitle(StringDecoder.decode(2357), 0);
            g.setColumnTitle(StringDecoder.decode(2366), 1);
            g.setColumnTitle(StringDecoder.decode(2375), 2);

        }

    }

    public final void loadBorders(File f) {

        Vector ster = new FileSerializer().readParts(f,
                new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1});


        if ((Vector) ster.elementAt(24) != null) {
            Vector a = (Vector) ster.elementAt(24);

            mergeLines(a, true);

        }

    }

    public final void loadTotals(File f) {

        Vector ster = new FileSerializer().readParts(f,
                new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1});


        if ((Vector) ster.elementAt(13) != null) {
            Vector a = (Vector) ster.elementAt(13);

            addLinks(a);

        }

    }

    public void saveState(File fc) {

        if (limited) {
            return;
        }

        int i;

        try {

            Vector ster = new Vector();

            Vector settings = new Vector();

            settings.addElement(new Integer(defaultLimit));
            settings.addElement(new Integer(currentIndex));
            settings.addElement(new Integer(counter));
            settings.addElement(new Integer(activeColumn));
            settings.addElement(new Integer(lastIndex));
            settings.addElement(categoryKey);
            settings.addElement(new Integer(count));

            settings.addElement((int[]) flagsP.clone());
            settings.addElement((int[]) sortFlags.clone());
            settings.addElement((int[]) defaultWeights.clone());
            settings.addElement((int[]) indexMap.clone());
            settings.addElement(nameFirst);
            settings.addElement(nameSecond);

            settings.addElement((int[]) putIndex.clone());
            settings.addElement(new Integer(removeCount));

            settings.addElement((boolean[]) enabledFlags.clone());
            settings.addElement((boolean[]) colFlags.clone());

            settings.addElement(new Integer(firstCap));
            settings.addElement(new Integer(annotationCount));

            settings.addElement((boolean[]) fixedFlags.clone());

            settings.addElement((int[]) elementLevels.clone());

            settings.addElement((String[]) captions2.clone());
            settings.addElement(keyText);

            settings.addElement((String[]) displayNames.clone());

            settings.addElement(nameFifth);
            settings.addElement(nameSixth);

            settings.addElement(new Boolean(GlobalState.isPrintFlag()));

            settings.addElement((boolean[]) enabledFlagsRemove.clone());

            settings.addElement(new Integer(replaceCount));
            settings.addElement(creator);

            settings.addElement((int[]) replaceCounts.clone());
            settings.addElement(new Integer(setCount));
            settings.addElement(new Boolean(charFlag));

            settings.addElement(new Boolean(GlobalState.isFinished()));

            settings.addElement((boolean[]) hiddenFlags.clone());

            settings.addElement((String[]) blanks.clone());

            ster.addElement(settings);

            ster.addElement((Vector) auxRows.clone());

            ster.addElement((Vector) numbers.clone());

            ster.addElement((Vector) blocksByPage.clone());

            ster.addElement((Vector) columnsByPage.clone());

            ster.addElement((Vector) groupArrays.clone());


            ster.addElement((Vector) bordersByPage.clone());


            ster.addElement((Vector) tertiaryArrays.clone());


            ster.addElement((Vector) weightVectors(extraRows, 0));
            ster.addElement((Vector) weightVectors(sizeTables, 1));
            ster.addElement((Vector) configVectors(groupsK));
            ster.addElement((Vector) configVectors(cache));
            ster.addElement((Vector) configVectors(centerItems));

            if (!isSplitCategory()) {
                ster.addElement(new Vector());
            } else {
                ster.addElement((Vector) cloneBlockLists(true));
            }

            ster.addElement((Vector) keys.clone());


            ster.addElement((Vector) weightVectors(groupsO, 2));
            ster.addElement((Vector) levelArrays.clone());

            // Slot 17 holds the entered result rows, slots 18 to 22 their time field grids; slot 23
            // is kept empty.
            ster.addElement((Vector) rawRows.clone());
            ster.addElement((Vector) slotsFour.clone());
            ster.addElement((Vector) slotsTwo.clone());
            ster.addElement((Vector) slotsFive.clone());
            ster.addElement((Vector) slotsColumnTwo.clone());
            ster.addElement((Vector) slotsDefault.clone());
            ster.addElement(new Vector());

            ster.addElement((Vector) lineVectors(allRows));

            Vector xref = new Vector();

            xref.addElement(lineTable(allCells, true, true));
            ster.addElement(xref);


            if (isSplitCategory()) {
                extraTables.setElementAt(buildPageTable(), counter);
            } else {
                extraTables.setElementAt(lineTable(baseCells, false, true), counter);
            }

            for (i = 0; i < currentIndex + 1; i++) {

                Vector ter = new Vector();

                ter.addElement((Hashtable) extraTables.elementAt(i));

                ster.addElement(ter);
            }


            if ((fc != null) && (ster.size() >= (27 + currentIndex))) {

                new FileSerializer().write(ster, fc);
            }

        } catch (Exception f) {
            // A partly written file is removed, so nothing is copied over the document.
            if (fc != null) fc.delete();
        }

    }

    /**
     * Empties the lists that restoreState fills by appending, so nothing of the state before it
     * stays among the restored lines, blocks and level tables.
     */
    private void clearState() {
        allRows.removeAllElements();
        allCells.removeAllElements();
        activeNodes.removeAllElements();
        baseCells.removeAllElements();
        blocks.removeAllElements();
        activeGroups.removeAllElements();
        extras.removeAllElements();
        extraTables.removeAllElements();
    }

    @SuppressWarnings("unchecked")
    public void restoreState(File fc) {
        int i;

        clearState();

        Vector ster = new FileSerializer().read(fc);

        Vector q = (Vector) ster.elementAt(0);

        defaultLimit = ((Integer) q.elementAt(0)).intValue();

        currentIndex = ((Integer) q.elementAt(1)).intValue();

        counter = ((Integer) q.elementAt(2)).intValue();

        activeColumn = ((Integer) q.elementAt(3)).intValue();

        lastIndex = ((Integer) q.elementAt(4)).intValue();

        categoryKey = (String) q.elementAt(5);

        count = ((Integer) q.elementAt(6)).intValue();

        // Older files hold fewer settings; each block is read only when present.
        if (q.size() > 7) {

            flagsP = (int[]) q.elementAt(7);
            sortFlags = (int[]) q.elementAt(8);
            defaultWeights = (int[]) q.elementAt(9);
        }


        if (q.size() > 10) {
            indexMap = (int[]) q.elementAt(10);
        }

        if (q.size() > 12) {
            nameFirst = (String) q.elementAt(11);
            nameSecond = (String) q.elementAt(12);
        }

        if (q.size() > 14) {
            putIndex = (int[]) q.elementAt(13);
            removeCount = ((Integer) q.elementAt(14)).intValue();
        }

        if (q.size() > 18) {
            enabledFlags = (boolean[]) q.elementAt(15);
            colFlags = (boolean[]) q.elementAt(16);
            firstCap = ((Integer) q.elementAt(17)).intValue();
            annotationCount = ((Integer) q.elementAt(18)).intValue();
        }

        if (q.size() > 19) {
            fixedFlags = (boolean[]) q.elementAt(19);
        }

        if (q.size() > 20) {
            elementLevels = (int[]) q.elementAt(20);
        }

        if (q.size() > 22) {
            captions2 = (String[]) q.elementAt(21);
            keyText = (String) q.elementAt(22);
        }

        if (q.size() > 23) {
            displayNames = (String[]) q.elementAt(23);
        }

        if (q.size() > 25) {

            nameFifth = (String) q.elementAt(24);
            nameSixth = (String) q.elementAt(25);
        }

        if (q.size() > 26) {
            GlobalState.setPrintFlag(((Boolean) q.elementAt(26)).booleanValue());
        }

        if (q.size() > 28) {
            enabledFlagsRemove = (boolean[]) q.elementAt(27);
            replaceCount = ((Integer) q.elementAt(28)).intValue();
        }

        if (q.size() > 29) {
            creator = (String) q.elementAt(29);
        }

        if (q.size() > 32) {
            replaceCounts = (int[]) q.elementAt(30);
            setCount = ((Integer) q.elementAt(31)).intValue();

            charFlag = ((Boolean) q.elementAt(32)).booleanValue();
        }

        if (q.size() > 33) {
            GlobalState.setDirty(((Boolean) q.elementAt(33)).booleanValue());
        }

        if (q.size() > 34) {
            hiddenFlags = (boolean[]) q.elementAt(34);
        }

        if (q.size() > 35) {
            blanks = (String[]) q.elementAt(35);
        }

        auxRows = (Vector) ster.elementAt(1);


        numbers = (Vector) ster.elementAt(2);

        blocksByPage = (Vector) ster.elementAt(3);

        columnsByPage = (Vector) ster.elementAt(4);

        addStoredColumns();


        dirty = false;

        groupArrays = (Vector) ster.elementAt(5);


        bordersByPage = (Vector) ster.elementAt(6);


        tertiaryArrays = (Vector) ster.elementAt(7);


        extraRows = (Vector) toWeightTables((Vector) ster.elementAt(8));

        sizeTables = (Vector) toWeightTables((Vector) ster.elementAt(9));

        groupsK = (Vector) toConfigGroups((Vector) ster.elementAt(10));
        cache = (Vector) toConfigGroups((Vector) ster.elementAt(11));
        centerItems = (Vector) toConfigGroups((Vector) ster.elementAt(12));

        if (isSplitCategory()) {
            blocks = (Vector) toBlocks((Vector) ster.elementAt(13), true);
        }

        keys = (Vector) ster.elementAt(14);


        if ((Vector) ster.elementAt(15) != null) {

            if (((Vector) ster.elementAt(15)).size() > 0) {

                groupsO = (Vector) toWeightTables((Vector) ster.elementAt(15));


            } else {
                init();
            }

        }

        levelArrays = (Vector) ster.elementAt(16);

        Vector x;

        for (i = 17; i < 24; i++) {
            x = (Vector) ster.elementAt(i);
        }

        rawRows = (Vector) ster.elementAt(17);
        slotsFour = (Vector) ster.elementAt(18);
        slotsTwo = (Vector) ster.elementAt(19);
        slotsFive = (Vector) ster.elementAt(20);
        slotsColumnTwo = (Vector) ster.elementAt(21);
        slotsDefault = (Vector) ster.elementAt(22);

        addLines((Vector) ster.elementAt(24));

        if (!isYearCategory() && (ster.size() > 25)) {
            Vector xr = (Vector) ster.elementAt(25);

            applyTable((Hashtable) xr.elementAt(0), allRows, 0, true);
        }

        System.gc();

        if (ster.size() > 26) {

            for (i = 26; i < ster.size(); i++) {
                x = (Vector) ster.elementAt(i);

                extraTables.addElement((Hashtable) x.elementAt(0));
            }
        }

        if (isSplitCategory()) {
            applyTable((Hashtable) extraTables.elementAt(counter), allRows, 2, true);
            refreshActiveGroups();

        } else {
            applyTableAt(counter, true);
            refreshActiveNodes();
            refreshSelectedNodes();
        }


        if (defaultLimit < 501) {
            assignSprints();
        }

        refreshFontSize();

        if (captions2[2].length() == 0) {
            captions2[2] = lastIndex + "";
        }

        if (!isValid()) {
            GlobalState.setPrintFlag(new Boolean(false).booleanValue());
        }

        computeElementLevels();

        refreshTotals();

        applyAllRules();
        updateAllLevels();

        if (isGenderH() || isGenderA() || isGenderC()) {
            refreshAll();
        }

        System.gc();

    }
      protected String label = StringDecoder.decode(10117);
      protected String[] bucketLabels = {StringDecoder.decode(10301), StringDecoder.decode(10318), "", "", "", "", "", "", "", "", "", ""};
      protected String[] tertiaryLabels = {StringDecoder.decode(10333), StringDecoder.decode(10340), StringDecoder.decode(10357), StringDecoder.decode(10376), "", "", "", "", "", "", "",
            ""};
      protected String[] extraLabels = {StringDecoder.decode(10457), StringDecoder.decode(10472), StringDecoder.decode(10495), StringDecoder.decode(10514), StringDecoder.decode(10531), "", "", "",
            "", "", "", ""};
      protected String[] wideLabels = {StringDecoder.decode(10712), "", "", "", StringDecoder.decode(10715), "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", ""};
      protected String[] wideValues = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            ""};
      protected int rowCount;
      protected int columnCount;
      protected int offset;
      protected int[] primaryOrder = {1, 0, 1};
      protected int[] secondaryOrder = {1, 0, 1};
      protected int[] columnMap = {0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};
      protected String currentText = new String();
      private int capacity = 800;
      protected Vector history = new Vector();
      protected Vector layouts = new Vector();
      private Vector pending = new Vector();

      /**
       * Outside the split category configs and default cells use the full cell names.
       */
      protected boolean isFullMode() {
         return !this.isSplitCategory();
      }

      public ReportConfig createConfig(boolean enabled) {
         ReportConfig config = new ReportConfig(enabled, this.isFullMode());
         if(this.isSplitCategory()) {
            config.setLevel(1);
         }

         return config;
      }

      protected ReportConfig createIndexedConfig(int index, boolean enabled) {
         ReportConfig config = new ReportConfig(index, enabled, this.isFullMode());
         if(this.isSplitCategory()) {
            config.setLevel(1);
         }

         return config;
      }

      public ReportLine newLine() {
         return new ReportLine();
      }

      protected ReportLine lineFromVector(Vector values, boolean complete) {
         return new ReportLine(values, complete);
      }

      public ReportLine lineFromFields(String first, String second, String third, String fourth, String fifth) {
         return new ReportLine(first, second, third, fourth, fifth);
      }

      protected final void addLines(Vector rows) {
         ReportLine line = null;

         for(int i = 0; i < rows.size(); ++i) {
            line = this.lineFromVector((Vector)rows.elementAt(i), true);
            this.allRows.addElement(line);
         }

      }

      protected void addLinks(Vector source) {
         Vector visible = this.toBlocks(source, true);
         PageSet original = null;
         PageSet copy = null;

         for(int i = 0; i < visible.size(); ++i) {
            original = (PageSet)visible.elementAt(i);
            copy = this.newSegment(this.isGenderD());
            copy.setStartCode(Integer.valueOf(this.currentIndex));
            copy.setLabel(original.getLabel());
            copy.setSurname(original.getSurname());
            copy.setDepartment(original.getDepartment());
            copy.setTypeCode(original.getTypeCode());
            copy.setJobTitle(original.getJobTitle());
            copy.setKey(original.getKey());
            this.attachLink(copy);
            this.blocks.addElement(copy);
         }

      }

      private void mergeLines(Vector rows, boolean insert) {
         ReportLine line = null;
         boolean blank = true;
         int i = 0;
         boolean wasEmpty = this.allRows.size() == 0;

         while(i < rows.size()) {
            blank = false;
            line = this.lineFromVector((Vector)rows.elementAt(i), false);
            this.applyFormat(line);
            if(line.getComment().length() == 0 && line.getSurname().length() == 0) {
               blank = true;
            }

            if(!blank && insert && this.allRows.size() < 2000 && !this.hasLine(line)) {
               // The new line goes before the current last element, so the last line always stays
               // at the end; into a document that had no lines, the lines are appended in order.
               this.allRows.insertElementAt(line, wasEmpty ? this.allRows.size() : this.allRows.size() - 1);
            }

            ++i;
         }

      }

      public final boolean hasLine(ReportLine candidate) {
         ReportLine line = null;

         for(int i = 0; i < this.allRows.size(); ++i) {
            line = (ReportLine)this.allRows.elementAt(i);
            if(line.matchesField(candidate, 0)) {
               return true;
            }
         }

         return false;
      }

      protected final void applyTable(Hashtable table, Vector targets, int mode, boolean merge) {
         ReportLine line = null;
         Vector values = null;

         for(int i = 0; i < targets.size(); ++i) {
            line = (ReportLine)targets.elementAt(i);
            if(table.containsKey(line.getSecondaryType())) {
               values = (Vector)table.get(line.getSecondaryType());
               if(mode == 0) {
                  line.fromCountVector(values);
                  this.applyFormat(line);
                  this.allCells.addElement(line);
               } else if(mode == 1) {
                  line.fromNameVector(values, merge);
               } else if(mode == 2) {
                  line.fromOwnerVector(values);
               }
            }
         }

      }

      protected final void applyTableAt(int index, boolean merge) {
         this.applyTable((Hashtable)this.extraTables.elementAt(index), this.allCells, 1, merge);
      }

      public final void updateCounts(int index) {
         Hashtable table = (Hashtable)this.extraTables.elementAt(index);
         ReportLine line = null;

         for(int i = 0; i < this.allCells.size(); ++i) {
            line = (ReportLine)this.allCells.elementAt(i);
            if(this.resolveTable(line).getFlagEnabled()) {
               if(table.containsKey(line.getSecondaryType())) {
                  Vector values = (Vector)table.get(line.getSecondaryType());
                  if(values.size() > 1) {
                     line.setLineCount((Integer)values.elementAt(1));
                  }
               } else {
                  line.setLineCount(new Integer(0));
               }
            }
         }

      }

      /**
       * Counts the active lines that hold a result into the level's summary config; reads no line
       * config, so it runs before updateAllLevels gives the configs back.
       */
      public final void refreshTotals() {
         this.countLongTexts();
      }

      protected final Vector toWeightTables(Vector rows) {
         Vector result = new Vector();

         for(int i = 0; i < rows.size(); ++i) {
            Vector row = (Vector)rows.elementAt(i);
            result.addElement(new WeightTable(row));
         }

         return result;
      }

      protected Vector toConfigGroups(Vector groups) {
         Vector result = new Vector();

         for(int i = 0; i < groups.size(); ++i) {
            Vector group = (Vector)groups.elementAt(i);
            Vector configs = new Vector();

            for(int j = 0; j < group.size(); ++j) {
               Vector row = (Vector)group.elementAt(j);
               configs.addElement(configFromVector(row));
            }

            result.addElement(configs);
         }

         return result;
      }

      /** A config read back from its saved values. */
      protected ReportConfig configFromVector(Vector row) {
         return new ReportConfig(row);
      }

      protected final Vector weightVectors(Vector tables, int kind) {
         Vector result = new Vector();

         for(int i = 0; i < tables.size(); ++i) {
            WeightTable table = (WeightTable)tables.elementAt(i);
            if(kind == 0) {
               result.addElement(((Vector)table.getLowValues().clone()));
            } else if(kind == 1) {
               result.addElement(((Vector)table.getMidValues().clone()));
            } else {
               result.addElement(((Vector)table.getHighValues().clone()));
            }
         }

         return result;
      }

      protected final Vector configVectors(Vector groups) {
         Vector result = new Vector();

         for(int i = 0; i < groups.size(); ++i) {
            Vector group = (Vector)groups.elementAt(i);
            Vector values = new Vector();

            for(int j = 0; j < group.size(); ++j) {
               values.addElement(((Vector)((ReportConfig)group.elementAt(j)).getValues().clone()));
            }

            result.addElement(values);
         }

         return result;
      }

      protected final Vector lineVectors(Vector source) {
         Vector result = new Vector();
         ReportLine line = null;

         for(int i = 0; i < source.size(); ++i) {
            line = (ReportLine)source.elementAt(i);
            result.addElement(((Vector)line.toNameVector(true).clone()));
         }

         return result;
      }

      protected final Hashtable lineTable(Vector source, boolean all, boolean full) {
         Hashtable table = new Hashtable();
         ReportLine line = null;

         for(int i = 0; i < source.size(); ++i) {
            line = (ReportLine)source.elementAt(i);
            if(all) {
               table.put(line.getSecondaryType(), (Vector)line.toCountVector(full).clone());
            } else if(line.isActive()) {
               table.put(line.getSecondaryType(), (Vector)line.toVector(full).clone());
            }
         }

         return table;
      }

      public final void rebuildCells() {
         this.setCache(this.buildDefaultCells(), this.counter);
         this.updateAllLevels();
         this.refreshTotals();
         this.setDirty(true);
      }

      protected final Vector buildDefaultCells() {
         Vector cells = null;
         if(this.isFullMode()) {
            cells = this.buildCells((Vector)null, true);
         } else {
            cells = this.buildCells((Vector)null, false);
         }

         return cells;
      }

      protected Vector buildCells(Vector base, boolean full) {
         Vector cells = new Vector();
         Vector values = null;
         ReportConfig config = null;
         int count = this.cellNames.length;
         if(full) {
            count = this.fullCellNames.length;
         }

         for(int i = 0; i < count; ++i) {
            values = new Vector();
            if(full) {
               values.addElement(this.fullCellNames[i]);
               values.addElement(new Integer(this.fullLowerBounds[i]));
               values.addElement(new Integer(this.fullUpperBounds[i]));
            } else {
               values.addElement(this.cellNames[i]);
               values.addElement(new Integer(this.lowerBounds[i]));
               values.addElement(new Integer(this.upperBounds[i]));
            }

            // odd cells get the alternate marker
            if(i != 0 && i % 2 != 0) {
               values.addElement(new String(StringDecoder.decode(12597)));
            } else {
               values.addElement(new String(StringDecoder.decode(12595)));
            }

            config = this.cellConfig(values, i + 1);
            if(this.isSplitCategory()) {
               config.setLevel(1);
            }

            cells.addElement(config);
         }

         return cells;
      }

      /** The config of a default cell; the sheet edition's cells are ScoreSettings. */
      protected ReportConfig cellConfig(Vector values, int index) {
         return new ReportConfig(values, index, this.columnConfig, this.fallbackWeights, this.colFormat, this.isFullMode());
      }

      public final Object[][] rowTable(int source, int sortBy, boolean editable) {
         Vector data = new Vector();
         int width = 4;
         if(source == 0) {
            data = this.getPrimary();
         } else if(source == 1) {
            data = this.getSecondary();
         } else if(source == 2) {
            data = this.getBucket();
         }

         if(data.size() > 0) {
            Vector first = (Vector)data.elementAt(0);
            Vector second = (Vector)data.elementAt(1);
            Vector third = (Vector)data.elementAt(2);
            Vector suffixes = new Vector();
            Vector extraColumn = new Vector();
            if(source == 1 && this.isSplitCategory()) {
               suffixes = (Vector)data.elementAt(1);
               second = (Vector)data.elementAt(2);
               third = (Vector)data.elementAt(3);
            }

            if(this.isExtended()) {
               if(data.size() > 3) {
                  extraColumn = (Vector)data.elementAt(3);
               }

               width = 5;
            }

            Sorter sorter = new Sorter();
            int[] order = new int[first.size()];
            if(sortBy == 0) {
               order = this.sortedOrder(sorter, first, false);
            } else if(sortBy == 1) {
               order = this.sortedOrder(sorter, second, true);
            } else {
               for(int i = 0; i < first.size(); ++i) {
                  order[i] = i;
               }
            }

            Object[][] rows = new Object[first.size()][width];

            for(int i = 0; i < rows.length; ++i) {
               if(this.isExtended()) {
                  if(extraColumn.size() == first.size()) {
                     rows[i][0] = extraColumn.elementAt(order[i]);
                  } else {
                     rows[i][0] = "";
                  }

                  rows[i][1] = first.elementAt(order[i]);
                  rows[i][2] = second.elementAt(order[i]);
                  rows[i][3] = third.elementAt(order[i]);
                  if(editable) {
                     rows[i][4] = "";
                  } else {
                     rows[i][4] = StringDecoder.decode(15842);
                  }
               } else if(source == 1 && this.isSplitCategory()) {
                  rows[i][0] = first.elementAt(order[i]) + StringDecoder.decode(2260) + suffixes.elementAt(order[i]);
                  if(((String)rows[i][0]).trim().equals(StringDecoder.decode(2260))) {
                     rows[i][0] = "";
                  }

                  rows[i][1] = second.elementAt(order[i]);
                  rows[i][2] = third.elementAt(order[i]);
                  if(editable) {
                     rows[i][3] = "";
                  } else {
                     rows[i][3] = StringDecoder.decode(15842);
                  }
               } else {
                  rows[i][0] = first.elementAt(order[i]);
                  rows[i][1] = second.elementAt(order[i]);
                  rows[i][2] = third.elementAt(order[i]);
                  if(editable) {
                     rows[i][3] = "";
                  } else {
                     rows[i][3] = StringDecoder.decode(15842);
                  }
               }
            }

            return rows;
         } else {
            return new Object[0][0];
         }
      }

      // Sorts the entries that parse as dates (or positive numbers) and appends the rest in their original order.
      private int[] sortedOrder(Sorter sorter, Vector values, boolean byDate) {
         DateFormatter dateParser = new DateFormatter();
         Vector parsed = new Vector();
         Vector rest = new Vector();

         for(int i = 0; i < values.size(); ++i) {
            if(byDate && dateParser.parseDate((String)values.elementAt(i)) != null) {
               parsed.addElement(values.elementAt(i));
            } else if(!byDate && this.toInteger(values.elementAt(i)).intValue() > 0) {
               parsed.addElement(values.elementAt(i));
            } else {
               rest.addElement(values.elementAt(i));
            }
         }

         Date[] dates = new Date[parsed.size()];
         Integer[] numbers = new Integer[parsed.size()];
         int[] parsedIndexes = new int[parsed.size()];
         int[] restIndexes = new int[rest.size()];
         int parsedCount = 0;
         int restCount = 0;

         int i;
         Date date;
         Integer number;
         for(i = 0; i < values.size(); ++i) {
            date = dateParser.parseDate((String)values.elementAt(i));
            number = this.toInteger(values.elementAt(i));
            if(byDate && date != null) {
               dates[parsedCount] = date;
               parsedIndexes[parsedCount] = i;
               ++parsedCount;
            } else if(!byDate && number.intValue() > 0) {
               numbers[parsedCount] = number;
               parsedIndexes[parsedCount] = i;
               ++parsedCount;
            } else {
               restIndexes[restCount] = i;
               ++restCount;
            }
         }

         if(byDate) {
            sorter.sortDates(dates, parsedIndexes);
         } else {
            sorter.sortNumbers(numbers, parsedIndexes);
         }

         int[] order = new int[values.size()];

         for(i = 0; i < parsed.size(); ++i) {
            order[i] = parsedIndexes[i];
         }

         for(i = 0; i < rest.size(); ++i) {
            order[i + parsed.size()] = restIndexes[i];
         }

         return order;
      }

      public final Object[][] summaryTable(int sortBy, boolean editable) {
         Vector data = this.getTertiary();
         if(data.size() > 0) {
            Vector first = (Vector)data.elementAt(0);
            Vector seventh = (Vector)data.elementAt(6);
            Sorter sorter = new Sorter();
            int[] order = new int[first.size()];
            if(sortBy == 0) {
               order = this.sortedOrder(sorter, first, false);
            } else {
               for(int i = 0; i < first.size(); ++i) {
                  order[i] = i;
               }
            }

            Object[][] rows = new Object[first.size()][3];

            for(int i = 0; i < rows.length; ++i) {
               rows[i][0] = first.elementAt(order[i]) + "";
               rows[i][1] = seventh.elementAt(order[i]) + "";
               if(editable) {
                  rows[i][2] = "";
               } else {
                  rows[i][2] = StringDecoder.decode(15842);
               }
            }

            return rows;
         } else {
            return new Object[0][0];
         }
      }

      public final Object[][] detailTable(int sortBy, boolean editable) {
         Vector data = this.getTertiary();
         if(data.size() > 0) {
            Vector first = (Vector)data.elementAt(0);
            Vector second = (Vector)data.elementAt(1);
            Vector third = (Vector)data.elementAt(2);
            Vector fourth = (Vector)data.elementAt(3);
            Vector fifth = (Vector)data.elementAt(4);
            Sorter sorter = new Sorter();
            int[] order = new int[first.size()];
            if(sortBy == 0) {
               order = this.sortedOrder(sorter, first, false);
            } else {
               for(int i = 0; i < first.size(); ++i) {
                  order[i] = i;
               }
            }

            Object[][] rows = new Object[first.size()][3];

            for(int i = 0; i < rows.length; ++i) {
               rows[i][0] = first.elementAt(order[i]) + "";
               rows[i][1] = second.elementAt(order[i]) + StringDecoder.decode(3501) + third.elementAt(order[i]) + StringDecoder.decode(3501) + fourth.elementAt(order[i]) + StringDecoder.decode(3501) + fifth.elementAt(order[i]);
               if(editable) {
                  rows[i][2] = "";
               } else {
                  rows[i][2] = StringDecoder.decode(15842);
               }
            }

            return rows;
         } else {
            return new Object[0][0];
         }
      }

      public final Object[][] fullTable(int sortBy, boolean editable) {
         Vector data = this.getTertiary();
         if(data.size() > 0) {
            Vector first = (Vector)data.elementAt(0);
            Vector second = (Vector)data.elementAt(1);
            Vector third = (Vector)data.elementAt(2);
            Vector fourth = (Vector)data.elementAt(3);
            Vector fifth = (Vector)data.elementAt(4);
            Vector sixth = (Vector)data.elementAt(5);
            Vector last = (Vector)data.elementAt(6);
            Vector linked = null;
            if(this.isSplitCategory()) {
               linked = (Vector)data.elementAt(6);
               last = (Vector)data.elementAt(7);
            }

            Sorter sorter = new Sorter();
            int[] order = new int[first.size()];
            if(sortBy == 0) {
               order = this.sortedOrder(sorter, first, false);
            } else {
               for(int i = 0; i < first.size(); ++i) {
                  order[i] = i;
               }
            }

            Object[][] rows = new Object[first.size()][4];

            for(int i = 0; i < rows.length; ++i) {
               if(this.isSplitCategory()) {
                  rows[i][0] = first.elementAt(order[i]) + StringDecoder.decode(2260) + second.elementAt(order[i]);
                  rows[i][1] = third.elementAt(order[i]) + StringDecoder.decode(3501) + fourth.elementAt(order[i]) + StringDecoder.decode(3501) + fifth.elementAt(order[i]) + StringDecoder.decode(3501) + sixth.elementAt(order[i]) + StringDecoder.decode(3501) + linked.elementAt(order[i]);
                  if(((String)rows[i][0]).trim().equals(StringDecoder.decode(2260))) {
                     rows[i][0] = "";
                  }
               } else {
                  rows[i][0] = first.elementAt(order[i]) + "";
                  rows[i][1] = second.elementAt(order[i]) + StringDecoder.decode(3501) + third.elementAt(order[i]) + StringDecoder.decode(3501) + fourth.elementAt(order[i]) + StringDecoder.decode(3501) + fifth.elementAt(order[i]) + StringDecoder.decode(3501) + sixth.elementAt(order[i]);
               }

               rows[i][2] = last.elementAt(order[i]);
               if(editable) {
                  rows[i][3] = "";
               } else {
                  rows[i][3] = StringDecoder.decode(15842);
               }
            }

            return rows;
         } else {
            return new Object[0][0];
         }
      }

      public final void setLevelAll(int level) {
         for(int i = 0; i < this.getGroupsE().size(); ++i) {
            ((ReportConfig)this.getGroupsE().elementAt(i)).setLevel(level);
         }

         for(int i = 0; i < this.headerRows().size(); ++i) {
            ((ReportConfig)this.headerRows().elementAt(i)).setLevel(level);
         }

         ((ReportConfig)this.getGroupsG().elementAt(0)).setLevel(level);
      }

      public Vector getVisibleRows(boolean ignored) {
         return this.getVisibleRowList();
      }

      public Vector getVisibleRowList() {
         return (Vector)(this.isSplitCategory()?this.activeGroups:this.activeNodes);
      }

      public final Vector getLines() {
         return (Vector)(this.isSplitCategory()?this.getLinks():this.allRows);
      }

      public final void setMasterPages(Vector links) {
         this.blocks = links;
      }

      public final Vector getLinks() {
         return this.blocks;
      }

      public Vector getDetailPages() {
         return this.activeGroups;
      }

      public final void setDetailPages(Vector filteredRows) {
         this.activeGroups = filteredRows;
      }

      public final Vector getExtras() {
         return this.extras;
      }

      protected final void attachAllLinks() {
         for(int i = 0; i < this.blocks.size(); ++i) {
            this.attachLink((PageSet)this.blocks.elementAt(i));
         }

      }

      public final void attachLink(PageSet link) {
         Vector configs = this.getGroupsE();

         for(int i = 0; i < configs.size(); ++i) {
            ReportConfig config = (ReportConfig)configs.elementAt(i);
            if(link.getKey().equals(config.getKey())) {
               link.setConfig(config);
               return;
            }

            if(link.getConfig() != null && link.getConfig().equals(config) && !link.getKey().equals(config.getKey())) {
               link.setKey(config.getKey());
               return;
            }
         }

         link.setConfig(this.blankEntry);
      }

      public final PageSet findLink(String id) {
         PageSet link = null;
         if(id.length() > 0) {
            for(int i = 0; i < this.blocks.size(); ++i) {
               link = (PageSet)this.blocks.elementAt(i);
               if(link.getId().toString().equals(id)) {
                  return link;
               }
            }
         }

         return null;
      }
	protected Vector pendingGroups = new Vector();
	protected Vector highRows = new Vector();
	protected Vector rowBuffer = new Vector();
	protected Vector chainRows = new Vector();

	public final void assignPageSet( ReportLine entry, String text ) {
		PageSet block = null;
		PageSet segment = findLink( entry.getOwnerName() );
		if( segment != null ) {
			segment.removePage( entry );
		}
		if( text.length() == 0 ) {
			return;
		}
		for( int i = 0; i < blocks.size(); i++ ) {
			block = (PageSet) blocks.elementAt( i );
			String sectionTitle = block.describe();
			if( sectionTitle.equals( text ) ) {
				if( block.getPageId().intValue() == 0 ) {
					count++;
					block.setPageId( new Integer( count ) );
				}
				if( entry.getSecondaryType().intValue() == 0 ) {
					count++;
					entry.setSecondaryType( new Integer( count ) );
				}
				block.addPage( entry );
				break;
			}
		}
	}

	protected final void relinkPages() {
		PageSet segment = null;
		ReportLine entry = null;
		for( int i = 0; i < allRows.size(); i++ ) {
			entry = (ReportLine) allRows.elementAt( i );
			if( entry.getOwnerName().length() > 0 ) {
				for( int j = 0; j < blocks.size(); j++ ) {
					segment = (PageSet) blocks.elementAt( j );
					String ownerLabel = segment.getPageId().toString();
					if( ownerLabel.equals( entry.getOwnerName() ) ) {
						segment.setPage( entry, entry.getOwnerId().intValue() - 1 );
						break;
					}
				}
			}
		}
	}

	protected final Hashtable buildPageTable() {
		Hashtable pageTable = new Hashtable();
		ReportLine entry = null;
		for( int i = 0; i < allRows.size(); i++ ) {
			entry = (ReportLine) allRows.elementAt( i );
			if( entry.getOwnerName().length() > 0 ) {
				pageTable.put( entry.getSecondaryType(), (Vector) entry.toOwnerVector().clone() );
			}
		}
		return pageTable;
	}

	protected final Vector toBlocks( Vector linked, boolean preserveSegment ) {
		PageSet segment = null;
		Vector final_blocks = new Vector();
		Vector buffer = null;
		for( int i = 0; i < linked.size(); i++ ) {
			buffer = (Vector) linked.elementAt( i );
			segment = newSegmentFrom( buffer, preserveSegment, preserveSegment );
			attachLink( segment );
			final_blocks.addElement( segment );
		}
		return final_blocks;
	}

	protected final Vector cloneBlockLists( boolean preserveSegment ) {
		Vector blocks_clone = new Vector();
		PageSet segment = null;
		for( int i = 0; i < blocks.size(); i++ ) {
			segment = (PageSet) blocks.elementAt( i );
			blocks_clone.addElement( (Vector) segment.toVector( preserveSegment, true ).clone() );
		}
		return blocks_clone;
	}

	/**
	 * Groups the rows into lines; consecutive groups sharing the same
	 * secondary cell end up in the same line.
	 */
	public final Vector splitIntoLines(int weightNumber, Vector rows) {
		ReportLine entry = null;
		RecordQuery sort = new RecordQuery();
		Vector finditem = new Vector(), rowset = new Vector(), splitted = new Vector(),
			outerSet, innerSet = null, resultset = null,
			tempset = null, combiset = null, pageset = null;
		ReportConfig lastCell;
		int sortfield = 6;
		if( getText().startsWith( StringDecoder.decode( 4296 ) ) ) {
			sortfield = 14;
		}
		finditem = sort.query( rows, weightNumber, 43, 0, sortfield );
		for( int i = 0; i < finditem.size(); i++ ) {
			outerSet = (Vector) finditem.elementAt( i );
			if( outerSet.size() > 0 ) {
				entry = (ReportLine) outerSet.elementAt( 0 );
				if( i == 0 ) {
					lastCell = getSecondaryCell( entry );
				} else {
					tempset = (Vector) finditem.elementAt( i - 1 );
					lastCell = getSecondaryCell( (ReportLine) tempset.elementAt( 0 ) );
				}
				if( entry.getSlotLevel() == 1 || entry.getSlotLevel() == 2 ) {
					combiset = sort.select( outerSet, 44 );
					resultset = (Vector) combiset.elementAt( 0 );
				} else if( entry.getSlotLevel() == 7 ) {
					combiset = sort.select( outerSet, sortfield );
					resultset = (Vector) combiset.elementAt( 0 );
				} else {
					resultset = new Vector();
					innerSet = sort.query( outerSet, 44, 0, 0, sortfield );
					for( int j = 0; j < innerSet.size(); j++ ) {
						pageset = (Vector) innerSet.elementAt( j );
						for( int k = 0; k < pageset.size(); k++ ) {
							entry = (ReportLine) pageset.elementAt( k );
							resultset.addElement( entry );
						}
					}
				}
				if( entry != null && getSecondaryCell( entry ).equals( lastCell ) ) {
					for( int l = 0; l < resultset.size(); l++ ) {
						rowset.addElement( (ReportLine) resultset.elementAt( l ) );
					}
				}
				else {
					splitted.addElement( rowset );
					rowset = new Vector();
					for( int l = 0; l < resultset.size(); l++ ) {
						rowset.addElement( (ReportLine) resultset.elementAt( l ) );
					}
				}
			}
			if( i == finditem.size() - 1 && rowset.size() > 0 ) {
				splitted.addElement( rowset );
			}
		}
		if( getText().startsWith( StringDecoder.decode( 4296 ) ) ) {
			assignRowNumbers( splitted, 0, StringDecoder.decode( 2819 ), 0 );
		} else {
			assignRowNumbers( splitted, 0, StringDecoder.decode( 3373 ), 0 );
		}
		return splitted;
	}

	/**
	 * Returns the entries whose field selected by field equals value.
	 */
	public final Vector filterByField(Vector rowset, String value, int field) {
		Vector selection = new Vector();
		ReportLine entry = null;
		String valueStr = null;
		for( int i = 0; i < rowset.size(); i++ ) {
			entry = (ReportLine) rowset.elementAt( i );
			if( field == 8 ) {
				valueStr = entry.getSurname().trim();
			}
			else if( field == 4 ) {
				valueStr = entry.getDepartment().trim();
			}
			else if( field == 45 ) {
				valueStr = entry.getNotes().trim();
			}
			else {
				valueStr = entry.fullName().trim();
			}
			if( valueStr.equals( value ) ) {
				selection.addElement( entry );
			}
		}
		return selection;
	}

	/**
	 * Returns the groups whose first entry has the field selected by field
	 * equal to value.
	 */
	public final Vector filterGroupsByField(Vector rowset, String value, int field) {
		Vector selection = new Vector();
		Vector pageset = null;
		ReportLine entry = null;
		for( int i = 0; i < rowset.size(); i++ ) {
			pageset = (Vector) rowset.elementAt( i );
			if( pageset.size() > 0 ) {
				entry = (ReportLine) pageset.elementAt( 0 );
				String valueStr = null;
				if( field == 8 ) {
					valueStr = entry.getSurname().trim();
				}
				else if( field == 4 ) {
					valueStr = entry.getDepartment().trim();
				}
				else if( field == 45 ) {
					valueStr = entry.getNotes().trim();
				}
				else {
					valueStr = entry.fullName().trim();
				}
				if( valueStr.equals( value ) ) {
					selection.addElement( pageset );
				}
			}
		}
		return selection;
	}

	public final Vector collectHyphenCandidates( String location, String page, int firstnumber, String method,
		boolean run, boolean prepareFlag, boolean shearFlag ) {
		int frlNr = 0;
		Sprint printer = null;

		if( !isGenderG() ) {
			return null;
		}

		ReportConfig cell = null;
		ReportConfig last = null;

		ReportLine entry = null;

		Vector rowset = new Vector();
		Vector collector = new Vector();

		render( true, false, prepareFlag, shearFlag, false, false );

		for( int k = 0; k < activeNodes.size(); k++ ) {
			entry = (ReportLine) activeNodes.elementAt( k );
			cell = getSecondaryCell( entry );

			if( run || cell.getLabel().equals( location ) ) {
				entry.resetSlotObjects();
			}
		}

		RecordQuery sort = new RecordQuery();
		Vector finditem = sort.selectNested( activeNodes, getMode(), 6 );

		for( int i = 0; i < finditem.size(); i++ ) {
			rowset = (Vector) finditem.elementAt( i );
			if( rowset.size() > 0 ) {
				entry = (ReportLine) rowset.elementAt( 0 );
				cell = getSecondaryCell( entry );
				if( run || cell.getLabel().equals( location ) ) {
					if( !run ) {
						last = getSecondaryCell( entry );
					}
					printer = cell.getPrinter();
					if( printer != null ) {
						frlNr = printer.getErsteFRLNr();
						if( !run && firstnumber != 0 ) {
							if( frlNr >= firstnumber ) {
								return null;
							}
						}
						if( firstnumber == 0 ) {
							firstnumber = frlNr;
						}
						collector = new Vector();
						for( int k = 0; k < rowset.size(); k++ ) {
							entry = (ReportLine) rowset.elementAt( k );
							Slot cantor = printer.getFrlUndPos( entry.getRankValue().intValue() );
							if( cantor != null ) {
								entry.setSlotObject( cantor, frlNr );
								collector.addElement( entry );
							}
						}
						applyPositions( collector, printer, cell.getLabel(), cell.isEnabled() );

					} else if( !run ) { // no printer available
						return null;
					}
				}
			}
		}

		if( printer == null ) {
			return null;
		}

		if( !run ) {
			if( page.equals( StringDecoder.decode( 8696 ) ) ) {

				if( frlNr == 0 ) {
					page += StringDecoder.decode( 8702 );
				} else if( frlNr == 1 ) {
					page += StringDecoder.decode( 8721 );
				} else if( frlNr == 2 ) {
					page += StringDecoder.decode( 8735 );
				} else if( frlNr == 3 ) {
					page += StringDecoder.decode( 8750 );
				}
			}

			Vector resultvector = new Vector();
			resultvector.addElement( collector );
			resultvector.addElement( page );
			resultvector.addElement( printer );
			resultvector.addElement( last );
			resultvector.addElement( new Integer( frlNr ) );
			resultvector.addElement( new Integer( firstnumber ) );
			resultvector.addElement( method );

			return resultvector;
		}
		else {
			return null;
		}
	}

	private void applyPositions(Vector collector, Sprint printer, String location, boolean prepareFlag) {
		Vector secondary = getSecondary();
		Vector pages = null;
		Vector qualifiers = null;
		String qualifier = null;
		Integer key = null;
		ReportLine entry = null;
		if( secondary.size() > 0 ) {
			pages = (Vector) secondary.elementAt( 0 );
			qualifiers = (Vector) secondary.elementAt( 1 );
			// next free position per row at the current level
			int[] references = new int[16];
			int field = printer.getErsteFRLNr();
			int row = 0;
			for( int i = 0; i < pages.size(); i++ ) {
				if( getLockedFlag() ) {
					key = lookupIdByName( (String) pages.elementAt( i ) );
				} else {
					key = toInteger( (String) pages.elementAt( i ) );
				}
				qualifier = (String) qualifiers.elementAt( i );
				if( key.intValue() > 0 && ( qualifier.length() == 0 || qualifier.length() == 2 ) ) {
					entry = findById( key );
					if( entry != null && getSecondaryCell( entry ).getLabel().equals( location ) ) {
						if( field < 4 && entry.getSlotObject( field + 1 ) != null ) {
							for( int j = 0; j < references.length; j++ ) {
								references[ j ] = 0;
							}
							field++;
						}

						if( entry.getSlotObject( field ) != null && entry.getOrdinal( field ) < 0 ) {
							if( row != entry.getSlotValueOf( field ) ) {
								row = entry.getSlotValueOf( field );
							}
							if( field < 4 ) {
								entry.setSlotObject(
									printer.getFrlUndPos(
										references[ row - 1 ], row, field, prepareFlag ), field + 1 );
								if( collector != null ) {
									linkRows( collector, printer, field + 1 );
								}
							}

							qualifiers.setElementAt( rowLabel( field, row ), i );

							entry.setSlotIndex( references[ row - 1 ], field );
							references[ row - 1 ]++;

							if( printer.getBez().equals( StringDecoder.decode( 8762 ) ) && field == 2 ) {
								markDominant( collector );
							}
						} else if( field == 4 && entry.getSlotObject( 4 ) != null && entry.getOrdinal( 4 ) > 0
							&& qualifier.equals( StringDecoder.decode( 6653 ) ) ) {
							entry.setSlotIndex( entry.getOrdinal( 4 ) - 1, field );

						} else {
							qualifiers.setElementAt( "", i );
						}
					}
				}
			}
		}
	}

	private void markDominant(Vector collector) {
		ReportLine entry = null;
		Vector pageset = new Vector();
		for( int i = 0; i < collector.size(); i++ ) {
			entry = (ReportLine) collector.elementAt( i );
			if( entry.getOrdinal( 2 ) == 2 ) {
				pageset.addElement( entry );
			}
		}
		if( collector.size() - pageset.size() != 10 && pageset.size() < 5 ) {
			return;
		}

		RecordQuery sort = new RecordQuery();
		Vector patientset = sort.select( pageset, 16 );
		pageset = (Vector) patientset.elementAt( 0 );
		if( pageset.size() > 0 ) {
			entry = (ReportLine) pageset.elementAt( 0 );
			entry.setSlotObject( new Slot( 2, 5 ), 3 );
		}
		if( pageset.size() > 1 ) {
			entry = (ReportLine) pageset.elementAt( 1 );
			entry.setSlotObject( new Slot( 1, 5 ), 3 );
		}
	}

	private String rowLabel(int field, int row) {
		switch( field ) {
			case 0:
				return StringDecoder.decode( 6650 );
			case 1:
				return StringDecoder.decode( 6647 );
			case 2:
				return StringDecoder.decode( 6635 );
			case 3:
				return StringDecoder.decode( 6638 );
			case 4:
				if( row == 1 ) {
					return StringDecoder.decode( 6641 );
				} else {
					return StringDecoder.decode( 6644 );
				}
			default:
				return new String();
		}
	}

	private void linkRows(Vector collector, Sprint printer, int field) {
		int one = 1;
		int two = 2;
		if( printer.getBez().equals( StringDecoder.decode( 8762 ) ) ) {
			one = 2;
			two = 1;
		}
		Vector pageset = null;
		ReportLine entry = null;
		RecordQuery sort = new RecordQuery();
		sort.setFieldIndex( field );
		Vector finditem = sort.selectNested( collector, 40, 41 );

		for( int i = 0; i < finditem.size(); i++ ) {
			pageset = (Vector) finditem.elementAt( i );
			for( int j = 0; j < pageset.size() - 1; j++ ) {
				entry = (ReportLine) pageset.elementAt( j );
				if( field == 3 && printer.getBez().startsWith( StringDecoder.decode( 4461 ) ) ) {
					if( entry.getGroup( field ) == one && entry.getOrdinal( field ) == 0 || entry.getGroup( field ) == two
						&& entry.getOrdinal( field ) == 3 ) {
						ReportLine nextEntry = null;
						if( pageset.size() > j + 1 ) {
							nextEntry = (ReportLine) pageset.elementAt( j + 1 );
						}
						if( nextEntry != null && entry.getOrdinal( field ) + 1 == nextEntry.getOrdinal( field ) ) {
							swapOrdinals( entry, nextEntry, field );
						}
					}
					if( entry.getGroup( field ) == one && entry.getOrdinal( field ) == 2 || entry.getGroup( field ) == two
						&& entry.getOrdinal( field ) == 0 ) {
						ReportLine nextEntry = null;
						ReportLine nextNextEntry = null;
						if( pageset.size() > j + 1 ) {
							nextEntry = (ReportLine) pageset.elementAt( j + 1 );
						}
						if( nextEntry != null ) {
							if( entry.getGroup( field ) == one ) {
								swapOrdinals( entry, nextEntry, field );
							} else if( entry.getGroup( field ) == two && nextEntry.getOrdinal( field ) < 3 ) {
								swapOrdinals( entry, nextEntry, field );
							}
						}
						if( pageset.size() > j + 2 ) {
							nextNextEntry = (ReportLine) pageset.elementAt( j + 2 );
						}
						if( nextNextEntry != null ) {
							if( entry.getGroup( field ) == one ) {
								swapOrdinals( entry, nextNextEntry, field );
							} else if( entry.getGroup( field ) == two && nextNextEntry.getOrdinal( field ) < 3 ) {
								swapOrdinals( entry, nextNextEntry, field );
							}
						}
						if( nextEntry != null && nextNextEntry != null ) {
							if( entry.getGroup( field ) == one ) {
								swapOrdinals( nextEntry, nextNextEntry, field );
							} else if( entry.getGroup( field ) == two && nextEntry.getOrdinal( field ) < 3
								&& nextNextEntry.getOrdinal( field ) < 3 ) {
								swapOrdinals( nextEntry, nextNextEntry, field );
							}
						}
					}
				} else {
					if( entry.getOrdinal( field ) == 0 || entry.getOrdinal( field ) % 2 == 0 ) {
						ReportLine nextEntry = null;
						if( pageset.size() > j + 1 ) {
							nextEntry = (ReportLine) pageset.elementAt( j + 1 );
						}
						if( nextEntry != null ) {
							if( entry.getOrdinal( field ) + 1 == nextEntry.getOrdinal( field ) ) {
								swapOrdinals( entry, nextEntry, field );
							}
						}
					}
				}
			}
		}
	}

	// swaps the ordinals so that the entry with the lower frame id comes first
	private void swapOrdinals(ReportLine entry1, ReportLine entry2, int field) {
		if( entry1.getRankValue().intValue() > entry2.getRankValue().intValue() ) {
			int ordinal1 = entry1.getOrdinal( field );
			entry1.setSlotIndex( entry2.getOrdinal( field ), field );
			entry2.setSlotIndex( ordinal1, field );
		}
	}

	public final void addWordPair(String originalString, String newString) {
		String surname = null;
		String forename = null;
		String originalName = null;
		Integer recordNumber = null;

		originalString = originalString.trim().toLowerCase();
		newString = newString.trim().toLowerCase();
		if( originalString.length() == 0 || newString.length() == 0 ) {
			return;
		}
		originalString = originalString.replaceAll( StringDecoder.decode( 2690 ), StringDecoder.decode( 3501 ) );
		originalString = originalString.replaceAll( StringDecoder.decode( 5035 ), StringDecoder.decode( 3501 ) );
		String[] parts = originalString.split( StringDecoder.decode( 3501 ) );
		if( parts.length > 1 ) {
			parts[ 0 ] = parts[ 0 ].trim().toLowerCase();
			parts[ 1 ] = parts[ 1 ].trim().toLowerCase();
		}

		ReportLine entry = null;

		for( int i = 0; i < activeNodes.size(); i++ ) {
			entry = (ReportLine) activeNodes.elementAt( i );

			originalName = ( (String) entry.getProperty( StringDecoder.decode( 4162 ), 0 ) ).trim().toLowerCase();
			surname = entry.getSurname().trim().toLowerCase();
			forename = entry.getForename().trim().toLowerCase();

			if( originalName.equals( originalString )
				|| ( parts.length > 1 && parts[ 0 ] != null && parts[ 1 ] != null && surname.equals( parts[ 0 ] ) && forename
					.equals( parts[ 1 ] ) ) ) {
				recordNumber = toInteger( newString );
				if( entry.getEndCode().intValue() == 0 && recordNumber.intValue() != 0 ) {
					entry.setLineCount( recordNumber );
				}
			}
		}
	}

	// ---- G1: members called by the controller, the result entry and the score calculation ----
	/** True when the document holds no lines. */
	public final boolean isEmpty() {
		return getLines().isEmpty();
	}

	/**
	 * The rows a sorted selection filters: by number (rows without one left out) or by surname.
	 * The second flag takes the list rows instead of the visible ones, as filterMatches does.
	 */
	public final Vector getSortedRows(boolean byNumber, boolean isList) {
		Vector rows = isList ? getGroupsI() : getVisibleRows(false);
		return (Vector) new RecordQuery().select(rows, byNumber ? 5 : 8).elementAt(0);
	}

	/**
	 * The scores summed (3 or 5), the entry grid's row count and the page mode, as the settings
	 * dialog sets them.
	 */
	private int columnMode = 3;
	private int rowMode = 5;
	private boolean pageMode;

	/** The hint panel's type order, as it shows it; a new document shows its first entry. */
	private boolean typeFirst = true;

	/**
	 * The time field grids of the entered result rows, one String[rows][columns] per raw row at
	 * the same index, one vector per grid shape.
	 */
	private Vector slotsFour = new Vector();
	private Vector slotsTwo = new Vector();
	private Vector slotsFive = new Vector();
	private Vector slotsColumnTwo = new Vector();
	private Vector slotsDefault = new Vector();

	public final int getColumnMode() {
		return columnMode;
	}

	public final void setColumnMode(int mode) {
		columnMode = mode;
	}

	/**
	 * The fields of one time row in the entry form's grids (RecordPanel): with 3 each row gives
	 * a judge's label, with 2 a formula. Nothing sets another count.
	 */
	public final int columnCount() {
		return 3;
	}

	public final int getStyle() {
		return columnCount();
	}

	public final int getSourceType() {
		return columnCount();
	}

	public final int getRowMode() {
		return rowMode;
	}

	public final void setRowMode(int mode) {
		rowMode = mode;
	}

	public final boolean getPageMode() {
		return pageMode;
	}

	public final void setPageMode(boolean mode) {
		pageMode = mode;
	}

	/** One column, four rows. */
	public final Vector slotsFour() {
		return slotsFour;
	}

	/** One column, two rows. */
	public final Vector slotsTwo() {
		return slotsTwo;
	}

	/** One column, five rows. */
	public final Vector slotsFive() {
		return slotsFive;
	}

	/** Two columns. */
	public final Vector slotsColumnTwo() {
		return slotsColumnTwo;
	}

	/** Three columns. */
	public final Vector slotsDefault() {
		return slotsDefault;
	}

	public final void setFinished(boolean value) {
		setDirty(value);
	}

	/** The named section of the current page, as resolveVector gives it. */
	public final Vector getColumns(String name) {
		return resolveVector(name, counter);
	}

	/** The extension level of the views and lists: 0 (standard), 10, 20 or 30. */
	public final int getLevel() {
		return level;
	}

	public final void setLevel(int value) {
		level = value;
	}

	/**
	 * The sheet edition's op 100: another partner enters that partner's index, as
	 * TableEditor.setViewModeIfChanged enters it; the level becomes the chosen one (10, 20 or 30),
	 * as TableEditor.setLevelIfChanged sets it.
	 */
	public final void changeLevel(int index, int newLevel, boolean sameIndex, int oldLevel,
			boolean relocate, boolean eventBased, int events) {
		if (!sameIndex)
			setLevel(index, false);
		setLevel(newLevel);
	}

	public final int getExtensionLevel() {
		return getLevel();
	}

	/** The pair kind: its lists are built from pairs of lines. */
	public final boolean isCompactMode() {
		return isGenderD();
	}

	public final boolean isAlternate() {
		return isAltSource();
	}

	/** Lists the next render ranks in the alternate way. */
	public final void setSplit(boolean split) {
		setAltSource(split);
	}

	public final boolean hasOffset() {
		return getFixedFlag();
	}

	/** The index of the last session (level) added. */
	public final int getSessionCount() {
		return getDepth();
	}

	public final int getDefaultAlignment() {
		return getCurrentIndex();
	}

	public final int getStage() {
		return getCurrentIndex();
	}

	public final boolean isDoubleStage() {
		return isExtended();
	}

	/** Enters the session (level) with the given 0-based index. */
	public final void setSessionLevel(int session) {
		setLevel(session, false);
	}

	public final String getSessionName() {
		return getDisplayName();
	}

	public final String getSeriesName() {
		return getJumpTarget();
	}

	/** The name the tool bar shows: the key, read as the preset box maps it. */
	public final String getToolbarState() {
		return getKey();
	}

	/** The value index the next render ranks by, as getLanguageIndex gives it. */
	public final void setStartIndex(int index) {
		setting = index;
	}

	public final void setRange(int first, int limit) {
		setting = first;
		maxEntries = limit;
	}

	/** Ranks and lays out the lines again with the given render options. */
	public final void setFilters(boolean showEmpty, boolean hasTitle, boolean skipDups,
			boolean once, boolean layout, boolean useSpan) {
		render(showEmpty, hasTitle, skipDups, once, layout, useSpan);
	}

	public final void setExtendedFilters(boolean showEmpty, boolean hasTitle, boolean skipDups,
			boolean once, boolean layout, boolean useSpan) {
		render(showEmpty, hasTitle, skipDups, once, layout, useSpan);
	}

	/**
	 * The pair lines of the rows ranked up to limit, grouped by grouping, as splitIntoLines builds
	 * them.
	 */
	public final Vector buildPairRows(int grouping, int limit, Vector rows) {
		Vector ranked = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			ReportLine line = (ReportLine) rows.elementAt(i);
			if (line.getStartDate().intValue() <= limit) {
				ranked.addElement(line);
			}
		}
		return splitIntoLines(grouping, ranked);
	}

	/** The print images, as the event options tab edits them. */
	public final String getPrintHeader() {
		return getNamePrefix();
	}

	public final String getPrintSubHeader() {
		return getNameSecond();
	}

	public final String getPrintFont() {
		return getNameThird();
	}

	public final String getPrintStyle() {
		return getNameFourth();
	}

	public final String getPrintOrientation() {
		return getNameFifth();
	}

	public final String getPrintScale() {
		return getNameSixth();
	}

	public final void setFirst(boolean value) {
		if (typeFirst != value) {
			typeFirst = value;
			setDirty(true);
		}
	}


	// ---- G2: members called by the data transfer ----
	public final boolean hasRows() { return isSplitCategory(); }
	public final boolean isTeam() { return isGenderF() || isGenderE(); }
	public final boolean isSpecial() { return isGenderJ(); }
	public final int getSeasonId() { return getMode(); }
	public final int getGroupMode() { return getSecondaryMode(); }
	public final int getRoundCount() { return getDepth(); }
	public final Vector getRowVector() { return getLinks(); }


	// ---- G3: members called by the table editor ----
	public final ReportConfig getConfig(ReportLine line) { return resolveTable(line); }
	public final ReportLine findLine(Integer code) { return findById(code); }
	public final Integer parseNumber(Object value) { return toInteger(value); }
	public final Integer codeOf(String name) { return lookupIdByName(name); }
	public final boolean isLevelMode() { return isSplitCategory(); }
	public final boolean isRankMode() { return isGenderE(); }
	public final boolean isWideMode() { return isGenderH(); }
	public final boolean isPageMode() { return isGenderC(); }
	public final Vector getAllLines() { return getItemList(); }
	public final Vector getNameLines() { return getLinks(); }
	public final Vector getRowsEI() { return getGroupsE(); }
	public final Vector getRowsHI() { return headerRows(); }
	/** Registers a line with its config; the caller places it in its list. */
	public final void addLine(ReportLine line) { applyFormat(line); }
	public final PageSet createPage(boolean ensureContinuity) { return newSegment(ensureContinuity); }
	/** The slot chosen for the current selection, 0-based. */
	public final int getSumDisplay() { return selectedIndex; }
	public final void setSelectedIndex(int index) { selectedIndex = index; }
	public final void setStateFlag(boolean flag) { pendingFlag = flag; }

	// ---- V3 (second round): members called by the table editor, the result table, the score
	// calculation, the record panel, the data transfer and the sheet dialog ----
	/** The list kind 0, 10, 20 or 30 chosen in the hint panel's type box. */
	public final int getKind() { return getLevel(); }
	/** Grouping 1 or 2 by the first or second column, from the key as getCell reads it. */
	public final int getGrouping() { return getSecondaryMode(); }
	/** The preset of the side bar: the key, which PresetComboBox shows under its own label. */
	public final String getSideOptions() { return getKey(); }
	public final int getSelection() { return getMode(); }
	public final void resetSelection() { refresh(false); }
	public final void prepareSelection() { updateRows(true); }
	/** Team numbers such as 12/3 are entered and shown by their parts in the compact kind. */
	public final boolean isTextFormatted() { return isCompact(); }
	public final boolean isFormatted() { return isExtended(); }
	/** Source keys are names resolved to ids, as applyValues and applyPositions read them. */
	public final boolean isCodeMode() { return getLockedFlag(); }
	public final boolean isLocked() { return getLockedFlag(); }
	public final boolean isStrict() { return getFixedFlag(); }
	public final boolean allowNegative() { return isAltSource(); }
	/** The scores summed, 3 or 5 (the middle three of five), as the preferences' spinner sets. */
	public final int getVariant() { return getColumnMode(); }
	/** The lists carry a fourth, name column (rowTable shows it as the extra column). */
	public final boolean hasNames() { return isExtended(); }
	public final boolean isFlagI() { return isGenderI(); }
	public final boolean isRanked() { return isGenderI(); }
	public final boolean isPokal() { return isGenderB(); }
	public final boolean isTallMode() { return isExtended(); }
	public final String getRankMode() { return getText(); }
	public final String getDisplayMode() { return getNameFourth(); }
	public final String getPrimarySource() { return getTitle(); }
	/** The main lines: the page sets in a split category, else the lines. */
	public final Vector getPrimaryLines() { return getLines(); }
	public final Vector getSecondaryLines() { return getVisibleRowList(); }
	public final Vector getSelectedLines() { return getSelectedRows(); }
	public final int getFieldCount() { return getMode(); }
	public final String[] getMainFields() { return getShortNames(); }
	public final String[] getDetailFields() { return getBlanks(); }
	/** The column lists of the three sources rowTable shows (0, 1 and 2) and of the column groups. */
	public final Vector getKeyColumns() { return getPrimary(); }
	public final Vector getDataColumns() { return getSecondary(); }
	public final Vector getAltDataColumns() { return getBucket(); }
	public final Vector getColumnVectors() { return getTertiary(); }
	public final Vector getSettingsList() { return getGroupsE(); }
	/** A new config covers the age range of the category. */
	public final int getDefaultFrom() { return getMinAge(); }
	public final int getDefaultTo() { return getMaxAge(); }
	public final ReportConfig getDefaultSource() { return getRankingQ(); }
	/** A time entered with leading blanks, as formatTime completes it. */
	public final String expandPath(String text) { return formatTime(text); }
	/** The line an entry is made for joins the active lines of the current slot. */
	public final void removeLine(ReportLine line) { updateNode(line, true, false); }
	public final void refreshIndexes() { computeElementLevels(); }
	public final void refreshPages() { refreshOrdering(); }
	public final void setRows(Vector lines) { setLines(lines); }
	public final boolean getBoolFlag() { return typeFirst; }
	public final void setBoolFlag(boolean value) { setFirst(value); }
	public final void selectSlot(int slot) { setSelectedIndex(slot); }
	public final int getSlotCount() { return getValidCount(); }

	/** Assigns the line its config again and counts the lines that hold a result. */
	public final void saveReport(ReportLine line) {
		applyFormat(line);
		countValid(getLines());
	}

	/** The entry at place member (1-based) of the page set numbered number. */
	public final ReportLine findReport(Integer number, Integer member) {
		for (int i = 0; i < blocks.size(); i++) {
			PageSet block = (PageSet) blocks.elementAt(i);
			if (block.getEndCode().equals(number) && member.intValue() > 0
					&& member.intValue() <= block.getPageCount()) {
				return block.getPage(member.intValue() - 1);
			}
		}
		return null;
	}

	/** Reads the third column lists of a stored file: appended, or in place of the current ones. */
	public final void importSheet(File f, int page, int column, boolean append) {
		loadRangeThree(f, page, column, append);
	}

	public final void clearSheet() { setRule(false, 3, true); }


	// ---- G4: members called by the app.table models ----

	public final boolean isLong() {
		return isSplitCategory();
	}

	public final boolean isDetailed() {
		return isGenderE();
	}

	public final boolean isGrouped() {
		return isGenderF();
	}

	public final boolean isSummary() {
		return isGenderI();
	}

	/** The records the lists are built from: the groups in a split category, else the selected lines. */
	public final Vector getRecords() {
		return getVisibleRowList();
	}

	public final int getLanguageIndex() {
		return setting;
	}

	/** The slot (entry set) the selections are made in. */
	public final int currentSlot() {
		return activeColumn;
	}

	public final void markDirty(boolean value) {
		setDirty(value);
	}

	/** Assigns the line its config again after its type or category changed. */
	public final void saveLine(ReportLine line) {
		applyFormat(line);
	}

	public final void updateLine(ReportLine line, boolean add, boolean group) {
		updateNode(line, add, group);
	}

	public final void setPageFlag(PageSet page, boolean add, boolean group) {
		updateNode(page, add, group);
	}

	public final Vector getMasterPages() {
		return getLinks();
	}

	/** Replaces the main rows that getLines reads: the links in a split category, else the lines. */
	public final void setLines(Vector lines) {
		if (isSplitCategory()) {
			setMasterPages(lines);
		} else {
			allRows = lines;
		}
	}

	/** All entries, or only those that have visible lines, as labelsFor lists them for group 0. */
	public final Vector getConfigs(boolean all) {
		return all ? allEntries() : visibleEntries();
	}


	// ---- G5: members called by the lists, the slot assignment and the app.table2 models ----

	/**
	 * Selects or deselects a line (group true: a block) at the active column, as updateNode does.
	 */
	public final void setRowSelected( ReportLine line, boolean selected, boolean group ) {
		updateNode( line, selected, group );
	}

	public final Vector getRows() {
		return getLines();
	}

	public final ReportConfig configOf( ReportLine line ) {
		return getSecondaryCell( line );
	}

	public final void applyResults( Vector groups, int field, String key, int keyIdx ) {
		assignRowNumbers( groups, field, key, keyIdx );
	}

	/**
	 * Stores the lines' current values in the lookup table of the current level, as saveState
	 * does, so a later level switch reads them back.
	 */
	public final void commitChanges() {
		if( isSplitCategory() ) {
			extraTables.setElementAt( buildPageTable(), counter );
		} else {
			extraTables.setElementAt( lineTable( baseCells, false, true ), counter );
		}
	}

	public final void prepareSave() {
		commitChanges();
	}

	/**
	 * The factor of a config: its tertiary scale at the place its height value selects, blended
	 * between neighbouring places as movePointRight does.
	 */
	public final double computeValue( ReportConfig config ) {
		BigDecimal decimal = config.getHeightValue();
		WeightTable esource = config.getTertiarySource();
		int last = roundingDigits( decimal, false );
		return adjustRounding( esource.scaleAt( last ), last, decimal, esource, false );
	}

	public final void setCurrentIndex( int index ) {
		counter = index;
	}

	/** The kinds whose captions rebuildLayout fills (replaceText with index 1). */
	public final boolean isExtendedMode() {
		return isGenderF() || isGenderE() || isGenderJ();
	}

	public final boolean isTeamMode() {
		return isTeam();
	}

	/** The period (level) whose slot values the tables show. */
	public final int currentMode() {
		return getCurrentIndex();
	}

	/** Lines are grouped in pages, each page printed under its own header row. */
	public final boolean hasHeaderRow() {
		return isSplitCategory();
	}

	public final boolean isSingleMode() {
		return isExtended();
	}

	public final boolean isSwapped() {
		return isAltSource();
	}

	public final boolean isAlternatePairing() {
		return isGenderA();
	}

	public final void attachEntry( ReportLine line, String text ) {
		assignPageSet( line, text );
	}

	/** The levels before the current one that numbers can be taken from. */
	public final int getChoiceCount() {
		return getCurrentIndex();
	}

	public final int getModeLevel() {
		return getExtensionLevel();
	}

	/** Set when the group count changed, so the next assignment spreads the lines anew. */
	public final boolean isAutoDistribute() {
		return pendingFlag;
	}

	/**
	 * Takes the selection over from the lookup table of an earlier level: the lines stored there
	 * with the given stage are selected, the others deselected, as applyCellState does.
	 */
	public final void applyOrder( int level, int stage ) {
		applyCellState( level, stage, false, 0, false, false, 0 );
	}

	/** The name of the type the extension level stands for, as the type boxes list them. */
	public final String getCategoryName() {
		if( getExtensionLevel() == 10 ) {
			return StringDecoder.decode( 6773 );
		}
		if( getExtensionLevel() == 20 ) {
			return StringDecoder.decode( 6791 );
		}
		if( getExtensionLevel() == 30 ) {
			return StringDecoder.decode( 6814 );
		}
		return StringDecoder.decode( 6830 );
	}

	/**
	 * The three summary rows are the row, second-line and third-line slots that aggregateGroups
	 * stores on a config, at columns 0 to 2: the level's cell, or the document's column config for
	 * the alternate values.
	 */
	private ReportConfig summaryConfig( boolean alternate ) {
		return alternate ? columnConfig : (ReportConfig) getGroupsG().elementAt( 0 );
	}

	public final String getFirstRowValue( int index ) {
		return summaryConfig( false ).getRowSlot( index );
	}

	public final String getSecondRowValue( int index ) {
		return summaryConfig( false ).getSuffix2( index );
	}

	public final String getThirdRowValue( int index ) {
		return summaryConfig( false ).getThirdSlot( index );
	}

	public final String getFirstRowAltValue( int index ) {
		return summaryConfig( true ).getRowSlot( index );
	}

	public final String getSecondRowAltValue( int index ) {
		return summaryConfig( true ).getSuffix2( index );
	}

	public final String getThirdRowAltValue( int index ) {
		return summaryConfig( true ).getThirdSlot( index );
	}


	// ---- G6: members called by the dialogs and option panels ----
	public final void setModified(boolean value) {
		setDirty(value);
	}

	/** The pair kind: its pages are created compact. */
	public final boolean isCompact() {
		return isGenderD();
	}

	/** The lines are grouped in pages (split category). */
	public final boolean isSimple() {
		return isSplitCategory();
	}

	public final int getCount() {
		return getCurrentIndex();
	}

	public final String getTypeName() {
		return getText();
	}

	public final boolean getFirstFlag() {
		return isExtended();
	}

	/** One flag slot per level: levels 0 to the last one added. */
	public final int getFilterCount() {
		return currentIndex + 1;
	}

	public final boolean isReadOnly() {
		return getLockedFlag();
	}

	/** The three list settings of the slot in use, as saveState stores them. */
	public final int getFirstList() {
		return flagsP[activeColumn];
	}

	public final int getSecondList() {
		return sortFlags[activeColumn];
	}

	public final int getThirdList() {
		return defaultWeights[activeColumn];
	}


}
