/*
 * Sorts and groups Vectors of report lines by numeric key codes. Every selection method funnels
 * into collect, which hands each group, or a flat list of lines, to buildKeys. buildKeys turns the
 * code into one key per line and leaves out lines with no usable key. sortAndGroup then either
 * keeps the sorted lines as one group or splits them into one group per distinct key, so results
 * are flat lists of groups rather than nested trees. The fields descending, position, fieldIndex
 * and languageIndex are shared state read while keys are built, so they must be set before the
 * call that depends on them, and query can leave descending changed.
 */
package app.report;

import app.text.StringDecoder;
import java.util.Vector;

/**
 * Holds no lines itself: each call works on the Vector it is given and usually returns new
 * Vectors, while the four fields persist between calls and steer how keys are read and which way
 * they are sorted.
 */
public class RecordQuery
{
	/**
	 * Index passed to the per-language getters of codes 144, 66 and 7; protected so subclasses can
	 * read it.
	 */
	protected int languageIndex = 0;
	/**
	 * Read by sortAndGroup on every pass. query forces it to false for target code 17 and does not
	 * restore it, so later calls on the same object also sort ascending until setDescending is
	 * called again.
	 */
	private boolean descending = false;
	/**
	 * Cell or slot index read by codes 18, 661, 664 and 666. iterate and selectCounts overwrite it
	 * before each pass and leave their last value behind: 0 after selectCounts, and the last pass
	 * run after iterate.
	 */
	private int position = 0;
	/**
	 * Slot index read only by codes 40, 41 and 42; as an unset int field it starts at 0.
	 */
	private int fieldIndex;

    public RecordQuery()
    {
    }

    /**
     * Must be called before a selection that uses code 144, 66 or 7 if text for a language other
     * than index 0 is wanted.
     */
    public final void setLanguageIndex(int ln)
    {
        languageIndex = ln;
    }

    /**
     * Applies to every sort that follows, the grouping passes included, not only the final target
     * pass.
     */
    public final void setDescending(boolean flag)
    {
        descending = flag;
    }
	
	/**
	 * Takes effect in later calls that use codes 40 to 42.
	 */
	public final void setFieldIndex(int fx)
	{
		fieldIndex = fx;
	}

    /**
     * levelOne goes into query's target code slot, so no split by distinct key happens. With a
     * nonzero code the lines are first sorted by code 8 (or code 5 for 23 and 24), then filtered
     * and sorted by levelOne into a single group; with zero the input comes back unchanged.
     */
    public final Vector select(Vector lines, int levelOne)
    {
        return query(lines, 0,0,0, levelOne);
    }

    /**
     * Splits the lines into one group per distinct levelOne key, then sorts each group by
     * levelTwo; a group whose lines all lack a levelTwo key disappears from the result.
     */
    public final Vector selectNested(Vector lines, int levelOne, int levelTwo)
    {
        return query(lines, levelOne,0,0, levelTwo);
    }

    /**
     * Groups by up to three levels, then sorts each group by targetcode, as query does.
     */
    public final Vector selectRange(Vector lines, int levelOne, int levelTwo, int levelThree, int targetcode)
    {
        // A zero level is skipped. A zero targetcode also skips the top-level pass, so grouping
        // starts from the input as given and the code 5 filter drops nothing.
        return query(lines, levelOne, levelTwo, levelThree, targetcode);
    }


    /******************************************************************
    narrows the input level by level, from levelFive down to levelOne */
    public final Vector selectPath(Vector lines, int levelOne, int levelTwo, int levelThree, int levelFour, int levelFive)
    {
        // Each narrowing step uses next=false, and element 0 of the result is taken, so the step
        // only filters and re-sorts. Example, ascending: lines with end codes 4, 0 and 2 under
        // code 5 leave the two lines keyed 2 and 4, in that order.
        Vector five = lines;
        if (levelFive != 0)
            five = (Vector) collect(lines, levelFive, false).elementAt(0);

        Vector four = five;
        if (levelFour != 0)
            four = (Vector) collect(five, levelFour, false).elementAt(0);

        Vector three = four;
        if (levelThree != 0)
            three = (Vector) collect(four, levelThree, false).elementAt(0);

        Vector two = three;
        if (levelTwo != 0)
            two = (Vector) collect(three, levelTwo, false).elementAt(0);

        // Only levelOne uses next=true, so it alone can produce more than one group.
        Vector one = null;
        if (levelOne != 0)
            one = collect(two, levelOne, true); // can be multiple groups

		else
		{
			// With levelOne zero the single list is wrapped, so the result is always a list of groups.
			one = new Vector();
			one.addElement(two);
		}

        // Always a list of groups. An input that loses every line along the way yields a list
        // holding one empty group, because collect never returns an empty list.
        return one;
    }

