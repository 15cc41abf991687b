package app.report;

import java.math.BigDecimal;
import java.util.Vector;

import app.text.StringDecoder;
import ll.Sprint;

/**
 * Report configuration that can be read from and written to a Vector.
 */
public class ReportConfig {
  /**
   * Fields with an initializer keep that value whenever a stored vector is too short to reach
   * their index in readExtras.
   */
  private int mode = 0;
  private int columnCount;
  private int rowCount;
  private int precision;
  private String prefix = new String();
  private ReportConfig parent;
  private String label = new String();
  private String pattern = StringDecoder.decode(2324);
  private String scaleMode = StringDecoder.decode(2336);
  private String suffix = StringDecoder.decode(2342);
  private String header = StringDecoder.decode(2312);
  private String footer = StringDecoder.decode(2351);
  /**
   * Three entries by default, but readExtras can replace the array with one of any length;
   * setColumnTitle and getColumnTitle index it without a range check.
   */
  private String[] columnTitles = { StringDecoder.decode(2357), StringDecoder.decode(2366), StringDecoder.decode(2375) };
  private int[][] leftCounts;
  private int[][] rightCounts;
  private int[][] centerCounts;
  private int[][] leftTerms;
  private int[][] rightTerms;
  private int[][] centerTerms;
  private String[] names = { StringDecoder.decode(2384), StringDecoder.decode(2357), StringDecoder.decode(2393) };
  /**
   * The four slot arrays are fixed at 20 entries. Their getters return an empty string for an
   * index of 20 or more, while their setters throw.
   */
  private String[] rowSlots = new String[20];
  private String[] columnSlots = new String[20];
  private String[] headerSlots = new String[20];
  private String[] footerSlots = new String[20];
  protected int count;
  protected int pages;
  protected int endPage;
  private int counter;
  protected BigDecimal widthValue = new BigDecimal(10);
  protected BigDecimal heightValue = new BigDecimal(10);
  private int startIndex;
  private int endIndex;
  protected String title = StringDecoder.decode(2402);
  protected String caption = new String();
  private String identifier = StringDecoder.decode(2342);
  private WeightTable primarySource;
  private WeightTable secondarySource;
  private WeightTable tertiarySource;
  private String firstText = new String();
  private String secondText = new String();
  private String thirdText = new String();
  private int dimension1;
  private int dimension2;
  private int dimension3;
  protected Boolean flagEnabled = new Boolean(true);
  private String extra = new String();
  private Sprint printer;
  /**
   * Lengths 16, 8, 5, 2 and 2 match the arrays resetLists recreates, and match getListItem kinds 0
   * to 4 in that order.
   */
  private String[] listShort = new String[16];
  private String[] listMedium = new String[8];
  private String[] listSmall = new String[5];
  private String[] listTiny = new String[2];
  private String[] listMini = new String[2];
  private boolean enabled;
  protected Integer pageNumber = new Integer(0);
  protected String format = new String(StringDecoder.decode(2279));
  private Integer minCount = new Integer(0);
  private Integer maxCount = new Integer(0);
  protected Integer total = new Integer(0);
  protected Integer subtotal = new Integer(0);
  /**
   * These defaults stay in place when a stored vector ends before index 28 or 29.
   */
  private int scaleDigits = 2;
  private int lineLimit = 30;
  private BigDecimal ratio = new BigDecimal(1);

  /**
   * <code>ReportConfig</code>
   * Constructor
   */
  public ReportConfig() {
  }

  /**
   * <code>ReportConfig</code>
   * Constructor
   * @param flag boolean
   * @param wide boolean
   */
  public ReportConfig(boolean flag, boolean wide) {
    // This has to come before applyScales, because new BigDecimal(8.0D) has scale 0 and
    // applyScales turns it into 8.00.
    if(wide) widthValue = new BigDecimal(8.0D);
    applyScales();
    if(flag) flagEnabled = new Boolean(false);
    resetLists();
  }

  /**
   * <code>ReportConfig</code>
   * Constructor
   * @param n int
   * @param flag boolean
   * @param wide boolean
   */
  public ReportConfig(int n, boolean flag, boolean wide) {
    mode = n;
    // For n of zero or below, the label keeps its empty default.
    if(n > 0) label = StringDecoder.decode(10065) + n;
    if(wide) widthValue = new BigDecimal(8.0D);
    applyScales();
    if(flag) flagEnabled = new Boolean(false);
    resetLists();
  }

