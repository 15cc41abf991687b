package app.table2;

import app.report.DateFormatter;
import app.report.PageSet;
import app.report.TextFormatter;
import app.text.StringDecoder;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * A report row holding per-index values in five-slot arrays, 5 by 5 label and formula matrices,
 * and 20-entry measurement arrays, read by key through getProperty.
 */
public class SheetRow extends PageSet {
  /**
   * Index arguments to the five-slot accessors must be 0 to 4.
   */
  private BigDecimal[] totalValues = new BigDecimal[5];
  private BigDecimal[] minValues = new BigDecimal[5];
  private BigDecimal[] rateValues = new BigDecimal[5];
  private BigDecimal[] maxValues = new BigDecimal[5];
  private BigDecimal[] averageValues = new BigDecimal[5];
  private BigDecimal[] highValues = new BigDecimal[5];
  private BigDecimal[] lowValues = new BigDecimal[5];
  private BigDecimal[] countValues = new BigDecimal[5];
  private BigDecimal[] sizeValues = new BigDecimal[5];
  private BigDecimal[][] matrixValues = new BigDecimal[5][5];
  private Integer[] counters = new Integer[5];
  private BigDecimal[] primaryValues = new BigDecimal[5];
  private BigDecimal[] secondaryValues = new BigDecimal[5];
  protected Integer primaryCount = new Integer(0);
  protected Integer secondaryCount = new Integer(0);
  protected Integer tertiaryCount = new Integer(0);
  protected Boolean flagHidden = new Boolean(false);
  protected Boolean flagLocked = new Boolean(false);
  protected Boolean flagTotal = new Boolean(false);
  protected Boolean flagVisible = new Boolean(false);
  private int rowOffset;
  private BigDecimal grandTotal = new BigDecimal(0d);
  private BigDecimal averageTotal = new BigDecimal(0d);
  private BigDecimal startValue = new BigDecimal(0d);
  private BigDecimal endValue = new BigDecimal(0d);
  private BigDecimal centerValue = new BigDecimal(0d);
  private String expression = new String();
  private String[][] labelMatrix = new String[5][5];
  private String[][] formulaMatrix = new String[5][5];
  private String title = new String();
  private String label3 = new String();
  private Integer columnCount = new Integer(0);
  private Integer rowCount = new Integer(0);
  /**
   * Indexed by kind through setHeightAt and readValue; indexes must be 0 to 19.
   */
  private double[] heightValues = new double[20];
  private double[] widthValues = new double[20];
  private double[] depthValues = new double[20];
  private boolean[] marksFlags = new boolean[20];
  private double ratio;
  private int pageIndex2;
  private int[] indexValues = new int[20];
  private String note = new String();

  public SheetRow(boolean flag) {
    super(flag);
  }

  public SheetRow(Vector values, boolean first, boolean second) {
    super(values, first, second);
  }

  public SheetRow() {
    super();
  }

  public SheetRow(Vector values, boolean flag) {
    super(values, flag);
  }

  public SheetRow(String value1, String value2, String value3, String value4, String value5) {
    super(value1, value2, value3, value4, value5);
  }

  protected final void setCounterAt(Integer counter, int index){
    this.counters[index] = counter;
  }

  protected final Integer getCounterAt(int index){
    return this.counters[index];
  }

  protected final void setPrimaryValueAt(BigDecimal value, int index){
    this.primaryValues[index] = value;
  }

  protected final BigDecimal getPrimaryValueAt(int index){
    return this.primaryValues[index];
  }

  protected final void setSecondaryValueAt(BigDecimal value, int index){
    this.secondaryValues[index] = value;
  }

  protected final BigDecimal getSecondaryValueAt(int index){
    return this.secondaryValues[index];
  }

  public final void setLabel4(String label){
    this.label3 = label;
  }

  public final String getLabel4(){
    return this.label3;
  }

