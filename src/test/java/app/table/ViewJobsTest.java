package app.table;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.table2.DetailTableModel;
import app.table2.ResultTable;

import org.junit.Test;

/** The View menu's participant grid: the rule its filter row applies to each cell. */
public class ViewJobsTest {

   private final ParticipantTableModel grid = new ParticipantTableModel();

   /**
    * Job 10: a filter matches any part of the text, whatever the case; blank matches all. In team
    * mode (every document, with the blank texts) the grid has the filter its team column reads,
    * so it gets past its filters up to its first blank header.
    */
   @Test
   public void gridFilterMatchesAPartOfTheTextIgnoringCase() {
      assertTrue(grid.textMatches(" Berlin", "ERL"));
      assertTrue(grid.textMatches("Berlin", "lin "));
      assertTrue(grid.textMatches("", " "));
      assertFalse(grid.textMatches("", "b"));
      assertFalse(grid.textMatches("Berlin", "Bonn"));
      ResultTable document = new ResultTable(0, false);
      document.setSourceName("A");
      document.createSession(true, false);
      assertThrows(StringIndexOutOfBoundsException.class, () -> new DetailTableModel(document, false));
   }
}