  /**
   * <code>ReportConfig</code>
   * Constructor
   * @param vector Vector
   * @param n int
   */
  public ReportConfig(Vector vector, int n, ReportConfig cfg, WeightTable ds1, WeightTable ds2, boolean wide) {
    // This layout differs from the one toVector writes. Here index 0 is read as a String, while
    // readHeader casts it to int[].
    label = (String)vector.elementAt(0);
    rowCount = ((Integer)vector.elementAt(1)).intValue();
    precision = ((Integer)vector.elementAt(2)).intValue();
    prefix = (String)vector.elementAt(3);
    mode = n;
    parent = cfg;
    primarySource = ds1;
    secondarySource = ds1;
    tertiarySource = ds2;
    if(wide) widthValue = new BigDecimal(8.0D);
    applyScales();
    resetLists();
  }

  /**
   * <code>ReportConfig</code>
   * Constructor
   * @param vector Vector
   */
  public ReportConfig(Vector vector) {
    // No two readers set the same field, and each reader uses fixed indices, so their order here
    // does not change the result. applyScales and resetLists are not run, so decimals keep the
    // scale they were stored with.
    readHeader(vector);
    readCounts(vector);
    readTitles(vector);
    readNames(vector);
    readLabels(vector);
    readExtras(vector);
  }

  /**
   * Reads header values from the vector
   * @param vector Vector
   */
  protected final void readHeader(Vector vector) {
    // Index 0 must be an int[] of at least four entries: mode, columnCount, rowCount and
    // precision.
    int[] outs = (int[])vector.elementAt(0);
    mode = outs[0];
    columnCount = outs[1];
    rowCount = outs[2];
    precision = outs[3];
  }

  /**
   * Reads counter values from the vector
   * @param vector Vector
   */
  protected void readCounts(Vector vector) {
    // Index 1 must hold at least three entries: count, pages and endPage.
    int[] absc3 = (int[])vector.elementAt(1);
    count = absc3[0];
    pages = absc3[1];
    endPage = absc3[2];
  }

  /**
   * Reads title values from the vector
   * @param vector Vector
   */
  protected final void readTitles(Vector vector) {
    int[] o1 = (int[])vector.elementAt(2);
    startIndex = o1[0];
    endIndex = o1[1];
    int[] o2 = (int[])vector.elementAt(3);
    dimension1 = o2[0];
    dimension2 = o2[1];
    dimension3 = o2[2];
    String[] o3 = (String[])vector.elementAt(4);
    prefix = o3[0];
    label = o3[1];
    String[] o4 = (String[])vector.elementAt(5);
    pattern = o4[0];
    scaleMode = o4[1];
    suffix = o4[2];
  }

  /**
   * Reads name values from the vector
   * @param vector Vector
   */
  protected void readNames(Vector vector) {
    String[] text1 = (String[])vector.elementAt(6);
    title = text1[0];
    caption = text1[1];
  }

  /**
   * Reads label values from the vector
   * @param vector Vector
   */
  protected final void readLabels(Vector vector) {
    String[] text2 = (String[])vector.elementAt(7);
    identifier = text2[0];
    firstText = text2[1];
    secondText = text2[2];
    // A three-entry array is accepted, and thirdText then keeps its current value.
    if(text2.length > 3) thirdText = text2[3];
  }

