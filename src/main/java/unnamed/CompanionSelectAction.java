package unnamed;

/**
 * Equipment screen choice when the player has a companion: selects the companion in the world view.
 */
public final class CompanionSelectAction implements Action {
   private final ItemMenuScreen screen;

   CompanionSelectAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.closeMenu();
      GameCanvas.mainMenu.renderer.select(GameCanvas.mainMenu.player.companionId);
   }
}
