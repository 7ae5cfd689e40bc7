package unnamed;

import java.io.DataOutputStream;
import java.util.Vector;

/**
 * Builds the client's messages and hands them to the open connection. Each message uses the type of
 * the server packet that answers it (PacketHandler reads the reply under the same type).
 */
public final class Network {
   private static Network instance;
   public Config connection;

   public static Network getInstance() {
      if (instance == null) {
         instance = new Network();
      }
      return instance;
   }

   private void writeUnits(DataOutputStream out, Vector units) throws java.io.IOException {
      out.writeByte(units.size());
      for (int i = 0; i < units.size(); i++) {
         Object entry = units.elementAt(i);
         // tab 20 (ListConfirmAction) queues BuildingItems: their item id; the other tabs queue GameUnits
         out.writeShort(entry instanceof BuildingItem ? ((BuildingItem) entry).itemId : ((GameUnit) entry).level);
      }
   }

   // ---- session ----

   /** Login; answered by packet 1 (config) and 13 (character list). */
   public final void login(String name, String password) {
      Packet packet = new Packet((byte) 1);
      try {
         DataOutputStream out = packet.output();
         out.writeUTF(name);
         out.writeUTF(password);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** A command on a character of the character list (packet 13): 1 plays it, 2 and 3 the other slot buttons. */
   public final void addItem(int characterId, int mode) {
      Packet packet = new Packet((byte) 13);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(mode);
         out.writeInt(characterId);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Creates a character (name, race row, class id, column, look option); answered by packet 13. */
   public final void saveSlot(String name, int row, int classId, int column, int option) {
      Packet packet = new Packet((byte) 13);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(0);
         out.writeUTF(name);
         out.writeByte(row);
         out.writeByte(classId);
         out.writeByte(column);
         out.writeByte(option);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** The hero preview of character creation (slot, progress, flag). */
   public final void sendState(int mode, int slot, int progress, int flag) {
      Packet packet = new Packet((byte) 13);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(-1 - mode);
         out.writeShort(slot);
         out.writeShort(progress);
         out.writeByte(flag);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** A setting or page state; 0 asks for the text page (packet -24). */
   public final void setState(int state) {
      Packet packet = new Packet((byte) -24);
      try {
         packet.output().writeByte(state);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Asks the server for the own player again (packet 3). */
   public final void requestSync() {
      this.connection.send(new Packet((byte) 3));
   }

   /** Toggles the player's option flag (Unit.optionEnabled); answered by packet 106. */
   public final void sendToggle() {
      this.connection.send(new Packet((byte) 106));
   }

   /** A number the player confirms: one typed in, or the amount of a -20 prompt. */
   public final void sendValue(int value) {
      Packet packet = new Packet((byte) -20);
      try {
         packet.output().writeInt(value);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Enters a level; answered by packet 12. */
   public final void setLevel(int cursor, int level) {
      Packet packet = new Packet((byte) 12);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(cursor);
         out.writeShort(level);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** A chat line; comes back as packet -60. */
   public final void postMessage(String text) {
      Packet packet = new Packet((byte) -60);
      try {
         packet.output().writeUTF(text);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** A message to one person, in the layout packet -5 brings messages: a count (1), the name, then the text. */
   public final void postMessage(String name, String text) {
      Packet packet = new Packet((byte) -5);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(1);
         out.writeUTF(name);
         out.writeUTF(text);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** The player's position (packet 65). */
   public final void reportPosition(int x, int y) {
      Packet packet = new Packet((byte) 65);
      try {
         DataOutputStream out = packet.output();
         out.writeShort(x);
         out.writeShort(y);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Answers a group invite (packet -11): the inviter and yes or no. */
   public final void answerInvite(short inviterId, boolean accept) {
      Packet packet = new Packet((byte) -11);
      try {
         DataOutputStream out = packet.output();
         out.writeShort(inviterId);
         out.writeBoolean(accept);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Answers a yes/no request of the server (packet -32): its id, type and yes or no. */
   public final void answerRequest(short requestId, byte requestType, boolean accept) {
      Packet packet = new Packet((byte) -32);
      try {
         DataOutputStream out = packet.output();
         out.writeShort(requestId);
         out.writeByte(requestType);
         out.writeBoolean(accept);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   // ---- units and skills ----

   /** A unit uses a skill or action (packet 20). */
   public final void useSkill(int unitId, int kind, int index, int param) {
      Packet packet = new Packet((byte) 20);
      try {
         DataOutputStream out = packet.output();
         out.writeShort(unitId);
         out.writeByte(kind);
         out.writeByte(index);
         out.writeShort(param);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** A command for a world unit (packet 67, actor state). */
   public final void sendCommand(int unitId, int command, int a, int b) {
      Packet packet = new Packet((byte) 67);
      try {
         DataOutputStream out = packet.output();
         out.writeShort(unitId);
         out.writeByte(command);
         out.writeShort(a);
         out.writeShort(b);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Asks for one of the info lists (packet -19, its first byte the list kind). */
   public final void requestAction(int kind, int page) {
      Packet packet = new Packet((byte) -19);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(kind);
         out.writeByte(page);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Clan: the list of clans (packet 90). */
   public final void requestList() {
      this.connection.send(new Packet((byte) 90));
   }

   /** Clan: a page of the own clan's members (packet 92). */
   public final void requestPage(int page) {
      Packet packet = new Packet((byte) 92);
      try {
         packet.output().writeByte(page);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Clan: a clan's info (packet 94). */
   public final void requestDetail(int clanId) {
      Packet packet = new Packet((byte) 94);
      try {
         packet.output().writeInt(clanId);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Clan: an action on a clan (packet 89). */
   public final void requestInfo(int clanId, int action) {
      submit(null, action, clanId);
   }

   /** Clan: a request with an optional name (packet 89). */
   public final void submit(String name, int action, int clanId) {
      Packet packet = new Packet((byte) 89);
      try {
         DataOutputStream out = packet.output();
         out.writeInt(clanId);
         out.writeByte(action);
         if (name != null) {
            out.writeUTF(name);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Upgrades a slot (answered by packet 35's tables). */
   public final void sendUpgrade(int slot) {
      Packet packet = new Packet((byte) 35);
      try {
         packet.output().writeByte(slot);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Lobby join request: sub-command 1-3 with one slot (5, with two slots, is written by JoinAction). */
   public final void sendJoinRequest(int level, int mode, int slotId, int flag) {
      Packet packet = new Packet((byte) -68);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(mode);
         out.writeShort(level);
         out.writeShort(slotId);
         out.writeByte(flag);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   // ---- items ----

   /** Asks for the art of an item template (kind, type, part, icon); answered by packet -48. */
   public final void sendItemRequest(int kind, int type, int part, int icon) {
      Packet packet = new Packet((byte) -48);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(kind);
         out.writeByte(type);
         out.writeByte(part);
         out.writeShort(icon);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Takes an item out of its slot (packet 66, sub 0). */
   public final void sendUseItem(int itemId) {
      Packet packet = new Packet((byte) 66);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(0);
         out.writeShort(itemId);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Equips or uses an item the player may wear (packet 66, sub 1; answered by result 1). */
   public final void sendUnitRequest(int itemId) {
      Packet packet = new Packet((byte) 66);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(1);
         out.writeShort(itemId);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Drops an item (packet 66, sub -1; answered by result -1). */
   public final void deleteItem(int itemId) {
      Packet packet = new Packet((byte) 66);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(-1);
         out.writeShort(itemId);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Deploys (0) or returns (1) a card (packet 23, slots). */
   public final void sendCard(int cardId, int direction) {
      Packet packet = new Packet((byte) 23);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(direction);
         out.writeShort(cardId);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Marks an item as seen by its owner (packet 21, item update). */
   public final void markItemSeen(int itemId, int ownerId) {
      Packet packet = new Packet((byte) 21);
      try {
         DataOutputStream out = packet.output();
         out.writeShort(itemId);
         out.writeInt(ownerId);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Places a quantity of an item on a unit at (x, y) (packet -59); no unit goes out as -1. */
   public final void sendPlacement(int x, int y, GameUnit unit, int itemId, int quantity, boolean confirmed) {
      Packet packet = new Packet((byte) -59);
      try {
         DataOutputStream out = packet.output();
         out.writeShort(x);
         out.writeShort(y);
         out.writeShort(unit == null ? -1 : unit.level);
         out.writeShort(itemId);
         out.writeShort(quantity);
         out.writeBoolean(confirmed);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   private void sendQueue(int mode, Vector units) {
      Packet packet = new Packet((byte) 15);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(mode);
         writeUnits(out, units);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** The shop's queued purchases (mode 10: BuildingItems queued by QueueTask / BulkPurchaseCommit; packet 15): id and quantity of each. */
   public final void sendSales(Vector items) {
      Packet packet = new Packet((byte) 15);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(1);
         out.writeByte(items.size());
         for (int i = 0; i < items.size(); i++) {
            BuildingItem item = (BuildingItem) items.elementAt(i);
            out.writeShort(item.itemId);
            out.writeShort(item.quantity);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** The queued units of an exchange (trade mode 19). */
   public final void sendExchanges(Vector units) {
      sendQueue(2, units);
   }

   /** The queued units of a purchase (other modes). */
   public final void sendPurchases(Vector units) {
      sendQueue(3, units);
   }

   /** Clears a queue of units (packet 15 with the given mode). */
   public final void sendList(int mode, Vector units) {
      Packet packet = new Packet((byte) 15);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(-mode);
         out.writeByte(units.size());
         for (int i = 0; i < units.size(); i++) {
            out.writeShort(((ItemStack) units.elementAt(i)).itemId);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Equips the slot units, each by its id, and the counts of the chosen items (packet 23, sub 2). */
   public final void updateSlots(Vector slots, byte[] counts) {
      Packet packet = new Packet((byte) 23);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(2);
         out.writeByte(slots.size());
         for (int i = 0; i < slots.size(); i++) {
            out.writeShort(((GameUnit) slots.elementAt(i)).level);
         }
         out.write(counts);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Closes the card trade window (mode 21; packet 15, sub 0). */
   public final void closeCardTrade(int id) {
      Packet packet = new Packet((byte) 15);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(0);
         out.writeInt(id);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Closes the card exchange window (mode 25; packet 15, sub 4). */
   public final void closeCardExchange(int id) {
      Packet packet = new Packet((byte) 15);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(4);
         out.writeInt(id);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Buys with the paid currency (packet 83, shop). */
   public final void purchase(int count) {
      Packet packet = new Packet((byte) 83);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(0);
         out.writeByte(count);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Buys in card mode 21 (packet 83). */
   public final void purchaseSpecial(int count) {
      Packet packet = new Packet((byte) 83);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(1);
         out.writeByte(count);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** An amount for the selected row (packet -20). */
   public final void sendAmount(int row, int amount) {
      Packet packet = new Packet((byte) -20);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(row);
         out.writeInt(amount);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** The version of an icon set the sprite cache keeps (kind 2: sets, 3: the single block); answered by packet -8. */
   public final void sendStoredValue(int kind, int value) {
      Packet packet = new Packet((byte) -8);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(kind);
         out.writeByte(value);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   // ---- lists and info ----

   /** Market search (packet -55): the form's choices, then the page asked for. */
   public final void search(int mode, int code, int category, int extra, int count, int page) {
      Packet packet = new Packet((byte) -55);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(mode);
         out.writeByte(code);
         out.writeByte(category);
         out.writeByte(extra);
         out.writeByte(count);
         out.writeByte(page);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Market search by name (packet -55, mode -1), then the page asked for. */
   public final void searchByName(String name, int page) {
      Packet packet = new Packet((byte) -55);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(-1);
         out.writeUTF(name);
         out.writeByte(page);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Asks for the entry of an info row (packet -12). */
   public final void sendRequest(int iconId) {
      Packet packet = new Packet((byte) -12);
      try {
         packet.output().writeShort(iconId);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Asks for an image; answered by packet -51. */
   public final void requestImage(int imageId) {
      Packet packet = new Packet((byte) -51);
      try {
         packet.output().writeShort(imageId);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Asks for a task; answered by packet -49. */
   public final void requestTask(int taskId) {
      Packet packet = new Packet((byte) -49);
      try {
         packet.output().writeShort(taskId);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** An options menu choice (1-3) of the selected row (packet 106). */
   public final void sendMenuChoice(int row, int choice) {
      Packet packet = new Packet((byte) 106);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(row);
         out.writeByte(choice);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** Leaves the group (packet -13). */
   public final void sendReset() {
      this.connection.send(new Packet((byte) -13));
   }

   /** The chosen entry of a pick, the prize wheel's or the pick-one board's (packet 103). */
   public final void send(int selected) {
      Packet packet = new Packet((byte) 103);
      try {
         packet.output().writeByte(selected);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /** A dialogue step (packet 101). */
   public final void send(int kind, short sequenceId, byte slot) {
      Packet packet = new Packet((byte) 101);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(kind);
         out.writeShort(sequenceId);
         out.writeByte(slot);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   /**
    * A market order on an item, named by its id (packet -56): kind 0 puts it up with a buy-now price and a lowest bid,
    * 1 offers an amount (its price buys it), 2 takes it back.
    */
   public final void send(int kind, short level, int from, int to) {
      Packet packet = new Packet((byte) -56);
      try {
         DataOutputStream out = packet.output();
         out.writeByte(kind);
         out.writeShort(level);
         out.writeInt(from);
         out.writeInt(to);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.connection.send(packet);
   }

   // ---- the same messages under the other names their callers use ----

   public final void sendOrder(int unitId, int kind, int index, int param) {
      useSkill(unitId, kind, index, param);
   }

   public final void sendAction(int unitId, int kind, int index, int param) {
      useSkill(unitId, kind, index, param);
   }

   public final void sendUnitCommand(int kind, int type, int part, int icon) {
      sendItemRequest(kind, type, part, icon);
   }

   public final void selectUnit(int itemId) {
      sendUseItem(itemId);
   }

   public final void moveItem(int cardId, int direction) {
      sendCard(cardId, direction);
   }

   public final void markSeen(int itemId, int ownerId) {
      markItemSeen(itemId, ownerId);
   }

   public final void setFlag(int itemId, int ownerId) {
      markItemSeen(itemId, ownerId);
   }

   public final void sendList(Vector units) {
      sendSales(units);
   }

   public final void sendSecondaryList(Vector units) {
      sendExchanges(units);
   }

   public final void sendDefaultList(Vector units) {
      sendPurchases(units);
   }

   public final void sendSelection(int id) {
      closeCardTrade(id);
   }

   public final void sendAltSelection(int id) {
      closeCardExchange(id);
   }

   public final void sendFree(int count) {
      purchaseSpecial(count);
   }

   public final void sendPaid(int count) {
      purchase(count);
   }

   public final void requestUpgrade(int slot) {
      sendUpgrade(slot);
   }

   public final void sendTarget(int characterId, int mode) {
      addItem(characterId, mode);
   }

   public static void cinitclone() {
      instance = null;
   }

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(47);
      cinitclone();
   }
}
