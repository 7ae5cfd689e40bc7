/*
 * A GameUnit entry is confirmed by itself with item id -1; any other entry is taken as a Card and
 * confirmed by its item id with no unit.
 */
package unnamed;

/** Tab 24 soft key: confirms the placement of the entry under the cursor. */
public final class ReviewTask implements Action {
   private final MenuScreen screen;

   ReviewTask(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // A cursor past the last entry does nothing.
      if (this.screen.cursor < this.screen.entries.size()) {
         Object entry = this.screen.entries.elementAt(this.screen.cursor);
         if (entry instanceof GameUnit) {
            this.screen.confirmPlacement((GameUnit) entry, (short) -1, 0, true);
         } else {
            this.screen.confirmPlacement((GameUnit) null, ((Card) entry).itemId, 0, true);
         }
      }
   }
}
