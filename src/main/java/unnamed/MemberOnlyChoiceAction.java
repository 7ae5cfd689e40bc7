package unnamed;

/**
 * Member list (mode 5), the only choice of the member menu: sends it for the selected member (sub-command 4).
 */
public final class MemberOnlyChoiceAction implements Action {
   private final ItemMenuScreen screen;

   MemberOnlyChoiceAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      NodeRef member = (NodeRef) Unit.members.elementAt(this.screen.selected);
      Network.getInstance().submit(member.name, (byte) 4, GameCanvas.mainMenu.player.groupId);
   }
}
