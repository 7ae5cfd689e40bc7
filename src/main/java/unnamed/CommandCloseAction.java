package unnamed;

/**
 * Close entry of the market's tab commands (TabbedMenuScreen.addTabCommands): leaves the market.
 */
public final class CommandCloseAction implements Action {
   private final TabbedMenuScreen owner;

   CommandCloseAction(TabbedMenuScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      if(this.owner.parent != null) {
         this.owner.parent.activate();
      } else {
         GameCanvas.mainMenu.activate();
      }
   }
}
