package unnamed;

/**
 * Back key of the info list (TabbedListScreen) and of the options board (OptionsMenu): closes the text box
 * when it shows, else returns to the screen underneath.
 */
public final class BackCommandAction implements Action {
   private final TabbedListScreen list;
   private final OptionsMenu menu;

   BackCommandAction(TabbedListScreen list) {
      this.list = list;
      this.menu = null;
   }

   BackCommandAction(OptionsMenu menu) {
      this.list = null;
      this.menu = menu;
   }

   public final void run() {
      if(this.list != null) {
         if(this.list.showingText) {
            this.list.showingText = false;
            this.list.thirdItem = this.list.okCommand;
         } else if(this.list.overlay != null) {
            this.list.overlay.activate();
         }
      } else if(OptionsMenu.isShowingMessage(this.menu)) {
         OptionsMenu.setShowingMessage(this.menu, false);
         this.menu.secondItem = this.menu.actionCommand;
         this.menu.firstItem = this.menu.optionsCommand;
      } else if(this.menu.overlay != null) {
         this.menu.overlay.activate();
      }
   }
}
