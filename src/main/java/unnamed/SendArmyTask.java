/*
 * Turns the deck cells into a new list of item stacks, sends it as list 1, then empties the deck.
 */
package unnamed;

import java.util.Vector;

/** Tab 26 soft key: sends the deck (at least three cards) and clears it. */
public final class SendArmyTask implements Action {
   private final MenuScreen screen;

   SendArmyTask(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // With fewer than three cards nothing is sent and the deck stays as built.
      if (this.screen.cells.size() < 3) {
         return;
      }
      Vector deck = new Vector();
      for (int i = 0; i < this.screen.cells.size(); ++i) {
         Card card = (Card) this.screen.cells.elementAt(i);
         // Each card gives one stack, built from its type id and given its item id.
         ItemStack stack = new ItemStack(card.typeId);
         stack.itemId = card.itemId;
         deck.addElement(stack);
      }
      Network.getInstance().sendList(1, deck);
      this.screen.cells.removeAllElements();
   }
}
