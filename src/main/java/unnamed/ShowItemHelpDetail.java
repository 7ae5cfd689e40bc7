package unnamed;

/** Confirmed help of a unit from the stock menu: its detailed text. */
public final class ShowItemHelpDetail implements Action {
   private final ShowItemHelpAction owner;
   private final GameUnit item;

   ShowItemHelpDetail(ShowItemHelpAction owner, GameUnit item) {
      this.owner = owner;
      this.item = item;
   }

   public final void run() {
      GameCanvas.showText(this.item.getDetails());
   }
}
