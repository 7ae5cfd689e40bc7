package unnamed;

import java.util.Vector;

/** Tab 32 soft key: with all five slots filled, sends the slot units (middle first) and the count of each chosen item, then clears the choice. */
public final class ArmyCheckTask implements Action {
   private final MenuScreen screen;

   ArmyCheckTask(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      if (this.screen.countItems(true) < 5) {
         return;
      }
      GameUnit[] buttons = MenuScreen.getButtons(this.screen);
      Vector units = new Vector();
      units.addElement(buttons[2]);
      for (int i = 0; i < buttons.length; ++i) {
         if (i != 2) {
            units.addElement(buttons[i]);
         }
      }
      // the last character of the item code is its cell number
      byte[] counts = new byte[6];
      for (int i = 0, size = this.screen.cells.size(); i < size; ++i) {
         ItemStack stack = (ItemStack) this.screen.cells.elementAt(i);
         BuildingItem item = GameResources.findItem(stack.itemId);
         counts[Integer.parseInt(item.code.substring(item.code.length() - 1)) - 1] = (byte) stack.count;
      }
      Network.getInstance().updateSlots(units, counts);
      for (int i = 0; i < buttons.length; ++i) {
         buttons[i] = null;
      }
      this.screen.cells.removeAllElements();
   }
}