    /**
     * Splits every current group by a distinct key in up to three next=true passes, flattening
     * each time, then optionally sorts inside each group by targetcode. Example, ascending:
     * grouping by code 4 then code 3 on lines with departments A, A, B and job titles x, y, x
     * gives [A-x], [A-y], [B-x]. With all four codes zero the input itself is returned, a flat
     * list of lines rather than a list of groups.
     */
    public final Vector query(Vector lines, int levelOne, int levelTwo, int levelThree, int targetcode)
    {
        // Holds the top-level split; only its element 0 is used.
        Vector query = null;

        Vector levelFour = lines;
        if (targetcode != 0)
        {
            // pick out the top level
            int code1 = 8;
            if (targetcode == 23 || targetcode == 24)
				code1 = 5;
            query = collect(lines, code1, false);
            levelFour = (Vector) query.elementAt(0); // the (only) top-level split.
        }

        // Each pass also drops lines with no key for its code, so a line missing any chosen
        // level's key is absent from every group. The variable names run opposite to the
        // parameters: levelThree2 holds the levelOne split and levelOne2 the levelThree split.
        Vector levelThree2 = null;
        if (levelOne != 0)
            levelThree2 = collect(levelFour, levelOne, true);
        else
            levelThree2 = levelFour;

        Vector levelTwo2 = null;
        if (levelTwo != 0)
            levelTwo2 = collect(levelThree2, levelTwo, true);
        else
            levelTwo2 = levelThree2;

        Vector levelOne2 = null;
        if (levelThree != 0)
            levelOne2 = collect(levelTwo2, levelThree, true);
        else
            levelOne2 = levelTwo2;

        // The final pass uses next=false, so each group is sorted but not split further, lines
        // without a target key are dropped, and a group left with no keyed lines vanishes.
        if (targetcode != 0)
        {
            // code 17 is always sorted in ascending order
            if (targetcode == 17)
                descending = false;
// Subclasses see the third grouping code and the target code just before the final pass, after
// descending has been settled for code 17.
onStep(levelThree, targetcode);
            levelOne2 = collect(levelOne2, targetcode, false);
        }

        return levelOne2;
    }

    // hook for subclasses
    protected void onStep(int currentlevel, int step)
    {
    }

    /**
     * Applies buildKeys to items and returns one flat list of groups. items is either a list of
     * lines or a list of groups. With groups, each group is keyed on its own and its subgroups are
     * appended to the same result, so the earlier split does not survive as nesting. Example:
     * groups [a,b] and [c], split by a code that separates a from b, give [a],[b],[c].
     */
    private Vector collect(Vector items, int filterCode, boolean next)
    {
        // buildKeys appends groups here, one or more per input group, all at the same depth.
        Vector ret = new Vector();
        Object obj = null;


        if (items.size() > 0) // list could be empty
		{
			for (int i=0; i < items.size(); i++)
			{
				obj = items.elementAt(i);

				// When items holds lines rather than groups, the first element already lands here,
				// the whole list is keyed in one call, and the loop ends.
				if (!(obj instanceof Vector))
				{
					// obj is a single line
					buildKeys(ret, items, filterCode, next);
					break;
				}
				else
				{
					// obj is Vector
					buildKeys(ret, (Vector)items.elementAt(i), filterCode, next);
				}
			}
		}

        // Callers take elementAt(0) of the result, so an empty result is padded with one empty
        // group. An unknown key code, which yields no keys, therefore also comes back as a list
        // holding one empty group.
        if (ret.size() == 0)
            ret.addElement(new Vector());

        return ret;
    }

    /**
     * Optionally splits by codeSite, then repeatedly splits by code 18, reading cell 0, then cell
     * 1 and so on. It stops after levels passes or once every group holds at most one line.
     * Example: two lines sharing cell 0 but differing in cell 1 form one group after pass 0 and
     * two single-line groups after pass 1, which ends the loop.
     */
    protected final Vector iterate(Vector input, int codeSite, int levels)
    {
        Vector tmpLevel = input;

        // With a zero codeSite and levels 0 the input comes back untouched.
        if (codeSite != 0)
            tmpLevel = collect(tmpLevel, codeSite, true);

            for (int j=0; j<levels; j++)
            {
                // Set before collect because buildKeys reads position for code 18.
                position = j;
                // Code 18 never filters, so no line is lost across passes; only the grouping gets
                // finer.
                tmpLevel = collect(tmpLevel, 18, true);

                if (isSingleLevel(tmpLevel))
                    break; // drop out of for loop
            }
        return tmpLevel;
    }

