package unnamed;

import java.io.DataOutputStream;

/**
 * The player's requests about units and boards (GameScreen.requests and .renderer): asks the server for a unit's record,
 * a mount's artwork or a rank board.
 */
public final class Army {
   private static Army instance;

   public static Army getInstance() {
      if(instance == null) {
         instance = new Army();
      }
      return instance;
   }

   private static void send(Packet packet) {
      Network network = Network.getInstance();
      if(network.connection != null) {
         network.connection.send(packet);
      }
   }

   /** A board of a sheet type and id (GameResources.getRankBoard), answered by packet -8 kind 4: type, record, id. */
   public final void requestBoard(int page, int type, int id) {
      Packet packet = new Packet((byte) -8);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(page);
         out.writeByte(type);
         out.writeShort(id);
      } catch (Exception e) {
         e.printStackTrace();
      }
      send(packet);
   }

   /** A mount type's artwork (answered by packet -57 with a non-zero first byte). */
   public final void requestMount(byte mountType, short unitId) {
      Packet packet = new Packet((byte) -57);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(mountType);
         out.writeShort(unitId);
      } catch (Exception e) {
         e.printStackTrace();
      }
      send(packet);
   }

   /** The full record of a unit in view (answered by packet 5). */
   public final void requestDetails(short unitId) {
      Packet packet = new Packet((byte) 5);
      try {
         packet.output().writeShort(unitId);
      } catch (Exception e) {
         e.printStackTrace();
      }
      send(packet);
   }

   /** A unit of the player's own or another's list: its record is asked for (packet 5 shows it). */
   public final void showUnitInfo(short unitId) {
      this.requestDetails(unitId);
   }

   public final void showOtherUnitInfo(short unitId) {
      this.requestDetails(unitId);
   }

   public final void select(int index) {
   }

   public final void refresh() {
   }

   public final void refreshFor(int ownerId) {
   }

   public final void scroll(int dx, int dy, int row) {
   }

   /** Asks for what a panel row stands for (a board of the given kind and id). */
   public final void request(int id, int page, int type) {
      this.requestBoard(page, type, id);
   }

   public final void reset() {
   }
}
