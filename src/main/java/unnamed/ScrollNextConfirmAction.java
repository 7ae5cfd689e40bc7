package unnamed;

/**
 * Yes of the slot confirm (mode 24): places the entry of the selected slot (as MenuScreen's confirmPlacement does).
 */
public final class ScrollNextConfirmAction implements Action {
   private final ScrollNextAction owner;

   ScrollNextConfirmAction(ScrollNextAction owner) {
      this.owner = owner;
   }

   public final void run() {
      GameCanvas.clearOverlay();
      ItemMenuScreen screen = this.owner.panel;
      Object entry = screen.slots.elementAt(screen.selected);
      if (entry instanceof GameUnit) {
         Network.getInstance().sendPlacement(0, 0, (GameUnit) entry, -1, 0, true);
      } else {
         Network.getInstance().sendPlacement(0, 0, (GameUnit) null, ((Card) entry).itemId, 0, true);
      }

      GameCanvas.showEmptyDialog();
   }
}
