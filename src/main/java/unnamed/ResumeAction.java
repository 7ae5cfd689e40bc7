package unnamed;

/**
 * Resume entry of the info dialog's menu (MenuBuilder): closes the dialog and returns to the world.
 */
public final class ResumeAction implements Action {
   private final MenuBuilder parent;

   ResumeAction(MenuBuilder parent) {
      this.parent = parent;
   }

   public final void run() {
      ListDialog.setOverlay(this.parent.menu, null);
      GameCanvas.mainMenu.activate();
   }
}
