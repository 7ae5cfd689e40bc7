/*
 * Works in two stages. The first instance, with chosen at -1, reads the catalog entry under the
 * cursor and asks to confirm it by name, handing over a second instance that holds that cursor.
 * Running the second instance sends the index with 1.
 */
package unnamed;

import java.util.Vector;

/** Tab 7 fire key: asks to confirm the catalog entry under the cursor, then sends the choice. */
public final class CommandAction implements Action {
   private final MenuScreen screen;
   private final Vector entries;
   private final int chosen;

   CommandAction(MenuScreen screen, Vector entries) {
      this(screen, entries, -1);
   }

   private CommandAction(MenuScreen screen, Vector entries, int chosen) {
      this.screen = screen;
      this.entries = entries;
      this.chosen = chosen;
   }

   public final void run() {
      if (this.chosen == -1) {
         CatalogEntry entry = (CatalogEntry) this.entries.elementAt(this.screen.cursor);
         // The cursor is copied now, so moving it while the confirm is open does not change what
         // is sent.
         GameCanvas.showConfirm(entry.name, new CommandAction(this.screen, this.entries, this.screen.cursor));
      } else {
         Network.getInstance().sendMenuChoice(this.chosen, 1);
      }
   }
}
