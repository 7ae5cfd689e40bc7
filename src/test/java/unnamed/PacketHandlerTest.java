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
         } catch (ExceptionInInitializerError | NoClassDefFoundError gameCanvas) {
            // the chat scrolls to the new line by the screen's height, which GameCanvas's class initialiser sets up
            Emulator.failedSetUp(gameCanvas, "GameCanvas");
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
}
