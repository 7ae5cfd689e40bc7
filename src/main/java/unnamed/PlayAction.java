package unnamed;

/**
 * OK key of the skin chooser: applies the chosen skin and returns to the world.
 */
public final class PlayAction implements Action {
   private final MenuScreen2 owner;

   PlayAction(MenuScreen2 owner) {
      this.owner = owner;
   }

   public final void run() {
      ChoiceAction choice = (ChoiceAction)ModalScreen.getInstance().subPanel;
      GameCanvas.mainMenu.skinId = choice.skinId();
      ModalScreen.getInstance().subPanel = null;
      GameCanvas.mainMenu.activate();
   }
}
