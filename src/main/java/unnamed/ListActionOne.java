package unnamed;

/**
 * Left soft key of the list: the popup of the actions for the highlighted row (ScrollList.buildButtons).
 */
public final class ListActionOne implements Action {
   private final ScrollList owner;

   ListActionOne(ScrollList owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.buildButtons();
   }
}
