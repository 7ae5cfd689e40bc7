package unnamed;

/**
 * Finds the player's way to a cell (breadth first over the cells of a window around it) and writes it in the form
 * Walker.update walks: the window's corner in GameScreen.gridA/gridB, each step a cell packed as (dx << 8 | dy) from
 * that corner (always above 0), the last step first, and at index 0 the end of the way (0), which Walker.update reads
 * to clear the path.
 */
public final class PathBuilder {
   public static final int RADIUS = 15;
   private static final int SIZE = 2 * RADIUS + 1;
   private static short[] previous;
   private static short[] queue;

   static { Static.regClass(39); cinitclone(); }

   public static void cinitclone() {
      previous = new short[SIZE * SIZE];
      queue = new short[SIZE * SIZE];
   }

   public static void clears() {
      previous = null;
      queue = null;
   }

   /** The way from the walker's cell to (targetX, targetY) in pixels, or null when there is none in the window. */
   public static short[] build(GameScreen screen, Walker walker, int targetX, int targetY) {
      int startX = (walker.posX - walker.offset) >> 4;
      int startY = (walker.posY - walker.offset) >> 4;
      int cornerX = startX - RADIUS;
      int cornerY = startY - RADIUS;
      int goalX = ((targetX - walker.offset) >> 4) - cornerX;
      int goalY = ((targetY - walker.offset) >> 4) - cornerY;
      if(goalX < 1 || goalY < 1 || goalX >= SIZE || goalY >= SIZE || goalX == RADIUS && goalY == RADIUS) {
         return null;
      }
      for(int i = 0; i < previous.length; i++) {
         previous[i] = -1;
      }
      int start = RADIUS * SIZE + RADIUS;
      int goal = goalY * SIZE + goalX;
      int head = 0;
      int tail = 0;
      queue[tail++] = (short)start;
      previous[start] = (short)start;
      while(head < tail && previous[goal] == -1) {
         int cell = queue[head++];
         int cx = cell % SIZE;
         int cy = cell / SIZE;
         for(int d = 0; d < 4; d++) {
            int nx = cx + (d == 2 ? -1 : (d == 3 ? 1 : 0));
            int ny = cy + (d == 1 ? -1 : (d == 0 ? 1 : 0));
            if(nx < 1 || ny < 1 || nx >= SIZE || ny >= SIZE) {
               continue;
            }
            int next = ny * SIZE + nx;
            if(previous[next] != -1) {
               continue;
            }
            int px = ((cornerX + nx) << 4) + walker.offset;
            int py = ((cornerY + ny) << 4) + walker.offset;
            if(screen.isBlockedAt(px, py, d) || next != goal && screen.isOccupied(px, py)) {
               continue;
            }
            previous[next] = (short)cell;
            queue[tail++] = (short)next;
         }
      }
      if(previous[goal] == -1) {
         return null;
      }
      int length = 0;
      for(int cell = goal; cell != start; cell = previous[cell]) {
         length++;
      }
      short[] path = new short[length + 1];
      int i = 1;
      for(int cell = goal; cell != start; cell = previous[cell]) {
         path[i++] = (short)((cell % SIZE) << 8 | cell / SIZE);
      }
      GameScreen.gridA = cornerX;
      GameScreen.gridB = cornerY;
      return path;
   }
}
