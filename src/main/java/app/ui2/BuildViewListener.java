package app.ui2;

import app.table2.EntryTableModel;
import app.table2.ResultTableModel;
import app.table2.GradeTableModel;
import app.table.TableBinder;
import app.text.StringDecoder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import app.ui3.MainWindow;

class BuildViewListener implements ActionListener {
    final MainWindow  frame;

    BuildViewListener (MainWindow frame) {
    	this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        MainWindow.viewFrame().setTitle(MainWindow.viewTitles().updateTitle(StringDecoder.decode(2017)));
        // Models are built only while resultSource is null. Later calls reuse the stored views.
        if (MainWindow.resultSource(frame) == null) {
        	ResultTableModel  resultModel = new ResultTableModel(MainWindow.resultData());
        	MainWindow.storeResultSource(frame, MainWindow.storeResultModel(frame, resultModel));
        	// Level-based documents get a grade table, and all others an entry table.
        	if (MainWindow.viewDocument().getModel().isLevelBased()) {
        		GradeTableModel  gradeModel = new GradeTableModel(MainWindow.gradeData(), MainWindow.gradeColumns(), true, false, MainWindow.gradeFilter(frame), MainWindow.gradeOptions(frame));
        		TableBinder  binder = new TableBinder(gradeModel);
        		MainWindow.storeGradeView(frame, MainWindow.storeGradeBinder(frame, binder));
        		// The binder is stored before it is bound to its table.
        		binder.bind(MainWindow.gradeTable(frame));
        	} else {
        		EntryTableModel  entryModel = new EntryTableModel(MainWindow.entryData(), MainWindow.entryColumns(), false, false, false, false);
        		TableBinder  binder = new TableBinder(entryModel);
        		MainWindow.storeEntryView(frame, MainWindow.storeEntryBinder(frame, binder));
        		binder.bind(MainWindow.entryTable(frame));
        	} 
            MainWindow.newResultView().showResults(true, MainWindow.resultView(frame), MainWindow.resultPanel(frame), null, MainWindow.resultHeader(frame, false), false, false);
        } else {
            MainWindow.resultViewManager().showResults(false, MainWindow.existingResultView(frame), MainWindow.existingResultPanel(frame), null, MainWindow.existingResultHeader(frame, false), false, false);
        } 
        // Result and summary tables are added on both the first and later paths.
        MainWindow.resultContainer().addTable(MainWindow.resultScroll(frame));
        MainWindow.summaryContainer().addSummary(MainWindow.summaryScroll(frame));
        // The grade pane is added only below level 10. Level 0 shows it, but levels 10, 20 and 30
        // do not.
        if (MainWindow.levelDocument().getModel().getLevel() < 10)
            MainWindow.gradeContainer().addGrades(MainWindow.gradeScroll(frame));
    }
}
