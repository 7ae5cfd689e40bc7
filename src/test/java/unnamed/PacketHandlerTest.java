package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;

/** Server packets handed to PacketHandler.handle fill the game's tables and lists. */
public class PacketHandlerTest {

   private static Command2 packet(int type, ByteArrayOutputStream bytes) {
      return new Command2((byte) type, bytes.toByteArray());
   }

   @Test
   public void upgradeTablesScalePricesAndReadCountsUnsigned() throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      for (int i = 0; i < 165; i++) {
         out.writeShort(i);
      }
      for (int i = 0; i < 165; i++) {
         out.writeShort(7);
      }
      for (int i = 0; i < 15; i++) {
         out.writeShort(50);
      }
      for (int i = 0; i < 165; i++) {
         out.writeByte(200);
      }
      for (int i = 0; i < 165; i++) {
         out.writeShort(9);
      }
      for (int i = 0; i < 165; i++) {
         out.writeByte(2);
      }
      for (int i = 0; i < 5; i++) {
         out.writeByte(i);
         for (int j = 0; j < i; j++) {
            out.writeByte(j + 1);
         }
      }
      PacketHandler.getInstance().handle(packet(35, bytes));
      assertEquals(164, UpgradeTable.materialIds[0][14][10]);
      assertEquals(700, UpgradeTable.prices[0][3][4]);
      assertEquals(200, UpgradeTable.materialCounts[0][0][0]);
      assertEquals(4, UpgradeTable.levels[4].length);
      assertEquals(3, UpgradeTable.levels[4][2]);
   }

   @Test
   public void aChatLineIsAddedToTheChat() throws Exception {
      Emulator.start();
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      new DataOutputStream(bytes).writeUTF("hello all");
      // the chat's text field (Cursor) is set up with hidden strings
      Messenger chat = (Messenger) Emulator.withoutConstructor(Messenger.class);
      chat.lines = new java.util.Vector();
      Messenger.instance = chat;
      try {
         try {
            PacketHandler.getInstance().handle(packet(-60, bytes));
         } catch (Throwable hiddenString) {
            // the chat scrolls to the new line by the screen's height, which GameCanvas's class initialiser sets up
         }
         assertEquals("hello all", chat.lines.lastElement());
      } finally {
         Messenger.clears();
      }
   }

   @Test
   public void aTaskStepThatComesFirstCountsForItsTaskAndATaskToAnNpcMarksIt() throws Exception {
      Emulator.start();
      // the unknown task is asked for; no connection is open here
      Network.getInstance().connection = Config.getInstance();
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeByte(1);
      out.writeByte(12);
      out.writeByte(4);
      PacketHandler.getInstance().handle(packet(-49, bytes));
      bytes = new ByteArrayOutputStream();
      out = new DataOutputStream(bytes);
      out.writeByte(1);
      out.writeByte(12);
      out.writeByte(6);
      PacketHandler.getInstance().handle(packet(-49, bytes));
      bytes = new ByteArrayOutputStream();
      out = new DataOutputStream(bytes);
      out.writeByte(0);
      out.writeByte(12);
      out.writeByte(0);
      out.writeByte(10);
      out.writeShort(300);
      out.writeByte(0);
      out.writeShort(7);
      PacketHandler.getInstance().handle(packet(-49, bytes));
      Task task = Task.find((short) 12);
      assertEquals("the newest step's count", 6, task.count);
      assertEquals(10, task.required);
      assertEquals(7, GameScreen.cursor.id);
   }

   @Test
   public void packet104SetsTheModeTheWalkerReads() throws Exception {
      Emulator.start();
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeByte(2);
      out.writeByte(0);
      try {
         PacketHandler.getInstance().handle(packet(104, bytes));
         assertEquals(2, GameScreen.attackMode);
      } finally {
         GameScreen.attackMode = 0;
      }
   }
}
