/*
 * Takes the bound ItemInfo out of the shared Unit.infoList, then redraws the owning screen.
 */
package unnamed;

/** Stock menu of a notice: removes it. */
public final class NoticeAction implements Action {
   private final MenuScreen screen;
   private final ItemInfo info;

   NoticeAction(MenuScreen screen, ItemInfo info) {
      this.screen = screen;
      this.info = info;
   }

   public final void run() {
      Unit.infoList.removeElement(this.info);
      // Refresh after removing, so the list no longer shows the notice.
      this.screen.refresh();
   }
}
