package unnamed;

/** Confirmed drop of a frame kind of the stock (tab 0): drops it and rebuilds the stock. */
public final class ConfirmedAction implements Action {
   private final ConfirmPromptAction owner;
   private final int kind;

   ConfirmedAction(ConfirmPromptAction owner, int kind) {
      this.owner = owner;
      this.kind = kind;
   }

   public final void run() {
      Network.getInstance().deleteItem(this.kind);
      GameCanvas.mainMenu.player.unitCounts[this.kind] = 0;
      this.owner.screen.refresh();
   }
}
