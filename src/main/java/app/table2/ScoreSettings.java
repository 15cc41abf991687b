/*
 * Holds scoring settings for a report on top of the base report configuration. Beyond the base
 * fields it keeps a third label, three pairs of sizes, decimal thresholds and bounds, a factor, a
 * target and five limits, each with a default. These settings are stored as a Vector: the Vector
 * constructor reads header, counts, titles, names, labels and extras, and getValues writes them in
 * the same order. Older, shorter vectors are accepted, and any field they lack keeps its default.
 * Every constructor ends in roundValues, so the decimal fields start at a fixed scale.
 */
package app.table2;

import app.report.WeightTable;
import app.report.ReportConfig;
import java.math.BigDecimal;
import java.util.Vector;

public final class ScoreSettings extends ReportConfig {
	
	/**
	 * The third name string. It keeps this empty default when the stored names array has only two
	 * entries.
	 */
	private String label = new String();
	/**
	 * Three pairs chosen by a selector: 10 picks sizeA and sizeB, 20 picks sizeC and sizeD, 30
	 * picks sizeE and sizeF.
	 */
	private int sizeA, sizeB, sizeC, sizeD, sizeE, sizeF;
	/**
	 * Built from doubles with scale 0, so 90.0 becomes 90. roundValues then gives it one decimal
	 * place.
	 */
	private BigDecimal threshold = new BigDecimal(90.0);
	private BigDecimal step = new BigDecimal(2.0);
	private double factor = 4.0;
	private Integer target = new Integer(85);
	private BigDecimal ratio2 = new BigDecimal(0.5);
	/**
	 * Five slots, each 20 by default. getLimit also returns 20 for any index outside 0 to 4.
	 */
	private Integer[] limits = {20, 20, 20, 20, 20};
	private BigDecimal minValue = new BigDecimal(0.0);
	private BigDecimal maxValue = new BigDecimal(0.0);
	private BigDecimal offset = new BigDecimal(0.0);
	
	@Override
	protected final void resetLists() {}
	
	public ScoreSettings(boolean dual) {
		super(dual, false);
		roundValues();
	}
	
	public ScoreSettings(int mask, boolean enabled) {
		super(mask, enabled, false);
		roundValues();
	}
	
	public ScoreSettings(Vector legacySourceData, int tab, ReportConfig ref, WeightTable iterator, WeightTable strings) {
		super(legacySourceData, tab, ref, iterator, strings, false);
		roundValues();
	}
	
	/**
	 * Builds from stored data through the implicit no-argument parent constructor. It reads the
	 * sections in the fixed order that getValues writes them.
	 */
	public ScoreSettings(Vector refSource) {
		readHeader(refSource);
		readCounts(refSource);
		readTitles(refSource);
		readNames(refSource);
		readLabels(refSource);
		readExtras(refSource);
		roundValues();
	}
	
	@Override
	protected final void readCounts(Vector ref) {
		// Element 1 must be an int[] with at least three entries. The local name hides the field,
		// so this.count is needed to assign it.
		int[] count = (int[])ref.elementAt(1);
		this.count = count[0];
		pages = count[1];
		endPage = count[2];
		// older data holds only the first three entries
		if(count.length > 8) {
			sizeA = count[3];
			sizeB = count[4];
			sizeC = count[5];
			sizeD = count[6];
			sizeE = count[7];
			sizeF = count[8];
		}
	}
	
	@Override
	protected final void readNames(Vector ref) {
		// Element 6 must be a String[] with at least two entries. A third entry, when present,
		// becomes label.
		String[] strings = (String[])ref.elementAt(6);
		title = strings[0];
		caption = strings[1];
		if(strings.length > 2) {
			label = strings[2];
		}
	}
	
	@Override
	protected final void readExtras(Vector ref) {
		// Vectors of more than 23 elements go to the parent's reader. Here only threshold and step
		// are taken from elements 22 and 23, and only when element 23 is a BigDecimal.
		if(ref.size() > 23) {
			super.readExtras(ref);
			if(ref.elementAt(23) instanceof BigDecimal) {
				threshold = (BigDecimal)ref.elementAt(22);
				step = (BigDecimal)ref.elementAt(23);
			}
			return;
		}
		// Shorter vectors must hold elements 8 to 14. Each later group is read only when the
		// vector is long enough: a 20-element vector yields factor, total, offset, ratio2 and
		// limits, but target needs 21.
		widthValue = (BigDecimal)ref.elementAt(8);
		heightValue = (BigDecimal)ref.elementAt(9);
		flagEnabled = (Boolean)ref.elementAt(10);
		pageNumber = (Integer)ref.elementAt(11);
		format = (String)ref.elementAt(12);
		threshold = (BigDecimal)ref.elementAt(13);
		step = (BigDecimal)ref.elementAt(14);
		// later entries exist only in newer data
		if(ref.size() > 15) {
			factor = ((Double)ref.elementAt(15)).doubleValue();
		}
		if(ref.size() > 16) {
			total = (Integer)ref.elementAt(16);
		}
		if(ref.size() > 19) {
			offset = (BigDecimal)ref.elementAt(17);
			ratio2 = (BigDecimal)ref.elementAt(18);
			limits = (Integer[])ref.elementAt(19);
		}
		if(ref.size() > 20) {
			target = (Integer)ref.elementAt(20);
		}
		if(ref.size() > 22) {
			minValue = (BigDecimal)ref.elementAt(21);
			maxValue = (BigDecimal)ref.elementAt(22);
		}
	}
	
