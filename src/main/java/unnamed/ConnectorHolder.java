package unnamed;

/**
 * Popup entry of the own group's member list: leaves the group (as the group submenu's ResetAction2).
 */
public final class ConnectorHolder implements Action {
   private final ScrollList owner;

   ConnectorHolder(ScrollList owner) {
      this.owner = owner;
   }

   public final void run() {
      new ResetAction2(MenuScreen2.getInstance()).run();
   }
}
