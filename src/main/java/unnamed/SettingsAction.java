package unnamed;

/**
 * Settings entry of the info dialog's menu (MenuBuilder): closes the dialog and opens the in-game main menu.
 */
public final class SettingsAction implements Action {
   private final MenuBuilder parent;

   SettingsAction(MenuBuilder parent) {
      this.parent = parent;
   }

   public final void run() {
      ListDialog.setOverlay(this.parent.menu, null);
      MenuScreen2.getInstance().activate();
   }
}
