package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.report.ReportConfig;
import app.table2.ResultTable;

import java.util.Vector;

import org.junit.Test;

/** The job TableEditor.restoreRows runs after its confirm dialogs, run here without them. */
public class ProgressTaskTest {

   @Test
   public void restoringTheConfigListLeavesOneNewEmptyConfig() {
      TableEditor editor = new ResultTable(0, false);
      editor.setSourceName("A");
      editor.createSession(true, false);
      Vector configs = editor.getSession().getRowsEI();
      ReportConfig first = editor.getSession().createConfig(false);
      ReportConfig second = editor.getSession().createConfig(false);
      configs.addElement(first);
      configs.addElement(second);

      ProgressTask task = new ProgressTask(editor);
      ProgressTask.configureTable(task, null);
      ProgressTask.configureOptions(task, false, false, false);
      task.doInBackground();

      assertEquals(1, configs.size());
      assertFalse(configs.contains(first) || configs.contains(second));
   }
}
