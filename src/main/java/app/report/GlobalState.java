package app.report;

import java.util.Vector;

import app.text.StringDecoder;

/**
 * Entity bean that stores the in-memory global state of the reports.
 */
public final class GlobalState {
  /**
   * Every field is static, so all callers in the process share one set of values.
   */
  private static boolean flagA = true;
  private static boolean flagB = true;
  private static boolean flagC = true;
  private static boolean flagD = true;
  private static boolean flagE = true;
  private static boolean flagF = true;
  private static boolean flagG = true;
  private static boolean debugMode = false;
  private static Vector firstList;
  private static Vector secondList;
  private static Vector thirdList;
  private static ReportConfig currentReport;
  private static Integer pageCounter = new Integer(0);
  private static boolean ready = false;
  private static boolean busy = false;
  private static String currentText = new String();
  private static String defaultText = StringDecoder.decode(4269);
  private static String emptyText = new String();
  private static boolean autoFlag = true;
  private static boolean printFlag = false;
  private static boolean dirty = false;
  private static boolean finished;
  private static int level = 1;
  private static boolean flagV = false;
  /**
   * Choices of the name list dialog. The flags start false and the two texts empty. The six
   * check boxes of the duplicate search (lists 0 to 4 and the conflict table) are flagA, flagB,
   * flagG, flagD, flagC and flagE.
   */
  private static boolean listOptionSelected, combined;
  private static String selectedName = new String();
  private static String typeValue = new String();

  /**
   * Method reset
   */
  public static final void reset() {
    // reset() restores every field except flagA to flagG and flagV, which keep their values.
    // defaultText is rebuilt from the same code as its initializer.
    ready = false;
    busy = false;
    pageCounter = new Integer(0);
    currentReport = null;
    firstList = null;
    secondList = null;
    thirdList = null;
    debugMode = false;
    defaultText = StringDecoder.decode(4269);
    emptyText = new String();
    currentText = new String();
    autoFlag = true;
    printFlag = false;
    dirty = false;
    finished = false;
    level = 1;
  }

  /**
   * Method isFlagV
   * @return boolean
   */
  public static final boolean isFlagV() {
    return flagV;
  }

  /**
   * Method setFlagV
   * @param z boolean
   */
  public static final void setFlagV(boolean z) {
    flagV = z;
  }

  /**
   * Method getLevel
   * @return int
   */
  public static final int getLevel() {
    return level;
  }

  /**
   * Method setLevel
   * @param i int
   */
  public static final void setLevel(int i) {
    level = i;
  }

  /**
   * Method isFinished
   * @return boolean
   */
  public static final boolean isFinished() {
    return finished;
  }

  /**
   * Sets the finished flag and marks the state dirty when it changes
   * @param flag boolean
   */
  public static final void setDirty(boolean flag) {
    if(finished != flag) {
      dirty = true;
      finished = flag;
    }
  }

  /**
   * Method isPrintFlag
   * @return boolean
   */
  public static final boolean isPrintFlag() {
    return printFlag;
  }

  /**
   * Sets the print flag and marks the state dirty when it changes
   * @param flag boolean
   */
  public static final void setPrintFlag(boolean flag) {
    if(printFlag != flag) {
      dirty = true;
      printFlag = flag;
    }
  }

  /**
   * Method isDirty
   * @return boolean
   */
  public static final boolean isDirty() {
    return dirty;
  }

  /**
   * Sets the dirty flag
   * @param flagDirty boolean
   */
  public static final void setFinished(boolean flagDirty) {
    // Apart from reset(), this is the only way to clear dirty. setDirty and setPrintFlag can only
    // set it to true, and only when their value actually changes.
    dirty = flagDirty;
  }

  /**
   * Method setPageCounter
   * @param page Integer
   */
  public static final void setPageCounter(Integer page) {
    // null is accepted here, and reset() brings the counter back to 0.
    pageCounter = page;
  }

  /**
   * Method getPageCounter
   * @return Integer
   */
  public static final Integer getPageCounter() {
    return pageCounter;
  }

  /**
   * Method setCurrentReport
   * @param report ReportConfig
   */
  public static final void setCurrentReport(ReportConfig report) {
    currentReport = report;
  }

  /**
   * Method getCurrentReport
   * @return ReportConfig
   */
  public static final ReportConfig getCurrentReport() {
    return currentReport;
  }

  /**
   * Method setDebugMode
   * @param debugFlag boolean
   */
  public static final void setDebugMode(boolean debugFlag) {
    debugMode = debugFlag;
  }

  /**
   * Method setFirstList
   * @param list Vector
   */
  public static final void setFirstList(Vector list) {
    firstList = list;
  }

  /**
   * Method getFirstList
   * @return Vector
   */
  public static final Vector getFirstList() {
    return firstList;
  }

  /**
   * Method setSecondList
   * @param list Vector
   */
  public static final void setSecondList(Vector list) {
    secondList = list;
  }

  /**
   * Method getSecondList
   * @return Vector
   */
  public static final Vector getSecondList() {
    return secondList;
  }

  /**
   * Method setThirdList
   * @param list Vector
   */
  public static final void setThirdList(Vector list) {
    thirdList = list;
  }

