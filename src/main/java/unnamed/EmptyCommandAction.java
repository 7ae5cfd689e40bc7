package unnamed;

/**
 * The blank keys while a message shows on a keypad phone: close the message and give the keys back.
 */
public final class EmptyCommandAction implements Action {
   private final OptionsMenu owner;

   EmptyCommandAction(OptionsMenu owner) {
      this.owner = owner;
   }

   public final void run() {
      OptionsMenu.setShowingMessage(this.owner, false);
      this.owner.secondItem = this.owner.actionCommand;
      this.owner.firstItem = this.owner.optionsCommand;
   }
}
