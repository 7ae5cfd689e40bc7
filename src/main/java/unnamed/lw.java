package unnamed;

/**
 * Storage bag option (mode 8): the item joins the equipped list.
 */
public final class lw implements Action {
   private final ItemMenuScreen screen;
   private final Item item;

   lw(ItemMenuScreen screen, Item item) {
      this.screen = screen;
      this.item = item;
   }

   public final void run() {
      GameCanvas.mainMenu.player.equippedItems.addElement(this.item);
   }
}
