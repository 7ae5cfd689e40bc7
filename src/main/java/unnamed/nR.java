package unnamed;

/**
 * Equipment screen choice when the player has a companion: selects the companion in the world view.
 */
public final class nR implements Action {
   private final ItemMenuScreen screen;

   nR(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.closeMenu();
      GameCanvas.mainMenu.renderer.select(GameCanvas.mainMenu.player.companionId);
   }
}
