package unnamed;

/**
 * Yes to taking an item at its price (TabbedMenuScreen.onItemChosen): sends the price for its row.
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
      Network.getInstance().sendAmount(this.index, item.price);
   }
}
