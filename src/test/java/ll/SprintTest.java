package ll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import app.report.Slot;

import org.junit.Test;

public class SprintTest {

   /** 30 starters in heats of 6 from round 2: five heats, two semi-finals, the finals. */
   private final Sprint sprint = new Sprint(30, 6, 2, false);

   private static void assertSlot(int heat, int place, Slot slot) {
      assertEquals(heat, slot.getValue());
      assertEquals(place, slot.getCode());
   }

   @Test
   public void heatsPerRoundFollowTheFirstRound() {
      int[] heats = new int[5];
      for (int round = 0; round < 5; round++) {
         heats[round] = sprint.getAnzahlFRL(round, true);
      }
      assertEquals("[0, 0, 5, 2, 2]", Arrays.toString(heats));
      assertEquals(1, sprint.getAnzahlFRL(4, false));
      assertEquals(0, sprint.getGruppSt(1));
      assertEquals(6, sprint.getGruppSt(3));
      // A system that starts with its final has one heat of all starters.
      assertEquals(1, new Sprint(6, 6, 4, false).getAnzahlFRL(4, true));
   }

   @Test
   public void seedsSpreadBackAndForthOverTheFirstHeats() {
      assertSlot(1, 0, sprint.getFrlUndPos(1));
      assertSlot(5, 0, sprint.getFrlUndPos(5));
      assertSlot(5, 1, sprint.getFrlUndPos(6));
      assertSlot(1, 1, sprint.getFrlUndPos(10));
      assertSlot(1, 2, sprint.getFrlUndPos(11));
      assertNull(sprint.getFrlUndPos(31));
      assertNull(sprint.getFrlUndPos(0));
   }

   @Test
   public void ranksGoOnToTheNextRoundOrTheFinals() {
      // Two of each of the five heats reach the two semi-finals.
      assertSlot(1, 0, sprint.getFrlUndPos(0, 1, 2, true));
      assertSlot(2, 1, sprint.getFrlUndPos(0, 3, 2, true));
      assertSlot(1, 3, sprint.getFrlUndPos(1, 3, 2, true));
      assertNull(sprint.getFrlUndPos(2, 3, 2, true));
      // Three of each semi-final reach the A final, the next three the B final when it is run.
      assertSlot(1, 1, sprint.getFrlUndPos(0, 2, 3, true));
      assertSlot(2, 1, sprint.getFrlUndPos(3, 2, 3, true));
      assertNull(sprint.getFrlUndPos(3, 2, 3, false));
      assertNull(sprint.getFrlUndPos(6, 2, 3, true));
   }
}
