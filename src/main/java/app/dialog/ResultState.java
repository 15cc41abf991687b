package app.dialog;

import app.table.TableEditor;
import app.ui.MainFrame;

/**
 * Options dialog of the result list. The subclasses read the column labels and the list options
 * from their options tab.
 */
public abstract class ResultState
    extends TabbedOptionsDialog
{
	public ResultState(MainFrame frame, TableEditor editor, String title, int mode) {
		super(frame,editor,title,mode,false);
	}

	/** The column labels of the list. */
	public abstract String[] getDelegateValues(boolean columnLayout, boolean flagMode, int slotValue,
											   int[] template, boolean reading);

	/** Whether the labels come in two halves. */
	public abstract boolean isDelegateActive();

	public abstract boolean isDelegateEnabled();

	public abstract boolean isDelegateNever();

	public abstract boolean isDelegateAlways();

	public abstract boolean isFixedFalseA();

	public abstract boolean isFixedFalseB();

	/** The highest row limit a row may have to be listed. */
	public abstract int getDelegateIndex();
}
