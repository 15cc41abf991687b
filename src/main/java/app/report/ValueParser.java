package app.report;

import app.text.StringDecoder;
import java.util.BitSet;
import java.util.Vector;

public class ValueParser
{
	/**
	 * Static, so every instance shares it. The last applyFontSize call on any instance decides
	 * what getFontSize returns.
	 */
	private static int fontSize = 10;

	private BitSet flagBits = new BitSet();

	protected String headerText			= StringDecoder.decode( 6309 );
	protected String appendText			= StringDecoder.decode( 10107 );
	protected String labelText			= StringDecoder.decode( 10117 );

	/**
	 * The label arrays here have 12 slots, with unused slots left as "". captions2, blanks and
	 * cloneLabels have 24.
	 */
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

	protected String ageGroupNames[]			= {
		StringDecoder.decode( 10457 ), StringDecoder.decode( 10472 ), StringDecoder.decode( 10495 ),
		StringDecoder.decode( 10514 ), StringDecoder.decode( 10531 ),"","","","","","",""
	};
	
	protected String altShortHints[]		= {
		StringDecoder.decode( 10545 ), StringDecoder.decode( 10558 ), StringDecoder.decode( 10569 ),
		"","","","","","","","",""
	};

	protected String altLongHints[]		= {
		StringDecoder.decode( 10578 ), StringDecoder.decode( 10586 ), StringDecoder.decode( 10602 ),
		StringDecoder.decode( 10619 ),"","","","","","","",""
	};

	protected String clearLabels[]	= {
		StringDecoder.decode( 10634 ), StringDecoder.decode( 10641 ), StringDecoder.decode( 10648 ),
		StringDecoder.decode( 10655 ), StringDecoder.decode( 3494 ), StringDecoder.decode( 10661 ),
		StringDecoder.decode( 10672 ), StringDecoder.decode( 10681 ), StringDecoder.decode( 10685 ),
		StringDecoder.decode( 10691 ), StringDecoder.decode( 10696 ), StringDecoder.decode( 10706 )
	};

	protected String captions2[]		= {
		StringDecoder.decode( 10712 ),"","","",StringDecoder.decode( 10715 ),
		"","","","","","","","","","",
		"","","","","","","","",""
	};

	protected String blanks[]			= {
		"","","","","","","","","","","","",
		"","","","","","","","","","","",""
	};

	protected String cloneLabels[]	= {
		StringDecoder.decode( 10719 ), StringDecoder.decode( 10730 ), StringDecoder.decode( 10747 ),
		StringDecoder.decode( 10754 ), StringDecoder.decode( 10641 ), StringDecoder.decode( 10672 ),
		StringDecoder.decode( 10766 ),"","","","","", StringDecoder.decode( 10775 ),
		StringDecoder.decode( 10691 ), StringDecoder.decode( 10685 ), StringDecoder.decode( 10681 ),
		StringDecoder.decode( 10784 ), StringDecoder.decode( 10789 ), StringDecoder.decode( 10796 ),
		StringDecoder.decode( 10814 ), StringDecoder.decode( 5408 ), StringDecoder.decode( 10830 ),
		StringDecoder.decode( 10619 ), StringDecoder.decode( 10847 )
	};

	protected Vector allRows = new Vector();
	protected int activeColumn;
	protected int counter = 0;

	protected int count;
	protected int lastIndex;
	protected int currentIndex;
	protected int flagsP[] 		= {1,0,1};
	protected int sortFlags[]		= {1,0,1};
	protected int defaultWeights[]		= {1,0,1};

	/**
	 * Entries 0 and 1 are both 0, and every later entry n holds n - 1, so by default counter 5
	 * maps to 4. The array has 20 entries like the other per-level arrays.
	 */
	protected int indexMap[]		= {0,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18};

	protected String nameFirst				= new String();
	protected String nameSecond				= new String();
	protected String keyText				= new String();
	protected String creator				= new String();
	protected String nameFifth				= new String();
	protected String nameSixth				= new String();
	/**
	 * The field initializer runs getDefaultLimit, which is final and always returns 800.
	 */
	private int defaultLimit			= getDefaultLimit();

	protected String categoryKey				= new String();

	protected Vector allCells 		= new Vector();
	protected Vector activeNodes				= new Vector();
	protected Vector baseCells 		= new Vector();
	protected Vector blocks 				= new Vector();

	protected Vector activeGroups 		= new Vector();
	protected Vector extras			= new Vector();

	protected Vector blocksByPage 		= new Vector();
	protected Vector auxRows 	= new Vector();

	protected Vector keys     	= new Vector();
	protected Vector valueCells 	= new Vector();
	protected Vector columnsByPage  = new Vector();

	protected Vector groupArrays   		= new Vector();
	protected Vector elementList = new Vector();
	protected Vector bordersByPage   	= new Vector();

