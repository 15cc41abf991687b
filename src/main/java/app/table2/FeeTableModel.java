package app.table2;

import app.report.DecimalUtil;
import app.report.ReportConfig;
import app.report.ValueParser;
import app.table.PlayerTableModel;
import app.table.TableEditor;
import app.text.StringDecoder;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * Table model for editing the settings rows of a {@link TableEditor}.
 *
 */
public final class FeeTableModel extends PlayerTableModel {

	/**
	 * cellValue and applyEdit dispatch on the first character of these titles. Changing a title's
	 * first letter moves its column to another case.
	 */
	private String[] fullColumns = { 
			StringDecoder.decode(-30106),
			"Startgeld [ \u20ac ]", 
			StringDecoder.decode(12989),
			StringDecoder.decode(12904), 
			StringDecoder.decode(12976), 
			StringDecoder.decode(12957), 
			StringDecoder.decode(-25546), 
			StringDecoder.decode(-25468),
			StringDecoder.decode(-25459), 
			StringDecoder.decode(-25450), 
			StringDecoder.decode(-25441), 
			StringDecoder.decode(13001), 
			StringDecoder.decode(-25514)
	};

	private String[] shortColumns = {
			StringDecoder.decode(-30106),
			"Startgeld [ \u20ac ]",
			StringDecoder.decode(12944),
			StringDecoder.decode(-25529),
			StringDecoder.decode(-25498)
	};

	private String[] extendedColumns = {
			StringDecoder.decode(-30106),
			"Startgeld [ \u20ac ]",
			StringDecoder.decode(12944),
			StringDecoder.decode(-25529),
			StringDecoder.decode(12679),
			StringDecoder.decode(-25498)
	};

	/**
	 * Calculation mode 0 picks the short or extended titles, and every other mode picks the full
	 * set. The headers must be set before loadRows.
	 */
	public FeeTableModel(TableEditor ctrl) {
		
		// Choose column titles by calculation mode, then load the rows.
		controller = ctrl; 

		if (ctrl.getSource().getMode() == 0) {
			if (ctrl.getSource().isExtended()) {
				headers = extendedColumns;
			} else {
				headers = shortColumns;
			}
		} else {
			headers = fullColumns;
		}

		rebuild(); 
	}

	/**
	 * Provides a value object containing the specified column.
	 * @param columnIndex column number
	 */
	@Override
	protected final Object cellValue(int columnIndex, ReportConfig config) {
		
		// An empty column title would throw StringIndexOutOfBoundsException here. Within a case,
		// any title not matched exactly falls to that case's last branch.
		switch (getColumnName(columnIndex).charAt(0)) {
		
		case 'A': if (true) {
			if (getColumnName(columnIndex).equals(StringDecoder.decode(-25546))) {
				return ((ScoreSettings) config).getRatio2();
			} else {
				return ((ScoreSettings) config).getMinValue();
			}
		} else break;

		case 'F': if (true) {
			if (getColumnName(columnIndex).equals(StringDecoder.decode(-25529))) {
				// Uses the same rounding as applyEdit, so the displayed factor matches what an
				// edit stores.
				return DecimalUtil.round(new BigDecimal(((ScoreSettings) config).getFactor()), 1, 6);
			} else return super.cellValue(columnIndex, config);
		} else break;

		case 'G': if (true) {
			return ((ScoreSettings) config).getOffset();
		} else break;

		case 'H': if (true) {
			return ((ScoreSettings) config).getTarget();
		} else break;

		case 'K': if (true) {
			if (getColumnName(columnIndex).equals(
					StringDecoder.decode(-25514))) {
				return ((ScoreSettings) config).getLabel3();
			} else if (getColumnName(columnIndex).equals(
					StringDecoder.decode(-25498))) {
				return config.getCaption();
			} else {
				return ((ScoreSettings) config).getThreshold();
			}
		} else break;

		case 'L': if (true) {
			if (getColumnName(columnIndex).equals(StringDecoder.decode(-25468))) {
				
				return ((ScoreSettings) config).getLimit(0);
				
			} else if (getColumnName(columnIndex).equals(StringDecoder.decode(-25459))) {
				
				return ((ScoreSettings) config).getLimit(1);
				
			} else {
				return ((ScoreSettings) config).getLimit(2);
			}
		} else break;
		
		case 'P': if (true) {
			return ((ScoreSettings) config).getStep();
		} else break;

		case 'R': if (true) {
			if (getColumnName(columnIndex).startsWith(
					StringDecoder.decode(12742))) {
				
	            return ((ScoreSettings) config).getMaxValue();
	            
			} else return super.cellValue(columnIndex, config);
		} else break;

		default: return super.cellValue(columnIndex, config);
		}
		return super.cellValue(columnIndex, config);
	}