  public final void setTitle(String title){
    this.title = title;
  }

  public final String getTitle(){
    return this.title;
  }

  public final void setRowCount(Integer rowCount){
    this.rowCount = rowCount;
  }

  public final Integer getRowCount(){
    return this.rowCount;
  }

  public final void setColumnCount(Integer columnCount){
    this.columnCount = columnCount;
  }

  public final Integer getColumnCount(){
    return this.columnCount;
  }

  protected final void setExpression(String expression){
    this.expression = expression;
  }

  protected final String getExpression(){
    return this.expression;
  }

  @Override
  final protected Vector toVector(boolean includeAll) {
    Vector values = super.toVector(false);
    // The order of these appends is what fromNameVector reads back by position, so reordering or
    // inserting here breaks reading.
    values.addElement(this.primaryCount);
    values.addElement(this.secondaryCount);
    values.addElement(this.tertiaryCount);
    values.addElement(this.flagHidden);
    values.addElement(this.flagLocked);
    values.addElement(this.flagTotal);
    values.addElement(this.flagVisible);
    values.addElement(this.note);
    return values;
  }

  @Override
  protected Vector toVector(boolean first, boolean second) {
    // The second flag is always passed as false to the base class.
    return super.toVector(first, false);
  }

  @Override
  final protected void fromCountVector(Vector values) {
    super.fromCountVector(values);
    // Positions 13 to 16 must match the order toCountVector appends height, width, depth and index
    // arrays. Shorter vectors, or one without a double array at 13, leave the current arrays
    // untouched.
    if ((values.size() > 15) && (values.elementAt(13) instanceof double[])) {
      this.heightValues = (double[])(double[])values.elementAt(13);
      this.widthValues = (double[])(double[])values.elementAt(14);
      this.depthValues = (double[])(double[])values.elementAt(15);
    }
    if ((values.size() > 16) && (values.elementAt(16) instanceof int[])) {
      this.indexValues = (int[])(int[])values.elementAt(16);
    }
  }

  @Override
  final protected Vector toCountVector(boolean includeAll) {
    Vector values = super.toCountVector(false);
    values.addElement(this.heightValues);
    values.addElement(this.widthValues);
    values.addElement(this.depthValues);
    values.addElement(this.indexValues);
    return values;
  }

  @Override
  final protected void fromNameVector(Vector values, boolean includeAll) {
    super.fromNameVector(values, false);
    // The reader expects the fields toNameVector appends at positions 7 to 14, in that order. Each
    // size guard lets a shorter vector keep the current values for the fields it lacks, so new
    // fields go at the end.
    if (values.size() > 12) {
      this.primaryCount = ((Integer)values.elementAt(7));
      this.secondaryCount = ((Integer)values.elementAt(8));
      this.tertiaryCount = ((Integer)values.elementAt(9));
      this.flagHidden = ((Boolean)values.elementAt(10));
      this.flagLocked = ((Boolean)values.elementAt(11));
      this.flagTotal = ((Boolean)values.elementAt(12));
    }
    if (values.size() > 13) {
      this.flagVisible = ((Boolean)values.elementAt(13));
    }
    if (values.size() > 14) {
      this.note = ((String)values.elementAt(14));
    }
  }

  @Override
  final protected void resetAll(){
    super.resetAll();
    this.primaryCount = new Integer(0);
    this.secondaryCount = new Integer(0);
    this.tertiaryCount = new Integer(0);
    this.flagHidden = new Boolean(false);
    this.flagLocked = new Boolean(false);
    this.flagTotal = new Boolean(false);
    this.flagVisible = new Boolean(false);
    // Counters, primary and secondary values are rebuilt with zeros, so their getters return
    // non-null for indexes 0 to 4 after a reset.
    this.counters = new Integer[5];
    for (int i = 0; i < this.counters.length; i++) {
      this.counters[i] = new Integer(0);
    }
    this.primaryValues = new BigDecimal[5];
    for (int j = 0; j < this.primaryValues.length; j++) {
      this.primaryValues[j] = new BigDecimal(0d);
    }
    this.secondaryValues = new BigDecimal[5];
    for (int k = 0; k < this.secondaryValues.length; k++) {
      this.secondaryValues[k] = new BigDecimal(0d);
    }
  }

