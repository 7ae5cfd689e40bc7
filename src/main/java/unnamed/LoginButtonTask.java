/*
 * Fire on a ShopMenu: a selected item of status 1 runs ItemUseAction, and any other status runs
 * DetailAction.
 */
package unnamed;

public final class LoginButtonTask implements Action {
   final ShopMenu owner;

   LoginButtonTask(ShopMenu owner) {
      this.owner = owner;
   }

   public final void run() {
      // A selection past the last item does nothing.
      if (this.owner.selected >= this.owner.items.length) {
         return;
      }
      if (this.owner.items[this.owner.selected].status == 1) {
         new ItemUseAction(this).run();
      } else {
         new DetailAction(this).run();
      }
   }
}