	/**
	 * Writes the new value into the data table and consequently refreshes the table.
	 * @param value new value
	 * @param rowIndex row number
	 * @param columnIndex column number
	 */
	@Override
	protected final void applyEdit(Object value, int rowIndex, int columnIndex) {

		ScoreSettings st;
		Vector rows = null;
		BigDecimal decimal;

		if (alternateSource) {
			rows = controller.getSource().visibleEntries();
		} else {
			rows = controller.getSource().allEntries();
		}
		// rowIndex must lie within the chosen vector. A null row ignores the edit.
		st = (ScoreSettings) rows.elementAt(rowIndex);

		if (st == null) return;

		switch (getColumnName(columnIndex).charAt(0)) {

		case 'A': {
			if (getColumnName(columnIndex).equals(StringDecoder.decode(-25546))) {
				
		            // Rounds half up to two places, e.g. 2.345 becomes 2.35 and 1.004 becomes
		            // 1.00.
		            decimal = ((BigDecimal) value).setScale(2, BigDecimal.ROUND_HALF_UP);
		        
				st.setRatio2(decimal);

				cellValues[rowIndex][columnIndex] = decimal;

			} else {
				decimal = ((BigDecimal) value).setScale(2, BigDecimal.ROUND_HALF_UP);
				
				st.setMinValue(decimal);
				cellValues[rowIndex][columnIndex] = decimal;
			}
			
		}
		
		break;

		case 'F': {
			if (getColumnName(columnIndex).equals(StringDecoder.decode(-25529))) {
		            
	        	decimal = DecimalUtil.round((BigDecimal) value, 1, 6);		        
				st.setFactor(decimal.doubleValue());
				
	        	cellValues[rowIndex][columnIndex] = decimal;
			}
		}
		break;

		case 'G': {
			decimal = ((BigDecimal) value).setScale(2, BigDecimal.ROUND_HALF_UP);
			
			st.setOffset(decimal);
			cellValues[rowIndex][columnIndex] = decimal;
		}
		
		break;

		case 'H': {
			st.setTarget((Integer) value);
		}
		
		break;

		case 'K': {
			if (getColumnName(columnIndex).equals(StringDecoder.decode(-25514))) {
				
				st.setLabel3((String) value);
				
			} else if (getColumnName(columnIndex).equals(
					StringDecoder.decode(-25498))) {
				st.setCaption((String) value);
			} else {
				// One decimal place, half up, e.g. 3.25 becomes 3.3.
				decimal = ((BigDecimal) value).setScale(1, BigDecimal.ROUND_HALF_UP);
				
			        st.setThreshold(decimal);
			        cellValues[rowIndex][columnIndex] = decimal;
			    }
			break;
		}
		
		case 'L': {
			if (getColumnName(columnIndex).equals(StringDecoder.decode(-25468))) {
				
				st.setLimit((Integer) value, 0);
				
			} else if (getColumnName(columnIndex).equals(StringDecoder.decode(-25459))) {
				
				st.setLimit((Integer) value, 1);
				
			} else {
				st.setLimit((Integer) value, 2);
			}
		}
		
		break;

		case 'P': {
			decimal = ((BigDecimal) value).setScale(1, BigDecimal.ROUND_HALF_UP);
			
			cellValues[rowIndex][columnIndex] = decimal;
			st.setStep(decimal);
		}
		
		break;

		case 'R': {
			if (getColumnName(columnIndex).startsWith(StringDecoder.decode(12742))) {
				
		            decimal = ((BigDecimal) value).setScale(2, BigDecimal.ROUND_HALF_UP);
		        
				st.setMaxValue(decimal);
				cellValues[rowIndex][columnIndex] = decimal;

			} else {
				super.applyEdit(value, rowIndex, columnIndex);
			}
		}
		
		break;

		case 'S': {
			if (getColumnName(columnIndex).equals(StringDecoder.decode(12944))) {
		            
	        	// In the short and extended layouts this column is directly followed by the factor
	        	// column. That is why the factor is recomputed from the updated row, and why the
	        	// source must be a ValueParser.
	        	decimal = (DecimalUtil.round((BigDecimal) value, 0, 2));		        
				st.setHeightValue(decimal);
				cellValues[rowIndex][columnIndex] = decimal;

				// If the factor column follows.
				if (getColumnName(columnIndex+1).equals(StringDecoder.decode(-25529))) {
	            			                
		
					// Request factor calculation.
					double f = ((ValueParser) controller.getSource()).computeValue(st);
		
					// Rounded like a direct factor edit, so both paths store the same precision.
					BigDecimal g = DecimalUtil.round(new BigDecimal(f), 1, 6);
					
					// Write the recalculated factor into the row and the table.
					st.setFactor(g.doubleValue());
					cellValues[rowIndex][columnIndex + 1] = g;
				}
			} else {
				super.applyEdit(value, rowIndex, columnIndex);
			}
		}
		
		break;

		default : super.applyEdit(value, rowIndex, columnIndex);
		}
	}
}
