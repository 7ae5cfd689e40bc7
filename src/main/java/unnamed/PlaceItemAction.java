/*
 * Adds the main menu unit under the cursor to the owner's option list and opens a quantity dialog
 * for it, provided the list is not full. It refuses with a popup when the stored amount plus the
 * unit's cost reaches 99999999, or when the unit's level exceeds the state's maxLevel.
 */
package unnamed;

public final class PlaceItemAction implements Action {
   final MenuScreen owner;

   PlaceItemAction(MenuScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.active2 = false;
      if(!MenuScreen.isFull(this.owner)) {
         GameUnit unit = (GameUnit)GameCanvas.mainMenu.items.elementAt(this.owner.cursor);
         short stored = 0;
         int slot = -1;
         // Looks for an option of the same typeIndex and reuses its slot. stored takes the amount
         // of the unit under the cursor.
         if(this.owner.options.size() > 0) {
            int size = this.owner.options.size();

            for(int i = 0; i < size; ++i) {
               if(((GameUnit)this.owner.options.elementAt(i)).typeIndex == unit.typeIndex) {
                  stored = unit.amount;
                  slot = i;
                  break;
               }
            }
         }

         if(stored + GameCanvas.mainMenu.state.costs[unit.typeIndex] >= 99999999) {
            MenuScreen screen = this.owner;
            char[] chars = "".toCharArray();
            chars[0] ^= 31076;
            // The popup is placed on the cursor's cell of an 18-pixel grid; cursor 7 with 5
            // columns gives x 36 and y 18.
            MenuScreen.showPopupAt(screen, StringDecoder.decode(chars, 4078 << 16 | 20832), this.owner.cursor % this.owner.columns * 18, this.owner.cursor / this.owner.columns * 18);
         } else {
            short requiredLevel;
            if((requiredLevel = GameResources.npcs[unit.typeIndex].level) > GameCanvas.mainMenu.state.maxLevel) {
               char[] chars = "".toCharArray();
               chars[2] ^= 31428;
               MenuScreen.showPopupAt(this.owner, StringDecoder.decode(chars, 2531 << 16 | 26280), this.owner.cursor % this.owner.columns * 18, this.owner.cursor / this.owner.columns * 18);
            } else {
               // A new type is appended, and its slot is the list's old size.
               if(slot == -1) {
                  slot = this.owner.options.size();
                  this.owner.options.addElement(unit);
               }
               int selectedSlot = slot;
               Dialog dialog = GameCanvas.progressScreen;
               char[] chars = "".toCharArray();
               chars[8] ^= 3954;
               // ParseQuantityAction receives the slot and required level; the progress screen
               // becomes the active overlay.
               dialog.show(StringDecoder.decode(chars, 14183 << 16 | 543), new ParseQuantityAction(this, selectedSlot, requiredLevel), 1, 10, true);
               GameCanvas.activeOverlay = GameCanvas.progressScreen;
            }
         }
      }
   }
}
