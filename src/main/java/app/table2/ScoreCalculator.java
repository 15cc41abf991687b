/*
 * Recomputes the scoring fields of SheetRow entries from parsed input lines, using five slots per
 * entry. calculateRows first resets every item, and in split mode also the linked rows while
 * keeping their entry-wide values. Each line's field 1 is then resolved to a row, either directly
 * by id or as a page of a parent id, and its settings are fetched. A line either resets rows
 * through a marker in field 2, or scores one slot: base 60, an adjustment from threshold and step,
 * counter and ratio charges, and mode-dependent parts. Finally the per-slot totals are folded into
 * running sums or a best-two-of-three sum.
 */
package app.table2;

import app.report.ReportConfig;
import app.report.Sorter;
import app.report.ValueParser;
import app.text.StringDecoder;

import java.math.BigDecimal;
import java.util.Vector;

public final class ScoreCalculator {

    /**
     * Clears all scoring fields for an entry so recalculation starts fresh.
     * The three entry-wide values are only cleared when keepValues is false.
     */
    private void resetValues(SheetRow entry, boolean keepValues) {
        // Runs over slots 0 to 4; each per-slot setter takes the slot as its last argument.
        for (int i = 0; i < 5; i++) {
            entry.setExpression("");
            entry.setMaxValueAt(new BigDecimal(0.0), i);
            entry.setAverageValueAt(new BigDecimal(0.0), i);
            entry.setHighValueAt(new BigDecimal(0.0), i);
            entry.setCountValueAt(new BigDecimal(0.0), i);
            entry.setLowValueAt(new BigDecimal(0.0), i);
            entry.setMinValueAt(new BigDecimal(0.0), i);
            for (int k = 0; k < 5; k++) {
                entry.setMatrixValueAt(k, new BigDecimal(0.0), i);
            }
            entry.setRateValueAt(new BigDecimal(0.0), i);
            // Totals and sizes are cleared to null, not zero. calculateRows skips null totals in
            // the running sum and counts them as zero in the best-two sum.
            entry.setTotalValueAt((BigDecimal) null, i);
            entry.setSizeValueAt(null, i);
            for (int k = 0; k < 5; k++) {
                entry.setLabelAt("", k, i);
                entry.setFormulaAt("", k, i);
            }
            entry.setPrimaryValueAt(new BigDecimal(0.0), i);
            entry.setCounterAt(new Integer(0), i);
            entry.setSecondaryValueAt(new BigDecimal(0.0), i);
        }

        // keepValues is true only for linked rows in split mode, whose end and centre values
        // survive the reset.
        if (!keepValues) {
            entry.setEndValueField(new BigDecimal(0.0));
            entry.setEndValue(new BigDecimal(0.0));
            entry.setCenterValue(new BigDecimal(0.0));
        }
    }

    /**
     * Extracts the second-part index from a compound line number field.
     */
    private Integer parseSecondPart(ValueParser parser, String lineNo) {
        // String.split treats the decoded separator as a regular expression.
        String[] parts = lineNo.split(StringDecoder.decode(2260));
        // With no separator there is no second part, so 0 is returned; a null from toInteger is
        // passed through.
        if (parts.length > 1) {
            return parser.toInteger(parts[1]);
        }
        return new Integer(0);
    }

    /**
     * Extracts the first-part index from a line number, honoring the dual-part scheme.
     */
    private Integer parseFirstPart(ValueParser parser, String lineNo) {
        // In split mode the text before the separator is the id; otherwise the whole field is
        // parsed.
        if (parser.isSplitCategory()) {
            String[] parts = lineNo.split(StringDecoder.decode(2260));
            if (parts.length > 0) {
                return parser.toInteger(parts[0]);
            }
            return new Integer(0);
        }
        return parser.toInteger(lineNo);
    }

