package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/**
 * NPC dialogue and quests: packet 101 gives the world a DialogScript, which begins when the player meets its
 * NPC; a quest offer's Yes and No (DialogActionOne..Four): Yes sends the dialogue step and starts the quest.
 */
public class QuestDialogTest {

   /** Packet 101: seqId, slot, mode, kind, sideA, sideB, offer lines, hand-in lines, final, fail and suffix texts. */
   private static Command2 dialog(int mode, int kind, int sideB, String finalText, int[] kills) throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeShort(310);
      out.writeByte(4);
      out.writeByte(mode);
      out.writeByte(kind);
      out.writeShort(6);
      out.writeShort(sideB);
      out.writeByte(0);
      out.writeByte(0);
      out.writeUTF(finalText);
      out.writeUTF("");
      out.writeUTF("");
      if (kills != null) {
         out.writeByte(kills.length / 3);
         for (int i = 0; i < kills.length; i++) {
            out.writeShort(kills[i]);
         }
      }
      if (kind == 4) {
         out.writeShort(5);
      }
      return new Command2((byte) 101, bytes.toByteArray());
   }

   private static GameScreen world() {
      Emulator.start();
      // the player's position goes to the server as it walks; no connection is open here
      Network.getInstance().connection = Config.getInstance();
      GameScreen screen = new GameScreen();
      try {
         screen.loadLevel((short) 5, (short) 40, (short) 40, (short) 1, "", new byte[] {4, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
      } catch (ExceptionInInitializerError | NoClassDefFoundError gameResources) {
         // the level's images come from GameResources, whose class set-up runs a hidden string
         Emulator.failedSetUp(gameResources, "GameResources");
      }
      return screen;
   }

   @Test
   public void aScriptOfPacket101WaitsForItsNpcAndNoOtherUnitNearbyBeginsIt() throws Exception {
      // runDialogs is the world's step (GameScreen.update) after the walking, which reads GameCanvas's pointer
      GameScreen screen = world();
      // a quest under way (mode 2) whose side B is a plain unit's side too (Sprite2.getMaxValue)
      screen.readDialog(dialog(2, 1, 32000, "bring me ten pelts", null));
      screen.readDialog(dialog(2, 1, 32000, "bring me the pelts", null));
      assertEquals("the later script of the same seqId takes its place", 1, screen.dialogs.size());
      // the NPC is a Creature, whose class set-up runs hidden strings; another unit stands by
      Unit other = new Unit();
      other.posX = other.refX = 50;
      other.posY = other.refY = 40;
      screen.entities.addElement(other);
      screen.runDialogs();
      assertNull("a player or monster is no NPC", other.speechBubble);
      assertNull(screen.player.speechBubble);
      assertFalse(((DialogScript) screen.dialogs.lastElement()).active);
   }

   @Test
   public void aBattleRoundCountsForAQuestOfRoundsUnderWay() throws Exception {
      GameScreen screen = world();
      screen.readDialog(dialog(2, 4, 6, "", new int[] {0, 1, 3}));
      DialogScript rounds = (DialogScript) screen.dialogs.lastElement();
      assertEquals(3, rounds.limits[0]);
      BattleInfo battle = new BattleInfo();
      battle.round = 2;
      try {
         screen.showBattle(battle);
      } catch (ArrayIndexOutOfBoundsException hiddenString) {
         // the progress text (DialogScript.getTimedText) is built from hidden strings
      }
      assertEquals(2, rounds.counts[0]);
   }

   @Test
   public void yesSendsStepZeroForTheQuestAndStartsIt() throws Exception {
      ServerSocket server = new ServerSocket(0);
      try {
         Socket peer = Emulator.connect(server);
         DataInputStream fromClient = new DataInputStream(peer.getInputStream());

         DialogScript quest = new DialogScript(300);
         quest.mode = 0;
         quest.slot = 2;
         quest.active = true;
         try {
            new DialogActionOne(quest).run();
         } catch (ExceptionInInitializerError | NoClassDefFoundError gameCanvas) {
            Emulator.failedSetUp(gameCanvas, "GameCanvas");
         }

         assertEquals(101, fromClient.readByte());
         assertEquals(4, fromClient.readInt());
         assertEquals(0, fromClient.readByte());
         assertEquals(300, fromClient.readShort());
         assertEquals(2, fromClient.readByte());
         assertEquals(1, quest.mode);
         assertFalse(quest.active);
      } finally {
         Config.clears();
         server.close();
      }
   }

   @Test
   public void noClosesTheOfferAndLeavesItOpen() {
      DialogScript quest = new DialogScript(301);
      quest.mode = 0;
      quest.active = true;
      quest.index = 2;
      try {
         new DialogActionFour(quest).run();
      } catch (ExceptionInInitializerError | NoClassDefFoundError gameCanvas) {
         Emulator.failedSetUp(gameCanvas, "GameCanvas");
      }
      assertEquals(0, quest.mode);
      assertFalse(quest.active);
      assertEquals(0, quest.index);
   }
}