  /**
   * Reads the remaining values from the vector
   * @param vector Vector
   */
  protected void readExtras(Vector vector) {
    rowSlots = (String[])vector.elementAt(8);
    columnSlots = (String[])vector.elementAt(9);
    widthValue = (BigDecimal)vector.elementAt(10);
    heightValue = (BigDecimal)vector.elementAt(11);
    // Each size check lets a shorter vector load, and fields past its end keep their defaults. The
    // guarded indices load in groups, so 13 to 18 are read only when all six are present (size
    // above 18).
    if(vector.size() > 12) flagEnabled = (Boolean)vector.elementAt(12);
    if(vector.size() > 18) {
      extra = (String)vector.elementAt(13);
      listShort = (String[])vector.elementAt(14);
      listMedium = (String[])vector.elementAt(15);
      listSmall = (String[])vector.elementAt(16);
      listTiny = (String[])vector.elementAt(17);
      listMini = (String[])vector.elementAt(18);
    }
    // Indices 19 and 20 are read only together.
    if(vector.size() > 20) {
      pageNumber = (Integer)vector.elementAt(19);
      format = (String)vector.elementAt(20);
    }
    if(vector.size() > 21) names = (String[])vector.elementAt(21);
    // With the instanceof check, a wrong type here leaves the default in place. Indices without
    // such a check throw ClassCastException on a wrong type.
    if(vector.size() > 22 && vector.elementAt(22) instanceof BigDecimal) ratio = (BigDecimal)vector.elementAt(22);
    if(vector.size() > 23 && vector.elementAt(23) instanceof Boolean) enabled = ((Boolean)vector.elementAt(23)).booleanValue();
    if(vector.size() > 24) total = (Integer)vector.elementAt(24);
    // Indices 25 to 27 are read only together.
    if(vector.size() > 27) {
      header = (String)vector.elementAt(25);
      footer = (String)vector.elementAt(26);
      columnTitles = (String[])vector.elementAt(27);
    }
    if(vector.size() > 28 && vector.elementAt(28) instanceof Integer) scaleDigits = ((Integer)vector.elementAt(28)).intValue();
    if(vector.size() > 29 && vector.elementAt(29) instanceof Integer) lineLimit = ((Integer)vector.elementAt(29)).intValue();
  }

  /***
   * Builds a vector with the configuration values
   * @return Vector
   */
  protected Vector getValues() {
    // The order of the write calls fixes each element's index, and the readers use absolute
    // positions. The layout is 0 header, 1 counts, 2 to 5 titles, 6 names, 7 labels, and 8 to 29
    // extras, giving 30 elements in all. An overridden writer that adds or drops an element shifts
    // every later index.
    Vector vector = new Vector();
    writeHeader(vector);
    writeCounts(vector);
    writeTitles(vector);
    writeNames(vector);
    writeLabels(vector);
    writeExtras(vector);
    return vector;
  }

  /**
   * Writes header values into the vector
   * @param vector Vector
   */
  protected final void writeHeader(Vector vector) {
    vector.addElement(new int[] { mode, columnCount, rowCount, precision });
  }

  /**
   * Writes counter values into the vector
   * @param vector Vector
   */
  protected void writeCounts(Vector vector) {
    vector.addElement(new int[] { count, pages, endPage });
  }

  /**
   * Writes title values into the vector
   * @param vector Vector
   */
  protected final void writeTitles(Vector vector) {
    final int[] points = new int[] { startIndex, endIndex };
    final int[] dimensions = new int[] { dimension1, dimension2, dimension3 };
    final String[] prefixes = new String[] { prefix, label };
    final String[] formats = new String[] { pattern, scaleMode, suffix };
    vector.addElement(points);
    vector.addElement(dimensions);
    vector.addElement(prefixes);
    vector.addElement(formats);
  }

  /**
   * Writes name values into the vector
   * @param vector Vector
   */
  protected void writeNames(Vector vector) {
    vector.addElement(new String[] { title, caption });
  }

  /**
   * Writes label values into the vector
   * @param vector Vector
   */
  protected final void writeLabels(Vector vector) {
    // Always four entries are written, even though readLabels also accepts three.
    vector.addElement(new String[] { identifier, firstText, secondText, thirdText });
  }

  /**
   * Writes the remaining configuration values into the vector
   * @param vector Vector
   */
  protected void writeExtras(Vector vector) {
    // The order from here must match the fixed indices in readExtras, for example ratio at 22 and
    // lineLimit at 29. The arrays go in by reference, so later changes to this object's slots and
    // lists show up in the vector.
    vector.addElement(rowSlots);
    vector.addElement(columnSlots);
    vector.addElement(widthValue);
    vector.addElement(heightValue);
    vector.addElement(flagEnabled);
    vector.addElement(extra);
    vector.addElement(listShort);
    vector.addElement(listMedium);
    vector.addElement(listSmall);
    vector.addElement(listTiny);
    vector.addElement(listMini);
    vector.addElement(pageNumber);
    vector.addElement(format);
    vector.addElement(names);
    vector.addElement(ratio);
    vector.addElement(new Boolean(enabled));
    vector.addElement(total);
    vector.addElement(header);
    vector.addElement(footer);
    vector.addElement(columnTitles);
    vector.addElement(new Integer(scaleDigits));
    vector.addElement(new Integer(lineLimit));
  }

