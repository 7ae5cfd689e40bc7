package unnamed;

/**
 * Yes to the number typed for an item of the last tab (GotoSubmitAction): offers it for the highlighted item (market order 1).
 */
public final class GotoPageAction implements Action {
   private final GotoValidateAction parent;
   private final int page;

   GotoPageAction(GotoValidateAction parent, int page) {
      this.parent = parent;
      this.page = page;
   }

   public final void run() {
      Network.getInstance().send(1, TabbedMenuScreen.selectedItem(this.parent.parent.parent.state).level, this.page, 0);
   }
}
