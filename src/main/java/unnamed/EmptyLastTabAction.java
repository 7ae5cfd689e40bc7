package unnamed;

/**
 * The blank context key of the last tab while it is empty: the tab commands (close, help).
 */
public class EmptyLastTabAction implements Action {
   private final TabbedMenuScreen owner;

   EmptyLastTabAction(TabbedMenuScreen owner) {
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
