package app.report;

import app.text.Strings;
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

	protected String headerText			= Strings.get( 6309 );
	protected String appendText			= Strings.get( 10107 );
	protected String labelText			= Strings.get( 10117 );

	/**
	 * The label arrays here have 12 slots, with unused slots left as "". captions2, blanks and
	 * cloneLabels have 24.
	 */
	protected String headerLabels[]		= {
		Strings.get( 10122 ),Strings.get( 10127 ),Strings.get( 10154 ),
		Strings.get( 10175 ),"","","","","","","",""
	};

	protected String captions[]			= {
		Strings.get( 10187 ), Strings.get( 10204 ), Strings.get( 10220 ),
		Strings.get( 10243 ), Strings.get( 10263 ), Strings.get( 10284 ),
		"","","","","",""
	};

	protected String bodyLabels[]		= {
		Strings.get( 10301 ),
		Strings.get( 10318 ),"","","","","","","","","",""
	};

	protected String footerLabels[]		= {
		Strings.get( 10333 ), Strings.get( 10340 ), Strings.get( 10357 ),
		Strings.get( 10376 ),"","","","","","","",""
	};

	protected String altNamesB[]			= {
		Strings.get( 10122 ), Strings.get( 10395 ), Strings.get( 10414 ),
		Strings.get( 10435 ),"","","","","","","",""
	};

	protected String ageGroupNames[]			= {
		Strings.get( 10457 ), Strings.get( 10472 ), Strings.get( 10495 ),
		Strings.get( 10514 ), Strings.get( 10531 ),"","","","","","",""
	};
	
	protected String altShortHints[]		= {
		Strings.get( 10545 ), Strings.get( 10558 ), Strings.get( 10569 ),
		"","","","","","","","",""
	};

	protected String altLongHints[]		= {
		Strings.get( 10578 ), Strings.get( 10586 ), Strings.get( 10602 ),
		Strings.get( 10619 ),"","","","","","","",""
	};

	protected String clearLabels[]	= {
		Strings.get( 10634 ), Strings.get( 10641 ), Strings.get( 10648 ),
		Strings.get( 10655 ), Strings.get( 3494 ), Strings.get( 10661 ),
		Strings.get( 10672 ), Strings.get( 10681 ), Strings.get( 10685 ),
		Strings.get( 10691 ), Strings.get( 10696 ), Strings.get( 10706 )
	};

	protected String captions2[]		= {
		Strings.get( 10712 ),"","","",Strings.get( 10715 ),
		"","","","","","","","","","",
		"","","","","","","","",""
	};

	protected String blanks[]			= {
		"","","","","","","","","","","","",
		"","","","","","","","","","","",""
	};

	protected String cloneLabels[]	= {
		Strings.get( 10719 ), Strings.get( 10730 ), Strings.get( 10747 ),
		Strings.get( 10754 ), Strings.get( 10641 ), Strings.get( 10672 ),
		Strings.get( 10766 ),"","","","","", Strings.get( 10775 ),
		Strings.get( 10691 ), Strings.get( 10685 ), Strings.get( 10681 ),
		Strings.get( 10784 ), Strings.get( 10789 ), Strings.get( 10796 ),
		Strings.get( 10814 ), Strings.get( 5408 ), Strings.get( 10830 ),
		Strings.get( 10619 ), Strings.get( 10847 )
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
		Strings.get( 10856 ),
		Strings.get( 10876 ),
		Strings.get( 10896 ),
		Strings.get( 10916 ),
		Strings.get( 10936 ),
		Strings.get( 10956 ),
		Strings.get( 10976 ),
		Strings.get( 10996 ),
		"Jugend I – AK 16 männlich",
		"Jugend I – AK 16 weiblich",
		"Jugend I – AK 17 männlich",
		"Jugend I – AK 17 weiblich",
		"Jugend II männlich – AK 18/19",
		"Jugend II weiblich – AK 18/19 ",
		Strings.get( 11016 ),
		Strings.get( 11025 ),
		Strings.get( 11037 ),
		Strings.get( 11044 )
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
		Strings.get( 11051 ),
		Strings.get( 11064 ),
		Strings.get( 11077 ),
		Strings.get( 11090 ),
		Strings.get( 11103 ),
		Strings.get( 11117 ),
		Strings.get( 11131 ),
		Strings.get( 11145 ),
		Strings.get( 11159 ),
		Strings.get( 11173 ),
		Strings.get( 11187 ),
		Strings.get( 11201 ),
		Strings.get( 11215 ),
		Strings.get( 11229 ),
		Strings.get( 11243 ),
		Strings.get( 11257 ),
		Strings.get( 11271 ),
		Strings.get( 11284 ),
		Strings.get( 11297 ),
		Strings.get( 11310 ),
		Strings.get( 11323 ),
		Strings.get( 11336 ),
		Strings.get( 11352 ),
		Strings.get( 11362 ),
		Strings.get( 11371 ),
		Strings.get( 11381 ),
		Strings.get( 11390 ),
		Strings.get( 11400 ),
		Strings.get( 11409 ),
		Strings.get( 11419 ),
		Strings.get( 11428 ),
		Strings.get( 11438 ),
		Strings.get( 11447 ),
		Strings.get( 11457 ),
		Strings.get( 11466 ),
		Strings.get( 11476 ),
		Strings.get( 11485 ),
		Strings.get( 11495 ),
		Strings.get( 11504 ),
		Strings.get( 11514 ),
		Strings.get( 11523 ),
		Strings.get( 11533 ),
		Strings.get( 11542 ),
		Strings.get( 11552 ),
		Strings.get( 11561 ),
		Strings.get( 11571 ),
		Strings.get( 11580 ),
		Strings.get( 11590 ),
		Strings.get( 11599 ),
		Strings.get( 11609 )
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
			if( s.equals( Strings.get( 6336 ) ) || s.equals( Strings.get( 5819 ) ) )
			{
				elementLevels[i] = 4;
			}
			else if( s.equals( Strings.get( 5837 ) ) )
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
		String columnLabels[] = { Strings.get( 24827 ), Strings.get( 24909 ),
				Strings.get( 25100 ), Strings.get( 24845 ), Strings.get( 24792 ),
				Strings.get( 24863 ), Strings.get( 26118 ), Strings.get( 24706 ),
				Strings.get( 24731 ), Strings.get( 24939 ) };
		String cL2[] = { Strings.get( 24827 ), Strings.get( 24909 ),
				Strings.get( 25100 ), Strings.get( 24845 ), Strings.get( 24792 ),
				Strings.get( 24863 ), Strings.get( 26118 ) };
		String splitColumnLabels[] = { Strings.get( 24827 ), Strings.get( 24909 ),
				Strings.get( 24924 ), Strings.get( 24706 ) };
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
		String columnLabels[] = { Strings.get( 26267 ), Strings.get( 26336 ),
				Strings.get( 26223 ), Strings.get( 26162 ), Strings.get( 26196 ),
				Strings.get( 26447 ) };
		String splitColumnLabels[] = { Strings.get( 26267 ), Strings.get(
				27015 ), Strings.get( 26647 ), Strings.get( 26608 ), Strings.get(
				26336 ), Strings.get( 26162 ) };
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
		return Strings.get( -24314 );
	}
	
	public String getSecondLabel()
	{
		return Strings.get( -24349 );
	}

	public String getThirdLabel()
	{
		return Strings.get( -24382 );
	}
	
	public String getFourthLabel()
	{
		return Strings.get( -24399 );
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
		if( categoryKey.endsWith( Strings.get( 6001 ) ) )
		{
			return true;
		}
		// getLabel is consulted only when blocksByPage holds entries. With none, only the category
		// key decides.
		if( blocksByPage.size() > 0 && getLabel().endsWith( Strings.get( 6001 ) ) )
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
		return categoryKey.endsWith( Strings.get( 6001 ) );
	}

	public final boolean isGenderA()
	{
		if( getLabel().equals( Strings.get( 4316 ) ) )
		{
			return true;
		}

		return false;
	}

	public final boolean isGenderB()
	{
		if( getLabel().startsWith( Strings.get( 4335 ) ) )
		{
			return true;
		}

		return false;
	}

	public final boolean isGenderC()
	{
		if( getLabel().equals( Strings.get( 4424 ) ) )
		{
			return true;
		}

		return false;
	}

	public final boolean isGenderD()
	{
		if( categoryKey.equals( Strings.get( 16583 ) )
				|| categoryKey.equals( Strings.get( 16597 ) ) )
		{
			return true;
		}

		return false;
	}

	public final boolean isGenderE()
	{
		if( getLabel().equals( Strings.get( 5819 ))
			|| getLabel().equals( Strings.get( 5837 ) ) )
		{
			return true;
		}

		return false;
	}

	public final boolean isGenderF()
	{
		return categoryKey.startsWith( Strings.get( 4296 ) );
	}

	public final boolean isGenderG()
	{
		return getLabel().equals( Strings.get( 6336 ) );
	}

	public final boolean isGenderH()
	{
		return getLabel().equals( Strings.get( 4374 ) );
	}

	public final boolean isGenderI()
	{
		return getLabel().startsWith( Strings.get( 5808 ) );
	}

	public final boolean isGenderJ()
	{
		return getLabel().equals( Strings.get( 6346 ) );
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
