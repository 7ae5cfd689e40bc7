package unnamed;

/**
 * The loader thread of GameResources (started by GameCanvas): the getters leave what they miss in the pending fields
 * (-1 = nothing), and this thread loads it from the packages in the background.
 */
public final class GridState implements Runnable {
   public int pendingGroup = -1;
   public int pendingRow = -1;
   public int pendingChunk = -1;
   public int pendingUnitIcon = -1;
   public int pendingItemIcon = -1;

   public final void run() {
      while(GameResources.gridState == this) {
         try {
            this.loadPending();
            Thread.sleep(50L);
         } catch(Exception e) {
            e.printStackTrace();
         }
      }
   }

   /** Loads what is pending; each slot is freed first, so a failed load is not tried again and again. */
   public final void loadPending() throws java.io.IOException {
      if(this.pendingGroup != -1 && this.pendingRow != -1) {
         int group = this.pendingGroup;
         int row = this.pendingRow;
         int chunk = this.pendingChunk;
         this.pendingGroup = -1;
         this.pendingRow = -1;
         this.pendingChunk = -1;
         GameResources.loadChunk(group, row, chunk);
      }
      if(this.pendingUnitIcon != -1) {
         int icon = this.pendingUnitIcon;
         this.pendingUnitIcon = -1;
         GameResources.loadUnitIcon(icon);
      }
      if(this.pendingItemIcon != -1) {
         int icon = this.pendingItemIcon;
         this.pendingItemIcon = -1;
         GameResources.loadItemIcons(icon);
      }
   }
}