	protected Vector endsList = new Vector();
	protected Vector groupsK 			= new Vector();
	protected Vector cache 		= new Vector();
	protected Vector centerItems 				= new Vector();

	protected Vector extraRows 			= new Vector();

	protected Vector equalsList 		= new Vector();
	protected Vector groupsO 	= new Vector();

	protected Vector extraTables 		= new Vector();
	
	protected ReportConfig columnConfig;
	protected ReportConfig blankEntry;

	protected WeightTable fallbackWeights = new WeightTable();
	protected WeightTable colFormat = new WeightTable();

	private boolean pendingFlag;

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
	private int[] putIndex = {0};
	private int removeCount;

	protected boolean[] enabledFlags = new boolean[20];
	protected boolean[] colFlags = new boolean[20];
	protected boolean[] enabledFlagsRemove = new boolean[20];
	protected int firstCap = 0;
	protected int annotationCount = 0;
	protected int replaceCount = 0;
	protected int[] replaceSlots = new int[4];
	protected int setCount = 0;

	protected boolean charFlag = false;
	protected boolean fixedFlags[] = new boolean[20];

	/**
	 * counter indexes this array and displayNames, fixedFlags and hiddenFlags. Each has 20 slots,
	 * so counter must stay between 0 and 19.
	 */
	private int[] elementLevels =		{1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};

	protected String displayNames[]	= {"","","","","","","","","","","","","","","","","","","",""};

	protected int pageCount;
	protected int scaleLevel;
	protected boolean hiddenFlags[] 	= new boolean[20];

	private Vector sizeList = new Vector();

	private String splitNames[] 	=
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
	 * hold 18 entries, as many as splitNames.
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

	private String subtractNames[] 	=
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

	private int lowerLimits[] =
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
	 * Each pair in lowerLimits and upperLimits bounds one closed range. Each lower value is one
	 * above the previous pair's upper value, so the 25 ranges run from 8 to 95 with no gap or
	 * overlap. For example, entries 22 and 23 cover 21 to 30, and entries 24 and 25 cover 31 to
	 * 35. Both arrays hold 50 entries, as many as subtractNames.
	 */
	private int upperLimits[] =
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

	protected final int getDefaultLimit()
	{
		return 800;
	}
	
	public final boolean isValid()
	{
		// Split, E and F categories are never valid, whatever GlobalState reports.
		if( isSplitCategory() || isGenderE() || isGenderF() )
		{
			return false;
		}
		return GlobalState.isEnabled();
	}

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
	 * Non-final and returns null here, so callers must handle null.
	 */
	public String[] getExtraNamesA()
	{
		return null;
	}

	public final void setBlanks( String values[] )
	{
		// Stores the caller's array. The getters in this class return the internal arrays, so
		// edits made by a caller change this object's state.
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
	 * Does nothing in this class.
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

	public final void setShortNameAt( String value, int index )
	{
		captions2[index] = value;
	}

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
		// Only the first blocksByPage.size() levels are rewritten, and later levels keep their
		// code (1 unless set). Every entry must be a String, and more than 20 entries run past
		// elementLevels.
		for( int i = 0; i < blocksByPage.size(); i++ )
		{
			String s = (String) blocksByPage.elementAt( i );
			if( s.equals( StringDecoder.decode( 6336 ) ) || s.equals( StringDecoder.decode( 5819 ) ) )
			{
				elementLevels[i] = 4;
			}
			else if( s.equals( StringDecoder.decode( 5837 ) ) )
			{
				elementLevels[i] = 2;
			}
			else
			{
				elementLevels[i] = 1;
			}
		}
		// defaultLimit ends at 800 again, since getDefaultLimit is final.
		defaultLimit = getDefaultLimit();
	}

	public static final int getFontSize()
	{
		return fontSize;
	}

	/**
	 * Maps type 0 to 8, 1 and 2 to 10, 3 and 4 to 11, and 5 to 12. Any other code leaves the
	 * shared fontSize as it was.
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
	 * This mapping differs from applyFontSize: type 2 gives 11 here, and type 4 or above gives 12.
	 * Negative codes fall back to 10.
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

	public final boolean isTypeAboveTwo()
	{
		return elementLevels[counter] > 2;
	}

	public final boolean isTypeFourOrMore()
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

	public final void setFixedFlag( boolean flag )
	{
		fixedFlags[counter] = flag;
		setDirty( true );
	}

	public final boolean getFixedFlag()
	{
		return fixedFlags[counter];
	}

	public final void setLockedFlag( boolean flag )
	{
		hiddenFlags[counter] = flag;
		setDirty( true );
	}

	public final boolean getLockedFlag()
	{
		return hiddenFlags[counter];
	}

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

		// The order of checks matters: a split category gets the four-label set even if isGenderE
		// also holds.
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

	public String getPrefixText()
	{
		return labelText;
	}

	public boolean isNumeric()
	{
		return false;
	}

	public final boolean[] getEnabledFlags()
	{
		return enabledFlags;
	}

	/**
	 * Copies only flags.length entries. A shorter array leaves the remaining flags as they were,
	 * and one longer than 20 throws. Dirty is set only if some value changes.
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

	public final int getMinValue()
	{
		return replaceCount;
	}

	/**
	 * Dirty is set only when the value actually changes, and the numeric setters below follow the
	 * same rule.
	 */
	public final void setMinValue( int minValue )
	{
		if( replaceCount != minValue )
		{
			replaceCount = minValue;
			setDirty( true );
		}
	}

