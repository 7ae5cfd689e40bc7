/*
 * Turns the selection on an ItemMenuScreen into a GameUnit from the main menu's effects2 list. It
 * then asks for confirmation through a CartCommit that carries the unit and its UnitStats. When
 * the screen's item limit is reached, nothing happens beyond closing the menu.
 */
package unnamed;

public final class SelectItemAction implements Action {
   final ItemMenuScreen screen;
   private final int filterType;

   SelectItemAction(ItemMenuScreen screen, int filterType) {
      this.screen = screen;
      this.filterType = filterType;
   }

   @Override
   public final void run() {
      this.screen.closeMenu();
      if (!ItemMenuScreen.isItemLimitReached(this.screen)) {
         GameUnit chosen = null;
         // A filterType of -1 uses the selected index directly as the position in effects2.
         if (this.filterType == -1) {
            chosen = (GameUnit)GameCanvas.mainMenu.effects2.elementAt(this.screen.selected);
         } else {
            // Otherwise selected counts only units whose item group has attack equal to
            // filterType. With matches at positions 0, 3 and 5, a selected value of 1 picks
            // position 3.
            int matchIndex = 0;
            int count = GameCanvas.mainMenu.effects2.size();

            for (int i = 0; i < count; i++) {
               GameUnit candidate = (GameUnit)GameCanvas.mainMenu.effects2.elementAt(i);
               UnitStats candidateStats = GameResources.findItemGroup((int)candidate.typeId);
               if (candidateStats.attack == this.filterType) {
                  if (matchIndex == this.screen.selected) {
                     chosen = candidate;
                     break;
                  }

                  matchIndex++;
               }
            }
         }

         GameUnit unit = chosen;
         // The stats are looked up again for the chosen unit so the confirmation callback receives
         // both the unit and its item group.
         UnitStats stats = GameResources.findItemGroup((int)chosen.typeId);
         char[] prompt = "".toCharArray();
         prompt[21] ^= 0x2a69;
         GameCanvas.showConfirm(
            StringDecoder.decode(prompt, 25 << 16 | 0x3f6b), new CartCommit(this, stats, unit)
         );
      }
   }
}
