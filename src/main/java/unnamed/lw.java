package unnamed;

/**
 * Storage bag option (mode 8): the item joins the equipped list.
 */
public final class lw implements Action {
   private final ItemMenuScreen screen;
   private final GameUnit item;

   lw(ItemMenuScreen screen, GameUnit item) {
      this.screen = screen;
      this.item = item;
   }

   public final void run() {
      GameCanvas.mainMenu.player.equippedItems.addElement(this.item);
   }
}
