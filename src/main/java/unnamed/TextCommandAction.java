package unnamed;

/**
 * The key that stands for OK while a row's text shows (keypad phones): closes the text.
 */
public final class TextCommandAction implements Action {
   private final TabbedListScreen owner;

   TextCommandAction(TabbedListScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.showingText = false;
      this.owner.thirdItem = this.owner.okCommand;
   }
}