  @Override
  public boolean isCategory(int category){
    // 10 reads hidden and 20 reads locked; any other category, including unknown ones, falls
    // through to the total flag.
    switch (category) {
      case 10:
        return this.flagHidden.booleanValue();
      case 20:
        return this.flagLocked.booleanValue();
    }
    return this.flagTotal.booleanValue();
  }

  protected final void setFlagAt(boolean flag){
    // Uses the same mapping as isCategory: mode 10 sets hidden, 20 sets locked, every other mode
    // sets the total flag.
    switch (this.startCode.intValue()) {
      case 10:
        this.flagHidden = new Boolean(flag);
        break;
      case 20:
        this.flagLocked = new Boolean(flag);
        break;
      default:
        this.flagTotal = new Boolean(flag);
    }
  }

  /**
   * Selecting the row (ValueParser.updateNode) also sets its flag of the mode it is in, which
   * isCategory reads, so the lists keep it (refreshActiveGroups, refreshActiveNodes).
   */
  @Override
  public final void setActive(boolean flag) {
    super.setActive(flag);
    setFlagAt(flag);
  }

  protected final boolean hasAnyFlag(){
    if (this.flagHidden.booleanValue()) {
      return true;
    }
    if (this.flagLocked.booleanValue()) {
      return true;
    }
    if (this.flagTotal.booleanValue()) {
      return true;
    }
    return false;
  }

  public final void setPageIndex2(int pageIndex){
    this.pageIndex2 = pageIndex;
  }

  public final int getPageIndex(){
    return this.pageIndex2;
  }

  public final Boolean isVisible(){
    return this.flagVisible;
  }

  public final void setVisible(Boolean visible){
    this.flagVisible = visible;
  }

  @Override
  public final void setLineCount(Integer value) {
    // Mode 0 writes the base count, 10 primary, 20 secondary; 30 and every unlisted mode write the
    // tertiary count, matching getCounterValueAt and getEndCode.
    switch (this.startCode.intValue()) {
      case 0:
        this.lineCount = value;
        break;
      case 10:
        this.primaryCount = value;
        break;
      case 20:
        this.secondaryCount = value;
        break;
      case 30:
        this.tertiaryCount = value;
        break;
      default:
        this.tertiaryCount = value;
    } 
  }

  public final Integer getCounterValueAt(int code){
    switch (code) {
      case 0:
        return this.lineCount;
      case 10:
        return this.primaryCount;
      case 20:
        return this.secondaryCount;
      case 30:
        return this.tertiaryCount;
    } 
    return this.tertiaryCount;
  }

  @Override
  public final Integer getEndCode(){
    switch (this.startCode.intValue()) {
      case 0:
        return this.lineCount;
      case 10:
        return this.primaryCount;
      case 20:
        return this.secondaryCount;
      case 30:
        return this.tertiaryCount;
    } 
    return this.tertiaryCount;
  }

  protected final void setHeightAt(int index, double value, int kind){
    // Kind 0 writes depth, 1 height, 2 width; any other kind is ignored. Index must be below 20.
    switch (kind) {
      case 0:
        this.depthValues[index] = value;
        break;
      case 1:
        this.heightValues[index] = value;
        break;
      case 2:
        this.widthValues[index] = value;
        break;
    } 
  }

  @Override
  final protected double[] getAmountArray(int index, int kind) {
    // Only kind 3 is served from this row's own arrays; other kinds go to the base class.
    if (kind == 3) {
      return getWidthValues(index);
    }
    return super.getAmountArray(index, kind);
  }