  /**
   * Method getThirdList
   * @return Vector
   */
  public static final Vector getThirdList() {
    return thirdList;
  }

  /**
   * Method isReady
   * @return boolean
   */
  public static final boolean isReady() {
    return ready;
  }

  /**
   * Method setReady
   * @param flag boolean
   */
  public static final void setReady(boolean flag) {
    ready = flag;
  }

  /**
   * Method isReadyFlag
   * @return boolean
   */
  public static final boolean isReadyFlag() {
    // This reads autoFlag, which reset() sets back to true.
    return autoFlag;
  }

  /**
   * Method setReadyFlag
   * @param flag boolean
   */
  public static final void setReadyFlag(boolean flag) {
    autoFlag = flag;
  }

  /**
   * Method getCurrentText
   * @return String
   */
  public static final String getCurrentText() {
    return currentText;
  }

  /**
   * Method setCurrentText
   * @param message String
   */
  public static final void setCurrentText(String message) {
    // A null message is ignored and the previous text is kept, so currentText is never null.
    if(message != null) currentText = message;
  }

  /**
   * Method getDefaultText
   * @return String
   */
  public static final String getDefaultText() {
    return defaultText;
  }

  /**
   * Method setDefaultText
   * @param message String
   */
  public static final void setDefaultText(String message) {
    if(message != null) defaultText = message;
  }

  /**
   * Method getEmptyText
   * @return String
   */
  public static final String getEmptyText() {
    return emptyText;
  }

  /**
   * Method setEmptyText
   * @param message String
   */
  public static final void setEmptyText(String message) {
    // A null message is ignored, so emptyText is never null.
    if(message != null) emptyText = message;
  }

  /**
   * Method isBusy
   * @return boolean
   */
  public static final boolean isBusy() {
    return busy;
  }

  /**
   * Method setBusy
   * @param flag boolean
   */
  public static final void setBusy(boolean flag) {
    busy = flag;
  }

  /**
   * Method isAutoFlag
   * @return boolean
   */
  public static final boolean isAutoFlag() {
    // This reads flagG, not autoFlag, and reset() leaves flagG unchanged.
    return flagG;
  }

  /**
   * Method setAutoFlag
   * @param flag boolean
   */
  public static final void setAutoFlag(boolean flag) {
    flagG = flag;
  }

  /**
   * Method isFlagE
   * @return boolean
   */
  public static final boolean isFlagE() {
    return flagE;
  }

  /**
   * Method setFlagE
   * @param flag boolean
   */
  public static final void setFlagE(boolean flag) {
    flagE = flag;
  }

  /**
   * Method isFlagF
   * @return boolean
   */
  public static final boolean isFlagF() {
    return flagF;
  }

  /**
   * Method setFlagF
   * @param flag boolean
   */
  public static final void setFlagF(boolean flag) {
    flagF = flag;
  }

  /**
   * Method isFlagA
   * @return boolean
   */
  public static final boolean isFlagA() {
    return flagA;
  }

  /**
   * Method setFlagA
   * @param flag boolean
   */
  public static final void setFlagA(boolean flag) {
    flagA = flag;
  }

  /**
   * Method isFlagB
   * @return boolean
   */
  public static final boolean isFlagB() {
    return flagB;
  }

  /**
   * Method setFlagB
   * @param flag boolean
   */
  public static final void setFlagB(boolean flag) {
    flagB = flag;
  }

  /**
   * Method isFlagC
   * @return boolean
   */
  public static final boolean isFlagC() {
    return flagC;
  }

  /**
   * Method setFlagC
   * @param flag boolean
   */
  public static final void setFlagC(boolean flag) {
    flagC = flag;
  }

  /**
   * Method isFlagD
   * @return boolean
   */
  public static final boolean isFlagD() {
    return flagD;
  }

  /**
   * Method setFlagD
   * @param flag boolean
   */
  public static final void setFlagD(boolean flag) {
    flagD = flag;
  }

  public static final void setFirstOption(boolean value) {
    flagA = value;
  }

  public static final void setSecondOption(boolean value) {
    flagB = value;
  }

  public static final void setSelectionMode(boolean value) {
    flagC = value;
  }

  public static final void setSecondMode(boolean value) {
    flagE = value;
  }

  public static final boolean isListOptionSelected() {
    return listOptionSelected;
  }

  public static final void setListOptionSelected(boolean value) {
    listOptionSelected = value;
  }

  public static final boolean isCombined() {
    return combined;
  }

  public static final boolean isList0Enabled() {
    return flagA;
  }

  public static final boolean isList1Enabled() {
    return flagB;
  }

  public static final boolean isList2Enabled() {
    return flagG;
  }

  public static final boolean isList3Enabled() {
    return flagD;
  }

  public static final boolean isList4Enabled() {
    return flagC;
  }

  public static final boolean isMatrixEnabled() {
    return flagE;
  }

  public static final String getSelectedName() {
    return selectedName;
  }

  public static final void setSelectedName(String value) {
    selectedName = value;
  }

  public static final String getTypeValue() {
    return typeValue;
  }

  public static final void setTypeValue(String value) {
    typeValue = value;
  }
}
