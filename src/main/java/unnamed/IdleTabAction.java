package unnamed;

/**
 * The blank context key of the first tab while the tab bar has the focus: puts the focus on the list.
 */
public final class IdleTabAction implements Action {
   private final TabbedMenuScreen owner;

   IdleTabAction(TabbedMenuScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      GameCanvas.keyPressed[8] = true;
   }
}
