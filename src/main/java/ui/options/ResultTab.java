package ui.options;

import app.dialog.ResultState;
import app.table.TableEditor;
import app.report.ValueParser;
import app.text.StringDecoder;
import app.ui.MainFrame;

/**
 * Tab whose options and state come from a ModeOptionsPanel.
 */
public class ResultTab extends ResultState {

    /** Container panel for this tab */
    private ModeOptionsPanel view;

    /** Create the tab for a table. */
    public ResultTab( MainFrame frame, TableEditor table,
                      String columnName, int newComponentCount ) {
        // The arguments pass straight through to ResultState.
        super( frame, table, columnName, newComponentCount );
    }

    /**
     * Create the result options panel and add it as a tab.
     */
    @Override
    protected final void addTabs( TableEditor table, boolean allowEdit ) {
        // The table source must be a ValueParser. The panel is built from its name and formatted
        // flag. Every delegating method below reads view, which is set only here, so addTabs must
        // run before any of them.
        view = new ModeOptionsPanel( ( ( ValueParser )table.getSource() ).isSplitCategory(), ( ( ValueParser )table.getSource() ).isFormatted() );
        tabs.addTab( StringDecoder.decode( 17687 ), view );
    }

    @Override
    public final String[] getDelegateValues( boolean viewTimeWorked,
                                      boolean viewRelative, int idDatePane,
                                      int[] mandatoryColumns,
                                      boolean makeCentered )
    {
        // The view's result is returned unchanged.
        return view.buildLabels( viewTimeWorked, viewRelative, idDatePane, mandatoryColumns, makeCentered );
    }

    /** Return the edit mode */
    @Override
    public final boolean isDelegateActive() {
        return view.isTwoColumn();
    }

    /** Return the enabled state of the view */
    @Override
    public final boolean isDelegateEnabled() {
        return view.isEnabled();
    }

    /** Return true if first mode is selected */
    public final boolean hasSelection() {
        // A selection here means the first mode of the view is selected.
        return view.isFirstModeSelected();
    }

    /** Return true if second mode is selected */
    public final boolean hasFilter() {
        // A filter here means the second mode of the view is selected.
        return view.isSecondModeSelected2();
    }

    /** True if table can be sorted */
    @Override
    public final boolean isDelegateNever() {
        return view.isOptionThree();
    }

    /** True if search results should be filtered */
    @Override
    public final boolean isDelegateAlways() {
        return view.isOptionFour();
    }

    /** This tab never allows multi-select */
    @Override
    public final boolean isFixedFalseA() {
        return false;
    }

    /** This tab is never printable */
    @Override
    public final boolean isFixedFalseB() {
        return false;
    }

    /** Returns the row count of the tab */
    @Override
    public final int getDelegateIndex() {
        return view.getIndex();
    }
}
