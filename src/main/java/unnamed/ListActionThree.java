package unnamed;

/**
 * Right soft key of the list: returns to the screen underneath.
 */
public final class ListActionThree implements Action {
   private final ScrollList owner;

   ListActionThree(ScrollList owner) {
      this.owner = owner;
   }

   public final void run() {
      GameScreen2 child = ScrollList.getChild(this.owner);
      ScrollList.setChild(this.owner, null);
      if(child != null) {
         child.activate();
      }
   }
}
