package app.ui2;

import app.table2.DetailTableModel;
import app.table2.TableDialog;
import app.text.StringDecoder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import app.ui3.MainWindow;

class RebuildListener implements ActionListener {
    final MainWindow  frame;

    RebuildListener (MainWindow frame) {
    	this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        MainWindow.detailFrame().setTitle(MainWindow.detailTitles().updateTitle(StringDecoder.decode(2017)));
        // Unlike the other open listeners, detail models are rebuilt on every call, replacing any
        // stored earlier.
        DetailTableModel  detailModel = new DetailTableModel(MainWindow.detailData(), MainWindow.detailDocument().getModel().isLevelBased());
        MainWindow.storeDetailSource(frame, MainWindow.storeDetailModel(frame, detailModel));
        // The dialog is built from the stored detail model, so it must follow the store call
        // above.
        TableDialog  tableDialog = new TableDialog(MainWindow.detailModel(frame), MainWindow.dialogDocument().getModel().isLevelBased());
        MainWindow.storeDialogView(frame, MainWindow.storeTableDialog(frame, tableDialog));
        // Tables are arranged only after both the model and the dialog are stored.
        MainWindow.detailLayout().arrangeTables(MainWindow.dialogView(frame), MainWindow.detailHeader(frame), MainWindow.detailFooter(frame));
        MainWindow.detailArea().addTable(MainWindow.detailScroll(frame));
        MainWindow.dialogContainer().showTable(MainWindow.dialogScroll(frame));
    }
}
