package unnamed;

/**
 * The blank context key of tab 4 with nothing to collect: the tab commands (close, help).
 */
public final class EmptyListAction implements Action {
   private final TabbedMenuScreen owner;

   EmptyListAction(TabbedMenuScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      java.util.Vector items = new java.util.Vector();
      this.owner.addTabCommands(items);
      if(items.size() > 0) {
         GameCanvas.fadeEffect.setItems(items, 2);
      }
   }
}
