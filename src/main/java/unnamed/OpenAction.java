package unnamed;

/**
 * Select key of the in-game main menu: opens the highlighted entry or submenu.
 */
public final class OpenAction implements Action {
   private final MenuScreen2 owner;

   OpenAction(MenuScreen2 owner) {
      this.owner = owner;
   }

   public final void run() {
      MenuScreen2.activate(this.owner);
   }
}
