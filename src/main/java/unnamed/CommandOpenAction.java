package unnamed;

/**
 * Left key of the market (and a tap on a row): on the tab bar it leaves the market, on a row it opens it
 * (TabbedMenuScreen.handleSelect: the search form's choices, or the item's detail).
 */
public final class CommandOpenAction implements Action {
   private final TabbedMenuScreen owner;

   CommandOpenAction(TabbedMenuScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      if(TabbedMenuScreen.isClosed(this.owner)) {
         if(this.owner.parent != null) {
            this.owner.parent.activate();
         } else {
            GameCanvas.mainMenu.activate();
         }
         return;
      }

      this.owner.handleSelect();
   }
}