  /**
   * Method applyScales
   */
  private void applyScales() {
    // Mode 4 is BigDecimal.ROUND_HALF_UP. With the defaults, width 10 becomes 10.00, height 10
    // becomes 10.0 and ratio 1 becomes 1.00. A value with more digits is rounded, so 2.345 becomes
    // 2.35.
    widthValue = widthValue.setScale(2, 4);
    heightValue = heightValue.setScale(1, 4);
    ratio = ratio.setScale(2, 4);
  }

  /**
   * Method setGroupId
   * @param n int
   */
  public final void setGroupId(int n) {
    mode = n;
  }

  /**
   * Method getGroupId
   * @return int
   */
  public final int getGroupId() {
    return mode;
  }

  /**
   * Method setTotal
   * @param n Integer
   */
  public final void setTotal(Integer n) {
    total = n;
  }

  /**
   * Method getTotal
   * @return Integer
   */
  public final Integer getTotal() {
    return total;
  }

  /**
   * Method setSubtotal
   * @param n Integer
   */
  public final void setSubtotal(Integer n) {
    subtotal = n;
  }

  /**
   * Method getSubtotal
   * @return Integer
   */
  public final Integer getSubtotal() {
    return subtotal;
  }

  /**
   * Method setPageNumber
   * @param n Integer
   */
  public final void setPageNumber(Integer n) {
    pageNumber = n;
  }

  /**
   * Method getPageNumber
   * @return Integer
   */
  public final Integer getPageNumber() {
    return pageNumber;
  }

  /**
   * Method setMinCount
   * @param n Integer
   */
  public final void setMinCount(Integer n) {
    minCount = n;
  }

  /**
   * Method getMinCount
   * @return Integer
   */
  public final Integer getMinCount() {
    return minCount;
  }

  /**
   * Method setMaxCount
   * @param n Integer
   */
  public final void setMaxCount(Integer n) {
    maxCount = n;
  }

  /**
   * Method getMaxCount
   * @return Integer
   */
  public final Integer getMaxCount() {
    return maxCount;
  }

  /**
   * Method setLevel
   * @param n int
   */
  public final void setLevel(int n) {
    rowCount = n;
  }

  /**
   * Method getRowCount
   * @return integer
   */
  public final int getRowCount() {
    return rowCount;
  }

  /**
   * Method setBaseValue
   * @param n int
   */
  public final void setBaseValue(int n) {
    precision = n;
  }

  /**
   * Method getPrecision
   * @return integer
   */
  public final int getPrecision() {
    return precision;
  }

  /**
   * Method incrementCount
   */
  public final void incrementCount() {
    count++;
  }

  /**
   * Method setCount
   * @param i int
   */
  public final void setCount(int i) {
    count = i;
  }

  /**
   * Method getCount
   * @return int
   */
  public final int getCount() {
    return count;
  }

  /**
   * Method incrementCounter
   */
  public final void incrementCounter() {
    counter++;
  }

  /**
   * Method setCounter
   * @param i int
   */
  public final void setCounter(int i) {
    counter = i;
  }

  /**
   * Method getCounter
   * @return int
   */
  public final int getCounter() {
    return counter;
  }

  /**
   * Method setRowSlot
   * @param string String
   * @param i int
   */
  protected final void setRowSlot(String string, int i) {
    // There is no range check, so i must be 0 to 19.
    rowSlots[i] = string;
  }

  /**
   * Method getRowSlot
   * @param i int
   * @return String
   */
  protected final String getRowSlot(int i) {
    // An unset slot or an index of 20 or more gives an empty string, never null. A negative index
    // still throws.
    if(i < rowSlots.length && rowSlots[i] != null) return rowSlots[i];
    return new String();
  }

  /**
   * Method setHeaderSlot
   * @param string String
   * @param i int
   */
  protected final void setHeaderSlot(String string, int i) {
    headerSlots[i] = string;
  }

  /**
   * Method getSuffix2
   * @param i int
   * @return String
   */
  protected final String getSuffix2(int i) {
    if(i < headerSlots.length && headerSlots[i] != null) return headerSlots[i];
    return new String();
  }

  /**
   * Method setFooterSlot
   * @param string String
   * @param i int
   */
  protected final void setFooterSlot(String string, int i) {
    footerSlots[i] = string;
  }

  /**
   * Method getThirdSlot
   * @param i int
   * @return String
   */
  protected final String getThirdSlot(int i) {
    if(i < footerSlots.length && footerSlots[i] != null) return footerSlots[i];
    return new String();
  }