	@Override
	protected final Vector getValues() {
		// Sections go out in the same order the Vector constructor reads them back.
		Vector tgt = new Vector();
		writeHeader(tgt);
		writeCounts(tgt);
		writeTitles(tgt);
		writeNames(tgt);
		writeLabels(tgt);
		writeExtras(tgt);
		return tgt;
	}
	
	@Override
	protected final void writeCounts(Vector ref) {
		// Always nine entries, so a later readCounts takes the branch that restores the six sizes.
		ref.addElement(new int[]{count,pages,endPage,sizeA,sizeB,sizeC,sizeD,sizeE,sizeF});
	}
	
	@Override
	protected final void writeNames(Vector ref) {
		ref.addElement(new String[]{title,caption,label});
	}
	
	@Override
	protected final void writeExtras(Vector ref) {
		// The order here fixes each extra's position in the vector. readExtras reads the short
		// form by these positions, so both must change together.
		ref.addElement(widthValue);
		ref.addElement(heightValue);
		ref.addElement(flagEnabled);
		ref.addElement(pageNumber);
		ref.addElement(format);
		ref.addElement(threshold);
		ref.addElement(step);
		ref.addElement(new Double(factor));
		ref.addElement(total);
		ref.addElement(offset);
		ref.addElement(ratio2);
		ref.addElement(limits);
		ref.addElement(target);
		ref.addElement(minValue);
		ref.addElement(maxValue);
	}
	
	/**
	 * HALF_UP at the given scale: 2.25 at scale 1 gives 2.3. Setters store values as given, so
	 * only construction rounds.
	 */
	private void roundValues() {
		threshold = threshold.setScale(1, BigDecimal.ROUND_HALF_UP);
		step = step.setScale(1, BigDecimal.ROUND_HALF_UP);
		offset = offset.setScale(2, BigDecimal.ROUND_HALF_UP);
		ratio2 = ratio2.setScale(2, BigDecimal.ROUND_HALF_UP);
		minValue = minValue.setScale(2, BigDecimal.ROUND_HALF_UP);
		maxValue = maxValue.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	
	protected final void setLabel3(String temp) {
		label = temp;
	}
	
	protected final String getLabel3() {
		return label;
	}
	
	/**
	 * Selectors 10, 20 and 30 write sizeA, sizeC or sizeE. Any other selector writes pages.
	 */
	protected final void setDimension(int value, int temp) {
		if(temp == 10) {
			sizeA = value;
		}else if(temp == 20) {
			sizeC = value;
		}else if(temp == 30) {
			sizeE = value;
		}else {
			pages = value;
		}
	}
	
	protected final int getDimension(int temp) {
		if(temp == 10) {
			return sizeA;
		}else if(temp == 20) {
			return sizeC;
		}else if(temp == 30) {
			return sizeE;
		}else {
			return pages;
		}
	}
	
	/**
	 * Same selector as setDimension, aimed at sizeB, sizeD, sizeF or, for other values, endPage.
	 */
	protected final void setMetric(int value, int temp) {
		if(temp == 10) {
			sizeB = value;
		}else if(temp == 20) {
			sizeD = value;
		}else if(temp == 30) {
			sizeF = value;
		}else {
			endPage = value;
		}
	}
	
	protected final int getMetric(int temp) {
		if(temp == 10) {
			return sizeB;
		}else if(temp == 20) {
			return sizeD;
		}else if(temp == 30) {
			return sizeF;
		}else {
			return endPage;
		}
	}
	
	/**
	 * Sets the metric to the last position of a run of count items that starts at the dimension: a
	 * dimension of 5 and a count of 3 give 7.
	 */
	protected final void advance(int temp) {
		getMetric(temp);
		setMetric(getDimension(temp)+count-1, temp);
	}
	
	protected final void setThreshold(BigDecimal temp) {
		threshold = temp;
	}
	
	protected final BigDecimal getThreshold() {
		return threshold;
	}
	
	protected final void setStep(BigDecimal temp) {
		step = temp;
	}
	
	protected final BigDecimal getStep() {
		return step;
	}
	
	protected final void setFactor(double temp) {
		factor = temp;
	}
	
	protected final double getFactor() {
		return factor;
	}
	
	protected final void setTarget(Integer temp) {
		target = temp;
	}
	
	protected final Integer getTarget() {
		return target;
	}
	
	protected final void setOffset(BigDecimal temp) {
		offset = temp;
	}
	
	protected final BigDecimal getOffset() {
		return offset;
	}
	
	protected final void setRatio2(BigDecimal temp) {
		ratio2 = temp;
	}
	
	protected final BigDecimal getRatio2() {
		return ratio2;
	}
	
	/**
	 * Indexes outside 0 to 4 are ignored without an error.
	 */
	protected final void setLimit(Integer temp, int scribe) {
		if(scribe < 0 || scribe >= 5) {
			return;
		}
		limits[scribe] = temp;
	}
	
	protected final Integer getLimit(int scribe) {
		if(scribe < 0 || scribe >= 5) {
			return 20;
		}
		return limits[scribe];
	}
	
	protected final void setMinValue(BigDecimal temp) {
		minValue = temp;
	}
	
	protected final BigDecimal getMinValue() {
		return minValue;
	}
	
	protected final void setMaxValue(BigDecimal temp) {
		maxValue = temp;
	}
	
	protected final BigDecimal getMaxValue() {
		return maxValue;
	}
	
}
