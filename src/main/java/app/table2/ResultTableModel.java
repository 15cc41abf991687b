/*
 * Extends the item table so that, whenever the global current index is nonzero, it shows five
 * columns filled from ScoreSettings records. When the index is zero, rebuild and applyEdit defer
 * entirely to ItemTableModel. The header set is chosen once at construction, while rebuild and
 * applyEdit read the current index again on every call. The settings records come from getConfigs
 * with GlobalState.isReady(), and cells and edits index into that same vector by row.
 */
package app.table2;

import app.report.GlobalState;
import app.table.ItemTableModel;
import app.table.TableEditor;
import app.text.StringDecoder;

import java.util.Vector;

public final class ResultTableModel extends ItemTableModel {

    /**
     * Five headers, matching the five cells that rebuild fills for each record.
     */
    private String[] columnNames2 = {StringDecoder.decode(-30106),
            StringDecoder.decode(-25761), StringDecoder.decode(-25752), StringDecoder.decode(-25743),
            StringDecoder.decode(-27581)};

    public ResultTableModel(TableEditor controller) {
        // The item table's own choice of headers (eleven when its rebuild fills the name columns).
        super(controller, false);
        this.controller = controller;

        if (controller.getGlobalState().getCurrentIndex() > 0) {
            // The header set is chosen once here, from the index at construction time.
            columnNames = columnNames2;
        }

        rebuild();
    }

    // fills the cells from the settings records when an index is selected
    @Override
    public final void rebuild() {
        if (controller.getGlobalState().getCurrentIndex() == 0) {
            super.rebuild();
        } else {
            Vector scores = controller.getGlobalState().getConfigs(GlobalState.isReady());
            ScoreSettings file = null;
            // Cells are rebuilt with one row per settings record and one column per header.
            cells = new Object[scores.size()][columnNames.length];

            for (int j = 0; j < scores.size(); j++) {
                file = (ScoreSettings) scores.elementAt(j);

                cells[j][0] = file.getLabel();
                // Dimension and metric are read for the current index, so changing the index
                // changes which values are shown.
                cells[j][1] = new Integer(file.getDimension(controller
                        .getGlobalState().getCurrentIndex()));
                cells[j][2] = new Integer(file.getMetric(controller
                        .getGlobalState().getCurrentIndex()));
                cells[j][3] = new Integer(file.getCount());
                cells[j][4] = file.getFlagEnabled();
            }
        }
    }

    @Override
    protected final void applyEdit(Object obj, int row, int col) {
        if (controller.getGlobalState().getCurrentIndex() == 0) {
            super.applyEdit(obj, row, col);
        } else {
            // row indexes the same configs vector that rebuild used, with the same isReady
            // argument.
            ScoreSettings recs = (ScoreSettings) controller
                    .getGlobalState().getConfigs(GlobalState.isReady()).elementAt(row);
            int pos;

            switch (getColumnName(col).charAt(0)) {

                case 'v':
                    recs.setDimension(((Integer) obj).intValue(),
                            controller.getGlobalState().getCurrentIndex());
                    // After the dimension is set, advance recomputes the record, and the new
                    // metric is written to the cell right of the edited one so it shows without a
                    // rebuild.
                    recs.advance(controller.getGlobalState().getCurrentIndex());
                    cells[row][col + 1] = new Integer(recs.getMetric(controller
                            .getGlobalState().getCurrentIndex()));
                    break;

                case 'b':
                    // The metric is stored on the record only; the cached cell is not rewritten
                    // here.
                    pos = ((Integer) obj).intValue();
                    recs.setMetric(pos, controller.getGlobalState()
                            .getCurrentIndex());
                    break;

                default:
                    super.applyEdit(obj, row, col);
            }
        }
    }
}
