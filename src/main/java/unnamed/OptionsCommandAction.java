package unnamed;

/**
 * Options key of the options board: a popup with the second and third choices.
 */
public final class OptionsCommandAction implements Action {
   private final OptionsMenu owner;

   OptionsCommandAction(OptionsMenu owner) {
      this.owner = owner;
   }

   public final void run() {
      java.util.Vector items = new java.util.Vector();
      items.addElement(this.owner.selectCommand);
      items.addElement(this.owner.cancelCommand);
      GameCanvas.fadeEffect.setItems(items, 0);
   }
}
