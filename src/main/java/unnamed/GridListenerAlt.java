package unnamed;

/**
 * The grid's select key: runs the action of the highlighted entry.
 */
public final class GridListenerAlt implements Action {
   private final ItemGridScreen owner;

   GridListenerAlt(ItemGridScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      if(this.owner.items != null && this.owner.selected >= 0 && this.owner.selected < this.owner.items.size()) {
         MenuItem item = (MenuItem)this.owner.items.elementAt(this.owner.selected);
         if(item != null && item.action != null) {
            item.action.run();
         }
      }
   }
}
