package app.report;

import app.text.StringDecoder;

/**
 * Holds process-wide settings in static fields only. The fields are neither synchronized nor
 * volatile, so a value set on one thread is not guaranteed to be seen on another without outside
 * synchronization.
 */
public final class Settings
{
    private static boolean flagSWGA;
    private static boolean flagI3 = true;
    /**
     * Flags without an initializer start false; flagI3, C, B, D, F, S, A, H, N2 and enabled start
     * true.
     */
    private static boolean flagZ, flagC = true, flagB = true, flagD = true, flagF = true, flagJ;
    private static boolean flagS = true, flagA = true, flagE, flagG, flagH = true, flagK, flagL, flagM, flagN, flagO, flagP, flagQ;
    private static boolean flagR;
    private static int timeoutT = 12;
    /**
     * The number setters accept any value with no range check.
     */
    private static int sizeU = 14, sizeV = 9, sizeW = 9, sizeX = 3;
    /**
     * textY, textI, textW and the four paths start as empty strings, so their getters never return
     * null.
     */
    private static String textY = new String();
    private static String textI = new String();
    /**
     * getTextB has no setter, so textB always keeps this initial value.
     */
    private static String textZ = StringDecoder.decode(4948);
    private static String textC = StringDecoder.decode(3354), textB = StringDecoder.decode(303), textD = StringDecoder.decode(3976), textF = StringDecoder.decode(14198);
    private static String textJ = StringDecoder.decode(3806), textS = StringDecoder.decode(4957), textA = StringDecoder.decode(3812);
    private static String textE = StringDecoder.decode(15404), textG = StringDecoder.decode(15404);
    /**
     * Both counts start at 0.
     */
    private static int countH, countK;
    private static String textL = StringDecoder.decode(31819);
    private static boolean flagM2, flagN2 = true, flagO2, flagP2, flagQ2, flagR2, flagT;
    private static int levelU = 3;
    private static int levelV = 2;
    private static String textW = new String();
    /**
     * Explicit false matches the default for boolean fields.
     */
    private static boolean flagX = false, flagY = false, flagII = false, flagZI = false;
    private static boolean debugMode = false;
    /** Whether the upload shows the server's answer and its failures. */
    private static boolean verbose;
    private static String basePath = new String();
    private static String tempPath = new String();
    private static String outputPath = new String();
    private static String reportPath = new String();
    private static boolean enabled = true;
    /**
     * Settings read by the panels, print pages and windows. The flags start false, the texts empty
     * and the numbers 0; getMaxRows starts at 8 rows a group.
     */
    private static boolean alternateLanguage, soundEnabled, translated, sizeWEnabled, sizeXEnabled, textYEnabled, signatureHidden, summaryHidden, signatureUsed, heightHidden, titleHidden, firstChoice, defaultColumns, alternateColumns, flagU, optionEnabled, alternateMode, firstOptionEnabled, secondOptionEnabled, mainBarDirty, backgroundDisabled, rawNames, shortNames, pageBreaksForced, titleInFooter, subTotalsHidden, customTitleSet, compactForm, autoCheck;
    private static String fontName = new String(), separator = new String(), searchText = new String(), customTitle = new String(), initialText = new String(), secondaryText = new String();
    private static int fontStyle, count, mode, maxRows = 8;
    public static final void setDebugMode( boolean flag )
    {
	debugMode = flag;
    }
    public static final boolean isDebugMode()
    {
	return debugMode;
    }
    public static final void setVerbose( boolean flag )
    {
	verbose = flag;
    }
    public static final boolean isVerbose()
    {
	return verbose;
    }
    public static final String getBasePath()
    {
	return basePath;
    }
    /**
     * A null path is ignored and the previous value kept; a non-null one is stored as a new copy.
     * The other three path setters follow the same rule.
     */
    public static final void setBasePath( String path )
    {
	if ( path != null )
	    basePath = new String( path );
    }
    public static final String getTempPath()
    {
	return tempPath;
    }
    public static final void setTempPath( String path )
    {
	if ( path != null )
	    tempPath = new String( path );
    }
    public static final String getOutputPath()
    {
	return outputPath;
    }
    public static final void setOutputPath( String path )
    {
	if ( path != null )
	    outputPath = new String( path );
    }
    public static final String getReportPath()
    {
	return reportPath;
    }
    public static final void setReportPath( String path )
    {
	if ( path != null )
	    reportPath = new String( path );
    }
    public static final void setEnabled( boolean flag )
    {
	enabled = flag;
    }
    public static final boolean isEnabled()
    {
	return enabled;
    }
    public static final boolean isFlagE()
    {
        return Settings.flagE;
    }
    public static final void setFlagE( boolean flagE )
    {
        Settings.flagE = flagE;
    }
    public static final boolean isFlagY()
    {
        return flagY;
    }
    public static final void setFlagY( boolean flagY )
    {
        Settings.flagY = flagY;
    }
    public static final boolean isFlagII()
    {
        return flagII;
    }
    public static final void setFlagII( boolean flagII )
    {
        Settings.flagII = flagII;
    }
    public static final boolean isFlagZI()
    {
        return flagZI;
    }
    public static final void setFlagZI( boolean flagZI )
    {
        Settings.flagZI = flagZI;
    }
    public static final int getLevelU()
    {
        return levelU;
    }
    public static final void setLevelU( int level )
    {
        Settings.levelU = level;
    }
    public static final int getLevelV()
    {
        return levelV;
    }
    public static final void setLevelV( int level )
    {
        Settings.levelV = level;
    }
    public static final void setSizeU( int size )
    {
        sizeU = size;
    }
    public static final int getSizeU()
    {
        return sizeU;
    }
    public static final void setSizeV( int size )
    {
        sizeV = size;
    }
    public static final int getSizeV()
    {
        return sizeV;
    }
    public static final void setTimeoutT( int size )
    {
        timeoutT = size;
    }
    public static final int getTimeoutT()
    {
        return timeoutT;
    }
    public static final void setSizeW( int size )
    {
        sizeW = size;
    }
    public static final int getSizeW()
    {
        return sizeW;
    }
    public static final int getSizeX()
    {
        return sizeX;
    }
    public static final void setSizeX( int size )
    {
        sizeX = size;
    }
    public static final boolean isFlagM()
    {
        return flagM;
    }
    public static final void setFlagM( boolean flagM )
    {
        Settings.flagM = flagM;
    }
    public static final boolean isFlagN()
    {
        return flagN;
    }
    public static final void setFlagN( boolean flagN )
    {
        Settings.flagN = flagN;
    }
    public static final boolean isFlagR()
    {
        return flagR;
    }
    public static final void setFlagR( boolean flagR )
    {
        Settings.flagR = flagR;
    }
    public static final boolean isFlagQ()
    {
        return flagQ;
    }
    public static final void setFlagQ( boolean flagQ )
    {
        Settings.flagQ = flagQ;
    }
    public static final boolean isFlagO()
    {
        return flagO;
    }
    public static final void setFlagO( boolean flagO )
    {
        Settings.flagO = flagO;
    }
    public static final boolean isFlagP()
    {
        return flagP;
    }
    public static final void setFlagP( boolean flagP )
    {
        Settings.flagP = flagP;
    }
    public static final void setFlagM2( boolean flag )
    {
	flagM2 = flag;
    }
    public static final boolean isFlagM2()
    {
	return flagM2;
    }
    public static final void setFlagN2( boolean flag )
    {
	flagN2 = flag;
    }
    public static final boolean isFlagN2() // Default true
    {
	return flagN2;
    }
    public static final void setFlagO2( boolean flag )
    {
	flagO2 = flag;
    }
    public static final boolean isFlagO2()
    {
	return flagO2;
    }
    public static final void setFlagP2( boolean flag )
    {
	flagP2 = flag;
    }
    public static final boolean isFlagP2()
    {
	return flagP2;
    }
    public static final void setFlagQ2( boolean flag )
    {
	flagQ2 = flag;
    }
    public static final boolean isFlagQ2()
    {
	return flagQ2;
    }
    public static final void setFlagF( boolean flag )
    {
        flagF = flag;
    }
    public static final boolean isFlagF()
    {
        return flagF;
    }
    public static final void setFlagB( boolean flag )
    {
        flagB = flag;
    }
    public static final boolean isFlagB()
    {
        return flagB;
    }
    public static final void setFlagC( boolean flag )
    {
        flagC = flag;
    }
    public static final boolean isFlagC()
    {
        return flagC;
    }
    public static final void setFlagD( boolean flag )
    {
        flagD = flag;
    }
    public static final boolean isFlagD()
    {
        return flagD;
    }
    public static final void setFlagR2( boolean flag )
    {
	flagR2 = flag;
    }
    public static final boolean isFlagR2()
    {
	return flagR2;
    }
    public static final void setFlagT( boolean flag )
    {
	flagT = flag;
    }
    public static final boolean isFlagT()
    {
	return flagT;
    }
    public static final void setFlagJ( boolean flag )
    {
        flagJ = flag;
    }
    public static final boolean isFlagJ()
    {
        return flagJ;
    }
    public static final void setFlagS( boolean flag )
    {
        flagS = flag;
    }
    public static final boolean isFlagS()
    {
        return flagS;
    }
    public static final void setFlagA( boolean flag )
    {
        flagA = flag;
    }
    public static final boolean isFlagA()
    {
        return flagA;
    }
    public static final String getTextZ()
    {
        return textZ;
    }
    /**
     * A null value is ignored, keeping the previous text; other values are stored as given, while
     * setTextY and setTextI store a copy.
     */
    public static final void setTextZ( String textZ )
    {
        if ( textZ != null )
            Settings.textZ = textZ;
    }
    public static final String getTextS()
    {
        return textS;
    }
    public static final void setTextS( String textS )
    {
        if ( textS != null )
            Settings.textS = textS;
    }
    public static final String getTextA()
    {
        return textA;
    }
    public static final void setTextA( String textA )
    {
        if ( textA != null )
            Settings.textA = textA;
    }
    public static final String getTextC()
    {
        return textC;
    }
    public static final void setTextC( String textC )
    {
        if ( textC != null )
            Settings.textC = textC;
    }
    public static final String getTextB()
    {
        return textB;
    }
    public static final String getTextJ()
    {
        return textJ;
    }
    public static final void setTextJ( String textJ )
    {
        if ( textJ != null )
            Settings.textJ = textJ;
    }
    public static final String getTextD()
    {
        return textD;
    }
    public static final void setTextD( String textD )
    {
        if ( textD != null )
            Settings.textD = textD;
    }
    public static final String getTextF()
    {
        return textF;
    }
    public static final void setTextF( String textF )
    {
        if ( textF != null )
            Settings.textF = textF;
    }
    public static final boolean isFlagSWGA()
    {
        return flagSWGA;
    }
    public static final void setFlagSWGA( boolean flagSWGA )
    {
        Settings.flagSWGA = flagSWGA;
    }
    public static final boolean isFlagI3()
    {
        return flagI3;
    }
    public static final void setFlagI3( boolean flagI3 )
    {
        Settings.flagI3 = flagI3;
    }
    public static final boolean isFlagG()
    {
        return flagG;
    }
    public static final void setFlagG( boolean flagG )
    {
        Settings.flagG = flagG;
    }
    public static final String getTextW()
    {
        return textW;
    }
    public static final void setTextW( String value )
    {
        if ( value != null )
            textW = value;
    }
    public static final boolean isFlagX()
    {
        return flagX;
    }
    public static final void setFlagX( boolean flagX )
    {
        Settings.flagX = flagX;
    }
    public static final String getTextE()
    {
        return textE;
    }
    public static final void setTextE( String textE )
    {
        if ( textE != null )
            Settings.textE = textE;
    }
    public static final int getCountH()
    {
        return countH;
    }
    public static final void setCountH( int value )
    {
        countH = value;
    }
    public static final String getTextG()
    {
        return textG;
    }
    public static final void setTextG( String textG )
    {
        if ( textG != null )
            Settings.textG = textG;
    }
    public static final int getCountK()
    {
        return countK;
    }
    public static final void setCountK( int value )
    {
        countK = value;
    }
    public static final String getTextL()
    {
        return textL;
    }
    public static final void setTextL( String textL )
    {
        if ( textL != null )
            Settings.textL = textL;
    }
    public static final boolean isFlagZ()
    {
        return flagZ;
    }
    public static final void setFlagZ( boolean flagZ )
    {
        Settings.flagZ = flagZ;
    }
    public static final boolean isFlagH()
    {
        return flagH;
    }
    public static final void setFlagH( boolean flagH )
    {
        Settings.flagH = flagH;
    }
    public static final boolean isFlagL()
    {
        return flagL;
    }
    public static final void setFlagL( boolean flagL )
    {
        Settings.flagL = flagL;
    }
    public static final boolean isFlagK()
    {
        return flagK;
    }
    public static final void setFlagK( boolean flagK )
    {
        Settings.flagK = flagK;
    }
    public static final String getTextY()
    {
        return textY;
    }
    public static final void setTextY( String textY )
    {
        // Stores a copy, so the stored text is a distinct object from the argument.
        if ( textY != null )
            Settings.textY = new String( textY );
    }
    public static final String getTextI()
    {
        return textI;
    }
    public static final void setTextI( String textI )
    {
        if ( textI != null )
            Settings.textI = new String( textI );
    }
    public static final boolean isAlternateLanguage()
    {
        return alternateLanguage;
    }
    public static final boolean isSoundEnabled()
    {
        return soundEnabled;
    }
    public static final boolean isTranslated()
    {
        return translated;
    }
    public static final boolean isSizeWEnabled()
    {
        return sizeWEnabled;
    }
    public static final boolean isSizeXEnabled()
    {
        return sizeXEnabled;
    }
    public static final boolean isTextYEnabled()
    {
        return textYEnabled;
    }
    public static final boolean hideSignature()
    {
        return signatureHidden;
    }
    public static final boolean hideSummary()
    {
        return summaryHidden;
    }
    public static final boolean useSignature()
    {
        return signatureUsed;
    }
    public static final boolean isHeightHidden()
    {
        return heightHidden;
    }
    public static final boolean isTitleHidden()
    {
        return titleHidden;
    }
    public static final boolean isFirstChoice()
    {
        return firstChoice;
    }
    public static final void setFirstChoice( boolean value )
    {
        firstChoice = value;
    }
    public static final boolean hasDefaultColumns()
    {
        return defaultColumns;
    }
    public static final boolean hasAlternateColumns()
    {
        return alternateColumns;
    }
    public static final boolean isFlagU()
    {
        return flagU;
    }
    public static final boolean isOptionEnabled()
    {
        return optionEnabled;
    }
    public static final void setOptionEnabled( boolean value )
    {
        optionEnabled = value;
    }
    public static final boolean isAlternateMode()
    {
        return alternateMode;
    }
    public static final boolean isFirstOptionEnabled()
    {
        return firstOptionEnabled;
    }
    public static final void setFirstOptionEnabled( boolean value )
    {
        firstOptionEnabled = value;
    }
    public static final boolean isSecondOptionEnabled()
    {
        return secondOptionEnabled;
    }
    public static final void setSecondOptionEnabled( boolean value )
    {
        secondOptionEnabled = value;
    }
    public static final boolean isMainBarDirty()
    {
        return mainBarDirty;
    }
    public static final void setMainBarDirty( boolean value )
    {
        mainBarDirty = value;
    }
    public static final boolean isBackgroundDisabled()
    {
        return backgroundDisabled;
    }
    public static final boolean isRawNames()
    {
        return rawNames;
    }
    public static final boolean isShortNames()
    {
        return shortNames;
    }
    public static final boolean forcePageBreaks()
    {
        return pageBreaksForced;
    }
    public static final boolean showTitleInFooter()
    {
        return titleInFooter;
    }
    public static final boolean hideSubTotals()
    {
        return subTotalsHidden;
    }
    public static final boolean hasCustomTitle()
    {
        return customTitleSet;
    }
    public static final boolean isCompactForm()
    {
        return compactForm;
    }
    public static final boolean isAutoCheck()
    {
        return autoCheck;
    }
    public static final void setAutoCheck( boolean value )
    {
        autoCheck = value;
    }
    public static final String getFontName()
    {
        return fontName;
    }
    public static final void setFontName( String value )
    {
        fontName = value;
    }
    public static final String getSeparator()
    {
        return separator;
    }
    /**
     * The four texts of the upload tab (ProjectPanel) are the upload's paths: the first two build
     * its address, the third is its cookie and the fourth its origin.
     */
    public static final String getFirstFieldText()
    {
        return basePath;
    }
    public static final String getSecondFieldText()
    {
        return outputPath;
    }
    public static final String getThirdFieldText()
    {
        return tempPath;
    }
    public static final String getFourthFieldText()
    {
        return reportPath;
    }
    public static final String getSearchText()
    {
        return searchText;
    }
    public static final void setSearchText( String value )
    {
        searchText = value;
    }
    public static final String getCustomTitle()
    {
        return customTitle;
    }
    public static final String getInitialText()
    {
        return initialText;
    }
    public static final String getSecondaryText()
    {
        return secondaryText;
    }
    public static final int getFontStyle()
    {
        return fontStyle;
    }
    public static final void setFontStyle( int value )
    {
        fontStyle = value;
    }
    public static final int getCount()
    {
        return count;
    }
    public static final void setCount( int value )
    {
        count = value;
    }
    public static final int getMode()
    {
        return mode;
    }
    public static final void setMode( int value )
    {
        mode = value;
    }
    public static final int getMaxRows()
    {
        return maxRows;
    }
}
