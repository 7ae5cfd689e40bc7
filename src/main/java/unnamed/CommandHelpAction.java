package unnamed;

/**
 * Help entry of the market's tab commands: opens the help pages.
 */
public final class CommandHelpAction implements Action {
   private final TabbedMenuScreen owner;

   CommandHelpAction(TabbedMenuScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      if(Tutorial.instance == null) {
         Tutorial.instance = new Tutorial();
      }

      Tutorial.instance.activate();
   }
}
