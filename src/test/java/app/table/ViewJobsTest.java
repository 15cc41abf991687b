package app.table;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The View menu's participant grid: the rule its filter row applies to each cell. */
public class ViewJobsTest {

   private final ParticipantTableModel grid = new ParticipantTableModel();

   /** Job 10: a filter matches any part of the text, whatever the case; blank matches all. */
   @Test
   public void gridFilterMatchesAPartOfTheTextIgnoringCase() {
      assertTrue(grid.textMatches(" Berlin", "ERL"));
      assertTrue(grid.textMatches("Berlin", "lin "));
      assertTrue(grid.textMatches("", " "));
      assertFalse(grid.textMatches("", "b"));
      assertFalse(grid.textMatches("Berlin", "Bonn"));
   }
}
