/*
 * Appends the unit to the items of the main menu's sprite with no duplicate check, so running it
 * twice adds the unit twice.
 */
package unnamed;

/** Tab 8: puts the unit into the army. */
public final class ShopPanelTask implements Action {
   private final MenuScreen screen;
   private final GameUnit unit;

   ShopPanelTask(MenuScreen screen, GameUnit unit) {
      this.screen = screen;
      this.unit = unit;
   }

   public final void run() {
      GameCanvas.mainMenu.sprite.items.addElement(this.unit);
   }
}