  public final double[] getWidthValues(int index){
    // Same mapping as readValue: 0 gives depth, 1 height, anything else width. The array itself is
    // returned, so changes by the caller reach this row.
    if (index == 0) {
      return this.depthValues;
    }
    if (index == 1) {
      return this.heightValues;
    }
    return this.widthValues;
  }

  private double readValue(int index, int kind){
    // Kind 0 reads depth and 1 height; any other kind reads width, unlike setHeightAt, which
    // ignores other kinds.
    if (kind == 0) {
      return this.depthValues[index];
    }
    if (kind == 1) {
      return this.heightValues[index];
    }
    return this.widthValues[index];
  }

  private String formatRounded(int index, int kind) {
    double value = readValue(index, kind);
    // Rounding mode 4 is half-up on the exact binary value of the double, so 2.25 gives 2.3 but
    // 0.15 gives 0.1, because the stored double is just under 0.15.
    BigDecimal roundedValue = new BigDecimal(value).setScale(1, 4);
    // The mark for a value shares its index, so a cell marked through markFlag at index 3
    // decorates the value at index 3.
    return decorate(this.marksFlags[index], roundedValue.toString(), index);
  }

  @Override
  final protected void resetFlags(int kind) {
    if (kind == 3) {
      this.marksFlags = new boolean[20];
    } else {
      super.resetFlags(kind);
    }
  }

  @Override
  final protected void markFlag(int kind, int[] cells, int position) {
    if (kind == 3) {
      // The cell number taken from cells[position] indexes the 20-entry mark array, so it must be
      // 0 to 19.
      this.marksFlags[cells[position]] = true;
    } else {
      super.markFlag(kind, cells, position);
    }
  }

  public final void setRatio(double ratio){
    this.ratio = ratio;
  }

  public final double getRatio(){
    return this.ratio;
  }

  public final BigDecimal getRatioRounded(){
    // Same half-up rounding on the exact double as formatRounded.
    return new BigDecimal(getRatio()).setScale(1, 4);
  }

  protected final void setStartValue(BigDecimal value){
    this.startValue = value;
  }

  protected final BigDecimal getStartValue(){
    return this.startValue;
  }

  protected final void setCenterValue(BigDecimal value){
    this.centerValue = value;
  }

  protected final BigDecimal getCenterValue(){
    return this.centerValue;
  }

  protected final void setEndValueField(BigDecimal value){
    // This writes the field getTotal returns, not endValue.
    this.averageTotal = value;
  }

  public final BigDecimal getTotal(){
    return this.averageTotal;
  }

  protected final void setEndValue(BigDecimal value){
    this.endValue = value;
  }

  public final BigDecimal getEndValue(){
    return this.endValue;
  }

  protected final void setMinValueAt(BigDecimal value, int index) {
    this.minValues[index] = value;
  }

  protected final BigDecimal getMinValueAt(int index) {
    return this.minValues[index];
  }

  protected final void setMaxValueAt(BigDecimal value, int index) {
    this.maxValues[index] = value;
  }

  protected final BigDecimal getMaxValueAt(int index) {
    return this.maxValues[index];
  }

  protected final void setAverageValueAt(BigDecimal value, int index) {
    this.averageValues[index] = value;
  }

  protected final BigDecimal getAverageValueAt(int index) {
    return this.averageValues[index];
  }

  protected final void setRateValueAt(BigDecimal value, int index) {
    this.rateValues[index] = value;
  }

  protected final BigDecimal getRateValueAt(int index) {
    return this.rateValues[index];
  }

  protected final void setTotalValueAt(BigDecimal value, int index) {
    this.totalValues[index] = value;
  }

  protected final BigDecimal getTotalValueAt(int index) {
    return this.totalValues[index];
  }

  protected final void setHighValueAt(BigDecimal value, int index) {
    this.highValues[index] = value;
  }

