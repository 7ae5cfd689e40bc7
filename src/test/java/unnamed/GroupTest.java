/*
 * Feeds team and clan packets straight into GameScreen handlers as Command2 objects, each built
 * from a DataOutputStream payload. Each test then checks the lists and fields the handler filled.
 * The invite test also opens a loopback connection to read the answer the client sends. It
 * installs a ScrollList made without its constructor as ScrollList.instance, and clears it in
 * finally so no other test sees it.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Team and clan packets (49-51, 89-94, -70) handed to the world screen. Each ends in GameCanvas (a dialog, the wait
 * box) or a screen whose constructor runs hidden strings, so the tests check what the packet filled before that.
 */
public class GroupTest {

   @BeforeClass
   public static void device() {
      Emulator.start();
   }

   /**
    * The int type is narrowed to a byte, so negative packet types such as -70 pass through
    * unchanged.
    */
   private static Command2 packet(int type, ByteArrayOutputStream bytes) {
      return new Command2((byte) type, bytes.toByteArray());
   }

   @Test
   public void aTeamInviteWaitsInThePendingListUntilTheInviterJoins() throws Exception {
      // The handlers reach the list through ScrollList.instance; it needs its own pending Vector
      // because no constructor ran.
      ScrollList list = (ScrollList) Emulator.withoutConstructor(ScrollList.class);
      list.pending = new Vector();
      ScrollList.instance = list;
      GameScreen screen = new GameScreen();
      Unit inviter = new Unit();
      inviter.rank = 8;
      screen.entities.addElement(inviter);
      ServerSocket server = new ServerSocket(0);
      try {
         // The same invite arrives twice: player 8, named "leader", with the text "join my team?".
         // The pending list must still hold one entry.
         for (int i = 0; i < 2; i++) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeShort(8);
            out.writeUTF("leader");
            out.writeUTF("join my team?");
            try {
               screen.handleTeamInvite(packet(50, bytes));
            } catch (ExceptionInInitializerError | NoClassDefFoundError gameCanvas) {
               // the accept or decline choice is GameCanvas's options dialog
               Emulator.failedSetUp(gameCanvas, "GameCanvas");
            }
         }
         assertEquals("a second invite of the same player is not listed twice", 1, list.pending.size());
         // The pending entry is a Unit that carries the inviter's name and rank.
         Unit waiting = (Unit) list.pending.elementAt(0);
         assertEquals("leader", waiting.name);
         assertEquals(8, waiting.rank);

         // the dialog's accept answers the inviter (packet -11)
         Socket peer = Emulator.connect(server);
         DataInputStream fromClient = new DataInputStream(peer.getInputStream());
         try {
            // Accepting the invite of player 8 must send packet -11 with that id as a short,
            // followed by true.
            new AcceptInviteAction(PacketHandler.getInstance(), (short) 8).run();
         } catch (NoClassDefFoundError gameCanvas) {
            // the dialog closes through GameCanvas
            Emulator.failedSetUp(gameCanvas, "GameCanvas");
         }
         assertEquals(-11, fromClient.readByte());
         // The payload length is skipped; only the id and the yes flag are checked.
         fromClient.readInt();
         assertEquals(8, fromClient.readShort());
         assertTrue(fromClient.readBoolean());

         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream out = new DataOutputStream(bytes);
         // Packet 51 carries inviter 8, group 3 and a message. Handling it empties pending, leaves
         // no text waiting in Walker for player 8 and puts the inviter in group 3.
         out.writeShort(8);
         out.writeShort(3);
         out.writeUTF("leader formed a team");
         try {
            screen.handleTeamUpdate(packet(51, bytes));
         } catch (NoClassDefFoundError gameCanvas) {
            // the message shows through GameCanvas
            Emulator.failedSetUp(gameCanvas, "GameCanvas");
         }
         assertEquals(0, list.pending.size());
         assertEquals("", Walker.takePending((short) 8));
         assertEquals(3, inviter.groupId);
      } finally {
         // The cleanup runs even when an assertion fails: the connection state, the server socket
         // and the installed list.
         Config.clears();
         server.close();
         ScrollList.clears();
      }
   }

   @Test
   public void aClanPageFillsTheMemberList() throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      // Packet 92: the clan name, a member count of 2, then for each member an id short and three
      // strings, for name, rank and level.
      out.writeUTF("our clan");
      out.writeShort(2);
      for (int i = 0; i < 2; i++) {
         out.writeShort(i);
         out.writeUTF("member" + i);
         out.writeUTF("rank" + i);
         out.writeUTF("level" + i);
      }
      // A stale row is added first, so that exactly 2 rows afterwards shows the page replaced the
      // old rows instead of adding to them.
      Unit.members.addElement(new NodeRef());
      try {
         new GameScreen().handleClanMembers(packet(92, bytes));
      } catch (ArrayIndexOutOfBoundsException hiddenString) {
         // the page text goes to MenuScreen, whose constructor runs hidden strings
      }
      assertEquals("the page takes the place of the old rows", 2, Unit.messages.size());
      NodeRef second = (NodeRef) Unit.messages.elementAt(1);
      assertEquals("member1", second.name);
      assertEquals("rank1", second.title);
      assertEquals("level1", second.detail);
   }

   @Test
   public void theGroupAnswerSetsThePlayersGroup() throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      // Packet 89: group id 21 and a message. The id must reach player.groupId before the submenu
      // is built.
      out.writeShort(21);
      out.writeUTF("you joined");
      GameScreen screen = new GameScreen();
      try {
         screen.handleClanPacket(packet(89, bytes));
      } catch (ArrayIndexOutOfBoundsException hiddenString) {
         // the group submenu's labels are hidden strings
      }
      assertEquals(21, screen.player.groupId);
   }

   @Test
   public void theGroupSlotsFillTheBuyAndSellTabs() throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      // Packet -70: a buy count of 3 followed by three ints, then a sell count of 1 followed by
      // one int. Each int becomes the count of a slot, so buySlots[1] gets 4 and sellSlots[0] gets
      // 6.
      out.writeByte(3);
      out.writeInt(0);
      out.writeInt(4);
      out.writeInt(1);
      out.writeByte(1);
      out.writeInt(6);
      GameScreen screen = new GameScreen();
      screen.handleGroupPacket(packet(-70, bytes));
      assertEquals(3, screen.buySlots.length);
      assertEquals(4, screen.buySlots[1].count);
      assertEquals(6, screen.sellSlots[0].count);
   }
}
