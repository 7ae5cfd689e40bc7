package unnamed;

/**
 * The market's blank context key (tab 2): leaves the market for the screen it was opened from.
 */
public class CommandBackAction implements Action {
   private final TabbedMenuScreen owner;

   CommandBackAction(TabbedMenuScreen owner) {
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