  /**
   * Method setColumnSlot
   * @param string String
   * @param i int
   */
  protected final void setColumnSlot(String string, int i) {
    columnSlots[i] = string;
  }

  /**
   * Method getColumnSlot
   * @param i int
   * @return String
   */
  protected final String getColumnSlot(int i) {
    if(i < columnSlots.length && columnSlots[i] != null) return columnSlots[i];
    return new String();
  }

  /**
   * Method setLabel
   * @param s String
   */
  public final void setLabel(String s) {
    label = s;
  }

  /**
   * Method getLabel
   * @return String
   */
  public final String getLabel() {
    return label;
  }

  /**
   * Method getKey
   * @return String
   */
  public final String getKey() {
    // A set is tied to its config through this label.
    return label;
  }

  /**
   * Method setPrefix
   * @param s String
   */
  public final void setPrefix(String s) {
    prefix = s;
  }

  /**
   * Method getPrefix
   * @return String
   */
  public final String getPrefix() {
    return prefix;
  }

  /**
   * Method setParent
   * @param config ReportConfig
   */
  public final void setParent(ReportConfig config) {
    parent = config;
  }

  /**
   * Method getParent
   * @return ReportConfig
   */
  public final ReportConfig getParent() {
    return parent;
  }

  /**
   * Method setColumnCount
   * @param n int
   */
  public final void setColumnCount(int n) {
    columnCount = n;
  }

  /**
   * Method getParentGroupId
   * @return integer
   */
  public final int getParentGroupId() {
    return columnCount;
  }

  /**
   * Method setHeightValue
   * @param t BigDecimal
   */
  public final void setHeightValue(BigDecimal t) {
    heightValue = t;
  }

  /**
   * Method getHeightValue
   * @return BigDecimal
   */
  public final BigDecimal getHeightValue() {
    return heightValue;
  }

  /**
   * Method setRatio
   * @param index BigDecimal
   */
  public final void setRatio(BigDecimal index) {
    ratio = index;
  }

  /**
   * Method getRatio
   * @return BigDecimal
   */
  public final BigDecimal getRatio() {
    return ratio;
  }

  /**
   * Method setCaption
   * @param string String
   */
  public final void setCaption(String string) {
    caption = string;
  }

  /**
   * Method getCaption
   * @return String
   */
  public final String getCaption() {
    return caption;
  }

  /**
   * Method setFlagEnabled
   * @param flag Boolean
   */
  public final void setFlagEnabled(Boolean flag) {
    flagEnabled = flag;
  }

  /**
   * Method getFlagEnabled
   * @return Boolean
   */
  public final Boolean getFlagEnabled() {
    return flagEnabled;
  }

  /**
   * Method setEndIndex
   * @param n int
   */
  public final void setEndIndex(int n) {
    endIndex = n;
  }

  /**
   * Method getEndIndex
   * @return int
   */
  public final int getEndIndex() {
    return endIndex;
  }

  /**
   * Method setTitle
   * @param s String
   */
  public final void setTitle(String s) {
    title = s;
  }

  /**
   * Method getTitle
   * @return String
   */
  public final String getTitle() {
    return title;
  }

  /**
   * Method setStartIndex
   * @param n int
   */
  public final void setStartIndex(int n) {
    startIndex = n;
  }

  /**
   * Method getStartIndex
   * @return int
   */
  public final int getStartIndex() {
    return startIndex;
  }

  /**
   * Days from the start index to the end index; both ends are in range, so there is one entry
   * more than this.
   */
  public final int getWorkingDays() {
    return endIndex - startIndex;
  }

  /**
   * Method setScaleMode
   * @param units String
   */
  public final void setScaleMode(String units) {
    scaleMode = units;
  }

  /**
   * Method getScaleMode
   * @return String
   */
  public final String getScaleMode() {
    return scaleMode;
  }

  /**
   * Method setWidthValue
   * @param t BigDecimal
   */
  public final void setWidthValue(BigDecimal t) {
    widthValue = t;
  }

  /**
   * Method getWidthValue
   * @return BigDecimal
   */
  public final BigDecimal getWidthValue() {
    return widthValue;
  }

  /**
   * Method setPattern
   * @param pattern String
   */
  public final void setPattern(String pattern) {
    this.pattern = pattern;
  }

  /**
   * Method getPattern
   * @return String
   */
  public final String getPattern() {
    return pattern;
  }

