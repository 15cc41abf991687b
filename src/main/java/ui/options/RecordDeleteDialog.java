package ui.options;

import app.dialog.DeleteDialog;
import app.table.TableEditor;
import app.ui.MainFrame;

/**
 * Deletes lines of the editor's current table.
 */
public final class RecordDeleteDialog extends DeleteDialog {
	public RecordDeleteDialog(MainFrame frame, TableEditor editor) {
		super(frame, editor, editor.getCurrentTable());
	}
}
