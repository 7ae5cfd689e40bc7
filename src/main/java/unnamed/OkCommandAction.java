package unnamed;

/**
 * OK key of the info list: shows the text of the highlighted row.
 */
public final class OkCommandAction implements Action {
   private final TabbedListScreen owner;

   OkCommandAction(TabbedListScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.updateSelection();
   }
}