  /**
   * Method setSuffix
   * @param suffix String
   */
  public final void setSuffix(String suffix) {
    this.suffix = suffix;
  }

  /**
   * Method getSuffix
   * @return String
   */
  public final String getSuffix() {
    return suffix;
  }

  /**
   * Method setHeader
   * @param string String
   */
  public final void setHeader(String string) {
    header = string;
  }

  /**
   * Method getHeader
   * @return String
   */
  public final String getHeader() {
    return header;
  }

  /**
   * Method setFooter
   * @param string String
   */
  public final void setFooter(String string) {
    footer = string;
  }

  /**
   * Method getFooter
   * @return String
   */
  public final String getFooter() {
    return footer;
  }

  /**
   * Method setScaleDigits
   * @param n int
   */
  public final void setScaleDigits(int n) {
    scaleDigits = n;
  }

  /**
   * Method getScaleDigits
   * @return int
   */
  public final int getScaleDigits() {
    return scaleDigits;
  }

  /**
   * Method setLineLimit
   * @param n int
   */
  public final void setLineLimit(int n) {
    lineLimit = n;
  }

  /**
   * Method getLineLimit
   * @return int
   */
  public final int getLineLimit() {
    return lineLimit;
  }

  /**
   * Method initLeftCounts
   * @param n1 int
   * @param n2 int
   */
  protected final void initLeftCounts(int n1, int n2) {
    // All three count tables share the same n1 by n2 shape.
    leftCounts = new int[n1][n2];
    rightCounts = new int[n1][n2];
    centerCounts = new int[n1][n2];
    for(int i = 0; i < n1; i++) {
      for (int j = 0; j < n2; j++) {
        leftCounts[i][j] = 0;
        rightCounts[i][j] = 0;
        centerCounts[i][j] = 0;
      }
    }
  }

  /**
   * Method initLeftTerms
   * @param n1 int
   * @param n2 int
   */
  protected final void initLeftTerms(int n1, int n2) {
    leftTerms = new int[n1][n2];
    rightTerms = new int[n1][n2];
    centerTerms = new int[n1][n2];
    for(int i = 0; i < n1; i++) {
      for (int j = 0; j < n2; j++) {
        leftTerms[i][j] = 0;
        rightTerms[i][j] = 0;
        centerTerms[i][j] = 0;
      }
    }
  }

  /**
   * Stores a value in the first free term slot of a column
   * @param n1 int 1-based column
   * @param n2 int value to store
   * @param n3 int 0 for left, 1 for right, otherwise center terms
   * @return 1-based row of the slot, or 0 when none is free
   */
  protected final int allocateTerm(int n1, int n2, int n3) {
    // initLeftTerms must have run first, otherwise the selected table is null and the loop throws.
    int[][] terms = (int[][]) null;
    if(n3 == 0) terms = leftTerms;
    else if(n3 == 1) terms = rightTerms;
    else terms = centerTerms;
    // A zero entry marks a free row, so storing an n2 of 0 leaves the row free. For example, if
    // column n1 = 2 holds 5, 0, 0 down its rows, the value goes into row index 1 and 2 is
    // returned.
    for(int i = 0; i < terms.length; i++) {
      if(terms[i][n1 - 1] == 0) {
        terms[i][n1 - 1] = n2;
        return i + 1;
      }
    }
    // 0 is also returned when the table has no rows.
    return 0;
  }

  /**
   * Method getLeftCountWidth
   * @return int
   */
  public final int getLeftCountWidth() {
    // This is the second dimension given to initLeftCounts. It is 0 before that call, or when n1
    // was 0.
    if(leftCounts == null || leftCounts.length == 0) return 0;
    else return leftCounts[0].length;
  }

  /**
   * Method setColumnTitle
   * @param s String
   * @param n int
   */
  public final void setColumnTitle(String s, int n) {
    columnTitles[n] = s;
  }

  /**
   * Method getColumnTitle
   * @param n int
   * @return String
   */
  public final String getColumnTitle(int n) {
    return columnTitles[n];
  }

  /**
   * Method setNameAt
   * @param s String
   * @param n int
   */
  public final void setNameAt(String s, int n) {
    names[n] = s;
  }

  /**
   * Method getNameAt
   * @param n int
   * @return String
   */
  public final String getNameAt(int n) {
    return names[n];
  }

