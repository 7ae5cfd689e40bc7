package unnamed;

/**
 * Fire on the list: opens the highlighted row (ScrollList.onAction).
 */
public final class ListActionTwo implements Action {
   private final ScrollList owner;

   ListActionTwo(ScrollList owner) {
      this.owner = owner;
   }

   public final void run() {
      if(this.owner.items != null && ScrollList.selected < this.owner.items.size()) {
         this.owner.onAction(this.owner.items.elementAt(ScrollList.selected));
      }
   }
}
