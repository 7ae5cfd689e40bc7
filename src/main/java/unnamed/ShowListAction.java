package unnamed;

import java.util.Vector;

/**
 * An entry of JoinAction's count menu (1..15) for the three-slot join: sends join request -68 with sub-command 4 (between
 * the one-slot sub-commands 1-3 and the two-slot 5), the unit level, the count and the id and flag of slots A, B and C.
 */
public final class ShowListAction implements Action {
   private final JoinAction parent;
   private final Vector values;
   private final int count;
   private final Vector flags;

   ShowListAction(JoinAction parent, Vector values, int count, Vector flags) {
      this.parent = parent;
      this.values = values;
      this.count = count;
      this.flags = flags;
   }

   public final void run() {
      Packet packet = new Packet((byte) -68);
      try {
         packet.output().writeByte(4);
         packet.output().writeShort(LobbyState.unitLevel);
         packet.output().writeByte(this.count);
         for (int i = 0; i < this.values.size(); i++) {
            packet.output().writeShort(Short.parseShort((String) this.values.elementAt(i)));
            packet.output().writeByte(Byte.parseByte((String) this.flags.elementAt(i)));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      Network.getInstance().connection.send(packet);
      this.parent.session.lastPhase = this.parent.session.phase;
   }
}
