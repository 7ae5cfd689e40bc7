package unnamed;

/**
 * First entry of an item's menu on the first tab: shows the item's detail.
 */
public final class FirstItemAction implements Action {
   private final ItemMenuBuilder parent;

   FirstItemAction(ItemMenuBuilder parent) {
      this.parent = parent;
   }

   public final void run() {
      this.parent.screen.loadDetail();
   }
}
