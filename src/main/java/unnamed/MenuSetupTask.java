package unnamed;

/** Holds the lobby a SelectionAction picks a unit or the slot items in. */
public final class MenuSetupTask {
   final LobbyState owner;

   MenuSetupTask(LobbyState owner) {
      this.owner = owner;
   }
}