  protected final BigDecimal getHighValueAt(int index) {
    return this.highValues[index];
  }

  protected final void setLowValueAt(BigDecimal value, int index) {
    this.lowValues[index] = value;
  }

  protected final BigDecimal getLowValueAt(int index) {
    return this.lowValues[index];
  }

  protected final void setCountValueAt(BigDecimal value, int index) {
    this.countValues[index] = value;
  }

  protected final BigDecimal getCountValueAt(int index) {
    return this.countValues[index];
  }

  protected final void setMatrixValueAt(int column, BigDecimal value, int row) {
    // Stored row-first although the column comes first in the arguments; getProperty passes the
    // row index as the second argument.
    this.matrixValues[row][column] = value;
  }

  protected final BigDecimal getMatrixValueAt(int column, int row) {
    return this.matrixValues[row][column];
  }

  protected final void setSizeValueAt(BigDecimal value, int index) {
    this.sizeValues[index] = value;
  }

  protected final BigDecimal getSizeValueAt(int index) {
    return this.sizeValues[index];
  }

  protected final void setLabelAt(String text, int row, int column) {
    this.labelMatrix[row][column] = text;
  }

  protected final String getLabelAt(int row, int column) {
    return this.labelMatrix[row][column];
  }

  protected final void setFormulaAt(String text, int row, int column) {
    this.formulaMatrix[row][column] = text;
  }

  protected final String getFormulaAt(int row, int column) {
    return this.formulaMatrix[row][column];
  }

  protected final void setRowOffset(int offset) {
    this.rowOffset = offset;
  }

  protected final int getRowOffset() {
    return this.rowOffset;
  }

  public final String getGrandTotalText() {
    return new DateFormatter().adjust(getRankText(), this.rowOffset, 0L);
  }

  protected final String getTotalText() {
    return new DateFormatter().format(this.rowOffset);
  }

  protected final void setGrandTotal(BigDecimal value) {
    this.grandTotal = value;
  }

  public final BigDecimal getGrandTotal() {
    return this.grandTotal;
  }

  @Override
  public final Object formatForDisplay(String input) {
    // Only this key returns the label set through setLabel4; other keys use the base class.
    if (input.equals(StringDecoder.decode(15982))) {
      return this.label3;
    }
    return super.formatForDisplay(input);
  }

  @Override
  final protected String formatField(String key) {
    // An empty key must return before charAt, which would throw on zero length.
    if (key.length() == 0) {
      return new String();
    }
    switch (key.charAt(0)) {
      case 'S':
        if (key.equals(StringDecoder.decode(15964))) {
          // The first key reads this row's settings, the second its parent settings; both must be
          // ScoreSettings or the cast throws.
          return StringDecoder.decode(15860) + ((ScoreSettings)getStringTable()).getThreshold() + StringDecoder.decode(9040);
        }
        if (key.equals(StringDecoder.decode(15973))) {
          return StringDecoder.decode(15860) + ((ScoreSettings)getStringTable().getParent()).getThreshold() + StringDecoder.decode(9040);
        }
        break;
      case 'k':
        if (key.equals(StringDecoder.decode(15948))) {
          // An empty label yields empty text, so the separator prefix never appears alone.
          if (((ScoreSettings)getStringTable()).getLabel3().length() == 0) {
            return new String();
          }
          return StringDecoder.decode(9036) + ((ScoreSettings)getStringTable()).getLabel3();
        }
        if (key.equals(StringDecoder.decode(15956))) {
          if (((ScoreSettings)getStringTable().getParent()).getLabel3().length() == 0) {
            return new String();
          }
          return StringDecoder.decode(9036) + ((ScoreSettings)getStringTable().getParent()).getLabel3();
        }
        break;
      case 'T':
        if (key.equals(StringDecoder.decode(5090))) {
          return joinTitles();
        }
        break;
    }
    return super.formatField(key);
  }

