package unnamed;

/**
 * Yes to the number typed for an item of the last tab (GotoSubmitAction): sends it for the highlighted row.
 */
public final class GotoPageAction implements Action {
   private final GotoValidateAction parent;
   private final int page;

   GotoPageAction(GotoValidateAction parent, int page) {
      this.parent = parent;
      this.page = page;
   }

   public final void run() {
      Network.getInstance().sendAmount(this.parent.parent.parent.state.selected, this.page);
   }
}