	public final int[] getBoundaries()
	{
		return replaceSlots;
	}

	public final void setBoundaryAt( int value, int index )
	{
		if( replaceSlots[index] != value )
		{
			replaceSlots[index] = value;
			setDirty( true );
		}
	}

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
	 * Unlike the other setters, this one never marks the object dirty.
	 */
	public final void setHasSetting( boolean value )
	{
		if( charFlag != value )
		{
			charFlag = value;
		}
	}

	public final boolean hasSettingSet()
	{
		return charFlag;
	}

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
	 * An empty array is ignored, so putIndex never becomes empty. The caller's array is stored,
	 * not copied. Dirty is set only when the length or some value differs.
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

	public final int[] getPutArray()
	{
		return putIndex;
	}

	public ValueParser( boolean limited )
	{
		GlobalState.setReady( false );
		this.limited = limited;
	}

	public ValueParser( String key, int index, boolean limited )
	{
		GlobalState.setReady( false );
		categoryKey = key;
		lastIndex = index;
		this.limited = limited;
		// Stores the number as text, so index 7 becomes "7".
		captions2[2] = "" + index;
	}

	public boolean isSplitCategory()
	{
		if( categoryKey.endsWith( StringDecoder.decode( 6001 ) ) )
		{
			return true;
		}
		// getLabel is consulted only when blocksByPage holds entries. With none, only the category
		// key decides.
		if( blocksByPage.size() > 0 && getLabel().endsWith( StringDecoder.decode( 6001 ) ) )
		{
			return true;
		}
		return false;
	}

	/**
	 * Checks only the key, so it can be false where isSplitCategory is true through the label.
	 */
	public final boolean isYearCategory()
	{
		return categoryKey.endsWith( StringDecoder.decode( 6001 ) );
	}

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

	public final boolean isGenderD()
	{
		if( categoryKey.equals( StringDecoder.decode( 16583 ) )
				|| categoryKey.equals( StringDecoder.decode( 16597 ) ) )
		{
			return true;
		}

		return false;
	}

	public final boolean isGenderE()
	{
		if( getLabel().equals( StringDecoder.decode( 5819 ))
			|| getLabel().equals( StringDecoder.decode( 5837 ) ) )
		{
			return true;
		}

		return false;
	}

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

	public final String getNameThird()
	{
		return keyText;
	}

	public final void setNameThird( String value )
	{
		keyText = value;
	}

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

	protected final void buildRankings()
	{
		// blankEntry is parented to columnConfig, and both read from the same two WeightTable
		// instances. A change made through getRankingR or getRankingT therefore reaches both.
		columnConfig = createCellAt( 0, true );
		blankEntry = createCell( true );
		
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

	public final Vector getGroupsE()
	{
		// cache, groupsK and centerItems must each have an element at counter, or elementAt
		// throws.
		return (Vector) cache.elementAt( counter );
	}

	public final Vector getGroupsG()
	{
		return (Vector) groupsK.elementAt( counter );
	}

	private Vector getCenterGroups()
	{
		return (Vector) centerItems.elementAt( counter );
	}

	public final Vector getFilteredGroupsE()
	{
		return collectVisible( getGroupsE(), false );
	}

	public final Vector getFilteredGroupsM()
	{
		return collectVisible( getCenterGroups(), true );
	}

	private void setGroupsK( Vector groups, int index )
	{
		// setElementAt replaces an existing slot and never grows the vector, so index must be
		// below its size.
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

	public final Vector getGroupsZ()
	{
		return activeNodes;
	}

	public final Vector getItemList()
	{
		return allRows;
	}

	public final void setItemList( Vector items )
	{
		this.allRows = items;
	}

	public final void setGroupsZ( Vector groups )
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

	public final int getGroupCount()
	{
		return activeColumn;
	}

	public void setGroupCount( int count )
	{
		activeColumn = count;
	}

	/**
	 * Counts baseCells, not activeColumn.
	 */
	public final int getCombinedCount()
	{
		return baseCells.size();
	}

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

	public final Vector findLevelGroup( String key )
	{
		return contains( key, counter );
	}

}
