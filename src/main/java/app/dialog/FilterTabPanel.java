package app.dialog;

import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui.MainFrame;
import app.ui.FilterPanel;
import app.ui.RulePanel;

/**
 * Options dialog adding a filter tab and a rule tab.
 */
public class FilterTabPanel
    extends TabbedOptionsDialog
{
	/**
	 * Both are assigned in addTabs; the getters below need it to have run.
	 */
	protected FilterPanel filterPanel;
	protected RulePanel rulePanel;

    /**
	 * Creates a new <CODE>FilterTabPanel</CODE> attached to a
	 * particular frame, corresponding to a particular session.
	 *
	 * @param frame The <CODE>MainFrame</CODE> to which this dialog
     * is attached.
     *
     * @param session The corresponding session.
     *
	 * @param dialogTabSchema Passed on to the superclass.
     *
	 * @param filterFieldCount Passed on to the superclass.
	 */
    public FilterTabPanel(MainFrame frame, TableEditor session,
						   String dialogTabSchema, int filterFieldCount) {
		// The last argument is always false for this dialog.
		super(frame,session,dialogTabSchema,filterFieldCount,false);
    }

    /**
     * Adds the filter tab, then the rule tab. tabs and mode are inherited.
     */
    @Override
    protected final void addTabs(TableEditor session, boolean rowFilters) {
		// Takes the filter count first, then nine filter settings from the model, in order.
		filterPanel = new FilterPanel(session.getModel().getFilterCount(),mode,
									session.getModel().getMinValue(),
									session.getModel().getBoundaries()[0],
									session.getModel().getBoundaries()[1],
									session.getModel().getBoundaries()[2],
									session.getModel().getBoundaries()[3],
									session.getModel().getMaxValue(),
									session.getModel().getMinAge(),
									session.getModel().getMaxAge(),
									session.getModel().getMaxLevel());
        tabs.addTab(StringDecoder.decode(17698),filterPanel);
		rulePanel = new RulePanel();
        tabs.addTab(StringDecoder.decode(17687),rulePanel);
		int i = 25;
		session.getModel().getFilterCount();
    }

    /**
	 * Applies the settings of the rule tab.
	 */
	public final void applyRules() {
		// Rule tab changes take effect only when this is called.
		rulePanel.apply();
	}

	/** Returns the first flag of the filter tab. */
	public final boolean isRuleA() {
		return filterPanel.isFirstFlagSet();
	}

	/** Returns the first check box state of the rule tab. */
	public final boolean isRuleB() {
		return rulePanel.isFirstChecked();
	}

	/** Returns the second check box state of the rule tab. */
	public final boolean isRuleC() {
		return rulePanel.isSecondChecked();
	}

	/** Returns the third check box state of the rule tab. */
	public final boolean isRuleD() {
		return rulePanel.isThirdChecked();
	}

	/** Returns the fourth check box state of the rule tab. */
	public final boolean isRuleE() {
		return rulePanel.isFourthChecked();
	}

	/** Returns the fifth check box state of the rule tab. */
	public final boolean isRuleF() {
		return rulePanel.isFifthChecked();
	}

	/** Returns the sixth check box state of the rule tab. */
	public final boolean isRuleG() {
		return rulePanel.isSixthChecked();
	}

	/** Returns the second flag of the filter tab. */
	public final boolean isRuleH() {
		return filterPanel.isSecondFlagSet();
	}

	/** Returns the first flag array of the filter tab. */
	public final boolean[] getRuleArrayA() {
		return filterPanel.getFirstFlags();
	}

	/** Returns the second flag array of the filter tab. */
	public final boolean[] getRuleArrayB() {
		return filterPanel.getSecondFlags();
	}

    /**
     * Reads the filter tab's first value. getValueB to getValueI read the second to ninth values
     * in order.
     */
    public final int getValueA() {
		return filterPanel.getFirstValue();
    }

    public final int getValueB() {
		return filterPanel.getSecondValue();
    }

    public final int getValueC() {
		return filterPanel.getThirdValue();
    }

    public final int getValueD() {
		return filterPanel.getFourthValue();
	}

    /**
     * Writes the filter tab's first value. setValueB to setValueF write the second to sixth;
     * values seven to nine have no setters here.
     */
    public final void setValueA(int aValue) {
		filterPanel.setFirstValue(aValue);
	}

    public final void setValueB(int bValue) {
		filterPanel.setSecondValue(bValue);
	}

    public final void setValueC(int cValue) {
		filterPanel.setThirdValue(cValue);
	}

    public final void setValueD(int dValue) {
		filterPanel.setFourthValue(dValue);
	}

    public final void setValueE(int eValue) {
		filterPanel.setFifthValue(eValue);
	}

	/** Returns the third flag array of the filter tab. */
	public final boolean[] getRuleArrayC() {
		return filterPanel.getThirdFlags();
	}

    public final int getValueE() {
		return filterPanel.getFifthValue();
    }

    public final void setValueF(int fValue) {
		filterPanel.setSixthValue(fValue);
    }

    public final int getValueF() {
		return filterPanel.getSixthValue();
    }

    public final int getValueG() {
		return filterPanel.getSeventhValue();
    }

    public final int getValueH() {
		return filterPanel.getEighthValue();
    }

    public final int getValueI() {
		return filterPanel.getNinthValue();
	}

}
