package unnamed;

/** First choice of MenuBuilder2 (tab 0): the menu of the entry under the cursor. */
public final class FirstChoiceAction implements Action {
   private final MenuBuilder2 owner;

   FirstChoiceAction(MenuBuilder2 owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.owner.showContextMenu();
   }
}
