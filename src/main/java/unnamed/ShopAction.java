package unnamed;

/**
 * Back key of the in-game main menu: leaves a submenu for the top level, or closes the menu at the top level.
 */
public final class ShopAction implements Action {
   private final MenuScreen2 owner;

   ShopAction(MenuScreen2 owner) {
      this.owner = owner;
   }

   public final void run() {
      if(this.owner.activeIndex == -1) {
         GameCanvas.mainMenu.activate();
         return;
      }

      this.owner.selected = this.owner.activeIndex;
      this.owner.activeIndex = -1;
      this.owner.itemCount = MenuScreen2.getLabels(this.owner).length;
      this.owner.maxScroll = this.owner.itemCount * this.owner.rowHeight - this.owner.itemHeight;
      if(this.owner.maxScroll < 0) {
         this.owner.maxScroll = 0;
      }

      this.owner.scrollTarget = this.owner.selected * this.owner.rowHeight - this.owner.itemHeight / 2;
      if(this.owner.scrollTarget < 0) {
         this.owner.scrollTarget = 0;
      }

      if(this.owner.scrollTarget > this.owner.maxScroll) {
         this.owner.scrollTarget = this.owner.maxScroll;
      }
   }
}