    /**
     * Stores the counter read from field 10 and, when it differs from the
     * configured limit, adds the resulting adjustment. Returns the updated total.
     */
    private BigDecimal addCounterCharge(ValueParser source, ReportConfig config,
                                        SheetRow entry, BigDecimal runningTotal,
                                        String[] fields, BigDecimal primaryVal, int slot)
    {
        int missed = 0;
        Integer actual = new Integer(0);
        // A trailing marker sets missed to 1 and is removed before parsing, so a value of twelve
        // plus the marker reads as 12.
        if (fields[10].endsWith(StringDecoder.decode(6447))) {
            missed = 1;
            actual = source.toInteger(fields[10].substring(0, fields[10].length() - 1));
        } else {
            actual = source.toInteger(fields[10]);
        }

        // A counter of zero or less stores nothing and leaves the total unchanged.
        if (actual > 0) {
            int target = ((ScoreSettings) config).getLimit(slot);
            entry.setCounterAt(new Integer(actual), slot);

            if (target != actual) {
                BigDecimal unitPenalty = ((ScoreSettings) config).getRatio2();
                BigDecimal melt = ((ScoreSettings) config).getOffset();
                Integer milestone = ((ScoreSettings) config).getTarget();

                // For example, limit 10, counter 8, ratio 0.5 and offset 2 give (10 − 8) × 0.5 × 2
                // = 2.0.
                double deduction = (target - actual) * unitPenalty.doubleValue() * melt.doubleValue();
                if (deduction > 0) {
                    double floor = milestone.doubleValue() * 0.95;
                    // A positive charge is added only when the counter was not marked, or when
                    // primaryVal reaches 95% of the target (95.0 for a target of 100).
                    if (missed == 0 || primaryVal.doubleValue() >= floor) {
                        // setScale(1, 4) rounds to one decimal, half up (ROUND_HALF_UP), so 2.25
                        // becomes 2.3.
                        BigDecimal d = new BigDecimal(deduction).setScale(1, 4);
                        entry.setPrimaryValueAt(d, slot);
                        runningTotal = runningTotal.add(d);
                    }
                } else {
                    BigDecimal d = new BigDecimal(deduction).setScale(1, 4);
                    entry.setPrimaryValueAt(d, slot);
                    runningTotal = runningTotal.add(d);
                }
            }
        }
        return runningTotal;
    }

    /**
     * Adds a ratio-based bonus or penalty to the running total.
     */
    private BigDecimal addRatioCharge(ValueParser source, ReportConfig config,
                                      SheetRow entry, BigDecimal runningTotal,
                                      String[] fields, BigDecimal ratio, int slot)
    {
        BigDecimal lo = ((ScoreSettings) config).getMinValue();
        BigDecimal hi = ((ScoreSettings) config).getMaxValue();
        BigDecimal adj = new BigDecimal(0.0);

        // A positive ratio is scaled by the minimum and any other ratio by the maximum; the
        // product is then negated. For example, ratio 0.5 with minimum 4 gives −2.0, and ratio
        // −0.5 with maximum 6 gives 3.0.
        if (ratio.doubleValue() > 0) {
            adj = lo.multiply(ratio);
        } else {
            adj = hi.multiply(ratio);
        }

        adj = adj.multiply(new BigDecimal(-1.0)).setScale(1, 4);
        entry.setSecondaryValueAt(adj, slot);
        return runningTotal.add(adj);
    }

