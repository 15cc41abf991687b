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

	/**
	 * flag1, flag2, rangeMin and rangeMax go to the option tabs; resized and frameMode are the
	 * subclass's.
	 */
	public PreferencesDialog(MainFrame frame, TableEditor session, boolean flag1, boolean flag2,
							 int[] rangeMin, int[] rangeMax, boolean resized, boolean frameMode) {
		super(frame,session,flag1,flag2,rangeMin,rangeMax);
	}
}
