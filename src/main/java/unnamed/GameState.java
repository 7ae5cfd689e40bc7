package unnamed;

/** Counts the map creatures of type 4 as they are placed, so each gets its own slot. */
public final class GameState {
   public static int slotCounter;
}
