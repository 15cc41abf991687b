/*
 * Handles the OK action of a SelectionPanel: the panel first updates its value, and only then is
 * it hidden and disposed.
 */
package app.table2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import ui.options.SelectionPanel;

class CloseDialogListener implements ActionListener
{
    final SelectionPanel dialog;
    final ResultTable table;

    CloseDialogListener(ResultTable tableEditor, SelectionPanel picker)
    {
        table = tableEditor;
        dialog = picker;
    }

    public final void actionPerformed(ActionEvent ev)
    {
        dialog.updateValue();
        dialog.setVisible(false);
        dialog.dispose();
    }
}