  /**
   * Method setFormat
   * @param format String
   */
  public final void setFormat(String format) {
    this.format = format;
  }

  /**
   * Method getFormat
   * @return String
   */
  public final String getFormat() {
    return format;
  }

  /**
   * The column text is the main format, the one that comes before the three names.
   * @return String
   */
  public final String getColumnText() {
    return format;
  }

  /**
   * Method setPages
   * @param n int
   */
  public final void setPages(int n) {
    pages = n;
  }

  /**
   * Method getPages
   * @return int
   */
  public final int getPages() {
    return pages;
  }

  /**
   * Method setEndPage
   * @param n int
   */
  public final void setEndPage(int n) {
    endPage = n;
  }

  /**
   * Method getEndPage
   * @return int
   */
  public final int getEndPage() {
    return endPage;
  }

  /**
   * Method computeEndPage
   */
  public final void computeEndPage() {
    // For example, pages 5 and count 3 give 7, and a count of 0 gives 4, one less than pages.
    endPage = pages + count - 1;
  }

  /**
   * Method getDimension2
   * @return int
   */
  public final int getDimension2() {
    return dimension2;
  }

  /**
   * The third dimension: the value each counted unit adds to a line's score.
   * @return int
   */
  public final int getDimension() {
    return dimension3;
  }

  public final void setDimension(int n) {
    dimension3 = n;
  }

  /**
   * Method setIdentifier
   * @param s String
   */
  public final void setIdentifier(String s) {
    identifier = s;
  }

  /**
   * Method getIdentifier
   * @return String
   */
  public final String getIdentifier() {
    return identifier;
  }

  /**
   * Method getDimension1
   * @return int
   */
  public final int getDimension1() {
    return dimension1;
  }

  /**
   * Method setPrimarySource
   * @param ds WeightTable
   */
  public final void setPrimarySource(WeightTable ds) {
    primarySource = ds;
  }

  /**
   * Method getPrimarySource
   * @return WeightTable
   */
  public final WeightTable getPrimarySource() {
    return primarySource;
  }

  /**
   * Method setSecondarySource
   * @param ds WeightTable
   */
  public final void setSecondarySource(WeightTable ds) {
    secondarySource = ds;
  }

  /**
   * Method getSecondarySource
   * @return WeightTable
   */
  public final WeightTable getSecondarySource() {
    return secondarySource;
  }

  /**
   * Method setTertiarySource
   * @param i WeightTable
   */
  public final void setTertiarySource(WeightTable i) {
    this.tertiarySource = i;
  }

  /**
   * Method getTertiarySource
   * @return WeightTable
   */
  public final WeightTable getTertiarySource() {
    return tertiarySource;
  }

  /**
   * The weight, size and text tables are the primary, secondary and tertiary sources: wherever no
   * table matches, they get the same fallbacks as those.
   * @param ds WeightTable
   */
  public final void setFallbackWeights(WeightTable ds) {
    primarySource = ds;
  }

  public final void setSizeTable(WeightTable ds) {
    secondarySource = ds;
  }

  public final void setTextSource(WeightTable ds) {
    tertiarySource = ds;
  }

  /**
   * Method setFirstText
   * @param z String
   */
  public final void setFirstText(String z) {
    this.firstText = z;
  }

  /**
   * Method getFirstText
   * @return String
   */
  public final String getFirstText() {
    return firstText;
  }

  /**
   * Method setSecondText
   * @param c String
   */
  public final void setSecondText(String c) {
    this.secondText = c;
  }

  /**
   * Method getSecondText
   * @return String
   */
  public final String getSecondText() {
    return secondText;
  }

  /**
   * Method setThirdText
   * @param b String
   */
  public final void setThirdText(String b) {
    this.thirdText = b;
  }

  /**
   * Method getThirdText
   * @return String
   */
  public final String getThirdText() {
    return thirdText;
  }

  /**
   * Method setExtra
   * @param a String
   */
  public final void setExtra(String a) {
    this.extra = a;
  }

  /**
   * Method getExtra
   * @return String
   */
  public final String getExtra() {
    return extra;
  }

  /**
   * Method setEnabled
   * @param n boolean
   */
  public final void setEnabled(boolean n) {
    this.enabled = n;
  }

  /**
   * Method isEnabled
   * @return boolean
   */
  public final boolean isEnabled() {
    return enabled;
  }