    /**
     * Filters and sorts the lines through six passes of a per-position count code (positions 5
     * down to 0), then one pass of a total code, and finally either groups the survivors by
     * targetcode or wraps them as one group. A line survives only if it has a key in all seven
     * passes; a line whose count is negative at position 3, for example, is gone before the total
     * pass.
     */
    public final Vector selectCounts(Vector input, int targetcode, boolean smark, boolean suspendSS)
    {
        Vector halfCounts = input;        
        
        // default count codes
        int code10 = 661;
        int code11 = 660;
        
        if (smark)
        {
            code10 = 664;
            code11 = 663;
        }

		// Checked after smark, so when both flags are true the 666/665 pair wins.
		if (suspendSS)
		{
			code10 = 666;
			code11 = 665;
		}

        // Each pass keeps element 0 of a next=false collect, which for a flat list is the whole
        // filtered and sorted list. position must be set first because codes 661, 664 and 666 read
        // it.
        for (int i=5; i>=0; i--)
        {
             position = i;
             halfCounts = (Vector)collect(halfCounts, code10, false).elementAt(0);
        }

        // The total code filters the survivors once more and sorts them by one value per line.
        Vector level = (Vector)collect(halfCounts, code11, false).elementAt(0);

        // A target code splits the sorted lines into one group per distinct key; otherwise the
        // single list is wrapped so the caller still gets a list of groups.
        if (targetcode != 0)
            return collect(level, targetcode, true);
        else
        {
            Vector holder = new Vector();
            holder.addElement(level);
            return holder;
        }

    }

    /**
     * True when no group holds more than one line, including when input is empty; every element
     * must be a Vector or the cast throws.
     */
    private boolean isSingleLevel(Vector input)
    {
        Object v = null;
        for (int j=0; j<input.size(); j++)
        {
            v = input.elementAt(j);
            if (((Vector)v).size() > 1)
                return false;
        }

        return true;
    }

    // collects the sort key of each line for the given code, then sorts and groups the lines
    protected void buildKeys(Vector receptacle, Vector input, int keyCode, boolean next)
    {
        // keys and candids grow in step: each accepted line adds one key and itself at the same
        // index, which is how sortAndGroup finds a line again from its key's original position.
        Vector keys = new Vector();
        Vector candids = new Vector();
        Object obj = null;
        // One formatter serves every date code in this call. Date cases call parse twice, once to
        // test for null and once for the key, so text that does not parse drops the line instead
        // of adding a null key.
        DateFormatter dateFormatter = new DateFormatter();

        // Each case keys either every line or only lines that pass a check, and lines that fail
        // are left out of the result entirely. An unlisted code falls to default and yields no
        // keys, so this group adds nothing.
        switch (keyCode)
        {
            // Only positive start codes are kept; 0 or a negative value drops the line.
            case 20:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ba = (ReportLine) input.elementAt(i);
                    if (ba.getStartCode().intValue() > 0)
                    {
                        keys.addElement(ba.getStartCode());
                        candids.addElement(ba);
                    }
                }
                break;

		// Codes 21 and 22 cast items to PageSet rather than ReportLine, so they need lists of
		// PageSet objects; an item with a negative total weight is dropped.
		case 21:
			for (int i=0; i<input.size(); i++)
				{
					PageSet phr = (PageSet) input.elementAt(i);
					double w = phr.totalWeight(false);
					if (w >= 0.0)
					{
						keys.addElement(new Double(w));
						candids.addElement(phr);
					}
				}
				break;

		case 22:
			for (int i=0; i<input.size(); i++)
				{
					PageSet phr = (PageSet) input.elementAt(i);
					double w = phr.totalWeight(true);
					if (w >= 0.0)
					{
						keys.addElement(new Double(w));
						candids.addElement(phr);
					}
				}
				break;

            // Same check and key as code 5; query forces ascending order for this code before the
            // pass runs.
            case 17:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine fu = (ReportLine) input.elementAt(i);
                    if (fu.getEndCode().intValue() > 0)
                    {
                        keys.addElement(fu.getEndCode());
                        candids.addElement(fu);
                    }
                }
                break;

