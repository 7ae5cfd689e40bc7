package unnamed;

/**
 * Yes to taking an item at its price (TabbedMenuScreen.onItemChosen): offers its price for it (market order 1).
 */
public final class ConfirmSaveAction implements Action {
   private final TabbedMenuScreen owner;
   private final int index;

   ConfirmSaveAction(TabbedMenuScreen owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   public final void run() {
      GameUnit item = (GameUnit)((java.util.Vector)TabbedMenuScreen.tabs.elementAt(TabbedMenuScreen.getTab(this.owner))).elementAt(this.index);
      Network.getInstance().send(1, item.level, item.price, 0);
   }
}