  @Override
  public Object getProperty(String key, int index){
    int number = 0;
    // An empty key must return before charAt, which would throw on zero length.
    if (key.length() == 0) {
      return new String();
    }
    // Dispatch by first character; keys with no branch here, or not matched within one, go to the
    // base class.
    switch (key.charAt(0)) {
      case '-':
        // Inside the outer prefix, each inner prefix picks a fixed row and the index picks the
        // column.
        if (key.startsWith(StringDecoder.decode(5116))) {
          if (key.startsWith(StringDecoder.decode(5120))) {
            return cleanText(getFormulaAt(0, index));
          }
          if (key.startsWith(StringDecoder.decode(5125))) {
            return cleanText(getFormulaAt(1, index));
          }
          if (key.startsWith(StringDecoder.decode(5130))) {
            return cleanText(getFormulaAt(2, index));
          }
          if (key.startsWith(StringDecoder.decode(5135))) {
            return cleanText(getFormulaAt(3, index));
          }
          if (key.startsWith(StringDecoder.decode(5140))) {
            return cleanText(getFormulaAt(4, index));
          }
        } else if (key.startsWith(StringDecoder.decode(5145))) {
          if (key.startsWith(StringDecoder.decode(5148))) {
            return cleanText(getLabelAt(0, index));
          }
          if (key.startsWith(StringDecoder.decode(5152))) {
            return cleanText(getLabelAt(1, index));
          }
          if (key.startsWith(StringDecoder.decode(5156))) {
            return cleanText(getLabelAt(2, index));
          }
          if (key.startsWith(StringDecoder.decode(5160))) {
            return cleanText(getLabelAt(3, index));
          }
          if (key.startsWith(StringDecoder.decode(5164))) {
            return cleanText(getLabelAt(4, index));
          }
        } else {
          if (key.equals(StringDecoder.decode(5168))) {
            return formatDecimal(getMatrixValueAt(0, index));
          }
          if (key.equals(StringDecoder.decode(5172))) {
            return formatDecimal(getMatrixValueAt(1, index));
          }
          if (key.equals(StringDecoder.decode(5176))) {
            return formatDecimal(getMatrixValueAt(2, index));
          }
          if (key.equals(StringDecoder.decode(5180))) {
            return formatDecimal(getMatrixValueAt(3, index));
          }
          if (key.equals(StringDecoder.decode(5184))) {
            return formatDecimal(getMatrixValueAt(4, index));
          }
        }
        return super.getProperty(key, index);
      case '1':
        // Cases '1' and '2' behave alike: a key ending with this suffix returns the raw low value
        // for the index.
        if (key.endsWith(StringDecoder.decode(5188))) {
          return getLowValueAt(index);
        }
        return super.getProperty(key, index);
      case '2':
        if (key.endsWith(StringDecoder.decode(5188))) {
          return getLowValueAt(index);
        }
        return super.getProperty(key, index);
      case 'A':
        if (key.equals(StringDecoder.decode(5194))) {
          return formatDecimal(getMaxValueAt(index));
        }
        return super.getProperty(key, index);
      case 'D':
        if (key.equals(StringDecoder.decode(5200))) {
          return trimLeading(getTotalText());
        }
        return super.getProperty(key, index);
      case 'F':
        if (key.startsWith(StringDecoder.decode(5205))) {
          // The parsed number is used directly as the label row, not shifted by one.
          return getLabelAt(TextFormatter.parseIndex(key), index);
        }
        return super.getProperty(key, index);
      case 'G':
        if (key.equals(StringDecoder.decode(5111))) {
          return getTotalValueAt(index);
        }
        if (key.equals(StringDecoder.decode(5213))) {
          return getTotal();
        }
        if (key.equals(StringDecoder.decode(5224))) {
          // intValue truncates, so a total of 0.4 also renders as empty text, not only an exact
          // zero.
          if (getTotal().intValue() == 0) {
            return new String();
          }
          if (this.verbose) {
            return StringDecoder.decode(2774) + getTotal() + StringDecoder.decode(2776);
          }
          return getTotal();
        }
        if (key.equals(StringDecoder.decode(5236))) {
          // Same truncating zero test as above applies to the end value.
          if (getEndValue().intValue() == 0) {
            return new String();
          }
          if (this.verbose) {
            return StringDecoder.decode(2774) + getEndValue() + StringDecoder.decode(2776);
          }
          return getEndValue();
        } else if (key.equals(StringDecoder.decode(5251))) {
          return getEndValue();
        } else if (key.equals(StringDecoder.decode(5265))) {
          return getEndValue();
        } else if (key.equals(StringDecoder.decode(5273))) {
          return getCenterValue();
        } else if (key.equals(StringDecoder.decode(5283))) {
          // Same truncating zero test applies to the center value.
          if (getCenterValue().intValue() == 0) {
            return new String();
          }
          if (this.verbose) {
            return StringDecoder.decode(2774) + getCenterValue() + StringDecoder.decode(2776);
          }
          return getCenterValue();
        } else if (key.startsWith(StringDecoder.decode(5111))) {
          number = TextFormatter.parseIndex(key) - 1;
          return getTotalValueAt(number);
        }
        return super.getProperty(key, index);
      case 'H':
        if (key.equals(StringDecoder.decode(5294))) {
          return formatDecimal(getRateValueAt(index));
        }
        return super.getProperty(key, index);
      case 'L':
        if (key.equals(StringDecoder.decode(5304))) {
          return getCounterAt(index);
        }
        if (key.startsWith(StringDecoder.decode(5309))) {
          // Unlike the 1-based prefixes, the parsed number is used directly as the formula row.
          number = TextFormatter.parseIndex(key);
          return getFormulaAt(number, index);
        }
        return super.getProperty(key, index);
      case 'M':
        if (key.equals(StringDecoder.decode(3478))) {
          return joinTitles();
        }
        return super.getProperty(key, index);
      case 'N':
        if (key.equals(StringDecoder.decode(5063))) {
          if (isVisible().booleanValue()) {
            // When the row is visible the base value gets a leading prefix; otherwise it is
            // returned unchanged.
            return StringDecoder.decode(5314) + super.getProperty(StringDecoder.decode(4162), index);
          }
          return super.getProperty(StringDecoder.decode(4162), index);
        }
        return super.getProperty(key, index);
      case 'P':
        if (key.equals(StringDecoder.decode(5330))) {
          return formatDecimal(getTotalValueAt(index));
        }
        if (key.equals(StringDecoder.decode(5337))) {
          return getSizeValueAt(index);
        }
        if (key.equals(StringDecoder.decode(5345))) {
          return formatDecimal(getStartValue());
        }
        if (key.equals(StringDecoder.decode(5356))) {
          return new Integer(getIndexB(index));
        }
        if (key.equals(StringDecoder.decode(5362))) {
          return new Integer(getIndexC(index));
        }
        if (key.equals(StringDecoder.decode(5368))) {
          return new Integer(getIndexA(index));
        }
        return super.getProperty(key, index);
      case 'R':
        if (key.equals(StringDecoder.decode(5374))) {
          return getTotalText();
        }
        return super.getProperty(key, index);
      case 'S':
        if (key.equals(StringDecoder.decode(3959))) {
          // A row count of zero or below gives empty text instead of a count with the description.
          if (this.rowCount.intValue() > 0) {
            return this.rowCount + StringDecoder.decode(2262) + getDepartment();
          }
          return "";
        } else if (key.equals(StringDecoder.decode(2443))) {
          if (this.rowCount.intValue() > 0) {
            return getDepartment() + StringDecoder.decode(2262) + this.rowCount;
          }
          return "";
        } else if (key.equals(StringDecoder.decode(5379))) {
          return getGrandTotal();
        }
        return super.getProperty(key, index);
      case 'T':
        if ((key.equals(StringDecoder.decode(5397))) || (key.equals(StringDecoder.decode(5402)))) {
          return getSizeValueAt(index);
        }
        if (key.startsWith(StringDecoder.decode(5397))) {
          // The parsed number is 1-based here too; exact matches above take precedence over this
          // prefix.
          number = TextFormatter.parseIndex(key) - 1;
          return getSizeValueAt(number);
        }
        if (key.equals(StringDecoder.decode(5090))) {
          return this.title;
        }
        return super.getProperty(key, index);
      case 'W':
        if (key.equals(StringDecoder.decode(5408))) {
          // A zero high value renders as empty text rather than zero.
          if (getHighValueAt(index).doubleValue() == 0d) {
            return new String();
          }
          return getHighValueAt(index);
        }
        if (key.equals(StringDecoder.decode(5188))) {
          return formatDecimal(getLowValueAt(index));
        }
        if (key.startsWith(StringDecoder.decode(5188))) {
          // Exact match above wins; a prefixed key reads a 1-based slot.
          number = TextFormatter.parseIndex(key) - 1;
          return formatDecimal(getLowValueAt(number));
        }
        if (key.equals(StringDecoder.decode(5413))) {
          return formatDecimal(getMinValueAt(index));
        }
        return super.getProperty(key, index);
      case 'Z':
        if (key.equals(StringDecoder.decode(5418))) {
          return formatDecimal(getAverageValueAt(index));
        }
        return super.getProperty(key, index);
      case 'k':
        if (key.equals(StringDecoder.decode(5299))) {
          return formatDecimal(getCountValueAt(index));
        }
        if (key.startsWith(StringDecoder.decode(5299))) {
          // Exact match wins; a prefixed key reads a 1-based slot.
          number = TextFormatter.parseIndex(key) - 1;
          return formatDecimal(getCountValueAt(number));
        }
        return super.getProperty(key, index);
      case 'p':
        if (key.equals(StringDecoder.decode(5316))) {
          if (getPrimaryValueAt(index).doubleValue() == 0d) {
            return new String();
          }
          return getPrimaryValueAt(index);
        }
        if (key.equals(StringDecoder.decode(5323))) {
          // Only this branch tolerates a missing value; a null elsewhere in this method is not
          // caught.
          if (getSecondaryValueAt(index) == null) {
            return new String();
          }
          if (getSecondaryValueAt(index).doubleValue() == 0d) {
            return new String();
          }
          return getSecondaryValueAt(index);
        }
        return super.getProperty(key, index);
      case 't':
        // The suffix test runs before the prefix tests, so a key matching both returns the rounded
        // ratio.
        if (key.endsWith(StringDecoder.decode(2731))) {
          return getRatioRounded();
        }
        if (key.startsWith(StringDecoder.decode(5388))) {
          return formatRounded(index, 1);
        }
        if (key.startsWith(StringDecoder.decode(5391))) {
          return formatRounded(index, 2);
        }
        if (key.startsWith(StringDecoder.decode(5394))) {
          return formatRounded(index, 0);
        }
        return super.getProperty(key, index);
      default:
        return super.getProperty(key, index);
    } 
  }

  final protected String cleanText(String text) {
    // Either of the two marker values is shown as empty text; any other text passes through.
    if ((text.equals(StringDecoder.decode(5425))) || (text.equals(StringDecoder.decode(5439)))) {
      return "";
    }
    return text;
  }

  final protected String formatDecimal(BigDecimal bigNumber) {
    // Null, or a value whose text equals the decoded marker, renders as empty text before number
    // formatting.
    if (bigNumber == null) {
      return "";
    }
    String numberText = new String(bigNumber + "");
    if (numberText.equals(StringDecoder.decode(4134))) {
      return "";
    }
    return super.trimLeading(numberText);
  }
}
