package unnamed;

/**
 * Close entry of the market's tab commands (TabbedMenuScreen.addTabCommands): leaves the market.
 */
public final class CommandCloseAction extends CommandBackAction {

   CommandCloseAction(TabbedMenuScreen owner) {
      super(owner);
   }
}
