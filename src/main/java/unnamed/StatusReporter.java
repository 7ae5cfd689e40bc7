package unnamed;

/**
 * Keeps the server told where the waiting player stands (OrbitTrail, every 30 s while a target is set).
 */
public final class StatusReporter {
   private static StatusReporter instance;

   public static StatusReporter getInstance() {
      if(instance == null) {
         instance = new StatusReporter();
      }

      return instance;
   }

   public final void report(int targetId, int x, int y) {
      Network.getInstance().reportPosition(x, y);
   }
}
