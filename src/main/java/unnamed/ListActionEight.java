package unnamed;

/**
 * Popup entry of the own group's member list: removes the highlighted member from the group (packet 89, action 2).
 */
public final class ListActionEight implements Action {
   private final ScrollList owner;

   ListActionEight(ScrollList owner) {
      this.owner = owner;
   }

   public final void run() {
      Unit member = (Unit)this.owner.items.elementAt(ScrollList.selected);
      Network.getInstance().submit(member.name, 2, GameCanvas.mainMenu.player.groupId);
   }
}