            // Keys every line by its cell at the shared position with no filter, so iterate can
            // step through cells without losing lines.
            case 18:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine lk = (ReportLine) input.elementAt(i);
                    keys.addElement(lk.getCellValue(position));
                    candids.addElement(lk);
                }
                break;

            case 33:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine uf = (ReportLine) input.elementAt(i);
                    if (uf.getReferenceValue().length() > 0)
                    {
                        keys.addElement(uf.getReferenceValue());
                        candids.addElement(uf);
                    }
                }
                break;

            // Zero or negative minutes drop the line.
            case 9:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ab = (ReportLine) input.elementAt(i);
                    if (ab.getMinutes() > 0)
                    {
                        keys.addElement(new Integer(ab.getMinutes()));
                        candids.addElement(ab);
                    }
                }
                break;

            case 10:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine a = (ReportLine) input.elementAt(i);
                    if (a.getStatus() > 0)
                    {
                        keys.addElement(new Integer(a.getStatus()));
                        candids.addElement(a);
                    }
                }
                break;

            // Codes 25 to 29 trim before testing, so a value of only spaces drops the line, unlike
            // codes 3, 4 and 45.
            case 27:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine c = (ReportLine) input.elementAt(i);
                    if (c.getExtraB().trim().length() > 0)
                    {
                        keys.addElement(c.getExtraB().trim());
                        candids.addElement(c);
                    }
                }
                break;

            // Any nonzero duration is kept, negatives included; only exactly 0.0 is dropped.
            case 30:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine d = (ReportLine) input.elementAt(i);

                    if (d.getDuration() != 0.0)
                    {
                        keys.addElement(new Double(d.getDuration()));
                        candids.addElement(d);
                    }
                }
                break;


            // Requires at least two characters, where the other date codes need one, before
            // parsing the name for the current languageIndex.
            case 144:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine d = (ReportLine) input.elementAt(i);

                    if (d.getNameAt(languageIndex).length() > 1
                          && dateFormatter.parse(d.getNameAt(languageIndex)) != null)
                    {
                        keys.addElement(dateFormatter.parse(d.getNameAt(languageIndex)));
                        candids.addElement(d);
                    }
                }
                break;

            case 66:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine d = (ReportLine) input.elementAt(i);

                    if (d.getSlotText(languageIndex).length() > 0
                          && dateFormatter.parse(d.getSlotText(languageIndex)) != null)
                    {
                        keys.addElement(dateFormatter.parse(d.getSlotText(languageIndex)));
                        candids.addElement(d);
                    }
                }
                break;

            // The null test is on the slot object, while the key comes from getSlotValueOf for the
            // same fieldIndex.
            case 40:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ib = (ReportLine) input.elementAt(i);
                    if (ib.getSlotObject(fieldIndex) != null)
                    {
                        keys.addElement(new Integer(ib.getSlotValueOf(fieldIndex)));
                        candids.addElement(ib);
                    }
                }
                break;

            case 41:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ib = (ReportLine) input.elementAt(i);
                    if (ib.getOrdinal(fieldIndex) >= 0)
                    {
                        keys.addElement(new Integer(ib.getOrdinal(fieldIndex)));
                        candids.addElement(ib);
                    }
                }
                break;

               case 42:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ib = (ReportLine) input.elementAt(i);
                    if (ib.getGroup(fieldIndex) >= 0)
                    {
                        keys.addElement(new Integer(ib.getGroup(fieldIndex)));
                        candids.addElement(ib);
                    }
                }
                break;

            // No filter: every line is keyed by its slot level.
            case 43:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ib = (ReportLine) input.elementAt(i);
                    keys.addElement(new Integer(ib.getSlotLevel()));
                    candids.addElement(ib);
                }
                break;

            case 44:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ib = (ReportLine) input.elementAt(i);
                    if (ib.getSlotTotal() >= 0)
                    {
                        keys.addElement(new Integer(ib.getSlotTotal()));
                        candids.addElement(ib);
                    }
                }
                break;
                
                
             // The length test runs on the untrimmed notes but the key is trimmed, so notes of
             // only spaces pass and are keyed as an empty string, grouping with every other such
             // line.
             case 45:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ib = (ReportLine) input.elementAt(i);
                    if (ib.getNotes().length() > 0)
                    {
                        keys.addElement(ib.getNotes().trim());
                        candids.addElement(ib);
                    }
                }
                break;

            // The property name comes from StringDecoder; the value is cast to String, and an
            // empty value drops the line.
            case 54:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine im = (ReportLine) input.elementAt(i);
                    String m = (String)im.getProperty(StringDecoder.decode(2443), 0);
                    if (m.length() > 0)
                    {
                        keys.addElement(im.getProperty(StringDecoder.decode(2443), 0));
                        candids.addElement(im);
                    }
                }
                break;

            case 55:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine qc = (ReportLine) input.elementAt(i);
                    if (qc.getTypeCode().intValue() >= 0)
                    {
                        keys.addElement(qc.getTypeCode());
                        candids.addElement(qc);
                    }
                }
                break;



                   case 50:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine po = (ReportLine) input.elementAt(i);
                    if (po.getLineStatus() >= 0)
                    {
                        keys.addElement(new Integer(po.getLineStatus()));
                        candids.addElement(po);
                    }
                }
                break;


            // Bonuses must lie from 0 up to just under 9999.999: 12.5 is kept, while -1.0 and
            // 9999.999 are dropped.
            case 199:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine bf = (ReportLine) input.elementAt(i);
                    if (bf.getBonus() >= 0.0 && bf.getBonus() < 9999.999)
                    {
                        keys.addElement(new Double(bf.getBonus()));
                        candids.addElement(bf);
                    }
                }
                break;

            case 15:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine wi = (ReportLine) input.elementAt(i);
                    if (wi.getSnapshotBI().length() > 0 && dateFormatter.parse(wi.getSnapshotBI()) != null)
                    {
                        keys.addElement(dateFormatter.parse(wi.getSnapshotBI()));
                        candids.addElement(wi);
                    }
                }
                break;

            case 23:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine qt = (ReportLine) input.elementAt(i);
                    if (qt.getNotesText().length() > 0 && dateFormatter.parse(qt.getNotesText()) != null)
                    {
                        keys.addElement(dateFormatter.parse(qt.getNotesText()));
                        candids.addElement(qt);
                    }
                }
                break;

            // A non-empty label takes precedence: if it fails to parse, the line is dropped even
            // when its notes text would parse. The notes text is tried only when the label is
            // empty.
            case 24:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine r = (ReportLine) input.elementAt(i);
                    if (r.getLabel().length() > 0)
                    {
                        if (dateFormatter.parse(r.getLabel()) != null)
                        {
                            keys.addElement(dateFormatter.parse(r.getLabel()));
                            candids.addElement(r);
                        }
                    }
                    else
                        if (r.getNotesText().length() > 0 && dateFormatter.parse(r.getNotesText()) != null)
                        {
                            keys.addElement(dateFormatter.parse(r.getNotesText()));
                            candids.addElement(r);
                        }
                }
                break;

				// Same precedence as code 24, with cell text 0 first and zone text 0 as the
				// fallback.
				case 244:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine r = (ReportLine) input.elementAt(i);
                    if (r.getCellText(0).length() > 0)
                        {
                        if (dateFormatter.parse(r.getCellText(0)) != null)
                            {
                            keys.addElement(dateFormatter.parse(r.getCellText(0)));
                            candids.addElement(r);
                            }
                        }
                    else
                        if (r.getZoneText(0).length() > 0 && dateFormatter.parse(r.getZoneText(0)) != null)
                            {
                            keys.addElement(dateFormatter.parse(r.getZoneText(0)));
                            candids.addElement(r);
                            }
                }
                break;


            case 25:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine y = (ReportLine) input.elementAt(i);
                    if (y.getComment().trim().length() > 0)
                    {
                        keys.addElement(y.getComment().trim());
                        candids.addElement(y);
                    }
                }
                break;

            case 26:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine z = (ReportLine) input.elementAt(i);
                    if (z.getExtraA().trim().length() > 0)
                    {
                        keys.addElement(z.getExtraA().trim());
                        candids.addElement(z);
                    }
                }
                break;


            case 28:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine c = (ReportLine) input.elementAt(i);
                    if (c.getExtraC().trim().length() > 0)
                    {
                        keys.addElement(c.getExtraC().trim());
                        candids.addElement(c);
                    }
                }
                break;


            case 29:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine c = (ReportLine) input.elementAt(i);
                    if (c.getRemark().trim().length() > 0)
                    {
                        keys.addElement(c.getRemark().trim());
                        candids.addElement(c);
                    }
                }
                break;

            // Codes 1, 222, 223 and 2222 key every line by a value from its string table, with no
            // filter.
            case 1:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine b = (ReportLine) input.elementAt(i);
                    keys.addElement(new Integer(b.getStringTable().getGroupId()));
                    candids.addElement(b);
                }
                break;

            // Keys by the parent's group id and drops lines whose parent group id is not positive.
            case 2:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine id = (ReportLine) input.elementAt(i);
                    if (id.getStringTable().getParent().getGroupId() > 0)
                        {
                        keys.addElement(new Integer(id.getStringTable().getParent().getGroupId()));
                        candids.addElement(id);
                        }
                }
                break;

            case 222:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ea = (ReportLine) input.elementAt(i);
                    keys.addElement(ea.getStringTable().getLabel());
                    candids.addElement(ea);
                }
                break;

            case 223:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine f = (ReportLine) input.elementAt(i);
                    keys.addElement(f.getStringTable().getParent().getLabel());
                    candids.addElement(f);
                }
                break;

            case 2222:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine fb = (ReportLine) input.elementAt(i);
                    keys.addElement(fb.getStringTable().getTitle());
                    candids.addElement(fb);
                }
                break;

            case 6:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine q = (ReportLine) input.elementAt(i);
                    if (q.getStatusText().length() > 0 && dateFormatter.parse(q.getStatusText()) != null)
                    {
                        keys.addElement(dateFormatter.parse(q.getStatusText()));
                        candids.addElement(q);
                    }
                }
                break;

            case 12:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine g = (ReportLine) input.elementAt(i);
                    if (g.getSnapshotW().length() > 0 && dateFormatter.parse(g.getSnapshotW()) != null)
                    {
                        keys.addElement(dateFormatter.parse(g.getSnapshotW()));
                        candids.addElement(g);
                    }
                }
                break;

            case 11:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine h = (ReportLine) input.elementAt(i);
                    if (h.getSnapshotQ().length() > 0 && dateFormatter.parse(h.getSnapshotQ()) != null)
                    {
                        keys.addElement(dateFormatter.parse(h.getSnapshotQ()));
                        candids.addElement(h);
                    }
                }
                break;

            case 13:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine x = (ReportLine) input.elementAt(i);
                    if (x.getSnapshotX().length() > 0 && dateFormatter.parse(x.getSnapshotX()) != null)
                    {
                        keys.addElement(dateFormatter.parse(x.getSnapshotX()));
                        candids.addElement(x);
                    }
                }
                break;

            case 14:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ri = (ReportLine) input.elementAt(i);
                    if (ri.getRankText().length() > 0 && dateFormatter.parse(ri.getRankText()) != null)
                    {
                        keys.addElement(dateFormatter.parse(ri.getRankText()));
                        candids.addElement(ri);
                    }
                }
                break;
            // Hours must lie from 0 up to just under 9999; the value is stored as a Double key.
            case 19:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine wr = (ReportLine) input.elementAt(i);
                    if (wr.getHoursWorked() >= 0 && wr.getHoursWorked() < 9999)
                    {
                        keys.addElement(new Double(wr.getHoursWorked()));
                        candids.addElement(wr);
                    }
                }
                break;

                   // Codes 3 and 4 test the length before trimming, as code 45 does, so an
                   // all-space value is kept and keyed as an empty string.
                   case 3:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ws = (ReportLine) input.elementAt(i);
                    if (ws.getJobTitle().length() > 0)
                    {
                        keys.addElement(ws.getJobTitle().trim());
                        candids.addElement(ws);
                    }
                }
                break;

                   case 4:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine wt = (ReportLine) input.elementAt(i);
                    if (wt.getDepartment().length() > 0)
                    {
                        keys.addElement(wt.getDepartment().trim());
                        candids.addElement(wt);
                    }
                }
                break;

                  case 16:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine wu = (ReportLine) input.elementAt(i);
                    if (wu.getGroupNumber().intValue() > 0)
                    {
                        keys.addElement(wu.getGroupNumber());
                        candids.addElement(wu);
                    }
                }
                break;

             // Every line is kept and keyed by its trimmed surname, which is why query's default
             // top-level pass drops nothing.
             case 8:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine r = (ReportLine) input.elementAt(i);
                    keys.addElement(r.getSurname().trim());
                    candids.addElement(r);
                }
                break;

            // Same check and key as code 17; query uses it as the top-level pass for targets 23
            // and 24.
            case 5:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine fc = (ReportLine) input.elementAt(i);
                    if (fc.getEndCode().intValue() > 0)
                        {
                        keys.addElement(fc.getEndCode());
                        candids.addElement(fc);
                        }
                }
                break;

                case 7:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ba = (ReportLine) input.elementAt(i);
                    if (ba.getLabelAt(languageIndex).length() > 0 && dateFormatter.parse(ba.getLabelAt(languageIndex)) != null)
                        {
                        keys.addElement(dateFormatter.parse(ba.getLabelAt(languageIndex)));
                        candids.addElement(ba);
                        }
                }
                break;

            // Codes 661, 664 and 666 read the shared position and accept zero; codes 660, 662, 663
            // and 665 need a positive value. selectCounts pairs 661/660, 664/663 and 666/665.
            case 660:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ex = (ReportLine) input.elementAt(i);
                    if (ex.getLineTotal() > 0)
                    {
                        keys.addElement(new Integer(ex.getLineTotal()));
                        candids.addElement(ex);
                    }
                }
                break;

            case 661:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ex = (ReportLine) input.elementAt(i);
                    if (ex.getShiftCount(position) >= 0)
                    {
                        keys.addElement(new Integer(ex.getShiftCount(position)));
                        candids.addElement(ex);
                    }
                }
                break;

            case 663:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ex = (ReportLine) input.elementAt(i);
                    if (ex.getTotalDuration() > 0)
                    {
                        keys.addElement(new Integer(ex.getTotalDuration()));
                        candids.addElement(ex);
                    }
                }
                break;


            case 664:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ex = (ReportLine) input.elementAt(i);
                    if (ex.getEntry(position) >= 0)
                    {
                        keys.addElement(new Integer(ex.getEntry(position)));
                        candids.addElement(ex);
                    }
                }
                break;

            case 665:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ex = (ReportLine) input.elementAt(i);
                    if (ex.getPeriodStart() > 0)
                    {
                        keys.addElement(new Integer(ex.getPeriodStart()));
                        candids.addElement(ex);
                    }
                }
                break;

            case 666:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ex = (ReportLine) input.elementAt(i);
                    if (ex.getSumCount(position) >= 0)
                    {
                        keys.addElement(new Integer(ex.getSumCount(position)));
                        candids.addElement(ex);
                    }
                }
                break;

            case 662:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ex = (ReportLine) input.elementAt(i);
                    if (ex.getTotalEnd() > 0)
                    {
                        keys.addElement(new Integer(ex.getTotalEnd()));
                        candids.addElement(ex);
                    }
                }
                break;

            case 1616:
			for (int i=0; i<input.size(); i++)
                {
                    ReportLine qz = (ReportLine) input.elementAt(i);
                    if (qz.getSnapshotT().intValue() > 0)
                    {
                        keys.addElement(qz.getSnapshotT());
                        candids.addElement(qz);
                    }
                }
                break;

          // Codes 550 to 552 skip the empty-string test and rely on parse alone returning null for
          // text it cannot read.
          case 550:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ad = (ReportLine) input.elementAt(i);
                    if (dateFormatter.parse(ad.getLeftText(0)) != null)
                    {
						keys.addElement(dateFormatter.parse(ad.getLeftText(0)));
                        candids.addElement(ad);
                    }
                }
                break;

           case 551:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine ae = (ReportLine) input.elementAt(i);
                    if (dateFormatter.parse(ae.getLeftText(1)) != null)
                    {
                        keys.addElement(dateFormatter.parse(ae.getLeftText(1)));
                        candids.addElement(ae);
                    }
                }
                break;

            case 552:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine af = (ReportLine) input.elementAt(i);
                    if (dateFormatter.parse(af.getLeftText(2)) != null)
                    {
                        keys.addElement(dateFormatter.parse(af.getLeftText(2)));
                        candids.addElement(af);
                    }
                }
                break;

            // Codes 511 to 513 key every line by a named property with no filter; the value must
            // still be Comparable for the sort.
            case 511:
                for (int i=0; i<input.size(); i++)
                {
                    ReportLine cm = (ReportLine) input.elementAt(i);
                    keys.addElement(cm.getProperty(StringDecoder.decode(2431), 0));
                    candids.addElement(cm);
                }
                break;

            case 512:
                for (int i=0; i<input.size(); i++)
                {
                   ReportLine ch = (ReportLine) input.elementAt(i);
                    keys.addElement(ch.getProperty(StringDecoder.decode(2435), 0));
                    candids.addElement(ch);
                }
                break;

            case 513:
                for (int i=0; i<input.size(); i++)
                {
				    ReportLine ho = (ReportLine) input.elementAt(i);
                    keys.addElement(ho.getProperty(StringDecoder.decode(2439), 0));
                    candids.addElement(ho);
                }
                break;

            case 500:
                for (int i=0; i<input.size(); i++)
                {
					ReportLine x = (ReportLine) input.elementAt(i);
                    if (x.getSequenceObject().intValue() > 0)
                    {
                        keys.addElement(x.getSequenceObject());
                        candids.addElement(x);
                    }
                }
                break;

            // As with code 54, the property is read once for the check and again for the key.
            case 501:
                for (int i=0; i<input.size(); i++)
                {
                   ReportLine re = (ReportLine) input.elementAt(i);
                   String n = (String)re.getProperty(StringDecoder.decode(2407), 0);
                    if (n.length() > 0)
                    {
                        keys.addElement(re.getProperty(StringDecoder.decode(2407), 0));
                        candids.addElement(re);
                    }
                }
                break;

            case 502:
                for (int i=0; i<input.size(); i++)
                {
                   ReportLine pr = (ReportLine) input.elementAt(i);
                   String o = (String)pr.getProperty(StringDecoder.decode(2415), 0);
                    if (o.length() > 0)
                    {
                        keys.addElement(pr.getProperty(StringDecoder.decode(2415), 0));
                        candids.addElement(pr);
                    }
                }
                break;

            case 503:
                for (int i=0; i<input.size(); i++)
                {
                   ReportLine gl = (ReportLine) input.elementAt(i);
                   String o =  (String)gl.getProperty(StringDecoder.decode(2423), 0);
                    if (o.length() > 0)
                    {
                        keys.addElement(gl.getProperty(StringDecoder.decode(2423), 0));
                        candids.addElement(gl);
                    }
                }
                break;

                  // Codes 540 to 542 key every line by the left id at index 0, 1 or 2, with no
                  // filter.
                  case 540:
                for (int i=0; i<input.size(); i++)
                {
                   ReportLine pn = (ReportLine) input.elementAt(i);
                    keys.addElement(pn.getLeftId(0));
                    candids.addElement(pn);
                }
                break;


                  case 541:
                for (int i=0; i<input.size(); i++)
                {
                   ReportLine ke = (ReportLine) input.elementAt(i);
                    keys.addElement(ke.getLeftId(1));
                    candids.addElement(ke);
                }
                break;


                  case 542:
                for (int i=0; i<input.size(); i++)
                {
                   ReportLine wc = (ReportLine) input.elementAt(i);
                    keys.addElement(wc.getLeftId(2));
                    candids.addElement(wc);
                }
                break;

           default:
               break;
        }

        // Runs even when no keys were collected.
        sortAndGroup(keys, candids, receptacle, next);

    }

    /**
     * Sorts the keys, reorders the candidates to match, and appends to receptacle either one group
     * per distinct key (next) or one group of all candidates (not next). Example, ascending with
     * keys 3, 1, 3 for lines A, B, C: next gives [B], [A, C]; not next gives one group with B
     * first, then A and C.
     */
    final protected void sortAndGroup(Vector keys, Vector candids, Vector receptacle, boolean next)
    {
       Object obj2 = null;

       // nothing is added when there are no keys
        if (keys.size() > 0)
        {
            // Each key must be Comparable or this cast throws ClassCastException.
            Comparable[] arr = new Comparable[keys.size()];
            int[] index = new int[keys.size()];
            Sorter sorter = null;

            for (int i=0; i<keys.size(); i++)
            {
                arr[i] = (Comparable) keys.elementAt(i);
                // index starts as the identity permutation. The reads below use index[i] to fetch
                // the line whose key now sits at arr[i], so the sorter must reorder index together
                // with arr.
                index[i] = i;
            }

            sorter = new Sorter();

            if (!descending) // special reverse flag
                sorter.sortAscending(arr, index);
            else
                sorter.sortDescending(arr, index);

            if (next) // one group per distinct key
            {
                Vector subvec = new Vector(); // inits to capacity 10

                // index[0] exists because keys is non-empty here.
                subvec.addElement((ReportLine)candids.elementAt(index[0])); // a mainline to get things started

                for (int i=1; i<arr.length; i++)
                {
                    // A new group starts wherever a key does not equal the key before it, so equal
                    // keys must be adjacent after sorting.
                    if (!arr[i].equals(arr[i-1]))
                    {
                        // need to add subvec to the receptacle
                        receptacle.addElement(subvec);
                        subvec = new Vector();
                    }
                    subvec.addElement((ReportLine)candids.elementAt(index[i]));
                }
                receptacle.addElement(subvec); // need to add final level

            }
            else
            {
                Vector subvec = new Vector(); // inits to capacity 10

                // All candidates go into one group in sorted order; nothing is split even when
                // keys repeat.
                for (int i=0; i<candids.size(); i++)
                {
                     subvec.addElement((ReportLine)candids.elementAt(index[i]));
                }

                receptacle.addElement(subvec);
            }
        }
    }

}
