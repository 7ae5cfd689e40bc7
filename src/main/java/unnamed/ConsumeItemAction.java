/*
 * Moves one unit of an item between the owned list and the equipped list of an ItemMenuScreen,
 * then redraws the screen's text panel. When equipping, it first checks per-row limits in
 * buyItems, then merges the unit into a matching equipped stack or adds a new one. Unequipping is
 * handed to ItemMenuScreen.moveItemToOwned.
 */
package unnamed;

import java.util.Vector;

public final class ConsumeItemAction implements Action {
   private ItemMenuScreen screen;
   private final boolean consuming;
   private final ItemStack entry;

   ConsumeItemAction(ItemMenuScreen screen, boolean consuming, ItemStack entry) {
      this.screen = screen;
      this.consuming = consuming;
      this.entry = entry;
   }

   public final void run() {
      // Equipping path. A row applies when the item's id lies within 0..5 of the row's startId;
      // for example, startId 40 covers ids 40 to 45.
      if(!this.consuming) {
         int total = 0;
         int rowCount = this.screen.buyItems.size();

         for(int i = 0; i < rowCount; ++i) {
            Row row = (Row)this.screen.buyItems.elementAt(i);
            if(this.entry.itemId - row.startId >= 0 && this.entry.itemId - row.startId <= 5) {
               int stackCount = this.screen.equipped.size();

               // Adds up the counts of equipped stacks whose ids fall in the same six-id range as
               // the row. When this running total reaches row.amount, a message is shown and
               // nothing moves.
               for(int j = 0; j < stackCount; ++j) {
                  ItemStack stack;
                  if((stack = (ItemStack)this.screen.equipped.elementAt(j)).itemId - row.startId >= 0 && stack.itemId - row.startId <= 5) {
                     total += stack.count;
                  }
               }

               if(total >= row.amount) {
                  char[] chars = "".toCharArray();
                  chars[10] ^= 14366;
                  GameCanvas.showText(StringDecoderA.decryptString(chars, 27028 << 16 | 19350));
                  return;
               }
            }
         }

         boolean found = false;
         int equippedCount = this.screen.equipped.size();

         // Only the first equipped stack with the same id gets the extra unit.
         for(int i = 0; i < equippedCount; ++i) {
            ItemStack stack;
            if((stack = (ItemStack)this.screen.equipped.elementAt(i)).itemId == this.entry.itemId) {
               ++stack.count;
               found = true;
               break;
            }
         }

         // With no match, a copy of the entry is made with count 1, so the owned stack keeps its
         // own count.
         if(!found) {
            ItemStack added = new ItemStack(this.entry.itemId);
            ItemStack.copy(this.entry, added);
            added.count = 1;
            this.screen.equipped.addElement(added);
         }

         // The owned stack loses the unit and leaves ownedItems once it reaches zero or less.
         --this.entry.count;
         if(this.entry.count <= 0) {
            this.screen.ownedItems.removeElement(this.entry);
         }
      } else {
         ItemMenuScreen.moveItemToOwned(this.screen, this.entry);
      }

      ItemMenuScreen.updateTextPanel(this.screen);
   }
}