    // Resets all entries, then parses each input line and recalculates
    // the values of the row it refers to
    protected final void calculateRows(ValueParser source, Vector expressions,
                                       Vector lines, Vector subFields) {
        ReportConfig config = null;
        int startPos = 0;
        String[] fields;
        BigDecimal startValue;
        BigDecimal centerVal;
        BigDecimal endValue;
        SheetRow dt2 = null;
        Integer ri2;

        // In strict mode the running sum starts at slot 1, and slot 0's total is not stored in the
        // non-pattern, unlocked case.
        boolean hasSummary = source.isStrict();
        if (hasSummary) {
            startPos = 1;
        }
        Vector entries = source.getItemList();

        for (int i = 0; i < entries.size(); i++) {
            resetValues((SheetRow) entries.elementAt(i), false);
        }

        if (source.isSplitCategory()) {
            Vector extras = source.getLinks();
            for (int i = 0; i < extras.size(); i++) {
                resetValues((SheetRow) extras.elementAt(i), true);
            }
        }

        // The resets above happen even when lines is null; only the recalculation is skipped.
        if (lines == null) {
            return;
        }
        for (int i = 0; i < lines.size(); i++) {
            BigDecimal thr;
            BigDecimal step;
            fields = (String[]) lines.elementAt(i);

            Integer rowPos = parseFirstPart(source, fields[1]);
            if (rowPos == null) {
                continue;
            }

            SheetRow row = null;
            if (source.isSplitCategory()) {
                ri2 = parseSecondPart(source, fields[1]);
                dt2 = (SheetRow) source.findById(rowPos);
                // The page number is 1-based and must be 1 to pageCount; id 7 with second part 2
                // selects page index 1 of item 7.
                if (ri2 != null && dt2 != null && ri2.intValue() > 0
                        && ri2.intValue() <= dt2.getPageCount()) {
                    row = (SheetRow) dt2.getPage(ri2.intValue() - 1);
                }
            } else {
                row = (SheetRow) source.findById(rowPos);
            }

            if (row == null) {
                continue;
            }

            ReportConfig cfg = null;
            if (source.isSplitCategory()) {
                // In split mode the settings come from the parent row, not from the page.
                cfg = source.getSecondaryCell(dt2);
            } else {
                cfg = source.getSecondaryCell(row);
            }

            if (cfg == null) {
                continue;
            }

            thr = ((ScoreSettings) cfg).getThreshold();
            step = ((ScoreSettings) cfg).getStep();

            // A line with either marker in field 2 resets the row, or all pages of the parent in
            // split mode, and stores the marker as the expression. No slot is scored and the
            // summing below is skipped for that line.
            if (fields[2].trim().equals(StringDecoder.decode(4212)) || fields[2].trim()
                    .equals(StringDecoder.decode(4210)))
            {
                if (source.isSplitCategory()) {
                    for (int j = 0; j < dt2.getPageCount(); j++) {
                        SheetRow dr = (SheetRow) dt2.getPage(j);
                        if (dr != null) {
                            resetValues(dr, false);
                        }
                    }
                    dt2.setExpression(fields[2].trim());
                } else {
                    resetValues(row, false);
                    row.setExpression(fields[2].trim());
                }
            } else {
                // config, from getCell, decides the summing pattern, while cfg, from
                // getSecondaryCell, supplies threshold, step and the charge parameters.
                config = source.getCell(row);
                // parse slot index or skip if invalid
                ri2 = source.toInteger(fields[0]);
                // Field 0 selects slot 1 to 5, stored at index 0 to 4. Other values skip scoring,
                // but the line still reaches the summing below.
                if (ri2.intValue() > 0 && ri2.intValue() < 6) {
                    int index = ri2.intValue() - 1;

                    startValue = source.toDecimal(fields[2], 2);
                    endValue = source.toDecimal(fields[3], 1);
                    centerVal = source.toDecimal(fields[4], 1);

                    row.setHighValueAt(startValue, index);
                    row.setCountValueAt(endValue, index);
                    row.setLowValueAt(centerVal, index);

                    BigDecimal score = new BigDecimal(60.0);
                    BigDecimal baseScore = new BigDecimal(60.0);
                    // For example, centre 12.0, threshold 10 and step 1.5 give an adjustment of
                    // 3.0 and a score of 63.0.
                    BigDecimal adjustment = centerVal.subtract(thr).multiply(step);

                    score = baseScore.add(adjustment);

                    // A negative score is only kept when allowNegative is set; otherwise the slot
                    // keeps its reset values apart from high, count and low.
                    if (source.allowNegative() || score.doubleValue() >= 0) {
                        row.setMinValueAt(score.setScale(1, 4), index);

                        // The counter charge needs at least eleven fields, since it reads
                        // fields[10].
                        if (fields.length > 10) {
                            adjustment = addCounterCharge(source, cfg, row, adjustment, fields, centerVal, index);
                        }

                        // The ratio charge applies only when the start value is nonzero, and that
                        // value is passed as the ratio.
                        if (startValue.doubleValue() > 0 || startValue.doubleValue() < 0) {
                            adjustment = addRatioCharge(source, cfg, row, adjustment, fields, startValue, index);
                        }

                        // effective includes the charges, unlike the score already stored as the
                        // slot's minimum value.
                        BigDecimal effective = baseScore.add(adjustment);

                        if (source.getRowMode() == 5) {
                            // five scores, three of which are summed
                            BigDecimal rategroup;

                            BigDecimal[] scores = new BigDecimal[5];

                            // Fields 5 to 9 hold the five scores; a zero is replaced by 20.
                            for (int j = 0; j < 5; j++) {
                                scores[j] = source.toDecimal(fields[5 + j], 1);
                                if (scores[j].equals(new BigDecimal(0.0))) {
                                    scores[j] = new BigDecimal(20.0);
                                }
                                row.setMatrixValueAt(j, scores[j], index);
                            }

                            // Variant 5 sums positions 1 to 3 of the sorted array, dropping both
                            // ends; otherwise the first three are summed, so 20, 15, 18 gives 53.
                            if (source.getVariant() == 5) {
                                // sort scores
                                Sorter sorter = new Sorter();
                                sorter.sort(scores);

                                rategroup = scores[1].add(scores[2]).add(scores[3]);
                            } else {
                                rategroup = scores[0].add(scores[1]).add(scores[2]);
                            }
                            // detect choosen style
                            if (source.getStyle() == 3) {
                                // subFields is indexed by the same i as lines, so the two vectors
                                // must line up.
                                if (subFields != null) {
                                    String pat[][] = (String[][]) subFields.elementAt(i);
                                    for (int j = 0; j < pat.length; j++) {
                                        row.setLabelAt(pat[j][0] + StringDecoder.decode(5035)
                                                        + pat[j][1] + StringDecoder.decode(5035) + pat[j][2],
                                                j, index);
                                    }
                                }
                            } else if (source.getStyle() == 2) {
                                if (subFields != null) {
                                    String pat[][] = (String[][]) subFields.elementAt(i);
                                    for (int j = 0; j < pat.length; j++) {
                                        row.setFormulaAt(pat[j][0] + StringDecoder.decode(5035) + pat[j][1], j, index);
                                    }
                                }
                            }

                            row.setRateValueAt(rategroup, index);
                            effective = effective.add(rategroup);
                        } else {
                            // mode 2 has no average part
                            BigDecimal avg = null;
                            BigDecimal skill;
                            BigDecimal skillOffset;
                            // Mode 2 reads only fields 5 and 6. Other modes also compute avg as
                            // field 5 × step, rounded, plus field 6.
                            if (source.getRowMode() == 2) {
                                skill = source.toDecimal(fields[5], 1);
                                skillOffset = source.toDecimal(fields[6], 1);
                            } else {
                                BigDecimal mx = source.toDecimal(fields[5], 1);
                                BigDecimal mxOffset = source.toDecimal(fields[6], 1);
                                skill = source.toDecimal(fields[7], 1);
                                skillOffset = source.toDecimal(fields[8], 1);
                                avg = mx.multiply(step).setScale(1, 4)
                                        .add(mxOffset);
                            }

                            // For example, skill 4 with step 1.5 gives 6.0, plus an offset of 1.0
                            // gives 7.0, so an effective 63.0 drops to 56.0.
                            BigDecimal maxSkill = skill.multiply(step).setScale(1, 4)
                                    .add(skillOffset);
                            row.setMaxValueAt(maxSkill, index);

                            effective = effective.subtract(maxSkill);

                            if (avg != null) {
                                row.setAverageValueAt(avg, index);
                                effective = effective.add(avg);
                            }
                        }

                        BigDecimal nota = effective.setScale(1, 4);

                        // The total is always stored under the decoded pattern or when locked;
                        // otherwise slot 0 is left null in strict mode.
                        if (config.getPattern().equals(StringDecoder.decode(9078))
                                || source.isLocked()) {
                            row.setTotalValueAt(nota, index);
                        } else {
                            if (!hasSummary || index != 0) {
                                row.setTotalValueAt(nota, index);
                            }
                        }
                    }
                }

                if (!config.getPattern().equals(StringDecoder.decode(9078))
                        && !source.isLocked()) {
                    // running sum of the totals
                    BigDecimal raws = null;

                    // Each slot receives the cumulative sum of the non-null totals so far. Totals
                    // 50, null, 60 in slots 1 to 3 give 50, 50, 110, and slots before the first
                    // non-null total stay null.
                    for (int j = startPos; j < 5; j++) {
                        if (row.getTotalValueAt(j) != null) {
                            if (raws == null) {
                                raws = row.getTotalValueAt(j);
                            } else {
                                raws = raws.add(row.getTotalValueAt(j));
                            }
                        }

                        if (raws != null) {
                            row.setSizeValueAt(raws, j);
                        }
                    }
                } else {
                    // sum of the two highest of the first three totals
                    BigDecimal raws = null;
                    BigDecimal n1 = row.getTotalValueAt(0);
                    BigDecimal n2 = row.getTotalValueAt(1);
                    BigDecimal n3 = row.getTotalValueAt(2);

                    if (n1 == null) {
                        n1 = new BigDecimal(0.0);
                    }
                    if (n2 == null) {
                        n2 = new BigDecimal(0.0);
                    }
                    if (n3 == null) {
                        n3 = new BigDecimal(0.0);
                    }

                    // compareTo == 1 means strictly greater, so ties go to the else branch. For
                    // example, 50, 70, 60 give 70 + 60 = 130, and 70, 70, 50 give 140.
                    if (n1.compareTo(n2) == 1) {
                        if (n2.compareTo(n3) == 1) {
                            raws = n1.add(n2);
                        } else {
                            raws = n1.add(n3);
                        }
                    } else {
                        if (n1.compareTo(n3) == 1) {
                            raws = n2.add(n1);
                        } else {
                            raws = n2.add(n3);
                        }
                    }

                    // store the same value in the first three slots
                    for (int j = 0; j < 3; j++) {
                        // Slots 3 and 4 keep the null size set by the reset.
                        row.setSizeValueAt(raws, j);
                    }
                }
            }
        }
    }
}
