package unnamed;

/**
 * One tile of the pick-one board (ItemBoardScreen): its prize type, face frame and position.
 */
public final class BoardTile {
   public int type;
   public int frameIndex;
   public int x;
   public int y;
   public int targetX;
   public int targetY;
   public int homeX;
   public int homeY;
}
