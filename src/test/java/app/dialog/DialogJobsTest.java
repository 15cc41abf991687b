package app.dialog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.report.ValueParser;
import app.table2.ResultTable;

/**
 * What the level dialogs (GameState, through TableWindow.updateLevel) hand on to the document.
 */
public class DialogJobsTest {

   /** A level chosen in the dialog enters that session; each session keeps its own level value. */
   @Test
   public void aChosenLevelEntersItsSessionWhichKeepsItsOwnValue() {
      ResultTable settings = new ResultTable(0, false);
      settings.setSourceName("");
      settings.createSession(true, false);
      ValueParser data = settings.getData();
      data.fillLevelsUpTo(3);
      // updateLevel(level) stores the 1-based level 0-based
      data.setSessionLevel(2 - 1);
      assertEquals(1, data.getCurrentIndex());
      data.setNumber(Integer.valueOf(5));
      data.setSessionLevel(0);
      assertEquals(Integer.valueOf(800), data.getNumber());
      data.setSessionLevel(1);
      assertEquals(Integer.valueOf(5), data.getNumber());
   }
}
