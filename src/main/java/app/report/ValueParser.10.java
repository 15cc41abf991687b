package app.report;

import java.util.BitSet;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import app.text.StringDecoder;

public class ValueParser {
      private BitSet flagBits = new BitSet();
      protected String label = StringDecoder.decode(10117);
      /**
       * Label arrays have a fixed length of 12, with unused slots left as empty strings.
       */
      protected String[] primaryLabels = {StringDecoder.decode(10122), StringDecoder.decode(10127), StringDecoder.decode(10154), StringDecoder.decode(10175), "", "", "", "", "", "", "",
            ""};
      protected String[] secondaryLabels = {StringDecoder.decode(10187), StringDecoder.decode(10204), StringDecoder.decode(10220), StringDecoder.decode(10243), StringDecoder.decode(10263),
            StringDecoder.decode(10284), "", "", "", "", "", ""};
      protected String[] bucketLabels = {StringDecoder.decode(10301), StringDecoder.decode(10318), "", "", "", "", "", "", "", "", "", ""};
      protected String[] tertiaryLabels = {StringDecoder.decode(10333), StringDecoder.decode(10340), StringDecoder.decode(10357), StringDecoder.decode(10376), "", "", "", "", "", "", "",
            ""};
      protected String[] extraLabels = {StringDecoder.decode(10457), StringDecoder.decode(10472), StringDecoder.decode(10495), StringDecoder.decode(10514), StringDecoder.decode(10531), "", "", "",
            "", "", "", ""};
      /**
       * The wide arrays hold 24 slots, and the labels use only slots 0 and 4.
       */
      protected String[] wideLabels = {StringDecoder.decode(10712), "", "", "", StringDecoder.decode(10715), "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", ""};
      protected String[] wideValues = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            ""};
      protected Vector lines = new Vector();
      protected int currentIndex;
      protected int cellMode = 0;
      protected int rowCount;
      protected int columnCount;
      protected int offset;
      protected int[] primaryOrder = {1, 0, 1};
      protected int[] secondaryOrder = {1, 0, 1};
      /**
       * Positions 0 and 1 both map to 0, and every later position maps to one less. For example,
       * columnMap[5] is 4.
       */
      protected int[] columnMap = {0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};
      protected String currentText = new String();
      private int capacity = 800;
      protected Vector activeLines = new Vector();
      protected Vector visibleRows = new Vector();
      protected Vector links = new Vector();
      protected Vector filteredRows = new Vector();
      protected Vector extras = new Vector();
      protected Vector history = new Vector();
      protected Vector layouts = new Vector();
      protected Vector lookupTables = new Vector();
      protected ReportConfig defaultConfig;
      protected ReportConfig baseConfig;
      protected WeightTable primaryWeights = new WeightTable();
      protected WeightTable secondaryWeights = new WeightTable();
      private boolean loaded;
      private Vector pending = new Vector();
      /**
       * Index-aligned with the full cell names. Entries come in pairs that share their bounds, and
       * each upper bound is at least its lower bound.
       */
      private int[] fullLowerBounds = {12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 17, 17, 18, 18, 20, 20, 22, 22};
      private int[] fullUpperBounds = {12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 17, 17, 19, 19, 21, 21, 99, 99};

      public ReportConfig createConfig(boolean enabled) {
         ReportConfig config = new ReportConfig(enabled, this.isFullMode());
         // In link mode every new config is forced to level 1.
         if(this.isLinkMode()) {
            config.setLevel(1);
         }

         return config;
      }

      protected ReportConfig createIndexedConfig(int index, boolean enabled) {
         ReportConfig config = new ReportConfig(index, enabled, this.isFullMode());
         if(this.isLinkMode()) {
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
            // Rows added here are built as complete lines, unlike merged rows.
            line = this.lineFromVector((Vector)rows.elementAt(i), true);
            this.lines.addElement(line);
         }

      }

      protected void addLinks(Vector source) {
         Vector visible = this.collectVisible(source, true);
         PageSet original = null;
         PageSet copy = null;

         for(int i = 0; i < visible.size(); ++i) {
            original = (PageSet)visible.elementAt(i);
            // All copies made in one call get the same number, the current index. Each copy is
            // attached to a config before it is stored.
            copy = new PageSet(this.getFullTerm());
            copy.setNumber(Integer.valueOf(this.currentIndex));
            copy.setLabel(original.getLabel());
            copy.setAlign(original.getAlign());
            copy.setStyle(original.getStyle());
            copy.setFormat(original.getFormat());
            copy.setTitle(original.getTitle());
            copy.setKey(original.getKey());
            this.attachLink(copy);
            this.links.addElement(copy);
         }

      }

      private void mergeLines(Vector rows, boolean insert) {
         ReportLine line = null;
         boolean blank = true;
         int i = 0;

         while(i < rows.size()) {
            blank = false;
            line = this.lineFromVector((Vector)rows.elementAt(i), false);
            this.registerLine(line);
            // A row counts as blank only when both code and name are empty.
            if(line.getCode().length() == 0 && line.getName().length() == 0) {
               blank = true;
            }

            // Every row is registered even when it is not inserted. Insertion needs a non-blank
            // row, the insert flag, fewer than 2000 existing lines and no line with the same first
            // field.
            if(!blank && insert && this.lines.size() < 2000 && !this.hasLine(line)) {
               // The new line goes before the current last element, so the last line always stays
               // at the end.
               this.lines.insertElementAt(line, this.lines.size() - 1);
            }

            ++i;
         }

      }

      public final boolean hasLine(ReportLine candidate) {
         ReportLine line = null;

         for(int i = 0; i < this.lines.size(); ++i) {
            line = (ReportLine)this.lines.elementAt(i);
            // Duplicates are detected on field 0 alone; lines that differ only in other fields
            // still count as present.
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
            if(table.containsKey(line.getKey())) {
               values = (Vector)table.get(line.getKey());
               // Only mode 0 appends to the active lines, so applying the same table twice in mode
               // 0 adds the line twice. Lines whose key is absent are left alone, and modes other
               // than 0, 1 and 2 change nothing.
               if(mode == 0) {
                  line.setValues(values);
                  this.registerLine(line);
                  this.activeLines.addElement(line);
               } else if(mode == 1) {
                  line.mergeValues(values, merge);
               } else if(mode == 2) {
                  line.addValues(values);
               }
            }
         }

      }

      protected final void applyTableAt(int index, boolean merge) {
         // Always merges, in mode 1, into the active lines; the index must be within the lookup
         // tables.
         this.applyTable((Hashtable)this.lookupTables.elementAt(index), this.activeLines, 1, merge);
      }

      public final void updateCounts(int index) {
         Hashtable table = (Hashtable)this.lookupTables.elementAt(index);
         ReportLine line = null;

         for(int i = 0; i < this.activeLines.size(); ++i) {
            line = (ReportLine)this.activeLines.elementAt(i);
            // Only counted lines are touched. A missing key resets the count to 0, while a present
            // key with fewer than two values leaves the count as it was.
            if(this.configFor(line).isCounted()) {
               if(table.containsKey(line.getKey())) {
                  Vector values = (Vector)table.get(line.getKey());
                  if(values.size() > 1) {
                     // Element 1 of the table entry must be an Integer, or the cast fails.
                     line.setCount((Integer)values.elementAt(1));
                  }
               } else {
                  line.setCount(new Integer(0));
               }
            }
         }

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
               configs.addElement(new ReportConfig(row));
            }

            result.addElement(configs);
         }

         return result;
      }

      protected final Vector weightVectors(Vector tables, int kind) {
         Vector result = new Vector();

         for(int i = 0; i < tables.size(); ++i) {
            WeightTable table = (WeightTable)tables.elementAt(i);
            if(kind == 0) {
               // Kind 0 takes the low values and kind 1 the mid values; every other kind falls
               // through to the high values.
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
            result.addElement(((Vector)line.toVector(true).clone()));
         }

         return result;
      }

      protected final Hashtable lineTable(Vector source, boolean all, boolean full) {
         Hashtable table = new Hashtable();
         ReportLine line = null;

         for(int i = 0; i < source.size(); ++i) {
            line = (ReportLine)source.elementAt(i);
            if(all) {
               // A later line with the same key replaces the earlier entry in the table.
               table.put(line.getKey(), (Vector)line.getAllValues(full).clone());
            } else if(line.isChanged()) {
               table.put(line.getKey(), (Vector)line.getChangedValues(full).clone());
            }
         }

         return table;
      }

      public final void rebuild() {
         // Cells are applied before layout and totals are recomputed, and the change notice comes
         // last so listeners see the finished state.
         this.applyCells(this.buildDefaultCells(), this.cellMode);
         this.updateLayout();
         this.updateTotals();
         this.notifyChanged();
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

         // The lower and upper bound arrays are read at the same index as the names, so they must
         // be at least as long as the chosen name array.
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

            // Cell configs are numbered from 1, so the config at position i carries index i + 1.
            config = new ReportConfig(values, i + 1, this.baseConfig, this.primaryWeights, this.secondaryWeights, this.isFullMode());
            if(this.isLinkMode()) {
               config.setLevel(1);
            }

            cells.addElement(config);
         }

         return cells;
      }

      public final Object[][] rowTable(int source, int sortBy, boolean editable) {
         Vector data = new Vector();
         int width = 4;
         // A source other than 0, 1 or 2 leaves the data empty, so the method returns an empty
         // table.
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
            // In link mode the secondary data holds one more leading column, so element 1 becomes
            // the suffixes and the displayed columns shift up by one.
            if(source == 1 && this.isLinkMode()) {
               suffixes = (Vector)data.elementAt(1);
               second = (Vector)data.elementAt(2);
               third = (Vector)data.elementAt(3);
            }

            if(this.hasExtraColumn()) {
               if(data.size() > 3) {
                  extraColumn = (Vector)data.elementAt(3);
               }

               width = 5;
            }

            Sorter sorter = new Sorter();
            int[] order = new int[first.size()];
            // Sort 0 sorts the first column by number, sort 1 sorts the second column by date, and
            // any other value keeps the stored order.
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
               if(this.hasExtraColumn()) {
                  // Extra-column values are used only when they line up one to one with the rows;
                  // otherwise every cell in that column is blank.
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
               } else if(source == 1 && this.isLinkMode()) {
                  // In link mode the first column is joined with its suffix column. When both are
                  // empty the result trims to just the separator, and the check below turns that
                  // into an empty cell.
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
         DialogOkListener dateParser = new DialogOkListener();
         Vector parsed = new Vector();
         Vector rest = new Vector();

         // The first pass only sorts values into parsed and rest so the arrays below can be sized;
         // the second pass repeats the same tests, so both passes must use identical conditions or
         // the index arrays overflow or leave gaps.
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

         // Sorted parsed indexes come first, then the rest in their original order. For values
         // "3", "x", "1" the parsed indexes are {0, 2}, they are reordered by the sorter, and
         // index 1 is always last.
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
            // The summary uses columns 0 and 6 only.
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
               // Columns 1 to 4 are joined into one cell with the same separator between each.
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
            // In link mode column 6 joins the detail cell and the last displayed column moves to
            // 7.
            if(this.isLinkMode()) {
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
               if(this.isLinkMode()) {
                  rows[i][0] = first.elementAt(order[i]) + StringDecoder.decode(2260) + second.elementAt(order[i]);
                  rows[i][1] = third.elementAt(order[i]) + StringDecoder.decode(3501) + fourth.elementAt(order[i]) + StringDecoder.decode(3501) + fifth.elementAt(order[i]) + StringDecoder.decode(3501) + sixth.elementAt(order[i]) + StringDecoder.decode(3501) + linked.elementAt(order[i]);
                  // Same rule as in the row table: a joined cell holding only the separator is
                  // blanked.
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

      /**
       * The level is set on all enabled configs, all extra configs and the first secondary config.
       */
      public final void setLevelAll(int level) {
         for(int i = 0; i < this.getEnabledFlagsII().size(); ++i) {
            ((ReportConfig)this.getEnabledFlagsII().elementAt(i)).setLevel(level);
         }

         for(int i = 0; i < this.getExtraConfigs().size(); ++i) {
            ((ReportConfig)this.getExtraConfigs().elementAt(i)).setLevel(level);
         }

         ((ReportConfig)this.getSecondaryAll().elementAt(0)).setLevel(level);
      }

      public Vector getVisibleRows(boolean ignored) {
         return this.getVisibleRowList();
      }

      public Vector getVisibleRowList() {
         // Link mode reads from the filtered rows; otherwise the visible rows are used.
         return (Vector)(this.isLinkMode()?this.filteredRows:this.visibleRows);
      }

      public final Vector getMainRows() {
         // Link mode uses the link list as main rows; otherwise the report lines are used.
         return (Vector)(this.isLinkMode()?this.getLinks():this.lines);
      }

      public final void setLinks(Vector links) {
         // Stores the given vector itself, so later changes by the caller show up here.
         this.links = links;
      }

      public final Vector getLinks() {
         return this.links;
      }

      public Vector getFilteredRows() {
         return this.filteredRows;
      }

      public final void setFilteredRows(Vector filteredRows) {
         this.filteredRows = filteredRows;
      }

      public final Vector getExtras() {
         return this.extras;
      }

      protected final void attachAllLinks() {
         for(int i = 0; i < this.links.size(); ++i) {
            this.attachLink((PageSet)this.links.elementAt(i));
         }

      }

      public final void attachLink(PageSet link) {
         Vector configs = this.getEnabledFlagsII();

         for(int i = 0; i < configs.size(); ++i) {
            ReportConfig config = (ReportConfig)configs.elementAt(i);
            // The first config with an equal key wins. If the link already holds a config equal to
            // one with another key, the link takes that config's key instead. With no match the
            // default config is set.
            if(link.getKey().equals(config.getKey())) {
               link.setConfig(config);
               return;
            }

            // The key test runs before this one for the same config, so a key match always takes
            // precedence.
            if(link.getConfig() != null && link.getConfig().equals(config) && !link.getKey().equals(config.getKey())) {
               link.setKey(config.getKey());
               return;
            }
         }

         link.setConfig(this.defaultConfig);
      }

      public final PageSet findLink(String id) {
         PageSet link = null;
         // An empty id returns null without scanning; otherwise ids are compared through their
         // string form.
         if(id.length() > 0) {
            for(int i = 0; i < this.links.size(); ++i) {
               link = (PageSet)this.links.elementAt(i);
               if(link.getId().toString().equals(id)) {
                  return link;
               }
            }
         }

         return null;
      }
}
