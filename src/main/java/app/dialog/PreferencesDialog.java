package app.dialog;

import app.table.TableEditor;
import app.ui.MainFrame;

import javax.swing.JPanel;

/**
 * The options dialog with the flags and ranges of the document; a subclass adds its own tabs and
 * fills the status page.
 */
public class PreferencesDialog
    extends OptionsTabDialog
{
	protected JPanel statusPage;
	private boolean chartShown, panelShown;

	/**
	 * flag1, flag2, rangeMin and rangeMax go to the option tabs; resized and frameMode are the
	 * subclass's.
	 */
	public PreferencesDialog(MainFrame frame, TableEditor session, boolean flag1, boolean flag2,
							 int[] rangeMin, int[] rangeMax, boolean resized, boolean frameMode) {
		super(frame,session,flag1,flag2,rangeMin,rangeMax);
		chartShown = flag1;
		panelShown = flag2;
	}

	/** The two flags the dialog shows; they cannot be changed in it. */
	public final boolean isChartShown() {
		return chartShown;
	}

	public final boolean isPanelShown() {
		return panelShown;
	}

	/** The four range minimums as set in the spinner tab. */
	public final int[] getColumnList() {
		int[] values = new int[4];
		for (int i = 0; i < values.length; i++)
			values[i] = getRangeMinimum(i);
		return values;
	}

	/** The four range maximums as set in the spinner tab. */
	public final int[] getRowList() {
		int[] values = new int[4];
		for (int i = 0; i < values.length; i++)
			values[i] = getRangeMaximum(i);
		return values;
	}
}
