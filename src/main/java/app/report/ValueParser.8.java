package app.report;

import app.io.FileSerializer;
import app.text.StringDecoder;

import java.io.File;
import java.math.BigDecimal;
import java.util.Vector;

public class ValueParser
{
  protected String[] headerLabels = { StringDecoder.decode(10122), StringDecoder.decode(10127), StringDecoder.decode(10154), StringDecoder.decode(10175), "", "", "", "", "", "", "", "" };
  protected String[] bodyLabels = { StringDecoder.decode(10301), StringDecoder.decode(10318), "", "", "", "", "", "", "", "", "", "" };
  protected String[] footerLabels = { StringDecoder.decode(10333), StringDecoder.decode(10340), StringDecoder.decode(10357), StringDecoder.decode(10376), "", "", "", "", "", "", "", "" };
  protected String[] altShortHints = { StringDecoder.decode(10545), StringDecoder.decode(10558), StringDecoder.decode(10569), "", "", "", "", "", "", "", "", "" };
  protected String[] altLongHints = { StringDecoder.decode(10578), StringDecoder.decode(10586), StringDecoder.decode(10602), StringDecoder.decode(10619), "", "", "", "", "", "", "", "" };
  protected String[] captions2 = { StringDecoder.decode(10712), "", "", "", StringDecoder.decode(10715), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
  protected String[] blanks = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
  protected int counter = 0;
  protected int lastIndex;
  protected int currentIndex;
  protected Vector allCells = new Vector();
  protected Vector activeGroups = new Vector();
  protected Vector auxRows = new Vector();
  protected Vector columnsByPage = new Vector();
  protected Vector pendingTerms = new Vector();
  protected Vector extraTables = new Vector();
  protected ReportConfig blankEntry;
  protected DataSource fallbackWeights = new DataSource();
  protected boolean limited;
  protected Vector cachedFile;
  protected Vector gridLayouts;
  protected Vector dataRows;
  protected Vector ersteFrlNr = new Vector();
  private Vector[] frlUndPos = new Vector[4];
  private Vector[] insertLists = new Vector[4];
  private Vector[] intLists = new Vector[4];
  private int threshold;
  protected boolean[] enabledFlags = new boolean[20];
  protected boolean[] colFlags = new boolean[20];
  protected boolean[] lockFlags = new boolean[20];
  protected int firstCap = 0;
  protected int annotationCount = 0;
  protected int replaceKey = 0;
  protected int[] replaceCounts = new int[4];
  protected int setMode = 0;
  protected boolean charAtFlag = false;
  protected int pageCount;
  protected int scaleCount;
  private Vector sizes = new Vector();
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
      if (rec.getRank().intValue() <= 5) {
        count++;
      }
    }
    // At least five lines must have rank 5 or lower. Otherwise total stays 0 and the clamp below
    // sets the baseline from lo and hi alone.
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
        // Each value is capped at getValueLimit() before sorting, so one large bonus or hour count
        // cannot raise the baseline.
        if (value > getValueLimit()) {
          values[k] = getValueLimit();
        } else {
          values[k] = value;
        }
      }
      new Sorter().sort(values);
      // Mean of the first three sorted values, divided by 3.5 rather than 3. For example, 10, 12
      // and 14 give 36 / 3.5 ≈ 10.29.
      total = (values[0] + values[1] + values[2]) / 3.5D;
    }
    else
    {
      // With fewer than five qualifying lines, the first line only supplies the config. items must
      // not be empty, or elementAt throws.
      rec = (ReportLine)items.elementAt(0);
    }
    cfg = getSecondaryCell(rec);
    String text = cfg.getRowSlot(cfg.getStartIndex());
    
    int lo = cfg.getDimension1();
    int hi = cfg.getDimension2();
    double clamped;
    // Clamps the baseline into [lo, hi]. lo is tested first, so it wins when lo > hi.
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
      // Example: base 100, ratio 1.1 and clamped 8 give 100 × 0.1 + 8 = 18.
      double delta = base.intValue() * (dates.ratio(other, text) - 1.0D) + clamped;
      rr.setAdjustedValue(delta);
    }
  }
  
  protected void applyExtraScore(ReportLine rec, double score) {}
  
  protected ReportLine lineAt(Vector rows, int index)
  {
    return (ReportLine)rows.elementAt(index);
  }
  
  private void computeScores(int kind, int mode, int extra)
  {
    // Resets the chosen kind's score on every line first. An unknown kind leaves the stored scores
    // untouched.
    for (int k = 0; k < allCells.size(); k++)
    {
      ReportLine rec = lineAt(allCells, k);
      switch (kind)
      {
      case 0: 
        rec.setPrimaryScore(0);
        break;
      case 1: 
        rec.setSecondaryScore(0);
        break;
      case 2: 
        rec.setTertiaryScore(0.0D);
        break;
      case 3: 
        applyExtraScore(rec, 0.0D);
        break;
      default: 
        break;
      }
    }
    // Marks the first counter + 1 slots. For example, counter 2 marks slots 0 to 2, and counter 19
    // or more marks all 20.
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
    // All entries are false unless charAtFlag is set.
    for (int k = 0; k < openFlags.length; k++) {
      if ((charAtFlag) && (!enabledFlags[k]) && (!colFlags[k]) && (!lockFlags[k])) {
        openFlags[k] = true;
      } else {
        openFlags[k] = false;
      }
    }
    int enabledCount = 0;
    int colCount = 0;
    int lockCount = 0;
    // A slot set in more than one array is counted only in its first group, in the order enabled,
    // col, lock.
    for (int k = 0; k < 20; k++) {
      if (enabledFlags[k]) {
        enabledCount++;
      } else if (colFlags[k]) {
        colCount++;
      } else if (lockFlags[k]) {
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
      rec.setScoreKind(kind);
      rec.setOpenFlags(openFlags);
      if (charAtFlag)
      {
        // Kinds 0 and 1 give integer scores. Kinds 2 and 3 give double amounts via the amount
        // methods.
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
              // delta is what extra contributes: the weighted result with extra minus the same
              // call with 0. It adds up across the three groups.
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
            if (replaceKey == 0)
            {
              lockScore = rec.computeScore(mode, kind, counter + 1, lockFlags, replaceCounts[3]);
            }
            else
            {
              lockScore = rec.computeWeightedScore(mode, kind, counter + 1, lockFlags, replaceKey, replaceCounts[3], extra);
              delta += lockScore - rec.computeWeightedScore(mode, kind, counter + 1, lockFlags, replaceKey, replaceCounts[3], 0);
            }
          }
          // If a group has a positive replace count but scored zero, the whole score is zero
          // instead of the sum.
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
              // Both amounts are truncated to int before subtracting, so fractions are lost. For
              // example, 7.9 and 3.2 give 7 - 3 = 4.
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
            if (replaceKey == 0)
            {
              lockAmount = rec.computeAmount(mode, counter + 1, lockFlags, kind, replaceCounts[3]);
            }
            else
            {
              lockAmount = rec.computeWeightedAmount(mode, counter + 1, lockFlags, replaceKey, kind, replaceCounts[3], extra);
              delta += (int)lockAmount - (int)rec.computeWeightedAmount(mode, counter + 1, lockFlags, replaceKey, kind, replaceCounts[3], 0);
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
        if (setMode == 0)
        {
          score = rec.computeScore(mode, kind, counter + 1, levels, replaceCounts[0]);
        }
        else
        {
          score = rec.computeWeightedScore(mode, kind, counter + 1, levels, setMode, replaceCounts[0], extra);
          delta += score - rec.computeWeightedScore(mode, kind, counter + 1, levels, setMode, replaceCounts[0], 0);
        }
      }
      else if (setMode == 0)
      {
        amount = rec.computeAmount(mode, counter + 1, levels, kind, replaceCounts[0]);
      }
      else
      {
        amount = rec.computeWeightedAmount(mode, counter + 1, levels, setMode, kind, replaceCounts[0], extra);
        delta += (int)amount - (int)rec.computeWeightedAmount(mode, counter + 1, levels, setMode, kind, replaceCounts[0], 0);
      }
      // Stored on every line, as 0 when no weighting applies.
      rec.setScoreDelta(delta);
      switch (kind)
      {
      case 0: 
        rec.setPrimaryScore(score);
        break;
      case 1: 
        rec.setSecondaryScore(score);
        break;
      case 2: 
        rec.setTertiaryScore(amount);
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
    // An unknown kind gives an empty string. flag only matters for kinds 0 and 1.
    switch (kind)
    {
    case 0: 
      if (flag) {
        return rec.getPrimaryText();
      }
      return rec.getSlotText(index);
    case 1: 
      if (flag) {
        return rec.getRankText();
      }
      // A name of one character or less is treated as empty.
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
      // Empty groups are skipped. Every slot is set on the config of the group's first line.
      if (group.size() > 0)
      {
        first = (ReportLine)group.elementAt(0);
        cfg = getSecondaryCell(first);
        // With flag set, the config's start index replaces the passed index.
        if (flag) {
          index = cfg.getStartIndex();
        }
        String firstText = getFieldText(first, index, kind, flag);
        // Kind 3 only records the first line's text as the row slot.
        if (kind == 3)
        {
          cfg.setRowSlot(firstText, index);
        }
        else
        {
          // The header slot needs a second line and the footer slot a third. The column slot is
          // always taken from the first line.
          if (group.size() > 1)
          {
            String other = getFieldText((ReportLine)group.elementAt(1), index, kind, flag);
            // Half of the merged value, truncated. For example, a merged value of 1001 gives 500.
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
      // Percentage change of a relative to b. Negative changes store nothing.
      double d = (dates.ratio(a, b) - 1.0D) * 100.0D;
      if (d >= 0.0D)
      {
        // The rounding mode 4 is BigDecimal.ROUND_HALF_UP to one decimal. For example, a ratio of
        // 1.1234 gives 12.3.
        BigDecimal decimal = new BigDecimal(d).setScale(1, 4);
        if (index == 0)
        {
          if (kind == 3) {
            rec.setBonusValue(decimal);
          } else if (kind == 2) {
            rec.setSecondValue(decimal);
          } else {
            rec.setHoursValue(decimal);
          }
        }
        else if (kind == 3) {
          rec.setRatioValue(decimal);
        } else if (kind == 2) {
          rec.setMinuteValue(decimal);
        } else {
          rec.setDurationValue(decimal);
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
    // Walks the visible rows from last to first.
    while (--remaining >= 0)
    {
      rec = (ReportLine)rows.elementAt(remaining);
      cfg = getSecondaryCell(rec);
      int width = cfg.getStartIndex();
      // For isGenderE, columns 0 to 3 are always processed, whatever the config's start index.
      if (isGenderE()) {
        width = 3;
      }
      if (flag)
      {
        cur = getFieldText(rec, 0, kind, flag);
        baseText = cfg.getRowSlot(cfg.getStartIndex());
        suffix = cfg.getSuffix2(cfg.getStartIndex());
        third = cfg.getThirdSlot(cfg.getStartIndex());
        // Nothing is stored unless both the base slot and the line's text are non-empty.
        if ((baseText.length() > 0) && (cur.length() > 0))
        {
          String merged = dates.merge(baseText, cur);
          // The caller's kind goes in as the index argument, so only kind 0 fills the first value
          // set. The trailing 1, 2 and 3 pick the hours, second and bonus style setters.
          storePercentage(dates, rec, cur, baseText, kind, 1);
          storePercentage(dates, rec, cur, suffix, kind, 2);
          storePercentage(dates, rec, cur, third, kind, 3);
          if (kind == 0) {
            rec.setPrimaryValue(merged);
          } else if (kind == 1) {
            rec.setCaption(merged);
          } else if ((kind == 2) || (kind == 4)) {
            rec.setSnapshotY(merged);
          }
        }
      }
      else
      {
        // The bound is inclusive of width, so width + 1 columns are processed.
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
                  rec.setPrimaryValue(joined);
                }
                rec.setCellAt(joined, col);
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
                // Kinds 2 and 4 keep only the first column that merges.
                break;
              }
              // Only reached for kind 3. Kinds 0 and 1 have already stored their text above.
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
    // The result is never below 1, even with no active groups.
    int best = 1;
    for (int idx = 0; idx < activeGroups.size(); idx++)
    {
      layout = (PageSet)activeGroups.elementAt(idx);
      int span = layout.getPageCount();
      // Integer division. For example, start index 5 over 2 pages gives 3. A page count of 0
      // throws ArithmeticException.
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
    // isGenderD always gives 2. Otherwise 2 is the floor.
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
  
  /**
   * A text value of exactly one character excludes a record in every branch. The count is read
   * back through getValidCount.
   */
  public void countValid(Vector records)
  {
    ReportLine rec = null;
    int valid = 0;
    for (int idx = 0; idx < records.size(); idx++)
    {
      rec = (ReportLine)records.elementAt(idx);
      if (isGenderC()) {
        if ((rec.getTotalDuration() > 0) && (rec.getTextValue().length() != 1)) {
          valid++;
        }
      } else if (isGenderB()) {
        if ((rec.getWeight() > 0) && (rec.getTextValue().length() != 1)) {
          valid++;
        }
      } else if ((rec.getTextValue().length() != 1) && ((rec.getPrimaryText().length() > 0) || (rec.getRankText().length() > 0))) {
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
    // The per-slot arrays are filled only here and only for isGenderE. Otherwise their elements
    // stay null, or keep an earlier run's lists.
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
      // A null cfg keeps every record. Otherwise only records whose secondary cell equals cfg are
      // kept.
      if ((cfg == null) || (getSecondaryCell(rec).equals(cfg)))
      {
        if (isGenderE()) {
          // A record can enter several slot lists. It then appears once per matching slot in the
          // flat list.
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
        } else if (rec.getTextValue().equals(StringDecoder.decode(4138))) {
          cachedFile.addElement(rec);
        } else if (rec.getTextValue().equals(StringDecoder.decode(4210))) {
          gridLayouts.addElement(rec);
        } else if (rec.getTextValue().equals(StringDecoder.decode(4212))) {
          dataRows.addElement(rec);
        } else if ((isGenderI()) && (rec.getRankNumber().doubleValue() != 0.0D)) {
          ersteFrlNr.addElement(rec);
        }
      }
    }
    // Every list is passed through select with 5 after collection. The grouping above must finish
    // first.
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
  
  public final int getCurrentIndex()
  {
    return currentIndex;
  }
  
  public final boolean isSpecialFile(File file)
  {
    FileSerializer st = new FileSerializer();
    Vector obarray = st.read(file, new int[] { 1 });
    // Only the first element read is checked. Its field 5 must be a String.
    if ((Vector)obarray.elementAt(0) != null)
    {
      if (((String)((Vector)obarray.elementAt(0)).elementAt(5)).endsWith(StringDecoder.decode(6001))) {
        return true;
      }
      return false;
    }
    return false;
  }
  
  public final int getFileCount(File file)
  {
    int count = 0;
    FileSerializer st = new FileSerializer();
    Vector obarray = st.read(file, new int[] { 1 });
    if ((Vector)obarray.elementAt(0) != null) {
      // Field 1 must be an Integer. A file with no first element counts 0.
      count = ((Integer)((Vector)obarray.elementAt(0)).elementAt(1)).intValue();
    }
    return count;
  }
  
  private void addStoredColumns()
  {
    // Only String[] entries are used. Each keeps its position in columnsByPage as its column
    // index.
    for (int k = 0; k < columnsByPage.size(); k++) {
      if ((columnsByPage.elementAt(k) instanceof String[])) {
        addColumnTexts((String[])(String[])columnsByPage.elementAt(k), k);
      }
    }
  }
  
  /**
   * parts needs at least four entries: part 0 goes left and parts 1 to 3 go right.
   */
  private void addColumnTexts(String[] parts, int index)
  {
    Vector left = new Vector();
    left.addElement(parts[0]);
    Vector right = new Vector();
    right.addElement(parts[1]);
    right.addElement(parts[2]);
    right.addElement(parts[3]);
    
    // The column is begun before any values are added to it.
    beginColumn(index);
    addColumnValues(StringDecoder.decode(1455), left, 0, index);
    addColumnValues(StringDecoder.decode(1455), right, 1, index);
    addColumnValues(StringDecoder.decode(1483), left, 0, index);
    addColumnValues(StringDecoder.decode(1483), right, 1, index);
  }
}