  /**
   * Method setPrinter
   * @param e Sprint
   */
  public final void setPrinter(Sprint e) {
    this.printer = e;
  }

  /**
   * Method getPrinter
   * @return Sprint
   */
  public final Sprint getPrinter() {
    return printer;
  }

  /**
   * Method getListItem
   * @param p int
   * @param i int
   * @return String
   */
  public final String getListItem(int p, int i) {
    // Kinds 0 to 4 select lists of length 16, 8, 5, 2 and 2. Any other kind gives an empty string.
    switch(p) {
    case 0:
      return getListShort(i);
    case 1:
      return getListMedium(i);
    case 2:
      return getListSmall(i);
    case 3:
      return getListTiny(i);
    case 4:
      return getListMini(i);
    default:
      return new String();
    }
  }

  /**
   * Method setListItem
   * @param name String
   * @param p int
   * @param index int
   */
  public final void setListItem(String name, int p, int index) {
    // An unknown kind changes nothing.
    switch(p) {
    case 0:
      setListShort(name, index);
      break;
    case 1:
      setListMedium(name, index);
      break;
    case 2:
      setListSmall(name, index);
      break;
    case 3:
      setListTiny(name, index);
      break;
    case 4:
      setListMini(name, index);
      break;
    }
  }

  /**
   * Method setListShort
   * @param name String
   * @param index int
   */
  public final void setListShort(String name, int index) {
    listShort[index] = name;
  }

  /**
   * Method getListShort
   * @param j int
   * @return String
   */
  public final String getListShort(int j) {
    // An unset entry gives an empty string. The index is not range-checked.
    if(listShort[j] != null) return listShort[j];
    return new String();
  }

  /**
   * Method setListMedium
   * @param name String
   * @param index int
   */
  public final void setListMedium(String name, int index) {
    listMedium[index] = name;
  }

  /**
   * Method getListMedium
   * @param j int
   * @return String
   */
  public final String getListMedium(int j) {
    if(listMedium[j] != null) return listMedium[j];
    return new String();
  }

  /**
   * Method setListSmall
   * @param name String
   * @param index int
   */
  public final void setListSmall(String name, int index) {
    listSmall[index] = name;
  }

  /**
   * Method getListSmall
   * @param j int
   * @return String
   */
  public final String getListSmall(int j) {
    if(listSmall[j] != null) return listSmall[j];
    return new String();
  }

  /**
   * Method setListTiny
   * @param name String
   * @param index int
   */
  public final void setListTiny(String name, int index) {
    listTiny[index] = name;
  }

  /**
   * Method getListTiny
   * @param j int
   * @return String
   */
  public final String getListTiny(int j) {
    if(listTiny[j] != null) return listTiny[j];
    return new String();
  }

  /**
   * Method setListMini
   * @param name String
   * @param index int
   */
  public final void setListMini(String name, int index) {
    listMini[index] = name;
  }

  /**
   * Method getListMini
   * @param j int
   * @return String
   */
  public final String getListMini(int j) {
    if(listMini[j] != null) return listMini[j];
    return new String();
  }

  /**
   * Method resetLists
   */
  protected void resetLists() {
    int n = 0;
    // The fresh arrays bring back the default lengths 16, 8, 5, 2 and 2, whatever arrays were in
    // place before.
    for(n = 0; n < listShort.length; n++) listShort[n] = null;
    for(n = 0; n < listMedium.length; n++) listMedium[n] = null;
    for(n = 0; n < listSmall.length; n++) listSmall[n] = null;
    for(n = 0; n < listTiny.length; n++) listTiny[n] = null;
    for(n = 0; n < listMini.length; n++) listMini[n] = null;
    listShort = new String[8 * 2];
    listMedium = new String[8];
    listSmall = new String[5];
    listTiny = new String[2];
    listMini = new String[2];
    extra = new String();
    enabled = false;
  }

  /**
   * Method getValueByCode
   * @param code String
   * @return Object
   */
  public final Object getValueByCode(String code) {
    // An empty code gives an empty string, and a null code throws NullPointerException.
    if(code.length() == 0) return new String();
    // Only the first character is examined, so any code starting with a known letter matches. The
    // result type depends on the letter: Integer for G, String for K and A, BigDecimal for S.
    switch(code.charAt(0)) {
    case 'G':
      return new Integer(getCount());
    case 'K':
    case 'A':
      return getLabel();
    case 'S':
      return getWidthValue();
    }
    return new String();
  }
}
