package ll;

import app.report.Slot;
import app.text.StringDecoder;

/**
 * A sprint system: the starters run in heats of a fixed size from the system's first round on.
 * Each later round up to 3 has half the heats of the next lower round, round 4 holds the A final
 * and, when a B final is run, the B final. A slot gives the heat (value, from 1) and the place in
 * the heat (code, from 0).
 */
public class Sprint {

   private final int starters;
   private final int heatSize;
   private final int firstRound;

   public Sprint(int starters, int heatSize, int firstRound, boolean flag) {
      this.starters = starters;
      this.heatSize = heatSize;
      this.firstRound = firstRound;
   }

   /** The name of the system: starters and heat size around the separator of two numbers. */
   public final String getBez() {
      return starters + StringDecoder.decode(2260) + heatSize;
   }

   public final int getErsteFRLNr() {
      return firstRound;
   }

   /** Heats of a round; round 4 has the A final and, with bFinal, the B final. */
   public final int getAnzahlFRL(int round, boolean bFinal) {
      if (round < firstRound) {
         return 0;
      }
      if (round == firstRound) {
         return (starters + heatSize - 1) / heatSize;
      }
      if (round == 4) {
         return bFinal ? 2 : 1;
      }
      return 1 << (4 - round);
   }

   /** Starters per heat of a round. */
   public final int getGruppSt(int round) {
      return round < firstRound ? 0 : heatSize;
   }

   /** Heat and place in the first round of the starter seeded seed (from 1); null past the field. */
   public final Slot getFrlUndPos(int seed) {
      if (seed < 1 || seed > starters) {
         return null;
      }
      return place(seed - 1, getAnzahlFRL(firstRound, false));
   }

   /**
    * Heat and place in the next round of the starter who finished rank (from 0) in heat of round;
    * null when the rank does not go on. The heats send the same number each; the final takes the
    * first ranks of each heat, the B final the next as many.
    */
   public final Slot getFrlUndPos(int rank, int heat, int round, boolean bFinal) {
      int heats = getAnzahlFRL(round, bFinal);
      if (round + 1 == 4) {
         int each = heatSize / heats;
         if (rank < each) {
            return new Slot(rank * heats + heat - 1, 1);
         }
         if (bFinal && rank < 2 * each) {
            return new Slot((rank - each) * heats + heat - 1, 2);
         }
         return null;
      }
      int next = getAnzahlFRL(round + 1, bFinal);
      if (rank >= next * heatSize / heats) {
         return null;
      }
      return place(rank * heats + heat - 1, next);
   }

   /**
    * The k-th starter (from 0) of an order spread over the heats back and forth: 0 to heats-1
    * fill place 0 of heats 1 upwards, the next heats fill place 1 from the last heat down.
    */
   private Slot place(int k, int heats) {
      int row = k / heats;
      int i = k % heats;
      return new Slot(row, row % 2 == 0 ? i + 1 : heats - i);
   }
}
